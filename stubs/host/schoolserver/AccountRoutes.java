/*
 * Part of the school server stand-in (see SchoolServer): the paths of the way in: login, children,
 * schools, menus.
 */
package schoolserver;

import org.json.JSONObject;

class AccountRoutes {

	static void register(final SchoolServer server) {
		// /Login/{user}/{password}/{device}: the account with a new token, or IsSuccess false.
		server.route("Login", request -> {
			JSONObject account = server.first("accounts", "UserName", request.arg(0));
			JSONObject result;
			if (account == null || !account.getString("Password").equals(request.arg(1))) {
				result = new JSONObject().put("IsSuccess", "false").put("Message", "Invalid user name or password.");
			} else {
				result = SchoolServer.pick(account, "CreatedDate", "Email", "FullName", "MobileRegID", "Mobile",
						"Password", "ProfilePic", "UpdatedDate", "UserName", "UserType");
				result.put("IsSuccess", "True").put("Message", "Login Successful")
						.put("UserToken", server.issueToken(account.getString("UserName")));
			}
			return new JSONObject().put("LoginResult", result);
		});
	}
}
