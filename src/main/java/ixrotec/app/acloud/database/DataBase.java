package ixrotec.app.acloud.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**************************************************************************** 
 * The app's SQLite store. Tables are named and numbered by the callers:
 * 0 users (serial number, user name, password) and 2 alertmsg (the messages
 * of each student with their read flags).
 ****************************************************************************/
public class DataBase {

	private static final String NAME = "acloud.db";
	private static final int VERSION = 1;

	/** The columns of each table, by table number; the first column of users is its serial. */
	private static final String[][] COLUMNS = {
		{ "sr_no", "username", "password" },
		{},
		{ "usersrno", "studentid", "msgid", "message", "msgdate", "ruflag", "irflag", "senderid", "sendername", "sendertype" },
	};
	/** The column that names a row of each table, for updates. */
	private static final int[] KEY = { 0, 0, 2 };

	/**
	 * db stays null until open, so every method except close needs open first.
	 */
	private final Helper helper;
	private SQLiteDatabase db;

	public DataBase(Context context) {
		helper = new Helper(context);
	}

	public void open() {
		// The first call creates the database, and onCreate builds both tables.
		db = helper.getWritableDatabase();
	}

	public void close() {
		// This closes the database too, so cursors from fetch must be read and closed before.
		helper.close();
	}

	/** The rows whose columns (by number) hold the given values, the cursor on the first of them. */
	public Cursor fetch(String table, int tableNo, int[] columns, String[] values) {
		// Columns are given by number and joined with AND, and the values are bound to "?". For
		// table 2, columns {1, 2} give "studentid=? AND msgid=?". No columns selects every row.
		StringBuilder where = new StringBuilder();
		for (int i = 0; i < columns.length; i++)
			where.append(i == 0 ? "" : " AND ").append(COLUMNS[tableNo][columns[i]]).append("=?");
		Cursor cur = db.query(table, null, where.toString(), values, null, null, null);
		// The cursor is left on the first row. With no rows, isAfterLast is true at once.
		cur.moveToFirst();
		return cur;
	}

	public Cursor fetch(String table, int tableNo, int column, String value) {
		return fetch(table, tableNo, new int[] { column }, new String[] { value });
	}

	/** Adds a row with a value for every column. */
	public long insert(String table, int tableNo, String[] values) {
		// Values fill the columns from the first onward, including users' sr_no. Columns past the
		// values are left unset.
		return db.insert(table, null, values(tableNo, 0, values));
	}

	/** Adds a user; the serial number is given by the table. */
	public long userinsert(String table, int tableNo, String[] values) {
		// Starting at column 1 leaves sr_no to AUTOINCREMENT: {"u", "p"} sets username=u and
		// password=p.
		return db.insert(table, null, values(tableNo, 1, values));
	}

	/** Rewrites the columns after the serial of the row with this serial number. */
	public int update(String table, int tableNo, int serial, String[] values) {
		// The row is found by the table's KEY column, which is sr_no for users and msgid for
		// alertmsg. Values start at column 1.
		return db.update(table, values(tableNo, 1, values), COLUMNS[tableNo][KEY[tableNo]] + "=?",
				new String[] { String.valueOf(serial) });
	}

	/** Sets one column (by number) of the rows named by the key. */
	public int update(String table, int tableNo, String key, int column, int value) {
		// For example, update("alertmsg", 2, id, 5, 1) sets ruflag to 1 on the rows whose msgid
		// equals id. It returns the count changed.
		ContentValues values = new ContentValues();
		values.put(COLUMNS[tableNo][column], value);
		return db.update(table, values, COLUMNS[tableNo][KEY[tableNo]] + "=?", new String[] { key });
	}

	public int delete(String table, int tableNo, String where) {
		// where is raw SQL with no bound arguments, and null deletes every row.
		return db.delete(table, where, null);
	}

	private static ContentValues values(int tableNo, int firstColumn, String[] values) {
		ContentValues row = new ContentValues();
		// More values than the table has columns throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++)
			row.put(COLUMNS[tableNo][firstColumn + i], values[i]);
		return row;
	}

	private static class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			super(context, NAME, null, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// This column order must match COLUMNS, since callers read cursor columns by index.
			db.execSQL("CREATE TABLE users (sr_no INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT)");
			db.execSQL("CREATE TABLE alertmsg (usersrno INTEGER, studentid TEXT, msgid TEXT, message TEXT, msgdate TEXT,"
					+ " ruflag INTEGER, irflag INTEGER, senderid TEXT, sendername TEXT, sendertype TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
