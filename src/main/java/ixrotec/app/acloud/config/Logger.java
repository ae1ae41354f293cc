/*
 * Writes to android.util.Log with ACloudConfig.appVersion as the tag on every call. The
 * two-argument forms prefix the message with the class name and a colon.
 */
package ixrotec.app.acloud.config;

import android.util.Log;

/**************************************************************************** 
 * Log helpers tagged with the app version
 ****************************************************************************/
public class Logger {
	/**
	 * The E methods log at error level and the V methods at verbose level.
	 */
	public static void debugE(String className, String message) {
		Log.e(ACloudConfig.appVersion, className + ":" + message);
	}

	public static void debugE(String message) {
		Log.e(ACloudConfig.appVersion, message);
	}
	
	public static void debugV(String message) {
		Log.v(ACloudConfig.appVersion, message);
	}
	
	public static void debugV(String className, String message) {
		Log.v(ACloudConfig.appVersion, className + ":" + message);
	}
}
