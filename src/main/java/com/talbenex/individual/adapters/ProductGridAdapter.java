/*
 * Shows products in a grid with buy and wish-list buttons and a title filter. setProducts must run
 * before the grid asks for its count. setClientKey supplies the key sent in wish-list requests,
 * and setWishTextCount supplies the counter view that replies update. Tapping the wish icon sends
 * an addwishlist or removewishlist request through AQuery ajax. The callback acts only when the
 * reply's parsed message matches the expected one: it then shows a message, updates the counter,
 * flips the product's wish flag and notifies the grid, which redraws the icon from that flag. The
 * filter also copies the wish flag and runs only when flag equals PRODUCTS_FLAG.
 */
package com.talbenex.individual.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ProductGridAdapter extends BaseAdapter implements Filterable {

	ArrayList<Products> products, allProducts;
	String clinteKey;
	/**
	 * Chosen by the caller; the filter builds results only for StaticData.PRODUCTS_FLAG.
	 */
	int flag;
	Activity context;
	/**
	 * Set through setWishTextCount and handed unchanged to StaticData.parseWishMessage after a
	 * successful add or remove.
	 */
	TextView txtWishCount;

	private SharedPreferences pref;

	public ProductGridAdapter(Activity context, int flag) {

		this.context = context;
		this.flag = flag;
		pref = context.getSharedPreferences("settings_pref", 0);

	}

	public void setProducts(ArrayList<Products> products) {
		this.products = products;
		// Both fields name the same list object until a filter publishes a new one.
		this.allProducts = products;
	}

	public void setClientKey(String clinteKey) {
		this.clinteKey = clinteKey;
	}

	public void setWishTextCount(TextView txtCount) {
		this.txtWishCount = txtCount;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.row_grid_pro, parent, false);
			holder = new ViewHolder();

			holder.btnbuy = (Button) convertView.findViewById(R.id.proItem_btn_buy);
			holder.btnWish = (ImageButton) convertView.findViewById(R.id.proItem_btn_wish);

			holder.txtPrice = (TextView) convertView.findViewById(R.id.proItem_txt_price);
			// Read only when a cell is inflated; the default true keeps the price shown, and
			// INVISIBLE keeps its space.
			if (!pref.getBoolean("is_price_visible", true)) {
				holder.txtPrice.setVisibility(View.INVISIBLE);
			}
			holder.txtTitle = (TextView) convertView.findViewById(R.id.proItem_txt_title);
			holder.txtDesc = (TextView) convertView.findViewById(R.id.proItem_txt_desc);
			holder.ivProImage = (ImageView) convertView.findViewById(R.id.proItem_iv_imagePro);
			holder.bar = (ProgressBar) convertView.findViewById(R.id.view_img_pbar);

			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();
		// A final copy of the holder so the wish listener can capture it.
		final ViewHolder wishHolder = holder;

		// the wish icon follows the current item, also on recycled rows
		if (!products.get(position).isWish()) {
			holder.btnWish.setImageResource(R.drawable.wish_add);
		} else {
			holder.btnWish.setImageResource(R.drawable.wish_delete);
		}

		holder.txtTitle.setText(products.get(position).getTitle());
		holder.txtDesc.setText(products.get(position).getDesc());
		// Concatenating with an empty string hands setText the price as a String.
		holder.txtPrice.setText(products.get(position).getPrice() + "");

		App.loadImg(context, products.get(position).getImage(), holder.bar,
				holder.ivProImage);

		// Each bind sets a new listener that captures this position, so a recycled cell always
		// acts on the product it now shows.
		holder.btnbuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				StaticData.openPhoneDialog(context, StaticData.PRODUCTS_FLAG, products.get(position)
						.getPorId());

			}
		});

		// isWish is read at click time, so the request sent matches the flag's current value, not
		// the value when the cell was bound.
		wishHolder.btnWish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (products.get(position).isWish()) {
					// The request carries the action name, the store id, the product id as text,
					// and the client key from setClientKey.
					HashMap<String, String> list = new HashMap<String, String>();
					list.put(StaticData.ACTION, "removewishlist");
					list.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
					list.put("proid", products.get(position).getPorId() + "");
					list.put("clientkey", clinteKey);

					workRemoveWishList(list, wishHolder.btnWish, txtWishCount,
							products.get(position));
					// This redraw happens before the reply arrives, so the icon keeps its old
					// image until the callback flips the flag and notifies again.
					ProductGridAdapter.this.notifyDataSetChanged();
				} else {
					HashMap<String, String> list = new HashMap<String, String>();
					list.put(StaticData.ACTION, "addwishlist");
					list.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
					list.put("proid", products.get(position).getPorId() + "");
					list.put("clientkey", clinteKey);

					workAdd2WishList(list, wishHolder.btnWish, txtWishCount,
							products.get(position));

					ProductGridAdapter.this.notifyDataSetChanged();
				}

			}
		});

		return convertView;
	}

	/**
	 * Runs the add request; the button argument is not used inside, and the icon changes only
	 * through the flag and the redraw.
	 */
	private void workAdd2WishList(HashMap<String, String> hashKey,
			final ImageButton btnWish, final TextView txtWish,
			final Products product) {

		AQuery aq = new AQuery(context);
		aq.ajax("https://api.storefront.example/store/services?", hashKey, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {

						super.callback(url, json, status);

						// A null reply or any message other than ADDED_WISHLIST leaves the flag,
						// icon and counter unchanged and shows nothing. The message is compared
						// ignoring case.
						if (json != null) {
							if (StaticData.parseMessage(json.toString())
									.equalsIgnoreCase("ADDED_WISHLIST")) {

								StaticData.viewMessage(context,
										"Added to wish list  succssfully ");

								StaticData.parseWishMessage(json.toString(),
										txtWish, context);
								// product is the object taken from products at click time. Setting
								// its flag and notifying makes getView pick wish_delete for that
								// cell.
								product.setWish(true);
								ProductGridAdapter.this.notifyDataSetChanged();

							}

						}
					}
				});

	}

	/**
	 * Mirrors workAdd2WishList for removal; only a "REMOVED" reply, compared ignoring case, clears
	 * the flag.
	 */
	private void workRemoveWishList(HashMap<String, String> hashKey,
			final ImageButton btnWish, final TextView txtWish,
			final Products product) {

		AQuery aq = new AQuery(context);
		aq.ajax("https://api.storefront.example/store/services?", hashKey, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {

						super.callback(url, json, status);

						if (json != null) {
							if (StaticData.parseMessage(json.toString())
									.equalsIgnoreCase("REMOVED")) {

								StaticData.viewMessage(context,
										"Removed from  wish list  succssfully ");

								StaticData.parseWishMessage(json.toString(),
										txtWish, context);
								// Clearing the flag and notifying makes getView pick wish_add for
								// that cell again.
								product.setWish(false);
								ProductGridAdapter.this.notifyDataSetChanged();

							}

						}
					}
				});

	}

	/**
	 * Returns a new list holding every item currently shown.
	 */
	public ArrayList<Products> filterDate(String text) {
		ArrayList<Products> productsLook = new ArrayList<Products>();
		productsLook.addAll(products);
		return productsLook;
	}

	@Override
	public Filter getFilter() {
		return new FilterData();
	}

	@SuppressLint("DefaultLocale")
	private class FilterData extends Filter {

		private ArrayList<Products> filterProducts;

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResult = new FilterResults();
			// A null or empty constraint restores the full list. Otherwise titles are matched
			// case-insensitively, so "Cup" finds "Blue cup" and "CUPBOARD".
			if (constraint != null && !constraint.toString().equals("")) {

				if (flag == StaticData.PRODUCTS_FLAG) {

					filterProducts = new ArrayList<Products>();
					for (int i = 0; i < allProducts.size(); i++) {
						if (allProducts.get(i).getTitle().toLowerCase()
								.contains(constraint.toString().toLowerCase())) {
							Products prod = new Products();

							prod.setPorId(allProducts.get(i).getPorId());
							prod.setTitle(allProducts.get(i).getTitle());
							prod.setDesc(allProducts.get(i).getDesc());
							prod.setImage(allProducts.get(i).getImage());
							prod.setPrice(allProducts.get(i).getPrice());
							prod.setOldPrice(allProducts.get(i).getOldPrice());
							// The wish flag is copied too, so matched cells still show the right
							// wish icon.
							prod.setWish(allProducts.get(i).isWish());
							filterProducts.add(prod);

						}

					}

					filterResult.count = filterProducts.size();
					filterResult.values = filterProducts;
				}

			} else {
				// The full list is restored only when flag equals PRODUCTS_FLAG.
				if (flag == StaticData.PRODUCTS_FLAG) {
					filterResult.count = allProducts.size();
					filterResult.values = allProducts;
				}
			}
			return filterResult;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// When the PRODUCTS_FLAG branch ran, values is an ArrayList<Products>, either the
			// fresh match list or allProducts itself.
			products = (ArrayList<Products>) results.values;
			ProductGridAdapter.this.notifyDataSetChanged();

		}
	}

	private class ViewHolder {
		public TextView txtDesc;
		public TextView txtTitle;
		public TextView txtPrice;
		public Button btnbuy;
		public ImageButton btnWish;
		public ImageView ivProImage;
		public ProgressBar bar;
	}
}
