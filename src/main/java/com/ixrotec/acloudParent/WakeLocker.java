/*
 * Holds at most one full wake lock, releasing any earlier one before taking another.
 */
package com.ixrotec.acloudParent;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while a push message is shown on screen.
 */
public abstract class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	public static void acquire(Context context) {
		if (wakeLock != null)
			wakeLock.release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The flags keep the screen bright, switch it on when acquired, and leave it lit briefly
		// after release.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "aCloud:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null)
			wakeLock.release();
		wakeLock = null;
	}
}
