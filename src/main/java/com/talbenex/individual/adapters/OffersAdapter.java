/*
 * Binds a list of Offers to list rows, caching each row's child views in a ViewHolder kept as the
 * row's tag so recycled rows skip inflation. Each getView call fills the title, description,
 * struck-through old price and current price. It starts an image load through App.loadImg and
 * wires the call button to open a phone dialog for that offer's id. A "settings_pref" flag read at
 * inflate time can hide the whole price block. setOffers only swaps the list reference and does
 * not notify the view.
 */
package com.talbenex.individual.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.models.Offers;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

public class OffersAdapter extends BaseAdapter {

	Activity context;
	ArrayList<Offers> offers;
	private SharedPreferences pref;

	public OffersAdapter(Activity context, ArrayList<Offers> offers) {

		this.context = context;
		this.offers = offers;
		// Mode 0 is Context.MODE_PRIVATE; the same preference file name is read by the product
		// adapters for the price setting.
		this.pref = context.getSharedPreferences("settings_pref", 0);

	}

	public void setOffers(ArrayList<Offers> offers) {
		this.offers = offers;
	}

	@Override
	public int getCount() {
		return offers.size();
	}

	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the offer's own id, so they follow the item rather than its position
		// in the list.
		return offers.get(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflation and the findViewById lookups run only for a fresh row; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater
					.inflate(R.layout.row_lv_offer, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.btnShare = (Button) convertView
					.findViewById(R.id.offerRow_btn_share);
			holder.btnCall = (Button) convertView
					.findViewById(R.id.offerRow_btn_coll);
			holder.bar = (ProgressBar) convertView
					.findViewById(R.id.view_item_progress);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.offerRow_txt_title);
			holder.txtDesc = (TextView) convertView
					.findViewById(R.id.offerRow_txt_desc);
			holder.txtOldPrice = (TextView) convertView
					.findViewById(R.id.offerRow_txt_oldPrice);
			holder.txtPrice = (TextView) convertView
					.findViewById(R.id.offerRow_txt_currentPrice);
			// The flag defaults to true, so prices show unless the setting was saved as false. It
			// is checked only when a row is first inflated, so a recycled row keeps the visibility
			// it had when created. INVISIBLE keeps the block's space in the layout.
			if (!pref.getBoolean("is_price_visible", true)) {
				LinearLayout view = (LinearLayout) convertView
						.findViewById(R.id.offerRow_priceLin);
				view.setVisibility(View.INVISIBLE);
			}

			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The strike-through bit is OR-ed into the existing paint flags, so applying it again on
		// every bind of a recycled row leaves the flags unchanged.
		holder.txtOldPrice.setPaintFlags(holder.txtOldPrice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		holder.ivOffImage = (ImageView) convertView
				.findViewById(R.id.offerRow_iv_imageOffer);

		holder.txtTitle.setText(offers.get(position).getTitle());
		holder.txtDesc.setText(offers.get(position).getDesc());
		holder.txtOldPrice.setText(offers.get(position).getOldPrice());
		holder.txtPrice.setText(offers.get(position).getPrice());

		App.loadImg(context, offers.get(position).getImage(), holder.bar,
				holder.ivOffImage);

		// position is final so the listener can capture it; each bind sets a new listener, so a
		// recycled row's click always uses the offer it currently shows.
		holder.btnCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StaticData.openPhoneDialog(context, StaticData.OFFERS_FLAG, offers.get(position)
						.getId());

			}
		});
		holder.btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		return convertView;
	}

	private class ViewHolder {
		public TextView txtTitle;
		public TextView txtDesc;
		public TextView txtPrice;
		public TextView txtOldPrice;
		public ImageView ivOffImage;
		public Button btnCall;
		public Button btnShare;
		public ProgressBar bar;

	}

}
