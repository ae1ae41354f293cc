/*
 * Lists the user's complaints from the service, opens a detail screen for a tapped one and reloads
 * the list after a new complaint is filed. LoadComplaint builds the request from stored ids and,
 * in processFinish, turns each JSON object into a map of strings, binds five of its keys to list
 * rows and installs the item click handler. A tapped row reaches ComplainDetailActivity through
 * that class's static complainList rather than through the intent. onActivityResult calls
 * LoadComplaint again when ComplaintNewActivity, started with request code 10001, returns.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class ComplainActivity extends Activity {

	ListView listNews;
	ArrayList<HashMap<String, String>> complainList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain);

		Button button = (Button) findViewById(R.id.btnBack);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComplainActivity.this.finish();
			}
		});
		Button button2 = (Button) findViewById(R.id.btnLogo);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComplainActivity.this.finish();
			}
		});

		Button btnNewComplaint = (Button) findViewById(R.id.btnNewComplaint);
		btnNewComplaint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ComplainActivity.this,
						ComplaintNewActivity.class);
				// Request code 10001 is the value onActivityResult checks before reloading.
				startActivityForResult(intent, 10001);
			}
		});

		LoadComplaint();
	}

	public void LoadComplaint() {
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {

			@Override
			public void processFinish(JSONArray json) {

				// Replaced on every load; the click handler reads this field, so positions always
				// follow the most recent list.
				complainList = new ArrayList<HashMap<String, String>>();

				// If the array is null or a row lacks one of the keys read below, the exception
				// ends the loop and keeps the rows parsed so far.
				try {

					JSONArray jsonArr = json;

					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objcomplain = jsonArr.getJSONObject(i);
						HashMap<String, String> mapcomplain = new HashMap<String, String>();
						mapcomplain.put("Index", objcomplain.getString("Index"));
						mapcomplain.put("ComplainRegId",
								objcomplain.getString("ComplainRegId"));
						mapcomplain.put("Subject",
								objcomplain.getString("Subject"));
						mapcomplain.put("ComplaintText",
								objcomplain.getString("ComplaintText"));
						// A value that is always empty, bound below to the row's artist view, so
						// the list row leaves the complaint text blank while the detail screen
						// binds the real ComplaintText.
						mapcomplain.put("ComplaintTextBlank", "");
						mapcomplain.put("Severity",
								objcomplain.getString("Severity"));
						mapcomplain.put("ComplaintTypeID",
								objcomplain.getString("ComplaintTypeID"));
						mapcomplain.put("ComplaintDate",
								objcomplain.getString("ComplaintDate"));
						mapcomplain.put("ComplaintCode",
								objcomplain.getString("ComplaintCode"));
						mapcomplain.put("DepartmentName",
								objcomplain.getString("DepartmentName"));
						mapcomplain.put("ComplaintType",
								objcomplain.getString("ComplaintType"));
						mapcomplain.put("TypeID",
								objcomplain.getString("TypeID"));
						mapcomplain.put("CompStatus",
								objcomplain.getString("CompStatus"));
						mapcomplain.put("AssignedUsers",
								objcomplain.getString("AssignedUsers"));
						mapcomplain.put("ApproxCompletionDate",
								objcomplain.getString("ApproxCompletionDate"));
						mapcomplain.put("ActualCompletionDate",
								objcomplain.getString("ActualCompletionDate"));
						mapcomplain.put("Remarks",
								objcomplain.getString("Remarks"));
						mapcomplain.put("ComplainSource",
								objcomplain.getString("ComplainSource"));

						mapcomplain.put("TypeText",
								objcomplain.getString("TypeText"));
						mapcomplain.put("HandleBy",
								objcomplain.getString("HandleBy"));
						mapcomplain.put("ComplainBy",
								objcomplain.getString("ComplainBy"));

						complainList.add(mapcomplain);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				listNews = (ListView) findViewById(R.id.listView1);

				// Keys pair with view ids by index; for example, Subject goes to title and
				// CompStatus goes to tvStatus.
				String[] from = { "ComplainRegId", "Subject",
						"ComplaintTextBlank", "ComplaintDate", "CompStatus" };

				SimpleAdapter adapter = new SimpleAdapter(
						ComplainActivity.this, complainList,
						R.layout.list_row_complaint, from, new int[] {
								R.id.index, R.id.title, R.id.artist,
								R.id.tvCompletionDate, R.id.tvStatus });
				listNews.setAdapter(adapter);

				listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Clearing first leaves exactly one map in the shared list, so the detail
						// screen shows only the tapped complaint.
						ComplainDetailActivity.complainList.clear();
						ComplainDetailActivity.complainList
								.add(complainList.get(position));

						Intent intent = new Intent(ComplainActivity.this,
								ComplainDetailActivity.class);
						startActivity(intent);

					}
				});

				if (complainList.size() == 0) {
					Toast.makeText(ComplainActivity.this.getApplicationContext(),
							"No data found.", Toast.LENGTH_SHORT).show();
				}

			}

		};

		// The path segments, in order, are UserMasterID, SchoolUserMasterID, UserMasterID again
		// and EntityCombMasterID; any id missing from preferences is sent as -1.
		task.execute(ACloudConfig.serviceURL
				+ "/ComplainList/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"UserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"SchoolUserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"UserMasterID", "-1")
				+ "/"
				+ CommonFunctions.getPreference(getApplicationContext(),
						"EntityCombMasterID", "-1"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for whatever result code ComplaintNewActivity returns, including a cancel.
		if (requestCode == 10001) {
			LoadComplaint();
		}
	}

}
