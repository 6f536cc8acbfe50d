/*
 * Entry screen where the user enters a store key or asks for the demo store. Both paths send an
 * AQuery GET with the progress bar shown. When the JSON reply parses, the code copies "id" into
 * StaticData.STORE_NUMBER and "name" into App.headerTitle, then starts HomeActivity and closes
 * this screen. The buttons check connectivity first and ask for internet when offline.
 */
package com.talbenex.individual;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.utilities.App;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StidActivity extends Activity implements View.OnClickListener {

	private Button accessStore, accessDemo;
	private EditText keyEt;
	private ProgressBar bar;
	public StidActivity myAct;
	/**
	 * Built in a field initializer, holding this activity before onCreate runs.
	 */
	AQuery aq = new AQuery(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_stid);
		// Lets the AJAX callbacks build intents from this activity.
		myAct = this;
		accessStore = (Button) findViewById(R.id.stid_btn_go);
		accessStore.setOnClickListener(this);
		accessDemo = (Button) findViewById(R.id.stid_btn_access);
		accessDemo.setOnClickListener(this);
		bar = (ProgressBar) findViewById(R.id.stid_dialog);
		keyEt = (EditText) findViewById(R.id.stid_et_key);
		// An editor action such as the keyboard's done key sends the key directly, skipping the
		// connectivity check the button does. Returning false leaves the default handling in
		// place.
		keyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				workSendKstore();
				return false;
			}
		});
	}

	protected void workSendKstore() {
		String keys = keyEt.getText().toString();
		// An empty key shows a toast and sends no request.
		if (keys.length() < 1)
			Toast.makeText(getApplicationContext(), "Check your key",
					Toast.LENGTH_LONG).show();
		else {
			// Uri.encode escapes the key, so a space or "&" cannot split the query string.
			String url = "https://www.shopfront.example/backend/services?action=getstore&keys="
					+ Uri.encode(keys) + "&stid=-1";
			// progress(bar) shows the bar while the request runs and hides it when it ends.
			aq.progress(bar).ajax(url, JSONObject.class,
					new AjaxCallback<JSONObject>() {

						@Override
						public void callback(String url, JSONObject object,
								AjaxStatus status) {
							super.callback(url, object, status);
							Log.d("CALLBACK", "" + object);
							// A null reply leaves the screen unchanged with no message.
							if (object != null) {
								try {
									// A reply without "id" or "name" throws JSONException, which
									// shows the key error instead of moving on.
									JSONObject obj = new JSONObject(object.toString());
									StaticData.STORE_NUMBER = obj.getString("id");
									App.headerTitle = obj.getString("name");
									openNextAct();
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(getApplicationContext(), "Check your key",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});
		}
	}

	protected void openNextAct() {
		// The "1" extra is set to "0".
		Intent intent = new Intent(myAct, HomeActivity.class);
		intent.putExtra("1", "0");
		// Closes background activities
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Finishing removes this screen, so back from HomeActivity does not return to key entry.
		finish();
	}

	/**
	 * Same flow as workSendKstore, but it sends no key and shows R.string.not_fine on a malformed
	 * reply.
	 */
	protected void workDemo() {
		String url = "https://www.shopfront.example/backend/services?action=demo&stid=-1";
		aq.progress(bar).ajax(url, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status) {
						super.callback(url, object, status);
						Log.d("KEYSTORE", "" + object);
						if (object != null){
							try {
								JSONObject obj = new JSONObject(object.toString());
								StaticData.STORE_NUMBER = obj.getString("id");
								App.headerTitle=obj.getString("name");
								openNextAct();
							}catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), getString(R.string.not_fine),
										Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.stid_btn_go:
			if (Utils.isConnecting(this))
				workSendKstore();
			else
				Utils.askForInternet(this);
			break;
		case R.id.stid_btn_access:
			if (Utils.isConnecting(this))
				workDemo();
			else
				Utils.askForInternet(this);
			break;
		}
	}
}
