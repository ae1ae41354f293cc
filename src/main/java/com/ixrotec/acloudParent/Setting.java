/*
 * Lets a signed-in parent pick an academic year, a student and a school from a member list fetched
 * from the server, then stores the chosen record's identifiers as preferences. On create, a
 * background task calls getStudentList, which fills the shared res list. Its post-execute step
 * then calls fillDropDowns. The spinners are chained: picking a year rebuilds the student spinner
 * through setStudent, and picking a student rebuilds the school spinner through setSchool, while
 * strYear, strStudent and strSchool track the current picks. Save looks up the res row matching
 * all three picks and writes its fields, and the back button, logo button and hardware back key
 * share one exit rule based on the stored user ID.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.SchoolListRequestParser;
import ixrotec.app.acloud.json.StudentListRequestParser;
import ixrotec.app.acloud.objects.SchoolListResponse;
import ixrotec.app.acloud.objects.StudentListResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

public class Setting extends Activity{

	/**
	 * Progress dialog built by createProgressBar before the member fetch and dismissed at the end
	 * of onPostExecute.
	 */
	ProgressDialog pd;
	Button btnBack,btnSave,btnChangePWD;
	/**
	 * Rows from the member list. getStudentList assigns it on the background thread, and the
	 * spinner builders and the save handler read it on the UI thread afterwards.
	 */
	ArrayList<StudentListResponse> res;
	Spinner spStudents,spSchools,spYears;
	ArrayList<String> Studentlist,Schoollist,Yearlist,StudentID;
	/**
	 * Current picks of the three spinners, set by the selection listeners and compared against res
	 * on save. strStudentID is the user ID taken from StudentID at the picked student's position
	 * and is used in the school list URL.
	 */
	String strYear="",strStudent="",strSchool="",strStudentID="";
	CheckBox cbPushMsg;
	boolean isFirstTime=true;
	ArrayList<SchoolListResponse> resp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);

		((Button)findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty stored user ID means no student has been saved yet, so leaving asks for
				// confirmation instead of simply closing.
				String strUserID=CommonFunctions.getPreference(Setting.this, "User ID", "");
				if(strUserID.equals("")){
					AlertDialog myQuittingDialogBox = new AlertDialog.Builder(Setting.this) 
					.setMessage("Do you want to quit?")
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle("Quit")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						//close the screen when the OK button is clicked
						public void onClick(DialogInterface arg0, int arg1) {
							Setting.this.finish();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {
						}
					})
					.show();
				}else{
					// On a first login the main screen is started and the flag is cleared, so
					// later exits only close this screen.
					if(CommonFunctions.getPreference(Setting.this, "First Time Login", true)){
						Intent intent=new Intent();
						intent.setClass(Setting.this, MainActivity.class);
						startActivity(intent);
						CommonFunctions.setPreference(Setting.this, "First Time Login", false);
					}
					Setting.this.finish();
				}
			}
		});
		((Button)findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
			// The logo acts as a second back button by firing the back button's click handler and
			// its exit rule.
			@Override
			public void onClick(View v) {
				((Button)findViewById(R.id.btnBack)).performClick();
			}
		});
		btnSave=(Button)findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//setPreferences
				if(res != null && res.size()>0){
				// Only a row whose academic year, full name and institute name all equal the
				// current picks is stored. If no row matches, nothing is written, no toast appears
				// and the screen stays open.
				for(int i=0;i<res.size();i++){
					String Year = res.get(i).getAcademicYear();
					Logger.debugE(Year+":"+strYear+"|"+res.get(i).getFullName()+":"+strStudent+"|"+res.get(i).getInstituteName()+":"+strSchool);
					if(res.get(i).getAcademicYear().equals(strYear) && res.get(i).getFullName().equals(strStudent) && res.get(i).getInstituteName().equals(strSchool)){
						CommonFunctions.setPreference(Setting.this, "Academic Year", res.get(i).getAcademicYear());
						CommonFunctions.setPreference(Setting.this, "Institute Name", res.get(i).getInstituteName());
						CommonFunctions.setPreference(Setting.this, "User ID", res.get(i).getUserID());
						CommonFunctions.setPreference(Setting.this, "Student Name", res.get(i).getFullName());
						// The push checkbox state is persisted only here, on save, together with
						// the chosen record.
						CommonFunctions.setPreference(Setting.this, "GCM Enabled", cbPushMsg.isChecked());
						// The remaining identifiers are read straight from the matched response
						// fields and kept under the same names for other screens to read.
						CommonFunctions.setPreference(Setting.this, "UserMasterID", res.get(i).UserMasterID);
						CommonFunctions.setPreference(Setting.this, "StudentUserMasterID", res.get(i).StudentUserMasterID);
						CommonFunctions.setPreference(Setting.this, "StudentUserTypeId", res.get(i).StudentUserTypeId);
						CommonFunctions.setPreference(Setting.this, "SchoolUserMasterID", res.get(i).SchoolUserMasterID);
						CommonFunctions.setPreference(Setting.this, "SchoolUserTypeId", res.get(i).SchoolUserTypeId);
						CommonFunctions.setPreference(Setting.this, "AcYearID", res.get(i).AcYearID);
						CommonFunctions.setPreference(Setting.this, "AdminAcYearID", res.get(i).AdminAcYearID);
						CommonFunctions.setPreference(Setting.this, "EntityCombMasterID", res.get(i).EntityCombMasterID);
						CommonFunctions.setPreference(Setting.this, "ParentEntityCombMasterID", res.get(i).ParentEntityCombMasterID);
						CommonFunctions.setPreference(Setting.this, "InstAcCombID", res.get(i).InstAcCombID);
						CommonFunctions.setPreference(Setting.this, "AdminAcCombID", res.get(i).AdminAcCombID);
						CommonFunctions.setPreference(Setting.this, "DivisionID", res.get(i).DivisionID);
						CommonFunctions.setPreference(Setting.this, "AcademicYearStartDate", res.get(i).AcademicYearStartDate);
						CommonFunctions.setPreference(Setting.this, "AcademicYearEndDate", res.get(i).AcademicYearEndDate);

						Toast.makeText(Setting.this, "Settings saved successfully", Toast.LENGTH_SHORT).show();
						// After a save the same first-login rule as the back button applies, so
						// the main screen opens only once.
						if(CommonFunctions.getPreference(Setting.this, "First Time Login", true)){
							Intent intent=new Intent();
							intent.setClass(Setting.this, MainActivity.class);
							startActivity(intent);
							CommonFunctions.setPreference(Setting.this, "First Time Login", false);
						}
						Setting.this.finish();
					}
				}
			}
		}});
		btnChangePWD=(Button)findViewById(R.id.btnChangePWD);
		btnChangePWD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Setting.this, ChangePWD.class);
				startActivity(intent);
			}
		});

		// The fetch runs off the UI thread. onPreExecute and onPostExecute run on the UI thread,
		// so the progress dialog is shown before the request and dismissed after the result is
		// handled.
		AsyncTask<Void, Void, String> StudentListProcessTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				createProgressBar("Collecting data...");
			}

			@Override
			protected String doInBackground(Void... arg0) {
				return getStudentList();
			}

			@Override
			protected void onPostExecute(String result) {
				// getStudentList returns either the literal "SUCCESS" or an error message, and any
				// other text is shown as-is in an alert.
				if(result.equals("SUCCESS")){
					// An empty but successful list shows "Data not available" and leaves the
					// spinners unfilled.
					if(res.size() > 0){
						fillDropDowns(res);
					}
					else{
						CommonFunctions.showAlert(Setting.this,"Alert", "Data not available", R.drawable.alert_dialog_icon,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});
					}
				}else{
					CommonFunctions.showAlert(Setting.this,"Alert", result, R.drawable.alert_dialog_icon,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
				}
				pd.dismiss();	
			}
		};
		// The three nulls fill the Void varargs, which doInBackground ignores.
		StudentListProcessTask.execute(null,null,null);

		cbPushMsg=(CheckBox)findViewById(R.id.cbPushMsg);
		// The checkbox defaults to checked when no preference exists. The change listener is
		// attached after setChecked, so restoring the stored value does not trigger it.
		cbPushMsg.setChecked(CommonFunctions.getPreference(this, "GCM Enabled", true));
		if(CommonFunctions.getPreference(this, "GCM Enabled", true)){
			Logger.debugE("True");
		}else{
			Logger.debugE("False");
		}
		cbPushMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking unregisters from GCM at once. Checking again does nothing here, and
				// the stored flag changes only when Save is pressed.
				if(!isChecked){
					GCMRegistrar.unregister(Setting.this);
				}
			}
		});

	}
	//BUILD PROGRESSBAR
	public void createProgressBar(String strMsg) {
		// Each call builds a new dialog and replaces the reference held in pd.
		pd = new ProgressDialog(Setting.this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();	
	}
	//GET STUDENT LIST
	private String getStudentList() {
		String sURL="",strUserToken="",strUserType="";
		String msg = "SUCCESS";
		strUserToken=CommonFunctions.getPreference(Setting.this, "User Token", "");
		strUserType=CommonFunctions.getPreference(Setting.this, "User Type", "");
		// The URL is serviceURL followed by "/Members/", the stored token, "/" and the stored user
		// type, so a token "abc" with type "P" gives serviceURL + "/Members/abc/P".
		sURL=ACloudConfig.serviceURL+"/Members/"+strUserToken+"/"+strUserType;       
		try {
			// Checking connectivity first avoids sending a request while offline. The exception
			// text then becomes the returned message through the outer catch.
			if (!CommonFunctions.isNetworkAvailable(Setting.this)) {
				throw new ErrorResponseException("Network connection not available.");
			}
			String strResultStream = CommonFunctions.postDataOnServer(sURL);
			StudentListRequestParser objJSONParser = new StudentListRequestParser();
			try {
				// CommonFunctions.errMessage is read as a shared error flag after
				// postDataOnServer. Any non-empty text is replaced by a generic server message and
				// parsing is skipped.
				if (!CommonFunctions.errMessage.equals(""))
					throw new ErrorResponseException("Server not responding. Please try again.");
				objJSONParser.parseJSON(strResultStream);
				res = new ArrayList<StudentListResponse>();
				res = objJSONParser.getStudentListResponseObject();
			} catch (ErrorResponseException e) {
				String returnMessage = e.toString();
				// An exception whose text is blank is reported as a missing network connection.
				if(returnMessage.trim().equals("")){
					returnMessage = "Network connection not available.";
				}
				msg = returnMessage; 
			} 
		} catch (ErrorResponseException e) {
			msg = e.toString();
		} catch (IOException e) {
			Logger.debugE("IOEXCEPTION : "+e.toString());
			msg = "Server not responding. Please try again.";
		}
		return msg;                       
	}//GET STUDENT LIST End    

	/**
	 * Builds the year spinner from res and chains into setStudent through its selection listener.
	 */
	public void fillDropDowns(ArrayList<StudentListResponse> res){
		spYears=(Spinner)findViewById(R.id.spYear);
		Yearlist=new ArrayList<String>();
		for(int j=0;j<res.size();j++){
			// Only rows whose IsSuccess text is "true", compared case-insensitively, contribute a
			// year to the list.
			if(res.get(j).getIsSuccess().toLowerCase().equals("true")){
				Yearlist.add(res.get(j).getAcademicYear().toString());
				// The year of the row whose user ID equals the stored one becomes the initial
				// strYear, so a saved choice is restored even before the user touches the spinner.
				if(CommonFunctions.getPreference(Setting.this, "User ID", "").equals(res.get(j).getUserID().toString()))
					strYear=res.get(j).getAcademicYear().toString();
			}
		}
		// Going through a HashSet drops duplicate years, so two students in the same year give one
		// entry. The resulting order is whatever the set yields, not the server's order.
		Yearlist= new ArrayList<String>(new HashSet<String>(Yearlist));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Setting.this,android.R.layout.simple_spinner_item, Yearlist);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spYears.setAdapter(dataAdapter);
		// Preselects the stored academic year. The listener then rebuilds the student spinner for
		// whichever year ends up selected.
		spYears.setSelection(dataAdapter.getPosition(CommonFunctions.getPreference(this, "Academic Year", "")));
		spYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				strYear=(String)arg0.getSelectedItem();
				setStudent(strYear);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}
	/**
	 * Rebuilds the student spinner with the names of the rows for the given year and chains into
	 * setSchool when a student is picked.
	 */
	private void setStudent(String academicYear) {
		spStudents=(Spinner)findViewById(R.id.spStudent);
		Studentlist=new ArrayList<String>();
		StudentID=new ArrayList<String>();
		for(int j=0;j<res.size();j++){
			// Year filtering means a student enrolled in several years appears under each of those
			// years separately.
			if(res.get(j).getAcademicYear().toString().equals(academicYear)){
				Studentlist.add(res.get(j).getFullName().toString());
				StudentID.add(res.get(j).getUserID().toString());
				// A row whose user ID equals the stored one restores strStudent, as the year loop
				// does for strYear.
				if(CommonFunctions.getPreference(Setting.this, "User ID", "").equals(res.get(j).getUserID().toString()))
					strStudent=res.get(j).getFullName().toString();
			}
		}
		Studentlist= new ArrayList<String>(new HashSet<String>(Studentlist));
		StudentID= new ArrayList<String>(new HashSet<String>(StudentID));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Setting.this,android.R.layout.simple_spinner_item, Studentlist);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spStudents.setAdapter(dataAdapter);
		// Preselects the stored student name, which feeds the listener and so the school spinner.
		spStudents.setSelection(dataAdapter.getPosition(CommonFunctions.getPreference(this, "Student Name", "")));
		spStudents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				strStudent=(String)arg0.getSelectedItem();
				// The student ID is taken from StudentID at the same position as the picked name.
				strStudentID=StudentID.get(arg2);
				Logger.debugE(strStudentID+"----");
				setSchool(strYear,strStudent);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Rebuilds the school spinner with the institutes of rows matching both the given year and
	 * full name.
	 */
	private void setSchool(String academicYear,String fullName) {
		spSchools=(Spinner)findViewById(R.id.spSchool);
		Schoollist=new ArrayList<String>();
		for(int j=0;j<res.size();j++){
			if(res.get(j).getAcademicYear().toString().equals(academicYear) && res.get(j).getFullName().toString().equals(fullName)){
				Schoollist.add(res.get(j).getInstituteName().toString());
				// The stored user ID again restores strSchool for a previously saved record.
				if(CommonFunctions.getPreference(Setting.this, "User ID", "").equals(res.get(j).getUserID().toString()))
					strSchool=res.get(j).getInstituteName().toString();
			}
		}
		// Duplicate institute names are removed through a HashSet, which also discards the
		// original order.
		Schoollist= new ArrayList<String>(new HashSet<String>(Schoollist));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Setting.this,android.R.layout.simple_spinner_item, Schoollist);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spSchools.setAdapter(dataAdapter);
		// Preselects the stored institute name. The listener below only updates strSchool, so this
		// spinner ends the chain.
		spSchools.setSelection(dataAdapter.getPosition(CommonFunctions.getPreference(this, "Institute Name", "")));
		spSchools.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				strSchool=(String)arg0.getSelectedItem();
				}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	//GET SCHOOL LIST
	private String getSchoolList() {
		// Mirrors getStudentList but targets the SchoolList endpoint, appends strStudentID to the
		// URL and stores the parsed rows in resp.
		String sURL="",strUserToken="",strUserType="";
		String msg = "SUCCESS";
		strUserToken=CommonFunctions.getPreference(Setting.this, "User Token", "");
		strUserType=CommonFunctions.getPreference(Setting.this, "User Type", "");
		// strStudentID must already be set by the student spinner's listener, otherwise an empty
		// segment ends the URL.
		sURL=ACloudConfig.serviceURL+"/SchoolList/"+strUserToken+"/"+strUserType+"/"+strStudentID;       
		try {
			if (!CommonFunctions.isNetworkAvailable(Setting.this)) {
				throw new ErrorResponseException("Network connection not available.");
			}
			String strResultStream = CommonFunctions.postDataOnServer(sURL);
			SchoolListRequestParser objJSONParser = new SchoolListRequestParser();
			try {
				if (!CommonFunctions.errMessage.equals(""))
					throw new ErrorResponseException("Server not responding. Please try again.");
				objJSONParser.parseJSON(strResultStream);
				resp = new ArrayList<SchoolListResponse>();
				resp = objJSONParser.getSchoolListResponseObject();
				Logger.debugE("Count : "+resp.size());
			} catch (ErrorResponseException e) {
				String returnMessage = e.toString();
				if(returnMessage.trim().equals("")){
					returnMessage = "Network connection not available.";
				}
				msg = returnMessage; 
			} 
		} catch (ErrorResponseException e) {
			msg = e.toString();
		} catch (IOException e) {
			Logger.debugE("IOEXCEPTION : "+e.toString());
			msg = "Server not responding. Please try again.";
		}
		return msg;                       
	}//GET SCHOOL LIST End
	/**
	 * Removes backslashes before parsing with the MM/dd/yyyy pattern, so an escaped "\/" separator
	 * becomes "/".
	 */
	public int getYear(String strDate) {
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		try {
			// An empty string skips parsing, and a parse failure is only printed, so in both cases
			// the calendar keeps the current time and the current year is returned.
			if(!strDate.equals(""))
				c.setTime(df.parse(strDate.replace("\\", "")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return c.get(Calendar.YEAR);
	}
	// Handles the back button.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key applies the same exit rule as the on-screen back button,
		// confirming only when no user ID has been saved yet.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String strUserID=CommonFunctions.getPreference(Setting.this, "User ID", "");
			if(strUserID.equals("")){
				AlertDialog myQuittingDialogBox =new AlertDialog.Builder(Setting.this) 
				//set message, title, and icon
				.setMessage("Do you want to quit?") 
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle("Quit")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {  	 
					//close the screen when the OK button is clicked
					public void onClick(DialogInterface arg0, int arg1) {
						Setting.this.finish();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				})
				.show();
			}else{
				if(CommonFunctions.getPreference(this, "First Time Login", true)){
					Intent intent=new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
					CommonFunctions.setPreference(this, "First Time Login", false);
				}
				this.finish();
			}
		}

		return false;
	}
}
