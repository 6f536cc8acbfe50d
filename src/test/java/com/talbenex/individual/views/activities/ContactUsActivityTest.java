/*
 * Checks the contact screen for store 7. Starting the home screen first loads the contact details
 * into the "contact" preferences. Tab 7 must then show each phone number, the hotline, the email,
 * the web address and the street address. It dials the first phone, rejects a malformed email, and
 * sends a valid message. AQuery debug logging is on only during the valid send, so its log records
 * the address the message was posted to.
 */
package com.talbenex.individual.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.androidquery.util.AQUtility;
import com.talbenex.individual.HomeActivity;
import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	@Before
	public void useStore7() {
		StaticData.STORE_NUMBER = "7";
	}

	@Test
	public void showsTheStoresContactsDialsANumberAndSendsAMessage() throws Exception {
		Screens.start(HomeActivity.class, null);
		// The contact tab opens only after the "address" key exists, so the tab reads preferences
		// that are already filled.
		Screens.waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("contact", 0).contains("address"));
		ContactUsActivity contact = Screens.tab(7);
		String shown = Screens.text(contact);
		// Each value is also its own assertion message, so a failure names the value that is
		// missing.
		for (String value : new String[] { "+20 2 2345 6789", "+20 100 123 4567", "19000", "hello@cornershop.example",
				"http://www.cornershop.example", "12 Nile Street, Cairo" })
			assertTrue(value, shown.contains(value));
		contact.findViewById(R.id.contact_txt_phone).performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+20 2 2345 6789", dial.getDataString());

		((EditText) contact.findViewById(R.id.contact_et_name)).setText("Sam");
		((EditText) contact.findViewById(R.id.contact_et_email)).setText("sam.mail.example");
		((EditText) contact.findViewById(R.id.contact_et_subject)).setText("Opening hours");
		((EditText) contact.findViewById(R.id.contact_et_message)).setText("Are you open on Fridays?");
		// The email has no "@", so this send must stop at the email check and show enter_email.
		contact.findViewById(R.id.contact_btn_send).performClick();
		assertEquals(contact.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
		((EditText) contact.findViewById(R.id.contact_et_email)).setText("sam@mail.example");
		// Debug mode makes AQuery log its requests under the "AQuery" tag, which the final
		// assertion searches. It is switched off again right after the success toast.
		AQUtility.setDebug(true);
		contact.findViewById(R.id.contact_btn_send).performClick();
		Screens.waitFor(() -> contact.getString(R.string.suc_msg).equals(ShadowToast.getTextOfLatestToast()));
		AQUtility.setDebug(false);
		// the message goes over https
		assertTrue(ShadowLog.getLogsForTag("AQuery").stream()
				.anyMatch(log -> log.msg.equals("post:https://www.store-services.example/api/services?")));
	}
}
