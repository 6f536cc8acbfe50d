/*
 * Builds the home screen: a custom action bar with a notification button and count, three buttons
 * that call StaticData for Twitter, Facebook and email, and a grid whose items open the activity
 * class of the matching tab held by App. Before the grid is built, onCreate loads settings,
 * contact and phone data through StaticData. If the launch intent carries a push payload, it opens
 * the product, service or offer details screen on top of the home screen. Back presses go through
 * an exit prompt, and destroying the task's root activity trims the AQuery cache.
 */
package com.talbenex.individual;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.talbenex.individual.models.TabModel;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;
import com.talbenex.individual.views.OffersDetailsActivity;
import com.talbenex.individual.views.ProductsDetailsActivity;
import com.talbenex.individual.views.ServiceDetailsActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity implements View.OnClickListener{

	private ListAdapter gridAdapter;
	private GridView gridview;
	/**
	 * Static, so one list is shared by every instance and reachable from other classes without a
	 * reference to this activity.
	 */
	public static ArrayList<TabModel> stackFrag = new ArrayList<TabModel>();
	public static ProgressBar bar;
	public static AQuery aq;
	public Activity act;
	
	Button btnTwitter;
    Button btnFace;
    Button btnEmail;
    int displayWidth;
    int displayHeight;
	/**
	 * A fixed 60-pixel allowance, not a measured status bar height.
	 */
	int statusbar_height = 60;
	int required_height;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous notification listener in setMyActionBar can pass this activity to
		// StaticData.
		act=this;
		// The custom action bar is installed before the content view is set.
		setMyActionBar();
		setContentView(R.layout.activity_home);
        btnTwitter = (Button) findViewById(R.id.slid_btn_twitter);
        btnFace = (Button) findViewById(R.id.slid_btn_face);
        btnEmail = (Button) findViewById(R.id.slid_btn_email);
        btnTwitter.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
        /*********************  Dimentions  ****************************************/
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        // For example, a 1080x1920 screen gives 1920 - 60 = 1860 pixels.
        required_height = displayHeight - statusbar_height;
		StaticData.loadSettings(this);
		StaticData.loadContact(this);
		StaticData.loadPhone(this);
		// Calls the private no-argument overload below, not Activity.findViewById(int); it wires
		// the grid.
		findViewById();
		// Runs last, so any details screen it starts opens on top of a fully built home screen.
		checkForNotification();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	private void checkForNotification() {
		/*************** NOTIFICATION ********************/
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A normal launch may have no extras at all, and then no notification handling happens.
		if (extras != null) {
			// The payload arrives as a JSON string; a missing key means this was not a push
			// launch.
			String jsonData = extras.getString("com.parse.Data");
			if (jsonData != null) {
				try {
					JSONObject jsonObject = new JSONObject(jsonData);
					// getString throws JSONException when "action" or "objectId" is absent; it is
					// caught below and nothing opens.
					String action = jsonObject.getString("action");
					String id = jsonObject.getString("objectId");
					// Matching ignores case, and an action other than the three below opens
					// nothing. Only products use the "pro_det_id" key plus FLAG 9; services and
					// offers use "id".
					if (action.equalsIgnoreCase("product")) {
						Intent i = new Intent(this,ProductsDetailsActivity.class);
						i.putExtra(StaticData.FLAG, 9);
						i.putExtra("pro_det_id", Long.parseLong(id));
						startActivity(i);
					} else if (action.equalsIgnoreCase("service")) {
						Intent i = new Intent(this,ServiceDetailsActivity.class);
						i.putExtra("id", Long.parseLong(id));
						startActivity(i);
					} else if (action.equalsIgnoreCase("offer")) {
						Intent i = new Intent(this,OffersDetailsActivity.class);
						i.putExtra("id", Long.parseLong(id));
						startActivity(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Replaces the default finish with the prompt from Utils.
		Utils.showExitCaution(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only when this activity is the root of its task; cleanCacheAsync trims the cache once it
		// passes 2,000,000 bytes, bringing it down to 1,000,000.
		if (isTaskRoot()) {
			long triggerSize = 1000000 * 2, targetSize = 1000000;
			// triggerSize in bytes
			AQUtility.cleanCacheAsync(this, triggerSize, targetSize);
		}
	}

	private void setMyActionBar() {
		
		// Inflated without a parent, because the action bar attaches the view itself through
		// setCustomView.
		View barview = getLayoutInflater().inflate(R.layout.layout_home_actionbar, null);
		TextView txtNotiNum = ((TextView) barview.findViewById(R.id.actionbar_txt_noti));
		Button btnNoti = (Button)barview.findViewById(R.id.actionbar_Btn_noti);
		btnNoti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StaticData.openNotification(act);
			}
		});
				
		/************** Getting Notification count ***********************/
		StaticData.getNotifNum(this,txtNotiNum);
		StaticData.workNotifNum(this, txtNotiNum);	
		
		ActionBar actionBar = getActionBar();
		// Hiding the icon and title leaves the custom view as the bar's only content.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(barview);
	}

	public String str(int i) {
		return getResources().getString(i);
	}
	

	private void findViewById() {
		// Final so the anonymous listener can read the tab list when an item is clicked.
		final App app = ((App) getApplication());
		gridview = (GridView) findViewById(R.id.hm_gridview);
		gridAdapter = new HomeGridAdapter(this);
		gridview.setAdapter(gridAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				// The grid position indexes app.getTabs(). Only the runtime class of the stored
				// ParActivity is used, so Android starts a new instance of it, and "frpos" tells
				// it which tab was tapped.
				Intent i =new Intent(HomeActivity.this, getActivity(pos).getClass());
				i.putExtra("frpos", pos);
				startActivity(i);
			}
			
			private ParActivity getActivity(int pos){
				return app.getTabs().get(pos).getParActivity();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The three ids match the buttons registered in onCreate; any other view is ignored.
		switch (v.getId()) {
		case R.id.slid_btn_twitter:
			StaticData.likeTwitter(this);
			break;
			case R.id.slid_btn_face:
				StaticData.likeFaceBook(this);
				break;
			case R.id.slid_btn_email:
				StaticData.sendEmail(this);
				break;
		}
		
	}
	
}
