package com.ixrotec.acloudParent;

import android.content.Context;
import android.content.Intent;

/**
 * Constants and helpers shared across the application.
 */
public final class CommonUtilities {

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Intent used to display a message in the screen.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.ixrotec.acloudParent.DISPLAY_MESSAGE";

	/**
	 * Intent's extra that contains the message to be displayed.
	 */
	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
	
	 static final String TAG = "aCloud";
	 
	 static final String SERVER_URL = "http://acloud.example/resource/WSiPhone.svc/";
	 
}
