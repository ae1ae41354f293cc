/*
 * Tests push handling: registration at login, unregistering from Setting, incoming messages and
 * opening one. Each push is handled by building GCMIntentService and calling IntentService's
 * protected onHandleIntent through reflection with the intent the push service would send.
 * Notifications are read from the NotificationManager shadow under id 0. The unread count is a
 * static field, so it is reset before every test.
 */
package com.ixrotec.acloudParent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.android.gcm.GCMRegistrar;

import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Constants;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Push messages through the GCM stand-in: registration, unregistering, messages, opening one. */
public class PushTest extends SchoolAppCase {

	@Before
	public void noUnreadMessages() {
		// MessageCounter is static and outlives a test, so without this the "1 Unread Messages"
		// check would depend on test order.
		Constants.MessageCounter = 0;
	}

	/** Runs the intent the push service hands to the app's GCMIntentService. */
	private void deliver(Intent intent) throws Exception {
		// create alone does not process the intent. Invoking onHandleIntent directly runs the
		// handling synchronously on the test thread.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().get();
		Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, intent);
	}

	private void deliverStartedIntent() throws Exception {
		// Takes the service intent the app itself started, such as a registration or
		// unregistration, and handles it.
		deliver(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	private static Intent message(String text, String alert) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", text).putExtra("alert", alert);
	}

	private Notification notification() {
		// Every message uses notification id 0, so a later message replaces the earlier one and
		// its count rises.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
	}

	@Test
	public void loginRegistersWithTheServerOnceAndSettingUnregisters() throws Exception {
		logIn(Login.class, "asha", "asha123");
		deliverStartedIntent();
		String id = GCMRegistrar.getRegistrationId(context);
		// The registration id from the handled intent is kept locally and sent to the server as
		// the account's MobileRegID.
		assertTrue(id.startsWith("stand-in:"));
		assertEquals(id, server.first("accounts", "UserName", "asha").getString("MobileRegID"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(context));

		ShadowPausedAsyncTask.overrideExecutor(work -> {
			Thread worker = new Thread(work);
			worker.start();
			try {
				worker.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		});
		// A parent already registered is not registered again: the login finishes and only a toast
		// reports it.
		assertTrue(logIn(Login.class, "asha", "asha123").isFinishing());
		assertEquals("Already registered with GCM", ShadowToast.getTextOfLatestToast());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		CheckBox push = (CheckBox) start(Setting.class).findViewById(R.id.cbPushMsg);
		// Unchecking push starts an unregister intent. Handling it clears the id both locally and
		// on the server.
		push.setChecked(false);
		deliverStartedIntent();
		assertEquals("", GCMRegistrar.getRegistrationId(context));
		assertEquals("", server.first("accounts", "UserName", "asha").getString("MobileRegID"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(context));
	}

	@Test
	public void aMessageBecomesTheNotificationThatOpensItsScreen() throws Exception {
		signIn("asha", "asha123", "5001");
		// A null alert makes this a plain message. Its text becomes the ticker, the title is the
		// app name, and the text is the unread count.
		deliver(message("Riya was absent today", null));
		Notification shown = notification();
		assertEquals("Riya was absent today", shown.tickerText);
		assertEquals(R.drawable.ic_stat_gcm, shown.getSmallIcon().getResId());
		assertEquals("aCloud Parent", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("1 Unread Messages", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(1, Constants.MessageCounter);

		// getSavedIntent returns the intent wrapped in the PendingIntent. It asks Login to log in
		// at once and go to the message's screen: AttendanceActivity for this message,
		// MainActivity for the next.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals("1", tap.getStringExtra("autologin"));
		assertEquals("AttendanceActivity", nextScreen(start(Login.class, tap)));

		deliver(message("Fees are due", null));
		assertEquals("2 Unread Messages", notification().extras.getString(Notification.EXTRA_TEXT));
		Intent second = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("MainActivity", nextScreen(start(Login.class, second)));
	}

	@Test
	public void noNotificationWithPushOffAndTheOtherDeviceAlertGoesToTheOpenLogin() throws Exception {
		// With the push preference off, a message raises no notification.
		CommonFunctions.setPreference(context, "GCM Enabled", false);
		deliver(message("Sports day on Friday", null));
		assertNull(notification());

		logIn(Login.class, "asha", "asha123");
		// A message with only an alert raises no notification; with Login open, the alert appears
		// as a toast once idle runs what was posted.
		deliver(message(null, "You are logged in from other device"));
		idle();
		assertNull(notification());
		assertEquals("You are logged in from other device", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletedMessagesAreCounted() throws Exception {
		// A deleted_messages push reports total_deleted in the ticker, e.g. "3" becomes "server
		// deleted 3 pending messages!".
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
				.putExtra("total_deleted", "3"));
		assertEquals("From GCM: server deleted 3 pending messages!", notification().tickerText);
	}
}
