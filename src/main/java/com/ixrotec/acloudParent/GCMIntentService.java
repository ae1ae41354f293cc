/*
 * Handles GCM callbacks. Registration and unregistration are forwarded to ServerUtilities, using
 * the stored user token and type. An incoming message with the alert "You are logged in from other
 * device" is passed to CommonUtilities.displayMessage. Any other message becomes a status-bar
 * notification when the "GCM Enabled" preference, default true, allows it. Notifications share the
 * static Constants.MessageCounter and a single notification id, so each new one replaces the last
 * and shows the running unread count.
 */
package com.ixrotec.acloudParent;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import ixrotec.app.acloud.config.CommonFunctions;

public class GCMIntentService extends GCMBaseIntentService {

    @SuppressWarnings("hiding")
    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // The sender id given to the base class is the one this service accepts messages for.
        super(CommonUtilities.SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        ServerUtilities.register(context, CommonFunctions.getPreference(context, "User Token", ""),
                CommonFunctions.getPreference(context, "User Type", ""), registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        // Unregisters from the app server only when GCMRegistrar records a server registration;
        // otherwise the callback is just logged.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        } else {
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        String message = intent.getStringExtra("message");
        String alert = intent.getStringExtra("alert");
        
        // This alert skips the notification and ignores the GCM Enabled preference.
        if(alert != null && alert.equals("You are logged in from other device")) {
        	CommonUtilities.displayMessage(context, alert);
        }  
        else if (CommonFunctions.getPreference(context, "GCM Enabled", true)) {      	        
            generateNotification(context, message);
        }        
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // The deleted-count text goes through generateNotification, so it also raises the unread
        // counter.
        String message = getString(R.string.gcm_deleted, total);
        generateNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        // Returns the base class's decision on whether to retry.
        return super.onRecoverableError(context, errorId);
    }


    /**
     * Create a notification to be shown ..
     */
    private static void generateNotification(Context context, String message) {
        int icon = R.drawable.ic_stat_gcm;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        // A process-wide count that generateNotification only ever increments.
        ixrotec.app.acloud.config.Constants.MessageCounter += 1;
                
        Notification notification = new Notification(icon, message, when);
        // A new Notification's number starts at 0, so it ends up equal to the counter, e.g. 3
        // after the third message.
        notification.number += ixrotec.app.acloud.config.Constants.MessageCounter;

        String title = context.getString(R.string.app_name);

        Intent notificationIntent = new Intent(context, Login.class);
        notificationIntent.putExtra("autologin", "1");
        
        // Only the first unread message names the screen to open; with more, "screen" is empty.
        if (ixrotec.app.acloud.config.Constants.MessageCounter == 1) {
        	notificationIntent.putExtra("screen", message);
        } else {
        	notificationIntent.putExtra("screen", "");
        }
        
        notificationIntent.putExtra("autologin", "1");

        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // The notification is replaced with each message, so its intent takes the latest extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // notification.number is read from the old object before this assignment replaces it. The
        // text then reads e.g. "3 Unread Messages".
        notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(message).setWhen(when)
                .setContentTitle(title).setContentText(notification.number + " Unread Messages")
                .setNumber(notification.number).setContentIntent(intent).build();

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // The notification alerts only on first posting and is removed when tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;  
        
        // Fixed id 0 replaces any earlier notification from this service instead of stacking.
        notificationManager.notify(0, notification);
        
               
    }

}
