/*
 * Part of the school server stand-in (see SchoolServer): the paths of push registration (the path
 * ServerUtilities uses).
 */
package schoolserver;

import org.json.JSONObject;

class PushRoutes {

	static void register(final SchoolServer server) {
		// /SaveGCM/{token}/{type}/{regId}: keeps the device's registration id with the account (an
		// empty id drops it) and answers with the account, as a login does.
		server.route("SaveGCM", request -> {
			JSONObject account = server.account(request.arg(0));
			account.put("MobileRegID", request.arg(2));
			JSONObject result = AccountRoutes.loginResult(account, request.arg(0),
					request.arg(2).isEmpty() ? "Device unregistered" : "Device registered");
			return new JSONObject().put("LoginResult", result);
		});
	}
}
