/*
 * Opens category 11 as a grid and follows the first product through a wish add and remove. The
 * icon switches between wish_add and wish_delete when the row is bound again, and the count badge
 * shows "1" and then hides. The wish survives a search filter and its clearing, and tapping the
 * count opens the wish list.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductGridActivityTest {

	@Test
	public void wishAddAndRemoveFollowTheIconAndCountKeptThroughTheFilterAndTheCountOpensTheWishList() throws Exception {
		StaticData.STORE_NUMBER = "7";
		// Set before the screen starts, so any read of ANDROID_ID during the test sees this fixed
		// value.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "grid-test");
		Intent open = new Intent().putExtra("id", 11L).putExtra("cattitle", "Fruit").putExtra(StaticData.PRO_TYPE, "cat");
		ProductGridActivity products = Screens.start(ProductGridActivity.class, open);
		GridView grid = (GridView) products.findViewById(R.id.hm_gridview);
		TextView count = (TextView) products.findViewById(R.id.homeFrag_txt_wishCount);
		Screens.waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		Products apples = (Products) grid.getAdapter().getItem(0);
		assertEquals("Red Apples", apples.getTitle());

		View row = grid.getAdapter().getView(0, null, grid);
		ImageButton wish = (ImageButton) row.findViewById(R.id.proItem_btn_wish);
		assertEquals(R.drawable.wish_add, shadowOf(wish.getDrawable()).getCreatedFromResId());
		wish.performClick();
		// The product's wish flag changes only once the store's answer arrives, so the test waits
		// on it.
		Screens.waitFor(apples::isWish);
		assertEquals("1", count.getText().toString());
		assertEquals(View.VISIBLE, count.getVisibility());
		// The icon only changes when the row is bound again, so getView is called with the same
		// row to rebind it.
		grid.getAdapter().getView(0, row, grid);
		assertEquals(R.drawable.wish_delete, shadowOf(wish.getDrawable()).getCreatedFromResId());

		EditText search = (EditText) products.findViewById(R.id.homeFrag_et_search);
		search.setText("Red");
		Screens.waitFor(() -> grid.getAdapter().getCount() == 1);
		// The one item left by "Red" must still report the wish, so filtering does not lose it.
		assertTrue(((Products) grid.getAdapter().getItem(0)).isWish());
		search.setText("");
		Screens.waitFor(() -> grid.getAdapter().getCount() == 2);

		// The same button now removes the wish: the count falls to 0 and the badge turns
		// INVISIBLE.
		wish.performClick();
		Screens.waitFor(() -> !apples.isWish());
		assertEquals(View.INVISIBLE, count.getVisibility());
		grid.getAdapter().getView(0, row, grid);
		assertEquals(R.drawable.wish_add, shadowOf(wish.getDrawable()).getCreatedFromResId());


		// Tapping the wish count opens the wish list screen.
		count.performClick();
		assertEquals(WishListActivity.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
	}
}
