/*
 * Backs a grid of videos: each cell is a recycled or newly inflated row whose image App.loadImg
 * fetches from the item at that position. Unlike PhotosAdapter, the constructor takes the list
 * first and the Activity second.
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
import com.talbenex.individual.models.VideoIObject;
import com.talbenex.individual.utilities.App;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	ArrayList<VideoIObject> videos;
	Activity act;

	public VideoAdapter(ArrayList<VideoIObject> videos, Activity act) {
		this.videos = videos;
		this.act = act;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(act).inflate(R.layout.row_grid_video, parent, false);
		// the thumbnail's address is kept in youtubeId
		App.loadImg(act, videos.get(position).getYoutubeId(),
				(ProgressBar) convertView.findViewById(R.id.view_img_pbar),
				(ImageView) convertView.findViewById(R.id.item_iv_image));
		return convertView;
	}

}
