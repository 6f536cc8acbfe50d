/*
 * Checks that extractYoutubeId returns the same id from a watch link with v first or later, a
 * short link, an embed link with a query, and a bare id.
 */
package com.talbenex.individual.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void extractsTheYoutubeIdFromEachAddressForm() {
		for (String url : new String[] { "https://www.youtube.com/watch?v=aqz-KE-bpKQ",
				"https://www.youtube.com/watch?feature=share&v=aqz-KE-bpKQ&t=10", "https://youtu.be/aqz-KE-bpKQ",
				"https://www.youtube.com/embed/aqz-KE-bpKQ?autoplay=1", "aqz-KE-bpKQ" })
			assertEquals(url, "aqz-KE-bpKQ", Utils.extractYoutubeId(url));
	}
}
