/*
 * Shows the store's About page. initlize records a page view, finds the views and calls work. work
 * requests the about JSON for the store number through AQuery. renderProduct parses it with
 * CommonFaced into an AboutUs, loads its image, fills in the title and text, and then reveals the
 * scroll view.
 */
package com.talbenex.individual.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.models.AboutUs;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;

import org.json.JSONObject;

public class AboutActivity extends ParActivity
{
	TextView txtTitle, txtDesc;
	ImageView ivLogo;
	private ProgressBar imgbar;
	ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_about);
		super.setTitle(getString(R.string.list_about));
		initlize();
	}

	private void initlize()
	{

		// Records a page view under ABOUT_LIST_ID, passed as a string.
		StaticData.viewPage(this,
				String.valueOf(StaticData.ABOUT_LIST_ID));
		txtTitle = (TextView) findViewById(R.id.about_txt_title);

		txtDesc = (TextView) findViewById(R.id.about_txt_desc);
		ivLogo = (ImageView) findViewById(R.id.view_detail_iv);
		imgbar = (ProgressBar) findViewById(R.id.view_img_pbar);

		scrollView = (ScrollView) findViewById(R.id.about_scroll);

		// progress is inherited; work passes it to AQuery as the loading indicator.
		progress = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}

	public void work()
	{
		String url = "http://www.store-services.example/api/services?" + StaticData.ACTION + "=about&"
				+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER;
		// AQuery finds the callback "renderProduct" by name and reflection, so it must stay public
		// with the parameters (String, JSONObject, AjaxStatus).
		aq.progress(progress).ajax(url, JSONObject.class, this, "renderProduct");
	}

	public void renderProduct(final String url, final JSONObject json, final AjaxStatus status)
	{
		// On a null response, the views stay as the layout set them.
		if (json != null)
		{
			CommonFaced commonFaced = new CommonFaced();
			AboutUs us = commonFaced.findAboutUs(json.toString());
			App.loadRImg(this, us.getImage(), imgbar, ivLogo);
			txtTitle.setText(us.getTitle());
			txtDesc.setText(us.getAbout());
			// Shown only after the content is filled in, so a half-empty page is never displayed.
			scrollView.setVisibility(View.VISIBLE);
		}
	}

}
