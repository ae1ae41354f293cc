/*
 * Shows school events for a date range fetched from the web service and can copy them into the
 * device calendar. onCreate seeds the From and To labels and the inline pickers from the stored
 * academic-year dates. LoadEvent then requests the list using the labels' text and, when the
 * response arrives, replaces eventList and binds it to the list view. Tapping a label opens a date
 * picker dialog; currID tells the shared listener which end to update, and the list then reloads.
 * The sync button walks eventList and hands each parsed event to pushAppointmentsToCalender,
 * counting the ones inserted.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Instances;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventActivity extends Activity {

	ListView listNews;
	Button btnSetting;
	/**
	 * Holds one map per event, keyed by the JSON field names. LoadEvent swaps in a new list on
	 * each response, and the sync button reads whichever list is current.
	 */
	ArrayList<HashMap<String, String>> eventList = new ArrayList<HashMap<String, String>>();

	TextView tvFromDate;
	TextView tvToDate;
	/**
	 * One format serves the labels, the parsing of the stored dates and the request URL, so the
	 * service receives dates like 05-Jun-2024. Locale.US keeps the month abbreviation in English
	 * whatever the device language is.
	 */
	SimpleDateFormat month_date;
	DatePicker dpResultFrom;
	DatePicker dpResultTo;
	/**
	 * Once onCreate or onDateSet has run, getYear() on these returns the full year, such as 2024,
	 * which is the form DatePickerDialog and DatePicker.init take.
	 */
	Date currentFromDate;
	Date currentToDate;

	Calendar c;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);

		final Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		final Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		tvFromDate = (TextView) findViewById(R.id.tvFromDate);
		tvToDate = (TextView) findViewById(R.id.tvToDate);
		month_date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		c = Calendar.getInstance();

		// A missing preference yields "0", which does not match dd-MMM-yyyy, so parsing throws and
		// the catch uses today instead.
		try {
			currentFromDate = month_date.parse(CommonFunctions
					.getPreference(this.getApplicationContext(),
							"AcademicYearStartDate", "0"));
		} catch (ParseException e1) {
			e1.printStackTrace();
			// The deprecated Date constructor takes years since 1900, and Calendar.YEAR is the
			// full year, so 1900 comes off it and this fallback is today.
			currentFromDate = new Date(c.get(Calendar.YEAR) - 1900,
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		dpResultFrom = (DatePicker) findViewById(R.id.dpResultFrom);
		// Before the +1900 adjustment below, getYear() here is years since 1900, so 1900 is added
		// for the picker, which takes the full year.
		dpResultFrom.init(currentFromDate.getYear() + 1900, currentFromDate.getMonth(),
				currentFromDate.getDate(), null);
		tvFromDate.setText(month_date.format(currentFromDate));
		// After this line getYear() holds the full year; onCreateDialog depends on
		// that. The label was formatted before this step, so it shows the real date.
		currentFromDate.setYear(currentFromDate.getYear() + 1900); // store the full year for the date pickers

		// Handled the same way as the start date: a stored value such as 31-May-2025 is parsed,
		// and otherwise today is used.
		try {
			currentToDate = month_date.parse(CommonFunctions.getPreference(
					this.getApplicationContext(), "AcademicYearEndDate", "0"));
		} catch (ParseException e1) {
			e1.printStackTrace();
			currentToDate = new Date(c.get(Calendar.YEAR) - 1900,
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		dpResultTo = (DatePicker) findViewById(R.id.dpResultTo);
		dpResultTo.init(currentToDate.getYear() + 1900, currentToDate.getMonth(),
				currentToDate.getDate(), null);
		tvToDate.setText(month_date.format(currentToDate));
		currentToDate.setYear(currentToDate.getYear() + 1900); // store the full year for the date pickers

		// currID is set here because the one pickerListener serves both dialogs, and
		// Activity.showDialog calls onCreateDialog only the first time each id is shown, reusing
		// that dialog afterwards.
		tvFromDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currID = DATE_PICKER_FROM_ID;
				showDialog(DATE_PICKER_FROM_ID);
			}
		});

		tvToDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currID = DATE_PICKER_TO_ID;
				showDialog(DATE_PICKER_TO_ID);
			}
		});

		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(EventActivity.this)
						.setMessage("Are you sure you want to sync events to calander?")
						.setTitle("Synch Events")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										// Counts only inserts that returned a positive event id. A
										// duplicate returns 0 and a failure throws, so neither
										// adds to the count.
										int intCount = 0;
										// eventList stays the empty list it starts as until the
										// event request completes, so before that nothing is added.
										for (HashMap<String, String> mapsummary : eventList) {
											// Date and time are joined before parsing, e.g.
											// "06/05/2024" and "09:30" become "06/05/2024 09:30",
											// read in the device's default time zone.
											SimpleDateFormat eventDateFormat = new SimpleDateFormat(
													"MM/dd/yyyy HH:mm",
													Locale.US);
											try {
												Date startDate = eventDateFormat
														.parse(mapsummary
																.get("EventStartDate")
																+ " "
																+ mapsummary
																		.get("EventStartTime"));
												Date endDate = eventDateFormat
														.parse(mapsummary
																.get("EventEndDate")
																+ " "
																+ mapsummary
																		.get("EventEndTime"));
												Log.d("TEST",
														intCount
																+ ">"
																+ mapsummary
																		.get("EventName")
																+ "~"
																+ mapsummary
																		.get("Description")
																+ "~"
																+ mapsummary
																		.get("Venue")
																+ "~"
																+ startDate
																		.toString()
																+ "~"
																+ endDate
																		.toString());
												// Every event is pushed with status 0, a reminder,
												// and no attendees.
												long eventID = pushAppointmentsToCalender(
														EventActivity.this,
														mapsummary
																.get("EventName"),
														mapsummary
																.get("Description"),
														mapsummary.get("Venue"),
														0, startDate.getTime(),
														endDate.getTime(), true,
														false);
												if (eventID > 0)
													intCount++;
											} catch (ParseException e) {
												// A start or end that does not match the pattern
												// skips only this event.
												e.printStackTrace();
											} catch (Exception ex) {
												// Any other failure while inserting this event is
												// logged, and the loop carries on with the next one.
												ex.printStackTrace();
											}
										}
										// The number shown counts new inserts only, so events
										// already present in the calendar are not included.
										if (intCount >= 0)
											Toast.makeText(getApplicationContext(), intCount + " event(s) added to calender.", Toast.LENGTH_SHORT).show();
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
										arg0.cancel();
									}
								}).show();
			}
		});

		// The first request uses the dates set above, since the URL is built from the label text.
		LoadEvent();
	}

	/**
	 * Fetches events between the two label dates and rebuilds the list when the async task calls
	 * processFinish. Each call creates a new task, so every date change sends a new request.
	 */
	private void LoadEvent() {
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			@Override
			public void processFinish(JSONArray json) {
				// A fresh list on each response keeps earlier results from piling up. An error
				// partway through the array, such as a missing key, leaves only the entries parsed
				// before it.
				eventList = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArr = json;
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>();

						mapsummary.put("ID", objjson.getString("ID"));
						// ID, EventName, Description, EventStartDate,
						// EventStartTime, EventEndDate, EventEndTime,
						// Index, Venue
						mapsummary.put("EventName",
								objjson.getString("EventName"));
						mapsummary.put("Description",
								objjson.getString("Description"));
						mapsummary.put("EventStartDate",
								objjson.getString("EventStartDate"));
						mapsummary.put("EventStartTime",
								objjson.getString("EventStartTime"));
						mapsummary.put("EventEndDate",
								objjson.getString("EventEndDate"));
						mapsummary.put("EventEndTime",
								objjson.getString("EventEndTime"));
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("Venue", objjson.getString("Venue"));

						eventList.add(mapsummary);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);
				String[] from = { "list_title", "list_subtitle" };
				int[] to = { R.id.title, R.id.artist };

				final LayoutInflater inflater = LayoutInflater
						.from(EventActivity.this);

				// The overridden getView fills every field of list_row_event from the map itself,
				// instead of using ArrayAdapter's default text binding.
				ArrayAdapter<HashMap<String, String>> adapter1 = new ArrayAdapter<HashMap<String, String>>(
						EventActivity.this, R.layout.list_row_event, eventList) {
					@Override
					public View getView(final int position,
							View convertView, final ViewGroup parent) {
						View row = convertView;
						// Recycled rows are reused as they are; every field is overwritten below,
						// so no value from an earlier position remains.
						if (row == null) {
							row = inflater.inflate(R.layout.list_row_event,
									null);
						}

						TextView tvindex = (TextView) row
								.findViewById(R.id.index);
						tvindex.setText(getItem(position).get("Index"));
						TextView tvtitle = (TextView) row
								.findViewById(R.id.title);
						tvtitle.setText(getItem(position).get("EventName"));

						TextView tvartist = (TextView) row
								.findViewById(R.id.artist);
						// The description is parsed as HTML, so markup sent by the service is
						// rendered rather than shown as tags.
						tvartist.setText(Html.fromHtml(getItem(position).get(
								"Description")));
						TextView tvEventStartDate = (TextView) row
								.findViewById(R.id.tvEventStartDate);
						tvEventStartDate.setText(getItem(position).get(
								"EventStartDate"));
						TextView tvEventEndDate = (TextView) row
								.findViewById(R.id.tvEventEndDate);
						tvEventEndDate.setText(getItem(position).get(
								"EventEndDate"));
						TextView tvEventTime = (TextView) row
								.findViewById(R.id.tvEventTime);
						// Shown as one range, e.g. "09:30 to 11:00".
						tvEventTime.setText(getItem(position).get(
								"EventStartTime")
								+ " to "
								+ getItem(position).get("EventEndTime"));
						TextView tvVenue = (TextView) row
								.findViewById(R.id.tvVenue);
						tvVenue.setText(getItem(position).get("Venue"));

						return row;
					}
				};

				listNews.setAdapter(adapter1);
				// The toast also appears when parsing failed on the very first entry, since the
				// list is then empty.
				if (eventList.size() == 0)
					Toast.makeText(getApplicationContext(), "No data found.",
							Toast.LENGTH_SHORT).show();
			}
		};
		// Builds a URL such as .../EventList/<SchoolUserMasterID>/01-Jun-2024/31-May-2025. The id
		// segment is "-1" when that preference is missing.
		task.execute(ACloudConfig.serviceURL
				+ "/EventList/"
				+ CommonFunctions.getPreference(
						getApplicationContext(), "SchoolUserMasterID", "-1")
				+ "/" + tvFromDate.getText() + "/" + tvToDate.getText());
	}

	/**
	 * Dialog ids passed to showDialog. currID records which one was opened last and starts at the
	 * From id.
	 */
	static final int DATE_PICKER_FROM_ID = 1111;
	static final int DATE_PICKER_TO_ID = 1112;
	public int currID = DATE_PICKER_FROM_ID;

	@Override
	protected Dialog onCreateDialog(int id) {
		// The year is passed straight from getYear() because the stored dates already hold the
		// full year, e.g. 2024 rather than 124. Any other id returns null.
		switch (id) {
		case DATE_PICKER_FROM_ID:
			currID = DATE_PICKER_FROM_ID;
			return new DatePickerDialog(this, pickerListener,
					currentFromDate.getYear(), currentFromDate.getMonth(),
					currentFromDate.getDate());
		case DATE_PICKER_TO_ID:
			currID = DATE_PICKER_TO_ID;
			return new DatePickerDialog(this, pickerListener,
					currentToDate.getYear(), currentToDate.getMonth(),
					currentToDate.getDate());
		}
		return null;
	}

	public DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
				int selectedDay) {
			// The dialog hands back a full year and a 0-based month. 1900 is taken off to build
			// the Date, the label is formatted from that real date, and only then is the full year
			// stored.
			if (currID == DATE_PICKER_FROM_ID) {
				currentFromDate = new Date(selectedYear - 1900, selectedMonth,
						selectedDay);
				tvFromDate.setText(month_date.format(currentFromDate));
				currentFromDate.setYear(currentFromDate.getYear() + 1900); // store the full year for the date pickers
				// LoadEvent runs after the label is updated because it reads the label text for
				// the URL.
				LoadEvent();
				try {
					// getYear() now returns the full year, which init takes directly. A failure
					// here is only logged, and the reload has already been sent.
					dpResultFrom.init(currentFromDate.getYear(),
							currentFromDate.getMonth(),
							currentFromDate.getDate(), null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				currentToDate = new Date(selectedYear - 1900, selectedMonth,
						selectedDay);
				tvToDate.setText(month_date.format(currentToDate));
				currentToDate.setYear(currentToDate.getYear() + 1900); // store the full year for the date pickers
				LoadEvent();
				try {
					dpResultTo.init(currentToDate.getYear(),
							currentToDate.getMonth(), currentToDate.getDate(),
							null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	};

	/**
	 * Inserts into the first calendar the user may add events to (a device need not have a
	 * calendar 1) unless an instance with this exact title already starts in
	 * [startDate, endDate]. Returns the new event id, or 0 when an instance is found.
	 */
	public long pushAppointmentsToCalender(Activity curActivity, String title,
			String addInfo, String place, int status, long startDate,
			long endDate, boolean needReminder, boolean needMailService) {
		int calID = 1;
		// Only calendars granting at least contributor access are considered. Ascending _ID order
		// makes the lowest such id win, and calID stays 1 when none match.
		Cursor calendars = getContentResolver().query(
				CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID },
				CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
				new String[] { ""
						+ CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR },
				CalendarContract.Calendars._ID + " ASC");
		if (calendars.moveToFirst())
			calID = calendars.getInt(0);
		calendars.close();
		long startMillis = 0;
		long endMillis = 0;
		long eventID = 0;

		startMillis = startDate;
		endMillis = endDate;

		String[] proj = new String[] { Instances._ID, Instances.BEGIN,
				Instances.END, Instances.EVENT_ID };

		// Instances are queried by time, so the begin and end milliseconds are appended as two
		// path segments, begin first, to bound the search.
		Uri.Builder eventsUriBuilder = CalendarContract.Instances.CONTENT_URI
				.buildUpon();
		ContentUris.appendId(eventsUriBuilder, startDate);
		ContentUris.appendId(eventsUriBuilder, endDate);

		String selection = "((title = ?))";
		String title1 = "" + title;
		String[] selectionArgs = new String[] { title1 };

		Uri eventUri = eventsUriBuilder.build();
		Cursor cursor = getContentResolver().query(eventUri, proj, selection,
				selectionArgs, Instances.BEGIN + " ASC");
		// An instance with exactly this title means nothing is inserted, and eventID stays 0.
		if (cursor.getCount() > 0) {
			cursor.close();
		} else {
			cursor.close();
			// Now insert it
			String eventUriString = "content://com.android.calendar/events";
			ContentValues eventValues = new ContentValues();

			eventValues.put(CalendarContract.Events.CALENDAR_ID, calID); // id, We need to choose from our calendar
			eventValues.put(CalendarContract.Events.TITLE, title); // title
			eventValues.put(CalendarContract.Events.DESCRIPTION, addInfo); // description
			eventValues.put(CalendarContract.Events.EVENT_LOCATION, place); // eventLocation
			eventValues
					.put(CalendarContract.Events.DTSTART, startMillis);// dtstart in milliseconds in Long
			eventValues.put(CalendarContract.Events.DTEND, endMillis);// dtend in milliseconds in Long
			eventValues.put(CalendarContract.Events.STATUS, status);
			// The device's default zone is recorded, the same zone the caller parsed the start and
			// end times in.
			eventValues.put(CalendarContract.Events.EVENT_TIMEZONE,
					TimeZone.getDefault().getID());
			eventValues.put(CalendarContract.Events.HAS_ALARM, 1);

			Uri eventUri1 = curActivity.getApplicationContext()
					.getContentResolver()
					.insert(Uri.parse(eventUriString), eventValues);
			// The new row's id is the last path segment of the returned URI, so a URI ending in
			// /events/57 gives 57. That id links the reminder and attendee rows to the event.
			eventID = Long.parseLong(eventUri1.getLastPathSegment());
			if (needReminder) {
				/**
				 * Add Reminder
				 * **/
				String reminderUriString = "content://com.android.calendar/reminders";

				ContentValues reminderValues = new ContentValues();

				reminderValues.put(
						CalendarContract.Reminders.EVENT_ID, eventID);
				// An on-device alert fires 30 minutes before the start.
				reminderValues.put(CalendarContract.Reminders.MINUTES, 30);
				reminderValues.put(CalendarContract.Reminders.METHOD,
						CalendarContract.Reminders.METHOD_ALERT);

				curActivity.getApplicationContext()
						.getContentResolver()
						.insert(Uri.parse(reminderUriString),
								reminderValues);
			}
			if (needMailService) {
				/**
				 * Add Attendees to the event
				 * **/
				String attendeuesesUriString = "content://com.android.calendar/attendees";

				/********
				 * To add multiple attendees need to insert ContentValues
				 * multiple times
				 ***********/
				ContentValues attendeesValues = new ContentValues();

				attendeesValues.put(
						CalendarContract.Attendees.EVENT_ID, eventID);
				attendeesValues.put(
						CalendarContract.Attendees.ATTENDEE_NAME, "xxxxx");// Attendees name
				attendeesValues.put(
						CalendarContract.Attendees.ATTENDEE_EMAIL,
						"yyyy@gmail.com");// Attendee E mail id
				attendeesValues.put(
						CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
						CalendarContract.Attendees.RELATIONSHIP_NONE);// Relationship_Attendee(1),relationship_none(0),Organizer(2),Performer(3),Speaker(4)
				attendeesValues.put(
						CalendarContract.Attendees.ATTENDEE_TYPE, CalendarContract.Attendees.TYPE_NONE);// None(0),Required(1),Optional(2),Resource(3)
				attendeesValues
						.put(CalendarContract.Attendees.ATTENDEE_STATUS,
								CalendarContract.Attendees.ATTENDEE_STATUS_NONE);// NOne(0),Accepted(1),Decline(2),Invited(3),Tentative(4)

				curActivity.getApplicationContext()
						.getContentResolver()
						.insert(Uri.parse(attendeuesesUriString),
								attendeesValues);

			}
		}
		// Returns 0 when a matching instance already existed, and otherwise the id of the inserted
		// event.
		return eventID;
	}
}
