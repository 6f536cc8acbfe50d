/*
 * Opens the notification list from the home action bar and checks the three rows' texts. It also
 * checks that the newest id "902" is remembered in the "noti" preferences, and that tapping each
 * row starts the matching details screen with its id and flag extras.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talbenex.individual.HomeActivity;
import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifiactionActivityTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void listsTheNotificationsRemembersTheNewestAndOpensEachRowsItem() throws Exception {
		HomeActivity home = Screens.start(HomeActivity.class, null);
		home.getActionBar().getCustomView().findViewById(R.id.actionbar_Btn_noti).performClick();
		NotifiactionActivity noti = Screens.follow(home);
		ListView list = (ListView) noti.findViewById(R.id.noti_list);
		Screens.waitFor(() -> list.getAdapter() != null);
		// The adapter is set before its rows are laid out, so the test waits again for all three
		// children.
		Screens.waitFor(() -> list.getChildCount() == 3);
		assertEquals("Fruit Week\nAll fruit 20% off.\nDelivery\nSame day delivery.\nNew apples\nRed apples are in.\n",
				Screens.text(list));
		assertEquals("902", noti.getSharedPreferences("noti", 0).getString("id", ""));
		Class<?>[] opens = { OffersDetailsActivity.class, ServiceDetailsActivity.class, ProductsDetailsActivity.class };
		String[] idExtra = { "id", "id", "pro_det_id" };
		long[] ids = { 300, 200, 100 };
		// Offer and service rows pass FLAG as the string "0", and the product row passes the
		// integer 4. Since get() keeps the boxed type, a string "4" would fail the comparison.
		Object[] flags = { "0", "0", 4 };
		for (int i = 0; i < 3; i++) {
			// The row id argument is 0 for every row, so the ids asserted below cannot come from
			// it.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
			Intent next = shadowOf(noti).getNextStartedActivity();
			assertEquals(opens[i].getName(), next.getComponent().getClassName());
			assertEquals(ids[i], next.getLongExtra(idExtra[i], 0));
			assertEquals(flags[i], next.getExtras().get(StaticData.FLAG));
		}
	}
}
