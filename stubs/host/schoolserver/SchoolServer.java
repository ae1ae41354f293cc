/*
 * STAND-IN for the school's web service (ACloudConfig.serviceURL, ".../WSiPhone.svc"), which cannot
 * be had here. A small working server on the JDK's HTTP server: it answers under /WSiPhone.svc/ on
 * 127.0.0.1, keeps its records in memory (seeded from stubs/school-data.json) and computes every
 * reply from them and from the request. The routes of each part of the app are in the *Routes
 * classes beside this one. Tests and the start command run it in-process.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ixrotec.app.acloud.config.ACloudConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolServer {

	/** Computes the reply of one path from the request: a JSONObject, a JSONArray or text. */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	/** One request: the path segments after the route's name, and the body of a POST. */
	public static class Request {
		public final String[] args;
		public final String body;

		Request(String[] args, String body) {
			this.args = args;
			this.body = body;
		}

		/** The i-th path segment, or "" where the path is shorter. */
		public String arg(int i) {
			return i < args.length ? args[i] : "";
		}
	}

	/** Thrown by a route for a request it refuses; the reply is then an empty list ("[]"). */
	public static class Refused extends Exception {
		public Refused(String why) {
			super(why);
		}
	}

	public static final String ROOT = "/WSiPhone.svc";

	/** The records, as read from the seed file and changed by writes since. */
	public final JSONObject data;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final HttpServer http;

	private SchoolServer(int port) throws IOException, JSONException {
		String seed = System.getProperty("basedir", ".") + "/stubs/school-data.json";
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
		AccountRoutes.register(this);
		PasswordRoutes.register(this);
		PushRoutes.register(this);
		ExamRoutes.register(this);
		AcademicRoutes.register(this);
		MessageRoutes.register(this);
		NoticeFoodDocumentRoutes.register(this);
		OtherRoutes.register(this);
		OlderRoutes.register(this);
		FileRoutes.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext(ROOT + "/", this::handle);
		http.start();
	}

	/** Starts a server on the port (0 for any free one). */
	public static SchoolServer start(int port) throws IOException, JSONException {
		return new SchoolServer(port);
	}

	/** Starts a server on a free port and points the app's ACloudConfig.serviceURL at it. */
	public static SchoolServer startForApp() throws IOException, JSONException {
		SchoolServer server = start(0);
		ACloudConfig.serviceURL = server.url();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String name, Route route) {
		routes.put(name, route);
	}

	// ---------------------------------------------------------------- records

	/** The records of a section of the data file. */
	public JSONArray records(String section) throws JSONException {
		if (!data.has(section))
			data.put(section, new JSONArray());
		return data.getJSONArray(section);
	}

	/**
	 * The records of a section whose fields equal the values, given as field, value, field,
	 * value..., in the file's order.
	 */
	public JSONArray select(String section, String... fieldsAndValues) throws JSONException {
		JSONArray all = records(section), found = new JSONArray();
		next: for (int i = 0; i < all.length(); i++) {
			for (int k = 0; k < fieldsAndValues.length; k += 2)
				if (!all.getJSONObject(i).optString(fieldsAndValues[k]).equals(fieldsAndValues[k + 1]))
					continue next;
			found.put(all.getJSONObject(i));
		}
		return found;
	}

	/** The first record of a section whose field equals the value, or null. */
	public JSONObject first(String section, String field, String value) throws JSONException {
		JSONArray found = select(section, field, value);
		return found.length() == 0 ? null : found.getJSONObject(0);
	}

	/** Copies the named fields of a record into a new object, as a reply carries them. */
	public static JSONObject pick(JSONObject record, String... fields) throws JSONException {
		JSONObject out = new JSONObject();
		for (String field : fields)
			out.put(field, record.opt(field) == null ? "" : record.get(field));
		return out;
	}

	/** The named fields of each record, as a list reply carries them. */
	public static JSONArray pickEach(JSONArray records, String... fields) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < records.length(); i++)
			out.put(pick(records.getJSONObject(i), fields));
		return out;
	}

	/** The named fields of each record, numbered by an Index from 1, as most list replies carry them. */
	public static JSONArray rows(JSONArray records, String... fields) throws JSONException {
		JSONArray out = pickEach(records, fields);
		for (int i = 0; i < out.length(); i++)
			out.getJSONObject(i).put("Index", String.valueOf(i + 1));
		return out;
	}

	// ---------------------------------------------------------------- sessions

	/** Issues a new token for the account of this user name. */
	public String issueToken(String userName) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userName);
		return token;
	}

	/** The account a token was issued for; a token it never issued is refused. */
	public JSONObject account(String token) throws JSONException, Refused {
		JSONObject account = tokens.containsKey(token) ? first("accounts", "UserName", tokens.get(token)) : null;
		if (account == null)
			throw new Refused("unknown token");
		return account;
	}

	/** The child of the token's account whose UserID is given; another parent's child is refused. */
	public JSONObject child(String token, String userId) throws JSONException, Refused {
		JSONObject student = first("students", "UserID", userId);
		if (student == null || !student.getString("ParentUserName").equals(account(token).getString("UserName")))
			throw new Refused("not a child of this account");
		return student;
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		String body;
		try {
			String path = exchange.getRequestURI().getRawPath().substring(ROOT.length() + 1);
			String[] parts = path.split("/", -1);
			for (int i = 0; i < parts.length; i++)
				parts[i] = URLDecoder.decode(parts[i], "UTF-8");
			Route route = routes.get(parts[0]);
			if (route == null) {
				reply(exchange, 404, "No such path: " + parts[0]);
				return;
			}
			Object answer = route.answer(new Request(Arrays.copyOfRange(parts, 1, parts.length), read(exchange.getRequestBody())));
			body = String.valueOf(answer);
		} catch (Refused refused) {
			body = "[]";
		} catch (Exception e) {
			e.printStackTrace();
			reply(exchange, 500, String.valueOf(e));
			return;
		}
		reply(exchange, 200, body);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return out.toString("UTF-8");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
