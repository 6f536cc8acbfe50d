/*
 * Fills a grid of albums whose cell layout is chosen by the caller. Each cell is inflated once,
 * and its image, title, description and progress views are cached in a Holder tag. On every bind
 * the album's title and description are set and its image is loaded through App.loadRImg.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Albumes;
import com.talbenex.individual.utilities.App;

import java.util.List;

public class PhotoAlbumGridAdapter extends BaseAdapter {

	private List<Albumes> data;
	/**
	 * The layout passed here must contain the lvitem_right_* views and view_img_pbar, or the
	 * holder fields stay null and setText throws on bind.
	 */
	private int rowLayout;
	private Context cont;

	public PhotoAlbumGridAdapter(Context context, int rowLayout,
			List<Albumes> albums) {
		this.cont = context;
		this.rowLayout = rowLayout;
		this.data = albums;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return data.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(cont).inflate(rowLayout, parent, false);

			holder = new Holder();

			holder.iv = (ImageView) convertView
					.findViewById(R.id.lvitem_right_image);
			holder.title_tv = (TextView) convertView
					.findViewById(R.id.lvitem_right_title);
			holder.desc_tv = (TextView) convertView
					.findViewById(R.id.lvitem_right_desc);
			holder.bar = (ProgressBar) convertView
					.findViewById(R.id.view_img_pbar);

			convertView.setTag(holder);
		}
		holder = (Holder) convertView.getTag();
		holder.title_tv.setText(data.get(position).getTitle());
		holder.desc_tv.setText(data.get(position).getDescrition());

		// The cast requires the constructor's context to be an Activity; any other Context throws
		// ClassCastException here.
		App.loadRImg((Activity) cont, data.get(position).getImage(),
				holder.bar, holder.iv);

		return convertView;
	}

	private class Holder {
		public ImageView iv;
		public TextView title_tv;
		public TextView desc_tv;
		public ProgressBar bar;
	}

}
