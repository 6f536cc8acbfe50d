/*
 * Loads the store's videos as JSON into a grid. Tapping a video opens its YouTube embed page
 * through an ACTION_VIEW intent, in whatever app handles the link. work() sends the request, and
 * renderVideos builds the adapter and the click handler from the reply. Unlike the other list
 * screens, this one records its page view once in onCreate instead of on every resume.
 */
package com.talbenex.individual.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.VideoAdapter;
import com.talbenex.individual.models.VideoIObject;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class VideoActivity extends ParActivity{
	private VideoActivity myAct;
	GridView lvVideos;
	 VideoAdapter adapter;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_videos);
		super.setTitle(getString(R.string.list_Videos));
		myAct = this;
		StaticData.viewPage(myAct, String.valueOf(StaticData.VIDEOS_LIST_ID));
		lvVideos = (GridView)findViewById(R.id.videowFragment_list);
		progress=(DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}
	
	public void work(){
		// The query parameter names come from StaticData.ACTION and StaticData.STORE_ID, so this
		// URL changes if those constants do.
		String url="https://www.storefront.example/api/services?"+StaticData.ACTION+"=videos&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		// AQuery calls renderVideos by name with (String, JSONArray, AjaxStatus), so renaming that
		// method breaks the callback.
		aq.progress(progress).ajax(url, JSONArray.class, this, "renderVideos");
	}
	
	public void renderVideos(String url,JSONArray json,AjaxStatus status){
		if(json!=null){
			CommonFaced commonFaced = new CommonFaced();
			// Declared final so the click listener can read the same list that backs the adapter,
			// so a grid position matches its index here.
			final ArrayList<VideoIObject> videos = commonFaced.getAllVideos(json.toString());
			adapter=new VideoAdapter(videos, myAct);
			lvVideos.setAdapter(adapter);
			lvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The video id is taken from the item's stored link and put into the embed
					// URL, which adds the query string "?autoplay=1&vq=small".
					String url = "https://www.youtube.com/embed/"
							+ Utils.extractYoutubeId(videos.get(position).getLink())
							+ "?autoplay=1&vq=small";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});
			
		}
	}
	

}
