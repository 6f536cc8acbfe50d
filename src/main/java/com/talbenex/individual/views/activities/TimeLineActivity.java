/*
 * Loads timeline posts as JSON from TimelineObject.TIMELINE_URL and lists them. onCreate prepares
 * the list and progress view, work() sends the request, and renderPostes parses the reply and sets
 * the adapter.
 */
package com.talbenex.individual.views.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.TimelineListAdaptor;
import com.talbenex.individual.models.TimelineObject;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class TimeLineActivity extends ParActivity {
	private TimeLineActivity myAct;
	ListView listPostes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_event_list);
		super.setTitle(getString(R.string.list_timeLine));
		myAct = this;
		listPostes = (ListView) findViewById(R.id.event_list);
		listPostes.setDividerHeight(15);
		progress=(DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}
	
	@Override
	public void onResume(){
	super.onResume();
	// Records a view with a literal page id, where the other screens take theirs from StaticData
	// constants.
	StaticData.viewPage(myAct, String.valueOf(20));
	}
	
	public void work(){
		// AQuery calls renderPostes by name, so that method's name and its (String, JSONArray,
		// AjaxStatus) signature must stay as they are.
		aq.progress(progress).ajax(TimelineObject.TIMELINE_URL, JSONArray.class, this, "renderPostes");
	}
	
	public void renderPostes(String url,JSONArray json,AjaxStatus status){
		// A null reply leaves the list without an adapter, so a failed request shows an empty
		// list.
		if(json!=null){
			ArrayList<TimelineObject> timelineObjects = (ArrayList<TimelineObject>) CommonFaced.parseTimeline(json.toString());
			TimelineListAdaptor	adapter=new TimelineListAdaptor(timelineObjects, myAct);
			listPostes.setAdapter(adapter);
		}
	}

}
