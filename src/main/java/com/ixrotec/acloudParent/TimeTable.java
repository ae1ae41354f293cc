/*
 * Fetches a weekly timetable from a web service and shows it as a grid of six days by six periods.
 * Each time the screen resumes, an AsyncTask shows a progress dialog and calls getTTData on a
 * worker thread. getTTData builds the request URL from stored preferences, stores the parsed rows
 * in the res field and returns either "SUCCESS" or a message. onPostExecute then runs on the UI
 * thread and either shows an alert or hands res to CreateTimeTable. CreateTimeTable writes
 * subject, teacher and time text into TextViews picked by day and period, using getTime to reduce
 * each date-time string to its time part.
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
import ixrotec.app.acloud.json.StudentTTRequestParser;
import ixrotec.app.acloud.objects.StudentTTResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity for the timetable screen. Data is loaded in onResume rather than onCreate, so the grid
 * is fetched again each time the screen comes back to the foreground, including after returning
 * from settings.
 */
public class TimeTable extends Activity {

	/**
	 * Starts null. getTTData assigns it on the worker thread, and onPostExecute reads it on the UI
	 * thread after that thread finishes. It is assigned only when parsing succeeds, so the
	 * "SUCCESS" branch is the only place that reads it.
	 */
	ArrayList<StudentTTResponse> res;
	/**
	 * Holds the single progress dialog of this screen. createProgressBar replaces it and
	 * onPostExecute dismisses it.
	 */
	ProgressDialog pd;
	Button btnSetting, btnBack;
	
	/**
	 * Wires the three header buttons. Both back and logo only finish the activity. Settings starts
	 * the Setting activity on top of this one, and onResume refetches the timetable when the user
	 * comes back.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; calling it
		// afterwards throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timetable);
		
		// findViewById can only find this button once setContentView has inflated the layout, so
		// these lookups must stay after it.
		btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		((Button)findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnSetting=(Button)findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses an explicit class target, so no intent filter is involved in resolving the
				// Setting screen.
				Intent mySettings=new Intent();
				mySettings.setClass(TimeTable.this, Setting.class);
				startActivity(mySettings);
			}
		});
	}
	
	/**
	 * Starts a new fetch on every resume. The dialog opens first, the network work runs off the UI
	 * thread, and then the result is applied back on the UI thread.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		//get time table from server
		
		 AsyncTask<Void, Void, String> TTProcessTask = new AsyncTask<Void, Void, String>()
         {
         	// Runs on the UI thread before doInBackground starts, so the dialog is visible for the
         	// whole request.
         	@Override
         	protected void onPreExecute() 
         	{
         		super.onPreExecute();
         		createProgressBar("Collecting data...");
         	}
   			@Override
   			protected String doInBackground(Void... params) 
   			{
   				// Runs on the worker thread. getTTData only reads preferences, performs network
   				// calls and sets res; it touches no views, which must not be changed from this
   				// thread.
   				return getTTData();
   			}

   			// Runs on the UI thread after doInBackground returns, so it is allowed to update the
   			// TextViews and show dialogs.
   			@Override
   			protected void onPostExecute(String result) 
   			{
   				// "SUCCESS" is an exact sentinel returned by getTTData. Any other string is an
   				// error text and is shown to the user unchanged as the alert message.
   				if (!result.equals("SUCCESS")) {

   					CommonFunctions.showAlert(TimeTable.this, "Alert", result,
   							R.drawable.alert_dialog_icon,
   							new DialogInterface.OnClickListener() {
   								// The listener is empty, so pressing the button only closes the
   								// alert and leaves the grid as it was.
   								public void onClick(DialogInterface arg0, int arg1) {
   								
   								}
   							});

   				} else {

   				 
   					// The grid is filled only when there is at least one row. The else branch
   					// says "No data found" instead.
   					if(res.size()>0)
   					{
   						// Passes the field, which getTTData has just replaced with the newest
   						// parsed list.
   						CreateTimeTable(res);
   					}
   					else
   					{
   						CommonFunctions.showAlert(TimeTable.this, "Alert", "No data found",	R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
   							
   							@Override
   							public void onClick(DialogInterface arg0, int arg1) {
   								
   							}
   						});
   					}

   				}

   				// Reached on every branch, so the progress dialog closes whether the fetch failed,
   				// returned no rows or filled the grid.
   				pd.dismiss();
   			}
         };

   		// The three nulls fill the Void varargs parameter. doInBackground ignores its params.
   		TTProcessTask.execute(null, null, null);
		
	}
	
	/**
	 * Called from onPreExecute on the UI thread. strMsg becomes the dialog text, for example
	 * "Collecting data...".
	 */
	public void createProgressBar(String strMsg) {

		// pd holds only the newest dialog, so an earlier one still showing is closed first.
		if (pd != null) pd.dismiss();
		pd = new ProgressDialog(this);
		// Hides the dialog's title bar; this is requested before show().
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();
	}
	
	/**
	 * Runs on the AsyncTask worker thread and returns "SUCCESS" or a message for the alert. On
	 * success it also sets the res field, which onPostExecute reads afterwards. An IOException is
	 * logged and returns the "Server not responding" message.
	 */
	private String getTTData()
	{
		String sURL;
		String msg;
		
		// Each value defaults to "" when the preference is missing. With all three missing, the
		// URL becomes serviceURL + "/TimeTable///". With token abc, type P and ID 42, it becomes
		// serviceURL + "/TimeTable/abc/P/42".
		String strUserToken = CommonFunctions.getPreference(this, "User Token", "");
		String strUserType = CommonFunctions.getPreference(this, "User Type", "");
		String strUserID = CommonFunctions.getPreference(this, "User ID", "");
		sURL = ACloudConfig.serviceURL + "/TimeTable/" + strUserToken+ "/" + strUserType+"/"+strUserID;
		try {

			// The network check comes before the request. When no network is available, the else
			// branch throws and the outer catch returns that message, so no request is attempted.
			if (CommonFunctions.isNetworkAvailable(this)) {
				// The response body is kept in str. Whether the call succeeded is judged
				// afterwards from CommonFunctions.errMessage, not from str.
				String str = CommonFunctions.postDataOnServer(sURL);
				StudentTTRequestParser jParser = new StudentTTRequestParser();

				try {
					// Any non-empty errMessage becomes "Server not responding. Please try again."
					// through the inner catch, and parsing is skipped.
					if (CommonFunctions.errMessage.equals("") == false) {
						throw new ErrorResponseException(
								"Server not responding. Please try again.");
					}
					jParser.parseJSON(str);
					res=new ArrayList<StudentTTResponse>();
					// res is replaced by the parser's list on each successful fetch, so
					// onPostExecute always works with the latest response.
					res=jParser.getStudentTTResponseObject();
					Logger.debugE("Count : "+res.size());
				} catch (ErrorResponseException e) {
					// The inner catch returns directly, so the outer handler and the "SUCCESS"
					// return are not reached for this failure.
					msg = e.toString();
					// ErrorResponseException's toString() is its message alone, so the fallback
					// covers an exception thrown with a blank message.
					if (msg.trim().equals(""))
						msg = "Network connection not available.";
					return msg;
				}

			} else {
				// Thrown inside the outer try, so the outer ErrorResponseException catch below
				// turns it into the returned message.
				throw new ErrorResponseException(
						"Network connection not available.");
			}

		} catch (ErrorResponseException e) {
			// Returns the exception text as the alert message. For the no-network case above, that
			// is "Network connection not available."
			msg = e.toString();
			return msg;
		} catch (IOException e) {
			// An IOException from the request or parsing steps is logged. The user sees a fixed
			// retry message instead of the exception text.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";

		}
		// Only reached after the error check and parseJSON have both completed, so res has been
		// set.
		return "SUCCESS";
		
	}
	
	/**
	 * Visits each row once. It lower-cases the day and matches it against "mon" through "sat",
	 * then parses the period number and switches on 1 to 6 to pick the cell. For example, a row
	 * with day "Wed" and period "3" fills tvW3SubName, tvW3TeacherName and tvW3Time. Rows with any
	 * other day, such as "sun", or with a period outside 1 to 6 are skipped. If two rows share a
	 * day and period, the later row overwrites the earlier one. Cells with no matching row keep
	 * whatever text they already had.
	 */
	public void CreateTimeTable(ArrayList<StudentTTResponse> res)
	{
		for(int i=0;i<res.size();i++)
		{
			// The six day checks are separate ifs, but a lower-cased day can equal only one of the
			// strings, so at most one block runs per row.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("mon"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					// Both name views are set selected because a TextView with marquee ellipsizing
					// only scrolls while it is selected. The time reads getTime(start) + " to " +
					// getTime(end). Start 9:05 and end 10:00 give " 9:05 to  10:00", because
					// getTime keeps a leading space.
					case 1:
						((TextView)findViewById(R.id.tvM1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						((TextView)findViewById(R.id.tvM2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvM3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvM4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvM5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvM6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvM6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvM6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvM6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
			
			// Rows whose day is "tue" in any letter case fill the tvTu cells. Period numbering and
			// the text written are the same as in the Monday block.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("tue"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					case 1:
						((TextView)findViewById(R.id.tvTu1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						((TextView)findViewById(R.id.tvTu2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvTu3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvTu4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvTu5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvTu6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTu6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTu6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTu6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
			
			// Rows whose day is "wed" fill the tvW cells, following the same pattern as the other
			// days.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("wed"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					case 1:
						((TextView)findViewById(R.id.tvW1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						((TextView)findViewById(R.id.tvW2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvW3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvW4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvW5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvW6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvW6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvW6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvW6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
			
			// Rows whose day is "thu" fill the tvTh cells.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("thu"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					case 1:
						((TextView)findViewById(R.id.tvTh1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						((TextView)findViewById(R.id.tvTh2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvTh3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvTh4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvTh5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvTh6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvTh6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvTh6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvTh6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
			
			// Rows whose day is "fri" fill the tvF cells.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("fri"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					case 1:
						((TextView)findViewById(R.id.tvF1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						// Only this one cell logs its teacher name before it is filled. The log
						// has no effect on what is displayed.
						Logger.debugE("Fri Period 2 : "+res.get(i).getFullName());
						
						((TextView)findViewById(R.id.tvF2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvF3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvF4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvF5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvF6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvF6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvF6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvF6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
			
			// Rows whose day is "sat" fill the tvS cells. This is the last day handled; no Sunday
			// cells are written.
			if(res.get(i).getTimeTableDay().toLowerCase().equals("sat"))
			{
				switch(Integer.parseInt(res.get(i).getPeriodNo()))
				{
					case 1:
						((TextView)findViewById(R.id.tvS1SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS1SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS1TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS1TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS1Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 2:
						((TextView)findViewById(R.id.tvS2SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS2SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS2TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS2TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS2Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 3:
						((TextView)findViewById(R.id.tvS3SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS3SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS3TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS3TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS3Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 4:
						((TextView)findViewById(R.id.tvS4SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS4SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS4TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS4TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS4Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 5:
						((TextView)findViewById(R.id.tvS5SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS5SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS5TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS5TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS5Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
					case 6:
						((TextView)findViewById(R.id.tvS6SubName)).setText(res.get(i).getSubjectName());
						((TextView)findViewById(R.id.tvS6SubName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS6TeacherName)).setText(res.get(i).getFullName());
						((TextView)findViewById(R.id.tvS6TeacherName)).setSelected(true);
						
						((TextView)findViewById(R.id.tvS6Time)).setText(getTime(res.get(i).getStartTime())+" to "+getTime(res.get(i).getEndTime()));
						break;
				}
			}
		}
	}
	
	// returns the time part (with leading space) of a date-time string, or "" if it has none
	public String getTime(String strDate)
	{
		// A space must appear after index 0 for the input to count as having a time part. A string
		// with no space, or one that starts with a space, returns "". When both ends return "",
		// the cell's time text reads " to ".
		if(strDate.indexOf(" ")>0)
		{
			// H is an unpadded 24-hour hour, so 9:05 formats as "9:05" and 14:30 as "14:30". The
			// date part is only there so the text can be cut at its first space.
			DateFormat df = new SimpleDateFormat("MM/dd/yyyy H:mm");
			// Formats the parsed date, then keeps everything from the first space onward,
			// including the space itself. A date followed by " 9:05" returns " 9:05". The input
			// must be in a form that java.util.Date's string constructor can parse; otherwise that
			// constructor throws IllegalArgumentException out of this method.
			return df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" "));
		}
		else
		{
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			return "";
		}
	}
}
