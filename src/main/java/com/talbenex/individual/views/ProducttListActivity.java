/*
 * Lists the products of either a category or a brand, chosen by the PRO_TYPE extra, using the same
 * "id" extra for both requests. The JSON response is parsed into a list, shown through an adapter
 * and filtered by a search box, and scrolling hides the keyboard. Tapping a row opens
 * ProductsDetailsActivity for that product.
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
import android.widget.ListView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.ProductActAdapter;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProducttListActivity extends MyActivity {

	/**
	 * Read from the "id" extra; it is sent as catid or brid depending on proType, and passed on to
	 * the details screen.
	 */
	long catId;
	ListView proList;
	EditText etSearch;
	TextWatcher watcher;
	ArrayList<Products> products;
	private String title = "";
	private String proType;

	private ProductActAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products_list);

		act = this;

		initialize();

		// Any value other than "cat", ignoring case, goes to the brand request.
		proType = getIntent().getExtras().getString(StaticData.PRO_TYPE);

		if (proType.equalsIgnoreCase("cat"))
			workCat(aq);
		else
			workBrand(aq);
	}

	private void initialize() {
		proList = (ListView) findViewById(R.id.products_list);
		StaticData.viewPage(this, String.valueOf(StaticData.PRODUCT_LIST_ID));

		etSearch = (EditText) findViewById(R.id.homeFrag_et_search);

		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		catId = getIntent().getExtras().getLong("id");
		title = getIntent().getExtras().getString("cattitle");

		super.setTitle(title);

		// The details screen reads "pro_det_id" and "title"; the other extras pass the list's
		// context along with it.
		proList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProducttListActivity.this, ProductsDetailsActivity.class);
				Products product = (Products) adapter.getItem(position);

				intent.putExtra("pro_det_id", product.getPorId());
				intent.putExtra("cattitle", title);
				intent.putExtra("title", product.getTitle());
				intent.putExtra(StaticData.IMAGEZOOM, product.getImage());
				intent.putExtra(StaticData.PRO_TYPE, proType);
				intent.putExtra("id", catId);
				startActivity(intent);
			}

		});

	}

	/**
	 * The response is delivered to renderProductsCat by name, so that method must stay public with
	 * this signature.
	 */
	public void workCat(AQuery aq) {
		String devID = StaticData.getDeviceKey(this);
		String url = "https://api.storefront.example/shop/services?" + "action=catpro&catid=" + catId + "&stid=" + StaticData.STORE_NUMBER
		               + "&clientkey=" + devID;
		aq.progress(bar).ajax(url, JSONArray.class, this, "renderProductsCat");

	}

	/**
	 * Runs only on a non-null response; on failure the list stays empty and no search listener is
	 * attached. On success, a new adapter replaces any earlier one.
	 */
	public void renderProductsCat(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.getProducts(json.toString());
			adapter = new ProductActAdapter(act, StaticData.getDeviceKey(this));
			adapter.setProducts(products);

			proList.setAdapter(adapter);

			proList.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					Utils.hideSoftKey(act, etSearch);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});

			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each keystroke first restores the full list and then filters by the whole
					// current text, so deleting characters widens the results again instead of
					// filtering what is already filtered.
					adapter.setProducts(products);
					adapter.getFilter().filter(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	/**
	 * Same as workCat, but uses the brand action with the id sent as brid; the result goes to
	 * renderProductsBrands.
	 */
	public void workBrand(AQuery aq) {
		String devID = StaticData.getDeviceKey(this);
		String url = "https://api.storefront.example/shop/services?" + "action=probrand&brid=" + catId + "&stid=" + StaticData.STORE_NUMBER
		               + "&clientkey=" + devID;

		aq.progress(bar).ajax(url, JSONArray.class, this, "renderProductsBrands");
	}

	/**
	 * Mirrors renderProductsCat: it builds the adapter, hides the keyboard on scroll and filters
	 * on each search keystroke.
	 */
	public void renderProductsBrands(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.getProducts(json.toString());

			adapter = new ProductActAdapter(act, StaticData.getDeviceKey(this));
			adapter.setProducts(products);
			proList.setAdapter(adapter);

			proList.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					Utils.hideSoftKey(act, etSearch);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					adapter.setProducts(products);
					adapter.getFilter().filter(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

}
