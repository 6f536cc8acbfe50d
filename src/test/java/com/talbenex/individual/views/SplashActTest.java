/*
 * Checks the splash screen's outcomes. Online, it registers the device, stores "Added" in the
 * registration preferences, and after its delay opens the store-key screen and finishes. Stopped
 * before that delay, it starts nothing. Offline, it shows the no-network alert, whose button leads
 * to offline contact details that dial the hotline. The last test runs the background task
 * directly to show that any reply other than "Added" leaves the stored flag empty.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.StidActivity;
import com.talbenex.individual.utilities.DoInBackground;
import com.talbenex.individual.utilities.StaticData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

	/**
	 * Reads the registration flag, with an empty string as the default for a device that has not
	 * registered. The last test compares against that default.
	 */
	private String registered() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(StaticData.REGISTER_ACTION, 0)
				.getString(StaticData.REG_DEVICE_KEY, "");
	}

	@Test
	public void registersTheDeviceOnceAndOpensTheStoreKeyScreen() throws Exception {
		SplashAct splash = Screens.start(SplashAct.class, null);
		Screens.waitFor(() -> registered().equals("Added"));
		// Moves the main looper's clock forward five seconds, so the splash delay runs out without
		// any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(StidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashBeforeItsDelayOpensNothing() throws Exception {
		ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
		// Pausing and stopping the activity before the clock moves checks that leaving the screen
		// before the delay runs out starts no activity.
		splash.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void offlineOpensTheOfflineContactDetailsWhoseNumbersDial() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means the screen sees no connection, so it shows the no_net alert
		// instead of registering.
		shadowOf(manager).setActiveNetworkInfo(null);
		SplashAct splash = Screens.start(SplashAct.class, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(splash.getString(R.string.no_net), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		OfflineActivity offline = Screens.follow(splash);
		assertTrue(Screens.text(offline).contains(offline.getString(R.string.offline_email)));
		offline.findViewById(R.id.offline_txt_hotline).performClick();
		Intent dial = shadowOf(offline).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + offline.getString(R.string.offline_hotline), dial.getDataString());
	}

	@Test
	public void keepsTheRegistrationOnlyWhenTheStoreAnswersAdded() throws Exception {
		SplashAct splash = Screens.start(SplashAct.class, null);
		Screens.waitFor(() -> registered().equals("Added"));
		// Clears the preferences after the first registration, so any "Added" found later could
		// only come from the task below.
		splash.getSharedPreferences(StaticData.REGISTER_ACTION, 0).edit().clear().commit();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(StaticData.ACTION, "no-such-action"));
		// Sends an unknown action, so the store's answer is not "Added". get() waits for the
		// task's result, and the idle() that follows runs whatever the task posted to the main
		// looper.
		new DoInBackground(splash, params, StaticData.ACTION_SPLASH_REGISTER).execute().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", registered());
	}
}
