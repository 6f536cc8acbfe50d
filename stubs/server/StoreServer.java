// StoreServer: a small working stand-in for the store app's backend (the real one can't be had), run as its own
// process with Java's single-file source launcher:
//   java -cp json.jar stubs/server/StoreServer.java stubs/server/store.json server.p12 changeit
// It listens on 127.0.0.1 port 80 (http) and 443 (https, the PKCS12 keystore's key). The app reaches it under its
// hard-coded host names through stubs/hosts. Requests are routed by their `action` (GET query or POST form), `stid`
// picks the store; every answer is computed from the data file and from what was posted (registrations, wish lists
// per store and clientkey, questions, messages and view counts, all kept in memory). Image addresses get one of the
// solid placeholder PNGs in images/ beside the data file, picked by the address, so that neighbouring images differ;
// /maps/api/directions/json gets a straight-line route from origin to destination.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;
import org.json.*;

public class StoreServer {
	static JSONObject data;
	static final List<byte[]> pngs = new ArrayList<>();
	static final Map<String, Set<Long>> wishes = new HashMap<>();
	static final Map<String, Map<String, String>> devices = new HashMap<>();
	static final List<Map<String, String>> posts = new ArrayList<>();
	static final Map<String, Integer> counts = new HashMap<>();

	/** An answer other than 200: its code and message. */
	static class Fail extends RuntimeException {
		final int code;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	public static void main(String[] args) throws Exception {
		data = new JSONObject(Files.readString(Path.of(args[0])));
		File[] images = Path.of(args[0]).resolveSibling("images").toFile().listFiles();
		Arrays.sort(images);
		for (File image : images) pngs.add(Files.readAllBytes(image.toPath()));

		char[] pw = args[2].toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(args[1])) { ks.load(in, pw); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpServer http;
		HttpsServer https;
		InetAddress lo = InetAddress.getLoopbackAddress();
		try {
			http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
			https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		} catch (BindException e) {
			System.out.println("store server: port 80 or 443 already in use, another instance serves");
			System.exit(0);
			return;
		}
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : List.of(http, https)) {
			s.createContext("/", StoreServer::handle);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		System.out.println("store server ready");
	}

	static void handle(HttpExchange x) throws IOException {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = x.getRequestURI().getPath();
			boolean post = x.getRequestMethod().equals("POST");
			Map<String, String> p = new HashMap<>();
			parse(x.getRequestURI().getRawQuery(), p);
			if (post) parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			if (path.contains("/admin/uploads/") || path.matches("(?i).*\\.(jpe?g|png|gif)")) {
				type = "image/png";
				body = pngs.get(Math.floorMod(path.hashCode(), pngs.size()));
			} else {
				Object out = path.endsWith("/directions/json") ? route(p) : answer(p, post);
				body = out.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Fail f) {
			code = f.code;
			body = msg(f.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = msg(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length);
		try (OutputStream o = x.getResponseBody()) { o.write(body); }
	}

	static void parse(String s, Map<String, String> p) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static synchronized Object answer(Map<String, String> p, boolean post) {
		String action = p.getOrDefault("action", "");
		switch (action) {
		case "getstore": {
			String key = p.getOrDefault("keys", "").trim();
			for (JSONObject s : objs(data.getJSONArray("stores")))
				if (s.getString("key").equalsIgnoreCase(key)) return storeInfo(s);
			throw new Fail(404, "no store");
		}
		case "demo":
			return storeInfo(byId(data.getJSONArray("stores"), data.optString("demo"), "no store"));
		}
		JSONObject s = byId(data.getJSONArray("stores"), p.getOrDefault("stid", ""), "no store");
		String stid = s.optString("id");
		Set<Long> wish = wishes.computeIfAbsent(stid + "/" + p.getOrDefault("clientkey", ""), k -> new LinkedHashSet<>());
		JSONArray cats = list(s, "cats"), products = list(s, "products");
		switch (action) {
		case "reg":
			devices.put(stid + "/" + p.getOrDefault("key", ""), p);
			return msg("added");
		case "cat":
			return strip(where(cats, "parent", null), "parent");
		case "checkcat":
			byId(cats, p.get("catid"), "no category");
			return new JSONObject().put("type", where(cats, "parent", p.get("catid")).isEmpty() ? 1 : 0);
		case "catpro": {
			JSONArray subs = where(cats, "parent", p.get("catid"));
			return subs.isEmpty() ? products(where(products, "cat", p.get("catid")), wish) : strip(subs, "parent");
		}
		case "probrand":
			return products(where(products, "brand", p.get("brid")), wish);
		case "prodetails":
			return product(byId(products, p.get("proid"), "no product"), wish);
		case "prophotos":
			return images(byId(products, p.get("proid"), "no product").optJSONArray("photos"));
		case "serdetails":
			return details(byId(list(s, "services"), p.get("serid"), "no service"));
		case "offerdetails":
			return details(byId(list(s, "offers"), p.get("offerid"), "no offer"));
		case "askstuff":
			byId(products, p.get("proid"), "no product");
			return keep(p);
		case "askhelp":
			byId(list(s, "services"), p.get("serid"), "no service");
			return keep(p);
		case "askoffer":
			byId(list(s, "offers"), p.get("offerid"), "no offer");
			return keep(p);
		case "contact":
			return post ? keep(p) : new JSONObject(s.getJSONObject("contact").toMap()).put("id", s.getLong("id"));
		case "addwishlist":
			wish.add(byId(products, p.get("proid"), "no product").getLong("id"));
			return msg("ADDED_WISHLIST").put("count", wish.size());
		case "removewishlist": {
			boolean removed = wish.removeIf(id -> ("" + id).equals(p.get("proid")));
			return msg(removed ? "REMOVED" : "NOT_IN_WISHLIST").put("count", wish.size());
		}
		case "wishlist": {
			JSONArray out = new JSONArray();
			for (long id : wish) out.put(product(byId(products, "" + id, "no product"), wish));
			return out;
		}
		case "wishlistcount":
			return new JSONObject().put("count", wish.size());
		case "noti": {
			List<JSONObject> n = objs(list(s, "notis"));
			n.sort(Comparator.comparingLong((JSONObject o) -> o.getLong("id")).reversed());
			JSONArray out = new JSONArray();
			for (JSONObject o : n) {
				JSONObject c = new JSONObject(o.toMap());
				c.put("type", "" + (List.of("product", "service", "offer").indexOf(c.remove("on")) + 1));
				out.put(c);
			}
			return out;
		}
		case "events":
			return strip(list(s, "events"), "images");
		case "evdetails":
			return strip(new JSONArray().put(byId(list(s, "events"), p.get("eventid"), "no event")), "images");
		case "eventimages":
			return images(byId(list(s, "events"), p.get("evid"), "no event").optJSONArray("images"));
		case "alb":
			return strip(list(s, "albums"), "photos");
		case "photos":
			return images(byId(list(s, "albums"), p.get("abid"), "no album").optJSONArray("photos"));
		case "videos": {
			JSONArray out = new JSONArray();
			for (JSONObject v : objs(list(s, "videos")))
				out.put(new JSONObject(v.toMap()).put("link", "https://www.youtube.com/watch?v=" + v.getString("yid")));
			return out;
		}
		case "timeline": {
			JSONArray out = new JSONArray();
			for (JSONObject t : objs(list(s, "timeline"))) {
				JSONObject c = new JSONObject(t.toMap());
				for (String k : List.of("title", "desc", "image", "video")) c.put(k, t.optString(k));
				c.put("likes", t.optInt("likes"));
				c.put("kind", t.has("video") ? 2 : t.has("image") ? 1 : 0);
				out.put(c);
			}
			return out;
		}
		case "about":
			return new JSONObject(s.getJSONObject("about").toMap()).put("id", s.getLong("id"));
		case "branches":
			return list(s, "branches");
		case "settings":
			return s.getJSONObject("settings");
		case "phones":
			return new JSONArray().put(s.getJSONObject("phones"));
		case "viewpage": case "viewpro": case "viewser": case "viewoffer": case "proshare": case "sershare":
		case "offershare": case "procall": case "sercall": case "offercall": {
			String of = p.getOrDefault("pageid", p.getOrDefault("proid", p.getOrDefault("serid", p.get("offerid"))));
			return msg("added").put("count", counts.merge(stid + "/" + action + "/" + of, 1, Integer::sum));
		}
		default:
			throw new Fail(400, "unknown action " + action);
		}
	}

	/** Directions API shape: one route, one leg, a few steps along the straight line from origin to destination. */
	static JSONObject route(Map<String, String> p) {
		double[] o, d;
		try {
			// latLng reads only "lat,lng" text. The Directions API would geocode an address or
			// place name given as origin or destination. Here, such a value, or a missing one,
			// throws and becomes the INVALID_REQUEST answer below.
			o = latLng(p.get("origin"));
			d = latLng(p.get("destination"));
		} catch (RuntimeException e) {
			return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray());
		}
		// Every route here has exactly four equal steps along a straight line between the two
		// points, and each step sets only start_location and end_location. The Directions API
		// instead follows roads, gives a varying number of steps, and adds a distance, a duration
		// and an encoded polyline to each leg and step, among other fields.
		int n = 4;
		JSONArray steps = new JSONArray();
		for (int i = 0; i < n; i++)
			steps.put(new JSONObject().put("start_location", point(o, d, (double) i / n))
					.put("end_location", point(o, d, (double) (i + 1) / n)));
		JSONObject leg = new JSONObject().put("start_location", point(o, d, 0)).put("end_location", point(o, d, 1))
				.put("steps", steps);
		return new JSONObject().put("status", "OK")
				.put("routes", new JSONArray().put(new JSONObject().put("legs", new JSONArray().put(leg))));
	}

	static double[] latLng(String s) {
		String[] a = s.split(",");
		return new double[] { Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim()) };
	}

	static JSONObject point(double[] o, double[] d, double f) {
		return new JSONObject().put("lat", o[0] + (d[0] - o[0]) * f).put("lng", o[1] + (d[1] - o[1]) * f);
	}

	static JSONObject storeInfo(JSONObject s) {
		return new JSONObject().put("id", s.getLong("id")).put("name", s.getString("name"));
	}

	static JSONObject msg(String m) {
		return new JSONObject().put("msg", m);
	}

	static JSONObject keep(Map<String, String> p) {
		posts.add(p);
		return msg("added");
	}

	static JSONArray list(JSONObject s, String name) {
		return s.optJSONArray(name) == null ? new JSONArray() : s.getJSONArray(name);
	}

	static List<JSONObject> objs(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	static JSONObject byId(JSONArray a, String id, String missing) {
		for (JSONObject o : objs(a))
			if (o.optString("id").equals(id)) return o;
		throw new Fail(404, missing);
	}

	/** The items whose key equals value (value null: those without the key). */
	static JSONArray where(JSONArray a, String key, String value) {
		JSONArray out = new JSONArray();
		for (JSONObject o : objs(a))
			if (value == null ? !o.has(key) : o.optString(key).equals(value)) out.put(o);
		return out;
	}

	static JSONArray strip(JSONArray a, String... keys) {
		JSONArray out = new JSONArray();
		for (JSONObject o : objs(a)) {
			JSONObject c = new JSONObject(o.toMap());
			for (String k : keys) c.remove(k);
			out.put(c);
		}
		return out;
	}

	/** A service's or an offer's details: the full description and image fall back on the short ones. */
	static JSONObject details(JSONObject o) {
		JSONObject c = new JSONObject(o.toMap());
		c.put("fullDesc", o.optString("fullDesc", o.optString("desc")));
		c.put("fullImage", o.optString("fullImage", o.optString("image")));
		return c;
	}

	static JSONObject product(JSONObject o, Set<Long> wish) {
		JSONObject c = details(o);
		for (String k : List.of("cat", "brand", "photos")) c.remove(k);
		return c.put("wish", wish.contains(o.getLong("id")));
	}

	static JSONArray products(JSONArray a, Set<Long> wish) {
		JSONArray out = new JSONArray();
		for (JSONObject o : objs(a)) out.put(product(o, wish));
		return out;
	}

	static JSONArray images(JSONArray names) {
		JSONArray out = new JSONArray();
		for (int i = 0; names != null && i < names.length(); i++)
			out.put(new JSONObject().put("id", i + 1).put("image", names.getString(i)));
		return out;
	}
}
