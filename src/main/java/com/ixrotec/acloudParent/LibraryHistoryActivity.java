/*
 * Shows a student's library history: totals for books issued, pending and returned, plus one row
 * per issue. onCreate makes the header buttons finish the screen and looks up the three total
 * views. It then requests BookHistoryIssueList for the StudentUserMasterID preference. The
 * response's first object holds the totals and an IssueList array. Each issue becomes a string map
 * bound to list rows by a SimpleAdapter, and a short toast appears when no rows were parsed.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LibraryHistoryActivity extends Activity {
	ArrayList<HashMap<String, String>> libraryhistoryList;
	ListView listNews;
	TextView tvTotalBookIssued, tvTotalPending, tvTotalReturn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_library_history);
		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.btnLogo))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Looked up before the request starts so the delegate can write the totals as soon as data
		// arrives.
		tvTotalBookIssued = (TextView) findViewById(R.id.tvTotalBookIssued);
		tvTotalPending = (TextView) findViewById(R.id.tvTotalPending);
		tvTotalReturn = (TextView) findViewById(R.id.tvTotalReturn);

		AsyncResponse task = new AsyncResponse(this, "");
		task.delegate = new AsyncResponseI() {
			@Override
			public void processFinish(JSONArray json) {
				libraryhistoryList = new ArrayList<HashMap<String, String>>();
				try {
					// An empty or null response throws here; the catch then leaves the totals
					// unset and the list empty, which triggers the toast below.
					JSONObject mainObj = json.getJSONObject(0);
					tvTotalBookIssued.setText(mainObj.getString("TotalBookIssued"));
					tvTotalPending.setText(mainObj.getString("TotalPending"));
					tvTotalReturn.setText(mainObj.getString("TotalReturn"));

					// Totals are written before IssueList is read, so they still show if the issue
					// list is missing or a row lacks a field; rows parsed before such a failure
					// are kept.
					JSONArray jsonArr = mainObj.getJSONArray("IssueList");
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("ID", objjson.getString("ID"));
						mapsummary.put("BookName", objjson.getString("BookName"));
						mapsummary.put("BookCode", objjson.getString("BookCode"));
						mapsummary.put("BookType", objjson.getString("BookType"));
						mapsummary.put("IssueDays", objjson.getString("IssueDays"));
						mapsummary.put("IssueDate", objjson.getString("IssueDate"));
						mapsummary.put("ReturnDate",objjson.getString("ReturnDate"));
						mapsummary.put("PenaltyAmount",objjson.getString("PenaltyAmount"));
						mapsummary.put("Status", objjson.getString("Status"));
						mapsummary.put("BookConditionText",objjson.getString("BookConditionText"));
						mapsummary.put("ReturnStatusOld",objjson.getString("ReturnStatusOld"));
						mapsummary.put("ReturnStatus",objjson.getString("ReturnStatus"));
						libraryhistoryList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);
				// Only the name and the two dates are bound to views; the other fields stay in
				// each map unused by this layout.
				String[] from = { "BookName", "IssueDate", "ReturnDate" };
				SimpleAdapter settingadapter = new SimpleAdapter(LibraryHistoryActivity.this, libraryhistoryList,
						R.layout.list_row_libraryhistory, from, new int[] {
								R.id.tvBookName, R.id.tvIssue, R.id.tvReturn });
				listNews.setAdapter(settingadapter);
				if(libraryhistoryList.size()==0)
				{
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
				}
			}
		};
		task.execute(ACloudConfig.serviceURL + "/BookHistoryIssueList/" + CommonFunctions.getPreference(getApplicationContext(),"StudentUserMasterID", "-1")	);
	}
}
