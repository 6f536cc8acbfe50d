/*
 * Tests the home category list. The setup opens tab 0 and waits for the adapter. titles() joins
 * each category title followed by a comma, tap() clicks a category by its title, and tapProducts()
 * can store a "PRO" setting, then taps Drinks and returns the intent that starts. The tests cover
 * search filtering, moving into a subcategory level and back, and which product screen opens for
 * each setting.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.models.Category;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.ProductGridActivity;
import com.talbenex.individual.views.ProducttListActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGridActivityTest {

	private HomeGridActivity grid;
	private ListView list;

	@Before
	public void openCategories() throws Exception {
		StaticData.STORE_NUMBER = "7";
		grid = Screens.tab(0);
		list = (ListView) grid.findViewById(R.id.homeFrag_list_categories);
		Screens.waitFor(() -> list.getAdapter() != null);
	}

	/**
	 * Example: the categories Groceries, Drinks and Household give "Groceries,Drinks,Household,",
	 * including the trailing comma.
	 */
	private String titles() {
		String out = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out += ((Category) list.getAdapter().getItem(i)).getTitle() + ",";
		return out;
	}

	private void tap(String title) {
		// The position comes from splitting titles() at the commas; a title that is not in the
		// list gives index -1.
		int i = Arrays.asList(titles().split(",")).indexOf(title);
		// Passes i as both the position and the id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	private Intent tapProducts(String pro) throws Exception {
		// A null argument leaves whatever "PRO" value is already stored.
		if (pro != null)
			grid.getSharedPreferences(StaticData.PREF_SETTINGS, 0).edit().putString("PRO", pro).commit();
		tap("Drinks");
		// peek leaves the intent in the queue, so getNextStartedActivity can still take it on the
		// next line.
		Screens.waitFor(() -> shadowOf(grid).peekNextStartedActivity() != null);
		return shadowOf(grid).getNextStartedActivity();
	}

	@Test
	public void listsFiltersAndOpensSubCategoriesThenBack() throws Exception {
		assertEquals("Groceries,Drinks,Household,", titles());
		((EditText) grid.findViewById(R.id.homeFrag_et_search)).setText("Dri");
		// "Dri" matches only Drinks, so exactly one row is left.
		Screens.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("Drinks,", titles());
		((EditText) grid.findViewById(R.id.homeFrag_et_search)).setText("");
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		tap("Groceries");
		Screens.waitFor(() -> titles().equals("Fruit,Bakery,"));
		// Back returns from the subcategories to the top-level list, and the three original titles
		// must come back.
		grid.onBackPressed();
		Screens.waitFor(() -> titles().equals("Groceries,Drinks,Household,"));
	}

	@Test
	public void aCategoryWithProductsOpensTheListOrGridPerTheStoreSetting() throws Exception {
		// Waiting until "PRO" exists means the store's setting has loaded before the first tap,
		// and passing null keeps that loaded value.
		Screens.waitFor(() -> grid.getSharedPreferences(StaticData.PREF_SETTINGS, 0).contains("PRO"));
		// With the loaded setting, Drinks (id 13) opens the list screen. Overwriting the setting
		// with "grid" makes the same tap open the grid screen instead.
		Intent open = tapProducts(null);
		assertEquals(ProducttListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(13L, open.getLongExtra("id", 0));
		assertEquals("Drinks", open.getStringExtra("cattitle"));
		assertEquals("cat", open.getStringExtra(StaticData.PRO_TYPE));
		assertEquals(ProductGridActivity.class.getName(), tapProducts("grid").getComponent().getClassName());
	}
}
