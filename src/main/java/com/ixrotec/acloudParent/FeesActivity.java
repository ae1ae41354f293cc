/*
 * Shows the signed-in entity's fee summary. onCreate wires two buttons that close the screen, then
 * requests the fee list for the stored EntityCombMasterID. The response callback fills the three
 * total fields from the first entry. It turns every later entry into a row map and binds those
 * maps to the list, with a toast when no rows result.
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

public class FeesActivity extends Activity {
	
	ListView listNews;
	/**
	 * Rebuilt on each response. Each map holds one fee row's string fields, keyed by the JSON
	 * names.
	 */
	ArrayList<HashMap<String, String>> feesList;
	TextView tvTotalPayable, tvTotalPaid, tvTotalPending;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fees);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		tvTotalPayable = (TextView) findViewById(R.id.tvTotalPayable);
		tvTotalPaid = (TextView) findViewById(R.id.tvTotalPaid);
		tvTotalPending = (TextView) findViewById(R.id.tvTotalPending);
		
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			
			@Override
			public void processFinish(JSONArray json) {
				feesList = new ArrayList<HashMap<String,String>>();
				
				// Any exception, such as an empty array or a missing key, stops parsing here. Rows
				// added before it stay, and the list is still shown.
				try {
					JSONArray jsonArr = json;
					JSONObject objjson;
					
					// The first entry holds the totals, the rest are the fee rows
					objjson = jsonArr.getJSONObject(0);
					tvTotalPayable.setText(objjson.getString("TotalPayable"));
					tvTotalPaid.setText(objjson.getString("TotalPaid"));
					tvTotalPending.setText(objjson.getString("TotalPending"));
					
					// Starts at 1 because entry 0 holds the totals. A response with only that
					// entry gives zero rows and so the toast below.
					for (int i = 1; i < jsonArr.length(); i++) {
						objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>(); //Create data  
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("FeeType", objjson.getString("FeeType"));
						mapsummary.put("TotalPayable", objjson.getString("TotalPayable"));
						mapsummary.put("TotalPaid", objjson.getString("TotalPaid"));
						mapsummary.put("TotalPending", objjson.getString("TotalPending"));
						feesList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				listNews = (ListView) findViewById(R.id.listView1);
				
				// Only these four keys are bound, in order, to the four row views. The stored
				// "Index" value is not displayed.
				String[] from = { "FeeType", "TotalPayable", "TotalPaid", "TotalPending" };
				SimpleAdapter settingadapter = new SimpleAdapter(FeesActivity.this, 
						feesList, R.layout.list_row_fees, from, 
						new int[] { R.id.tvFeeType, R.id.tvTotalPayable, R.id.tvTotalPaid, R.id.tvTotalPending});
				
				listNews.setAdapter(settingadapter);

				if (feesList.size() == 0) {
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		// A missing EntityCombMasterID preference becomes "-1" in the path rather than skipping
		// the request.
		task.execute(ACloudConfig.serviceURL + "/FeesList/" + 
				CommonFunctions.getPreference(getApplicationContext(), "EntityCombMasterID", "-1"));
	}
}
