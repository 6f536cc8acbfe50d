/*
 * Checks the timeline tab with three posts: text, image and video, in that order. The media area
 * must be hidden for the text post and shown for the image post, which has no video icon, while
 * the video post shows its icon. Sharing wraps a send intent in a chooser whose text is store 7's
 * share link, and tapping the video's image opens its YouTube address.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TimeLineActivityTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void showsEachPostsMediaSharesItAndAVideoPostOpensYoutube() throws Exception {
		TimeLineActivity timeline = Screens.tab(6);
		ListView list = (ListView) timeline.findViewById(R.id.event_list);
		Screens.waitFor(() -> list.getChildCount() == 3);
		String shown = Screens.text(timeline);
		for (String s : new String[] { "New opening hours", "We now open at 8 am.", "Fresh bread", "Our video" })
			assertTrue(s, shown.contains(s));
		View text = list.getChildAt(0), image = list.getChildAt(1), video = list.getChildAt(2);
		assertEquals(View.GONE, text.findViewById(R.id.time_vw).getVisibility());
		assertEquals(View.VISIBLE, image.findViewById(R.id.time_vw).getVisibility());
		assertEquals(View.GONE, image.findViewById(R.id.item_iv_videoIcon).getVisibility());
		assertEquals(View.VISIBLE, video.findViewById(R.id.item_iv_videoIcon).getVisibility());

		text.findViewById(R.id.timelineItem_btn_sharePost).performClick();
		Intent chooser = shadowOf(timeline).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// stid=7 matches the store number set before the test; type and proid belong to the first
		// post.
		assertEquals("http://www.store-backend.example/admin/share.jsp?stid=7&type=4&proid=700", share.getStringExtra(Intent.EXTRA_TEXT));

		video.findViewById(R.id.item_iv_image).performClick();
		Intent open = shadowOf(timeline).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The timeline expects this address with http, while the videos tab's test expects the
		// same embed with https.
		assertEquals("http://www.youtube.com/embed/aqz-KE-bpKQ?autoplay=1&vq=small", open.getDataString());
	}
}
