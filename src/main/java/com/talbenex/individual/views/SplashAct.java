/*
 * Shows the splash layout and checks for an active, connected network. When online, it starts a
 * background registration of this device if no device key is stored yet. Either way it then waits
 * five seconds, opens StidActivity and finishes. When offline, it shows a dialog whose buttons
 * either close the app screen or open OfflineActivity. The pending screen switch is held by one
 * Handler, and onStop clears it.
 */
package com.talbenex.individual.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.StidActivity;
import com.talbenex.individual.utilities.DoInBackground;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SplashAct extends Activity
{
	public TextView conTv;

	/**
	 * Wait before the next screen opens: 5000 ms, which is five seconds.
	 */
	static final int DELAY_MILLIS	= 5000;

	/**
	 * Created while the activity is built on the main thread, so the delayed Runnable runs there
	 * too; onStop uses the same Handler to remove it.
	 */
	private final Handler handler = new Handler();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		conTv = (TextView) findViewById(R.id.splash_tv_connect);

		// Preferences file named by REGISTER_ACTION, opened in mode 0 (private); an empty
		// REG_DEVICE_KEY value in it triggers a registration request below.
		SharedPreferences pref = getSharedPreferences(StaticData.REGISTER_ACTION, 0);

		if (checkConnection())
		{
			String register = pref.getString(StaticData.REG_DEVICE_KEY, "");
			if (register.equals("") || register == null)
			{
				// register only starts the request; the timer below is posted right after, so the
				// next screen can open before the request is done.
				register();
			}
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent = new Intent(SplashAct.this, StidActivity.class);
					startActivity(intent);
					// Finishing keeps the splash out of the back stack, so Back from the next
					// screen does not return here.
					SplashAct.this.finish();
				}
			}, DELAY_MILLIS);
		}
		else
		{
			askForInternet();
		}
	}

	@Override
	protected void onStop()
	{
		// the splash is left: the store-key screen is not to open after all
		handler.removeCallbacksAndMessages(null);
		finish();
		super.onStop();
	}

	/**
	 * No network: the negative button only closes the splash, and the positive one switches to
	 * offline mode.
	 */
	private void askForInternet()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.net_chkr));
		builder.setMessage(getString(R.string.no_net));

		builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				SplashAct.this.finish();
			}
		});

		builder.setPositiveButton(getString(R.string.goOffline), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which)
			{
				Intent intent = new Intent(SplashAct.this, OfflineActivity.class);
				// NEW_TASK lets the offline screen start in a task, and CLEAR_TOP closes any
				// activities stacked above an existing instance of it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SplashAct.this.finish();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * True only when there is an active network and it reports connected; with no active network
	 * the info is null and the result is false.
	 */
	private boolean checkConnection()
	{
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getActiveNetworkInfo();

		return info != null && info.isConnected();
	}


	private String getDeviceKey()
	{
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private String getDefultLangoug()
	{
		// The language's display name in the current locale, for example "English", not a code
		// such as "en".
		return Locale.getDefault().getDisplayLanguage();
	}

	private String getOSVersion()
	{
		return Build.VERSION.RELEASE;
	}

	private String getDeviceName()
	{

		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Manufacturer "Acme" and model "X1" give "Acme X1".
		return manufacturer + " " + model;
	}

	private void register()
	{
		// Seven pairs, matching the initial capacity; the device type is always sent as "1".
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		nameValuePairs.add(new BasicNameValuePair(StaticData.ACTION, StaticData.REGISTER_ACTION));
		nameValuePairs.add(new BasicNameValuePair(StaticData.STORE_ID, StaticData.STORE_NUMBER));
		nameValuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_TYPE, "1"));
		nameValuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_OS, getOSVersion()));
		nameValuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_NAME, getDeviceName()));
		nameValuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_KEY, getDeviceKey()));
		nameValuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_LANG, getDefultLangoug()));
		// Gives the pairs and the ACTION_SPLASH_REGISTER tag to DoInBackground, and execute starts
		// it.
		DoInBackground sync = new DoInBackground(SplashAct.this, nameValuePairs, StaticData.ACTION_SPLASH_REGISTER);
		sync.execute();
	}

}
