/*
 * Loads the exam types for the user's institution and division into a spinner, then lists the exam
 * schedule for the selected type within the stored academic year. The type request's callback
 * builds the spinner, attaches a selection listener and requests the schedule. Each later
 * selection requests it again through LoadSchedule, which replaces the list contents when its
 * response arrives.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamScheduleActivity extends Activity {

	ListView listNews;
	ArrayList<HashMap<String, String>> examscheduleList;
	Spinner spinnerExamType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_schedule);

		final Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		final Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		spinnerExamType = (Spinner) findViewById(R.id.spinnerExamType);

		/* Load exam types from service */
		AsyncResponse task = new AsyncResponse(
				ExamScheduleActivity.this);
		task.delegate = new AsyncResponseI() {
			ArrayList<ExmType> categoryList = new ArrayList<ExmType>();

			@Override
			public void processFinish(JSONArray json) {
				// A new list on each response. An error partway through the array keeps only the
				// types parsed before it, so the spinner may show fewer entries.
				categoryList = new ArrayList<ExmType>();
				JSONArray jsonArr = json;
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);

						ExmType mapsummary = new ExmType();
						mapsummary.Index = (objjson.getString("Index"));
						mapsummary.Id = (objjson.getString("ID"));
						mapsummary.ExamType = (objjson.getString("Topic"));
						categoryList.add(mapsummary);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				ArrayAdapter<ExmType> adapter1 = new ArrayAdapter<ExmType>(
						ExamScheduleActivity.this,
						android.R.layout.simple_spinner_item, categoryList);
				// The closed spinner and its drop-down list use different built-in row layouts;
				// both show ExmType.toString().
				adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				spinnerExamType.setAdapter(adapter1);
				spinnerExamType
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								LoadSchedule();
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				// Requests the schedule for whichever item is selected after the adapter was set.
				// With no types, the selected item is null and LoadSchedule returns without
				// sending a request.
				LoadSchedule();
			}
		};
		// The URL path is /ExamTypeList/<SchoolUserMasterID>/<InstAcCombID>/<DivisionID>, with
		// "-1" in any segment whose preference is unset.
		task.execute(ACloudConfig.serviceURL
				+ "/ExamTypeList/"
				+ CommonFunctions.getPreference(this.getApplicationContext(),
						"SchoolUserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(this.getApplicationContext(),
						"InstAcCombID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(this.getApplicationContext(),
						"DivisionID", "-1"));
	}

	/**
	 * Reads the spinner's current type and requests its schedule for the stored academic-year
	 * range. The response replaces examscheduleList and resets the list adapter, and a toast
	 * reports an empty result.
	 */
	public void LoadSchedule() {
		AsyncResponse task = new AsyncResponse(
				ExamScheduleActivity.this);
		task.delegate = new AsyncResponseI() {
			@Override
			public void processFinish(JSONArray json) {
				examscheduleList = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArr = json;
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);

						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("ID", objjson.getString("ID"));
						mapsummary.put("PaperName",
								objjson.getString("PaperName"));
						mapsummary.put("ExamMasterID",
								objjson.getString("ExamMasterID"));
						mapsummary.put("ParentID",
								objjson.getString("ParentID"));
						mapsummary.put("Subject", objjson.getString("Subject"));
						mapsummary.put("SubjectIDs",
								objjson.getString("SubjectIDs"));
						mapsummary.put("SubjectPiority",
								objjson.getString("SubjectPiority"));
						mapsummary.put("PaperDate",
								objjson.getString("PaperDate"));
						mapsummary.put("StartTime",
								objjson.getString("StartTime"));
						mapsummary.put("TimePeriod",
								objjson.getString("TimePeriod"));
						mapsummary.put("TotalMarks",
								objjson.getString("TotalMarks"));

						examscheduleList.add(mapsummary);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);

				// SimpleAdapter binds by key in order: PaperName to tvExamName, Subject to
				// tvSubject, and StartTime to tvDate. The other keys stay in each map but are not
				// shown.
				String[] from = { "PaperName", "Subject", "StartTime" };
				SimpleAdapter settingadapter = new SimpleAdapter(
						ExamScheduleActivity.this, examscheduleList,
						R.layout.list_row_examschedule, from, new int[] {
								R.id.tvExamName, R.id.tvSubject, R.id.tvDate });

				listNews.setAdapter(settingadapter);
				if (examscheduleList.size() == 0)
					Toast.makeText(getApplicationContext(), "No data found.",
							Toast.LENGTH_SHORT).show();
			}
		};
		ExmType map = (ExmType) spinnerExamType.getSelectedItem();
		// no exam type loaded, nothing to request
		if (map == null)
			return;
		// The academic-year dates are sent exactly as stored, in the same dd-MMM-yyyy form the
		// event screen parses.
		task.execute(ACloudConfig.serviceURL
				+ "/ExamScheduleList/" + map.Id + "/"
				+ CommonFunctions.getPreference(this.getApplicationContext(),
						"AcademicYearStartDate", "")
				+ "/"
				+ CommonFunctions.getPreference(this.getApplicationContext(),
						"AcademicYearEndDate", ""));
	}

	/**
	 * One spinner entry. ArrayAdapter shows toString(), so users see the service's Topic text,
	 * while Id is used in the schedule URL.
	 */
	class ExmType {
		public String Index = "0";
		public String Id = "0";
		public String ExamType = "";

		public String toString() {
			return ExamType.toString();
		}
	}
}
