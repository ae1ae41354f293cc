/*
 * Loads and shows the homework list for the class selected in saved preferences. onCreate makes
 * both header buttons close the screen. It then starts an AsyncResponse request whose path is
 * built from the EntityCombMasterID, InstAcCombID and DivisionID preferences. The delegate, set
 * before execute, turns each element of the returned JSON array into a string map and binds the
 * maps to list rows through a SimpleAdapter. It shows a toast when no row was parsed.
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

public class HomeWorkActivity extends Activity {
	/**
	 * Rebuilt on each response, with one map per homework entry keyed by the JSON field names.
	 */
	ArrayList<HashMap<String, String>> homeworkList;
	ListView listNews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_work);
		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((Button) findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			@Override
			public void processFinish(JSONArray json) {
				homeworkList = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArr = json;
				// org.json getString throws when a key is absent, which ends the loop at the
				// catch; rows added before that stay, so a bad third element still leaves two rows
				// shown.
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index",
								objjson.getString("Index"));
						mapsummary.put("ID", objjson.getString("ID"));
						mapsummary.put("TaskDate",objjson.getString("TaskDate"));
						mapsummary.put("SubmissionDate",objjson.getString("SubmissionDate"));
						mapsummary.put("SubmittedDate",objjson.getString("SubmittedDate"));
						mapsummary.put("TaskName",objjson.getString("TaskName"));
						mapsummary.put("Remarks",objjson.getString("Remarks"));
						mapsummary.put("TaskDescr",objjson.getString("TaskDescr"));
						mapsummary.put("FileName",objjson.getString("FileName"));
						mapsummary.put("TaskMasterID",objjson.getString("TaskMasterID"));
						mapsummary.put("Status",objjson.getString("Status"));
						mapsummary.put("NewStatus",objjson.getString("NewStatus"));
						mapsummary.put("SubjectName",objjson.getString("SubjectName"));
						homeworkList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);
				// Keys pair by position with the view IDs below, so TaskDescr fills both
				// R.id.artist and R.id.tvDescription; both arrays must keep the same length and
				// order.
				String[] from = { "Index",	"TaskName",	"TaskDescr","SubjectName","TaskDate","SubmissionDate","TaskDescr","Remarks"};
				SimpleAdapter settingadapter = new SimpleAdapter(HomeWorkActivity.this,homeworkList, 
								R.layout.list_row_homework, from,
						new int[] { R.id.index, R.id.title,R.id.artist,R.id.tvSubject,R.id.tvHomeWorkDate,
								R.id.tvSubmissionDate,
								R.id.tvDescription,							
								R.id.tvRemark});
				listNews.setAdapter(settingadapter);
				// Also reached when the response was null or failed to parse, because the list is
				// created before the try.
				if(homeworkList.size()==0)
				{
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
				}
			}
		};
		task.execute(
				ACloudConfig.serviceURL+"/HomeWorkList/"+
		    		  CommonFunctions.getPreference(getApplicationContext(), "EntityCombMasterID", "-1")+"/"+
		    		  CommonFunctions.getPreference(getApplicationContext(), "InstAcCombID", "-1")+"/"+
		    		  CommonFunctions.getPreference(getApplicationContext(), "DivisionID", "-1")
				);
	}
}
