/*
 * Shows the store's branches as markers on a Google map and draws a driving route from the user's
 * position to a chosen branch. onCreate builds the location request and client and attaches a
 * MapFragment if none is present. It then sends the branches request, whose JSON comes back in
 * branchesCallback. setBranchMap adds one marker per branch and saves its phone, fax and hours in
 * the "locdata" preferences. A click on a marker's info window opens a dialog that reads those
 * values back by marker title. The dialog's navigate button passes the user's location to
 * drawLine, which starts a directions task; handleGetDirectionsResult redraws the markers, adds
 * the route line and fits the camera to it.
 */
package com.talbenex.individual.views.activities;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Branches;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;
import com.talbenex.individual.utilities.location.GPSTracker;
import com.talbenex.individual.utilities.location.GetDirectionsAsyncTask;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Receives Play Services connection callbacks and location updates; onConnected asks for the
 * updates, and onStop removes them.
 */
public class LocationActivity extends ParActivity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener,LocationListener{
	private LocationRequest mlocReq;
	private LocationClient mlocClient;
	private LocationActivity myAct;
	private GPSTracker gps;
	Location location;
	ArrayList<Branches> branchs;
	public String locUrl = "https://www.storefront.example/api/services?action=branches&stid=" + StaticData.STORE_NUMBER;
	MapFragment smp; // for static map fragment.
	/**
	 * Set in onCreate and cleared in onStop or onDestroy; branchesCallback draws nothing while it
	 * is false, so a reply that arrives after the screen stops is ignored.
	 */
	private boolean is_running;
	GoogleMap map; // google map.
	MapFragment mapFragment; // google map fragment.
	/**
	 * Read by asyncLoc before it draws; no shown code sets it.
	 */
	protected boolean in_destroy;
	
	/**
	 * Handles the branches request; the reply is delivered to this activity's branchesCallback.
	 */
	AQuery aq = new AQuery(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_location);
		super.setTitle(getString(R.string.location));
		myAct = this;
		setLocationClient();
		gps = new GPSTracker(myAct);
		smp = (MapFragment) myAct.getFragmentManager().findFragmentById(
				R.id.mapview_mapfragment);
		FragmentTransaction transaction = myAct.getFragmentManager()
				.beginTransaction();
		is_running = true;
		// The fragment is replaced only when the layout slot has no attached map fragment, so one
		// the system already restored is reused.
		if (smp == null || !smp.isAdded()) {
			smp = MapFragment.newInstance();
			transaction.replace(R.id.mapview_mapfragment, smp).commit();
		}

		// If getMap returns null here, map stays null and branchesCallback stores the branches
		// without drawing them.
		map = smp.getMap();
		if (map != null) {
			map.setMyLocationEnabled(true);
			asyncBranches();
		} else {
			map = smp.getMap();
			asyncBranches();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		StaticData.viewPage(myAct, String.valueOf(StaticData.LOCATION_LIST_ID));
	}
	private void asyncLoc() {
		AQuery aq = new AQuery(myAct);
		aq.ajax(locUrl, JSONArray.class, new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				super.callback(url, object, status);
				CommonFaced faced = new CommonFaced();
				branchs = faced.getAllBranches(object.toString());
				if (map != null && !in_destroy) {
					reDrowMap(branchs);
				}
			}
		});

	}

	private void reDrowMap(ArrayList<Branches> branchs) {
		List<LatLng> points = new ArrayList<LatLng>();
		SharedPreferences pref = myAct.getSharedPreferences("branches",0);
		for (int x = 0; x < branchs.size(); x++) {
			pref.edit().putString(branchs.get(x).getName(),
					branchs.get(x).getPhone()).commit();
			LatLng latLng = new LatLng(branchs.get(x).getLat(), branchs.get(x)
					.getLang());
			map.addMarker(new MarkerOptions()
					.position(latLng)
					.title(branchs.get(x).getName())
					.snippet(branchs.get(x).getAddress()));
			map.setInfoWindowAdapter(infoWindow());
			map.setOnInfoWindowClickListener(onInfoClicked(branchs.get(x)));
			pref.edit().putString("phone", branchs.get(x).getPhone()).commit();
			pref.edit().putString("fax", branchs.get(x).getFax()).commit();
			pref.edit().putString("ophours", branchs.get(x).getOpHrs())
			.commit();
			points.add(new LatLng(branchs.get(x) .getLat(), branchs.get(x).getLang()));
		}
		zoomCameraToLine(points);
	}

	private void setLocationClient() {
		// Asks for high-accuracy fixes every 5000 ms, and accepts them as often as every 1000 ms.
		// onLocationChanged ignores them; the navigate button reads the last location only as a
		// fallback.
		mlocReq = LocationRequest.create();
		mlocReq.setFastestInterval(1000);
		mlocReq.setInterval(5000);
		mlocReq.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mlocClient = new LocationClient(myAct, this, this);
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Updates are requested only once the client reports a live connection, which connect() in
		// onStart sets up.
		if (mlocClient.isConnected()) {
			mlocClient
					.requestLocationUpdates(mlocReq, this);
		}

	}

	@Override
	public void onDisconnected() {

	}

	@Override
	public void onStart() {
		super.onStart();
		mlocClient.connect();
	}

	@Override
	public void onStop() {
		// Updates are removed and the client disconnected only when it is connected; if it never
		// connected, is_running also stays true here.
		if (mlocClient.isConnected()) {
			is_running = false;
			mlocClient
					.removeLocationUpdates(this);
			mlocClient.disconnect();
		}
		super.onStop();
	}

	/**
	 * Starts an asynchronous directions request from the given start
	 * latitude/longitude to the given destination latitude/longitude.<br>
	 * <b>mode:</b> Mode of travelling (e.g. driving)
	 * 
	 * */
	public void findDirections(double fromPositionDoubleLat,
			double fromPositionDoubleLong, double toPositionDoubleLat,
			double toPositionDoubleLong, String mode) {
		// These key names form the request handed to GetDirectionsAsyncTask, so they must match
		// the names it reads.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_current_lat", String.valueOf(fromPositionDoubleLat));
		map.put("user_current_long", String.valueOf(fromPositionDoubleLong));
		map.put("destination_lat", String.valueOf(toPositionDoubleLat));
		map.put("destination_long", String.valueOf(toPositionDoubleLong));
		map.put("directions_mode", mode);

		GetDirectionsAsyncTask asyncTask = new GetDirectionsAsyncTask(this, map);
		asyncTask.execute();
	}

	/**
	 * We have to build a lat-long bounding box to properly center the map based
	 * on our route[src-dst] plot the points
	 * 
	 * @param points the points the camera has to show
	 */
	private void zoomCameraToLine(List<LatLng> points) {
		// a bounding box can't be built without any point
		if (points.isEmpty()) {
			return;
		}
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (LatLng item : points) {
			b.include(item);
		}

		// The 100 is padding in pixels, so markers or route ends at the edge of the box are not
		// drawn on the screen border.
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
	}
	
	public void handleGetDirectionsResult(ArrayList<LatLng> directionPoints) {
		// clear() also removes every branch marker, so setBranchMap adds them back from the stored
		// branch list before the route is drawn.
		map.clear();
		setBranchMap(branchs);
		PolylineOptions rectLine = new PolylineOptions().width(8).color(
				Color.RED);

		for (int i = 0; i < directionPoints.size(); i++) {
			rectLine.add(directionPoints.get(i));
		}
		map.addPolyline(rectLine);
		
		//zooming camera
		zoomCameraToLine(directionPoints);
	}
	
	public void asyncBranches(){
		String url = "https://www.storefront.example/api/services?action=branches&stid="
				+ StaticData.STORE_NUMBER;
		// AQuery calls back the method with this name and the signature (String, JSONArray,
		// AjaxStatus); if branchesCallback is renamed, this string must change with it.
		aq.ajax(url, JSONArray.class, this, "branchesCallback");
	}

	public void branchesCallback(String url, JSONArray json, AjaxStatus status) {
		// A null array means the request failed or could not be parsed. Nothing is drawn then, and
		// branchs keeps its last value.
		if (json!=null) {
			CommonFaced faced = new CommonFaced();
			branchs = faced.getAllBranches(json.toString());
			// The branch list is stored even when it is not drawn, so handleGetDirectionsResult
			// can later add its markers again.
			if (!is_running || map==null) {
				return;
			} else {
				setBranchMap(branchs);	
				List<LatLng> points = new ArrayList<LatLng>();
				for (int i = 0; i < branchs.size(); i++) {
					points.add(new LatLng(branchs.get(i) .getLat(), branchs.get(i).getLang()));
				}
				zoomCameraToLine(points);
	
			}
			
		}
	}

	/**
	 * Saves each branch under keys derived from its name; for a branch named Central: "Central"
	 * and "phoneCentral" hold the phone, and "ophoursCentral" and "faxCentral" hold the hours and
	 * fax. Two branches with the same name overwrite each other's values.
	 */
	private void setBranchMap(ArrayList<Branches> branchs) {
		SharedPreferences pref = myAct.getSharedPreferences("locdata", 0);
		for (int x = 0; x < branchs.size(); x++) {
			pref.edit().putString(branchs.get(x).getName(),
					branchs.get(x).getPhone()).commit();
			LatLng latLng = new LatLng(branchs.get(x).getLat(), branchs.get(x)
					.getLang());
			map.addMarker(new MarkerOptions()
					.position(latLng)
					.title(branchs.get(x).getName())
					.snippet(branchs.get(x).getAddress()));
			// The adapter and click listener are reset on every pass, so the last ones set apply
			// to every marker. The listener uses only the clicked marker, so the branch it is
			// given has no effect.
			map.setInfoWindowAdapter(infoWindow());
			map.setOnInfoWindowClickListener(onInfoClicked(branchs.get(x)));
			pref.edit().putString("phone" + branchs.get(x).getName(), branchs.get(x).getPhone()).commit();
			pref.edit().putString("ophours" + branchs.get(x).getName(), branchs.get(x).getOpHrs()).commit();
			pref.edit().putString("fax" + branchs.get(x).getName(), branchs.get(x).getFax()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		is_running = false;
		if (!myAct.isFinishing()) {
			FragmentTransaction ft = myAct.getFragmentManager()
					.beginTransaction();
			ft.remove(smp);
			// the state is saved by now (a rotation): the removal need not be kept in it
			ft.commitAllowingStateLoss();
		}
	}

	private GoogleMap.InfoWindowAdapter infoWindow() {
		GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

			@Override
			// Hijack this method and return null to set your own view in
			// getInfoContents instead
			public View getInfoWindow(Marker marker) {
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				// Fills the info window with the marker's title (the branch name) and snippet (its
				// address).
				View view = myAct.getLayoutInflater().inflate(
						R.layout.location_info_window, null);
				TextView txtTitle = (TextView) view.findViewById(R.id.loaction_txt_title);
				txtTitle.setText(marker.getTitle());

				TextView txtAddress = (TextView) view
						.findViewById(R.id.loaction_txt_address);
				txtAddress.setText(marker.getSnippet());
				return view;

			}
		};
		return infoWindowAdapter;
	}

	private GoogleMap.OnInfoWindowClickListener onInfoClicked(
			final Branches branches) {
		GoogleMap.OnInfoWindowClickListener windowClickListener = new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				openLocationDialog(marker);
			}
		};
		return windowClickListener;
	}

	private void openLocationDialog(final Marker marker) {

		// Reads the branch's phone, fax and hours back from the preference keys that setBranchMap
		// wrote, using the marker title as the branch name.
		final SharedPreferences pref = myAct.getSharedPreferences("locdata",0);
		final Dialog dialog = new Dialog(myAct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_location);
		TextView txtTitle = (TextView) dialog.findViewById(R.id.locationDialog_txt_title);
		TextView txtPhone = (TextView) dialog.findViewById(R.id.locationDialog_txt_phone);
		TextView txtFax = (TextView) dialog.findViewById(R.id.locationDialog_txt_fax);
		TextView txtOpening = (TextView) dialog.findViewById(R.id.locationDialog_txt_opening);
		Button btnCallBranch = (Button) dialog.findViewById(R.id.locationDialog_btn_callBranch);
		Button btnNavget = (Button) dialog.findViewById(R.id.locationDialog_btn_navigate);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		myAct.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		// Each of the two buttons gets half the screen width less 50 pixels; on a 1080-pixel-wide
		// screen each is 490 pixels wide.
		int targetRes = width/2 - 50;
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnCallBranch.getLayoutParams().width = targetRes;
		btnNavget.getLayoutParams().width = targetRes;
		
		txtTitle.setText(marker.getTitle());
		// Missing keys give empty strings, so the dialog shows blank fields rather than failing.
		String ph=pref.getString("phone" + marker.getTitle(), "");
		String fx=pref.getString("fax" + marker.getTitle(), "");
		String opening=pref.getString("ophours" + marker.getTitle(), "");
		txtPhone.setText(ph);
		txtFax.setText(fx);
		txtOpening.setText(opening);
		btnCallBranch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The key here is the bare branch name, which setBranchMap also maps to the phone
				// number.
				String phone = pref.getString(marker.getTitle(),"");
				Utils.callPhone(myAct, phone);
			}
		});
		btnNavget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// GPSTracker's location is tried first. If that call throws, the location client's
				// last known fix is used instead. That fix is null when none is available, and a
				// toast is shown.
				if (gps.canGetLocation()) {
					try {
						drawLine(gps.getLocation(), marker);
					} catch (Exception e) {
						location = mlocClient.getLastLocation();
						if (location != null) {
							drawLine(location, marker);
						} else {
							Toast.makeText(myAct,
									getString(R.string.cant_get_loc),
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// can't get location
					// GPS or Network is not enabled
					// Ask user to enable GPS/network in settings
					gps.showSettingsAlert();
				}
			}
		});
		dialog.show();

	}

	protected void drawLine(final Location location, Marker marker) {
		// Centres the map on the user at zoom level 10 and animates to zoom level 13 over 1000 ms.
		// The route request then runs in "driving" mode.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()),
				10.0f));
		// Zoom in, animating the camera.
		map.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);
		findDirections(location.getLatitude(), location.getLongitude(), marker
				.getPosition().latitude, marker.getPosition().longitude,
				"driving");

	}
}
