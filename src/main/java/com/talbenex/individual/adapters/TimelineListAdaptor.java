/*
 * Binds a list of timeline entries to the rows of a list view. Each row's child views are found
 * once and kept in a holder in the row's tag, so recycled rows skip the lookups. getView fills the
 * title, date and description and wires the share and image taps. It then calls setMedia, which
 * uses the entry's kind to show an image, a video thumbnail or no media at all.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.models.TimelineObject;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.ArrayList;

public class TimelineListAdaptor extends BaseAdapter {
	private LayoutInflater inflater;
	Activity context;
	/**
	 * This is the caller's list, held by reference and not copied; its order sets the row
	 * positions.
	 */
	private ArrayList<TimelineObject> listTimeline;

	public TimelineListAdaptor(ArrayList<TimelineObject> timelineItems,
			Activity context) {
		this.listTimeline = timelineItems;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listTimeline.size();
	}

	@Override
	public Object getItem(int position) {
		return listTimeline.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from each entry's own id, not from its position.
		return listTimeline.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only a new row is inflated and searched for its views; a recycled row already carries
		// its holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_lv_time_line, parent,
					false);
			ViewHolder holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.timelineItem_txt_postTitle);
			holder.txtDate = (TextView) convertView
					.findViewById(R.id.timelineItem_txt_postDate);
			holder.txtText = (TextView) convertView
					.findViewById(R.id.timelineItem_txt_postText);
			holder.btnShareOnFace = (Button) convertView
					.findViewById(R.id.timelineItem_btn_sharePost);
			holder.ivPostImage = (ImageView) convertView
					.findViewById(R.id.item_iv_image);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.item_iv_videoIcon);
			holder.bar = (ProgressBar) convertView
					.findViewById(R.id.view_img_pbar);
			holder.layout = (FrameLayout) convertView
					.findViewById(R.id.time_vw);
			convertView.setTag(holder);

		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();

		// Listeners are set again on every bind so that a recycled row does not keep the handler
		// of the entry it showed before. The handlers look up the entry by the position captured
		// here.
		holder.btnShareOnFace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shared text is the timeline share prefix from StaticData with the entry id
				// appended.
				Utils.share(context, "", StaticData.getShareLinkTimeline()
						+ listTimeline.get(position).getId());

			}
		});

		holder.ivPostImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only kind 2 entries react to a tap. The YouTube id taken from the video field
				// goes into an embed address that asks for autoplay at small quality, and any app
				// that handles ACTION_VIEW opens it.
				if (listTimeline.get(position).getKind() == 2) {
					String url = "http://www.youtube.com/embed/"
							+ Utils.extractYoutubeId(listTimeline
									.get(position).getVideo()) + "?autoplay=1"
							+ "&vq=small";

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					context.startActivity(i);
				}

			}
		});

		holder.txtTitle.setText(listTimeline.get(position).getTitle());
		holder.txtDate.setText(listTimeline.get(position).getDate());

		setMedia(position, holder);

		// An empty description hides the text view so it takes no space. The other branch must set
		// VISIBLE again, because a recycled row may have been hidden earlier.
		if (listTimeline.get(position).getDesc().equals(""))
			holder.txtText.setVisibility(View.GONE);
		else {
			holder.txtText.setVisibility(View.VISIBLE);
			holder.txtText.setText(listTimeline.get(position).getDesc());
		}
		return convertView;
	}

	private void setMedia(int position, ViewHolder holder) {

		// Kind 1 shows the image with no video icon. Kind 2 shows a YouTube thumbnail with the
		// video icon over it. Kind 0 hides the whole media frame. Any other kind leaves the row's
		// earlier visibility and image as they were.
		if (listTimeline.get(position).getKind() == 1) {
			holder.layout.setVisibility(View.VISIBLE);
			holder.videoIcon.setVisibility(View.GONE);
			App.loadImg(context,
					listTimeline.get(position).getImage(),
					holder.bar, holder.ivPostImage);
		} else if (listTimeline.get(position).getKind() == 2) {
			holder.layout.setVisibility(View.VISIBLE);
			holder.videoIcon.setVisibility(View.VISIBLE);
			String url = listTimeline.get(position).getVideo();
			url = Utils.extractYoutubeId(url);
			// The thumbnail address is built from the extracted video id plus a fixed ending from
			// StaticData.
			url = "http://img.youtube.com/vi/" + url
					+ StaticData.VIDEO_IMAGE_URL_END;
			App.loadImg(context, url, holder.bar,
					holder.ivPostImage);

		} else if (listTimeline.get(position).getKind() == 0) {
			holder.layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds the cached child views of one inflated row, stored as that row's tag.
	 */
	private class ViewHolder {

		public TextView txtTitle, txtDate, txtText;
		public Button btnShareOnFace;
		public ImageView ivPostImage;
		public ImageView videoIcon;
		public ProgressBar bar;
		public FrameLayout layout;
	}

}
