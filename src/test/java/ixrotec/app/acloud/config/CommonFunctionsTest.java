/*
 * Starts a local JDK HttpServer that answers with "got " followed by the request body. It checks
 * that postDataOnServer and postJSON return the reply body and leave errMessage empty, then posts
 * to a port with nothing listening and expects an empty result with errMessage set.
 */
package ixrotec.app.acloud.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The requests every screen sends: the reply body comes back and errMessage says whether it did.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {

	@Test
	public void postReturnsTheReplyOrLeavesTheFailureInErrMessage() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
		try {
			// postDataOnServer sends an empty body, so the reply is just "got ".
			assertEquals("got ", CommonFunctions.postDataOnServer(url));
			assertEquals("", CommonFunctions.errMessage);
			// postJSON sends the text as a quoted JSON string with its inner quotes escaped: Dear
			// "sir" arrives as "Dear \"sir\"".
			assertEquals("got \"Dear \\\"sir\\\"\"", CommonFunctions.postJSON(url, "Dear \"sir\""));
			assertEquals("", CommonFunctions.errMessage);
		} finally {
			server.stop(0);
		}

		int closedPort;
		// The socket is closed again right away, freeing the port so the later connection to it is
		// refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals("", CommonFunctions.postDataOnServer("http://127.0.0.1:" + closedPort + "/echo"));
		assertFalse(CommonFunctions.errMessage.equals(""));
	}
}
