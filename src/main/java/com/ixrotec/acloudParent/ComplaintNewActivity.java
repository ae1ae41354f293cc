package com.ixrotec.acloudParent;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for filing a new complaint, query, request, suggestion or feedback; the type and
 * department lists are loaded from the service when the screen opens.
 */
public class ComplaintNewActivity extends Activity {

	EditText txtMessage,txtSubject;
	Spinner spinnerType,spinnerDepartment;
	Button btnSubmitComplaint;
	RadioButton radioSuggestion,radioComplaint,radioQuery,radioRequest,radioFeedback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_new);
		
		Button btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener()  {					 
			//When button is clicked, call up to owning activity.
			public void onClick(View v) {
				ComplaintNewActivity.this.finish();
			}
		});
		Button btnLogo=(Button)findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener()  {					 
			//When button is clicked, call up to owning activity.
			public void onClick(View v) {
				ComplaintNewActivity.this.finish();
			}
		});
		txtMessage=(EditText)findViewById(R.id.txtMessage);
		txtSubject=(EditText)findViewById(R.id.txtSubject);
		spinnerType = (Spinner)findViewById(R.id.spinnerType);
		
		radioSuggestion = (RadioButton)findViewById(R.id.radioSuggestion);
		radioComplaint = (RadioButton)findViewById(R.id.radioComplaint);
		radioQuery = (RadioButton)findViewById(R.id.radioQuery);
		radioRequest = (RadioButton)findViewById(R.id.radioRequest);
		radioFeedback = (RadioButton)findViewById(R.id.radioFeedback);
		
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			ArrayList<ComplaintType> typeList = new ArrayList<ComplaintType>();
		    public void processFinish(JSONArray output) {
		    	
		    	// A fresh list per response, so a second callback never appends to the first
		    	// result; if parsing throws partway, the spinner still gets the items read before
		    	// the failure.
		    	typeList = new ArrayList<ComplaintType>();	
		    	try {
		            for (int i = 0; i < output.length(); i++) {
		                    JSONObject objjson =  output.getJSONObject(i);
		                    ComplaintType mapsummary  = new ComplaintType();
		                    mapsummary.Index = objjson.getString("Index");
		                    mapsummary.Id = objjson.getString("ID");
		                    mapsummary.ComplaintType = objjson.getString("ComplaintType");
		                    typeList.add(mapsummary);
		            }
		           
		            
					
		    	} catch (Exception e) {
		    			e.printStackTrace();
		    	} 
		    	
		    	// The spinner shows each item through ComplaintType.toString, i.e. the name field,
		    	// while the Id is what goes into the request.
		    	ArrayAdapter<ComplaintType> adapter1 = new ArrayAdapter<ComplaintType>(ComplaintNewActivity.this, android.R.layout.simple_spinner_item, typeList);
		    	adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		    	spinnerType.setAdapter(adapter1);	  
		    }
		};
		task.execute(ACloudConfig.serviceURL+"/ComplaintTypeList");
		
		spinnerDepartment = (Spinner)findViewById(R.id.spinnerDepartment);
		
		AsyncResponse taskDept = new AsyncResponse(this);
		taskDept.delegate = new AsyncResponseI() {
			ArrayList<ComplaintType> typeList = new ArrayList<ComplaintType>();
		    public void processFinish(JSONArray output) {
		    	
		    	typeList = new ArrayList<ComplaintType>();	
		    	try {
		            for (int i = 0; i < output.length(); i++) {
		                    JSONObject objjson =  output.getJSONObject(i);
		                    ComplaintType mapsummary  = new ComplaintType();
		                    mapsummary.Index = objjson.getString("Index");
		                    mapsummary.Id = objjson.getString("ID");
		                    // Departments reuse ComplaintType, with DepartmentName stored in the
		                    // ComplaintType field so toString shows it in the spinner.
		                    mapsummary.ComplaintType = objjson.getString("DepartmentName");
		                    typeList.add(mapsummary);
		            }		           		
		    	} catch (Exception e) {
		    			e.printStackTrace();
		    	} 
		    	
		    	ArrayAdapter<ComplaintType> adapter1 = new ArrayAdapter<ComplaintType>(ComplaintNewActivity.this, android.R.layout.simple_spinner_item, typeList);
		    	adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		    	spinnerDepartment.setAdapter(adapter1);	  
		    }
		};
		// The school user id falls back to "-1" when the preference is not set, and that value is
		// still sent in the path.
		taskDept.execute(ACloudConfig.serviceURL+"/DepartmentList/"+CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1"));
		
		btnSubmitComplaint = (Button)findViewById(R.id.btnSubmitComplaint);
		btnSubmitComplaint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Subject and message are both required before anything is sent; the subject is
				// checked first, so only one prompt shows at a time.
				if(txtSubject.length() == 0) {
					Toast.makeText(ComplaintNewActivity.this, "Enter Subject", Toast.LENGTH_LONG).show();
				} else if(txtMessage.length() == 0) {
					Toast.makeText(ComplaintNewActivity.this, "Enter Message", Toast.LENGTH_LONG).show();
				} else if(spinnerType.getSelectedItem() == null || spinnerDepartment.getSelectedItem() == null) {
					Toast.makeText(ComplaintNewActivity.this, "Select Type and Department", Toast.LENGTH_LONG).show();
				} else {
					AsyncResponse taskAdd = new AsyncResponse(ComplaintNewActivity.this,"");
					taskAdd.delegate = new AsyncResponseI() {
					    public void processFinish(JSONArray output) {
					    	
					    	try{					    	
					    		// The screen closes only when the first element carries a
					    		// non-empty SuccessMessage; any other response leaves the form
					    		// open with what was typed.
					    		if(output.length()>0){
									JSONObject objJson= (JSONObject) output.get(0);
									if (objJson.has("SuccessMessage")){
										if(!objJson.getString("SuccessMessage").equalsIgnoreCase("")){
											Toast.makeText(ComplaintNewActivity.this, objJson.getString("SuccessMessage"), Toast.LENGTH_LONG).show();
											ComplaintNewActivity.this.finish();
										}
									}					 															
								} 
					    		
			                } catch (Exception e) {
			                	e.printStackTrace();
							}					    	
					    }
					};
					
					// Starts at 4, so with no radio button checked the request goes out as a
					// suggestion.
					int intComplaintTypeId = 4;
					
					if(radioComplaint.isChecked()) {
						intComplaintTypeId = 1;
					} else if(radioQuery.isChecked()) {
						intComplaintTypeId = 2;
					} else if(radioRequest.isChecked()) {
						intComplaintTypeId = 3;
					} else if(radioSuggestion.isChecked()) {
						intComplaintTypeId = 4;
					} else if(radioFeedback.isChecked()) {
						intComplaintTypeId = 5;
					}
					// getSelectedItem returns null while a list is still loading or came back
					// empty, so the check above asks for both before type.Id and dept.Id are read.
					ComplaintType type = (ComplaintType)spinnerType.getSelectedItem();
					ComplaintType dept = (ComplaintType)spinnerDepartment.getSelectedItem();
					//Add Complaint
					taskAdd.execute(ACloudConfig.serviceURL+"/ComplainAdd/"+intComplaintTypeId+"/"+type.Id+"/"+CommonFunctions.getPreference(getApplicationContext(), "ParentEntityCombMasterID", "-1")+"/"+CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1")+"/"+dept.Id+"/"+CommonFunctions.getPreference(getApplicationContext(), "UserMasterID", "-1")+"/"+Uri.encode(txtSubject.getText().toString())+"/"+Uri.encode(txtMessage.getText().toString())+"/"+CommonFunctions.getPreference(getApplicationContext(), "AcYearID", "-1"));
				}
			}
		});
	}
	/**
	 * Holds one spinner entry, a complaint type or a department; toString returns the text shown
	 * in the spinner.
	 */
	class ComplaintType
	{
	    public String Index; 
	    public String Id; 
	    public String ComplaintType; 
	    public ComplaintType()
	    {
	    	Index="0";
	    	Id="0";
	    	ComplaintType="";
	    }
	    public String toString() { 
	    	return ComplaintType.toString(); 
	    }	    
	}
		
}
