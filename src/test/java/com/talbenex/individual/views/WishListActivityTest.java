/*
 * Walks the wish-list path. From the Fruit category grid it wishes the product at position 1,
 * waits for the wish counter to show, and clicks the counter to open the wish list. It then checks
 * that the list holds exactly that one product, that the wish URL uses https, that buy opens the
 * phone popup, and that a confirmed remove empties the list and shows the success toast.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

	@Test
	public void showsTheWishedProductThenBuysAndRemovesIt() throws Exception {
		StaticData.STORE_NUMBER = "7";
		// Gives the Settings.Secure Android id a fixed known value before any screen starts.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "wish-test");
		Intent open = new Intent().putExtra("id", 11L).putExtra("cattitle", "Fruit").putExtra(StaticData.PRO_TYPE, "cat");
		ProductGridActivity products = Screens.start(ProductGridActivity.class, open);
		GridView grid = (GridView) products.findViewById(R.id.hm_gridview);
		View count = products.findViewById(R.id.homeFrag_txt_wishCount);
		Screens.waitFor(() -> grid.getAdapter() != null);
		// getView builds row 1 fresh from the adapter, and clicking that row's wish button is what
		// should make the counter visible.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.proItem_btn_wish).performClick();
		Screens.waitFor(() -> count.getVisibility() == View.VISIBLE);
		count.performClick();

		WishListActivity wishes = Screens.follow(products);
		ListView list = (ListView) wishes.findViewById(R.id.products_list);
		Screens.waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		// The URL is also the assertion message, so a failure shows the actual value.
		assertTrue(WishListActivity.wishUrl, WishListActivity.wishUrl.startsWith("https://"));
		assertTrue(Screens.text(wishes).contains("Bananas"));

		// Builds one row view and uses it for both buy and remove, so both clicks act on the
		// product at position 0.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.wishItem_btn_buy).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);

		row.findViewById(R.id.wishItem_btn_removeFromWish).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteWishDialog);
		// Pressing the dialog's OK button confirms the removal, and the list should then drop to
		// zero entries.
		ShadowDialog.getLatestDialog().findViewById(R.id.close_btn_ok).performClick();
		Screens.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(wishes.getString(R.string.succ_remove_wish), ShadowToast.getTextOfLatestToast());
	}
}
