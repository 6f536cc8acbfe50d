/*
 * Full-screen pager without a title bar. It shows the image URLs passed in the intent extra
 * "Images" and opens at the page index given in the int extra "id".
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.adapters.ImagePagerAdaptor;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

public class ImageDisplayer_act extends Activity {

	ProgressBar bar;
	ViewPager pager;
	
	TextView txtDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This has to run before setContentView, because Android rejects window features that are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.frgmnt_gallary);

		initilze();
	}

	private void initilze() {
		pager = (ViewPager) findViewById(R.id.pager);
		// The layout's progress view is hidden at once, because the images come from the intent
		// and no request is made here.
		findViewById(R.id.view_activity_progress).setVisibility(View.GONE);
		ImagePagerAdaptor adaptor = new ImagePagerAdaptor(this, StaticData.IMAGE_FLAG);
		ArrayList<String> images=getIntent().getStringArrayListExtra("Images");
		adaptor.setImages(images);
		pager.setAdapter(adaptor);
		pager.setCurrentItem(this.getIntent().getExtras().getInt("id"));
		
		
		
	}
	
	
}
