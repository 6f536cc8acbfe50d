/*
 * Lists the store's notifications and opens the product, service or offer that each one points to.
 * work requests the notification array and names renderNotifications as the callback. That method
 * parses the array, records the first item's id in the private "noti" preferences, binds the list,
 * and installs a click handler that routes each tap by type. The notifications button inherited
 * from MyActivity is disabled on this screen after the request has been sent.
 */
package com.talbenex.individual.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.DotsProgressBar;
import com.talbenex.individual.R;
import com.talbenex.individual.adapters.NotifAdapter;
import com.talbenex.individual.models.Notifications;
import com.talbenex.individual.utilities.CommonFaced;
import com.talbenex.individual.utilities.MyActivity;
import com.talbenex.individual.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotifiactionActivity extends MyActivity {
	LinearLayout layout;
	NotifAdapter adapter;
	ListView notifList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawable(
				   new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.activity_notifaction);
		initilize();
		btnNoti.setEnabled(false);
	} 

	private void initilize() {
		super.setTitle(getString(R.string.noti));
		notifList = (ListView) findViewById(R.id.noti_list);
		bar = (DotsProgressBar) findViewById(R.id.view_activity_progress);
		work();
	}

	public void work() {
		String url = "http://www.storeapi.example/mobile/services?"
				+ StaticData.ACTION + "=" + "noti"
				+ "&" + "key" + "=" + StaticData.KEY_VALUE+"&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		// Unlike the other screens, no progress(bar) is chained here, so the bar is hidden only
		// when renderNotifications receives a non-null reply.
		aq.ajax(url, JSONArray.class, this, "renderNotifications");

	}

	public void renderNotifications(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {

			CommonFaced commonFaced = new CommonFaced();
			// Declared final so the click listener below can read it by position.
			final ArrayList<Notifications> listNotifications = commonFaced.getAllNotifications(json.toString());
			
			// remember the newest notification id
			SharedPreferences pref=getSharedPreferences("noti", MODE_PRIVATE);
			// Gives an empty string when nothing has been stored yet.
			String lastNotiID=pref.getString("id", "");
		
			if(listNotifications.size()>0){
				// Only the first entry of the list is recorded, and the write is skipped when the
				// stored value already equals its id.
				if(!lastNotiID.equals(listNotifications.get(0).getId())){
					// commit() writes to storage synchronously on the UI thread.
					pref.edit().putString("id", listNotifications.get(0).getId()+"").commit();
				}
			}
			adapter = new NotifAdapter(this, listNotifications);
			notifList.setAdapter(adapter);

			notifList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// A tap on any other type does nothing. Products get the int flag 4, while
					// services and offers get the string "0" under the same FLAG key, so each
					// target screen must read the matching type.
					String type=listNotifications.get(position).getType();
					// 1 for product
					// 2 for service
					// 3 for offer
					if(type.equalsIgnoreCase("1")){
						Intent intent=new Intent(NotifiactionActivity.this, ProductsDetailsActivity.class);
						intent.putExtra("pro_det_id", listNotifications.get(position).getTypeId()); 
						intent.putExtra(StaticData.FLAG, 4);
						startActivity(intent);
					}
					else if(type.equalsIgnoreCase("2")){
						Intent intent=new Intent(NotifiactionActivity.this, ServiceDetailsActivity.class);
						intent.putExtra("id", listNotifications.get(position).getTypeId());
						intent.putExtra(StaticData.FLAG, "0");
						startActivity(intent);
					}
					else if(type.equalsIgnoreCase("3")){
						Intent intent=new Intent(NotifiactionActivity.this, OffersDetailsActivity.class);
						intent.putExtra("id", listNotifications.get(position).getTypeId());
						intent.putExtra(StaticData.FLAG, "0");
						startActivity(intent);
					}
				}
			});
			bar.setVisibility(View.GONE);
		}
	}
}
