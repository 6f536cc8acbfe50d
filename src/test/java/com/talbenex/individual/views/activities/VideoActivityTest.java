/*
 * Opens the videos tab and waits for two thumbnails. It then clicks the first and checks that it
 * starts a view intent for that video's YouTube embed address with autoplay.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void aThumbnailOpensTheVideosYoutubeAddress() throws Exception {
		VideoActivity videos = Screens.tab(3);
		GridView grid = (GridView) videos.findViewById(R.id.videowFragment_list);
		Screens.waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		// Position and id are both 0, which is the first thumbnail.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent view = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ?autoplay=1&vq=small", view.getDataString());
	}
}
