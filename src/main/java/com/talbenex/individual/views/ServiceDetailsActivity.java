/*
 * Shows one service whose id comes from the "id" extra, with the same Details and Ask tabs and
 * question form as the product screen, but a single image instead of a pager. A details request
 * fills in the description and loads the image, and tapping the image opens a zoom screen for it.
 * The settings preference can hide the Ask section, and the Ask panel always starts hidden so
 * Details shows first.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Services;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ServiceDetailsActivity extends MyActivity implements View.OnClickListener {

	LinearLayout linDetails, linAsk;

	/**
	 * Set by renderService and read later by the image click listener, so the listener exists only
	 * once a response has arrived.
	 */
	Services services;

	Button btnCall, btnDetails, btnAsk, btnSend, btnShare;
	TextView txtDesc;
	EditText etName, etEmail, etQuestion;

	/**
	 * Sent with the view log, the details request, the question form and the call dialog.
	 */
	long id;

	protected Activity context;

	String title = "";
	private ProgressBar imgbar;
	ImageView ivSerImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_details);

		context = this;

		initialize();

	}

	private void initialize() {
		// Requires the launching intent to carry extras; "title" may be absent, and renderService
		// then uses the service's own title.
		id = getIntent().getExtras().getLong("id");
		title = getIntent().getExtras().getString("title");

		btnCall = (Button) findViewById(R.id.serDetails_btn_call);
		btnDetails = (Button) findViewById(R.id.proDetails_btn_details);
		btnAsk = (Button) findViewById(R.id.proDetails_btn_askOurTeam);
		btnSend = (Button) findViewById(R.id.proDetails_btn_send);

		txtDesc = (TextView) findViewById(R.id.proDetails_txt_detDesc);

		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		imgbar = (ProgressBar) findViewById(R.id.view_img_pbar);

		btnShare = (Button) findViewById(R.id.serDetails_btn_share);

		etName = (EditText) findViewById(R.id.proDetails_et_name);
		etEmail = (EditText) findViewById(R.id.proDetails_et_email);
		etQuestion = (EditText) findViewById(R.id.proDetails_et_question);

		// Any editor action on the name field submits the question; returning true marks the
		// action as handled.
		etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				sendQuestion();
				return true;
			}
		});

		linAsk = (LinearLayout) findViewById(R.id.proDetails_lin_askOurTeam);
		linDetails = (LinearLayout) findViewById(R.id.proDetails_lin_details);

		ivSerImage = (ImageView) findViewById(R.id.view_detail_iv);

		// The flag defaults to true, so missing preferences leave the Ask tab shown.
		SharedPreferences pref = getSharedPreferences("settings_pref", 0);
		if (!pref.getBoolean("is_ask_visible", true)) {
			linAsk.setVisibility(View.GONE);
			btnAsk.setVisibility(View.GONE);
		}

		btnCall.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);

		// Hidden regardless of the preference, so the Details panel is what shows first.
		linAsk.setVisibility(View.GONE);

		super.setTitle(title);

		// The view is logged before the details request is sent.
		StaticData.viewItem(context, "viewser", "serid", String.valueOf(id));
		work();
	}

	/**
	 * The checks overwrite exp in turn, so the name message wins over email and question messages.
	 * For example, a valid name with email "ab" shows enter_correct_mail, because that check runs
	 * after the length check. Unlike the product screen, the keyboard is hidden before the request
	 * is sent.
	 */
	protected void sendQuestion() {

		String exp = "";
		if (etQuestion.getText().toString().length() < 3)
			exp = getResources().getString(R.string.enter_question);

		if (etEmail.getText().toString().length() < 3)
			exp = getResources().getString(R.string.enter_email);

		if (!StaticData.isEmailValid(etEmail.getText().toString()))
			exp = getResources().getString(R.string.enter_correct_mail);

		if (etName.getText().toString().length() < 3)
			exp = getResources().getString(R.string.enter_name);

		HashMap<String, String> list = new HashMap<String, String>();
		list.put(StaticData.ACTION, "askhelp");
		list.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
		list.put("serid", String.valueOf(id));
		list.put("name", etName.getText().toString());
		list.put("email", etEmail.getText().toString());
		list.put("gues", etQuestion.getText().toString());

		Utils.hideSoftKey(this, etName);

		if (exp.equals("")){
			aq.ajax("https://api.storefront.example/shop/services?", list, JSONObject.class, new AjaxCallback<JSONObject>() {

				public void callback(String url, JSONObject object, AjaxStatus status) {
					super.callback(url, object, status);
					// A null response becomes an empty message, which shows not_fine; only
					// "added", ignoring case, clears the form.
					final String meassage = object == null ? "" : StaticData.parseMessage(object.toString());
					if (meassage.equalsIgnoreCase("added")) {
						StaticData.viewMessage(context, getString(R.string.suc_qus));
						etEmail.setText("");
						etName.setText("");
						etQuestion.setText("");
					} else {
						StaticData.viewMessage(context, getString(R.string.not_fine));
					}
				}
			});
		}else
			Toast.makeText(this, exp, Toast.LENGTH_LONG).show();
	}

	/**
	 * Unlike the product request, this one carries no client key. The response reaches
	 * renderService by name.
	 */
	public void work() {
		String url = "https://api.storefront.example/shop/services?" + "action=serdetails&serid=" + id + "&stid=" + StaticData.STORE_NUMBER;

		aq.progress(bar).ajax(url, JSONObject.class, this, "renderService");
	}

	/**
	 * On success it hides the dots bar itself, loads the image with imgbar as that image's
	 * progress view, and only then attaches the zoom click, which sends the image under the
	 * IMAGEZOOM extra.
	 */
	public void renderService(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			services = commonFaced.findServiceDetails(json.toString());

			bar.setVisibility(View.GONE);
			if (title == null || title.equals(""))
				super.setTitle(services.getTitle());
			txtDesc.setText(services.getFullDesc());
			App.loadImg(this, services.getImage(), imgbar, ivSerImage);
			ivSerImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ZoomWvActivity.class);
					intent.putExtra(StaticData.IMAGEZOOM, services.getImage());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * The Details and Ask cases swap the button backgrounds and show only one panel; the share
	 * case records a "sershare" event for this id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.serDetails_btn_call:
			StaticData.openPhoneDialog(this, StaticData.SERVICES_FLAG, id);
			break;
		case R.id.serDetails_btn_share:
			StaticData.viewItem(context, "sershare", "serid", String.valueOf(id));
			break;
		case R.id.proDetails_btn_details:
			btnAsk.setBackgroundResource(R.drawable.item_inac);
			btnDetails.setBackgroundResource(R.drawable.item_ac);

			linAsk.setVisibility(View.GONE);
			linDetails.setVisibility(View.VISIBLE);
			break;

		case R.id.proDetails_btn_askOurTeam:
			btnDetails.setBackgroundResource(R.drawable.item_inac);
			btnAsk.setBackgroundResource(R.drawable.item_ac);

			linAsk.setVisibility(View.VISIBLE);
			linDetails.setVisibility(View.GONE);
			break;
		case R.id.proDetails_btn_send:
			sendQuestion();
			break;
		}
	}
}
