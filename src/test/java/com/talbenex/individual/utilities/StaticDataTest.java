/*
 * Checks StaticData's settings and badge helpers against the store's answers. Loading settings for
 * store 7 and then store 1 writes each store's options into the settings preferences, with
 * defaults for absent ones. The notification badge shows only for the "Show" flag and hides when
 * nothing is newer than the stored id. The wish counter follows add and remove answers, and every
 * step that hits the store waits on the main looper.
 */
package com.talbenex.individual.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.talbenex.individual.HomeActivity;
import com.talbenex.individual.Screens;
import com.talbenex.individual.StidActivity;

import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticDataTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void keepsTheStoresSettingsAndDefaultsForAbsentOnes() throws Exception {
		HomeActivity home = Screens.start(HomeActivity.class, null);
		SharedPreferences settings = home.getSharedPreferences(StaticData.PREF_SETTINGS, 0);
		// Starting home triggers the settings load. The test waits until "MAIL" is stored before
		// reading the other keys.
		Screens.waitFor(() -> settings.contains("MAIL"));
		assertEquals("list", settings.getString("PRO", ""));
		assertTrue(settings.getBoolean(StaticData.PREF_askVisibility, false));
		// "FACE" is 1 for store 7, while "GOOGLE" falls back to 0 as an absent option.
		assertEquals(1, settings.getInt("FACE", -1));
		assertEquals(0, settings.getInt("GOOGLE", -1));

		StaticData.STORE_NUMBER = "1";
		// Clearing first ensures the store-1 values below come from this new load, not from store
		// 7's.
		settings.edit().clear().commit();
		StaticData.loadSettings(home);
		Screens.waitFor(() -> settings.contains("MAIL"));
		assertEquals("list", settings.getString("PRO", ""));
		// Store 1 turns askVisibility off and prices on, and "TWITTER" reads as 0.
		assertFalse(settings.getBoolean(StaticData.PREF_askVisibility, true));
		assertTrue(settings.getBoolean(StaticData.PREF_PriceVisibility, false));
		assertEquals(0, settings.getInt("TWITTER", -1));
	}

	@Test
	public void theNotificationCountShowsByFlagAndHidesWhenNothingIsNew() throws Exception {
		Activity act = Screens.start(StidActivity.class, null);
		SharedPreferences noti = act.getSharedPreferences("noti", 0);
		TextView count = new TextView(act);
		for (String flag : new String[] { "Hide", "false", "", "Show" }) {
			noti.edit().putString(StaticData.NOT_FLAG, flag).commit();
			// Resetting to GONE on each round proves getNotifNum set the visibility itself.
			// "Hide", "false" and "" all end INVISIBLE; only "Show" gives VISIBLE.
			count.setVisibility(View.GONE);
			StaticData.getNotifNum(act, count);
			assertEquals(flag, flag.equals("Show") ? View.VISIBLE : View.INVISIBLE, count.getVisibility());
		}
		// With "902" already stored as the newest id, workNotifNum's answer must hide the badge
		// and leave the id unchanged.
		noti.edit().putString("id", "902").commit();
		StaticData.workNotifNum(act, count);
		Screens.waitFor(() -> count.getVisibility() != View.VISIBLE);
		assertEquals(View.INVISIBLE, count.getVisibility());
		assertEquals("902", noti.getString("id", ""));
	}

	/**
	 * Builds the request parameters for the given action on product 100 of store 7 and returns the
	 * answer text from Utils.uploadDate, which parseWishMessage then reads.
	 */
	private String wish(String action) {
		return Utils.uploadDate(null, Arrays.asList(new BasicNameValuePair("action", action),
				new BasicNameValuePair("stid", "7"), new BasicNameValuePair("proid", "100"),
				new BasicNameValuePair("clientkey", "static-data-test")));
	}

	@Test
	public void theWishAnswersCountIsKeptAndShownOnlyAboveZero() throws Exception {
		Activity act = Screens.start(StidActivity.class, null);
		SharedPreferences pref = act.getSharedPreferences("wishPref", 0);
		TextView count = new TextView(act);
		// After an add, the stored "wish" count is 1 and the badge shows "1". After the remove it
		// is 0 and the badge turns INVISIBLE, since it shows only above zero.
		StaticData.parseWishMessage(wish("addwishlist"), count, act);
		assertEquals(1, pref.getInt("wish", -1));
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("1", count.getText().toString());
		StaticData.parseWishMessage(wish("removewishlist"), count, act);
		assertEquals(0, pref.getInt("wish", -1));
		assertEquals(View.INVISIBLE, count.getVisibility());
	}
}
