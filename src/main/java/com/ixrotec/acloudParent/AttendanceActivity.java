/*
 * Fetches the student's monthly attendance from the service and lists the present and absent
 * counts for each month. onCreate wires the two close buttons, then starts an AsyncResponse whose
 * delegate receives the reply as a JSONArray. processFinish turns each object into a map of
 * strings, binds three of its keys to list rows and shows a toast when nothing was parsed.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceActivity extends Activity {
	ListView listNews;
	ArrayList<HashMap<String, String>> attendanceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);

		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AttendanceActivity.this.finish();
			}
		});
		((Button) findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AttendanceActivity.this.finish();
			}
		});

		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {

			@Override
			public void processFinish(JSONArray json) {

				// Rebuilt on each reply. If the array is null or a row lacks one of the six keys,
				// the exception ends the loop and the rows added so far are kept; an empty result
				// leads to the toast below.
				attendanceList = new ArrayList<HashMap<String, String>>();

				try {

					JSONArray jsonArr = json;

					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("Month", objjson.getString("Month"));
						mapsummary.put("Absent", objjson.getString("Absent"));
						mapsummary
								.put("Present", objjson.getString("Present"));
						mapsummary.put("MYear", objjson.getString("MYear"));
						mapsummary.put("mntNumber",
								objjson.getString("mntNumber"));
						attendanceList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				listNews = (ListView) findViewById(R.id.listView1);

				// Keys pair with view ids by index: Month goes to tvMonth, Present to tvPresent
				// and Absent to tvAbsent.
				String[] from = { "Month", "Present", "Absent" };

				SimpleAdapter settingadapter = new SimpleAdapter(
						AttendanceActivity.this, attendanceList,
						R.layout.list_row_attendance, from, new int[] {
								R.id.tvMonth, R.id.tvPresent, R.id.tvAbsent });

				listNews.setAdapter(settingadapter);

				if (attendanceList.size() == 0) {
					Toast.makeText(AttendanceActivity.this.getApplicationContext(),
							"No data found.", Toast.LENGTH_SHORT).show();
				}
			}

		};

		// The request path is the service URL, then AttendanceList, then eight stored preferences,
		// each after a slash. Ids missing from preferences are sent as -1, and missing
		// academic-year dates are sent as empty segments, which gives two adjacent slashes.
		task.execute(ACloudConfig.serviceURL
				+ "/AttendanceList/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"SchoolUserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"EntityCombMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"AcademicYearStartDate", "")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"AcademicYearEndDate", "")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"StudentUserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"AcYearID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"SchoolUserTypeId", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"InstAcCombID", "-1"));

	}

}
