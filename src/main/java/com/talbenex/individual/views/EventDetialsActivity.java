/*
 * Shows the details of one event: its title, an HTML description, from and to dates, its status,
 * and a swipeable image gallery with a dot indicator. Loading happens in two chained requests.
 * work fetches the event details for the id from the intent. Once renderEvent has parsed them into
 * eventObject, it starts workEventImages for that event's id. The image callback relies on
 * renderEvent having set eventObject first, because it uses the event's main image and id to build
 * the pager.
 */
package com.talbenex.individual.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.DetailPagerAdapter;
import com.talbenex.individual.models.EventObject;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;

public class EventDetialsActivity extends MyActivity  {
	EditText etQuestion;
	LinearLayout linDetails;
	TextView wbDesc;
	TextView txtStatus,txtFrom,txtTo;
	Button btnDetails;
	TextView txtCost;

	private EventObject eventObject;
	private ViewPager viewpager;
	private CirclePageIndicator mIndicator;


	/**
	 * Event id from the launching intent's long extra "id"; getLong gives 0 when it is absent.
	 */
	private long id;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_details);
		init();
	}

	private void init(){
		id=getIntent().getExtras().getLong("id");
		 wbDesc=(TextView)findViewById(R.id.det_txt_eventDesc);
		txtStatus=(TextView)findViewById(R.id.det_txt_status);
		txtFrom=(TextView)findViewById(R.id.det_txt_from);
		txtTo=(TextView)findViewById(R.id.det_txt_to);
		btnDetails=(Button)findViewById(R.id.det_btn_details);
		linDetails=(LinearLayout)findViewById(R.id.det_lin_details);
		
		viewpager = (ViewPager) findViewById(R.id.events_detail_viewpager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.events_detail_indicator);
		
		bar=(DotsProgressBar)findViewById(R.id.view_activity_progress);
		
		wbDesc.setBackgroundColor(Color.TRANSPARENT);

		work(id);
	}
	

	public void work(long id) {
		String url = "http://www.storeapi.example/mobile/services?action=evdetails&stid="+StaticData.STORE_NUMBER+"&key="+StaticData.KEY_VALUE+"&eventid="+id;
		// renderEvent is looked up by name as the callback, so its name and signature must stay as
		// they are.
		aq.progress(bar).ajax(url, JSONArray.class, this,"renderEvent");

	}

	public void renderEvent(String url, JSONArray json, AjaxStatus status) {

		if (json != null) {
			// successful ajax call
			CommonFaced commonFaced=new CommonFaced();
			eventObject=commonFaced.parseEventDetails(json.toString());
			// The gallery request starts before the text fields are filled. Its callback reads
			// eventObject, which has already been assigned at this point.
			workEventImages(eventObject.getId());
			super.setTitle(eventObject.getTitle());
			// HtmlTagHandler receives the tags that Html.fromHtml does not handle itself. No image
			// getter is given, so images inside the description are not fetched.
			wbDesc.setText(Html.fromHtml(eventObject.getDescriotion(),null, new HtmlTagHandler()));
			txtFrom.setText(eventObject.getFrom());
			txtTo.setText(eventObject.getTo());
			txtStatus.setText(eventObject.getStatus());
			
		}

	}
	
	
	private void workEventImages(long ev_id){
		String url="http://www.storeapi.example/mobile/services?"+StaticData.ACTION+"="+"eventimages"+"&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER+"&evid="+ev_id;
		aq.progress(bar).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {
				super.callback(url, json, status);

				if(json!=null){
					CommonFaced cf=new CommonFaced();
					// Passes the event's main image together with the gallery JSON to build the
					// list of URLs for the pager.
					ArrayList<String> images=cf.getProductImages(json.toString(),eventObject.getImage());

					DetailPagerAdapter imagePagerAdaptor = new DetailPagerAdapter(EventDetialsActivity.this, eventObject.getId() );
					imagePagerAdaptor.setImages(images);
					viewpager.setAdapter(imagePagerAdaptor);
					// The indicator is bound after the adapter is set, so it can show one dot per
					// page.
					mIndicator.setViewPager(viewpager);
				}
			}
			
		});
	}

	
}
