/*
 * Saves or clears the push registration id on the web service and records the outcome with
 * GCMRegistrar, showing progress messages along the way. register retries with doubling pauses,
 * unregister tries once with the stored token and type, and both go through save, which turns a
 * failed request into an exception.
 */
package com.ixrotec.acloudParent;

import static com.ixrotec.acloudParent.CommonUtilities.TAG;
import static com.ixrotec.acloudParent.CommonUtilities.displayMessage;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.SaveGCMRequestParser;

/**
 * Tells the school's web service the device's push registration id: /SaveGCM/{token}/{type}/{id},
 * with an empty id to drop it.
 */
public final class ServerUtilities {

	private static final int MAX_ATTEMPTS = 3;
	private static final long BACKOFF_MILLI_SECONDS = 500;

	/** Saves the registration id with the account, retrying a failed request a few times. */
	static void register(Context context, String userToken, String userType, String regId) {
		long backoff = BACKOFF_MILLI_SECONDS;
		// Up to three attempts, with pauses of 500 then 1000 ms between them; the third failure
		// breaks out without sleeping and falls through to the error message.
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			displayMessage(context, context.getString(R.string.server_registering, i, MAX_ATTEMPTS));
			try {
				save(userToken, userType, regId);
				GCMRegistrar.setRegisteredOnServer(context, true);
				displayMessage(context, context.getString(R.string.server_registered));
				return;
			} catch (Exception e) {
				Log.e(TAG, "Failed to register on attempt " + i + ": " + e);
				if (i == MAX_ATTEMPTS)
					break;
				try {
					Thread.sleep(backoff);
				} catch (InterruptedException ie) {
					// Restores the interrupt flag and gives up quietly, with no error message
					// shown.
					Thread.currentThread().interrupt();
					return;
				}
				backoff *= 2;
			}
		}
		displayMessage(context, context.getString(R.string.server_register_error, MAX_ATTEMPTS));
	}

	/** Drops the registration id from the account of the stored user. */
	static void unregister(Context context, String regId) {
		try {
			save(CommonFunctions.getPreference(context, "User Token", ""),
					CommonFunctions.getPreference(context, "User Type", ""), "");
			GCMRegistrar.setRegisteredOnServer(context, false);
			displayMessage(context, context.getString(R.string.server_unregistered));
		} catch (Exception e) {
			displayMessage(context, context.getString(R.string.server_unregister_error, e.getMessage()));
		}
	}

	private static void save(String userToken, String userType, String regId) throws Exception {
		String json = CommonFunctions.postDataOnServer(ACloudConfig.serviceURL + "/SaveGCM/" + userToken + "/"
				+ userType + "/" + regId);
		// postDataOnServer reports failure through errMessage and an empty body rather than by
		// throwing, so the check is made here.
		if (!CommonFunctions.errMessage.equals(""))
			throw new Exception(CommonFunctions.errMessage);
		new SaveGCMRequestParser().parseJSON(json);
	}
}
