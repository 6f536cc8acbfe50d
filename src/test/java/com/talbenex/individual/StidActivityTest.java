/*
 * Drives the store-key screen. A typed key or the demo button must look up a store, set the shared
 * store number and header title, finish the screen and open home. An empty key is refused with a
 * toast. With no active network, both buttons show the connection dialog and open nothing.
 */
package com.talbenex.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.ConnectionDwon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StidActivityTest {

	/**
	 * Runs both before and after each test, because the tests here overwrite the static store
	 * number that the other test classes read.
	 */
	@Before
	@After
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	/**
	 * Types the key, clicks the button and returns the intent the screen started. The store number
	 * is set to "0" after the start, so any value asserted later was written by the click, not by
	 * the start. The wait only peeks, which keeps the intent queued for the get at the end.
	 */
	private Intent open(int button, String key) throws Exception {
		StidActivity stid = Screens.start(StidActivity.class, null);
		StaticData.STORE_NUMBER = "0";
		((EditText) stid.findViewById(R.id.stid_et_key)).setText(key);
		stid.findViewById(button).performClick();
		Screens.waitFor(() -> shadowOf(stid).peekNextStartedActivity() != null);
		// The key screen must close itself once it hands over to the next screen.
		assertTrue(stid.isFinishing());
		return shadowOf(stid).getNextStartedActivity();
	}

	@Test
	public void theKeyOrTheDemoButtonOpensThatStoresHome() throws Exception {
		Intent home = open(R.id.stid_btn_go, "shop1");
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Key "shop1" must resolve to store 7, with its title put in App.headerTitle.
		assertEquals("7", StaticData.STORE_NUMBER);
		assertEquals("Corner Shop", App.headerTitle);
		// The demo button ignores the key field: with it empty, it still loads store 1, "Demo
		// Store".
		open(R.id.stid_btn_access, "");
		assertEquals("1", StaticData.STORE_NUMBER);
		assertEquals("Demo Store", App.headerTitle);
	}

	@Test
	public void anEmptyKeyOrNoNetworkIsRefused() throws Exception {
		StidActivity stid = Screens.start(StidActivity.class, null);
		stid.findViewById(R.id.stid_btn_go).performClick();
		// This is checked while the network is still up, so the toast can only come from the empty
		// key.
		assertEquals("Check your key", ShadowToast.getTextOfLatestToast());
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info is how Robolectric reports no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.stid_btn_go, R.id.stid_btn_access }) {
			// Resetting means getLatestDialog returns the dialog from this click, not one left
			// over from the previous button.
			ShadowDialog.reset();
			stid.findViewById(button).performClick();
			assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectionDwon);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		}
		// Neither refused click may have started a screen.
		assertNull(shadowOf(stid).getNextStartedActivity());
	}
}
