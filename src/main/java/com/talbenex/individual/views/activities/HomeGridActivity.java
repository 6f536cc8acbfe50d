/*
 * Browses a store's categories in a filterable list, stepping into subcategories or opening that
 * category's products. work() fetches the top level, and a tap records the category and asks the
 * server through workListItem() whether it holds products. renderCategoryCheck then either calls
 * gotoProduct for type 1 or calls workSubCat for type 0, and workSubCat loads the children into
 * the same list and sets out_home_cat. gotoProduct reads a saved preference to pick between the
 * grid and list product screens. Requests go through the inherited AQuery instance, whose
 * callbacks are public methods named by string.
 */
package com.talbenex.individual.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.CategoriesAdapter;
import com.talbenex.individual.models.Category;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;
import com.talbenex.individual.views.ProductGridActivity;
import com.talbenex.individual.views.ProducttListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGridActivity extends ParActivity {

	private HomeGridActivity myAct;
	ListView catList;
	Category category;
	CategoriesAdapter adapter;
	List<Category> categories;
	long catid;
	private EditText etSearch;
	CommonFaced faced;
	/**
	 * Marks that subcategories are on screen; Back uses it to return to the top level.
	 */
	private boolean out_home_cat;
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_home);
		super.setTitle(getString(R.string.products));
		myAct = this;
		initilize();
	}

	@Override
	public void onBackPressed() {
		if (out_home_cat) {
			// work() clears the flag again, so a second Back leaves the activity. Only one level
			// is tracked: top, then A, then B returns straight to the top.
			work();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StaticData.viewPage(myAct, String.valueOf(StaticData.PRODUCT_LIST_ID));
	}

	private void initilize() {

		catList = (ListView) findViewById(R.id.homeFrag_list_categories);
		etSearch = (EditText) findViewById(R.id.homeFrag_et_search);
		catList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onItemClicked(position);
			}
		});
		progress = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();

	}

	public void work() {
		out_home_cat = false;
		String url = "http://api.shop.example/store/services?action=cat&stid=" + StaticData.STORE_NUMBER;
		// The string names the callback method, so renaming renderCategory or changing its
		// parameters breaks the response handling; a failed request delivers null json.
		aq.progress(progress).ajax(url, JSONArray.class, this, "renderCategory");
	}

	public void renderCategory(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			categories = commonFaced.getCategories(json.toString());
			adapter = new CategoriesAdapter(myAct);
			adapter.setCategories((ArrayList<Category>) categories);
			catList.setAdapter(adapter);
			catList.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Any change of scroll state hides the keyboard opened by the search field.
					Utils.hideSoftKey(myAct, etSearch);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});

			etSearch.setVisibility(View.VISIBLE);
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Before each filter call the adapter is reset to the complete parsed list,
					// and the current text is then applied to it.
					adapter.setCategories((ArrayList<Category>) categories);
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

	public void workSubCat() {
		out_home_cat = true;
		String url = "http://api.shop.example/store/services?action=catpro&stid=" + StaticData.STORE_NUMBER + "&catid=" + catid;
		aq.progress(progress).ajax(url, JSONArray.class, this, "renderCategorySubCats");
	}

	public void renderCategorySubCats(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			// Overwrites the fields the search watcher reads, so search now filters this
			// subcategory list.
			categories = commonFaced.getCategories(json.toString());
			adapter = new CategoriesAdapter(myAct);
			adapter.setCategories((ArrayList<Category>) categories);
			catList.setAdapter(adapter);
		}
	}

	private void onItemClicked(int position) {
		// Uses the adapter currently attached, so a position maps correctly at either level.
		category = (Category) catList.getAdapter().getItem(position);
		catid = category.getId();
		workListItem();
	}

	public void workListItem() {
		String url = "http://api.shop.example/store/services?action=checkcat&stid=" + StaticData.STORE_NUMBER + "&catid=" + catid;
		aq.progress(progress).ajax(url, JSONObject.class, this, "renderCategoryCheck");
	}

	public void renderCategoryCheck(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			try {
				// If type is absent or not an integer, JSONException is printed and nothing else
				// happens; values other than 0 and 1 are ignored.
				type = new JSONObject(json.toString()).getInt("type");
				if (type == 1) {
					// Passes the category saved by the tap, whose id is the catid used for this
					// check.
					gotoProduct(category);
				} else if (type == 0) {
					workSubCat();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void gotoProduct(Category category) {
		SharedPreferences pref = getSharedPreferences("settings_pref", Context.MODE_PRIVATE);
		Log.d("setting home", "dfd" + pref.getString("PRO", "11"));
		// Defaults to "grid", so with no saved preference the grid screen opens; any other stored
		// value selects ProducttListActivity.
		boolean homeGrid = pref.getString("PRO", "grid").equals("grid");
		Intent intent;
		if (homeGrid) {
			intent = new Intent(myAct, ProductGridActivity.class);
		} else {
			intent = new Intent(myAct, ProducttListActivity.class);
		}
		// Both target screens get the same extras: the category id, its title and a product type
		// of "cat".
		intent.putExtra("id", category.getId());
		intent.putExtra("cattitle", category.getTitle());
		intent.putExtra(StaticData.PRO_TYPE, "cat");
		startActivity(intent);
	}

}
