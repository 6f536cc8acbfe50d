/*
 * Shows one product whose id comes from the launching intent: it wires the tab buttons and the
 * question form, logs a view, then requests the product details. The details response fills in the
 * price and description and starts a second request for the product's photos, which fill a
 * swipeable pager with a dot indicator. The parsed product is kept in a static field that the
 * photo callback and the share button read, so both depend on the details request having succeeded
 * first. Questions go through sendQuestion, which checks the three form fields before posting
 * them.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.DetailPagerAdapter;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsDetailsActivity extends MyActivity implements View.OnClickListener {
	LinearLayout linDetails, linAsk;
	TextView txtDesc, txtBuyPrice;
	/**
	 * Product id from the "pro_det_id" extra; it is sent with the view log, the details request,
	 * the question form and the call dialog.
	 */
	long id;

	private ProgressBar imgBar;
	public Activity context;

	private ViewPager viewpager;

	private CirclePageIndicator mIndicator;

	EditText etName, etEmail, etQuestion;
	int prog = 0;
	/**
	 * The title comes from the "title" extra; when it is null or empty, renderProduct uses the
	 * product's own title instead.
	 */
	String title = "", imageName = "";
	ScrollView scrollView;
	/**
	 * Static, so it is shared by every instance of this screen; renderProduct sets it, and the
	 * photo callback and share button read it afterwards.
	 */
	public static Products products;
	Button btnDetails, btnAsk, btnShare, btnBuy, btnSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);

		this.context = this;

		initialize();
	}

	private void initialize() {
		// Requires the launching intent to carry extras; the product list supplies both
		// "pro_det_id" and "title".
		id = getIntent().getExtras().getLong("pro_det_id");

		title = getIntent().getExtras().getString("title");
		btnBuy = (Button) findViewById(R.id.proDetails_btn_call);
		btnDetails = (Button) findViewById(R.id.proDetails_btn_details);
		btnAsk = (Button) findViewById(R.id.proDetails_btn_askOurTeam);
		btnSend = (Button) findViewById(R.id.proDetails_btn_send);

		btnShare = (Button) findViewById(R.id.proDetails_btn_share);
		txtBuyPrice = (TextView) findViewById(R.id.proDetails_txt_currPrice);
		txtDesc = (TextView) findViewById(R.id.proDetails_txt_detDesc);

		etName = (EditText) findViewById(R.id.proDetails_et_name);
		etEmail = (EditText) findViewById(R.id.proDetails_et_email);
		etQuestion = (EditText) findViewById(R.id.proDetails_et_question);

		// Any editor action on the name field, such as the keyboard's done key, submits the form;
		// returning true marks the action as handled.
		etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				sendQuestion();
				return true;
			}
		});

		linAsk = (LinearLayout) findViewById(R.id.proDetails_lin_askOurTeam);

		// Both flags default to true, so missing preferences leave everything shown. The ask
		// section is set GONE and gives up its space, while the price row is only INVISIBLE and
		// keeps its space in the layout.
		SharedPreferences pref = getSharedPreferences("settings_pref", 0);
		if (!pref.getBoolean("is_ask_visible", true)) {
			btnAsk.setVisibility(View.GONE);
			linAsk.setVisibility(View.GONE);
		}

		if (!pref.getBoolean("is_price_visible", true))
			findViewById(R.id.proDetails_priceLinear).setVisibility(View.INVISIBLE);

		linDetails = (LinearLayout) findViewById(R.id.proDetails_lin_details);

		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		imgBar = (ProgressBar) findViewById(R.id.view_img_pbar);

		scrollView = (ScrollView) findViewById(R.id.proDetails_scrollView);

		btnShare.setOnClickListener(this);
		btnDetails.setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		btnBuy.setOnClickListener(this);

		super.setTitle(title);

		StaticData.viewItem(context, "viewpro", "proid", String.valueOf(id));

		viewpager = (ViewPager) findViewById(R.id.a_pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.a_indicator);
		// On every touch, ancestors are allowed to intercept touch events again; returning false
		// leaves the event to the pager's own swipe handling.
		viewpager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				viewpager.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});

		// Starts the chain: the details response triggers the photo request.
		work();

	}

	/**
	 * Each failing check overwrites exp, so only the last failing check's message is shown, and
	 * the name check runs last. For example, a two-letter name with an empty question shows
	 * enter_name, not enter_question. The map is always built but is posted only when exp is still
	 * empty, and the keyboard is hidden in both cases.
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

		final HashMap<String, String> list = new HashMap<String, String>();
		list.put(StaticData.ACTION, "askstuff");
		list.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
		list.put("proid", String.valueOf(id));
		list.put("name", etName.getText().toString());
		list.put("email", etEmail.getText().toString());
		list.put("ques", etQuestion.getText().toString());

		if (exp.equals("")) {
			workSendQues(list);
		} else
			Toast.makeText(this, exp, Toast.LENGTH_LONG).show();

		Utils.hideSoftKey(this, etName);
	}

	/**
	 * Posts the map as request parameters. A null response becomes an empty message and so counts
	 * as a failure. Only a message equal to "added", ignoring case, counts as success, and only
	 * then is the form cleared.
	 */
	private void workSendQues(HashMap<String, String> list) {
		aq.ajax("https://api.storefront.example/shop/services?", list, JSONObject.class, new AjaxCallback<JSONObject>() {

			public void callback(String url, JSONObject object, AjaxStatus status) {
				super.callback(url, object, status);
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
	}

	/**
	 * The callback is found by name, so renderProduct must stay public and keep the (String,
	 * JSONObject, AjaxStatus) signature; progress(bar) shows the dots bar while the request runs.
	 */
	public void work() {

		String devID = StaticData.getDeviceKey(this);
		String url = "https://api.storefront.example/shop/services?" + "action=prodetails&proid=" + id + "&clientkey=" + devID + "&stid="
		               + StaticData.STORE_NUMBER;

		aq.progress(bar).ajax(url, JSONObject.class, this, "renderProduct");
	}

	public void renderProduct(String url, JSONObject json, AjaxStatus status) {

		// A null json means the request or parse failed; the scroll view then stays as the layout
		// left it and no photo request is made.
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			products = commonFaced.findProductDetails(json.toString());

			scrollView.setVisibility(View.VISIBLE);

			if (title == null || title.equals(""))
				super.setTitle(products.getTitle());

			txtBuyPrice.setText(products.getPrice());
			txtDesc.setText(products.getFullDesc());

			// Photos are requested with the id parsed from the response, not with the intent's id.
			workProImages(products.getPorId());
		}
	}

	protected void workProImages(long proId) {

		String url = "https://api.storefront.example/shop/services?" + StaticData.ACTION + "=prophotos&" + StaticData.STORE_ID + "="
		               + StaticData.STORE_NUMBER + "&proid=" + proId;
		aq.progress(bar).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>() {
			@Override
			public void callback(String url, JSONArray object, AjaxStatus status) {
				super.callback(url, object, status);
				System.out.println("JSON \n" + object);
				if (object != null) {
					CommonFaced faced = new CommonFaced();
					// The product's main image is passed along with the photo response, so the
					// pager's list is built from both.
					ArrayList<String> images = faced.getProductImages(object.toString(), products.getImage());

					DetailPagerAdapter imagePagerAdaptor = new DetailPagerAdapter(context, products.getPorId());

					imagePagerAdaptor.setImages(images);
					viewpager.setAdapter(imagePagerAdaptor);
					mIndicator.setViewPager(viewpager);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.proDetails_btn_call:
			StaticData.openPhoneDialog(this, StaticData.PRODUCTS_FLAG, id);
			break;
		case R.id.proDetails_btn_share:
			// The shared link is the product share prefix followed by the product id, so this
			// needs renderProduct to have set products.
			Utils.share(this, "", StaticData.getShareLinkPro()+products.getPorId());
			StaticData.viewItem(context, "proshare", "proid", String.valueOf(id));
			break;
		case R.id.proDetails_btn_details:
			// The Details and Ask tabs are exclusive: each swaps the two button backgrounds and
			// shows only its own panel.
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

	@Override
	protected void onStop() {
		super.onStop();
	}

}
