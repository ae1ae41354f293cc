/*
 * Signs in as a parent with a chosen child, starts each Academics screen under Robolectric and
 * checks its visible text against that child's records. The texts helper's output joins view texts
 * with |, so each expectation lists labels and values in screen order; the menu test shows that
 * the tiles differ by child.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Academics: the menu and its screens, each showing the chosen child's records only. */
public class AcademicsTest extends SchoolAppCase {

	/**
	 * Reads the whole window, which is why most expectations start with the Back button and the
	 * aCloud title.
	 */
	private static String screenTexts(Activity screen) {
		return texts(screen.getWindow().getDecorView());
	}

	private String tiles(String userName, String password, String studentUserId) throws Exception {
		signIn(userName, password, studentUserId);
		start(MainActivity.class);
		return texts(start(AcademicActivity.class).findViewById(R.id.gridView1));
	}

	@Test
	public void menuShowsThePermittedTilesAndOpensLeaveApplication() throws Exception {
		assertEquals("Timetable|Homework|Attendance", tiles("asha", "asha123", "5002"));
		assertEquals("Timetable|Library|Homework|Attendance|Fees|Syllabus|Leave Application", tiles("asha", "asha123", "5001"));
		AcademicActivity menu = start(AcademicActivity.class);
		GridView grid = (GridView) menu.findViewById(R.id.gridView1);
		// The menu was opened after the 5001 sign-in, so position 6 is its seventh tile, Leave
		// Application.
		grid.performItemClick(grid.getChildAt(6), 6, 6);
		assertEquals("LeaveApplicationActivity", nextScreen(menu));
	}

	@Test
	public void timetableFillsTheWeekAndACellOpensThePopup() throws Exception {
		signIn("asha", "asha123", "5001");
		TimeTableCol2 screen = start(TimeTableCol2.class);
		ViewGroup monday = (ViewGroup) screen.findViewById(R.id.llMonday);
		// Monday has three periods; a shared period joins its subjects and teachers with commas,
		// and times carry a leading space, as in " 8:00 to  8:45".
		assertEquals("Mathematics|Mr. Iyer| 8:00 to  8:45|Science,Art|Mrs. Nair,Mr. Pillai| 8:45 to  9:30|Break| 9:30 to  9:45",
				texts(monday));
		assertEquals("English|Ms. Das| 8:00 to  8:45", texts(screen.findViewById(R.id.llTuesday)));
		// A day with no periods contributes no text at all.
		assertEquals("", texts(screen.findViewById(R.id.llWednesday)));

		monday.getChildAt(1).performClick();
		// The popup is found through the application shadow, since the cell creates it rather than
		// the test.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btnClose).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void olderTimetableLaysOutTheWeek() throws Exception {
		signIn("asha", "asha123", "5002");
		// The older layout lists every day with period numbers 1 and 2, each period's subject,
		// teacher and time following its number, so Physics is Wednesday's first period and
		// History is Friday's second.
		assertEquals("Monday|1|2|Tuesday|1|2|Wednesday|1|Physics|Mr. Khan| 9:00 to  9:50|2|Thursday|1|2"
				+ "|Friday|1|2|History|Ms. Roy| 9:50 to  10:40|Saturday|1|2|Sunday|1|2",
				texts(start(TimeTableCol.class).findViewById(R.id.llTTMain)));
	}

	@Test
	public void libraryShowsBooksIssuedAndReturned() throws Exception {
		signIn("asha", "asha123", "5001");
		assertEquals("Back|aCloud|2|1|1|The Jungle Book|03-Jul-2026|15-Jul-2026|Fun with Numbers|20-Jul-2026",
				screenTexts(start(LibraryHistoryActivity.class)));
	}

	@Test
	public void homeworkShowsTheClasssTasks() throws Exception {
		signIn("asha", "asha123", "5002");
		assertEquals("Back|aCloud|1|Lab record|Copy the experiment on magnets|Physics|12-Jul-2026|14-Jul-2026"
				+ "|Copy the experiment on magnets|Draw the diagram|2|Map work|Mark the rivers of India|History|13-Jul-2026"
				+ "|17-Jul-2026|Mark the rivers of India|Use colour pencils", screenTexts(start(HomeWorkActivity.class)));
	}

	@Test
	public void homeworkOfAClassWithoutAnySaysNoDataFound() throws Exception {
		signIn("vikram", "vikram123", "5003");
		start(HomeWorkActivity.class);
		// Child 5003 has no homework, so the screen shows a toast instead of rows.
		assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void attendanceShowsDaysPresentAndAbsentByMonth() throws Exception {
		signIn("asha", "asha123", "5002");
		// Each month gives two counts, for example June with 18 present and 4 absent.
		assertEquals("Back|aCloud|June|18|4|July|25|0|August|22|3", screenTexts(start(AttendanceActivity.class)));
	}

	@Test
	public void feesShowTheTotalsAndEachFee() throws Exception {
		signIn("asha", "asha123", "5001");
		// The totals add up the fees column by column: 24000 + 6000 = 30000, 12000 + 6000 = 18000
		// and 12000 + 0 = 12000.
		assertEquals("Back|aCloud|30000|18000|12000|Tuition|24000|12000|12000|Transport|6000|6000|0",
				screenTexts(start(FeesActivity.class)));
	}

	@Test
	public void syllabusShowsTheChosenSubjectsTopics() throws Exception {
		signIn("asha", "asha123", "5001");
		SyllabusActivity screen = start(SyllabusActivity.class);
		((Spinner) screen.findViewById(R.id.spinnerSubject)).setSelection(1);
		idle();
		// Position 1 of the subject spinner is English, so only its topics appear.
		assertEquals("Back|aCloud|English|1|Nouns & pronouns|1|2|Letter writing|2", screenTexts(screen));
	}

	@Test
	public void leaveApplicationClosesByBack() throws Exception {
		signIn("asha", "asha123", "5001");
		LeaveApplicationActivity screen = start(LeaveApplicationActivity.class);
		screen.findViewById(R.id.btnBack).performClick();
		// Back finishes the screen rather than starting another one.
		assertTrue(screen.isFinishing());
	}
}
