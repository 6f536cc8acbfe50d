/*
 * Confirmation dialog for removing one product from the wish list shown by WishListActivity.
 * Cancel only dismisses the dialog. OK builds the removewishlist request from the product id, the
 * store number and this device's key, sends it, and dismisses at once without waiting. When the
 * server replies with a REMOVED message, the callback reparses the wish data, reloads the
 * activity's list through work(), refreshes its adapter and shows a success message.
 */
package com.talbenex.individual.views;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.R;
import com.talbenex.individual.utilities.StaticData;

import java.util.HashMap;

import org.json.JSONObject;

public class DeleteWishDialog  extends Dialog implements android.view.View.OnClickListener{
	Button btnCancel,btnOk;
	TextView txtDialogBody;
	WishListActivity activity;
    /**
     * Product id, sent to the server as proid.
     */
    long id;
	public DeleteWishDialog(WishListActivity c,long id) {
		super(c);
		this.activity = c;
		this.id=id;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_close);
		initilize();
	}

	private void initilize(){
		btnCancel=(Button)findViewById(R.id.close_btn_cancel);
		btnOk=(Button)findViewById(R.id.close_btn_ok);
		txtDialogBody=(TextView)findViewById(R.id.dialog_txt_body);
		txtDialogBody.setText(R.string.confirm_dialog_wish);

		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_btn_cancel:
			dismiss();
			break;
		case R.id.close_btn_ok:
			HashMap<String, String> map=new HashMap<String, String>();
			map.put(StaticData.ACTION, "removewishlist");
			map.put(StaticData.STORE_ID, StaticData.STORE_NUMBER);
			map.put("proid", String.valueOf(id));
			map.put("clientkey", StaticData.getDeviceKey(activity));

			workRemoveWishList(map);
			// The dialog closes right after sending, so the reply arrives after it is gone and
			// acts only on activity.
			dismiss();
			break;
		}
	}

	
	private void workRemoveWishList(HashMap<String, String> list){
		AQuery aq=new AQuery(activity);
		// Passing a parameter map to AQuery's ajax sends the values as a POST body.
		aq.ajax("http://www.storeapi.example/mobile/services?", list, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				super.callback(url, json, status);

				if(json!=null){
					// The comparison ignores case. Any other message, or a null reply, leaves the
					// list unchanged and shows nothing.
					if(StaticData.parseMessage(json.toString()).equalsIgnoreCase("REMOVED")){
						StaticData.parseWishMessage(json.toString(), activity);
						activity.work();
						activity.adapter.notifyDataSetChanged();
						StaticData.viewMessage(activity, activity.getString(R.string.succ_remove_wish));
					}


				}
			}
		});

	}
}
