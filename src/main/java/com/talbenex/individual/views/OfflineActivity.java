/*
 * Shows fixed contact details read from string resources and lets the user tap four of the numbers
 * to open the phone dialer with that number filled in. onCreate binds and fills the text views and
 * registers the activity as their click listener, and onClick maps the tapped view's id to its
 * text and passes it to openDialer.
 */
package com.talbenex.individual.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.utilities.MyActivity;

public class OfflineActivity extends MyActivity implements OnClickListener {

	/**
	 * Bound once in onCreate; onClick reads their text later.
	 */
	TextView txtPhone, txtMobile, txtWeb, txtHotline, txtFax, txtAddress,
			txtEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline);
		super.setTitle(getString(R.string.app_name));
		txtPhone = (TextView) findViewById(R.id.offline_txt_phone);
		txtMobile = (TextView) findViewById(R.id.offline_txt_mobile);
		txtWeb = (TextView) findViewById(R.id.offline_txt_webSite);
		txtFax = (TextView) findViewById(R.id.offline_txt_fax);
		txtEmail = (TextView) findViewById(R.id.offline_txt_email);
		txtHotline = (TextView) findViewById(R.id.offline_txt_hotline);
		txtAddress = (TextView) findViewById(R.id.offline_txt_address);

		txtPhone.setText(getString(R.string.offline_phone));
		txtMobile.setText(getString(R.string.offline_mobile));
		txtWeb.setText(getString(R.string.offline_website));
		txtFax.setText(getString(R.string.offline_fax));
		txtEmail.setText(getString(R.string.offline_email));

		txtHotline.setText(getString(R.string.offline_hotline));
		txtAddress.setText(getString(R.string.offline_address));

		// Only phone, hotline, mobile and fax respond to taps; web, email and address stay
		// display-only.
		txtPhone.setOnClickListener(this);
		txtHotline.setOnClickListener(this);
		txtMobile.setOnClickListener(this);
		txtFax.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id without a case here does nothing.
		switch (v.getId()) {
		case R.id.offline_txt_phone:
			// Trimming drops surrounding whitespace from the resource text before it goes into the
			// URI.
			openDialer(txtPhone.getText().toString().trim());
			break;
		case R.id.offline_txt_fax:
			openDialer(txtFax.getText().toString().trim());
			break;
		case R.id.offline_txt_hotline:
			openDialer(txtHotline.getText().toString().trim());
			break;
		case R.id.offline_txt_mobile:
			openDialer(txtMobile.getText().toString().trim());
			break;
		}
	}

	private void openDialer(String phNo) {
		// The text is appended unchanged, so "0123" becomes "tel:0123"; ACTION_DIAL only opens the
		// dialer and does not place the call.
		Uri number = Uri.parse("tel:" + phNo);
		Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		startActivity(callIntent);
	}

}
