/*
 * Robolectric tests of HomeActivity for store 7. They cover the tab grid and where a tab leads,
 * the notification badge and contact links, the exit dialog on back, and the screens that a push
 * payload opens.
 */
package com.talbenex.individual;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.CloseDialog;
import com.talbenex.individual.views.OffersDetailsActivity;
import com.talbenex.individual.views.ProductsDetailsActivity;
import com.talbenex.individual.views.ServiceDetailsActivity;
import com.talbenex.individual.views.activities.EventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Before
	public void store() {
		// Set before each test; classes that read STORE_NUMBER once at initialisation keep the
		// first value they saw.
		StaticData.STORE_NUMBER = "7";
	}

	private HomeActivity home() {
		return Screens.start(HomeActivity.class, new Intent().putExtra("1", "0"));
	}

	@Test
	public void theTabGridOpensEachTabsScreen() throws Exception {
		HomeActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.hm_gridview);
		Screens.waitFor(() -> grid.getChildCount() > 0);
		// The labels follow App.getTabs order, which the click below relies on.
		assertEquals("Products\nEvents\nPhoto albums\nVideos\nLocation\nAbout\nTimeline\nContact us\n", Screens.text(grid));
		// Position 1 is the events tab; the view is built fresh only to satisfy performItemClick.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		// peek, unlike getNextStartedActivity, leaves the intent queued for the follow below.
		assertEquals(1, shadowOf(home).peekNextStartedActivity().getIntExtra("frpos", -1));
		assertTrue(Screens.follow(home) instanceof EventsActivity);
	}

	@Test
	public void showsTheNotificationCountAndLinksToTheStoresContacts() throws Exception {
		HomeActivity home = home();
		TextView count = (TextView) home.getActionBar().getCustomView().findViewById(R.id.actionbar_txt_noti);
		SharedPreferences contact = home.getSharedPreferences("contact", 0);
		// The badge and the stored contact data arrive asynchronously, so the test waits for both
		// before clicking.
		Screens.waitFor(() -> count.getVisibility() == View.VISIBLE && contact.contains(StaticData.CON_ADDERSS));
		assertEquals("3", count.getText().toString());
		home.findViewById(R.id.slid_btn_twitter).performClick();
		// getNextStartedActivity removes each intent it returns, so every click below is checked
		// against its own intent.
		assertEquals("https://twitter.com/cornershop", shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.slid_btn_face).performClick();
		Intent face = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, face.getAction());
		assertEquals("https://www.facebook.com/cornershop", face.getDataString());
		home.findViewById(R.id.slid_btn_email).performClick();
		// The email button starts a chooser, and the chooser's wrapped intent carries the address.
		Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "hello@cornershop.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void backAsksBeforeLeaving() {
		HomeActivity home = home();
		home.onBackPressed();
		// Back does not finish at once; it shows CloseDialog, and only the dialog's OK button
		// finishes.
		CloseDialog dialog = (CloseDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.close_btn_ok).performClick();
		assertTrue(home.isFinishing());
	}

	/**
	 * Starts the home screen as a push would, with an action and an objectId in the JSON payload,
	 * and returns the intent it starts next.
	 */
	private Intent pushed(String action, String id) throws Exception {
		HomeActivity home = Screens.start(HomeActivity.class, new Intent()
				.putExtra("com.parse.Data", "{\"action\":\"" + action + "\",\"objectId\":\"" + id + "\"}"));
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void aPushOpensItsProductServiceOrOffer() throws Exception {
		Intent product = pushed("product", "100");
		assertEquals(ProductsDetailsActivity.class.getName(), product.getComponent().getClassName());
		// The objectId arrives as the string "100" but is read back as a long under pro_det_id,
		// while services and offers use id.
		assertEquals(100L, product.getLongExtra("pro_det_id", 0));
		ProductsDetailsActivity details = Screens.start(ProductsDetailsActivity.class, product);
		// Opening the details screen with that intent eventually shows the product's text.
		Screens.waitFor(() -> Screens.text(details).contains("Crisp red apples"));
		Intent service = pushed("service", "200");
		assertEquals(ServiceDetailsActivity.class.getName(), service.getComponent().getClassName());
		assertEquals(200L, service.getLongExtra("id", 0));
		Intent offer = pushed("offer", "300");
		assertEquals(OffersDetailsActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals(300L, offer.getLongExtra("id", 0));
	}
}
