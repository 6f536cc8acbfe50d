/*
 * Shows products in a list and filters them by title. setProducts stores one list as both the
 * shown list and the filter's source, and must run before getCount is called. The Filter from
 * getFilter matches titles in a worker thread, and publishResults swaps in the result and notifies
 * the view. Each row binds title, description and price, loads the image through AQuery with the
 * row's progress bar, and its buy button opens a phone dialog for the product id.
 */
package com.talbenex.individual.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

public class ProductActAdapter extends BaseAdapter implements Filterable {

	/**
	 * products is what the rows show, allProducts keeps the unfiltered source, and filterProducts
	 * holds the latest match set.
	 */
	ArrayList<Products> products, filterProducts, allProducts;
	String clinteKey;
	Activity context;
	private AQuery aq;
	private SharedPreferences pref;

	public ProductActAdapter(Activity context, String clientkey) {

		this.context = context;
		clinteKey = clientkey;
		pref = context.getSharedPreferences("settings_pref", 0);
		// One AQuery built on the activity is reused for every row's image load.
		aq = new AQuery(context);

	}

	public void setProducts(ArrayList<Products> products) {
		this.products = products;
		// Both fields name the same list object until a filter publishes a new one.
		this.allProducts = products;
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
		return products.get(position).getPorId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.row_lv_pro, parent, false);

			holder.btnbuy = (Button) convertView.findViewById(R.id.proItem_btn_buy);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.proItem_txt_title);
			holder.price=(TextView)convertView.findViewById(R.id.proItem_txt_price);
			// Read only when a row is inflated; the default true keeps the price shown, and
			// INVISIBLE keeps its space.
			if (!pref.getBoolean("is_price_visible", true)) {
				   holder.price.setVisibility(View.INVISIBLE);
			}
			holder.txtDesc = (TextView) convertView.findViewById(R.id.proItem_txt_desc);
			holder.ivProImage = (ImageView) convertView.findViewById(R.id.proItem_iv_imagePro);
			holder.bar = (ProgressBar) convertView.findViewById(R.id.view_item_progress);
			
			convertView.setTag(holder);

		}
		holder = (ViewHolder) convertView.getTag();

		holder.txtTitle.setText(products.get(position).getTitle());
		holder.txtDesc.setText(products.get(position).getDesc());
		holder.price.setText(products.get(position).getPrice());
		

		// AQuery shows the row's bar while the image loads, then sets it on the image view.
		aq.id(holder.ivProImage).progress(holder.bar)
				.image(products.get(position).getImage());

		holder.btnbuy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				StaticData.openPhoneDialog(context, StaticData.PRODUCTS_FLAG, products.get(position)
						.getPorId());

			}
		});
		return convertView;
	}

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

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResult = new FilterResults();
			// A null or empty constraint restores the full list. Matching lowercases both sides,
			// so "Tea" matches "green tea" and "TEAPOT".
			if (constraint != null && !constraint.toString().equals("")) {

				filterProducts = new ArrayList<Products>();
				for (int i = 0; i < allProducts.size(); i++) {
					if (allProducts.get(i).getTitle().toLowerCase()
							.contains(constraint.toString().toLowerCase())) {
						// Each match is copied into a new Products holding id, title, desc, image,
						// price and old price, so the filtered list shares no items with the
						// source.
						Products prod = new Products();

						prod.setPorId(allProducts.get(i).getPorId());
						prod.setTitle(allProducts.get(i).getTitle());
						prod.setDesc(allProducts.get(i).getDesc());
						prod.setImage(allProducts.get(i).getImage());
						prod.setPrice(allProducts.get(i).getPrice());
						prod.setOldPrice(allProducts.get(i).getOldPrice());
						filterProducts.add(prod);

					}
				}
				filterResult.count = filterProducts.size();
				filterResult.values = filterProducts;

			} else {

				filterResult.count = allProducts.size();
				filterResult.values = allProducts;
			}
			return filterResult;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The cast holds because performFiltering always stores an ArrayList<Products> in
			// values.
			products = (ArrayList<Products>) results.values;
			ProductActAdapter.this.notifyDataSetChanged();

		}
	}

	private class ViewHolder {
		public Button btnbuy;
		public TextView txtDesc;
		public TextView price;
		public TextView txtTitle;
		public ImageView ivProImage;
		public ProgressBar bar;
	}

}
