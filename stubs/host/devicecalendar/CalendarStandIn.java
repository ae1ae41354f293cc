/*
 * STAND-IN for the device's calendar provider (content://com.android.calendar, CalendarContract),
 * which is part of the phone and absent under Robolectric. It keeps events and reminders in an
 * in-memory SQLite database and answers the instances query (instances/when/{begin}/{end}) with one
 * instance per event that meets the range (no recurrence). Its one calendar, which its owner may
 * write, has id 3, as on a phone whose first calendars were removed; like the device's provider it
 * adds no event to a calendar it lacks and returns null. Tests and the start command register it:
 * Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY).
 */
package devicecalendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.provider.CalendarContract.Reminders;

import java.util.List;

public class CalendarStandIn extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE events (" + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Events.CALENDAR_ID + " INTEGER, "
				+ Events.TITLE + " TEXT, " + Events.DESCRIPTION + " TEXT, " + Events.EVENT_LOCATION + " TEXT, " + Events.DTSTART
				+ " INTEGER, " + Events.DTEND + " INTEGER, " + Events.STATUS + " INTEGER, " + Events.EVENT_TIMEZONE + " TEXT, "
				+ Events.HAS_ALARM + " INTEGER)");
		db.execSQL("CREATE TABLE reminders (" + Reminders._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Reminders.EVENT_ID
				+ " INTEGER, " + Reminders.MINUTES + " INTEGER, " + Reminders.METHOD + " INTEGER)");
		db.execSQL("CREATE TABLE calendars (" + Calendars._ID + " INTEGER PRIMARY KEY, " + Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER)");
		db.execSQL("INSERT INTO calendars VALUES (?, ?)", new Object[] { 3, Calendars.CAL_ACCESS_OWNER });
		return true;
	}

	/** The table of content://com.android.calendar/{events|reminders|calendars}[/id]. */
	private static String table(Uri uri) {
		String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
		if (!table.equals("events") && !table.equals("reminders") && !table.equals("calendars"))
			throw new IllegalArgumentException("Not kept by the calendar stand-in: " + uri);
		return table;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		if (path.size() == 4 && path.get(0).equals("instances") && path.get(1).equals("when")) {
			String[] args = new String[2 + (selectionArgs == null ? 0 : selectionArgs.length)];
			args[0] = path.get(3);
			args[1] = path.get(2);
			if (selectionArgs != null)
				System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
			String instances = "(SELECT *, " + Events._ID + " AS " + Instances.EVENT_ID + ", " + Events.DTSTART + " AS "
					+ Instances.BEGIN + ", " + Events.DTEND + " AS " + Instances.END + " FROM events)";
			return db.query(instances, projection, Instances.BEGIN + " <= ? AND " + Instances.END + " >= ?"
					+ (selection == null ? "" : " AND (" + selection + ")"), args, null, null, sortOrder);
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (table(uri).equals("events") && DatabaseUtils.queryNumEntries(db, "calendars", Calendars._ID + " = ?",
				new String[] { values.getAsString(Events.CALENDAR_ID) }) == 0)
			return null;
		// No field is checked; the device's provider rejects an event lacking a start time, a time
		// zone, or both end and duration.
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app does not change calendar rows");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The app does not delete calendar rows");
	}

	@Override
	public String getType(Uri uri) {
		// The device's provider gives each path's MIME type; this stub gives null.
		return null;
	}
}
