/*
 * Robolectric tests of the parent app's messaging screens: the communication menu tiles, the inbox
 * and outbox list with its popover switch, attachment download with colour conversion, writing to
 * staff, replies, and read marking. Each test signs in through the shared base case and drives
 * activities with clicks. It then calls idle() so background loads and dialogs finish. Finally it
 * compares the rendered texts, joined with "|", against records of the test server. Helpers at the
 * end turn a list into one line per row, reopen the outbox to read back what was sent, and reach
 * into popups, dialogs and the local database. Several tests change the server's records, so each
 * expectation rests on the base case's seed data.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixrotec.app.acloud.controls.popover.ActionItem;
import ixrotec.app.acloud.controls.popover.QuickAction;
import ixrotec.app.acloud.database.DataBase;

import java.awt.color.ColorSpace;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class CommunicationTest extends SchoolAppCase {

	/**
	 * Expected inbox of child 5001 as shown() renders it. There is one line per row: sender, an
	 * Attachment marker on rows that carry a file, date, time and message body, joined by "|". The
	 * rows at positions 1 and 2 carry the attachments that
	 * attachmentsAreSavedAndACmykJpegTurnedRgb taps.
	 */
	private static final String RIYA_INBOX = "Kavita Iyer (Class Teacher)|Date : 06-10-2026| 9:15 AM|Riya did very well in the spelling test.\n"
			+ "Suresh Nair (Principal)|Attachment|Date : 08-10-2026| 11:30 AM|Photos of the sports day are attached.\n"
			+ "Kavita Iyer (Class Teacher)|Attachment|Date : 12-10-2026| 2:45 PM|The class photo is attached.";

	@Test
	public void communicationTilesFollowTheSchoolsMenu() throws Exception {
		// Child 5001's school offers all three tiles; the last assert checks that child 5002's
		// school has no Compose tile.
		CommunicationActivity menu = communication("5001");
		GridView tiles = (GridView) menu.findViewById(R.id.gridView1);
		assertEquals("Inbox|Outbox|Compose", texts(tiles));
		String[] opened = new String[3];
		// Each tap queues one started intent, and reading it right after the click keeps each
		// intent matched to its tile.
		for (int i = 0; i < 3; i++) {
			tiles.performItemClick(tiles.getChildAt(i), i, i);
			Intent next = shadowOf(menu).getNextStartedActivity();
			opened[i] = next.getComponent().getShortClassName() + " " + next.getStringExtra("mode");
		}
		// Inbox and Outbox both open Messages2, with mode "1" and "2"; Compose opens
		// SendStaffMessages without a mode extra.
		assertEquals("[.Messages2 1, .Messages2 2, .SendStaffMessages null]", Arrays.toString(opened));
		assertEquals("Inbox|Outbox", texts(communication("5002").findViewById(R.id.gridView1)));
	}

	@Test
	public void inboxAndOutboxOfTheChildSwitchThroughThePopover() throws Exception {
		signIn("asha", "asha123", "5001");
		// Mode "2" opens the outbox, whose single row has no Attachment field.
		Messages2 screen = start(Messages2.class, box("2"));
		String outbox = "Kavita Iyer (Class Teacher)|Date : 07-10-2026| 7:50 PM|Riya will be absent on Friday for a family function.";
		assertEquals(outbox, shown(screen.getListView()));
		Button popover = screen.findViewById(R.id.btnCommunication);
		// The popover lists both boxes. Tapping item 0 relabels the button, reloads the list as
		// the inbox and dismisses the popup.
		popover.performClick();
		assertEquals("Inbox|Outbox", texts(popup().getContentView()));
		tapItem(0);
		assertEquals("Inbox", popover.getText().toString());
		assertEquals(RIYA_INBOX, shown(screen.getListView()));
		assertFalse(popup().isShowing());
		popover.performClick();
		// Switching back through item 1 restores both the label and the outbox row.
		tapItem(1);
		assertEquals("Outbox|" + outbox, popover.getText() + "|" + shown(screen.getListView()));
	}

	@Test
	public void theOutboxTileShowsOutboxAndOpensSentMessagesReadOnly() throws Exception {
		CommunicationActivity menu = communication("5001");
		GridView tiles = (GridView) menu.findViewById(R.id.gridView1);
		// Tile 1 is Outbox, and the intent it starts is handed straight to Messages2, so the mode
		// extra reaches the screen unchanged.
		tiles.performItemClick(tiles.getChildAt(1), 1, 1);
		Messages2 outbox = start(Messages2.class, shadowOf(menu).getNextStartedActivity());
		assertEquals("Outbox", ((Button) outbox.findViewById(R.id.btnCommunication)).getText().toString());
		// Opening a sent row leads to ReplyMessages with the reply box gone, so an outbox message
		// offers no reply.
		row(outbox.getListView(), 0).findViewById(R.id.llMsg).performClick();
		ReplyMessages sent = start(ReplyMessages.class, shadowOf(outbox).getNextStartedActivity());
		assertEquals(View.GONE, sent.findViewById(R.id.etReplyMsg).getVisibility());
	}

	@Test
	public void theOutboxShownReloadsAsTheOutboxOfAChildChosenMeanwhile() throws Exception {
		signIn("asha", "asha123", "5001");
		// The controller keeps one Messages2 instance across pause and resume, so the child
		// changes while the outbox sits in the background.
		ActivityController<Messages2> screen = Robolectric.buildActivity(Messages2.class, box("2")).setup();
		idle();
		screen.pause();
		// Signing in again with child 5002 changes the chosen child. On resume the screen must
		// reload for that child and still show the outbox, not fall back to the inbox.
		signIn("asha", "asha123", "5002");
		screen.resume();
		idle();
		Messages2 outbox = screen.get();
		assertEquals("Outbox|Leela Menon (Principal)|Date : 10-10-2026| 8:20 PM|May Arjun join the chess club?",
				((Button) outbox.findViewById(R.id.btnCommunication)).getText() + "|" + shown(outbox.getListView()));
	}

	@Test
	public void quickActionTellsTheTappedItemsPositionAndId() {
		ListViewAnimation screen = start(ListViewAnimation.class);
		// Ids 7 and 3 differ from positions 0 and 1, so the expected [1, 3] for the second item
		// shows that position and id are reported apart and not swapped.
		QuickAction quickAction = new QuickAction(screen, QuickAction.VERTICAL);
		quickAction.addActionItem(new ActionItem(7, "Later"));
		quickAction.addActionItem(new ActionItem(3, "Sooner"));
		// A two-slot array lets the lambda hand back results, since captured locals must be
		// effectively final.
		final int[] told = new int[2];
		quickAction.setOnActionItemClickListener((source, pos, actionId) -> {
			told[0] = pos;
			told[1] = actionId;
		});
		// The popup is anchored on the decor view; tapItem then finds it as the application's
		// latest popup window.
		quickAction.show(screen.getWindow().getDecorView());
		tapItem(1);
		assertEquals("[1, 3]", Arrays.toString(told));
	}

	@Test
	public void attachmentsAreSavedAndACmykJpegTurnedRgb() throws Exception {
		signIn("asha", "asha123", "5001");
		Messages2 screen = start(Messages2.class, box("1"));
		// The stored file of attachment 9001 is checked to be CMYK first, so an RGB result later
		// can only come from the app converting it.
		byte[] sent = Base64.decode(server.first("files", "FileStorageID", "9001").getString("FileBytes"), Base64.DEFAULT);
		assertEquals(ColorSpace.TYPE_CMYK, colourSpace(new ByteArrayInputStream(sent)));
		// Row 1 holds the CMYK JPEG; attachment() deletes any earlier copy, so the file must be
		// written again by this tap.
		File cmyk = attachment(screen, 1, "sports-day-cmyk.jpg");
		assertEquals(ColorSpace.TYPE_RGB, colourSpace(cmyk));
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER + " image/* " + Uri.fromFile(cmyk), chooser.getAction() + " " + view.getType() + " " + view.getData());
		// The photo on row 2 must also be saved as RGB.
		assertEquals(ColorSpace.TYPE_RGB, colourSpace(attachment(screen, 2, "class-photo.jpg")));
	}

	@Test
	public void aMessageToTwoStaffShowsInTheOutboxOfEach() throws Exception {
		signIn("asha", "asha123", "5001");
		SendStaffMessages compose = start(SendStaffMessages.class);
		// Positions 1 and 2 are the second and third entries of the picker; the dialog's item list
		// confirms which names those positions mean.
		chooseStaff(compose, 1, 2);
		assertEquals("[Kavita Iyer (Class Teacher), Suresh Nair (Principal), Farah Khan (Accountant)]",
				Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// Chosen recipients show joined by ";" and without the bracketed role.
		assertEquals("Suresh Nair;Farah Khan", ((TextView) compose.findViewById(R.id.tvStaffNames)).getText().toString());
		((EditText) compose.findViewById(R.id.etStaffMsg)).setText("Please call me about the bus timing.");
		compose.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("Message sent successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A successful send clears the recipients, so the second send, with no one chosen, must be
		// refused.
		assertEquals("", ((TextView) compose.findViewById(R.id.tvStaffNames)).getText().toString());
		((EditText) compose.findViewById(R.id.etStaffMsg)).setText("And about the fees.");
		compose.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("No Receipents selected.", alertMessage());
		// The outbox keeps the seeded message and gains one row per recipient with the same text,
		// in the order they were picked.
		assertEquals("Kavita Iyer (Class Teacher)|Riya will be absent on Friday for a family function.\n"
				+ "Suresh Nair (Principal)|Please call me about the bus timing.\n"
				+ "Farah Khan (Accountant)|Please call me about the bus timing.", outbox());
	}

	@Test
	public void noRecipientOrNoTextIsRefused() throws Exception {
		signIn("asha", "asha123", "5001");
		// Message count before any attempt; the final assert shows that no refused send reached
		// the server.
		int messages = server.records("messages").length();
		SendStaffMessages compose = start(SendStaffMessages.class);
		((EditText) compose.findViewById(R.id.etStaffMsg)).setText("Hello");
		compose.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("No Receipents selected.", alertMessage());
		chooseStaff(compose, 0);
		((EditText) compose.findViewById(R.id.etStaffMsg)).setText("  ");
		compose.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("Message field can not be empty.", alertMessage());
		// ReplyMessages is started directly with the extras it reads, and no text is typed into
		// the reply box.
		ReplyMessages reply = start(ReplyMessages.class, new Intent(context, ReplyMessages.class).putExtra("Name", "Kavita Iyer")
				.putExtra("NotificationMsg", "Hi").putExtra("MessageID", "8001"));
		reply.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("Message field can not be empty.", alertMessage());
		assertEquals(messages, server.records("messages").length());
	}

	@Test
	public void aReplyIsKeptByTheServerAndOnThePhone() throws Exception {
		signIn("asha", "asha123", "5001");
		Messages2 inbox = start(Messages2.class, box("1"));
		// Tapping the message area of row 0 opens the reply screen for the first inbox message.
		row(inbox.getListView(), 0).findViewById(R.id.llMsg).performClick();
		ReplyMessages reply = start(ReplyMessages.class, shadowOf(inbox).getNextStartedActivity());
		assertEquals("Kavita Iyer (Class Teacher)|Riya did very well in the spelling test.",
				texts(reply.findViewById(R.id.tvMsg)) + "|" + shadowOf((WebView) reply.findViewById(R.id.wvMsg)).getLastLoadData().data);
		((EditText) reply.findViewById(R.id.etReplyMsg)).setText("Thank you, we are <b>proud</b> of her.");
		reply.findViewById(R.id.btnSend).performClick();
		idle();
		assertEquals("Message sent successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The server keeps the reply with its HTML tags intact, filed under the child, the outbox
		// and sender 201.
		JSONObject kept = server.first("messages", "NotificationMsg", "Thank you, we are <b>proud</b> of her.");
		assertEquals("5001 outbox 201", kept.getString("StudentUserID") + " " + kept.getString("Box") + " " + kept.getString("SenderID"));
		// Volume down opens ListViewAnimation with the messages kept on the phone. There the names
		// lose their roles and the reply shows without its tags.
		reply.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		ListViewAnimation stored = start(ListViewAnimation.class, shadowOf(reply).getNextStartedActivity());
		assertEquals("Kavita Iyer: Riya did very well in the spelling test.|Suresh Nair: Photos of the sports day are attached.|"
				+ "Kavita Iyer: The class photo is attached.|Kavita Iyer: Thank you, we are proud of her.", texts(stored.getWindow().getDecorView()));
		// The outbox lists the reply after the seeded message, tags kept.
		assertEquals("Kavita Iyer (Class Teacher)|Riya will be absent on Friday for a family function.\n"
				+ "Kavita Iyer (Class Teacher)|Thank you, we are <b>proud</b> of her.", outbox());
	}

	@Test
	public void olderInboxListsTheChildsMessagesAndOpensAReply() throws Exception {
		signIn("asha", "asha123", "5002");
		// The older Messages screen takes no mode extra and lists the chosen child's inbox.
		Messages older = start(Messages.class);
		assertEquals("Daniel Dsouza (Class Teacher)|Date : 09-10-2026| 10:05 AM|Arjun must bring his science project on Monday.",
				shown(older.getListView()));
		row(older.getListView(), 0).findViewById(R.id.llMsg).performClick();
		// The reply intent carries the message id and the full sender name with role.
		Intent reply = shadowOf(older).getNextStartedActivity();
		assertEquals(".ReplyMessages 8005 Daniel Dsouza (Class Teacher)", reply.getComponent().getShortClassName() + " "
				+ reply.getStringExtra("MessageID") + " " + reply.getStringExtra("Name"));
	}

	@Test
	public void newMessagesLookUnreadUntilOpenedOrSeenBefore() throws Exception {
		signIn("vikram", "vikram123", "5003");
		Messages2 first = start(Messages2.class, box("1"));
		// An unread row uses the layout_border2 background, which looksUnread compares.
		assertTrue(looksUnread(first.getListView(), 0));
		// Clicking row 0 marks message 8007 read in the local alertmsg table, and readFlag reads
		// that flag back.
		first.getListView().performItemClick(null, 0, 0);
		assertEquals(1, readFlag("8007"));
		// A copy of 8007 is appended under the new id 8100. After reopening, 8007 no longer looks
		// unread while 8100 does and has flag 0, so read state is kept per message id.
		server.records("messages").put(new JSONObject(server.first("messages", "MsgID", "8007").toString()).put("MsgID", "8100"));
		Messages2 again = start(Messages2.class, box("1"));
		assertEquals("false true", looksUnread(again.getListView(), 0) + " " + looksUnread(again.getListView(), 1));
		assertEquals(0, readFlag("8100"));
	}

	/** Signs Asha in for the given child and opens the Communication menu from home. */
	private CommunicationActivity communication(String studentUserId) throws Exception {
		signIn("asha", "asha123", studentUserId);
		start(MainActivity.class);
		return start(CommunicationActivity.class);
	}

	/**
	 * Mode "1" is the inbox and "2" the outbox, matching the tile intents and the popover labels.
	 */
	private Intent box(String mode) {
		return new Intent(context, Messages2.class).putExtra("mode", mode);
	}

	/**
	 * Asks the adapter for a fresh row with no recycled view, so rows are read without relying on
	 * the list's layout.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The rows of the list as the screen shows them: their texts and their message, a row a line. */
	private static String shown(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			WebView message = row.findViewById(R.id.wvAlertMessage);
			// Rows without a wvAlertMessage WebView add only their texts. Other rows add "|" and
			// the HTML last loaded into that view.
			out.append(i == 0 ? "" : "\n").append(texts(row)).append(message == null ? "" : "|" + shadowOf(message).getLastLoadData().data);
		}
		return out.toString();
	}

	/** The outbox of the chosen child as Messages2 shows it, without the dates (of messages sent now). */
	private String outbox() {
		// The regex drops "Date : D| T|" from each row, so "X|Date : D| T|text" becomes "X|text",
		// and messages sent during the test compare without their send time.
		return shown(start(Messages2.class, box("2")).getListView()).replaceAll("Date : [^|]*\\|[^|]*\\|", "");
	}

	private static PopupWindow popup() {
		// Both the QuickAction list and the attachment popup are reached as the application's most
		// recent popup window.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Clicks a child of the tracks container inside the latest popup, then idles so the reload or
	 * dismissal it triggers finishes.
	 */
	private static void tapItem(int position) {
		((ViewGroup) popup().getContentView().findViewById(R.id.tracks)).getChildAt(position).performClick();
		idle();
	}

	/**
	 * Opens the staff picker, ticks each given position, confirms with the positive button and
	 * idles so the chosen names reach the screen.
	 */
	private static void chooseStaff(SendStaffMessages compose, int... positions) {
		compose.findViewById(R.id.btnTo).performClick();
		AlertDialog staff = ShadowAlertDialog.getLatestAlertDialog();
		for (int position : positions)
			staff.getListView().performItemClick(null, position, position);
		staff.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static File attachment(Messages2 screen, int position, String name) {
		// Deleting any earlier copy first means the exists check passes only if this tap wrote the
		// file.
		File file = new File("/sdcard/aCloud/", name);
		file.delete();
		row(screen.getListView(), position).findViewById(R.id.tvAttachment).performClick();
		((ViewGroup) popup().getContentView().findViewById(R.id.popup_element)).getChildAt(0).performClick();
		idle();
		assertTrue(file.exists());
		return file;
	}

	/**
	 * Accepts a File or a stream through ImageIO and returns the colour space type of the first
	 * image's raw type, so CMYK and RGB JPEGs can be told apart.
	 */
	private static int colourSpace(Object image) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(image)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			return reader.getRawImageType(0).getColorModel().getColorSpace().getType();
		}
	}

	/**
	 * Drawables loaded from the same resource share a constant state, so comparing states tells
	 * whether the row uses the unread border.
	 */
	private boolean looksUnread(ListView list, int position) {
		return row(list, position).findViewById(R.id.llMsg).getBackground().getConstantState()
				== context.getDrawable(R.drawable.layout_border2).getConstantState();
	}

	private int readFlag(String msgId) {
		DataBase db = new DataBase(context);
		db.open();
		// Fetches the alertmsg row for msgId. Column 5 holds the flag the tests expect to be 1
		// after opening and 0 before.
		try (Cursor row = db.fetch("alertmsg", 2, 2, msgId)) {
			row.moveToFirst();
			return row.getInt(5);
		} finally {
			db.close();
		}
	}
}
