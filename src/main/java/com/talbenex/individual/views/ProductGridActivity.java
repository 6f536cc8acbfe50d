/*
 * Shows a grid of products for either a category or a brand, chosen by the PRO_TYPE extra. It has
 * live search filtering, a wish-list counter and a tap that opens product details. onCreate binds
 * views in initialize before starting workCat or workBrand. Each render callback builds a new
 * ProductGridAdapter and stores it in a static field that getAdptr exposes. Because adapter and
 * etSearch are static, they hold whatever the most recently created grid set.
 */
package com.talbenex.individual.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.ProductGridAdapter;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProductGridActivity extends MyActivity {
	/*
	 * Variables
	 */GridView proList;
	long catId;
	private String title;
	List<Products> products;
	/**
	 * Null until the first successful response and replaced on each load; the text watcher and
	 * getAdptr both see the latest one.
	 */
	static ProductGridAdapter adapter;
	public static EditText etSearch;
	TextView txtWish;
	private String proType;
	TextWatcher watcher;

	/**
	 * Returns the adapter of the last grid loaded, or null if none has loaded yet.
	 */
	public static ProductGridAdapter getAdptr() {
		return adapter;
	}

	/*
	 * Lifecycle Methods
	 */@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_home_grid);
		initialize();
		// Read after initialize; any value other than "cat" (ignoring case) takes the brand path,
		// and a missing extra makes equalsIgnoreCase throw.
		proType = getIntent().getExtras().getString(StaticData.PRO_TYPE);
		if (proType.equalsIgnoreCase("cat"))
			workCat();
		else
			workBrand();
	}

	private void initialize() {
		proList = (GridView) findViewById(R.id.hm_gridview);
		StaticData.viewPage(this, String.valueOf(StaticData.PRODUCT_LIST_ID));
		etSearch = (EditText) findViewById(R.id.homeFrag_et_search);
		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		txtWish = (TextView) findViewById(R.id.homeFrag_txt_wishCount);
		StaticData.getWishCount(this, txtWish);
		txtWish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StaticData.openWishList(act);
			}
		});
		// The same "id" extra is a category id or a brand id depending on proType; workCat sends
		// it as catid, workBrand as brid.
		catId = getIntent().getExtras().getLong("id");
		title = getIntent().getExtras().getString("cattitle");
		super.setTitle(title);
		proList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change hides the keyboard left open by the search field.
				Utils.hideSoftKey(act, etSearch);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nothing to filter until the product list has loaded
				if (adapter == null) {
					return;
				}
				// Passes the full loaded list back in before each filter call, so the filter
				// always starts from every loaded product.
				adapter.setProducts((ArrayList<Products>) products);
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		proList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(ProductGridActivity.this,
						ProductsDetailsActivity.class);
				// The clicked position indexes the adapter's items, so the product is read from
				// the adapter rather than from the products list.
				Products product = (Products) adapter.getItem(position);
				intent.putExtra("pro_det_id", product.getPorId());
				intent.putExtra("cattitle", title);
				intent.putExtra("title", product.getTitle());
				intent.putExtra(StaticData.IMAGEZOOM, product.getImage());
				// Passes the list type and the category or brand id along with the product's own
				// id, title and image.
				intent.putExtra(StaticData.PRO_TYPE, proType);
				intent.putExtra("id", catId);
				startActivity(intent);
			}
		});
	}

	/*
	 * Handle Works
	 */public void workCat() {
		String devID = StaticData.getDeviceKey(this);
		String url = "http://www.store-api.example/svc/services?action=catpro&catid=" + catId
				+ "&stid=" + StaticData.STORE_NUMBER
				+ "&clientkey=" + devID;
		// AQuery may reuse a cached response younger than this expiry, 3 seconds here and 2
		// seconds in workBrand.
		long expire = 3 * 1000;
		aq.progress(bar).ajax(url, JSONArray.class, expire, this,
				"renderProductsCat");
	}

	/**
	 * A null response leaves products and any earlier adapter unchanged; renderProductsBrands
	 * builds its adapter the same way.
	 */
	public void renderProductsCat(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.getProducts(json.toString());
			adapter = new ProductGridAdapter(this, StaticData.PRODUCTS_FLAG);
			adapter.setProducts((ArrayList<Products>) products);
			adapter.setClientKey(StaticData.getDeviceKey(this));
			adapter.setWishTextCount(txtWish);
			adapter.notifyDataSetChanged();
			proList.setAdapter(adapter);
			// The grid is shown and the progress bar hidden only on success.
			bar.setVisibility(View.GONE);
		}
	}

	public void workBrand() {
		String devID = StaticData.getDeviceKey(this);
		String url = "http://www.store-api.example/svc/services?action=probrand&brid=" + catId
				+ "&stid=" + StaticData.STORE_NUMBER
				+ "&clientkey=" + devID;
		aq.progress(bar).ajax(url, JSONArray.class, 2 * 1000L, this,
				"renderProductsBrands");
	}

	public void renderProductsBrands(String url, JSONArray json,
			AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.getProducts(json.toString());
			adapter = new ProductGridAdapter(this, StaticData.PRODUCTS_FLAG);
			adapter.setProducts((ArrayList<Products>) products);
			adapter.notifyDataSetChanged();
			adapter.setClientKey(StaticData.getDeviceKey(this));
			adapter.setWishTextCount(txtWish);
			proList.setAdapter(adapter);
			bar.setVisibility(View.GONE);
		}

	}
}
