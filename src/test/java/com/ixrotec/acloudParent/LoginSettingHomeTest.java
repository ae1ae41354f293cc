/*
 * Robolectric tests of the entry path: Login's checks and results, saving the chosen child on
 * Setting, the home grid's tiles per school, and the logout confirmation. Login is driven through
 * the base case's logIn helper. Outcomes are read from the next started screen, alerts, toasts,
 * preferences written through CommonFunctions and the local users table.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.Spinner;

import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.database.DataBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The way in: log in, choose the child on Setting, the home tiles. */
public class LoginSettingHomeTest extends SchoolAppCase {

	@Test
	public void loginRefusesBadInputAndOffersForgotPassword() {
		// A whitespace-only password counts as missing.
		Login login = logIn(Login.class, "asha", " ");
		assertEquals("All fields are mandatory", alertMessage());
		login.findViewById(R.id.btnForgotPassword).performClick();
		assertEquals("ForgotPWD", nextScreen(login));
		// A wrong password keeps the login screen open.
		assertFalse(logIn(Login.class, "asha", "asha999").isFinishing());
		assertEquals("Invalid user name or password.", alertMessage());
	}

	@Test
	public void loginStoresTheUserAndOpensSettingFirstAndHomeAfter() {
		Login login = logIn(Login.class, "asha", "asha123");
		assertTrue(login.isFinishing());
		assertEquals("Setting", nextScreen(login));
		// A successful login stores the user type and a first-login flag as preferences and starts
		// GCMIntentService.
		assertEquals("3", CommonFunctions.getPreference(context, "User Type", ""));
		assertTrue(CommonFunctions.getPreference(context, "First Time Login", false));
		assertEquals(GCMIntentService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
		// Once a child's User ID is saved, the next login skips Setting and opens MainActivity.
		CommonFunctions.setPreference(context, "User ID", "5001");
		assertEquals("MainActivity", nextScreen(logIn(Login.class, "asha", "asha123")));
		DataBase db = new DataBase(context);
		db.open();
		// Two logins leave exactly one local users row for the name and password pair.
		assertEquals(1, db.fetch("users", 0, new int[] { 1, 2 }, new String[] { "asha", "asha123" }).getCount());
		db.close();
	}

	@Test
	public void settingSavesTheChosenChild() {
		logIn(Login.class, "asha", "asha123");
		Setting setting = start(Setting.class);
		// Back on Setting asks to quit rather than closing at once.
		setting.findViewById(R.id.btnBack).performClick();
		assertEquals("Do you want to quit?", alertMessage());
		setting.findViewById(R.id.btnChangePWD).performClick();
		assertEquals("ChangePWD", nextScreen(setting));
		Spinner students = (Spinner) setting.findViewById(R.id.spStudent);
		assertEquals(2, students.getCount());
		// The child is chosen by name, not by position, so the spinner's order does not matter.
		for (int i = 0; i < students.getCount(); i++)
			if (students.getItemAtPosition(i).equals("Arjun Rao"))
				students.setSelection(i);
		idle();
		// Choosing the child moves the school and year spinners to that child's values.
		assertEquals("Arjun Rao|Hill Top High School|2026-2027", texts(students) + "|"
				+ texts(setting.findViewById(R.id.spSchool)) + "|" + texts(setting.findViewById(R.id.spYear)));
		setting.findViewById(R.id.btnSave).performClick();
		assertEquals("Settings saved successfully", ShadowToast.getTextOfLatestToast());
		// Saving stores the child's user ID and the two master IDs as preferences, then opens home
		// and closes Setting.
		assertEquals("5002", CommonFunctions.getPreference(context, "User ID", ""));
		assertEquals("102", CommonFunctions.getPreference(context, "SchoolUserMasterID", ""));
		assertEquals("802", CommonFunctions.getPreference(context, "EntityCombMasterID", ""));
		assertEquals("MainActivity", nextScreen(setting));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void settingWhoseChildrenDidNotLoadSavesNothing() throws Exception {
		signIn("asha", "asha123", "5001");
		// An expired token makes loading the children fail, and Save then does nothing, leaving
		// Setting open.
		CommonFunctions.setPreference(context, "User Token", "expired");
		Setting setting = start(Setting.class);
		assertEquals("Data not available", alertMessage());
		setting.findViewById(R.id.btnSave).performClick();
		assertFalse(setting.isFinishing());
	}

	@Test
	public void homeShowsTheTilesOfTheChildsSchool() throws Exception {
		signIn("asha", "asha123", "5001");
		// The first child's school shows eight tiles. The second child's school lacks Notice
		// Board, Food Menu and Documents, which makes position 3 Others.
		assertEquals("Exam|Academics|Notice Board|Communication|Food Menu|Documents|Others|Logout",
				texts(start(MainActivity.class).findViewById(R.id.gridView1)));
		signIn("asha", "asha123", "5002");
		MainActivity home = start(MainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		assertEquals("Exam|Academics|Communication|Others|Logout", texts(grid));
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals("OthersActivity", nextScreen(home));
		home.findViewById(R.id.btnSetting).performClick();
		assertEquals("Setting", nextScreen(home));
	}

	@Test
	public void logoutClosesHomeAndLogin() throws Exception {
		signIn("vikram", "vikram123", "5003");
		Login login = start(Login.class);
		MainActivity home = start(MainActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// The last tile is Logout; confirming it finishes both home and the login screen started
		// before it.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		assertEquals("Do you want to quit?", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
	}
}
