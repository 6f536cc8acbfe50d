/*
 * Opens the events tab and waits for two rows, then checks each event's name, status and hours. It
 * then clicks the first row and checks that the details screen got its id and shows a three-page
 * pager with that event's text.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.views.EventDetialsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

	@Before
	public void store() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void listsTheEventsAndARowOpensItsDetails() throws Exception {
		EventsActivity events = Screens.tab(1);
		ListView list = (ListView) events.findViewById(R.id.event_list);
		Screens.waitFor(() -> list.getChildCount() == 2);
		String shown = Screens.text(events);
		for (String s : new String[] { "Tasting Day", "Upcoming", "10:00", "16:00", "Summer Sale", "Open", "09:00", "21:00" })
			assertTrue(s, shown.contains(s));
		// The third argument is the item id, 400, and the details intent must carry 400 as "id".
		// So the id comes from the click's id argument, not from the row position 0.
		list.performItemClick(list.getChildAt(0), 0, 400);
		EventDetialsActivity details = Screens.follow(events);
		assertEquals(400L, details.getIntent().getLongExtra("id", 0));
		ViewPager pager = (ViewPager) details.findViewById(R.id.events_detail_viewpager);
		Screens.waitFor(() -> pager.getAdapter() != null);
		// Three pages are expected for this event.
		assertEquals(3, pager.getAdapter().getCount());
		shown = Screens.text(details);
		for (String s : new String[] { "Tasting Day", "Sourdough", "Rye", "Upcoming", "10:00", "16:00" })
			assertTrue(s, shown.contains(s));
	}
}
