/*
 * Robolectric tests of the exam screens: the schedule filtered by exam type, the Performance
 * screen's marks, chart and subject labels, the cases where the server withholds exams or has no
 * marks, and the menu tiles that lead there. Tests sign in through the shared base case, move
 * spinners and idle() so loads finish. They then read view texts, the chart HTML loaded into the
 * WebView, and any toast or alert. Some tests first edit the test server's student_exams or
 * exam_marks records to reach an edge case.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ExamsTest extends SchoolAppCase {

	@Test
	public void scheduleOfTheChosenExamType() throws Exception {
		signIn("asha", "asha123", "5001");
		ExamScheduleActivity screen = start(ExamScheduleActivity.class);
		Spinner types = (Spinner) screen.findViewById(R.id.spinnerExamType);
		assertEquals("Unit Test 1", types.getItemAtPosition(0).toString());
		// Three exam types, and the first is shown by default.
		assertEquals(3, types.getCount());

		// The type at position 1 has two papers, each shown as paper, subject and date with time.
		types.setSelection(1);
		idle();
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals("Paper 1|English|12-Oct-2026 10:00 AM|Paper 2|Mathematics|14-Oct-2026 10:00 AM", texts(list));

		// Position 2 has no schedule, so the list empties and a toast reports it.
		types.setSelection(2);
		idle();
		assertEquals(0, list.getCount());
		assertEquals("No data found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marksOfTheChosenExam() throws Exception {
		signIn("asha", "asha123", "5001");
		Performance screen = start(Performance.class);
		Spinner exams = (Spinner) screen.findViewById(R.id.spExamSelection);
		assertEquals("Unit Test 1|Half Yearly", exams.getItemAtPosition(0) + "|" + exams.getItemAtPosition(1));

		ShadowWebView page = shadowOf(screen.wv);
		// Runs the WebView's page-load callbacks so the chart page counts as loaded before an exam
		// is picked.
		page.performSuccessfulPageLoadClientCallbacks();
		exams.setSelection(1);
		idle();
		assertEquals("ENG|MAT", screen.tvSub1.getText() + "|" + screen.tvSub2.getText());
		// Two subjects fill two label slots; the third slot is INVISIBLE, which keeps its space
		// rather than removing it.
		assertEquals(View.VISIBLE + "|" + View.INVISIBLE, screen.tvSub2.getVisibility() + "|" + screen.tvSub3.getVisibility());
		// 150 achieved of 200 total gives 75.0 %.
		assertEquals("200.0|150.0|75.0 %", marks(screen));
		String chart = page.getLastLoadData().data;
		// Colour of the second legend symbol as six hex digits with alpha masked off; the chart
		// data must carry the same value.
		String colour = String.format("%06X", ((ColorDrawable) screen.ivSymbol2.getBackground()).getColor() & 0xFFFFFF);
		// The chart data holds one row per subject score, 80 and 70, which add up to the 150
		// achieved, and an axis maximum of 100.
		assertTrue(chart, chart.contains("['',80.0],\t\t['',70.0]    ]") && chart.contains("|" + colour + "'")
				&& chart.contains("max: 100,"));
	}

	@Test
	public void aWithheldExamAheadIsNotTheOnePicked() throws Exception {
		signIn("asha", "asha123", "5001");
		// Marking exam 51 as not successful drops it, so only Half Yearly remains and is picked,
		// with the same marks as before.
		server.first("student_exams", "ExaminationID", "51").put("IsSuccess", "false");
		Performance screen = start(Performance.class);
		Spinner exams = (Spinner) screen.findViewById(R.id.spExamSelection);
		assertEquals("Half Yearly|1", exams.getItemAtPosition(0) + "|" + exams.getCount());
		assertEquals("200.0|150.0|75.0 %", marks(screen));
	}

	@Test
	public void examsWithoutMarksLeaveNoLoadingDialog() throws Exception {
		signIn("asha", "asha123", "5001");
		// With an empty marks table an alert appears, and the loading dialog must be gone both at
		// start and after another exam is chosen.
		server.data.put("exam_marks", new JSONArray());
		Performance screen = start(Performance.class);
		assertEquals("Data not available", alertMessage());
		assertFalse(screen.pd.isShowing());
		((Spinner) screen.findViewById(R.id.spExamSelection)).setSelection(1);
		idle();
		assertFalse(screen.pd.isShowing());
	}

	@Test
	public void everyExamWithheldLeavesNoLoadingDialog() throws Exception {
		signIn("asha", "asha123", "5001");
		// With both exams withheld there is nothing to load, yet the dialog must not stay up.
		server.first("student_exams", "ExaminationID", "51").put("IsSuccess", "false");
		server.first("student_exams", "ExaminationID", "52").put("IsSuccess", "false");
		assertFalse(start(Performance.class).pd.isShowing());
	}

	@Test
	public void percentageIsCutToTwoDecimals() throws Exception {
		signIn("asha", "asha123", "5002");
		Performance screen = start(Performance.class);
		// 188 of 300 is 62.666...%, shown as 62.66, so the value is cut rather than rounded to
		// 62.67.
		assertEquals("300.0|188.0|62.66 %", marks(screen));
	}

	@Test
	public void menuTilesOpenTheirScreens() throws Exception {
		signIn("asha", "asha123", "5001");
		MainActivity home = start(MainActivity.class);
		// Tile 0 on home is Exam.
		home.gridView.performItemClick(null, 0, 0);
		assertEquals("ExamsActivity", nextScreen(home));
		ExamsActivity menu = start(ExamsActivity.class);
		GridView grid = (GridView) menu.findViewById(R.id.gridView1);
		assertEquals("Exam Schedule|Performance", texts(grid));
		grid.performItemClick(null, 0, 0);
		assertEquals("ExamScheduleActivity", nextScreen(menu));
		grid.performItemClick(null, 1, 1);
		assertEquals("Performance", nextScreen(menu));
	}

	/** The total, achieved and percentage texts of the Performance screen, joined by "|". */
	private static String marks(Performance screen) {
		return screen.tvTotalMarks.getText() + "|" + screen.tvAchievedMarks.getText() + "|" + screen.tvPercentage.getText();
	}
}
