/*
 * Feeds a list of Images into an AdapterView, one inflated row per item, and each row loads its
 * picture through App.loadImg with its own progress bar. The constructor keeps the list it is
 * given rather than a copy, so callers must call notifyDataSetChanged after changing that list.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Images;
import com.talbenex.individual.utilities.App;

import java.util.ArrayList;

public class PhotosAdapter extends BaseAdapter {

	Activity act;
	ArrayList<Images> images;

	public PhotosAdapter(Activity act, ArrayList<Images> images) {
		this.act = act;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse. A reused row still gets a new
		// load below for its new position, which replaces its earlier picture.
		if (convertView == null)
			convertView = LayoutInflater.from(act).inflate(R.layout.row_vp_slider_with_prog, parent, false);
		App.loadImg(act, images.get(position).getImage(),
				(ProgressBar) convertView.findViewById(R.id.view_img_pbar),
				(ImageView) convertView.findViewById(R.id.view_item_sliv));
		return convertView;
	}

}
