/*
 * Opens offer 300 and walks its screen. It checks the loaded prices and that an image tap opens
 * the zoom screen with the big image. The question form must refuse an empty question and then
 * report success, the call button must show the phone popup, and the share text is checked.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffersDetailsActivityTest {

	@Before
	public void useStore7() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void showsTheOfferZoomsTakesQuestionsCallsAndShares() throws Exception {
		OffersDetailsActivity details = Screens.start(OffersDetailsActivity.class,
				new Intent().putExtra("id", 300L).putExtra(StaticData.FLAG, "0"));
		TextView price = (TextView) details.findViewById(R.id.offerDet_txt_currPrice);
		// The price text stays empty until the offer arrives, so a non-empty price marks the load
		// as done.
		Screens.waitFor(() -> price.length() > 0);
		assertEquals("20", price.getText().toString());
		assertEquals("25", ((TextView) details.findViewById(R.id.offerDet_txt_oldPrice)).getText().toString());
		details.findViewById(R.id.view_detail_iv).performClick();
		Intent zoom = shadowOf(details).getNextStartedActivity();
		assertEquals(ZoomWvActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals(StaticData.IMAGE_URL + "o300big.png", zoom.getStringExtra(StaticData.IMAGEZOOM));

		details.findViewById(R.id.proDetails_btn_askOurTeam).performClick();
		((EditText) details.findViewById(R.id.proDetails_et_name)).setText("Sam");
		((EditText) details.findViewById(R.id.proDetails_et_email)).setText("sam@mail.example");
		// Name and email are filled but the question is still empty, so sending must stop at the
		// enter_question toast.
		details.findViewById(R.id.proDetails_btn_send).performClick();
		assertEquals(details.getString(R.string.enter_question), ShadowToast.getTextOfLatestToast());
		((EditText) details.findViewById(R.id.proDetails_et_question)).setText("Until which day?");
		details.findViewById(R.id.proDetails_btn_send).performClick();
		// The success toast appears only after the store answers, so the test waits for it instead
		// of checking at once.
		Screens.waitFor(() -> details.getString(R.string.suc_msg).equals(ShadowToast.getTextOfLatestToast()));

		details.findViewById(R.id.offerDet_btn_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
		details.findViewById(R.id.offerDet_btn_share).performClick();
		// Sharing starts a chooser, and the share intent sits in its EXTRA_INTENT extra.
		Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Every fruit in the shop 20% off until Friday.", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
