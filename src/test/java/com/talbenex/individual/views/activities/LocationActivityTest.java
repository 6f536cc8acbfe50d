/*
 * Tests the branch map on tab 4. The setup gets the shadow location manager, opens the tab and
 * waits for two branch markers. open() clicks a marker's info window and returns the dialog it
 * raised. The main test checks each branch dialog and its call button, then checks that navigate
 * with a known GPS fix draws one route from the device without adding markers. Another test
 * rebuilds the screen and expects both markers again. The last disables both providers and expects
 * the settings prompt and no route.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

	private LocationActivity location;
	private GoogleMap map;
	private ShadowLocationManager gps;

	@Before
	public void openTheMap() throws Exception {
		StaticData.STORE_NUMBER = "7";
		// Kept as a field so a test can enable providers and set a last known location before
		// pressing navigate.
		gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		location = Screens.tab(4);
		map = ((MapFragment) location.getFragmentManager().findFragmentById(R.id.mapview_mapfragment)).getMap();
		Screens.waitFor(() -> map.getMarkers().size() == 2);
	}

	private Dialog open(int branch) {
		// Index 0 is Downtown and index 1 is Riverside, as the titles asserted in the first test
		// show.
		map.performInfoWindowClick(map.getMarkers().get(branch));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void branchesAreMarkersWhoseDialogCallsAndNavigatesFromTheDevice() throws Exception {
		assertEquals("Downtown", map.getMarkers().get(0).getTitle());
		assertEquals("Riverside", map.getMarkers().get(1).getTitle());
		Dialog dialog = open(1);
		String shown = Screens.text(dialog.getWindow().getDecorView());
		for (String s : new String[] { "Riverside", "+20 2 3456 7890", "9:00 - 21:00" })
			assertTrue(s, shown.contains(s));
		// Opening Downtown makes its dialog the latest one, but dialog still refers to
		// Riverside's, so the call below must dial Riverside's number.
		String downtown = Screens.text(open(0).getWindow().getDecorView());
		for (String s : new String[] { "Downtown", "+20 2 2345 6789", "+20 2 2345 6790", "8:00 - 22:00" })
			assertTrue(s, downtown.contains(s));
		dialog.findViewById(R.id.locationDialog_btn_callBranch).performClick();
		Intent call = shadowOf(location).getNextStartedActivity();
		// Expects ACTION_CALL rather than ACTION_DIAL, so the branch button places the call
		// directly.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+20 2 3456 7890", call.getDataString());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.05);
		here.setLongitude(31.25);
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The device's fix, 30.05 and 31.25, must become the first point of the route.
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		dialog.findViewById(R.id.locationDialog_btn_navigate).performClick();
		Screens.waitFor(() -> map.getPolylines().size() == 1);
		List<LatLng> route = map.getPolylines().get(0).getPoints();
		assertEquals(30.05, route.get(0).latitude, 1e-6);
		assertEquals(31.25, route.get(0).longitude, 1e-6);
		// Both ends are compared within 1e-6 degrees. The route starts at the device's fix and
		// must end at 30.0131 and 31.2089 for the Riverside branch.
		assertEquals(30.0131, route.get(route.size() - 1).latitude, 1e-6);
		assertEquals(31.2089, route.get(route.size() - 1).longitude, 1e-6);
		// Drawing the route must leave the marker count at two.
		assertEquals(2, map.getMarkers().size());
	}

	@Test
	public void turningTheScreenShowsTheBranchesAgain() throws Exception {
		// recreate() destroys the activity and builds it again, so the new map must get its two
		// markers again.
		LocationActivity turned = Robolectric.buildActivity(LocationActivity.class).setup().recreate().get();
		GoogleMap again = ((MapFragment) turned.getFragmentManager().findFragmentById(R.id.mapview_mapfragment)).getMap();
		Screens.waitFor(() -> again.getMarkers().size() == 2);
	}

	@Test
	public void navigatingWithoutLocationAsksToTurnItOn() throws Exception {
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With both GPS and network disabled there is no source for a location, so navigate must
		// show the settings prompt instead of drawing a route.
		gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		open(1).findViewById(R.id.locationDialog_btn_navigate).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(alert).getMessage().toString());
		assertTrue(map.getPolylines().isEmpty());
	}
}
