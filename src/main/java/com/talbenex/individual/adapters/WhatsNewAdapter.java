/*
 * Feeds a list of WhatsNew entries into list rows that show a title, a description and an image
 * loaded through App.loadImg alongside a progress bar. getView inflates a row only when no
 * recycled view is given, caches its child views in a holder stored as the view's tag, and then
 * fills them according to whether the entry is a Products or a Services.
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
import com.talbenex.individual.models.Products;
import com.talbenex.individual.models.Services;
import com.talbenex.individual.models.WhatsNew;
import com.talbenex.individual.utilities.App;

import java.util.ArrayList;

public class WhatsNewAdapter extends BaseAdapter {
	Activity context;
	ArrayList<WhatsNew> whatsNews;

	public WhatsNewAdapter(Activity context, ArrayList<WhatsNew> whatsNews) {
		this.context = context;
		this.whatsNews = whatsNews;
	}

	@Override
	public int getCount() {
		return whatsNews.size();

	}

	@Override
	public Object getItem(int position) {
		return whatsNews.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_lv_cat, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.ivWhaImage = (ImageView) convertView
					.findViewById(R.id.item_iv_image);
			holder.bar = (ProgressBar) convertView
					.findViewById(R.id.view_item_progress);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.catRow_txt_name);
			holder.txtDesc = (TextView) convertView
					.findViewById(R.id.catRow_txt_desc);
			convertView.setTag(holder);
		}
		// Read from the tag on both paths, so a recycled row reuses the holder made when it was
		// first inflated.
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// An entry that is neither Products nor Services leaves the holder untouched, so a
		// recycled row keeps the previous entry's text and image.
		if (whatsNews.get(position) instanceof Products) {
			Products products = (Products) whatsNews.get(position);
			holder.txtTitle.setText(products.getTitle());
			holder.txtDesc.setText(products.getDesc());
			App.loadImg(context, products.getImage(),
					holder.bar, holder.ivWhaImage);
		} else if (whatsNews.get(position) instanceof Services) {
			Services service = (Services) whatsNews.get(position);
			holder.txtTitle.setText(service.getTitle());
			holder.txtDesc.setText(service.getDesc());
			App.loadImg(context, service.getImage(),
					holder.bar, holder.ivWhaImage);
		}

		return convertView;
	}

	private class ViewHolder {
		public ImageView ivWhaImage;
		public ProgressBar bar;
		public TextView txtTitle;
		public TextView txtDesc;
	}

}
