/*
 * Fetches a route from a directions web service on a background thread and hands the step points
 * to LocationActivity on the main thread. The coordinates and travel mode come from the map passed
 * in.
 */
package com.talbenex.individual.utilities.location;

import android.os.AsyncTask;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.google.android.gms.maps.model.LatLng;
import com.talbenex.individual.views.activities.LocationActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDirectionsAsyncTask extends AsyncTask<Void, Void, ArrayList<LatLng>> {

	private LocationActivity activity;
	private Map<String, String> map;

	public GetDirectionsAsyncTask(LocationActivity activity, Map<String, String> map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	protected ArrayList<LatLng> doInBackground(Void... params) {
		// Values are joined in without encoding, and a missing key puts the text null into the
		// query.
		String url = "http://maps.googleapis.com/maps/api/directions/json?origin="
				+ map.get("user_current_lat") + "," + map.get("user_current_long")
				+ "&destination=" + map.get("destination_lat") + "," + map.get("destination_long")
				+ "&sensor=false&units=metric&mode=" + map.get("directions_mode");
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
		cb.url(url).type(JSONObject.class);
		// sync blocks until the reply arrives, which is why it runs inside doInBackground.
		new AQuery(activity).sync(cb);

		ArrayList<LatLng> points = new ArrayList<LatLng>();
		try {
			JSONArray steps = cb.getResult().getJSONArray("routes").getJSONObject(0)
					.getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
			// Each step adds its start and then its end, so three steps give six points in travel
			// order.
			for (int i = 0; i < steps.length(); i++) {
				points.add(latLng(steps.getJSONObject(i).getJSONObject("start_location")));
				points.add(latLng(steps.getJSONObject(i).getJSONObject("end_location")));
			}
		} catch (Exception e) {
			// On a failed request or an unexpected reply, the points read so far are returned,
			// which may be none.
			e.printStackTrace();
		}
		return points;
	}

	private LatLng latLng(JSONObject location) throws JSONException {
		return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
	}

	@Override
	protected void onPostExecute(ArrayList<LatLng> points) {
		activity.handleGetDirectionsResult(points);
	}

}
