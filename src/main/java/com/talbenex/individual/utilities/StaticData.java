package com.talbenex.individual.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.individual.R;
import com.talbenex.individual.models.ContectUs;
import com.talbenex.individual.models.Notifications;
import com.talbenex.individual.models.Phone;
import com.talbenex.individual.views.NotifiactionActivity;
import com.talbenex.individual.views.PhonePopup;
import com.talbenex.individual.views.WishListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaticData {

	public static String IMAGE_URL="http://store-backend.example/admin/uploads/";
	/**
	 * A video thumbnail URL is VIDEO_IMAGE_URL + the "yid" value + VIDEO_IMAGE_URL_END.
	 */
	public static String VIDEO_IMAGE_URL="http://img.youtube.com/vi/";
	public static String VIDEO_IMAGE_URL_END="/0.jpg";
	/**
	 * Both endpoints end in "?", so builders append "key=value" pairs joined by "&"; with
	 * STORE_NUMBER "1", loadPhone requests GET_URL + "action=phones&stid=1".
	 */
	public final static String GET_URL="http://www.store-backend.example/store/services?";
	public final static String POST_URL="http://www.store-backend.example/store/services?";
	public final static String PREF_SETTINGS="settings_pref";
	
	public final static String PREF_PriceVisibility="is_price_visible";
	public final static String PREF_askVisibility="is_ask_visible";
	/**
	 * Also the literal key that loadSettings writes the layout type under.
	 */
	public final static String PREF_HOME_TYPE="PRO";


	public static String ACTION="action";
	public static String KEY_VALUE="mk";
	public static String STORE_ID="stid";
	public static String DEVELOPER_KEY="key";
	public static String START="start";
	public static String END="end";
	public static String TYPE="type";
	/**
	 * Read at call time by every URL builder and share link, so setStoreNumber changes the store
	 * for everything built afterwards.
	 */
	public static String STORE_NUMBER="1";
	public static String FLAG="flag";

	public static final String CAT_ACTION="cat";
	public static final String ALL_PRO_ACTION="pro";
	public static final String ABOUT_ACTION="about";
	public static final String ALL_OFF_ACTION="offers";
	public static final String GAL_ACTION="gallery";
	public static final String VIDEO_ACTION="videos";
	public static final String ALL_PARTNARS_ACTION="partners";
	public static final String ALL_NOT_ACTION="noti";
	public static String WHATES_NEW_ACTION="whatsnew";
	public static final String ALL_NEW_ACTION="news";
	public static final String IMEGES_ACTION="images"; 
	public static final String ALL_BARND_ACTION="brand";
	public static final String ALL_BRANCH_ACTION="branches";
	public static final String VIEW_PAGE_ACTION="viewpage";
	public static final String VIEW_PRO_ACTION="viewpro";
	public static final String VIEW_SER_ACTION="viewser";
	public static final String CON_ACTION="contact";
	public static final String ALBUM_ACTION="alb";
	public static final String PHONES_ACTION="phones";
	public static final String SUB_ACTION="subs";

	public static final String ALL_SER_ACTION="services";
	public static final String NEW_DET_ACTION="newsdetails"; 
	public static final String PRO_DET_ACTION="prodetails";
	public static final String SER_DET_ACTION="serdetails";
	public static final String OFF_DET_ACTION="offerdetails";
	// Main parms
	public static String PRO_TYPE="pro_type";
	
	
	/**
	 * List ids and the flags below share one number range with overlaps: 21 is CONTACTUS_LIST_ID
	 * and IMAGE_FLAG, 22 is SLIDER_LIST_ID and IMAGE_PRO_FLAG, 23 is EXIBATION_LIST_ID and
	 * Video_FLAG, so one switch cannot mix the groups.
	 */
	public static final int PRODUCT_LIST_ID=1;
	public static final int SERVICE_LIST_ID=2;
	public static final int OFFERS_LIST_ID=3;
	public static final int NEWS_LIST_ID=4;
	public static final int ABOUT_LIST_ID=5;
	public static final int WHATS_NEW_ID=6;
	public static final int PARTNER_LIST_ID=7;
	public static final int GALLERY_LIST_ID=8;
	public static final int VIDEOS_LIST_ID=13;
	public static final int BRANDS_LIST_ID=9;
	public static final int EVENT_LIST_ID=10;
	public static final int FEEDBACK_LIST_ID=11;
	public static final int SHAREAPPE_LIST_ID=12;
	public static final int TIMELINE_LIST_ID=17;
	public static final int LOCATION_LIST_ID=18;
	public static final int PHOTOALBUM_LIST_ID=19;
	public static final int SUBSCRIBTIONS_LIST_ID=20;
	public static final int CONTACTUS_LIST_ID=21;
	public static final int SLIDER_LIST_ID=22;
	public static final int IMAGE_FLAG=21;
	public static final int IMAGE_EVENT_FLAG=25;
	public static final int IMAGE_PRO_FLAG=22;
	public static final int  EXIBATION_LIST_ID=23;
	public static final int Video_FLAG=23;
	
	/**
	 * Flags reuse values too: 14 is WHATES_NEW_FLAG and MUSTVIEWS_LIST_ID, 16 is ABOUT_FLAG and
	 * FLAG_ExhibVideo, 17 is CONTACT_FLAG and FLAG_ExhibImges, 18 is FLAG_EXHIBATION and
	 * NOTI_NUM_FLAG.
	 */
	public static final int CATEGORIES_FLAG=1;
	public static final int PRODUCTS_FLAG=2;
	public static final int PRODUCT_DET_FLAG=3;
	public static final int SERVICES_FLAG=4;
	public static final int SERVICE_DET_FLAG=5;
	public static final int OFFERS_FLAG=6;
	public static final int OFFER_DET_FLAG=7;
	public static final int PARTNERS_FLAG=8;
	public static final int BARNDS_FLAG=9;
	public static final int BRANCHES_FLAG=10;
	public static final int NEWS_FLAG=11;
	public static final int NEW_DETAIL_FLAG=12;
	public static final int GALLARY_FLAG=13;
	public static final int MUSTVIEWS_LIST_ID=14;
	public static final int WHATES_NEW_FLAG=14;
	public static final int NOTIFACTION_FLAG=15;
	public static final int ABOUT_FLAG=16;
	public static final int CONTACT_FLAG=17;
	public static final int STORE_FLAG=19;
	public static final int FLAG_ExhibVideo=16;
	public static final int FLAG_ExhibImges=17;
	public static final int FLAG_EXHIBATION=18;
	public static final int STAFF_FLAG=24;
	
	public static final int NOTI_NUM_FLAG=18;
	public static final int STAFF_LIST_ID=15;
	public static final int STAFF_LIST=15;
	
	/**
	 * Passed as the third DoInBackground argument; viewPage and viewItem both pass
	 * ACTION_VIEW_PAGE.
	 */
	public static final int ACTION_SPLASH_REGISTER=4;
	public static final int ACTION_VIEW_PAGE=0;
	
	public static final String EXHB_FDESC="fdesc";
	public static final String EXHB_FIMG="fimage";
	public static final String EXHB_SDESC="sdesc";
	public static final String EXHB_SIMG="simage";
	
	
	// Params
	public static final String PAGE_ID="pageid";

	// Params for categories like
	public static final String CAT_ID="id";
	public static final String CAT_TITLE="cattitle";
	public static final String CAT_IMAGE="image";
	public static final String CAT_DESC="desc";
	public static final String CATEGORY_TITLE="title";
	//ALbum 
	public static final String ALBUM_TITLE="title";
	public static final String ALBUM_DESC="desc";
	public static final String ALBUM_IMAGE="image";
	public static final String ALBUM_ID="id";

	// Params for services and products like
	public static final String PRO_ID="id";
	public static final String PRO_SMALL_IMAGE="image";
	public static final String PRO_SMALL_DESC="desc";
	public static final String PRO_CURRENT_PRICE="price";
	public static final String PRO_OLD_PRICE="oldprice";
	public static final String PRO_TITLE="title";
	public static final String PRO_CAT="catid";
	public static final String SER_TITLE="title";

	public static final String SER_ID="id";
	public static final String SER_IMAGE="image";
	public static final String SER_DESC="desc";

	// Params for Offers like
	public static final String OFF_ID="id";
	public static final String OFF_IMAGE="image";
	public static final String OFF_DESC="desc";
	public static final String OFF_CURRENT_PRICE="price";
	public static final String OFF_OLD_PRICE="oldprice";
	public static final String OFF_TITLE="title";
	//News like
	public static final String NEW_IMAGE="image";
	public static final String NEW_DESC="desc";
	public static final String NEW_DATE="date";
	public static final String NEW_TITLE="title";
	public static final String NEW_ID="id";
	//Gallery
	public static final String GAL_IMAGE="image";
	public static final String GAL_DESC="desc";
	public static final String GAL_ID="id";
	//Video
	public static final String VIDEO_ID="id";
	public static final String VIDEO_YID="yid";
	public static final String VIDEO_LINK="link";
	//Partners
	public static final String PAR_LOGL="logo";
	public static final String PAR_NAME="name";
	public static final String PAR_LINK="link";
	public static final String PAR_ID="id";
	
	//Images
	public static final String IMAGE_NAME="image";
	public static final String IMAGE_ID="id";
	//Brand
	public static final String BRN_LOGL="logo";
	public static final String BRN_NAME="name";
	public static final String BRN_LINK="link";
	public static final String BRN_ID="id";
	//Branches 
	public static final String BAR_NAME="name";
	public static final String BAR_ADDRESS="address";
	public static final String BAR_LAT="lat";
	public static final String BAR_LANG="lang";
	public static final String BAR_PHONE="phone";
	public static final String BAR_FAX="fax";
	public static final String BAR_OPHRs="ophours";
	public static final String BAR_ID="id";
	//About
	public static final String ABO_TITLE="title";
	public static final String ABO_ABOUT="about";
	public static final String ABO_IMAGE="image";
	public static final String ABO_ID="id";
	
	
	// Notification
	public static final String NOT_CONTENT="content";
	public static final String NOT_ID="id";
	public static final String NOT_TITLE="title";
	public static final String NOT_STATUS="status";
	public static final String NOT_TYPEID="typeid";
	public static final String NOT_ADDEDDATE="addedDate";
	public static final String NOT_TYPE="type";
	public static final String NOT_FLAG="notiFlag";
	public static final String NOT_SHOW_FLAG="Show";
	public static final String NOT_HIDE_FLAG="Hide";

	
	//Contaxt US

	public static final String CON_EMAIL="email";
	public static final String CON_PHONE="phone";
	public static final String CON_MOBILE="mobile";
	public static final String CON_FACEBOCK="facebook";
	public static final String CON_TWITTER="twitter";
	public static final String CON_GOOGLE_PLUS="googleplus";
	public static final String CON_WEBSUIT="website";
	public static final String CON_ID="id";
	public static final String CON_FAX="fax";
	public static final String CON_HOTLINE="hotline";
	public static final String CON_ADDERSS="address";

	public static final String CON_ACTION_POST="contact";
	public static final String CON_P_NAME="name";
	public static final String CON_P_EMAIL="email";
	public static final String CON_P_SUP="sub";
	public static final String CON_P_MESSSAGE="msg";

	//Phones 
	public static final String PH_MOBILE="mobile";
	public static final String PH_PHONE1="phone1";
	public static final String PH_PHONE2="phone2";

	public static final String NEW_DET_PARM="newsid"; 
	public static final String PRO_DET_PARM="proid";
	public static final String SER_DET_PARM="serid";
	public static final String OFF_DET_PARM="offerid";
	public static final String DET_PRO_ID="pro_det_id";

	//POST
	//ASK FOR OFFER
	
	public static final String OFF_P_ACTION="askoffer";
	public static final String OFF_P_NAME="name";
	public static final String OFF_P_EMAIL="email";
	public static final String OFF_P_QUSE="ques";
	public static final String OFF_P_PROID="offerid";

	//ask for prodect
	public static final String PRO_P_ACTION="askstuff";
	public static final String PRO_P_PROID="proid";
	public static final String PRO_P_NAME="name";
	public static final String PRO_P_EMAIL="email";
	public static final String PRO_P_QUSE="ques";
	
	//ask for service
	public static final String SER_P_ACTION="askhelp";
	public static final String SER_P_SERID="serid";
	public static final String SER_P_NAME="name";
	public static final String SER_P_EMAIL="email";
	public static final String SER_P_GUSE="gues";

	//Sub Scripation
	public static final String SUB_NAME="name";
	public static final String SUB_EMAIL="email";
	public static final String SUB_MOBILE="mobile";

	public static String ACTION_STORE="getstore";
	public static String ACTION_STORE_forShare="sharestore";
	public static String STORE_NAME_P="name";
	public static String STORE_NAME="name";
	public static String STORE_PALY="play";
	public static String STOREID="id";
	public static String STORE_KEY="keys";
	
	public static String REGISTER_ACTION="reg";
	public static String REG_DEVICE_NAME="name";
	public static String REG_DEVICE_OS="osv";
	public static String REG_DEVICE_TYPE="type";
	public static String REG_DEVICE_KEY="key";
	public static String REG_DEVICE_LANG="lan";
	
	public static final String HOME_TYPE_GRID="grid";
	public static String IMAGEZOOM="IMAGEZOOM";

	public static final String ALL_BRANCH_PREF="locdata";
	/**
	 * Same string as the literal "wishPref" in updateWishCount and getWishCount; changing one
	 * without the others splits the stored count.
	 */
	public static final String WISH_PREF="wishPref";

	
	
	
	
	/**
	 * loadSettings reads these keys from the settings JSON and stores them under the same names as
	 * ints.
	 */
	public static final String PREF_SHARE_TWITTER 	= "TWITTER";
	public static final String PREF_SHARE_FACE 		= "FACE";
	public static final String PREF_SHARE_SMS 		= "SMS";
	public static final String PREF_SHARE_GOOGLE 	= "GOOGLE";
	public static final String PREF_SHARE_MAIL 		= "MAIL";
	
	

	
	
	// the store opened last, not the one set when this class loaded
	public static String getShareLinkPro(){
		// The caller appends the item id; with STORE_NUMBER "7" and id 42 this gives
		// ...share.jsp?stid=7&type=1&proid=42.
		return "http://www.store-backend.example/admin/share.jsp?stid="+STORE_NUMBER+"&type=1&proid=";
	}
	public static String getShareLinkTimeline(){
		// Same link with type=4 instead of 1.
		return "http://www.store-backend.example/admin/share.jsp?stid="+STORE_NUMBER+"&type=4&proid=";
	}
	
	public static final  String Frag = "fragment_comes_from";
	public static final String PARENT_TITLE = "act_parent_title";
	
	
	

	
	
	/**
	 * "fullImage" and "fullDesc" are the same JSON keys for products, services, offers and news.
	 */
	public static final String PRO_WISH_STATUS = "wish";
	public static final String PRO_FULL_IMAGE = "fullImage";
	public static final String PRO_FULL_DESC = "fullDesc";
	
	public static final String SER_FULL_IMAGE = "fullImage";
	public static final String SER_FULL_DESC = "fullDesc";
	
	public static final String OFF_FULL_IMAGE = "fullImage";
	public static final String OFF_FULL_DESC = "fullDesc";
	
	public static final String NEW_FULL_IMAGE = "fullImage";
	public static final String NEW_FULL_DESC = "fullDesc";
	
	
	/**
	 * Returns "" when result isn't a JSON object or has no "msg" string; parse errors are only
	 * printed.
	 */
	public static String parseMessage(String result){
		JSONObject obj;
		String message="";
		try {
			obj = new JSONObject(result);
			message=obj.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}


	/**
	 * A result that isn't JSON or lacks an integer "count" leaves both the stored count and the
	 * badge unchanged.
	 */
	public static void parseWishMessage(String result,TextView txtCount,Activity activity){

		JSONObject obj;
		try {
			obj = new JSONObject(result);
			
			int count=obj.getInt("count");

			// The count is stored before getWishCount reads it back, so the badge shows the new
			// value; 0 hides it.
			updateWishCount(activity, count);
			getWishCount(activity,txtCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Stores the count only; no view is touched.
	 */
	public static void parseWishMessage(String result,Activity activity){

		JSONObject obj;
		try {
			obj = new JSONObject(result);
			int count=obj.getInt("count");
			
			Log.d("wish number ",""+count);
			updateWishCount(activity, count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	public static void viewMessage(Activity context,String message){
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void viewPage(Activity context,String page_Number){
		List<NameValuePair> params=new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair(ACTION, VIEW_PAGE_ACTION));
		params.add(new BasicNameValuePair(STORE_ID, StaticData.STORE_NUMBER));
		params.add(new BasicNameValuePair(PAGE_ID, page_Number));
		// Same request shape as viewItem, with the page number under "pageid".
		DoInBackground dnbg=new DoInBackground(context, params, ACTION_VIEW_PAGE);
		dnbg.execute();
	}
	/**
	 * type is the parameter name sent with value, e.g. PRO_DET_PARM with a product id.
	 */
	public static void viewItem(Activity context,String action,String type,String value){
		List<NameValuePair> params=new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair(ACTION, action));
		params.add(new BasicNameValuePair(STORE_ID, StaticData.STORE_NUMBER));
		params.add(new BasicNameValuePair(type, value));
		DoInBackground dbng=new DoInBackground(context, params, ACTION_VIEW_PAGE);
		dbng.execute();
	}
	public static void loadPhone(final Context act){
		String url=StaticData.GET_URL+StaticData.ACTION+"="+StaticData.PHONES_ACTION+"&"
				+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		AQuery aq=new AQuery(act);
		aq.ajax(url, JSONArray.class, new AjaxCallback<JSONArray>(){

			@Override
			public void callback(String url, JSONArray json, AjaxStatus status) {
				// A null result, from a failed call or a body that isn't an array, keeps the
				// previously saved phones.
				if(json!=null){
					CommonFaced faced=new CommonFaced();
					// Mode 0 is MODE_PRIVATE.
					SharedPreferences pref=act.getSharedPreferences("phones", 0);
					Phone us=faced.findphone(json.toString());
					pref.edit().putString(StaticData.PH_MOBILE, us.getMobile()).commit();
					pref.edit().putString(StaticData.PH_PHONE1, us.getPhone1()).commit();
					pref.edit().putString(StaticData.PH_PHONE2, us.getPhone2()).commit();
				}
			}

		});
	}
	public static void loadContact(final Context act){
		String url=StaticData.GET_URL+StaticData.ACTION+"="+StaticData.CON_ACTION+"&"
				+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		AQuery aq=new AQuery(act);
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>(){

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// As in loadPhone, a null result keeps the saved contact fields that likeFaceBook,
				// likeTwitter and sendEmail read.
				if(json!=null){
					CommonFaced faced=new CommonFaced();
					SharedPreferences pref=act.getSharedPreferences("contact", 0);
					ContectUs us=faced.findContectUs(json.toString());
					pref.edit().putString(StaticData.CON_EMAIL, us.getEmail()).commit();
					pref.edit().putString(StaticData.CON_FACEBOCK, us.getFacebook()).commit();
					pref.edit().putString(StaticData.CON_FAX, us.getFax()).commit();
					pref.edit().putString(StaticData.CON_GOOGLE_PLUS, us.getGooglePlus()).commit();
					pref.edit().putString(StaticData.CON_MOBILE, us.getMobile()).commit();
					pref.edit().putString(StaticData.CON_PHONE, us.getPhone()).commit();
					pref.edit().putString(StaticData.CON_TWITTER, us.getTwitter()).commit();
					pref.edit().putString(StaticData.CON_WEBSUIT, us.getWebSite()).commit();
					pref.edit().putString(StaticData.CON_HOTLINE, us.getHotline()).commit();
					pref.edit().putString(StaticData.CON_ADDERSS, us.getAddress()).commit();
				}
			}

		});
	}
	public static void likeFaceBook(Activity activity){
		String url=activity.getSharedPreferences("contact", 0).getString(StaticData.CON_FACEBOCK, "");
		// An empty or never-loaded link shows a toast instead of starting an intent.
		if(!url.equals("")){
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		}else{
			viewMessage(activity, "no facebook account in the current time");
		}
	}
	public static void likeTwitter(Activity activity){
		String url=activity.getSharedPreferences("contact", 0).getString(StaticData.CON_TWITTER, "");
		if(!url.equals("")){
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		}else{
			viewMessage(activity, "no twitter account in the current time");
		}

	}

	public static void sendEmail(Context context){
		// With no saved contact the recipient is "", and the chooser still opens.
		String email=context.getSharedPreferences("contact", 0).getString(StaticData.CON_EMAIL, "");
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, email);
		// This put replaces the plain String under the same key; mail apps read EXTRA_EMAIL as a
		// String array.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
		context.startActivity(Intent.createChooser(intent, "Send Email"));

	}
	public static void openNotification(Activity context){
		Intent intent=new Intent(context,NotifiactionActivity.class);
		context.startActivity(intent);
	}
	public static void openPhoneDialog(Activity context, int flag, Long id){
		PhonePopup popup=new PhonePopup(context, flag, id);
		popup.show();
	}
	public static void workNotifNum(final Activity context,final TextView txtCount ){
		AQuery aq=new AQuery(context);
		String url=GET_URL+ACTION+"="+ALL_NOT_ACTION+"&"+STORE_ID+"="+STORE_NUMBER;
		aq.ajax(url, JSONArray.class, new AjaxCallback<JSONArray>(){
			@Override
			public void callback(String url, JSONArray object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// On a null result the badge keeps its current state.
				if(object==null)
					return;
				CommonFaced faced=new CommonFaced();
				ArrayList<Notifications> listNotifications=faced.getAllNotifications(object.toString());
				SharedPreferences prefNOti=context.getSharedPreferences("noti", 0);
				String lastNotiID=prefNOti.getString("id", "");
				// Hidden first, so an empty list or an unchanged first id leaves the badge hidden.
				txtCount.setVisibility(View.INVISIBLE);
				// An empty stored id never equals a real id, so the first fetch that returns items
				// always shows the badge and records the first id.
				if(!lastNotiID.equals("") || lastNotiID !=null){
					if(listNotifications.size()>0){
						// Only the first element's id is compared and remembered, so a new item
						// must arrive at index 0 for the badge to reappear.
						if(lastNotiID.equals(String.valueOf(listNotifications.get(0).getId())))
							txtCount.setVisibility(View.INVISIBLE);
						else{	
							prefNOti.edit().putString("id", String.valueOf(listNotifications.get(0).getId())).commit();
							// The badge shows the size of the whole list, e.g. 12 when twelve
							// notifications come back, not how many are newer than the stored id.
							txtCount.setText(""+listNotifications.size());
							txtCount.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
	}
	public static void getNotifNum(Activity activity,final TextView txtCount ){
		String notFlag=activity.getSharedPreferences("noti", 0).getString(StaticData.NOT_FLAG, "");

		// Hidden for "Hide", "false" or an unset flag; any other value, including "Show", shows
		// the badge.
		if(notFlag.equals(NOT_HIDE_FLAG) || notFlag.equals("false") || notFlag.equals("")){
			txtCount.setVisibility(View.INVISIBLE);
		}
		else{
			txtCount.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * email must not be null.
	 */
	public static boolean isEmailValid(String email) {
		Log.v("Email", email);
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Affects only URLs built after this call; requests already sent keep the old number.
	 */
	public static void setStoreNumber(String storeNumber) {
		StaticData.STORE_NUMBER = storeNumber;
	}

	public static void setStoreName(String storeName) {
		StaticData.STORE_NAME = storeName;
	}
	
	public static String getDeviceKey(Activity activity) {
		return Settings.Secure.getString(activity
				.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public static void openWishList(Context activity)
	{
		Intent intent = new Intent(activity, WishListActivity.class);
		// Needed because the Context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	public static void openSocialMedia(Button btn,final String url,final Context context) {
		
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openWeb(url, context);
			}
		});
	}
	
	/**
	 * url must not be null; an empty string does nothing.
	 */
	public static void openWeb(String url, Context context)
	{
		if(!url.equals("")){
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		
		}
	}
	
	private static void updateWishCount(Activity activity,int count) {
		SharedPreferences pref = activity.getSharedPreferences("wishPref", 0);
		pref.edit().putInt("wish", count)
				.commit();
	}
	
	public static void getWishCount(Activity activity,final TextView txtCount ){
		int count=activity.getSharedPreferences("wishPref", 0).getInt("wish", 0);
		// A count of 0, which is also the value when none was ever stored, hides the badge.
		if(count==0)
			txtCount.setVisibility(View.INVISIBLE);
		else {
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(""+count);
		}
	}
	
	public static void workWishCount(final Activity act,final TextView txtWish) {
		
		AQuery aq = new AQuery(act);
		String url = GET_URL + ACTION + "=wishlistcount&" 
		+STORE_ID+"="+StaticData.STORE_NUMBER+"&clientkey="+getDeviceKey(act);
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				super.callback(url, object, status);

				if(object!=null)
					try {
						JSONObject obj=new JSONObject(object.toString());
						int count=obj.getInt("count");
						Log.d("Wish Count", ":"+count);
						updateWishCount(act,count);
						// Only the text changes; visibility stays as it was, so a hidden badge
						// remains hidden even for a non-zero count.
						txtWish.setText(String.valueOf(count));
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}

		});
	}
	
	public static void loadSettings(final Context act){
		AQuery aq=new AQuery(act);
		String url=GET_URL+ACTION+"=settings&"
				+STORE_ID+"="+StaticData.STORE_NUMBER;
		aq.ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject object,
					AjaxStatus status) {
				super.callback(url, object, status);
				// On a null result nothing is written and the earlier settings stay.
				if(object!=null){
					SharedPreferences pref=act.getSharedPreferences(StaticData.PREF_SETTINGS, 0);
					
					
					JSONObject obj;
					try {
						obj = new JSONObject(object.toString());
						
						
						// Each key has its own try, so a missing or mistyped value falls back
						// alone without dropping the keys parsed before or after it.
						try {
							pref.edit().putBoolean(StaticData.PREF_askVisibility, obj.getBoolean("ASK")).commit();
						} catch (JSONException e) {
							// ASK and PRICE count as visible when the server omits them.
							pref.edit().putBoolean(StaticData.PREF_askVisibility, true).commit();

						}
						
						try {
							
							pref.edit().putBoolean(StaticData.PREF_PriceVisibility, obj.getBoolean("PRICE")).commit();
						} catch (JSONException e) {
							pref.edit().putBoolean(StaticData.PREF_PriceVisibility, true).commit();

						}
						
						try {
							// Key "PRO" equals PREF_HOME_TYPE; the fallback is "list", not
							// HOME_TYPE_GRID.
							pref.edit().putString("PRO", obj.getString("PRO")).commit();
						} catch (JSONException e) {
							pref.edit().putString("PRO","list").commit();
							
						}
						
						// The five share flags share one try: if any is missing or not an int, all
						// five are reset to 0, including ones already written above.
						try {
							
							
							
							pref.edit().putInt("FACE", obj.getInt(StaticData.PREF_SHARE_FACE)).commit();
							pref.edit().putInt("TWITTER", obj.getInt(StaticData.PREF_SHARE_TWITTER)).commit();
							pref.edit().putInt("SMS", obj.getInt(StaticData.PREF_SHARE_SMS)).commit();
							pref.edit().putInt("GOOGLE", obj.getInt(StaticData.PREF_SHARE_GOOGLE)).commit();
							pref.edit().putInt("MAIL", obj.getInt(StaticData.PREF_SHARE_MAIL)).commit();
						} catch (JSONException e) {
							pref.edit().putInt("FACE",0).commit();
							pref.edit().putInt("TWITTER",0).commit();
							pref.edit().putInt("SMS",0).commit();
							pref.edit().putInt("GOOGLE",0).commit()	;
							pref.edit().putInt("MAIL",0).commit();				
							
						}
					
					} catch (JSONException e2) {
					}
					
				}
			}
		});
	}
	
	
	
	
	
}
