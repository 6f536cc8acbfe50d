/*
 * Application subclass that builds the home screen's tab list. It also offers two static helpers
 * that load an image URL into an ImageView through AQuery while a ProgressBar shows progress.
 * headerTitle is a static field that any code can read or overwrite.
 */
package com.talbenex.individual.utilities;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.talbenex.individual.R;
import com.talbenex.individual.models.TabModel;
import com.talbenex.individual.views.activities.AboutActivity;
import com.talbenex.individual.views.activities.ContactUsActivity;
import com.talbenex.individual.views.activities.EventsActivity;
import com.talbenex.individual.views.activities.HomeGridActivity;
import com.talbenex.individual.views.activities.LocationActivity;
import com.talbenex.individual.views.activities.PhotosAlbumActivity;
import com.talbenex.individual.views.activities.TimeLineActivity;
import com.talbenex.individual.views.activities.VideoActivity;

import java.util.ArrayList;

public class App extends Application {

	public static String headerTitle;

	/**
	 * Builds a new list on every call, with fresh ParActivity instances, in a fixed order:
	 * products, events, albums, videos, location, about, timeline, contact. That order is the
	 * order in which callers see the tabs.
	 */
	public ArrayList<TabModel> getTabs() {
		ArrayList<TabModel> tabs = new ArrayList<TabModel>();
		tabs.add(tab(StaticData.PRODUCT_LIST_ID, R.string.products, R.drawable.tab_products, new HomeGridActivity()));
		tabs.add(tab(StaticData.EVENT_LIST_ID, R.string.events, R.drawable.tab_events, new EventsActivity()));
		tabs.add(tab(StaticData.PHOTOALBUM_LIST_ID, R.string.list_photoAl, R.drawable.tab_albums, new PhotosAlbumActivity()));
		tabs.add(tab(StaticData.VIDEOS_LIST_ID, R.string.list_Videos, R.drawable.tab_videos, new VideoActivity()));
		tabs.add(tab(StaticData.LOCATION_LIST_ID, R.string.location, R.drawable.tab_location, new LocationActivity()));
		tabs.add(tab(StaticData.ABOUT_LIST_ID, R.string.list_about, R.drawable.tab_about, new AboutActivity()));
		tabs.add(tab(StaticData.TIMELINE_LIST_ID, R.string.list_timeLine, R.drawable.tab_timeline, new TimeLineActivity()));
		tabs.add(tab(StaticData.CONTACTUS_LIST_ID, R.string.contact_us, R.drawable.tab_contact, new ContactUsActivity()));
		return tabs;
	}

	private TabModel tab(int id, int title, int icon, ParActivity activity) {
		TabModel tab = new TabModel();
		tab.setId(id);
		// getString needs the Application's context, so tabs can only be built after the
		// Application has been attached.
		tab.setTitle(getString(title));
		tab.setIcon(icon);
		tab.setParActivity(activity);
		return tab;
	}

	public static void loadImg(Activity act, String url, ProgressBar bar, ImageView iv) {
		// The two true flags turn on AQuery's memory and file caches.
		new AQuery(act).id(iv).progress(bar).image(url, true, true);
	}

	public static void loadRImg(Activity act, String url, ProgressBar bar, ImageView iv) {
		// Does the same load with no target width and no fallback image, adds a fade-in, and keeps
		// the image's aspect ratio.
		new AQuery(act).id(iv).progress(bar).image(url, true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
	}

}
