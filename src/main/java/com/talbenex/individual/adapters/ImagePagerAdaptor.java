/*
 * Pager adapter whose flag picks both the data source and the page layout. GALLARY_FLAG reads
 * Gallery entries and IMAGE_FLAG reads the URL list, both in the plain slider layout with a
 * progress bar. IMAGE_PRO_FLAG reads the URL list into a zoomable TouchImageView. Images load
 * through App.loadImg.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Gallery;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.TouchImageView;

import java.util.ArrayList;

public class ImagePagerAdaptor extends PagerAdapter {

	Activity context;
	ArrayList<String> images;
	int pos;
	int flag;
	ArrayList<Gallery> galleries;

	/**
	 * Gallery mode takes its data here; the other modes use the second constructor and setImages.
	 */
	public ImagePagerAdaptor(ArrayList<Gallery> galleries, Activity context,
			int flag) {
		this.galleries = galleries;
		this.context = context;
		this.flag = flag;
	}
	public ImagePagerAdaptor(Activity context,int flag) {
		this.context = context;
		this.flag = flag;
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
		// An unrecognized flag gives 0 pages, so instantiateItem is never asked for one.
		return (flag==StaticData.GALLARY_FLAG)? galleries.size(): (flag==StaticData.IMAGE_FLAG)? images.size(): (flag==StaticData.IMAGE_PRO_FLAG)? images.size(): 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		View view = null;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (flag == StaticData.IMAGE_FLAG || flag == StaticData.GALLARY_FLAG) {
			view = inflater.inflate(R.layout.row_vp_slider_with_prog, null,
					false);
			ImageView ivAlbumIamge = (ImageView) view
					.findViewById(R.id.view_item_sliv);
			ProgressBar bar = (ProgressBar) view.findViewById(R.id.view_img_pbar);
			// In gallery mode the URL comes from the Gallery entry; otherwise it is read straight
			// from images.
			App.loadImg(context, flag == StaticData.GALLARY_FLAG ? galleries.get(position).getImage() : images.get(position), bar,
					ivAlbumIamge);
			((ViewPager) container).addView(view);
		} else if(flag==StaticData.IMAGE_PRO_FLAG){
			// The product mode uses a separate layout that holds a zoomable image.
			view =inflater.inflate(R.layout.row_slide_zoomiv, null, false);
			TouchImageView ivProIamge = (TouchImageView) view.findViewById(R.id.view_item_imageZooming);
			ProgressBar bar = (ProgressBar) view.findViewById(R.id.view_img_pbar);
			App.loadImg(context, images.get(position), bar, ivProIamge);
			((ViewPager) container).addView(view);
		}
		// view stays null only for an unrecognized flag, which has no pages anyway.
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
