/*
 * Binds a list of notifications to list rows that show a title, the content text and an icon
 * picked from the notification's type code. Rows are recycled: a Holder caching the three child
 * views rides in each row's tag, so getView inflates only when the list hands it no view to reuse.
 * The client key setter only stores a value on the adapter.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Notifications;

import java.util.ArrayList;

public class NotifAdapter extends BaseAdapter {
	ArrayList<Notifications> notifications;
	Activity act;
	String clinteKey;
	TextView txtWishCount;
	public NotifAdapter(Activity act, ArrayList<Notifications> notifications) {
		this.act = act;
		this.notifications=notifications;
	}


	/**
	 * @param clinteKey the clinteKey to set
	 */
	public void setClientKey(String clinteKey) {
		this.clinteKey = clinteKey;
	}

	@Override
	public int getCount() {
		return notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder comes either from a new inflation or from the tag of a recycled row; both paths
		// leave it set before binding.
		Holder hold;
		if (convertView==null) {
			hold = new Holder();
			convertView = LayoutInflater.from(act).inflate(R.layout.row_lv_noti, parent,false);
			hold.ivImageType = (ImageView) convertView.findViewById(R.id.notiRow_iv_type);
			hold.txtNotiTitle = (TextView) convertView.findViewById(R.id.notiRow_txt_title);
			hold.txtNotiDesc = (TextView) convertView.findViewById(R.id.notiRow_txt_desc);
			convertView.setTag(hold);
		}else
			hold =(Holder)convertView.getTag();
		hold.txtNotiTitle.setText(notifications.get(position).getTitle());
		hold.txtNotiDesc.setText(notifications.get(position).getContent());
		// The type is compared case-insensitively to "1", "2" and "3", giving the product,
		// services and offers icons; any other value leaves the image view as it was from its last
		// binding.
		if(notifications.get(position).getType().equalsIgnoreCase("1")){
			hold.ivImageType.setImageResource(R.drawable.product);
		}else if(notifications.get(position).getType().equalsIgnoreCase("2")){
			hold.ivImageType.setImageResource(R.drawable.services_icon);
		}else if(notifications.get(position).getType().equalsIgnoreCase("3")){
			hold.ivImageType.setImageResource(R.drawable.offers_icon);
		}
		return convertView;
	}
	/**
	 * Caches the icon and the two text views of one row so they are looked up only once per
	 * inflated row.
	 */
	class Holder {
		public ImageView ivImageType;
		public TextView txtNotiTitle,txtNotiDesc;
	}
}
