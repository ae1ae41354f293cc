/*
 * Fetches one student's statistics from the server and shows the counts for attendance, remarks,
 * tasks, homework, exams and achievements. onCreate wires the buttons, records the current user ID
 * and calls processData. processData runs an AsyncTask: it shows a progress dialog, calls
 * getStatisticsProcess off the UI thread, then either alerts or fills the eleven text views.
 * getStatisticsProcess stores the parsed list in the field res and returns either "SUCCESS" or a
 * message for the user. The field pd is created in createProgressBar and dismissed in
 * onPostExecute, so the two must run in that order.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.StudentStatsRequestParser;
import ixrotec.app.acloud.objects.StudentStatsResponse;

import java.io.IOException;
import java.util.ArrayList;

public class Statistics extends Activity{
	Button btnBack, btnSetting;
	TextView tvPresents,tvAbsence,tvPositive,tvNegative,tvDone,tvPending,tvDone2,tvNotdone,tvPassed,tvFailed,tvGot;
	ProgressDialog pd;
	/**
	 * strStudentId keeps the user ID read in onCreate; onResume compares it with the stored
	 * preference to notice a change of user.
	 */
	String strStudentId = "", strYear = "", strSchool = "";
	/****Variables for returing result from server*******/
	ArrayList<StudentStatsResponse> res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.statistics);

		btnBack = (Button)findViewById(R.id.btnBack);  
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {   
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
		btnSetting = (Button)findViewById(R.id.btnSetting);  
		btnSetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				// Setting is opened on top of this activity; returning from it goes through
				// onResume, which checks whether the user changed.
				intent.setClass(Statistics.this,Setting.class);
				startActivity(intent);
			}
		});
		tvPresents = (TextView)findViewById(R.id.tvPresent);
		tvAbsence = (TextView)findViewById(R.id.tvAbsence);
		tvPositive = (TextView)findViewById(R.id.tvPositive);
		tvNegative = (TextView)findViewById(R.id.tvNegative);
		tvDone = (TextView)findViewById(R.id.tvDone);
		tvPending = (TextView)findViewById(R.id.tvPending);
		tvDone2 = (TextView)findViewById(R.id.tvDone2);
		tvNotdone = (TextView)findViewById(R.id.tvNotdone);
		tvPassed = (TextView)findViewById(R.id.tvPassed);
		tvFailed = (TextView)findViewById(R.id.tvFailed);
		tvGot = (TextView)findViewById(R.id.tvGot);
		
		// This is read before processData so that later resumes have a value to compare with.
		strStudentId = CommonFunctions.getPreference(this, "User ID", "");
		
		processData();
	}
	public void onResume(){
		super.onResume();
		// If the stored "User ID" now differs from the one seen at creation, this screen closes
		// and starts a fresh copy of itself, which loads the new user's statistics.
		if (!this.strStudentId.equals(CommonFunctions.getPreference(this, "User ID", ""))){
			finish();
			Intent in = new Intent(this, Statistics.class);
			startActivity(in);
		}
	}

		private void processData(){
		AsyncTask <Void, Void, String> StatisticsProcessTask = new AsyncTask <Void, Void, String>(){
		
			@Override
			protected void onPreExecute(){
				super.onPreExecute();
				// The dialog is kept in pd so onPostExecute can dismiss it once the work is done.
				createProgressBar("Collecting data...");
			}
			
			@Override
			protected String doInBackground(Void... values) {
				return getStatisticsProcess();
			}

			@Override
			protected void onPostExecute(String result) 
			{
				// Any result other than exactly "SUCCESS" is an error message from
				// getStatisticsProcess, and it is shown as is.
				if (!result.equals("SUCCESS"))
				{
					CommonFunctions.showAlert(Statistics.this, "Alert", result, R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
				     
			        public void onClick(DialogInterface arg0, int arg1) {
			            
			           }
				      });
				}
				else
				{	
					  // Only the first parsed element is used. Its success flag is lowercased
					  // before comparing, so "True" and "TRUE" also pass; otherwise the server's
					  // own message is shown.
					  if(res.get(0).getIsSuccess().toLowerCase().equals("true"))
					  {
						  tvPresents.setText(res.get(0).getAttendence_Present().toString());
						  tvAbsence.setText(res.get(0).getAttendence_Anbsent().toString());
						  tvPositive.setText(res.get(0).getRemarks_Positive().toString());
						  tvNegative.setText(res.get(0).getRemarks_Negative().toString());
						  tvDone.setText(res.get(0).getTasks_Done().toString());
						  tvPending.setText(res.get(0).getTasks_Pending().toString());
						  tvDone2.setText(res.get(0).getHomework_Done().toString());
						  tvNotdone.setText(res.get(0).getHomework_Notdone().toString());
						  tvPassed.setText(res.get(0).getExam_Passed().toString());
						  tvFailed.setText(res.get(0).getExam_Failed().toString());
						  tvGot.setText(res.get(0).getAchievements().toString());
						  
					  }
					  else
					  {
						  CommonFunctions.showAlert(Statistics.this, "Alert", res.get(0).getMessage(), R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
						     
					        public void onClick(DialogInterface arg0, int arg1) {
					            
						           }
						      });
					  }
			 } 	
			  // The dialog is dismissed after every branch, whether an alert was shown or the text
			  // was filled.
			  pd.dismiss();
			}
		
		};
		
		// The three nulls fill the Void varargs; doInBackground ignores them.
		StatisticsProcessTask.execute(null, null, null);
	}
	
	public void createProgressBar(String strMsg)
	{
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    pd.setMessage(strMsg);
	    pd.show();
	}
	
	private String getStatisticsProcess()
	{
		String strUserToken = CommonFunctions.getPreference(Statistics.this, "User Token", "");
		String strUserType = CommonFunctions.getPreference(Statistics.this, "User Type", "");
		String strUserID = CommonFunctions.getPreference(Statistics.this, "User ID", "");
		String strMessage = "";String response="";
		// For example, token "abc", type "P" and ID "12" give serviceURL + "/StuOverSta/abc/P/12".
		// Missing preferences leave empty segments.
		String sURL = ACloudConfig.serviceURL +"/StuOverSta/"+ strUserToken +"/"+ strUserType +"/"+ strUserID;
		try{
			
			// Without a network, an ErrorResponseException goes to the outer catch, which returns
			// its text as the result.
			if (CommonFunctions.isNetworkAvailable(Statistics.this))
		    {
				response = CommonFunctions.postDataOnServer(sURL);
			}
			else
			{
				throw new ErrorResponseException("Network connection not available.");
			}
			
			StudentStatsRequestParser parser = new StudentStatsRequestParser();
					        
	    	try
	    	{
	    		// CommonFunctions.errMessage is read statically after the post. The response is
	    		// parsed only while it is empty.
	    		if (CommonFunctions.errMessage.equals(""))
		    	{
			    		parser.parseJSON(response);
					    res = new ArrayList<StudentStatsResponse>();
						// res is written here on the background thread and is read in
						// onPostExecute, which runs only after doInBackground returns.
						res = parser.getStudentStatsResponseObject();	
					   							    
		    	}
	    		else
	    		{
	    			throw new ErrorResponseException("Server not responding. Please try again.");
	    		}	    		
	    	}
	    	catch(ErrorResponseException e)
	    	{
	    		// Errors from the inner block fall back to the network message if their text is
	    		// blank.
	    		strMessage = e.toString();
	    		if(strMessage.trim().equals(""))
	    			strMessage = "Network connection not available.";	    		
	    		return strMessage;
	    	}	    	
 
		 }catch(ErrorResponseException e){
			 strMessage = e.toString();
			 return strMessage;
	     }
		 catch(IOException ee)
		 {
			// An IOException from posting or parsing is logged and replaced by a fixed message.
			Logger.debugE("IOEXCEPTION : " + ee.toString());     
			return "Server not responding. Please try again.";
		 }	    
	     // This is reached only when no exception was thrown, which lets onPostExecute use res.
	     return "SUCCESS";
	}
}
