/*
 * Turns JSON text from the server into the app's model objects, with one method for each kind of
 * content. Each method builds a new object or list, fills it by reading named keys into setters,
 * and usually adds StaticData.IMAGE_URL in front of relative image paths. No method lets a
 * JSONException escape. The exception is caught, its stack trace is printed, and whatever was
 * built before the failure is returned, so callers may get a partly filled object, a shorter list,
 * or, for some methods, null. The instance list parsers share the jsonArray field, and the methods
 * have no required call order.
 */
package com.talbenex.individual.utilities;

import android.util.Log;

import com.talbenex.individual.models.AboutUs;
import com.talbenex.individual.models.Albumes;
import com.talbenex.individual.models.Branches;
import com.talbenex.individual.models.Brand;
import com.talbenex.individual.models.Category;
import com.talbenex.individual.models.ContectUs;
import com.talbenex.individual.models.EventObject;
import com.talbenex.individual.models.Gallery;
import com.talbenex.individual.models.Images;
import com.talbenex.individual.models.Notifications;
import com.talbenex.individual.models.Offers;
import com.talbenex.individual.models.Phone;
import com.talbenex.individual.models.Products;
import com.talbenex.individual.models.Services;
import com.talbenex.individual.models.Store;
import com.talbenex.individual.models.TabModel;
import com.talbenex.individual.models.TimelineObject;
import com.talbenex.individual.models.VideoIObject;
import com.talbenex.individual.models.WhatsNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFaced {

	/**
	 * Holds the array parsed by the most recent instance list method that assigns it. Each such
	 * call overwrites it, and a later call can read a value left by an earlier one. findphone,
	 * getProductImages and parseEventDetails declare a local of the same name, so they leave this
	 * field alone.
	 */
	JSONArray jsonArray;

	/**
	 * Parses a single offer object. If a key is missing, getX throws, parsing stops, and the
	 * Offers comes back with only the fields set before that key. For example, with no "price"
	 * key, id, title, desc, fullDesc and image are set, but price and oldPrice are not.
	 */
	public Offers findOfferDetails(String jsonText) {

		Offers offer = new Offers();
		try {
			JSONObject js = new JSONObject(jsonText);

			offer.setId(js.getLong("id"));
			offer.setTitle(js.getString("title"));
			offer.setDesc(js.getString("desc"));
			offer.setFullDesc(js.getString("fullDesc"));
			// The detail view reads "fullImage", while the offer lists read "image". Both are
			// relative paths that get the IMAGE_URL prefix.
			offer.setImage(StaticData.IMAGE_URL + js.getString("fullImage"));
			offer.setPrice(js.getString("price"));
			offer.setOldPrice(js.getString("oldprice"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return offer;

	}

	/**
	 * Reads an array of category objects, in order, into a new list. If element i is bad, the list
	 * already holds elements 0 to i-1 and is returned as is. An empty array gives an empty list,
	 * never null.
	 */
	public ArrayList<Category> getAllCategories(String jsonText) {

		ArrayList<Category> list = new ArrayList<Category>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Category object = new Category();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));

				list.add(object);
			}

			// On success the list is returned from here. The return after the catch gives back the
			// same list object, possibly partly filled.
			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the same keys and applies the same prefixing as getAllCategories, so the two give
	 * equal results for the same text.
	 */
	public ArrayList<Category> getCategories(String jsonText) {

		ArrayList<Category> list = new ArrayList<Category>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Category object = new Category();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Albums take an int id through getInt, while most other models here take a long through
	 * getLong. The "desc" value goes into setDescrition.
	 */
	public List<Albumes> getAlbums(String jsonText) {

		List<Albumes> list = new ArrayList<Albumes>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Albumes album = new Albumes();
				album.setId(js.getInt("id"));
				album.setTitle(js.getString("title"));
				album.setDescrition(js.getString("desc"));
				album.setImage(StaticData.IMAGE_URL + js.getString("image"));
				list.add(album);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each image element gives only an id and a prefixed image URL.
	 */
	public List<Images> getImages(String jsonText) {

		List<Images> list = new ArrayList<Images>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Images image = new Images();
				image.setId(js.getInt("id"));
				image.setImage(StaticData.IMAGE_URL + js.getString("image"));
				list.add(image);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads products without the "wish" flag. Compare getProducts, which also needs a "wish"
	 * boolean on each element and stops at the first element that lacks one.
	 */
	public ArrayList<Products> getAllProducts(String jsonText) {

		ArrayList<Products> list = new ArrayList<Products>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Products object = new Products();
				object.setPorId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));
				object.setPrice(js.getString("price"));
				object.setOldPrice(js.getString("oldprice"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Like getAllProducts, but it also needs a "wish" boolean on every element. Text that
	 * getAllProducts accepts can therefore give a shorter list here.
	 */
	public ArrayList<Products> getProducts(String jsonText) {

		ArrayList<Products> list = new ArrayList<Products>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Products object = new Products();
				object.setPorId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));
				object.setPrice(js.getString("price"));
				object.setWish(js.getBoolean("wish"));
				object.setOldPrice(js.getString("oldprice"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Wish-list products need only id, title, desc, image and price. Neither oldPrice nor wish is
	 * set.
	 */
	public ArrayList<Products> getWishProducts(String jsonText) {

		ArrayList<Products> list = new ArrayList<Products>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Products object = new Products();
				object.setPorId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));
				object.setPrice(js.getString("price"));

				list.add(object);
				// Logs each parsed title under the "LLL" tag after the product is added.
				Log.i("LLL", object.getTitle());

			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Parses one product's detail object. The key order matters on failure: "wish" is read last,
	 * so if it is missing the other fields are already set and only wish stays unset.
	 */
	public Products findProductDetails(String jsonText) {
		Products object = new Products();
		try {
			JSONObject js = new JSONObject(jsonText);
			object.setPorId(js.getLong("id"));
			object.setTitle(js.getString("title"));
			object.setDesc(js.getString("desc"));
			object.setFullDesc(js.getString("fullDesc"));
			object.setImage(StaticData.IMAGE_URL + js.getString("fullImage"));
			object.setPrice(js.getString("price"));
			object.setOldPrice(js.getString("oldprice"));
			object.setWish(js.getBoolean("wish"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Reads only the store id and name, under the key names kept in StaticData.
	 */
	public Store findStore(String jsonText) {
		Store object = new Store();
		try {
			JSONObject js = new JSONObject(jsonText);
			object.setId(js.getLong(StaticData.STOREID));
			object.setName(js.getString(StaticData.STORE_NAME_P));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Reads the same fields as getServices. The only difference is the declared return type:
	 * ArrayList here, List there.
	 */
	public ArrayList<Services> getAllServices(String jsonText) {

		ArrayList<Services> list = new ArrayList<Services>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Services object = new Services();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	public List<Services> getServices(String jsonText) {

		List<Services> list = new ArrayList<Services>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Services object = new Services();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Unlike the offer and product detail parsers, service details read the image from "image",
	 * not "fullImage", and add the same prefix.
	 */
	public Services findServiceDetails(String jsonText) {

		Services object = new Services();
		try {
			JSONObject js = new JSONObject(jsonText);

			object.setId(js.getLong("id"));
			object.setTitle(js.getString("title"));
			object.setDesc(js.getString("desc"));
			object.setFullDesc(js.getString("fullDesc"));
			object.setImage(StaticData.IMAGE_URL + js.getString("image"));

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Offers in list form read "image". The detail parser findOfferDetails reads "fullImage" and
	 * "fullDesc" instead.
	 */
	public ArrayList<Offers> getAllOffers(String jsonText) {

		ArrayList<Offers> list = new ArrayList<Offers>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Offers object = new Offers();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));
				object.setPrice(js.getString("price"));
				object.setOldPrice(js.getString("oldprice"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Parses with the same keys as getAllOffers, so both give the same list for the same text.
	 */
	public ArrayList<Offers> getOffers(String jsonText) {

		ArrayList<Offers> list = new ArrayList<Offers>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Offers object = new Offers();
				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));
				object.setPrice(js.getString("price"));
				object.setOldPrice(js.getString("oldprice"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * The brand logo path gets the image prefix, but "link" is stored as received.
	 */
	public ArrayList<Brand> getAllBrands(String jsonText) {

		ArrayList<Brand> list = new ArrayList<Brand>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Brand object = new Brand();
				object.setId(js.getLong("id"));
				object.setName(js.getString("name"));
				object.setLink(js.getString("link"));
				object.setLogo(StaticData.IMAGE_URL + js.getString("logo"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Logs the whole raw response under the "JSON" tag before parsing, so the text is logged even
	 * if parsing fails.
	 */
	public ArrayList<Branches> getAllBranches(String jsonText) {
		Log.d("JSON", jsonText);
		ArrayList<Branches> list = new ArrayList<Branches>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Branches object = new Branches();

				object.setId(js.getLong("id"));
				object.setName(js.getString("name"));
				object.setAddress(js.getString("address"));
				object.setPhone(js.getString("phone"));
				object.setFax(js.getString("fax"));
				// Coordinates come from the "lat" and "lang" keys as doubles through getDouble.
				// Opening hours come from "ophours".
				object.setLat(js.getDouble("lat"));
				object.setLang(js.getDouble("lang"));
				object.setOpHrs(js.getString("ophours"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Gallery items carry only an id, a description and a prefixed image. They have no title.
	 */
	public ArrayList<Gallery> getAllImages(String jsonText) {

		ArrayList<Gallery> list = new ArrayList<Gallery>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Gallery object = new Gallery();

				object.setId(js.getLong("id"));
				object.setDesc(js.getString("desc"));
				object.setImage(StaticData.IMAGE_URL + js.getString("image"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Builds a mixed list of Products and Services. Both must be assignable to WhatsNew for
	 * list.add to compile.
	 */
	public ArrayList<WhatsNew> getWhatsNewData(String jsonText) {

		ArrayList<WhatsNew> list = new ArrayList<WhatsNew>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);

				// The comparison is exact and case-sensitive. Only the type "pro" gives a Products
				// with price and oldPrice, and any other value, such as "Pro" or "srv", gives a
				// Services. A missing type key throws and ends the whole parse.
				if (js.getString(StaticData.TYPE).equals("pro")) {
					Products object = new Products();
					object.setPorId(js.getLong("id"));
					object.setTitle(js.getString("title"));
					object.setDesc(js.getString("desc"));
					object.setImage(StaticData.IMAGE_URL + js.getString("image"));
					object.setPrice(js.getString("price"));
					object.setOldPrice(js.getString("oldprice"));

					list.add(object);

				} else {

					Services object = new Services();
					object.setId(js.getLong("id"));
					object.setTitle(js.getString("title"));
					object.setDesc(js.getString("desc"));
					object.setImage(StaticData.IMAGE_URL + js.getString("image"));

					list.add(object);
				}
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Parses exactly like getWhatsNewData, including the "pro" branch. Only the declared return
	 * type is List instead of ArrayList.
	 */
	public List<WhatsNew> getWhatsNew(String jsonText) {

		List<WhatsNew> list = new ArrayList<WhatsNew>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);

				if (js.getString(StaticData.TYPE).equals("pro")) {
					Products object = new Products();
					object.setPorId(js.getLong("id"));
					object.setTitle(js.getString("title"));
					object.setDesc(js.getString("desc"));
					object.setImage(StaticData.IMAGE_URL + js.getString("image"));
					object.setPrice(js.getString("price"));
					object.setOldPrice(js.getString("oldprice"));

					list.add(object);

				} else {

					Services object = new Services();
					object.setId(js.getLong("id"));
					object.setTitle(js.getString("title"));
					object.setDesc(js.getString("desc"));
					object.setImage(StaticData.IMAGE_URL + js.getString("image"));

					list.add(object);
				}
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Notifications store "type" and "typeid" as given, with no branching on them. "addedDate" is
	 * kept as a string and not parsed into a date.
	 */
	public ArrayList<Notifications> getAllNotifications(String jsonText) {

		ArrayList<Notifications> list = new ArrayList<Notifications>();
		try {
			jsonArray = new JSONArray(jsonText);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);
				Notifications object = new Notifications();

				object.setId(js.getLong("id"));
				object.setTitle(js.getString("title"));
				object.setType(js.getString("type"));
				object.setTypeId(js.getLong("typeid"));
				object.setStatus(js.getString("status"));
				object.setAddedDate(js.getString("addedDate"));
				object.setContent(js.getString("content"));

				list.add(object);
			}

			return list;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Parses the single about object. Its image path gets the image prefix.
	 */
	public AboutUs findAboutUs(String jsonText) {
		AboutUs object = new AboutUs();
		try {
			JSONObject js = new JSONObject(jsonText);
			object.setId(js.getLong("id"));
			object.setTitle(js.getString("title"));
			object.setAbout(js.getString("about"));
			object.setImage(StaticData.IMAGE_URL + js.getString("image"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return object;
	}

	/**
	 * All contact fields, including the social links, are stored as raw strings and are not
	 * prefixed.
	 */
	public ContectUs findContectUs(String jsonText) {
		ContectUs contect = new ContectUs();
		try {
			JSONObject js = new JSONObject(jsonText);

			contect.setId(js.getLong("id"));
			contect.setPhone(js.getString("phone"));
			contect.setMobile(js.getString("mobile"));
			contect.setFax(js.getString("fax"));
			contect.setEmail(js.getString("email"));
			contect.setWebSite(js.getString("website"));
			contect.setFacebook(js.getString("facebook"));
			contect.setTwitter(js.getString("twitter"));
			contect.setGooglePlus(js.getString("googleplus"));
			contect.setHotline(js.getString("hotline"));
			contect.setAddress(js.getString("address"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return contect;
	}

	/**
	 * Expects an array and reads only its first element. Any further elements are ignored. An
	 * empty array makes getJSONObject(0) throw, so an empty Phone is returned.
	 */
	public Phone findphone(String jsonText) {
		Phone phone = new Phone();
		JSONObject js;
		try {
			JSONArray jsonArray = new JSONArray(jsonText);
			js = jsonArray.getJSONObject(0);

			phone.setPhone1(js.getString("phone1"));
			phone.setPhone2(js.getString("phone2"));
			phone.setMobile(js.getString("mobile"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return phone;
	}

	/**
	 * Returns the main image followed by each extra image. ImageOne is added first and without the
	 * IMAGE_URL prefix, so the caller must pass a complete URL. For example, ImageOne "X" and a
	 * two-element array give a list of 3, with X first.
	 */
	public ArrayList<String> getProductImages(String json, String ImageOne) {

		ArrayList<String> sub_images = new ArrayList<String>();
		// Added before parsing, so even unparsable json still gives a list that contains ImageOne.
		sub_images.add(ImageOne);
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject js = jsonArray.getJSONObject(i);

				String image = StaticData.IMAGE_URL + js.getString("image");

				// Logs each built sub-image URL as it is added.
				Log.v("NBNBNBNBNBNB", image);
				sub_images.add(image);

			}

			return sub_images;

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return sub_images;
	}

	/**
	 * Static, so it cannot touch the shared jsonArray field. The list is created only after the
	 * array parses. Text that is not an array therefore gives null, while a bad element later on
	 * gives the partial list.
	 */
	public static List<EventObject> parseEvents(String jsonArray) {

		List<EventObject> listObjects = null;
		try {
			JSONArray array = new JSONArray(jsonArray);
			listObjects = new ArrayList<EventObject>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject js = array.getJSONObject(i);
				EventObject eventOb = new EventObject();
				// List entries use the short description and short image keys. parseEventDetails
				// reads the full ones instead.
				eventOb.setId(js.getInt(EventObject.ID_PRAM));
				eventOb.setTitle(js.getString(EventObject.TITLE_PRAM));
				eventOb.setDescriotion(js.getString(EventObject.SDESC_PRAM));
				eventOb.setImage(StaticData.IMAGE_URL
						+ js.getString(EventObject.SIMAGE_PRAM));
				eventOb.setDate(js.getString(EventObject.DATE_PRAM));
				eventOb.setFrom(js.getString(EventObject.FROM_PRAM));
				eventOb.setTo(js.getString(EventObject.TO_PRAM));
				eventOb.setStatus(js.getString(EventObject.STATUS_PRAM));

				listObjects.add(eventOb);

			}
			return listObjects;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listObjects;
	}

	/**
	 * Expects an array and uses only element 0. It returns null if the text is not an array or the
	 * array is empty, because object is created only after getJSONObject(0) succeeds. If a later
	 * key is missing, the event is partly filled.
	 */
	public EventObject parseEventDetails(String json) {
		EventObject object = null;
		JSONObject js;
		try {
			JSONArray jsonArray = new JSONArray(json);
			js = jsonArray.getJSONObject(0);

			object = new EventObject();
			// The id is read with getLong here, but parseEvents reads it with getInt.
			object.setId(js.getLong(EventObject.ID_PRAM));
			object.setTitle(js.getString(EventObject.TITLE_PRAM));
			object.setDescriotion(js.getString(EventObject.FDESC_PRAM));
			object.setImage(StaticData.IMAGE_URL
					+ js.getString(EventObject.FIMAGE_PRAM));

			object.setDate(js.getString(EventObject.DATE_PRAM));
			object.setFrom(js.getString(EventObject.FROM_PRAM));
			object.setTo(js.getString(EventObject.TO_PRAM));
			object.setStatus(js.getString(EventObject.STATUS_PRAM));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Same as findStore, and it also reads the StaticData.STORE_PALY key into setPaly.
	 */
	public Store findStoreForShare(String jsonText) {
		Store object = new Store();
		try {
			JSONObject js = new JSONObject(jsonText);
			object.setId(js.getLong(StaticData.STOREID));
			object.setName(js.getString(StaticData.STORE_NAME_P));
			object.setPaly(js.getString(StaticData.STORE_PALY));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return object;
	}

	/**
	 * Returns null if the text is not a JSON array, and a list (possibly partial or empty)
	 * otherwise.
	 */
	public ArrayList<VideoIObject> getAllVideos(String jsonText) {

		ArrayList<VideoIObject> list = null;
		try {

			JSONArray array = new JSONArray(jsonText);
			list = new ArrayList<VideoIObject>();

			for (int i = 0; i < array.length(); i++) {

				JSONObject js = array.getJSONObject(i);

				VideoIObject videoIObject = new VideoIObject();

				videoIObject.setId(js.getLong("id"));
				videoIObject.setLink(js.getString("link"));
				// The "yid" value is placed between VIDEO_IMAGE_URL and VIDEO_IMAGE_URL_END, and
				// that whole string is what gets stored through setYoutubeId. "link" is stored as
				// received.
				videoIObject.setYoutubeId(StaticData.VIDEO_IMAGE_URL
						+ js.getString("yid")
						+ StaticData.VIDEO_IMAGE_URL_END);

				list.add(videoIObject);

			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Uses VideoIObject only as a holder for an image. Each element's "image" goes into link
	 * without the IMAGE_URL prefix, and id is never set. Returns null if the text is not an array.
	 */
	public ArrayList<VideoIObject> getAllExgibImgPgr(String jsonText) {

		ArrayList<VideoIObject> list = null;
		try {

			JSONArray array = new JSONArray(jsonText);
			list = new ArrayList<VideoIObject>();

			for (int i = 0; i < array.length(); i++) {

				JSONObject js = array.getJSONObject(i);

				VideoIObject videoIObject = new VideoIObject();

				videoIObject.setLink(js.getString("image"));

				list.add(videoIObject);

			}

			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Static, and it returns null if the text is not an array. Id, likes and kind are read as
	 * ints. The video string is stored raw, while the image gets the IMAGE_URL prefix.
	 */
	public static List<TimelineObject> parseTimeline(String jsonArray) {

		List<TimelineObject> listObjects = null;
		try {
			JSONArray array = new JSONArray(jsonArray);
			listObjects = new ArrayList<TimelineObject>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject js = array.getJSONObject(i);
				TimelineObject timelineObject = new TimelineObject();

				timelineObject.setId(js.getInt(TimelineObject.ID_PRAM));
				timelineObject.setDate(js.getString(TimelineObject.DATE_PRAM));
				timelineObject
						.setTitle(js.getString(TimelineObject.TITLE_PRAM));
				timelineObject.setDesc(js.getString(TimelineObject.DESC_PRAM));
				timelineObject.setVideo(js.getString(TimelineObject.VIDEO_PRAM));
				timelineObject
						.setImage(StaticData.IMAGE_URL
								+ js.getString(TimelineObject.IMAGE_PRAM));
				timelineObject.setLikes(js.getInt(TimelineObject.LIKES_PRAM));
				timelineObject.setKind(js.getInt(TimelineObject.KIND_PRAM));

				listObjects.add(timelineObject);

			}
			return listObjects;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listObjects;
	}

	// Pages************************************************pages************************
	public ArrayList<TabModel> getPages(String string) {

		// Null until the array parses, so text that is not an array gives null rather than an
		// empty list.
		ArrayList<TabModel> listObjects = null;
		try {
			JSONArray array = new JSONArray(string);
			listObjects = new ArrayList<TabModel>();
			for (int i = 0; i < array.length(); i++) {

				JSONObject js = array.getJSONObject(i);
				TabModel tab = new TabModel();

				// Maps the server keys onto the tab: "num" to id, "name" to tag, "enname" to
				// title, "arname" to titleAr, and the "selected" boolean to visibility.
				tab.setId(js.getInt("num"));
				tab.setTag(js.getString("name"));
				tab.setTitle(js.getString("enname"));
				tab.setTitleAr(js.getString("arname"));
				tab.setVisibility(js.getBoolean("selected"));

				listObjects.add(tab);
			}

			return listObjects;
		}

		catch (JSONException e) {
			e.printStackTrace();
		}

		return listObjects;

	}

}
