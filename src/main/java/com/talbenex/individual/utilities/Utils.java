/*
 * Static helpers for activities: a blocking form POST to StaticData.POST_URL, a network check, two
 * dialogs, hiding the keyboard, share and call intents, and pulling a video id out of a link.
 */
package com.talbenex.individual.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talbenex.individual.views.CloseDialog;
import com.talbenex.individual.views.ConnectionDwon;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class Utils {

	/**
	 * Runs on the calling thread and blocks until the whole reply is read, so it must not run on
	 * the main thread. Any failure yields an empty string, the same result as an empty reply.
	 */
	public static String uploadDate(Activity activity, List<NameValuePair> nameValuePairs) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(StaticData.POST_URL).openConnection();
			// Enabling output makes HttpURLConnection send the body as a POST.
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			// Pairs are form-encoded in UTF-8; for example, name=a b and id=3 become
			// name=a+b&id=3.
			out.write(URLEncodedUtils.format(nameValuePairs, "UTF-8").getBytes("UTF-8"));
			out.close();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// a transfer that broke off leaves its socket open
			if (con != null)
				con.disconnect();
			return "";
		}
	}

	public static boolean isConnecting(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the call gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static void askForInternet(Activity activity) {
		new ConnectionDwon(activity).show();
	}

	public static void showExitCaution(Activity activity) {
		new CloseDialog(activity).show();
	}

	public static void hideSoftKey(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void share(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	public static void callPhone(Activity activity, String number) {
		// ACTION_CALL places the call without a dialer step and requires the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		activity.startActivity(intent);
	}

	public static String extractYoutubeId(String url) {
		Matcher m = Pattern.compile("(?:v=|youtu\\.be/|embed/)([\\w-]+)").matcher(url);
		// For watch?v=ab_C-1&t=5 the group stops at & and gives ab_C-1. A link with no match comes
		// back unchanged.
		return m.find() ? m.group(1) : url;
	}

}
