/*
 * Loads the store's events as a JSON array and lists them, opening a detail screen for the tapped
 * event. onCreate binds the list and the inherited progress view, logs a page view and then calls
 * work(). The AQuery request in work() calls renderEvents back by name when it completes.
 * renderEvents parses the array into EventObject models, hands them to the inner EventAdapter and
 * wires row clicks to EventDetialsActivity, passing the event id.
 */
package com.talbenex.individual.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.models.EventObject;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.EventDetialsActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class EventsActivity extends ParActivity {

	/**
	 * The activity itself, used as the Context inside the anonymous click listener and the
	 * adapter.
	 */
	private EventsActivity myAct;
	ListView listEvents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_event_list);
		super.setTitle(getString(R.string.events));
		myAct = this;
		StaticData.viewPage(myAct, String.valueOf(StaticData.EVENT_LIST_ID));
		listEvents = (ListView) findViewById(R.id.event_list);
		// Must be bound before work() runs, because work() hands it to AQuery to show while the
		// request is running.
		progress = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}

	public void work() {
		// AQuery finds renderEvents on this object by name, so that method has to stay public with
		// the (String, JSONArray, AjaxStatus) signature.
		aq.progress(progress).ajax(EventObject.URL_EVENTS, JSONArray.class, this, "renderEvents");
	}

	public void renderEvents(String url, JSONArray json, AjaxStatus status) {
		// json is null when the request or parsing fails; in that case no adapter is set and the
		// list keeps what it showed before.
		if (json != null) {
			// Final so the click listener can capture it; the listener indexes the same list the
			// adapter shows, so tapping row 3 opens the event at index 3.
			final ArrayList<EventObject> eventObjects = (ArrayList<EventObject>) CommonFaced
					.parseEvents(json.toString());
			EventAdapter adapter = new EventAdapter(myAct, eventObjects);
			listEvents.setAdapter(adapter);
			listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					Intent intent = new Intent(myAct, EventDetialsActivity.class);
					intent.putExtra("id", eventObjects.get(position).getId());
					myAct.startActivity(intent);

				}
			});
		}
	}

	class EventAdapter extends BaseAdapter {

		private Activity activity;
		private ArrayList<EventObject> events;

		public EventAdapter(Activity activity, ArrayList<EventObject> events) {
			this.activity = activity;
			this.events = events;
		}

		@Override
		public int getCount() {
			return events.size();
		}

		@Override
		public Object getItem(int position) {
			return events.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the event's own id rather than the position, so the id argument that
			// ListView passes to click callbacks is the event id.
			return events.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			EventObject event = events.get(position);
			// A recycled row already carries its ViewHolder in its tag, so the view lookups run
			// only when a new row is inflated.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.row_lv_event, null, false);
				ViewHolder h = new ViewHolder();
				h.txtTitle = (TextView) row.findViewById(R.id.eventItem_txt_title);
				h.txtdesc = (TextView) row.findViewById(R.id.eventItem_txt_desc);
				h.txtStatus = (TextView) row.findViewById(R.id.eventItem_txt_status);
				h.txtFrom = (TextView) row.findViewById(R.id.proItem_txt_from);
				h.txtTo = (TextView) row.findViewById(R.id.eventItem_txt_to);

				h.imgbar = (ProgressBar) row.findViewById(R.id.view_item_progress);
				h.ivEventImage = (ImageView) row.findViewById(R.id.item_iv_image);
				row.setTag(h);
			}
			ViewHolder holder = (ViewHolder) row.getTag();

			holder.txtTitle.setText(event.getTitle());
			holder.txtdesc.setText(event.getDescriotion());
			holder.txtStatus.setText(event.getStatus());
			holder.txtFrom.setText(event.getFrom());
			holder.txtTo.setText(event.getTo());

			// Requested for every bind, new or recycled, with the row's own progress bar and image
			// view.
			App.loadImg(activity, event.getImage(), holder.imgbar, holder.ivEventImage);

			return row;
		}

	}

	/**
	 * Caches one event row's child views so that getView does not search the layout again on each
	 * bind.
	 */
	class ViewHolder {
		public TextView txtTitle;
		public TextView txtdesc;
		public ImageView ivEventImage;
		public TextView txtStatus;
		public TextView txtFrom;
		public TextView txtTo;
		public ProgressBar imgbar;
	}

}
