/*
 * Sends a list of name/value pairs through Utils.uploadDate on a background thread and gets back a
 * reply string. onPostExecute then reads that reply on the main thread. It acts on the reply only
 * when the task was created with the splash-register flag.
 */
package com.talbenex.individual.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.apache.http.NameValuePair;

public class DoInBackground extends AsyncTask<String, String, String> {

	Activity context;
	List<NameValuePair> nameValuePairs;
	Button btnWish;
	TextView txtWishCount;
	/**
	 * Chooses what onPostExecute does with the reply; only StaticData.ACTION_SPLASH_REGISTER has
	 * an effect.
	 */
	int flag;

	public DoInBackground(Activity context,
			List<NameValuePair> nameValuePairs, int flag) {
		this.context = context;
		this.nameValuePairs = nameValuePairs;
		this.flag = flag;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		return Utils.uploadDate(context, nameValuePairs);
	}

	@Override
	protected void onPostExecute(String result) {

		super.onPostExecute(result);
		if (flag == StaticData.ACTION_SPLASH_REGISTER) {
			// If the parsed message is "added", in any letter case, the device is marked as
			// registered. commit writes the value synchronously.
			if (StaticData.parseMessage(result).equalsIgnoreCase("added")) {
				SharedPreferences pref = context.getSharedPreferences(StaticData.REGISTER_ACTION, Context.MODE_PRIVATE);
				pref.edit().putString(StaticData.REG_DEVICE_KEY, "Added").commit();
			}
		}
	}

	public void setWishButton(Button btnWish) {
		this.btnWish = btnWish;

	}

	public void setWishTextCount(TextView textviewWishCount) {
		this.txtWishCount = textviewWishCount;
	}
}
