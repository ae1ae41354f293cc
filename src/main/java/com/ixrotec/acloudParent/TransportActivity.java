/*
 * Shows a transport list for the stored entity. onCreate sets both header buttons to close the
 * screen, then starts an AsyncResponse task on a URL built from ACloudConfig.serviceURL and a
 * stored preference. The callback set on task.delegate turns each JSON object into a string map,
 * collects the maps in transportList and binds them to listView1 through a SimpleAdapter. The
 * delegate is assigned before execute is called. A toast appears when there are no rows.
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
import ixrotec.app.acloud.config.Constants;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransportActivity extends Activity {
	ListView listNews;
	ArrayList<HashMap<String, String>> transportList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transport);
		
		// Both btnBack and btnLogo only call finish(), so either one closes this screen.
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
		
		AsyncResponse task = new AsyncResponse(TransportActivity.this);
		task.delegate = new AsyncResponseI() {
			
			@Override
			public void processFinish(JSONArray json) {
				// The list is created before the try block, so the adapter below still gets a
				// non-null list even when parsing throws, for example when a null array makes
				// length() fail.
				transportList = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArr = json;
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						// getString throws if a key is missing; that exception ends the loop, so
						// rows already added stay in the list and the rest are dropped.
						JSONObject objjson = jsonArr.getJSONObject(i);
						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("WEF", objjson.getString("WEF"));
						mapsummary.put("AllotID", objjson.getString("AllotID"));
						mapsummary.put("VehicleType", objjson.getString("VehicleType"));
						mapsummary.put("RouteTranID", objjson.getString("RouteTranID"));
						mapsummary.put("RouteName", objjson.getString("RouteName"));
						mapsummary.put("RouteID", objjson.getString("RouteID"));
						mapsummary.put("RouteName1", objjson.getString("RouteName1"));
						mapsummary.put("AreaName", objjson.getString("AreaName"));
						mapsummary.put("AreaID", objjson.getString("AreaID"));
						mapsummary.put("RouteMasterID", objjson.getString("RouteMasterID"));
						mapsummary.put("ScheduleID", objjson.getString("ScheduleID"));
						mapsummary.put("VMastID", objjson.getString("VMastID"));
						mapsummary.put("ChassisNo", objjson.getString("ChassisNo"));
						mapsummary.put("RTORegNo", objjson.getString("RTORegNo"));
						mapsummary.put("FualType", objjson.getString("FualType"));
						mapsummary.put("SeatingCapacity", objjson.getString("SeatingCapacity"));
						mapsummary.put("CompanyName", objjson.getString("CompanyName"));
						mapsummary.put("EngineNo", objjson.getString("EngineNo"));
						mapsummary.put("DriverName", objjson.getString("DriverName"));
						mapsummary.put("LicenseNo", objjson.getString("LicenseNo"));
						mapsummary.put("MobileNo", objjson.getString("MobileNo"));
						mapsummary.put("ZoneName", objjson.getString("ZoneName"));
						mapsummary.put("CityName", objjson.getString("CityName"));
						mapsummary.put("StartTime", objjson.getString("StartTime"));
						mapsummary.put("EndTime", objjson.getString("EndTime"));
						mapsummary.put("StartEndTime", objjson.getString("StartEndTime"));
						
						transportList.add(mapsummary);
					}
					
					// With an empty array this long toast shows, and the size check after binding
					// then shows a short one as well.
					if(jsonArr.length() == 0){
						Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);
				// These keys pair by position with the view IDs below, 13 each; MobileNo, for
				// example, fills tvDriverMobile. Reordering one array without the other puts
				// values in the wrong views. Keys such as Index or RouteID are stored but not
				// shown.
				String[] from = { "VehicleType", "EngineNo", "RTORegNo", "FualType", "ChassisNo", "SeatingCapacity", "CompanyName", "DriverName", "MobileNo", "LicenseNo", "RouteName", "CityName", "ZoneName" };

				SimpleAdapter settingadapter = new SimpleAdapter(TransportActivity.this, transportList, 
						R.layout.list_row_transport, from, new int[] { R.id.tvVehicalType, R.id.tvEngineNo,
								R.id.tvRTORegNo, R.id.tvFualType, R.id.tvChassisNo, R.id.tvSeatingCapacity, 
								R.id.tvCompanyName, R.id.tvDriverName, R.id.tvDriverMobile, R.id.tvLicenseNo, R.id.tvRouteName, R.id.tvCityName, R.id.tvZoneName });
				listNews.setAdapter(settingadapter);
				
				// Also reached when parsing failed before any row was added, since the catch above
				// does not return.
				if(transportList.size()==0){
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		// The URL is the service base, then "/TransportList/", then the stored EntityCombMasterID,
		// with "-1" passed as the fallback; a stored value of 42 gives a URL ending in
		// WSiPhone.svc/TransportList/42.
		task.execute(new String[] {ACloudConfig.serviceURL + "/TransportList/" + 
				CommonFunctions.getPreference(getApplicationContext(), Constants.EntityCombMasterID, "-1")});
	}

}
