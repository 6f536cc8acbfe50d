/*
 * Opens the "Drinks" category (id 13) as a list and checks that the title and its products show.
 * Typing "Col" must filter the list to Cola. Cola's buy button must open the phone popup, and
 * tapping its row must open the details screen for product 104.
 */
package com.talbenex.individual.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.individual.R;
import com.talbenex.individual.Screens;
import com.talbenex.individual.utilities.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProducttListActivityTest {

	@Test
	public void listsTheCategorysProductsFiltersBuysAndOpensOne() throws Exception {
		StaticData.STORE_NUMBER = "7";
		Intent open = new Intent().putExtra("id", 13L).putExtra("cattitle", "Drinks").putExtra(StaticData.PRO_TYPE, "cat");
		ProducttListActivity products = Screens.start(ProducttListActivity.class, open);
		ListView list = (ListView) products.findViewById(R.id.products_list);
		Screens.waitFor(() -> list.getAdapter() != null);
		String shown = Screens.text(products);
		// The whole shown text is the failure message, so a failure prints what was visible.
		assertTrue(shown, shown.contains("Drinks") && shown.contains("Orange Juice") && shown.contains("Cola"));

		((EditText) products.findViewById(R.id.homeFrag_et_search)).setText("Col");
		// The filter result arrives through the main looper, so the test waits for the count to
		// drop to 1.
		Screens.waitFor(() -> list.getAdapter().getCount() == 1);
		View cola = list.getAdapter().getView(0, null, list);
		assertEquals("Cola", ((TextView) cola.findViewById(R.id.proItem_txt_title)).getText().toString());

		cola.findViewById(R.id.proItem_btn_buy).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Position 0 now holds Cola, so the id 104 passed on comes from the filtered list.
		list.performItemClick(cola, 0, 0);
		Intent details = shadowOf(products).getNextStartedActivity();
		assertEquals(ProductsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(104L, details.getLongExtra("pro_det_id", 0));
	}
}
