/*
 * Shows an untitled dialog that reuses the dialog_close layout and replaces its body text with a
 * message that the internet connection is down. Both buttons only dismiss it, so the owning
 * activity keeps running.
 */
package com.talbenex.individual.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talbenex.individual.R;

public class ConnectionDwon extends Dialog implements android.view.View.OnClickListener{
	Button btnOk,btnClose;
	TextView txtBody;
	
	Activity context; 
	public ConnectionDwon(Activity c) {
		super(c);
		this.context = c;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The content view is set before initilize runs, so that its lookups find the buttons and
		// the body view.
		setContentView(R.layout.dialog_close);
		initilize();
	}

	private void initilize(){
		btnOk=(Button)findViewById(R.id.close_btn_ok);
		btnClose=(Button)findViewById(R.id.close_btn_cancel);
		txtBody=(TextView)findViewById(R.id.dialog_txt_body);
		// Overwrites whatever body text the shared layout defines.
		txtBody.setText("Internet Connection is down plase connect to internet and try agin ...");
		btnOk.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn_cancel:
			dismiss();
			break;
		case R.id.close_btn_ok:
			dismiss();
			break;
		}
	}

}
