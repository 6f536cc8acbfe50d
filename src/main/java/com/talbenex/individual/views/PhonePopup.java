/*
 * Dialog offering up to three store phone numbers from the "phones" preferences, one button each.
 * Tapping a button logs a call event for the item given by flag and id, dials that number and
 * closes the dialog. The constructor sets up the window and layout before initilize looks up the
 * buttons.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talbenex.individual.R;
import com.talbenex.individual.utilities.StaticData;
import com.talbenex.individual.utilities.Utils;

public class PhonePopup extends Dialog implements OnClickListener {
	Activity context;
	Button btnPhone, btnMobile, btnHotLine;
	String phone, mobile, hotLine;
    SharedPreferences pref;
	int flag;
    long id;

	public PhonePopup(Activity context, int flag, long id) {
		super(context);
		this.context = context;
		this.flag = flag;
        this.id = id;
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_phone);
		// Copies the current window attributes so only width and height change: full screen width,
		// height fitted to content.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		initilize();
	}

	private void initilize() {
		pref = context.getSharedPreferences("phones",
				Context.MODE_PRIVATE);
		// Preference keys map as phone1 to the landline button and phone2 to the hotline button; a
		// missing key reads as "" and hides that button.
		phone = pref.getString("phone1", "");
		mobile = pref.getString("mobile", "");
		hotLine = pref.getString("phone2", "");
		btnMobile = (Button) findViewById(R.id.phone_btn_mobile);
		btnPhone = (Button) findViewById(R.id.phone_btn_line);
		btnHotLine = (Button) findViewById(R.id.phone_btn_hotLine);
		// Each label is the localized prefix with the number appended directly.
		btnMobile.setText(getContext().getString(R.string.mobile) + mobile);
		btnPhone.setText(getContext().getString(R.string.phone) + phone);
		btnHotLine.setText(getContext().getString(R.string.hotline) + hotLine);
		btnMobile.setOnClickListener(this);
		btnPhone.setOnClickListener(this);
		btnHotLine.setOnClickListener(this);
		if (hotLine.equals("")) {
			btnHotLine.setVisibility(View.GONE);
		}
		if (phone.equals("")) {
			btnPhone.setVisibility(View.GONE);
		}
		if (mobile.equals("")) {
			btnMobile.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_btn_mobile:
			makeCall(mobile);
			break;
		case R.id.phone_btn_line:
			makeCall(phone);
			break;
		case R.id.phone_btn_hotLine:
			makeCall(hotLine);
			break;
		}
		// The dialog closes after every click handled here, whichever button was tapped.
		dismiss();
	}

	private void makeCall(String code) {

        // flag tells which item the call is about: 6 offer, 2 product, 4 service
        if (flag == StaticData.OFFERS_FLAG){
            StaticData.viewItem(context, "offercall", "offerid", String.valueOf(id));
        }
        if (flag == StaticData.PRODUCTS_FLAG){
            StaticData.viewItem(context, "procall", "proid", String.valueOf(id));
        }
        if (flag == StaticData.SERVICES_FLAG){
            StaticData.viewItem(context, "sercall", "serid", String.valueOf(id));
        }
		// The three flag checks are independent; a flag matching none of them logs nothing but
		// still dials.
		Utils.callPhone(context, code);
	}
}
