/*
 * Opens product 100, "Red Apples" of category 11, and checks its detail screen. It covers the
 * price and description from the store and a pager of three photos, where a tap passes the big
 * image on. It also covers the indicator moving the pager, the full-image screen with the same
 * three pages, the form's email check and success toast, the share link and the call popup.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductsDetailsActivityTest {

	/**
	 * Started afresh before each test by openRedApples, with the extras the screen reads.
	 */
	private ProductsDetailsActivity details;

	@Before
	public void openRedApples() throws Exception {
		StaticData.STORE_NUMBER = "7";
		Intent intent = new Intent().putExtra("pro_det_id", 100L).putExtra("cattitle", "Fruit")
				.putExtra("title", "Red Apples").putExtra(StaticData.IMAGEZOOM, StaticData.IMAGE_URL + "p100.png")
				.putExtra(StaticData.PRO_TYPE, "cat").putExtra("id", 11L);
		details = Screens.start(ProductsDetailsActivity.class, intent);
	}

	/**
	 * Fills all three fields of the ask form and taps send. The form must already have been opened
	 * with the ask button.
	 */
	private void send(String name, String email, String question) {
		((EditText) details.findViewById(R.id.proDetails_et_name)).setText(name);
		((EditText) details.findViewById(R.id.proDetails_et_email)).setText(email);
		((EditText) details.findViewById(R.id.proDetails_et_question)).setText(question);
		details.findViewById(R.id.proDetails_btn_send).performClick();
	}

	@Test
	public void showsTheProductAndItsPhotosAsksSharesAndCalls() throws Exception {
		ViewPager pager = (ViewPager) details.findViewById(R.id.a_pager);
		// The test waits for a child as well as the adapter, since the first page's view is
		// clicked below.
		Screens.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		assertEquals("25", ((TextView) details.findViewById(R.id.proDetails_txt_currPrice)).getText().toString());
		assertTrue(Screens.text(details).contains("Crisp red apples from Sunny Farms, sold by the kilo."));
		assertEquals(3, pager.getAdapter().getCount());
		// The tap queues the next screen's intent. peek leaves it queued, so follow can start that
		// screen later.
		pager.getChildAt(0).findViewById(R.id.view_item_sliv).performClick();
		Intent next = shadowOf(details).peekNextStartedActivity();
		assertEquals(StaticData.IMAGE_URL + "p100big.png", next.getStringExtra("fullImage"));
		assertEquals(100L, next.getLongExtra("id", 0));
		// Here FLAG is the integer 1.
		assertEquals(1, next.getIntExtra(StaticData.FLAG, 0));
		((CirclePageIndicator) details.findViewById(R.id.a_indicator)).setCurrentItem(2);
		assertEquals(2, pager.getCurrentItem());
		ProductImagesAct images = Screens.follow(details);
		ViewPager full = (ViewPager) images.findViewById(R.id.proImages_pager);
		Screens.waitFor(() -> full.getAdapter() != null);
		assertEquals(3, full.getAdapter().getCount());

		details.findViewById(R.id.proDetails_btn_askOurTeam).performClick();
		// "sam@" is refused with the enter_correct_mail toast.
		send("Sam", "sam@", "Are they sweet?");
		assertEquals(details.getString(R.string.enter_correct_mail), ShadowToast.getTextOfLatestToast());
		send("Sam", "sam@mail.example", "Are they sweet?");
		// The success toast arrives only with the store's answer, hence the wait.
		Screens.waitFor(() -> details.getString(R.string.suc_qus).equals(ShadowToast.getTextOfLatestToast()));

		details.findViewById(R.id.proDetails_btn_share).performClick();
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The link carries the store number 7, type 1 and product id 100.
		assertEquals("http://www.store-backend.example/admin/share.jsp?stid=7&type=1&proid=100", share.getStringExtra(Intent.EXTRA_TEXT));

		// The call button must show the phone popup, and it must still be showing.
		details.findViewById(R.id.proDetails_btn_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
