/*
 * Shows a swipeable, full-screen set of images for a product (flag 1) or an event (flag 2), with a
 * circle indicator. onCreate reads the id, flag and fullImage extras and requests the image list
 * for that kind of item. On success CommonFaced turns the response into a list of images, an
 * ImagePagerAdaptor feeds the pager, and the indicator is attached. Any other flag, or a null
 * response, leaves the pager empty.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.ImagePagerAdaptor;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.StaticData;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProductImagesAct extends Activity {
	/*
	 * Variables
	 */ViewPager pager;
	AQuery aQuery;
	/**
	 * Holds a product id when flag is 1 and an event id when flag is 2; it is sent as proid or
	 * evid.
	 */
	long proId;
	DotsProgressBar bar;
	int flag;
	ArrayList<String> images;
	protected Activity context;
	String imageOne;

	/*
	 * Lifecycle Method
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pro_images);
		aQuery = new AQuery(this);
		context = this;
		proId = getIntent().getExtras().getLong("id");
		flag = getIntent().getExtras().getInt(StaticData.FLAG);
		imageOne = getIntent().getExtras().getString("fullImage");
		// Points AQuery's file cache at this app's cache directory.
		AQUtility.setCacheDir(this.getCacheDir());
		pager = (ViewPager) findViewById(R.id.proImages_pager);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.proImages_indicator);
		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		// flag 1: product photos, flag 2: event images
		if (flag == 1) {
			String url = "http://www.store-api.example/svc/services?"
					+ StaticData.ACTION + "=prophotos&"
					+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER
					+ "&proid=" + proId;
			aQuery.progress(bar).ajax(url, JSONArray.class,
					new AjaxCallback<JSONArray>() {
						@Override
						public void callback(String url, JSONArray object,
								AjaxStatus status) {
							super.callback(url, object, status);
							if (object != null) {
								CommonFaced faced = new CommonFaced();
								// Both branches parse with getProductImages, passing imageOne
								// along with the response, and use IMAGE_PRO_FLAG for the adapter.
								ArrayList<String> images = faced
										.getProductImages(object.toString(),
												imageOne);
								ImagePagerAdaptor imagePagerAdaptor = new ImagePagerAdaptor(
										context, StaticData.IMAGE_PRO_FLAG);
								imagePagerAdaptor.setImages(images);
								pager.setAdapter(imagePagerAdaptor);
								// The indicator is attached only after the pager has its adapter,
								// since CirclePageIndicator requires one to be set first.
								mIndicator.setViewPager(pager);
							}
						}
					});
		} else if (flag == 2) {
			String url = "http://www.store-api.example/svc/services?"
					+ StaticData.ACTION + "=eventimages&"
					+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER
					+ "&evid=" + proId;
			aQuery.progress(bar).ajax(url, JSONArray.class,
					new AjaxCallback<JSONArray>() {
						@Override
						public void callback(String url, JSONArray object,
								AjaxStatus status) {
							super.callback(url, object, status);
							// As in the product branch, a null response leaves the pager without
							// an adapter.
							if (object != null) {
								CommonFaced faced = new CommonFaced();
								ArrayList<String> images = faced
										.getProductImages(object.toString(),
												imageOne);
								ImagePagerAdaptor imagePagerAdaptor = new ImagePagerAdaptor(
										context, StaticData.IMAGE_PRO_FLAG);
								imagePagerAdaptor.setImages(images);
								pager.setAdapter(imagePagerAdaptor);
								mIndicator.setViewPager(pager);
							}
						}
					});
		}
	}
}
