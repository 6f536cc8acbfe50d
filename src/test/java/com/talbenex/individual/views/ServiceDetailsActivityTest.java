/*
 * Drives the service details screen for service 200 from start to end. It waits for the loaded
 * description, clicks the image and checks the zoom intent, then tests the ask-our-team form's
 * check for an empty question and its success toast, and finally opens the call popup. Every step
 * works on the same activity, so each later step depends on the screen state the earlier steps
 * left behind.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
public class ServiceDetailsActivityTest {

	/**
	 * Runs before each test, so the static store number is already set when the activity starts.
	 * Because the field is static, the value also stays in place for any later test in the same
	 * JVM.
	 */
	@Before
	public void useStore7() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void showsTheServiceZoomsItsImageTakesQuestionsAndCalls() throws Exception {
		ServiceDetailsActivity details = Screens.start(ServiceDetailsActivity.class,
				new Intent().putExtra("id", 200L).putExtra(StaticData.FLAG, "0"));
		Screens.waitFor(() -> Screens.text(details).contains("Orders before 4 pm arrive the same day."));
		assertTrue(Screens.text(details).contains("Home Delivery"));
		details.findViewById(R.id.view_detail_iv).performClick();
		Intent zoom = shadowOf(details).getNextStartedActivity();
		assertEquals(ZoomWvActivity.class.getName(), zoom.getComponent().getClassName());
		// The expected zoom address is the image base URL plus "s", the service id and ".png", so
		// id 200 gives "s200.png".
		assertEquals(StaticData.IMAGE_URL + "s200.png", zoom.getStringExtra(StaticData.IMAGEZOOM));

		details.findViewById(R.id.proDetails_btn_askOurTeam).performClick();
		EditText name = (EditText) details.findViewById(R.id.proDetails_et_name);
		EditText email = (EditText) details.findViewById(R.id.proDetails_et_email);
		EditText question = (EditText) details.findViewById(R.id.proDetails_et_question);
		name.setText("Sam");
		email.setText("sam@mail.example");
		// Name and email are filled but the question is still empty, so this send must stop at the
		// question check and show enter_question.
		details.findViewById(R.id.proDetails_btn_send).performClick();
		assertEquals(details.getString(R.string.enter_question), ShadowToast.getTextOfLatestToast());
		question.setText("Do you deliver on Fridays?");
		details.findViewById(R.id.proDetails_btn_send).performClick();
		Screens.waitFor(() -> details.getString(R.string.suc_qus).equals(ShadowToast.getTextOfLatestToast()));

		details.findViewById(R.id.serDetails_btn_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
	}
}
