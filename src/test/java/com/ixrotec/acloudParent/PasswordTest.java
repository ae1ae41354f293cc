/*
 * Tests the forgotten-password and change-password screens. submit types into each field, presses
 * the button and lets the reply arrive, and the result is read from the latest alert. After a
 * change, the new password is checked three ways: by posting the login request directly and
 * reading the server's message, by the stored token still naming the parent, and by logging in on
 * both login screens.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.LoginRequestParser;

import org.junit.Test;

/** Forgotten password (ForgotPWD) and changed password (ChangePWD) against the school server. */
public class PasswordTest extends SchoolAppCase {

	/**
	 * Field ids in the order submit fills them. submit takes texts by field position, so each call
	 * must pass one text per field in this order.
	 */
	private static final int[] FORGOT = { R.id.etUsername, R.id.etEmail };
	private static final int[] CHANGE = { R.id.etCurrentPWD, R.id.etNewPWD, R.id.etRetypeNewPWD };

	@Test
	public void forgotPasswordAnswersForKnownEmailOnly() {
		ForgotPWD screen = start(ForgotPWD.class);
		submit(screen, R.id.btnSubmit, FORGOT, "asha", "asha.rao@mail.test");
		assertEquals("Your password would be mailed to asha.rao@mail.test (this stand-in server sends no mail).",
				alertMessage());
		submit(screen, R.id.btnSubmit, FORGOT, "asha", "vikram.shah@mail.test");
		assertEquals("No account has this user name and e-mail.", alertMessage());
		// An e-mail of only a space is refused like an empty field.
		submit(screen, R.id.btnSubmit, FORGOT, "asha", " ");
		assertEquals("All fields are mandatory", alertMessage());
		screen.findViewById(R.id.ivControl1).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void changedPasswordLogsInAndOldOneNoLonger() throws Exception {
		ChangePWD screen = changeScreen();
		// The new password holds a space, a slash and a hash, which the login helper must carry
		// through the URL.
		submit(screen, R.id.btnChangePWD, CHANGE, "asha123", "rose 7/7#", "rose 7/7#");
		assertEquals("Password changed successfully.", alertMessage());
		// The token stored in the preferences still belongs to the same parent after the change.
		assertEquals("asha", server.account(CommonFunctions.getPreference(context, "User Token", "")).getString("UserName"));
		assertEquals("Login Successful", login("rose 7/7#"));
		assertEquals("Invalid user name or password.", login("asha123"));
		// Both login screens accept the new password: Login opens MainActivity and Login2 opens
		// Main.
		assertEquals("MainActivity", nextScreen(logIn(Login.class, "asha", "rose 7/7#")));
		assertEquals("Main", nextScreen(logIn(Login2.class, "asha", "rose 7/7#")));
	}

	@Test
	public void changeRefusesWrongCurrentPasswordAndEmptyFields() throws Exception {
		ChangePWD screen = changeScreen();
		submit(screen, R.id.btnChangePWD, CHANGE, "asha321", "rose77", "rose77");
		assertEquals("Current password is incorrect.", alertMessage());
		submit(screen, R.id.btnChangePWD, CHANGE, "asha123", "rose77", "");
		assertEquals("All fields are mandatory", alertMessage());
		// The refused attempts leave the old password working.
		assertEquals("Login Successful", login("asha123"));
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());
	}

	/** ChangePWD as Setting opens it for asha. */
	private ChangePWD changeScreen() throws Exception {
		signIn("asha", "asha123", "5001");
		return start(ChangePWD.class);
	}

	/** Types the texts into the fields, presses the button and lets the reply arrive. */
	private static void submit(Activity screen, int button, int[] fields, String... texts) {
		for (int i = 0; i < fields.length; i++)
			((EditText) screen.findViewById(fields[i])).setText(texts[i]);
		screen.findViewById(button).performClick();
		idle();
	}

	/** Logs asha in with the password as the app does: the server's message. */
	private static String login(String password) throws Exception {
		LoginRequestParser parser = new LoginRequestParser();
		try {
			// The password is one path segment of /Login/<user>/<password>/1. Uri.encode turns
			// "rose 7/7#" into "rose%207%2F7%23", so the slash and hash do not split or cut the
			// URL.
			parser.parseJSON(CommonFunctions.postDataOnServer(ACloudConfig.serviceURL + "/Login/asha/" + Uri.encode(password) + "/1"));
			return parser.getLoginResponseObject().get(0).getMessage();
		} catch (ErrorResponseException e) {
			// A refused login throws ErrorResponseException, whose message is the server's text.
			return e.getMessage();
		}
	}
}
