/*
 * Tests DataBase through the same calls the screens make, on a store opened before each test and
 * closed after it. Rows are found by lists of column positions and values. The number after the
 * table name stays 0 for users and 2 for alertmsg throughout. Cursors read here are closed
 * straight away, most through count.
 */
package ixrotec.app.acloud.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store through the calls the screens make: Login's user rows and the messages Messages2
 * keeps for each student.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	private DataBase db;

	@Before
	public void open() {
		db = new DataBase(RuntimeEnvironment.getApplication());
		db.open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void aUserIsAddedFoundAndUpdatedBySerial() {
		// Matches the values against columns 1 and 2; nothing matches before any insert.
		assertEquals(0, count(db.fetch("users", 0, new int[] { 1, 2 }, new String[] { "asha", "asha123" })));
		db.userinsert("users", 0, new String[] { "asha", "asha123" });
		db.userinsert("users", 0, new String[] { "vikram", "vikram123" });

		// Read at once, as Messages and Messages2 read it: the cursor comes on its first row.
		Cursor cur = db.fetch("users", 0, new int[] { 1, 2 }, new String[] { "asha", "asha123" });
		// Column 0 holds the row's serial, which update uses to choose the row to overwrite.
		int serial = cur.getInt(0);
		cur.close();
		db.update("users", 0, serial, new String[] { "asha", "new-pw" });

		// After the update the old password no longer matches, the new one matches once, and the
		// other user is untouched.
		assertEquals(0, count(db.fetch("users", 0, new int[] { 1, 2 }, new String[] { "asha", "asha123" })));
		assertEquals(1, count(db.fetch("users", 0, new int[] { 1, 2 }, new String[] { "asha", "new-pw" })));
		assertEquals(1, count(db.fetch("users", 0, new int[] { 1 }, new String[] { "vikram" })));
	}

	@Test
	public void messagesAreKeptPerStudentFlaggedReadAndDeleted() {
		message("5001", "m1");
		message("5001", "m2");
		message("5002", "m3");

		// Matches column 1 against 5001, giving two of the three messages. The columns read here
		// line up with the positions of the inserted array: 2 id, 3 text, 5 read flag, 8 sender.
		Cursor cur = db.fetch("alertmsg", 2, 1, "5001");
		assertEquals(2, cur.getCount());
		cur.moveToFirst();
		assertEquals("m1", cur.getString(2));
		assertEquals("Text of m1", cur.getString(3));
		assertEquals(0, cur.getInt(5));
		cur.close();

		// Sets column 5 to 1 on the row whose id is m2 and returns the number of rows changed.
		assertEquals(1, db.update("alertmsg", 2, "m2", 5, 1));
		cur = db.fetch("alertmsg", 2, 2, "m2");
		cur.moveToFirst();
		assertEquals(1, cur.getInt(5));
		assertEquals("Mrs. Iyer", cur.getString(8));
		cur.close();

		// The third argument is a raw where clause. Only the 5001 rows go, and the 5002 message
		// stays.
		db.delete("alertmsg", 2, "studentid='5001'");
		assertEquals(0, count(db.fetch("alertmsg", 2, 1, "5001")));
		assertEquals(1, count(db.fetch("alertmsg", 2, 1, "5002")));
	}

	private void message(String student, String id) {
		// Array positions give type, student, message id, text, sent time, two flags set to 0,
		// sender id, sender name and sender role.
		db.insert("alertmsg", 2, new String[] { "1", student, id, "Text of " + id, "01/06/2026 09:30", "0", "0",
				"61", "Mrs. Iyer", "Teacher" });
	}

	private static int count(Cursor cur) {
		int n = cur.getCount();
		cur.close();
		return n;
	}
}
