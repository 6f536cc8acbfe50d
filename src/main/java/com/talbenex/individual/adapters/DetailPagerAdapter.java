/*
 * Pager adapter that shows one page per image URL, loading each through AQuery with its own
 * progress bar. Tapping a page's image opens ProductImagesAct with that URL, the id given to the
 * constructor, and FLAG 1. setImages must be called before the pager asks for its count.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.talbenex.individual.R;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.ProductImagesAct;

import java.util.ArrayList;

public class DetailPagerAdapter extends PagerAdapter {
	Activity context;
	ArrayList<String> images;
	private AQuery aq;
	int pos;
	private long id;

	public DetailPagerAdapter(Activity context,long id) {
		this.context = context;
		this.id=id;
		aq = new AQuery(context);
		// Each construction points AQuery's cache at this activity's cache directory.
		AQUtility.setCacheDir(context.getCacheDir());
	}

	/**
	 * @param images
	 *            the images to set
	 */
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the page view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.row_vp_slider_with_prog, null,
				false);
		ImageView ivAlbumIamge = (ImageView) view
				.findViewById(R.id.view_item_sliv);
		ivAlbumIamge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ProductImagesAct.class);
				// position is final, so each page's listener sends its own URL.
				intent.putExtra("fullImage", images.get(position));
				intent.putExtra("id", id);
				intent.putExtra(StaticData.FLAG, 1);
				context.startActivity(intent);
			}
		});
		ProgressBar bar = (ProgressBar) view.findViewById(R.id.view_img_pbar);
		// AQuery loads the URL into the image view and shows the bar until it finishes.
		aq.id(ivAlbumIamge).progress(bar).image(images.get(position));
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added for this page.
		container.removeView((View) object);
	}

	/**
	 * @param pos
	 *            the pos to set
	 */
	public void setPos(int pos) {
		this.pos = pos;
	}
}
