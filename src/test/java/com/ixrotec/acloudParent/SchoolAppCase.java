package com.ixrotec.acloudParent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import ixrotec.app.acloud.config.CommonFunctions;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import schoolserver.SchoolServer;

/**
 * Base of the screen tests: runs the school server stand-in for each test, with the app pointed at
 * it and AsyncTask work done at once, and offers the steps a parent takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolAppCase {

	/**
	 * A new server is started for each test and stopped in stopSchool.
	 */
	protected SchoolServer server;
	protected Context context;

	@Before
	public void startSchool() throws Exception {
		server = SchoolServer.startForApp();
		context = RuntimeEnvironment.getApplication();
		// AsyncTask background work runs inline, so a click's request has finished when
		// performClick returns; idle() then runs onPostExecute.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopSchool() {
		server.stop();
		// This restores the default AsyncTask executor, including one a test overrode.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Leaves the preferences as a login of this parent followed by Save on Setting for this child
	 * (by the child's UserID) leaves them, with a token the server issued.
	 */
	protected void signIn(String userName, String password, String studentUserId) throws Exception {
		JSONObject student = server.first("students", "UserID", studentUserId);
		CommonFunctions.setPreference(context, "User Name", userName);
		CommonFunctions.setPreference(context, "Password", password);
		// The token is issued by the server, so requests carrying it are accepted.
		CommonFunctions.setPreference(context, "User Token", server.issueToken(userName));
		CommonFunctions.setPreference(context, "User Type", server.first("accounts", "UserName", userName).getString("UserType"));
		CommonFunctions.setPreference(context, "First Time Login", false);
		CommonFunctions.setPreference(context, "User ID", studentUserId);
		CommonFunctions.setPreference(context, "Student Name", student.getString("FullName"));
		CommonFunctions.setPreference(context, "Academic Year", student.getString("AcademicYear"));
		CommonFunctions.setPreference(context, "Institute Name", student.getString("InstituteName"));
		// Each key is copied under the same name; a key missing from the student record makes
		// getString throw JSONException.
		for (String key : new String[] { "UserMasterID", "StudentUserMasterID", "StudentUserTypeId", "SchoolUserMasterID",
				"SchoolUserTypeId", "AcYearID", "AdminAcYearID", "EntityCombMasterID", "ParentEntityCombMasterID",
				"InstAcCombID", "AdminAcCombID", "DivisionID", "AcademicYearStartDate", "AcademicYearEndDate" })
			CommonFunctions.setPreference(context, key, student.getString(key));
	}

	/** Runs what is posted to the main thread, such as AsyncTask results. */
	protected static void idle() {
		// This runs only work already due on the paused main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the screen to resumed and visible; the idle afterwards delivers replies
		// the screen requested while starting.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Types the user name and password on a login screen and presses Log in. */
	protected static <T extends Activity> T logIn(Class<T> screen, String userName, String password) {
		T login = start(screen);
		((EditText) login.findViewById(R.id.etUsername)).setText(userName);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		idle();
		return login;
	}

	/** The screen the activity asked to open last, or null. */
	protected static String nextScreen(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// A component in the app package has a short name such as ".MainActivity"; dropping the
		// dot gives "MainActivity".
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst("^\\.", "");
	}

	/** The message of the alert shown last, or null. */
	protected static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a missing dialog yields null; a null message becomes "null".
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The texts of the visible text views below the view, in layout order, joined by "|". */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden view drops its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts add nothing, not even a "|". EditTexts are TextViews and count too.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
