/*
 * Shows the store's contact details and a message form. The details are read from the "contact"
 * preferences file, and any empty one hides both its label and its value. Tapping the phone,
 * mobile, fax or hotline value opens the dialer with that number. The send button or the
 * keyboard's send action runs sendQuestion, which checks the fields and then posts them through
 * async_post. Only a reply of "added" counts as success and clears the form.
 */
package com.talbenex.individual.views.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.R;
import com.talbenex.individual.utilities.ParActivity;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactUsActivity extends ParActivity implements View.OnClickListener
{
	TextView txtPhone, txtMobile, txtWeb, txtFax, txtEmail, txtHotline, txtAddress;
	Button btnSend;
	EditText etEmail, etName, etSubject, etMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frgmnt_contactus);
		// act is inherited, and the response callback uses it to show messages.
		act = this;
		initilize();
	}

	private void initilize()
	{

		txtPhone = (TextView) findViewById(R.id.contact_txt_phone);
		txtMobile = (TextView) findViewById(R.id.contact_txt_mobile);
		txtWeb = (TextView) findViewById(R.id.contact_txt_webSite);
		txtFax = (TextView) findViewById(R.id.contact_txt_fax);
		txtEmail = (TextView) findViewById(R.id.contact_txt_email);
		txtHotline = (TextView) findViewById(R.id.contact_txt_hotline);
		txtAddress = (TextView) findViewById(R.id.contact_txt_address);
		TextView lblPhone = (TextView) findViewById(R.id.contact_txt_lblPhone);
		TextView lblMobile = (TextView) findViewById(R.id.contact_txt_lblMobile);
		TextView lblWeb = (TextView) findViewById(R.id.contact_txt_lblWeb);
		TextView lblFax = (TextView) findViewById(R.id.contact_txt_lblFax);
		TextView lblEmail = (TextView) findViewById(R.id.contact_txt_lblEmail);
		TextView lblHotline = (TextView) findViewById(R.id.contact_txt_lblHot);
		TextView lblAddress = (TextView) findViewById(R.id.contact_txt_lblAddress);

		etEmail = (EditText) findViewById(R.id.contact_et_email);
		etName = (EditText) findViewById(R.id.contact_et_name);
		etSubject = (EditText) findViewById(R.id.contact_et_subject);
		etMessage = (EditText) findViewById(R.id.contact_et_message);
		etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
			{
				boolean handled = false;
				// Only the keyboard's send action is handled here; returning false for others
				// leaves them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND)
				{
					sendQuestion();
					handled = true;
				}
				return handled;
			}
		});

		btnSend = (Button) findViewById(R.id.contact_btn_send);
		btnSend.setOnClickListener(this);
		// File "contact", mode 0 (private); keys that are not there read as "".
		SharedPreferences pref = getSharedPreferences("contact", 0);
		String phone = pref.getString("phone", "");
		String mobile = pref.getString("mobile", "");
		String web = pref.getString("website", "");
		String fax = pref.getString("fax", "");
		String email = pref.getString("email", "");
		String hotline = pref.getString("hotline", "");
		String address = pref.getString("address", "");
		// An empty value hides both its label and its text; the text is still set, which has no
		// visible effect.
		if (phone.equals(""))
		{
			lblPhone.setVisibility(View.GONE);
			txtPhone.setVisibility(View.GONE);
		}
		txtPhone.setText(phone);

		if (mobile.equals(""))
		{
			lblMobile.setVisibility(View.GONE);
			txtMobile.setVisibility(View.GONE);
		}
		txtMobile.setText(mobile);

		if (web.equals(""))
		{
			lblWeb.setVisibility(View.GONE);
			txtWeb.setVisibility(View.GONE);
		}
		txtWeb.setText(web);

		if (fax.equals(""))
		{
			lblFax.setVisibility(View.GONE);
			txtFax.setVisibility(View.GONE);
		}
		txtFax.setText(fax);

		if (email.equals(""))
		{
			lblEmail.setVisibility(View.GONE);
			txtEmail.setVisibility(View.GONE);
		}
		txtEmail.setText(email);

		if (hotline.equals(""))
		{
			lblHotline.setVisibility(View.GONE);
			txtHotline.setVisibility(View.GONE);
		}
		txtHotline.setText(hotline);

		if (address.equals(""))
		{
			lblAddress.setVisibility(View.GONE);
			txtAddress.setVisibility(View.GONE);
		}
		txtAddress.setText(address);

		// Only these four numbers respond to taps; web, email and address do not.
		txtPhone.setOnClickListener(this);
		txtMobile.setOnClickListener(this);
		txtFax.setOnClickListener(this);
		txtHotline.setOnClickListener(this);
		StaticData.viewPage(this, String.valueOf(StaticData.CONTACTUS_LIST_ID));
	}

	@Override
	public void onClick(final View v)
	{
		switch (v.getId())
		{
			case R.id.contact_txt_phone:
				openDialer(txtPhone.getText().toString().trim());
				break;

			case R.id.contact_txt_fax:
				openDialer(txtFax.getText().toString().trim());
				break;

			case R.id.contact_txt_hotline:
				openDialer(txtHotline.getText().toString().trim());
				break;

			case R.id.contact_txt_mobile:
				openDialer(txtMobile.getText().toString().trim());
				break;

			case R.id.contact_btn_send:
				sendQuestion();
				break;
		}
	}

	private void openDialer(final String phNo)
	{
		// For example, "5550100" gives "tel:5550100". ACTION_DIAL opens the dialer with the number
		// filled in but does not place the call.
		Uri number = Uri.parse("tel:" + phNo);
		Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		startActivity(callIntent);

	}

	private void sendQuestion()
	{
		String nameMessage = getResources().getString(R.string.enter_name);
		String emailMessage = getResources().getString(R.string.enter_email);
		String subjectMessage = getResources().getString(R.string.enter_subject);
		String msgMessage = getResources().getString(R.string.enter_message);
		// Stays "" only when every check passes.
		String exp = "";

		// Checks run in the order name, email, subject, message, and each failure overwrites exp,
		// so only the last failing rule is shown. A name of "A" and an empty message show only
		// enter_message.
		if (etName.getText().toString().length() < 2)
		{
			exp = nameMessage;
		}
		if (!StaticData.isEmailValid(etEmail.getText().toString()))
		{
			exp = emailMessage;
		}
		// Subject needs at least 3 characters; name and message need at least 2. Lengths are not
		// trimmed, so spaces count.
		if (etSubject.getText().toString().length() < 3)
		{
			exp = subjectMessage;
		}
		if (etMessage.getText().toString().length() < 2)
		{
			exp = msgMessage;
		}
		if (exp.equals(""))
		{
			async_post(packageData());
		}
		else
		{
			Toast.makeText(this, exp, Toast.LENGTH_LONG).show();
		}
	}

	private Map<String, String> packageData()
	{
		// Sends action=contact, the store id, and name, sub, email and msg from the form.
		Map<String, String> params = new HashMap<String, String>();
		params.put(StaticData.ACTION, "contact");
		params.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
		params.put("name", etName.getText().toString());
		params.put("sub", etSubject.getText().toString());
		params.put("email", etEmail.getText().toString());
		params.put("msg", etMessage.getText().toString());
		return params;
	}

	public void async_post(final Map<String, ?> params)
	{
		// hide keyboard
		Utils.hideSoftKey(this, etMessage);
		// Each call adds a new ProgressBar over the content with wrap-content size; AQuery shows
		// it while the request runs.
		ProgressBar bar = new ProgressBar(this);
		bar.setBackgroundColor(getResources().getColor(R.color.layout_bg));
		addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// With a params map, AQuery sends the request as a POST with these fields.
		aq.progress(bar).ajax("https://www.store-services.example/api/services?", params, JSONObject.class, new AjaxCallback<JSONObject>()
		{
			@Override
			public void callback(final String url, final JSONObject json, final AjaxStatus status)
			{
				// A null response, as on a network failure, becomes "" and so counts as a failure.
				String statuVal = json == null ? "" : StaticData.parseMessage(json.toString());

				// Only "added", in any letter case, counts as success; the fields are cleared only
				// then, so the user can retry after a failure.
				if (statuVal.equalsIgnoreCase("added"))
				{
					StaticData.viewMessage(act, getString(R.string.suc_msg));
					etName.setText("");
					etEmail.setText("");
					etSubject.setText("");
					etMessage.setText("");
				}
				else
				{
					StaticData.viewMessage(act, getString(R.string.not_fine));
				}
			}
		});
	}

}
