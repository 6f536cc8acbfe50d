/*
 * Lists the wish-list products for this device and store. work builds a request URL from the
 * device key and store number and has AQuery fetch a JSON array while the dots progress bar shows.
 * renderProductsWish parses the array with CommonFaced into products and installs a new
 * WishAdapter over it. Tapping a row opens ProductsDetailsActivity. Each row's buttons open the
 * phone dialog or a DeleteWishDialog for that product. The search field and the order button are
 * hidden.
 */
package com.talbenex.individual.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class WishListActivity extends MyActivity implements View.OnClickListener
{
	ListView proList;

	/**
	 * Rebuilt on every rendered response; the row click listener reads items from it, so it is set
	 * only after a response with data has arrived.
	 */
	public WishAdapter adapter;

	ArrayList<Products> products;

	/**
	 * Static, so it holds the URL last built by any instance.
	 */
	public static String wishUrl;

	EditText etSearch;

	TextWatcher watcher;

	private Button orderBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products_list);
		initialize();
		work();
	}

	private void initialize()
	{
		proList = (ListView) findViewById(R.id.products_list);
		etSearch = (EditText) findViewById(R.id.homeFrag_et_search);
		etSearch.setVisibility(View.GONE);
		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		super.setTitle(getString(R.string.wishlist));
		orderBtn = (Button) findViewById(R.id.wish_btn_order);
		orderBtn.setOnClickListener(this);
		orderBtn.setVisibility(View.GONE);

		proList.setOnItemClickListener(new ListView.OnItemClickListener()
		{
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
			{
				Intent intent = new Intent(WishListActivity.this, ProductsDetailsActivity.class);
				// position is the row's index in the adapter's list.
				Products product = (Products) adapter.getItem(position);
				intent.putExtra("pro_det_id", product.getPorId());
				intent.putExtra("title", product.getTitle());
				intent.putExtra(StaticData.IMAGEZOOM, product.getImage());
				intent.putExtra(StaticData.FLAG, 49);
				startActivity(intent);
			}
		});

	}

	public void work()
	{
		Log.d("work", ":");
		// Query parameters: action=wishlist, clientkey from StaticData.getDeviceKey, and stid from
		// the store number.
		wishUrl = "https://www.store-services.example/api/services?action=wishlist&clientkey="
				+ StaticData.getDeviceKey(this) + "&stid=" + StaticData.STORE_NUMBER;

		// AQuery calls the method named "renderProductsWish" on this object by reflection, so that
		// method must stay public with the parameters (String, JSONArray, AjaxStatus).
		aq.progress(bar).ajax(wishUrl, JSONArray.class, this, "renderProductsWish");
	}

	public void renderProductsWish(final String url, final JSONArray json, final AjaxStatus status)
	{
		// A null array leaves the list as it was and shows no message.
		if (json != null)
		{
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.getWishProducts(json.toString());
			adapter = new WishAdapter(this, products);
			adapter.notifyDataSetChanged();
			proList.setAdapter(adapter);

		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.wish_btn_order:
			// Passes mode 1 and the id of the first product in the list.
			StaticData.openPhoneDialog(this, 1, products.get(0).getPorId());
			break;
		}

	}


	/**
	 * Binds one row_lv_wish row per product, with buy and remove buttons.
	 */
	class WishAdapter extends BaseAdapter
	{
		private WishListActivity act;

		ArrayList<Products> listProducts;

		Button btnbuy, btnRemoveWish;

		ImageView ivProImage;

		private ProgressBar imgbar;

		TextView txtTitle, txtDesc;

		private TextView txtPrice;

		public WishAdapter(WishListActivity activity, ArrayList<Products> products)
		{
			listProducts = products;
			act = activity;
			// Assigns the inherited aq field a new AQuery bound to the activity.
			aq = new AQuery(this.act);

		}

		@Override
		public int getCount()
		{
			return listProducts.size();
		}

		@Override
		public Object getItem(final int position)
		{
			return listProducts.get(position);
		}

		@Override
		public long getItemId(final int position)
		{
			// Row ids are product ids, not positions.
			return listProducts.get(position).getPorId();
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			// Inflates a row only when there is no recycled one to reuse.
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_lv_wish, null, false);
			}
			// look up the views of this row, also when it is a recycled one
			btnbuy = (Button) convertView.findViewById(R.id.wishItem_btn_buy);
			btnRemoveWish = (Button) convertView.findViewById(R.id.wishItem_btn_removeFromWish);
			ivProImage = (ImageView) convertView.findViewById(R.id.wishItem_iv_imagePro);
			imgbar = (ProgressBar) convertView.findViewById(R.id.view_item_progress);
			txtTitle = (TextView) convertView.findViewById(R.id.wishItem_txt_title);
			txtDesc = (TextView) convertView.findViewById(R.id.wishItem_txt_desc);
			txtPrice = (TextView) convertView.findViewById(R.id.wishItem_txt_price);


			// Reads the activity's products list, which renderProductsWish passed in as
			// listProducts, so both name the same list.
			txtTitle.setText(products.get(position).getTitle());
			txtDesc.setText(products.get(position).getDesc());
			txtPrice.setText(getString(R.string.price) + " : " + products.get(position).getPrice());

			App.loadImg(act, products.get(position).getImage(), imgbar, ivProImage);

			// Listeners are set again on every bind, so a recycled row's buttons act on the
			// product now at this position.
			btnbuy.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					StaticData.openPhoneDialog(WishListActivity.this, StaticData.PRODUCTS_FLAG, products.get(position).getPorId());
				}
			});

			btnRemoveWish.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					DeleteWishDialog deleteWishDialog = new DeleteWishDialog(act, products.get(position).getPorId());
					deleteWishDialog.show();
				}
			});

			return convertView;
		}
	}

}
