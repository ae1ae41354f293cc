/*
 * Part of the school server stand-in (see SchoolServer): the paths of forgotten and changed passwords.
 */
package schoolserver;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordRoutes {

	static void register(final SchoolServer server) {
		// /ForgotPassword/{user}/{email}: where the password would be mailed (no mail is sent here),
		// or an ErrorMessage where no account has that user name and e-mail.
		server.route("ForgotPassword", request -> {
			JSONObject account = server.first("accounts", "UserName", request.arg(0));
			if (account == null || !account.getString("Email").equalsIgnoreCase(request.arg(1)))
				return reply("No account has this user name and e-mail.", "");
			return reply("", "Your password would be mailed to " + account.getString("Email")
					+ " (this stand-in server sends no mail).");
		});
		// /ChangePassword/{token}/{current}/{new}/{retype}: changes the token's account's password and
		// answers with a new token, or an ErrorMessage; a token never issued is refused.
		server.route("ChangePassword", request -> {
			JSONObject account = server.account(request.arg(0));
			if (!account.getString("Password").equals(request.arg(1)))
				return reply("Current password is incorrect.", "");
			if (!request.arg(2).equals(request.arg(3)))
				return reply("New password and retyped password do not match.", "");
			account.put("Password", request.arg(2));
			return reply("", "Password changed successfully.")
					.put("UserToken", server.issueToken(account.getString("UserName")));
		});
	}

	/** The reply form ForgotPWDParser and ChangePWDParser read: an error or a success message. */
	private static JSONObject reply(String error, String success) throws JSONException {
		return new JSONObject().put("ErrorCode", error.isEmpty() ? "0" : "1").put("ErrorMessage", error)
				.put("SuccessMessage", success);
	}
}
