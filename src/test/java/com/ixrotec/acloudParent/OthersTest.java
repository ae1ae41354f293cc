/*
 * Tests the Others menu and the screens it opens: transport details, school events added to the
 * device calendar, and sending and listing complaints. Each test first sets the preferences of a
 * signed-in parent and child through signIn, then starts activities and works on their views.
 * Results are read back through the joined view texts, the next started screen, the latest toast
 * or dialog, and the server's stored records. After any action whose reply comes through an
 * AsyncTask, idle has to run so the posted result reaches the screen before it is checked.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import devicecalendar.CalendarStandIn;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OthersTest extends SchoolAppCase {

	@Test
	public void theOthersMenuShowsThePermittedTilesAndOpensTheirScreens() throws Exception {
		signIn("asha", "asha123", "5002");
		start(MainActivity.class);
		assertEquals("Transport|Events", texts(start(OthersActivity.class).findViewById(R.id.gridView1)));

		signIn("asha", "asha123", "5001");
		start(MainActivity.class);
		OthersActivity others = start(OthersActivity.class);
		AdapterView<?> tiles = others.findViewById(R.id.gridView1);
		assertEquals("Transport|Events|Complaint|Complaint List", texts(tiles));
		String[] screens = { "TransportActivity", "EventActivity", "ComplaintNewActivity", "ComplainActivity" };
		// Clicking the tile at position i must open screens[i]; nextScreen takes the started
		// intent off the queue, so each click is checked on its own.
		for (int i = 0; i < screens.length; i++) {
			tiles.performItemClick(null, i, i);
			assertEquals(screens[i], nextScreen(others));
		}
	}

	@Test
	public void transportShowsTheChildsVehicleAndRoute() throws Exception {
		signIn("asha", "asha123", "5002");
		// The expected row gives the vehicle and its numbers first, then the operator and driver,
		// then the route, its place and its zone.
		assertEquals("Van|EN-88231|GJ-05-VN-8802|Diesel|CH-30877|12|Hill Top Transport|Suresh Naik|9810000042|DL-0520877"
				+ "|Route 7: Station Road - Hill Top|Bardoli|North Zone",
				texts(start(TransportActivity.class).findViewById(R.id.listView1)));
	}

	@Test
	public void theEventsOfTheChosenRangeAreAddedToTheCalendarOnce() throws Exception {
		Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
		signIn("asha", "asha123", "5001");
		EventActivity screen = start(EventActivity.class);
		ListView events = screen.findViewById(R.id.listView1);
		// Before any date is picked, three events fall inside the range the screen starts with.
		assertEquals(3, events.getCount());

		// Picking 1 December 2026 as the From date leaves two events: Science Fair on 12/05/2026
		// and Annual Day on 02/20/2027. Each row shows id, title, text, start date, end date, time
		// span and place.
		pickDate(screen, R.id.tvFromDate, Calendar.DECEMBER, 1);
		assertEquals("01-Dec-2026", ((TextView) screen.findViewById(R.id.tvFromDate)).getText().toString());
		assertEquals("1|Science Fair|Projects of classes 5 to 8.|12/05/2026|12/05/2026|10:00 to 16:00|Hall A"
				+ "|2|Annual Day|Plays, songs and prizes.|02/20/2027|02/20/2027|17:00 to 20:30|Auditorium", texts(events));

		// The add button is pressed twice: the first run adds both listed events, the second adds
		// none, so events already in the calendar are not inserted again.
		for (String added : new String[] { "2", "0" }) {
			screen.findViewById(R.id.btnSetting).performClick();
			// Only the dialog's positive button starts the insert; idle lets the result toast
			// appear before it is read.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(added + " event(s) added to calender.", ShadowToast.getTextOfLatestToast());
		}
		// Only two event rows exist after both runs. The first is Science Fair on calendar 3,
		// starting at the millisecond value of 12/05/2026 10:00 parsed in the JVM default time
		// zone.
		Cursor rows = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[] { CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.CALENDAR_ID }, null, null, null);
		assertTrue(rows.moveToFirst());
		assertEquals("Science Fair", rows.getString(0));
		assertEquals("the stand-in's only calendar", 3, rows.getInt(2));
		assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).parse("12/05/2026 10:00").getTime(), rows.getLong(1));
		assertEquals(2, rows.getCount());
		rows.close();
		// One reminder is stored per added event, so two reminders.
		assertEquals(2, context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null).getCount());

		// The To date is set before the From date, and the range becomes 1 August to 31 December
		// 2026. Annual Day (2027) drops out, leaving two of the three events.
		pickDate(screen, R.id.tvToDate, Calendar.DECEMBER, 31);
		pickDate(screen, R.id.tvFromDate, Calendar.AUGUST, 1);
		assertEquals("01-Aug-2026|31-Dec-2026", texts(screen.findViewById(R.id.tvFromDate)) + "|" + texts(screen.findViewById(R.id.tvToDate)));
		assertEquals(2, events.getCount());
	}

	@Test
	public void eventsWithoutStoredDatesOrAReplyStartTodayAndAddNothing() throws Exception {
		signIn("asha", "asha123", "5001");
		// Removing both academic-year keys and stopping the server makes both labels fall back to
		// today's date, and adding then reports zero events.
		context.getSharedPreferences("aCloud", Context.MODE_PRIVATE).edit().remove("AcademicYearStartDate").remove("AcademicYearEndDate").commit();
		server.stop();
		EventActivity screen = start(EventActivity.class);
		String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
		assertEquals(today + "|" + today, texts(screen.findViewById(R.id.tvFromDate)) + "|" + texts(screen.findViewById(R.id.tvToDate)));
		screen.findViewById(R.id.btnSetting).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("0 event(s) added to calender.", ShadowToast.getTextOfLatestToast());
	}

	/** Taps a date label and sets its picker to a day of 2026. */
	private static void pickDate(EventActivity screen, int label, int month, int day) {
		// The click opens a DatePickerDialog. updateDate takes Calendar's zero-based month, so
		// DECEMBER is 11. The positive button applies the date, and idle runs any reload it posts.
		screen.findViewById(label).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void aSentComplaintIsListedAndOpensInItsDetail() throws Exception {
		signIn("asha", "asha123", "5001");
		ComplainActivity list = start(ComplainActivity.class);
		list.findViewById(R.id.btnNewComplaint).performClick();
		Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
		assertEquals("ComplaintNewActivity", nextScreen(list));

		ComplaintNewActivity form = start(ComplaintNewActivity.class, asked);
		((RadioButton) form.findViewById(R.id.radioQuery)).performClick();
		((Spinner) form.findViewById(R.id.spinnerType)).setSelection(2);
		((Spinner) form.findViewById(R.id.spinnerDepartment)).setSelection(1);
		((EditText) form.findViewById(R.id.txtSubject)).setText("Fee due date?");
		((EditText) form.findViewById(R.id.txtMessage)).setText("Please give the term 2/3 fee due date (circular #4).");
		form.findViewById(R.id.btnSubmitComplaint).performClick();
		idle();
		// The server assigns 304, the next id after its existing complaints, and a successful send
		// finishes the form.
		assertEquals("Complaint 304 registered.", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
		JSONObject stored = server.first("complaints", "ComplainRegId", "304");
		// The radio choice and the two spinner positions arrive as the type text Query, the type
		// Fees and the department Accounts.
		assertEquals("Query Fees Accounts", stored.getString("TypeText") + " " + stored.getString("ComplaintType") + " "
				+ stored.getString("DepartmentName"));

		// Even a cancelled result makes the list reload. It now holds complaint 301 and the new
		// 304, dated today and Open.
		shadowOf(list).receiveResult(asked, Activity.RESULT_CANCELED, null);
		idle();
		String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
		ListView rows = list.findViewById(R.id.listView1);
		assertEquals("301|Bus late|07-Jul-2026|Closed|304|Fee due date?|" + today + "|Open", texts(rows));
		// Tapping position 1, the new complaint, opens ComplainDetailActivity, which shows id,
		// subject, message, date and status.
		rows.performItemClick(null, 1, 1);
		assertEquals("ComplainDetailActivity", nextScreen(list));
		ComplainDetailActivity detail = start(ComplainDetailActivity.class);
		assertEquals("304|Fee due date?|Please give the term 2/3 fee due date (circular #4).|" + today + "|Open",
				texts(detail.findViewById(R.id.listView1)));
		// RoboMenu lets the detail screen inflate its options menu without an action bar.
		Menu menu = new RoboMenu(detail);
		assertTrue(detail.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
	}

	@Test
	public void aComplaintWithoutSubjectTextOrDepartmentIsNotSent() throws Exception {
		signIn("vikram", "vikram123", "5003");
		// Emptying the departments list leaves the department spinner with nothing to select.
		server.data.put("departments", new JSONArray());
		ComplaintNewActivity form = start(ComplaintNewActivity.class);
		// Checks run in order: subject, then message, then type and department. Each failure shows
		// a toast and keeps the form open.
		form.findViewById(R.id.btnSubmitComplaint).performClick();
		assertEquals("Enter Subject", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.txtSubject)).setText("Library hours");
		form.findViewById(R.id.btnSubmitComplaint).performClick();
		assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.txtMessage)).setText("Please keep the library open till 5.");
		form.findViewById(R.id.btnSubmitComplaint).performClick();
		assertEquals("Select Type and Department", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The server still holds only its three original complaints, so nothing was sent.
		assertEquals(3, server.records("complaints").length());
	}
}
