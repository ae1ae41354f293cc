/*
 * Robolectric tests of the older screens. Each test either signs in through the base case or logs
 * in with logIn, then checks view texts, alerts and the next started screen. Main's unread badge
 * reads the static Constants.MessageCounter. One test sets it and restores it to 0 in a finally
 * block, so other tests start from 0.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ixrotec.app.acloud.config.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older screens: Login2, Main, Statistics, Tasks and the older TimeTable. */
public class OlderScreensTest extends SchoolAppCase {

	/**
	 * Text of the TextView with this id as a String, for comparison.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void login2OpensMainOnceAChildIsChosen() throws Exception {
		signIn("asha", "asha123", "5001");
		Login2 login = logIn(Login2.class, "asha", "asha123");
		// With a child already saved, Login2 opens Main, passes the user name and finishes itself.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		assertEquals("asha", next.getStringExtra("UserName"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void login2OpensSettingTheFirstTime() {
		// Logging in with no prior signIn takes the first-time path to Setting.
		assertEquals("Setting", nextScreen(logIn(Login2.class, "vikram", "vikram123")));
	}

	@Test
	public void login2RefusesEmptyFieldsAndAWrongPassword() {
		// nextScreen gives null when nothing started, so both refused logins stay on Login2.
		assertEquals(null, nextScreen(logIn(Login2.class, "asha", " ")));
		assertEquals("All fields are mandatory", alertMessage());
		assertEquals(null, nextScreen(logIn(Login2.class, "asha", "wrong")));
		assertEquals("Invalid user name or password.", alertMessage());
	}

	@Test
	public void mainShowsTheChildAndUnreadCountAndOpensEachScreen() throws Exception {
		signIn("asha", "asha123", "5002");
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		assertEquals("Arjun Rao", text(main, R.id.tvStudentName));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.tvMessageCount).getVisibility());
		// The counter is read again on resume, so pause then resume shows it.
		Constants.MessageCounter = 3;
		try {
			controller.pause().resume();
			assertEquals(View.VISIBLE, main.findViewById(R.id.tvMessageCount).getVisibility());
			assertEquals("3", text(main, R.id.tvMessageCount));
		} finally {
			Constants.MessageCounter = 0;
		}
		// buttons and screens are paired by index, and each click's started screen is read before
		// the next click.
		int[] buttons = { R.id.btnSetting, R.id.btnStatistics, R.id.btnPerformance, R.id.btnTimeTable, R.id.btnTasks,
				R.id.btnMessageCount, R.id.btnStaffComm };
		String[] screens = { "Setting", "Statistics", "Performance", "TimeTableCol", "Tasks", "Messages2", "SendStaffMessages" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], nextScreen(main));
		}
	}

	@Test
	public void mainBackAsksToQuit() throws Exception {
		signIn("asha", "asha123", "5001");
		Main main = start(Main.class);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Do you want to quit?", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void statisticsShowsTheChildsFiguresOrTheServersMessage() throws Exception {
		signIn("asha", "asha123", "5001");
		Statistics stats = start(Statistics.class);
		assertEquals("92|4|6|1", text(stats, R.id.tvPresent) + "|" + text(stats, R.id.tvAbsence) + "|"
				+ text(stats, R.id.tvPositive) + "|" + text(stats, R.id.tvNegative));
		assertEquals("30|3|5|0|2", text(stats, R.id.tvDone2) + "|" + text(stats, R.id.tvNotdone) + "|"
				+ text(stats, R.id.tvPassed) + "|" + text(stats, R.id.tvFailed) + "|" + text(stats, R.id.tvGot));
		// The second account's child has no statistics, so the server's message shows as an alert.
		signIn("vikram", "vikram123", "5003");
		start(Statistics.class);
		assertEquals("Statistics not available.", alertMessage());
	}

	@Test
	public void tasksListsTheChildsReminders() throws Exception {
		signIn("asha", "asha123", "5002");
		Tasks tasks = start(Tasks.class);
		ListView list = tasks.getListView();
		// The single reminder shows title, type, details, date and time.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Maths test|Test|Chapters 3 and 4, algebra|19-06-2026| 11:15 AM",
				texts(list.getAdapter().getView(0, null, list)));
	}

	@Test
	public void olderTimetableFillsTheChildsWeek() throws Exception {
		signIn("asha", "asha123", "5001");
		TimeTable week = start(TimeTable.class);
		assertEquals("English|Anita Desai| 8:00 to  8:45", text(week, R.id.tvM1SubName) + "|"
				+ text(week, R.id.tvM1TeacherName) + "|" + text(week, R.id.tvM1Time));
		assertEquals("Drawing|Sunil Joshi", text(week, R.id.tvS6SubName) + "|" + text(week, R.id.tvS6TeacherName));
		// An unfilled slot keeps empty text.
		assertEquals("", text(week, R.id.tvTu1SubName));
	}
}
