/*
 * Base activity that replaces the action bar with an inflated custom view. The view holds a back
 * button, a title and a notification button with a count. The title view is only looked up in
 * onCreate, so setTitle works only after that. When the task's root activity is destroyed, the
 * AQuery file cache is trimmed.
 */
package com.talbenex.individual.utilities;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;

public class MyActivity extends Activity {

	/* variables */
	public MyActivity act;

	/* Views */
	private TextView txtNotiNum, txtTitle;
	private ImageButton btnBack;
	public Button btnNoti;
	public DotsProgressBar bar;
	public AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the soft keyboard hidden when the window opens. Here this is set, and AQuery
		// created, before super.onCreate runs.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		aq = new AQuery(this);
		super.onCreate(savedInstanceState);

		LayoutInflater mInflater = getLayoutInflater();

		View barview = mInflater.inflate(R.layout.layout_activity_actionbar,
				null);

		txtNotiNum = (TextView) barview.findViewById(R.id.actionbar_txt_noti);
		txtTitle = (TextView) barview.findViewById(R.id.actionbar_txt_title);
		btnBack = (ImageButton) barview.findViewById(R.id.actionbar_btn_back);
		btnNoti = (Button) barview.findViewById(R.id.actionbar_Btn_noti);
		act = this;

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		btnNoti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StaticData.openNotification(act);

			}
		});
		// Both StaticData helpers receive this activity and the same count view used for the
		// notification number.
		StaticData.getNotifNum(this, txtNotiNum);
		StaticData.workNotifNum(this, txtNotiNum);
		ActionBar ab = getActionBar();
		// This needs a theme that provides an action bar. The home icon and default title are
		// turned off so that only the custom bar shows.
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(barview);

	}

	/**
	 * A String argument selects this overload over Activity.setTitle(CharSequence), so the text
	 * goes to the custom bar's title.
	 */
	public void setTitle(String title) {
		txtTitle.setText(title);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the task root trims the cache, so leaving an inner screen keeps cached files for
		// the rest of the task. Trimming starts past 2,000,000 bytes and cuts down to 1,000,000.
		if (isTaskRoot()) {
			AQUtility.cleanCacheAsync(this, 2000000, 1000000);
		}
	}
}
