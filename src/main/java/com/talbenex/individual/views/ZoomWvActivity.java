/*
 * Shows one image in a WebView through AQuery, with the dots progress bar while it loads. The
 * image URL comes from the launching intent's extras under StaticData.IMAGEZOOM.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.androidquery.AQuery;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.utilities.StaticData;

import org.json.JSONObject;

public class ZoomWvActivity extends Activity
{
	private AQuery aq;

	private DotsProgressBar bar;

	private WebView webview;

	String imageName;

	public ZoomWvActivity()
	{
		aq = new AQuery(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zooming_wv);

		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		webview = (WebView) findViewById(R.id.zoomholder_webview);

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras; a missing IMAGEZOOM key leaves imageName null.
		imageName = extras.getString(StaticData.IMAGEZOOM);

		image_zoom();
	}

	public void work()
	{
		aq.progress(bar).ajax(imageName, JSONObject.class, this, "renderProduct");
	}

	private void image_zoom()
	{
		// The two true flags turn on zooming and the zoom controls, and 0 is the background colour
		// (transparent).
		aq.id(webview).progress(bar).webImage(imageName, true, true, 0);
	}


}
