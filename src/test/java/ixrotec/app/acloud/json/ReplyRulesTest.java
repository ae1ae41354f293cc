/*
 * Tests the reply handling the parsers share. parseForError accepts only a reply starting with an
 * object or holding a non-empty array. AsyncResponse fetches a URL and passes the delegate a
 * JSONArray taken from a bare array, from a named key, or from a single wrapped object.
 * LoginRequestParser turns a LoginResult into a LoginResponse or throws with the server's message.
 * A local HttpServer serves the fixed replies, and AsyncTask work runs inline so results arrive
 * once the main looper idles.
 */
package ixrotec.app.acloud.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.objects.LoginResponse;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The reply rules every screen rests on: what counts as an error reply, the three reply forms
 * AsyncResponse accepts, and the login reply turned into a LoginResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyRulesTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
		ShadowPausedAsyncTask.reset();
	}

	@Test
	public void parseForErrorAcceptsOnlyAnObjectOrANonEmptyArray() {
		LoginRequestParser parser = new LoginRequestParser();
		String[] good = { "{\"a\":1}", "[{\"a\":1}]" };
		// A leading space, an empty array, an empty string and plain text all count as errors, and
		// all give the same message.
		String[] bad = { "[]", "", " {\"a\":1}", "Data" };
		for (String reply : good) {
			parser.parseForError(reply);
			assertFalse(reply, parser.isError());
		}
		for (String reply : bad) {
			parser.parseForError(reply);
			assertTrue(reply, parser.isError());
			assertEquals("Data not available", parser.getErrorMessage());
		}
	}

	@Test
	public void asyncResponseReadsEachReplyForm() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/bare", exchange -> reply(exchange, "[{\"n\":1},{\"n\":2}]"));
		server.createContext("/named", exchange -> reply(exchange, "{\"Items\":[{\"n\":3}]}"));
		server.createContext("/single", exchange -> reply(exchange, "{\"n\":4}"));
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Inline running finishes the background fetch inside execute; the idle in fetch then
		// delivers the result to the delegate.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// No key passes a bare array as it is. The key "Items" takes the array under it. An empty
		// key wraps a single object into a one-item array.
		assertEquals("[{\"n\":1},{\"n\":2}]", fetch(new AsyncResponse(activity), base + "/bare"));
		assertEquals("[{\"n\":3}]", fetch(new AsyncResponse(activity, "Items"), base + "/named"));
		assertEquals("[{\"n\":4}]", fetch(new AsyncResponse(activity, ""), base + "/single"));
		// A reply in another form than asked for never reaches the delegate.
		assertEquals(null, fetch(new AsyncResponse(activity, "Items"), base + "/bare"));
	}

	@Test
	public void loginReplyBecomesALoginResponseOrTheServersMessage() throws Exception {
		LoginRequestParser parser = new LoginRequestParser();
		// Each field of LoginResult comes back through the matching getter of the first
		// LoginResponse.
		parser.parseJSON("{\"LoginResult\":{\"CreatedDate\":\"01/06/2026\",\"Email\":\"a@b.c\","
				+ "\"FullName\":\"Asha Rao\",\"MobileRegID\":\"reg-1\",\"IsSuccess\":\"True\",\"Message\":\"\","
				+ "\"Mobile\":\"98\",\"Password\":\"pw\",\"ProfilePic\":\"\",\"UpdatedDate\":\"\","
				+ "\"UserName\":\"asha\",\"UserToken\":\"tok-1\",\"UserType\":\"3\"}}");
		LoginResponse login = parser.getLoginResponseObject().get(0);
		assertEquals("True", login.getIsSuccess());
		assertEquals("tok-1", login.getUserToken());
		assertEquals("3", login.getUserType());

		try {
			// IsSuccess "false" makes parseJSON throw, and the exception's message is the reply's
			// Message.
			parser.parseJSON("{\"LoginResult\":{\"IsSuccess\":\"false\",\"Message\":\"Invalid password\"}}");
			fail("a refused login must throw");
		} catch (ErrorResponseException e) {
			assertEquals("Invalid password", e.getMessage());
		}
	}

	private static String fetch(AsyncResponse task, String url) {
		AtomicReference<JSONArray> got = new AtomicReference<JSONArray>();
		// The delegate stores the array in the AtomicReference. If it is never called the
		// reference stays null, and fetch returns null.
		task.delegate = got::set;
		task.execute(url);
		shadowOf(Looper.getMainLooper()).idle();
		return got.get() == null ? null : got.get().toString();
	}

	private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body)
			throws java.io.IOException {
		// The header gives the exact byte length of the UTF-8 body, so the response is sent with a
		// fixed length.
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
