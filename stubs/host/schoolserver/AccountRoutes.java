/*
 * Part of the school server stand-in (see SchoolServer): the paths of the way in: login, children,
 * schools, menus.
 */
package schoolserver;

import org.json.JSONArray;
import org.json.JSONException;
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
				result = loginResult(account, server.issueToken(account.getString("UserName")), "Login Successful");
			}
			return new JSONObject().put("LoginResult", result);
		});
		// /Members/{token}/{type}: the children of the token's account, one row each.
		server.route("Members", request -> {
			String parent = server.account(request.arg(0)).getString("UserName");
			return SchoolServer.pickEach(server.select("students", "ParentUserName", parent), "AcademicYear", "CompanyName", "DOB",
					"FName", "FatherName", "FullName", "Gender", "InstituteName", "IsCurrent", "IsSuccess", "LName", "MName",
					"Message", "MotherName", "PhyBloodGroup", "Prefix", "ProfilePic", "RegEmail", "RegMobile", "UserID",
					"UserType", "UserMasterID", "StudentUserMasterID", "StudentUserTypeId", "SchoolUserMasterID",
					"SchoolUserTypeId", "AcYearID", "AdminAcYearID", "EntityCombMasterID", "ParentEntityCombMasterID",
					"InstAcCombID", "AdminAcCombID", "DivisionID", "AcademicYearStartDate", "AcademicYearEndDate");
		});
		// /SchoolList/{token}/{type}/{studentUserId}: the school of the account's child.
		server.route("SchoolList", request -> {
			JSONObject student = server.child(request.arg(0), request.arg(2));
			JSONObject school = server.first("schools", "UserID", student.getString("SchoolUserMasterID"));
			return new JSONArray().put(SchoolServer.pick(school, "InstituteName", "ProfilePic", "RegEmail", "RegMobile",
					"UserID", "UserType").put("IsSuccess", "True").put("Message", ""));
		});
		// /MenuList/{SchoolUserMasterID}/{type}: the menus the school permits.
		server.route("MenuList", request -> SchoolServer.pickEach(server.select("menus", "SchoolUserMasterID", request.arg(0)),
				"ID", "Index", "MenuName", "ParentID", "IsActive"));
	}

	/** The account as a login reply gives it, with the session's token. */
	static JSONObject loginResult(JSONObject account, String token, String message) throws JSONException {
		return SchoolServer.pick(account, "CreatedDate", "Email", "FullName", "MobileRegID", "Mobile", "Password",
				"ProfilePic", "UpdatedDate", "UserName", "UserType").put("IsSuccess", "True").put("Message", message)
				.put("UserToken", token);
	}
}
