/*
 * Checks how CommonFaced's JSON parsers handle partial or malformed input. The list parsers return
 * an empty list for text that is not an array and keep the items read before a bad entry. The
 * detail parser fills what it reads, and the event and video parsers return null.
 */
package com.talbenex.individual.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talbenex.individual.models.Products;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFacedTest {

	private final CommonFaced faced = new CommonFaced();

	@Before
	public void useStore7() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void listsKeepTheItemsReadBeforeABadOne() {
		assertTrue(faced.getAllCategories("not json").isEmpty());
		assertTrue(faced.getAllNotifications("{\"id\":1}").isEmpty());
		// The second product lacks most fields, so only the first is kept, with "wish" read as
		// true.
		ArrayList<Products> products = faced.getProducts("[{\"id\":100,\"title\":\"Red Apples\",\"desc\":\"1 kg bag\","
				+ "\"image\":\"p100.png\",\"price\":\"25\",\"wish\":true,\"oldprice\":\"30\"},{\"id\":101,\"title\":\"Bananas\"}]");
		assertEquals(1, products.size());
		assertEquals("Red Apples", products.get(0).getTitle());
		assertTrue(products.get(0).isWish());
		// The given first image leads the list unchanged. The later entry gets IMAGE_URL in front,
		// and the entry without "image" adds nothing.
		assertEquals(Arrays.asList("first", StaticData.IMAGE_URL + "p100a.jpg"),
				faced.getProductImages("[{\"image\":\"p100a.jpg\"},{\"id\":2}]", "first"));
	}

	@Test
	public void detailsKeepTheFieldsReadBeforeAMissingOne() {
		// The JSON has no "wish" field, so isWish stays false. The image is taken from
		// "fullImage", with IMAGE_URL in front.
		Products apples = faced.findProductDetails("{\"id\":100,\"title\":\"Red Apples\",\"desc\":\"1 kg bag\","
				+ "\"fullDesc\":\"Crisp red apples\",\"fullImage\":\"p100big.png\",\"price\":\"25\",\"oldprice\":\"30\"}");
		assertEquals(100, apples.getPorId());
		assertEquals("25", apples.getPrice());
		assertEquals("Crisp red apples", apples.getFullDesc());
		assertEquals(StaticData.IMAGE_URL + "p100big.png", apples.getImage());
		assertFalse(apples.isWish());
	}

	@Test
	public void eventsAndVideosGiveNullOnBadInput() {
		// Unlike the list parsers, these give null rather than an empty result: for unparseable
		// text, for an object without the expected content, and for an empty array.
		assertNull(CommonFaced.parseEvents("not json"));
		assertNull(faced.getAllVideos("{}"));
		assertNull(faced.parseEventDetails("[]"));
		assertNull(faced.parseEventDetails("not json"));
	}
}
