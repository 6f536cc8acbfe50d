/*
 * Follows the photo path. Tab 2 shows two album cards, and clicking the first opens album 500 with
 * three photos. Clicking the third photo then opens the full-screen pager at that photo, with the
 * whole image list passed along.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.origamilabs.library.views.StaggeredGridView;
import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.AlbumImagesActivity;
import com.talbenex.individual.views.ImageDisplayer_act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotosAlbumActivityTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void anAlbumOpensItsPhotosAndAPhotoTheFullScreenPager() throws Exception {
		PhotosAlbumActivity albums = Screens.tab(2);
		StaggeredGridView grid = (StaggeredGridView) albums.findViewById(R.id.staggeredGridView1);
		Screens.waitFor(() -> grid.getChildCount() == 2);
		String shown = Screens.text(albums);
		assertTrue(shown, shown.contains("Our Shop") && shown.contains("Tasting Day"));
		grid.getChildAt(0).performClick();
		AlbumImagesActivity photos = Screens.follow(albums);
		// The album id is passed as an int extra here, while the event and product tests read long
		// ids.
		assertEquals(500, photos.getIntent().getIntExtra("id", 0));
		assertTrue(Screens.text(photos).contains("Our Shop"));
		GridView photoGrid = (GridView) photos.findViewById(R.id.album_grid_view);
		Screens.waitFor(() -> photoGrid.getAdapter() != null);
		assertEquals(3, photoGrid.getAdapter().getCount());
		// Position 2 is the third photo.
		photoGrid.performItemClick(photoGrid.getAdapter().getView(2, null, photoGrid), 2, 2);
		ImageDisplayer_act full = Screens.follow(photos);
		// "id" here is the photo's position, 2, and the pager must open at that item.
		assertEquals(2, full.getIntent().getIntExtra("id", -1));
		// "Images" holds the URLs of all three photos; entry 2 belongs to the photo that was
		// clicked.
		assertTrue(full.getIntent().getStringArrayListExtra("Images").get(2).endsWith("a500c.jpg"));
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
	}
}
