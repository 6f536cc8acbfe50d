/*
 * Checks the call popup reached through a product row's buy button. It lists the store's three
 * numbers, and tapping one starts an ACTION_CALL to that number and closes the popup. An empty
 * second phone hides the hotline button.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.talbenex.individual.HomeActivity;
import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhonePopupTest {

	@Test
	public void showsTheStoresNumbersAndCallsTheTappedOne() throws Exception {
		StaticData.STORE_NUMBER = "7";
		HomeActivity home = Screens.start(HomeActivity.class, null);
		SharedPreferences phones = home.getSharedPreferences("phones", 0);
		// Starting home stores the phones in the "phones" preferences, which the popup reads, so
		// the test waits until PH_PHONE2 is there.
		Screens.waitFor(() -> phones.contains(StaticData.PH_PHONE2));
		Intent open = new Intent().putExtra("id", 13L).putExtra("cattitle", "Drinks").putExtra(StaticData.PRO_TYPE, "cat");
		ProducttListActivity products = Screens.start(ProducttListActivity.class, open);
		ListView list = (ListView) products.findViewById(R.id.products_list);
		Screens.waitFor(() -> list.getAdapter() != null);
		// The first row's buy button is built once and clicked for both popups.
		View buy = list.getAdapter().getView(0, null, list).findViewById(R.id.proItem_btn_buy);

		buy.performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		// Screens.text joins only shown texts, one per line, so this also proves no other text is
		// visible in the popup.
		assertEquals("Mobile: +20 100 123 4567\nPhone: +20 2 2345 6789\nHotline: 19000\n", Screens.text(popup.getWindow().getDecorView()));
		popup.findViewById(R.id.phone_btn_mobile).performClick();
		Intent call = shadowOf(products).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+20 100 123 4567", call.getDataString());
		assertFalse(popup.isShowing());

		// Emptying PH_PHONE2 must hide the hotline button on the next popup.
		phones.edit().putString(StaticData.PH_PHONE2, "").commit();
		buy.performClick();
		Button hotline = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.phone_btn_hotLine);
		assertEquals(View.GONE, hotline.getVisibility());
	}
}
