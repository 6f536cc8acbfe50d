/*
 * Opens tab 5 and checks that, with store 7 set first, the about screen shows the store's loaded
 * title and body text.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertTrue;

import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * Runs before each test, so the static store number is set before the tab opens.
	 */
	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void showsTheStoresTitleAndText() throws Exception {
		AboutActivity about = Screens.tab(5);
		Screens.waitFor(() -> Screens.text(about).contains("About Corner Shop"));
		assertTrue(Screens.text(about).contains("A family grocery since 1998"));
	}
}
