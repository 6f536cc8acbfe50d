/*
 * Shows one offer's details, fetched by id from the store service, and lets the user share it, ask
 * to call about it, or post a question about it. onCreate sets the layout, then initialize reads
 * the "id" and "title" extras, binds views and listeners, and calls work. work starts a JSON
 * request whose result goes to renderProduct, which fills the text, prices and image and keeps the
 * parsed Offers for the image-zoom click. onClick switches between the details and ask panels, and
 * sendOfferRq checks the form fields before posting the question. The aq request helper and the
 * bar progress view are inherited rather than declared here.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.models.Offers;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class OffersDetailsActivity extends MyActivity implements
		OnClickListener {
	/*
	 * Variables
	 */TextView txtOffOldPrice, txtBuyPrice, txtDesc;
	ImageView ivOffImage;
	Button btnShare, btnBuy, btnSend, btnDetails, btnAsk;
	/**
	 * Starts empty; renderProduct replaces it with the offer's own title when the intent supplied
	 * none or an empty one.
	 */
	String title = "";
	EditText etName, etEmail, etQuestion;
	protected Activity context;
	LinearLayout linDetails, linAsk;
	ScrollView scrollView;
	/**
	 * Offer id from the "id" extra, used in the detail URL, the analytics events, the phone dialog
	 * and the question post.
	 */
	long id;

	private ProgressBar imgBar;
	/**
	 * Null until renderProduct gets a non-null response; the image click listener that reads it is
	 * attached only after it is set.
	 */
	Offers offers;

	int prog = 0;

	/*
	 * Lifecycle Methods
	 */@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offers_details);
		context = this;
		initialize();
	}

	private void initialize() {
		// getExtras() must not be null here, so this activity has to be started with extras; a
		// missing "id" reads as 0.
		id = getIntent().getExtras().getLong("id");
		title = getIntent().getExtras().getString("title");
		btnBuy = (Button) findViewById(R.id.offerDet_btn_call);
		btnDetails = (Button) findViewById(R.id.proDetails_btn_details);
		btnAsk = (Button) findViewById(R.id.proDetails_btn_askOurTeam);
		btnSend = (Button) findViewById(R.id.proDetails_btn_send);
		btnShare = (Button) findViewById(R.id.offerDet_btn_share);
		txtOffOldPrice = (TextView) findViewById(R.id.offerDet_txt_oldPrice);
		txtBuyPrice = (TextView) findViewById(R.id.offerDet_txt_currPrice);
		// OR-ing the strike-through flag into the current flags keeps the existing paint settings
		// and crosses out the old price.
		txtOffOldPrice.setPaintFlags(txtOffOldPrice.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		txtDesc = (TextView) findViewById(R.id.proDetails_txt_detDesc);
		etName = (EditText) findViewById(R.id.proDetails_et_name);
		// Any editor action on the name field, such as the keyboard's done key, sends the question
		// just as the send button does; returning true consumes the event.
		etName.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				sendOfferRq();
				return true;
			}
		});
		etEmail = (EditText) findViewById(R.id.proDetails_et_email);
		etQuestion = (EditText) findViewById(R.id.proDetails_et_question);
		linAsk = (LinearLayout) findViewById(R.id.proDetails_lin_askOurTeam);
		SharedPreferences pref = getSharedPreferences(
				"settings_pref", MODE_PRIVATE);
		// The preference defaults to true, so the ask panel and its tab stay visible unless a
		// false has been stored.
		if (!(pref.getBoolean("is_ask_visible", true))) {
			linAsk.setVisibility(View.GONE);
			btnAsk.setVisibility(View.GONE);
		}
		linDetails = (LinearLayout) findViewById(R.id.proDetails_lin_details);
		ivOffImage = (ImageView) findViewById(R.id.view_detail_iv);
		// bar must be bound before work() runs, because work passes it to the progress call.
		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		imgBar = (ProgressBar) findViewById(R.id.view_img_pbar);
		scrollView = (ScrollView) findViewById(R.id.offerDet_scrollView);
		btnShare.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		// May set a null or empty title here; renderProduct sets the real one once the offer
		// loads.
		super.setTitle(title);
		work();
		StaticData.viewItem(this, "viewoffer", "offerid", String.valueOf(id));
	}

	/*
	 * Handle work
	 */public void work() {
		String url = "http://www.store-api.example/svc/services?action=offerdetails&offerid=" + id
				+ "&stid=" + StaticData.STORE_NUMBER;
		// AQuery calls back by method name, so renderProduct must keep this exact name and its
		// (String, JSONObject, AjaxStatus) signature.
		aq.progress(bar).ajax(url, JSONObject.class, this, "renderProduct");
	}

	public void renderProduct(String url, JSONObject json, AjaxStatus status) {
		// On a failed request json is null and nothing is filled; the scroll view is only made
		// visible on success.
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			offers = commonFaced.findOfferDetails(json.toString());
			scrollView.setVisibility(View.VISIBLE);
			// For example, when the caller passes "" as the title, the offer's own title from the
			// response is shown instead.
			if (title == null || title.equals("")) {
				title = offers.getTitle();
				super.setTitle(title);
			}
			txtDesc.setText(offers.getFullDesc());
			txtOffOldPrice.setText(String.valueOf(offers.getOldPrice()));
			txtBuyPrice.setText(offers.getPrice());
			App.loadImg(OffersDetailsActivity.this, offers.getImage(), imgBar,
					ivOffImage);
			ivOffImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OffersDetailsActivity.this,
							ZoomWvActivity.class);
					intent.putExtra(StaticData.IMAGEZOOM, offers.getImage());
					startActivity(intent);

				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.offerDet_btn_call:
			StaticData.openPhoneDialog(this, StaticData.OFFERS_FLAG, id);
			break;
		case R.id.offerDet_btn_share:
			// Shares whatever description text is on screen at tap time, which before loading is
			// the layout's initial text.
			Utils.share(this, title, txtDesc.getText().toString());
			StaticData.viewItem(OffersDetailsActivity.this, "offershare", "offerid", String.valueOf(id));
			break;
		case R.id.proDetails_btn_details:
			// The two tab cases mirror each other: one button gets the active background, the
			// other the inactive one, and exactly one panel is visible.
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
			sendOfferRq();
			break;
		}

	}

	/**
	 * Checks run in a fixed order (question non-empty, email non-empty, email format, name
	 * non-empty), and the first failure shows its message and stops. For example, a filled
	 * question with email "abc" shows only the enter_correct_mail message.
	 */
	private void sendOfferRq() {
		String questMessage = getResources().getString(R.string.enter_question);
		if (etQuestion.getText() != null
				&& !etQuestion.getText().toString().equals("")) {
			String emailMessage = getResources().getString(R.string.enter_email);
			if (etEmail.getText() != null
					&& !etEmail.getText().toString().equals("")) {
				String emailMessageFormat = getResources().getString(
						R.string.enter_correct_mail);
				if (!StaticData.isEmailValid(etEmail.getText().toString())) {
					StaticData.viewMessage(this, emailMessageFormat);
				} else {
					String nameMessage = getResources().getString(
							R.string.enter_name);
					if (etName.getText() != null
							&& !etName.getText().toString().equals("")) {
						HashMap<String, String> param = new HashMap<String, String>();
						param.put(StaticData.ACTION, "askoffer");
						param.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
						param.put("offerid", String.valueOf(id));
						param.put("name", etName.getText().toString());
						param.put("email", etEmail.getText().toString());
						param.put("ques",
								etQuestion.getText().toString());
						// Hides the keyboard before the request goes out.
						Utils.hideSoftKey(context, etName);
						// Sends the parameter map with action askoffer, store id, offer id, name,
						// email and question to the service.
						aq.ajax("http://www.store-api.example/svc/services?", param,
								JSONObject.class, new AjaxCallback<JSONObject>() {
							@Override
							public void callback(String url, JSONObject object, AjaxStatus status) {
								super.callback(url, object, status);
								// A null response becomes an empty string, so it falls to the
								// failure message; only the text "added", compared without case,
								// counts as success.
								String result = object == null ? "" : StaticData.parseMessage(object.toString());
								if (result.equalsIgnoreCase("added")) {
									StaticData.viewMessage(context, getString(R.string.suc_msg));
									// The form is cleared only on success, so after a failure the
									// user can resend without retyping.
									etEmail.setText("");
									etName.setText("");
									etQuestion.setText("");
								} else {
									StaticData.viewMessage(context, getString(R.string.not_fine));
								}
							}
						});
					} else {
						StaticData.viewMessage(this, nameMessage);
					}
				}
			} else {
				StaticData.viewMessage(this, emailMessage);
			}
		} else {
			StaticData.viewMessage(this, questMessage);
		}
	}
}
