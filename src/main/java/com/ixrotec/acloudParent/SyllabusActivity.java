/*
 * Shows a syllabus in two steps: a subject list in a spinner, then the topics of the chosen
 * subject in a list. onCreate sends one AsyncResponse request for subjects, keyed by the stored
 * InstAcCombID preference. Its delegate builds SubjectType items, installs the spinner adapter and
 * selection listener, and then calls LoadTopic. LoadTopic sends a second request using three
 * stored preferences plus the selected subject's Id. It turns each JSON row into a map and binds
 * the maps to the ListView through a SimpleAdapter. Each later change of spinner selection runs
 * LoadTopic again, and each run replaces topicList.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

public class SyllabusActivity extends Activity {

	/**
	 * The spinner holds SubjectType items. ArrayAdapter shows their toString, which is
	 * SubjectName, while Id is what LoadTopic sends.
	 */
	class SubjectType {
		public String Index = "0";
		public String Id = "0";
		public String SubjectName = "";

		public String toString()
		{
			return SubjectName.toString();
		}
	}

	ListView listNews;
	Spinner spinnerSubject;
	ArrayList<HashMap<String, String>> topicList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_syllabus);
		
		spinnerSubject = (Spinner) findViewById(R.id.spinnerSubject);
		 Button btnBack=(Button)findViewById(R.id.btnBack);
		 btnBack.setOnClickListener(new Button.OnClickListener(){ 
				public  void onClick(View v)
				{  
					finish();	
				}
				});
		 Button btnLogo=(Button)findViewById(R.id.btnLogo);
			btnLogo.setOnClickListener(new Button.OnClickListener(){ 
				public  void onClick(View v)
				{  
					finish();	
				}
				});
			
			AsyncResponse task = new AsyncResponse(this);
			task.delegate = new AsyncResponseI() {

				// The delegate keeps its own list, which is rebuilt on every processFinish call.
				ArrayList<SubjectType> categoryList = new ArrayList<SubjectType>();

				@Override
				  public void processFinish(JSONArray json)
				  {
					categoryList = new ArrayList<SubjectType>();
					
					JSONArray jsonArr = json;

					try {

						// The first row missing "Index", "ID" or "Topic" throws and ends the loop.
						// Subjects parsed before it stay in the list, and the adapter is still
						// built.
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject objjson = jsonArr.getJSONObject(i);
							SubjectType mapsummary = new SubjectType();

							mapsummary.Index = objjson.getString("Index");
							mapsummary.Id = objjson.getString("ID");
							mapsummary.SubjectName = objjson.getString("Topic");

							categoryList.add(mapsummary);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					ArrayAdapter<SubjectType>  adapter1 = new ArrayAdapter<SubjectType>(SyllabusActivity.this,
							android.R.layout.simple_spinner_item, categoryList);

					adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					spinnerSubject.setAdapter(adapter1);
					
					// Every later pick in the spinner reloads the topic list for that subject.
					spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {							
							LoadTopic();							
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
						   
					  // The first topic load uses whatever the spinner has selected right after
					  // its adapter is set.
					  LoadTopic();
				  }
			};
			// For example, InstAcCombID "7" requests serviceURL + "/SyllabusSubjectList/7". If the
			// preference is unset, the segment is "-1".
			task.execute(new String[] { ACloudConfig.serviceURL + "/SyllabusSubjectList/"+ CommonFunctions.getPreference(getApplicationContext(), "InstAcCombID", "-1")  });
	}
	
	public void LoadTopic()
	{
		AsyncResponse task = new AsyncResponse(SyllabusActivity.this);
		task.delegate = new AsyncResponseI() {
	      public void processFinish(JSONArray json)
	      {
	    	  // topicList is replaced, not appended to, so each load shows only the current
	    	  // subject's topics.
	    	  topicList = new ArrayList<HashMap<String, String>>();
	    	  JSONArray jsonArr = json;
	    	  try {
	              
	              for(int i = 0; i < jsonArr.length(); i++ )
	                  {
	                     JSONObject objjson = jsonArr.getJSONObject(i);
	                     HashMap<String, String> mapsummary = new HashMap<String, String>();
	                 
	                     mapsummary.put("Index", objjson.getString("Index"));
	                     mapsummary.put("ID", objjson.getString("ID"));
	                     mapsummary.put("UserMasterDetailID", objjson.getString("UserMasterDetailID"));
	                     mapsummary.put("AdminTopicMasterID", objjson.getString("AdminTopicMasterID"));
	                     mapsummary.put("AcYearID", objjson.getString("AcYearID"));
	                     mapsummary.put("SubjectID", objjson.getString("SubjectID"));
	                     mapsummary.put("TopicNo", objjson.getString("TopicNo"));
	              		 Log.d("MULTIBYTE",objjson.getString("TopicName"));
	                 	 // Html.fromHtml turns markup and entities into plain text, so "&amp;"
	                 	 // becomes "&". The raw string is logged just above.
	                 	 mapsummary.put("TopicName", Html.fromHtml(objjson.getString("TopicName")).toString());	              		
	                 	topicList.add(mapsummary);                 
	                
	                  }                     
	              }
	          catch(Exception e) {
	               e.printStackTrace();
	          
	          }
	        
	            listNews = (ListView) findViewById( R.id.listView1);
	            
	           // The keys match the view IDs below by position: Index goes to index, TopicName to
	           // tvTopic, and TopicNo to tvDate.
	           String[] from = new String[] {"Index", "TopicName", "TopicNo"};
	        	    
	            SimpleAdapter settingadapter = new SimpleAdapter(
					    SyllabusActivity.this, 
					    topicList, 
					    R.layout.list_row_syllabus, 
					    from,
	
					    new int[] {R.id.index, R.id.tvTopic, R.id.tvDate});

	            	listNews.setAdapter(settingadapter);	     
	            
	            	// The toast also appears when parsing failed on the first row, because the
	            	// list is then empty too.
	            	if (topicList.size() == 0){
	            		Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
	            	}
	      }
			};
			
			// If nothing is selected, getSelectedItem gives null, reading Id throws, the catch
			// swallows it, and "0" is sent as the subject.
			String id = "0";
			try{
			SubjectType map = (SubjectType)spinnerSubject.getSelectedItem();
			id = map.Id;
			}catch(Exception ex){}
			
			// For example, SchoolUserMasterID "3", InstAcCombID "7", AcYearID "2" and subject "15"
			// give serviceURL + "/SyllabusList/3/7/2/15". Each unset preference becomes "-1".
			task.execute(new String[] { ACloudConfig.serviceURL + "/SyllabusList/"+ CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1") + "/" + CommonFunctions.getPreference(getApplicationContext(), "InstAcCombID", "-1") + "/" + CommonFunctions.getPreference(getApplicationContext(), "AcYearID", "-1") + "/" + id });
	
		}
}
