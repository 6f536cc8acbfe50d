/*
 * Shows an untitled confirmation dialog built from the dialog_close layout. Its OK button
 * dismisses the dialog and then finishes the owning activity; its cancel button only dismisses it.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.talbenex.individual.R;

public class CloseDialog extends Dialog implements View.OnClickListener {

	Activity activity;

	Button btnOk, btnClose;
	
	public CloseDialog(Activity c) {
		super(c);
		// Kept so the OK handler can finish the activity after the dialog is dismissed.
		this.activity = c;
		
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_close);
		initilize();
	}
	
	private void initilize(){
		btnOk=(Button)findViewById(R.id.close_btn_ok);
		btnClose=(Button)findViewById(R.id.close_btn_cancel);
		
		btnOk.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn_ok:
			dismiss();
			activity.finish();
			break;
		case R.id.close_btn_cancel:
			dismiss();
			break;
		}
	} 

	
}
