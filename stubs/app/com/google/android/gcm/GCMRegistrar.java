/*
 * STAND-IN for Google Cloud Messaging's client library (com.google.android.gcm), which is not
 * served. It issues a registration id itself, keeps it and the "registered on server" flag in the
 * app's preferences, and hands registration intents to the app's GCMIntentService, as the push
 * service would. Only the members the app calls.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String KEY_REGISTRATION_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** Every device has the stand-in push service. */
	public static void checkDevice(Context context) {
	}

	/** The manifest must declare the app's C2D_MESSAGE permission, as push messages need it. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	public static String getRegistrationId(Context context) {
		// The library also gives an empty id after an app update; this stub keeps the stored one.
		return preferences(context).getString(KEY_REGISTRATION_ID, "");
	}

	/** Issues a new registration id and hands it to the app's intent service. */
	public static void register(Context context, String... senderIds) {
		// Sender ids are ignored here; the library sends them to the push service, which issues
		// the id.
		deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID,
				"stand-in:" + UUID.randomUUID()));
	}

	/** Drops the registration id and tells the app's intent service. */
	public static void unregister(Context context) {
		deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_UNREGISTERED, context.getPackageName()));
	}

	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		preferences(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	/** The stand-in keeps no receiver to release. */
	public static void onDestroy(Context context) {
	}

	static void setRegistrationId(Context context, String registrationId) {
		preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
	}

	private static void deliver(Context context, Intent intent) {
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
