/*
 * Checks that the category, product-list and product-grid adapters filter from their full item
 * list on every search, so a shorter or empty query brings back rows an earlier query hid. Each
 * adapter gets two titled items and is searched twice through the search helper.
 */
package com.talbenex.individual.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.Filterable;

import com.talbenex.individual.Screens;
import com.talbenex.individual.models.Category;
import com.talbenex.individual.models.Products;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchFiltersTest {

	/**
	 * The filter publishes its result through the main looper. The latch counts down in the
	 * listener, and waitFor idles the looper until it does, so getCount reads the published
	 * result.
	 */
	private static <A extends BaseAdapter & Filterable> int search(A adapter, String text) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		adapter.getFilter().filter(text, count -> done.countDown());
		Screens.waitFor(() -> done.getCount() == 0);
		return adapter.getCount();
	}

	private static ArrayList<Products> products() {
		ArrayList<Products> list = new ArrayList<Products>();
		for (String title : new String[] { "Red Apples", "Cola" }) {
			Products product = new Products();
			product.setTitle(title);
			list.add(product);
		}
		return list;
	}

	/** Each search looks through the whole list, not through what the search before it left. */
	@Test
	public void aShortenedOrClearedSearchShowsTheHiddenItemsAgain() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Category> cats = new ArrayList<Category>();
		for (String title : new String[] { "Groceries", "Drinks" }) {
			Category category = new Category();
			category.setTitle(title);
			cats.add(category);
		}
		CategoriesAdapter categories = new CategoriesAdapter(act);
		categories.setCategories(cats);
		// "Drinks" matches one category. "s" then matches both "Groceries" and "Drinks", which
		// only holds if the second search starts again from both items.
		assertEquals(1, search(categories, "Drinks"));
		assertEquals(2, search(categories, "s"));

		ProductActAdapter list = new ProductActAdapter(act, "key");
		list.setProducts(products());
		assertEquals(1, search(list, "Cola"));
		// An empty query must restore both products.
		assertEquals(2, search(list, ""));

		ProductGridAdapter grid = new ProductGridAdapter(act, 2);
		grid.setProducts(products());
		// The grid adapter must behave like the list adapter: "Cola" leaves one item and an empty
		// query brings back two.
		assertEquals(1, search(grid, "Cola"));
		assertEquals(2, search(grid, ""));
	}
}
