/*
 * Gathers static helpers: typed reads and writes of one private preferences file, an OK-only alert
 * dialog, a connectivity check, and POST requests whose failures are recorded in the shared
 * errMessage instead of thrown. Both request methods go through send, which resets errMessage
 * first, so callers read it right after the call.
 */
package ixrotec.app.acloud.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**************************************************************************** 
 * Helpers shared by the screens: preferences, alerts, network state and
 * requests to the web service
 ****************************************************************************/
public class CommonFunctions {

	/** Empty after a request that got its reply, else the failure of the last request. */
	public static String errMessage = "";

	/**
	 * All the preference helpers share this one private file.
	 */
	private static final String PREFERENCES = "aCloud";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getPreference(Context context, String key, String defaultValue) {
		return preferences(context).getString(key, defaultValue);
	}

	public static boolean getPreference(Context context, String key, boolean defaultValue) {
		return preferences(context).getBoolean(key, defaultValue);
	}

	public static void setPreference(Context context, String key, String value) {
		// commit writes synchronously, so the value is on disk before the method returns.
		preferences(context).edit().putString(key, value).commit();
	}

	public static void setPreference(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		showAlert(context, title, message, icon, null);
	}

	public static void showAlert(Context context, String title, String message, int icon,
			DialogInterface.OnClickListener listener) {
		// A null listener leaves the OK button just closing the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
				.setPositiveButton("OK", listener).show();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no manager or no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Posts an empty request to the url and returns the reply body ("" on failure). */
	public static String postDataOnServer(String url) throws IOException {
		return send(url, null);
	}

	/** Posts the text as a JSON string to the url and returns the reply body ("" on failure). */
	public static String postJSON(String url, String body) {
		// quote wraps the text in double quotes and escapes it, so the service receives a JSON
		// string: a"b becomes "a\"b".
		return send(url, JSONObject.quote(body));
	}

	private static String send(String url, String body) {
		// Cleared first so the field reflects only this request.
		errMessage = "";
		HttpURLConnection connection = null;
		try {
			// Only spaces and pipes are escaped: "a b|c" becomes "a%20b%7Cc".
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20").replace("|", "%7C")).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			// The output stream is opened even without a body, so postDataOnServer sends an empty
			// POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			if (body != null)
				out.write(body.getBytes("UTF-8"));
			out.close();
			// An error status is thrown here and caught below, so it ends up in errMessage and the
			// method returns "".
			if (connection.getResponseCode() >= 400)
				throw new IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;)
				reply.write(buffer, 0, read);
			return reply.toString("UTF-8");
		} catch (Exception e) {
			errMessage = e.toString();
			Logger.debugE("CommonFunctions", errMessage);
			return "";
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	public static boolean createDirs(String path) {
		File dir = new File(path);
		// mkdirs alone returns false for a directory that already exists, hence the isDirectory
		// check first; a path naming a file gives false.
		return dir.isDirectory() || dir.mkdirs();
	}
}
