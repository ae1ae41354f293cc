/*
 * Shows a weekly timetable grid for the signed-in user: six day columns, Monday to Saturday, by up
 * to fourteen periods, filled into fixed TextViews from rows fetched from the service. onCreate
 * wires the header buttons and a tap handler on every cell, reads the stored user ID, then calls
 * processData. Its background step, getTTData, builds the request URL from three stored
 * preferences, posts it and parses the reply into the shared res list. Back on the UI thread the
 * task either shows the returned message as an alert or passes res to CreateTimeTable, which
 * groups rows by period number and writes comma-joined subject and teacher names plus a
 * start-to-end time into each day's cells. The progress dialog in pd is created before the request
 * and dismissed after the result is handled, and onResume restarts the screen when the stored user
 * ID no longer matches the one it loaded.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.StudentTTColRequestParser;
import ixrotec.app.acloud.objects.StudentTTColResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity holding the grid's button handles and the state shared between its lifecycle callbacks,
 * the background load and the popup: the progress dialog, the loaded user ID, the current popup
 * and the parsed rows.
 */
public class TimeTableCol2 extends Activity {
    Button btnBack;
    /**
     * Assigned in onCreate; its click listener opens the Setting activity.
     */
    Button btnSetting;
    /**
     * Created by createProgressBar in the task's pre-execute step and dismissed at the end of
     * onPostExecute, so both steps must run on the same task for the dismiss to reach the dialog
     * that was shown.
     */
    ProgressDialog pd;
    /**
     * User ID read from preferences in onCreate; onResume compares it with the value stored now to
     * detect that a different user is signed in. It is the empty string until onCreate fills it.
     */
    String strStudentId = "";    
    
    /**
     * Most recent popup, kept as a field so the close button's listener, created after the popup,
     * can dismiss it. Every cell tap builds a new PopupWindow and overwrites this reference.
     */
    private PopupWindow pw;
    /**
     * Parsed timetable rows, assigned on the worker thread by getTTData and read on the UI thread
     * in onPostExecute. It stays null until a parse succeeds, and onPostExecute reads it only on
     * the branch where getTTData returned "SUCCESS".
     */
    ArrayList<StudentTTColResponse> res;
       
    /**
     * Builds the screen and starts the first load. The user ID is stored in strStudentId before
     * processData runs, so the onResume that follows onCreate sees matching values and does not
     * restart the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.timetablecol2);        
        
        // Back button closes this activity and returns to whatever started it; it is held in a
        // local variable, not in the field of the same name.
        Button btnBack=(Button)findViewById(R.id.btnBack);        
		btnBack.setOnClickListener(new OnClickListener() {
		@Override
        public void onClick(View v) {
				TimeTableCol2.this.finish();
			}
		});
      
        // The header logo button behaves exactly like the back button and finishes the activity.
        Button btnHeader=(Button)findViewById(R.id.btnLogo);		
		btnHeader.setOnClickListener(new OnClickListener() {
		@Override
        public void onClick(View v) {
				TimeTableCol2.this.finish();
			}
		});        
        
        // Opens the Setting activity on top of this one; when the user comes back, onResume checks
        // whether the stored user ID changed in the meantime.
        btnSetting=(Button)findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TimeTableCol2.this, Setting.class);
				startActivity(intent);
			}
		});        
        
        // A tap on a cell (a period of a day's column) opens the popup
        for (int day : new int[] { R.id.llMonday, R.id.llTuesday, R.id.llWednesday, R.id.llThursday, R.id.llFriday, R.id.llSaturday }) {
        	// Each day's container is looked up by ID and its children are treated as that day's
        	// period cells in order.
        	final ViewGroup cells = (ViewGroup) findViewById(day);
        	// Child i is reported as period i+1, so the number a tap passes on follows the order
        	// of children in the layout; for example the third child reports "3".
        	for (int i = 0; i < cells.getChildCount(); i++) {
        		// Computed once per cell and held in a final local, because the anonymous listener
        		// can only read final locals of the enclosing loop.
        		final String period = String.valueOf(i + 1);
        		cells.getChildAt(i).setOnClickListener(new OnClickListener() {
        			@Override
        			public void onClick(View v) {
        				// Each tap builds and shows a fresh popup through initiatePopupWindow.
        				initiatePopupWindow(period);
        			}
        		});
        	}
        }
        
        // Key "User ID" with an empty default; when no ID is stored, both this read and the one in
        // onResume give "", so no restart follows.
        strStudentId = CommonFunctions.getPreference(this, "User ID", "");
        // Started last, after all views and listeners exist, since the task's completion step
        // writes into the grid's views.
        processData();        
    }

    /**
     * Runs after onCreate and every time the activity returns to the foreground, for example back
     * from the Setting screen. If the stored user ID now differs from the one this instance
     * loaded, the activity closes itself and launches a fresh copy whose onCreate loads the
     * timetable for the new user; otherwise the grid keeps its data and nothing is reloaded.
     */
    @Override
    public void onResume() {
    	super.onResume(); 
    	// String comparison against the value stored now; strStudentId is never updated after
    	// onCreate, so the comparison is always against the ID this instance loaded.
    	if (!strStudentId.equals(CommonFunctions.getPreference(this, "User ID", ""))) {
    		// finish only marks this instance for removal, so the new instance started next
    		// replaces it on screen instead of stacking above a stale grid.
    		finish();
    		Intent i = new Intent(this, TimeTableCol2.class);
    		startActivity(i);	
    	}    	
    }
       
    /**
     * Runs the load as an AsyncTask: onPreExecute and onPostExecute on the UI thread,
     * doInBackground on a worker thread. getTTData returns either the literal "SUCCESS" or a
     * message meant for the user, and that string alone decides which branch onPostExecute takes.
     */
    private void processData()
	{
		// The three Void and String type arguments mean no input, no progress updates and a status
		// string as the result.
		AsyncTask<Void, Void, String> TTProcessTask = new AsyncTask<Void, Void, String>()
		{		
			@Override
            protected void onPreExecute() {
				super.onPreExecute();
				// The dialog is shown before the network call starts and must exist by the time
				// onPostExecute dismisses it.
				createProgressBar("Collecting data...");
			}
			
	        @Override
            protected String doInBackground(Void... params) {
	        	// Network access and parsing stay off the UI thread; only the status string comes
	        	// back as the result, while the rows travel through the res field.
	        	return getTTData();
	        }
	        
			@Override
            protected void onPostExecute(final String result) {
			    // Any string other than "SUCCESS" is shown verbatim as the alert text, for example
			    // "Network connection not available." when the device is offline. The listener
			    // passed to the alert does nothing, so after the alert the grid stays blank.
			    if (!result.equals("SUCCESS")) {
			    	CommonFunctions.showAlert(TimeTableCol2.this,"Alert",result,R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {                 
                        }
                    });	
			    } else {
			    	// A successful reply may still hold zero rows; that case gets its own "No data
			    	// found" alert rather than a silent empty grid.
			    	if (res.size() > 0){
			    		// Any exception while filling the grid, such as a non-numeric period
			    		// number failing Integer.parseInt or an unparseable time string, is only
			    		// printed; cells written before the failure keep their text and the dialog
			    		// is still dismissed below.
			    		try{
			    			CreateTimeTable(res);
			    		} catch(Exception ex) {
			    			ex.printStackTrace();
			    		}
			    		
			    	} else {
			    		// Same alert mechanism as the error branch, with a fixed message and a
			    		// listener that does nothing.
			    		CommonFunctions.showAlert(TimeTableCol2.this,"Alert","No data found",R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
			    			@Override
                            public void onClick(DialogInterface dialog, int which) {                 
			    		}
			    		});
			    	}
			    }
			    // Placed after every branch, so the dialog closes whether the load failed, found
			    // no rows or filled the grid.
			    pd.dismiss();
			}
		};
		// An AsyncTask instance can run only once; processData builds a new one each time it is
		// called.
		TTProcessTask.execute(null, null, null);	
	}    
    
    /**
     * Creates a new untitled ProgressDialog with the given message, shows it at once and stores it
     * in pd, where onPostExecute later finds it.
     */
    public void createProgressBar(String strMsg)
	{
		pd = new ProgressDialog(this);
		// The feature request has to precede show, which is why it comes before the message and
		// the show call.
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);		
		pd.show();
	}	
    
    /**
     * Runs on the worker thread. Builds the request URL, checks connectivity, posts, parses the
     * JSON reply into res and turns each failure into a message for the user. Returns "SUCCESS"
     * only when the post and the parse both finish without an ErrorResponseException or
     * IOException reaching these catches.
     */
    private String getTTData()
    {
    	// Token, user type and user ID are all read from preferences with empty defaults; none of
    	// them is checked before use.
    	String strUserToken = CommonFunctions.getPreference(this, "User Token", "");
    	String strUserType = CommonFunctions.getPreference(this, "User Type", "");
    	String strUserID = CommonFunctions.getPreference(this, "User ID", "");
    	// The three stored values become path segments after "/TimeTableCol/" in the order token,
    	// type, ID; for token T, type P and ID 7 the URL ends in /TimeTableCol/T/P/7. An unset
    	// preference leaves an empty segment, such as // in the middle.
    	String sURL = ACloudConfig.serviceURL + "/TimeTableCol/" + strUserToken + "/" + strUserType + "/" + strUserID;
    	    		    	
    	// msg holds the text returned from the inner catch; str holds the raw reply body.
    	String msg = "";
        String str = "";        
        try {
            // When no network is available the request is never sent; the else branch throws so
            // the outer catch returns the offline message.
            if (CommonFunctions.isNetworkAvailable(this)) {
            	// The reply body comes back as a string; whether the post succeeded is read
            	// afterwards from CommonFunctions.errMessage rather than from this return value.
            	str = CommonFunctions.postDataOnServer(sURL);
            	// A new parser per load, so no parsed state carries over between calls.
            	StudentTTColRequestParser parser = new StudentTTColRequestParser(); 
                try {                	
	            	// Parsing happens only while errMessage is empty; any other value is reported
	            	// with a fixed server message rather than with errMessage itself.
	            	if (CommonFunctions.errMessage.equals("")) {
	            		parser.parseJSON(str);
	            		res = new ArrayList<StudentTTColResponse>();
	            		// The list the parser built becomes res, which onPostExecute and
	            		// CreateTimeTable read after this method returns.
	            		res = parser.getStudentTTColResponseObject();
	            		// Debug log of the row count only; it does not affect the result.
	            		Logger.debugE("Count : " + res.size());
	            	} else {            		
	            		// Caught by the inner catch just below, which returns its text as the
	            		// status string.
	            		throw new ErrorResponseException("Server not responding. Please try again.");
            		}
	            } catch(ErrorResponseException ex) {
	            	// The message returned is the exception's toString(), which ErrorResponseException
	            	// makes the text alone, without the class name.
	            	msg = ex.toString();
	            	// A blank exception text falls back to the offline message, so the alert never
	            	// shows empty text.
	            	if(msg.trim().equals(""))
	            		msg = "Network connection not available.";	
	            	// Returning here skips the "SUCCESS" return at the end, so onPostExecute takes
	            	// the alert branch.
	            	return msg;
	            }
            } else {            	
            	// Thrown straight to the outer catch, which returns its text as the status string.
            	throw new ErrorResponseException("Network connection not available.");
            }
        } catch (ErrorResponseException ex) {
        	// Catches the offline exception above and any ErrorResponseException raised outside
        	// the inner try, returning the exception's text as the status.
        	return ex.toString();
        }
        catch (IOException ex) {
            // Input and output failures during the post or parse are logged and reported with the
            // same fixed text as a non-empty errMessage.
            Logger.debugE("IOEXCEPTION : " + ex.toString());            
            return "Server not responding. Please try again.";
        }
    	
    	// Sentinel compared with equals in onPostExecute; changing it here without changing that
    	// comparison would send every successful load to the alert branch.
    	return "SUCCESS";
    }       
    
    /**
     * Fills the grid from rows already loaded. Each row carries one period number and, for each of
     * six days, a teacher name, subject name, period type, start time and end time. Rows sharing a
     * period number are merged: non-blank names are joined with commas into local strings, one per
     * day and period, and the day's cells are rewritten after every row so they end with the full
     * list. Period numbers outside 1 to 14 match no case, so their rows are skipped.
     */
    public void CreateTimeTable(ArrayList<StudentTTColResponse> res){
    	// teacher names per day and period
    	String m1fullname = "";
    	String tu1fullname = "";
    	String w1fullname = "";
    	String th1fullname = "";
    	String f1fullname = "";
    	String s1fullname = "";

    	String m2fullname = "";
    	String tu2fullname = "";
    	String w2fullname = "";
    	String th2fullname = "";
    	String f2fullname = "";
    	String s2fullname = "";

    	String m3fullname = "";
    	String tu3fullname = "";
    	String w3fullname = "";
    	String th3fullname = "";
    	String f3fullname = "";
    	String s3fullname = "";

    	String m4fullname = "";
    	String tu4fullname = "";
    	String w4fullname = "";
    	String th4fullname = "";
    	String f4fullname = "";
    	String s4fullname = "";

    	String m5fullname = "";
    	String tu5fullname = "";
    	String w5fullname = "";
    	String th5fullname = "";
    	String f5fullname = "";
    	String s5fullname = "";

    	String m6fullname = "";
    	String tu6fullname = "";
    	String w6fullname = "";
    	String th6fullname = "";
    	String f6fullname = "";
    	String s6fullname = "";

    	String m7fullname = "";
    	String tu7fullname = "";
    	String w7fullname = "";
    	String th7fullname = "";
    	String f7fullname = "";
    	String s7fullname = "";

    	String m8fullname = "";
    	String tu8fullname = "";
    	String w8fullname = "";
    	String th8fullname = "";
    	String f8fullname = "";
    	String s8fullname = "";

    	String m9fullname = "";
    	String tu9fullname = "";
    	String w9fullname = "";
    	String th9fullname = "";
    	String f9fullname = "";
    	String s9fullname = "";

    	String m10fullname = "";
    	String tu10fullname = "";
    	String w10fullname = "";
    	String th10fullname = "";
    	String f10fullname = "";
    	String s10fullname = "";

    	String m11fullname = "";
    	String tu11fullname = "";
    	String w11fullname = "";
    	String th11fullname = "";
    	String f11fullname = "";
    	String s11fullname = "";

    	String m12fullname = "";
    	String tu12fullname = "";
    	String w12fullname = "";
    	String th12fullname = "";
    	String f12fullname = "";
    	String s12fullname = "";

    	String m13fullname = "";
    	String tu13fullname = "";
    	String w13fullname = "";
    	String th13fullname = "";
    	String f13fullname = "";
    	String s13fullname = "";

    	String m14fullname = "";
    	String tu14fullname = "";
    	String w14fullname = "";
    	String th14fullname = "";
    	String f14fullname = "";
    	String s14fullname = "";
    	//SUBJECT NAME
    	String m1subname = "";
    	// Subject accumulators follow the same pairing as the teacher names; one that is still
    	// empty when its cell is written makes the cell show the row's period type instead.
    	String tu1subname = "";
    	String w1subname = "";
    	String th1subname = "";
    	String f1subname = "";
    	String s1subname = "";

    	String m2subname = "";
    	String tu2subname = "";
    	String w2subname = "";
    	String th2subname = "";
    	String f2subname = "";
    	String s2subname = "";

    	String m3subname = "";
    	String tu3subname = "";
    	String w3subname = "";
    	String th3subname = "";
    	String f3subname = "";
    	String s3subname = "";

    	String m4subname = "";
    	String tu4subname = "";
    	String w4subname = "";
    	String th4subname = "";
    	String f4subname = "";
    	String s4subname = "";

    	String m5subname = "";
    	String tu5subname = "";
    	String w5subname = "";
    	String th5subname = "";
    	String f5subname = "";
    	String s5subname = "";

    	String m6subname = "";
    	String tu6subname = "";
    	String w6subname = "";
    	String th6subname = "";
    	String f6subname = "";
    	String s6subname = "";

    	String m7subname = "";
    	String tu7subname = "";
    	String w7subname = "";
    	String th7subname = "";
    	String f7subname = "";
    	String s7subname = "";

    	String m8subname = "";
    	String tu8subname = "";
    	String w8subname = "";
    	String th8subname = "";
    	String f8subname = "";
    	String s8subname = "";

    	String m9subname = "";
    	String tu9subname = "";
    	String w9subname = "";
    	String th9subname = "";
    	String f9subname = "";
    	String s9subname = "";

    	String m10subname = "";
    	String tu10subname = "";
    	String w10subname = "";
    	String th10subname = "";
    	String f10subname = "";
    	String s10subname = "";

    	String m11subname = "";
    	String tu11subname = "";
    	String w11subname = "";
    	String th11subname = "";
    	String f11subname = "";
    	String s11subname = "";

    	String m12subname = "";
    	String tu12subname = "";
    	String w12subname = "";
    	String th12subname = "";
    	String f12subname = "";
    	String s12subname = "";

    	String m13subname = "";
    	String tu13subname = "";
    	String w13subname = "";
    	String th13subname = "";
    	String f13subname = "";
    	String s13subname = "";

    	String m14subname = "";
    	String tu14subname = "";
    	String w14subname = "";
    	String th14subname = "";
    	String f14subname = "";
    	String s14subname = "";

    	
    	// Rows are handled in list order; that order decides the order of names inside a cell,
    	// which row's period type shows while no subject has arrived, and which row supplies the
    	// time.
    	for(int j = 0; j < res.size(); j++){
    		// getPeriodNo returns a string; a value that is not a decimal integer throws
    		// NumberFormatException, which leaves the loop at that row and is printed by
    		// onPostExecute.
    		switch(Integer.parseInt(res.get(j).getPeriodNo())) {
    		// Period 1. Worked example: two period-1 rows with Monday teachers A and then B give
    		// m1fullname "A" after the first row and "A,B" after the second, and tvM1TeacherName
    		// shows each value in turn.
    		case 1:    			
    			
    			// Blank or whitespace-only names are skipped, so they add no empty entries between
    			// commas; the untrimmed name is what gets appended, so surrounding spaces reach
    			// the cell.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				// The append always adds a comma first; on an empty accumulator that gives
    				// ",A".
    				m1fullname = m1fullname + "," + res.get(j).getMonFullName();    				
    				// Removing a comma at index 0 turns ",A" into "A"; after later appends the
    				// first comma sits further right, as in "A,B" where it is at index 1, and
    				// stays.
    				if (m1fullname.indexOf(",") == 0) m1fullname = m1fullname.substring(1);
    			}
    			// Subjects use the same join rule as teacher names but are kept separately, so two
    			// rows with subjects S and U and only one teacher T give "S,U" and "T".
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m1subname = m1subname + "," + res.get(j).getMonSubjectName();    				
    				if (m1subname.indexOf(",") == 0) m1subname = m1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM1SubName)).setText(m1subname.equals("") ? res.get(j).getMonPeriodType() : m1subname);
    			((TextView)findViewById(R.id.tvM1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM1TeacherName)).setText(m1fullname);
    			((TextView)findViewById(R.id.tvM1TeacherName)).setSelected(true);
    			// The subject and teacher cells are rewritten on every period-1 row, and
    			// setSelected(true) puts them in the selected state that TextView marquee
    			// scrolling needs. The time cell is different: it is written only while its text
    			// is empty, so the first row with a usable start time sets it and later rows never
    			// overwrite it.
    			if (((TextView)findViewById(R.id.tvM1Time)).getText().toString().equals("")){
    				// getTime returns "" for a value with no space after its first character, so
    				// such a row leaves the time empty for a later row to fill. Only the start
    				// value is checked here; the end value is formatted whatever it holds.
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM1Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 1 repeats the Monday steps with the Tue getters and the tvTu1
    			// views; each day keeps its own accumulators, so a Monday name never appears in a
    			// Tuesday cell.
    			if (!res.get(j).getTueFullName().trim().equals("")){    				
    				tu1fullname = tu1fullname + "," + res.get(j).getTueFullName(); 
    				if (tu1fullname.indexOf(",") == 0) tu1fullname = tu1fullname.substring(1);
    			}
    			// A row whose Tuesday subject is blank still rewrites tvTu1SubName: with nothing
    			// accumulated yet it shows that row's Tuesday period type, so a later row's type
    			// replaces an earlier one until a subject arrives.
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu1subname = tu1subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu1subname.indexOf(",") == 0) tu1subname = tu1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu1SubName)).setText(tu1subname.equals("") ? res.get(j).getTuePeriodType() : tu1subname);
    			((TextView)findViewById(R.id.tvTu1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu1TeacherName)).setText(tu1fullname);
    			((TextView)findViewById(R.id.tvTu1TeacherName)).setSelected(true);
    			// Each day's time cell is tested on its own, so period 1 may show a time on Monday
    			// and none on Tuesday if every Tuesday start value lacks a usable space.
    			if (((TextView)findViewById(R.id.tvTu1Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu1Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}
    			// Wednesday of period 1; rows that only carry data for other days still pass
    			// through here and change nothing in the Wednesday teacher cell.
    			if (!res.get(j).getWedFullName().trim().equals("")){    				
    				w1fullname = w1fullname + "," + res.get(j).getWedFullName();
    				if (w1fullname.indexOf(",") == 0) w1fullname = w1fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w1subname = w1subname + "," + res.get(j).getWedSubjectName();    				
    				if (w1subname.indexOf(",") == 0) w1subname = w1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW1SubName)).setText(w1subname.equals("") ? res.get(j).getWedPeriodType() : w1subname);
    			((TextView)findViewById(R.id.tvW1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW1TeacherName)).setText(w1fullname);
    			((TextView)findViewById(R.id.tvW1TeacherName)).setSelected(true);
    			// For a start value whose time is 8:30 and an end value at 9:15, the cell text
    			// becomes " 8:30 to  9:15", because getTime keeps the space that precedes each
    			// time.
    			if (((TextView)findViewById(R.id.tvW1Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW1Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}
    			// Thursday of period 1, with its own th1 accumulators and tvTh1 views.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th1fullname = th1fullname + "," + res.get(j).getThuFullName();
    				if (th1fullname.indexOf(",") == 0) th1fullname = th1fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th1subname = th1subname + "," + res.get(j).getThuSubjectName();    				
    				if (th1subname.indexOf(",") == 0) th1subname = th1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh1SubName)).setText(th1subname.equals("") ? res.get(j).getThuPeriodType() : th1subname);
    			((TextView)findViewById(R.id.tvTh1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh1TeacherName)).setText(th1fullname);
    			((TextView)findViewById(R.id.tvTh1TeacherName)).setSelected(true);
    			// The Thursday time test reads the cell's current text, so a value already placed
    			// there by the layout would also stop this code from setting it.
    			if (((TextView)findViewById(R.id.tvTh1Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh1Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 1, following the same order: teacher names, subject names, then
    			// the time.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f1fullname = f1fullname + "," + res.get(j).getFriFullName();
    				// Debug log of where the first comma sits: 0 right after the first append and
    				// larger afterwards; for "A,B" it logs 1.
    				Logger.debugE(f1fullname.indexOf(",") + " *******");
    				if (f1fullname.indexOf(",") == 0) f1fullname = f1fullname.substring(1);
    			}
    			// The Friday subject list is built independently of the teacher list, so the two
    			// cells may list different numbers of entries.
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f1subname = f1subname + "," + res.get(j).getFriSubjectName();    				
    				if (f1subname.indexOf(",") == 0) f1subname = f1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF1SubName)).setText(f1subname.equals("") ? res.get(j).getFriPeriodType() : f1subname);
    			((TextView)findViewById(R.id.tvF1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF1TeacherName)).setText(f1fullname);
    			((TextView)findViewById(R.id.tvF1TeacherName)).setSelected(true);
    			// getTime is called twice on the start value, once for the test and once for the
    			// text; both calls parse the same string and give the same result.
    			if (((TextView)findViewById(R.id.tvF1Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF1Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 1, the last of the six day blocks in every case.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s1fullname = s1fullname + "," + res.get(j).getSatFullName();
    				if (s1fullname.indexOf(",") == 0) s1fullname = s1fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s1subname = s1subname + "," + res.get(j).getSatSubjectName();    				
    				if (s1subname.indexOf(",") == 0) s1subname = s1subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS1SubName)).setText(s1subname.equals("") ? res.get(j).getSatPeriodType() : s1subname);
    			((TextView)findViewById(R.id.tvS1SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS1TeacherName)).setText(s1fullname);
    			((TextView)findViewById(R.id.tvS1TeacherName)).setSelected(true);
    			// If the Saturday end value lacks a usable space, getTime returns "" for it and
    			// the cell reads like " 8:30 to " with nothing after the word.
    			if (((TextView)findViewById(R.id.tvS1Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS1Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}
    			// Without this break, execution would fall into case 2 and write period 1's row
    			// into the period 2 cells as well.
    			break;
    		// Period 2 uses the m2 to s2 accumulators and the views whose IDs carry 2; the steps
    		// match period 1 line for line.
    		case 2:
    			// Duplicates are not removed: two period-2 rows naming the same Monday teacher A
    			// give "A,A".
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m2fullname = m2fullname + "," + res.get(j).getMonFullName();
    				if (m2fullname.indexOf(",") == 0) m2fullname = m2fullname.substring(1);
    			}
    			// A Monday subject like " Art" is not blank after trimming, so it is appended with
    			// its leading space and the cell shows " Art".
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m2subname = m2subname + "," + res.get(j).getMonSubjectName();    				
    				if (m2subname.indexOf(",") == 0) m2subname = m2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM2SubName)).setText(m2subname.equals("") ? res.get(j).getMonPeriodType() : m2subname);
    			((TextView)findViewById(R.id.tvM2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM2TeacherName)).setText(m2fullname);
    			((TextView)findViewById(R.id.tvM2TeacherName)).setSelected(true);
    			// The Monday period 2 time comes from the first period-2 row whose start value
    			// passes getTime; rows for other periods never touch this cell.
    			if (((TextView)findViewById(R.id.tvM2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM2Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 2; its accumulators start empty for this call regardless of
    			// what earlier calls showed, but the views keep their earlier text until
    			// rewritten.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu2fullname = tu2fullname + "," + res.get(j).getTueFullName();
    				if (tu2fullname.indexOf(",") == 0) tu2fullname = tu2fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu2subname = tu2subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu2subname.indexOf(",") == 0) tu2subname = tu2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu2SubName)).setText(tu2subname.equals("") ? res.get(j).getTuePeriodType() : tu2subname);
    			((TextView)findViewById(R.id.tvTu2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu2TeacherName)).setText(tu2fullname);
    			((TextView)findViewById(R.id.tvTu2TeacherName)).setSelected(true);
    			// A time cell of period 2 that was set by an earlier call keeps that time, because
    			// only empty cells are written.
    			if (((TextView)findViewById(R.id.tvTu2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu2Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}
    			// Wednesday of period 2, same join and fallback rules.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w2fullname = w2fullname + "," + res.get(j).getWedFullName();
    				if (w2fullname.indexOf(",") == 0) w2fullname = w2fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w2subname = w2subname + "," + res.get(j).getWedSubjectName();    				
    				if (w2subname.indexOf(",") == 0) w2subname = w2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW2SubName)).setText(w2subname.equals("") ? res.get(j).getWedPeriodType() : w2subname);
    			((TextView)findViewById(R.id.tvW2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW2TeacherName)).setText(w2fullname);
    			((TextView)findViewById(R.id.tvW2TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW2Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}
    			// Thursday of period 2; with three rows naming X, blank and Y the accumulator goes
    			// "X", "X" then "X,Y", the blank row adding nothing.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th2fullname = th2fullname + "," + res.get(j).getThuFullName();
    				if (th2fullname.indexOf(",") == 0) th2fullname = th2fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th2subname = th2subname + "," + res.get(j).getThuSubjectName();    				
    				if (th2subname.indexOf(",") == 0) th2subname = th2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh2SubName)).setText(th2subname.equals("") ? res.get(j).getThuPeriodType() : th2subname);
    			((TextView)findViewById(R.id.tvTh2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh2TeacherName)).setText(th2fullname);
    			((TextView)findViewById(R.id.tvTh2TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh2Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 2, built from the Fri getters only.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f2fullname = f2fullname + "," + res.get(j).getFriFullName();
    				if (f2fullname.indexOf(",") == 0) f2fullname = f2fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f2subname = f2subname + "," + res.get(j).getFriSubjectName();    				
    				if (f2subname.indexOf(",") == 0) f2subname = f2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF2SubName)).setText(f2subname.equals("") ? res.get(j).getFriPeriodType() : f2subname);
    			((TextView)findViewById(R.id.tvF2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF2TeacherName)).setText(f2fullname);
    			((TextView)findViewById(R.id.tvF2TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF2Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 2, written to the tvS2 views.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s2fullname = s2fullname + "," + res.get(j).getSatFullName();
    				if (s2fullname.indexOf(",") == 0) s2fullname = s2fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s2subname = s2subname + "," + res.get(j).getSatSubjectName();    				
    				if (s2subname.indexOf(",") == 0) s2subname = s2subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS2SubName)).setText(s2subname.equals("") ? res.get(j).getSatPeriodType() : s2subname);
    			((TextView)findViewById(R.id.tvS2SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS2TeacherName)).setText(s2fullname);
    			((TextView)findViewById(R.id.tvS2TeacherName)).setSelected(true);
    			// If getTime meets text that Date cannot parse, it throws, stopping the whole grid
    			// fill at this row; cells written earlier in the loop keep their values.
    			if (((TextView)findViewById(R.id.tvS2Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS2Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}
    			// Ends period 2 so its row does not fall through into period 3.
    			break;
    		// Period 3: the same six day blocks, feeding the m3 to s3 accumulators and the views
    		// whose IDs carry 3.
    		case 3:
    			// Teacher names for Monday of period 3 grow by one entry for each period-3 row
    			// with a non-blank Monday name.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m3fullname = m3fullname + "," + res.get(j).getMonFullName();
    				if (m3fullname.indexOf(",") == 0) m3fullname = m3fullname.substring(1);
    			}
    			// When no period-3 row has a Monday subject, tvM3SubName ends showing the Monday
    			// period type of the last period-3 row processed.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m3subname = m3subname + "," + res.get(j).getMonSubjectName();    				
    				if (m3subname.indexOf(",") == 0) m3subname = m3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM3SubName)).setText(m3subname.equals("") ? res.get(j).getMonPeriodType() : m3subname);
    			((TextView)findViewById(R.id.tvM3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM3TeacherName)).setText(m3fullname);
    			((TextView)findViewById(R.id.tvM3TeacherName)).setSelected(true);
    			// The time check for Monday of period 3 repeats for every period-3 row, but
    			// succeeds at most once because the cell is no longer empty afterwards.
    			if (((TextView)findViewById(R.id.tvM3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM3Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}    			
    			// Tuesday of period 3, paired with the tvTu3 views.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu3fullname = tu3fullname + "," + res.get(j).getTueFullName();
    				if (tu3fullname.indexOf(",") == 0) tu3fullname = tu3fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu3subname = tu3subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu3subname.indexOf(",") == 0) tu3subname = tu3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu3SubName)).setText(tu3subname.equals("") ? res.get(j).getTuePeriodType() : tu3subname);
    			((TextView)findViewById(R.id.tvTu3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu3TeacherName)).setText(tu3fullname);
    			((TextView)findViewById(R.id.tvTu3TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu3Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}
    			// Wednesday of period 3; rows are matched to the period only by their number, so
    			// their position in the list does not matter.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w3fullname = w3fullname + "," + res.get(j).getWedFullName();
    				if (w3fullname.indexOf(",") == 0) w3fullname = w3fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w3subname = w3subname + "," + res.get(j).getWedSubjectName();    				
    				if (w3subname.indexOf(",") == 0) w3subname = w3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW3SubName)).setText(w3subname.equals("") ? res.get(j).getWedPeriodType() : w3subname);
    			((TextView)findViewById(R.id.tvW3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW3TeacherName)).setText(w3fullname);
    			((TextView)findViewById(R.id.tvW3TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW3Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 3, same rules as the other days.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th3fullname = th3fullname + "," + res.get(j).getThuFullName();
    				if (th3fullname.indexOf(",") == 0) th3fullname = th3fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th3subname = th3subname + "," + res.get(j).getThuSubjectName();    				
    				if (th3subname.indexOf(",") == 0) th3subname = th3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh3SubName)).setText(th3subname.equals("") ? res.get(j).getThuPeriodType() : th3subname);
    			((TextView)findViewById(R.id.tvTh3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh3TeacherName)).setText(th3fullname);
    			((TextView)findViewById(R.id.tvTh3TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh3Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}    			
    			// Friday of period 3; a name that is blank on this day but filled on others adds
    			// nothing here.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f3fullname = f3fullname + "," + res.get(j).getFriFullName();
    				if (f3fullname.indexOf(",") == 0) f3fullname = f3fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f3subname = f3subname + "," + res.get(j).getFriSubjectName();    				
    				if (f3subname.indexOf(",") == 0) f3subname = f3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF3SubName)).setText(f3subname.equals("") ? res.get(j).getFriPeriodType() : f3subname);
    			((TextView)findViewById(R.id.tvF3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF3TeacherName)).setText(f3fullname);
    			((TextView)findViewById(R.id.tvF3TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF3Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}    			
    			// Saturday of period 3, the last block before the break.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s3fullname = s3fullname + "," + res.get(j).getSatFullName();
    				if (s3fullname.indexOf(",") == 0) s3fullname = s3fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s3subname = s3subname + "," + res.get(j).getSatSubjectName();    				
    				if (s3subname.indexOf(",") == 0) s3subname = s3subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS3SubName)).setText(s3subname.equals("") ? res.get(j).getSatPeriodType() : s3subname);
    			((TextView)findViewById(R.id.tvS3SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS3TeacherName)).setText(s3fullname);
    			((TextView)findViewById(R.id.tvS3TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS3Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS3Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}	
    			// Ends period 3.
    			break;
    		// Period 4, written to the m4 to s4 accumulators and the views whose IDs carry 4.
    		case 4:
    			// Monday teachers of period 4; three rows naming A, B and C end as "A,B,C", the
    			// leading comma removed only after the first append.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m4fullname = m4fullname + "," + res.get(j).getMonFullName();
    				if (m4fullname.indexOf(",") == 0) m4fullname = m4fullname.substring(1);
    			}
    			// Monday subjects of period 4, with the period-type fallback applied each time the
    			// cell is written.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m4subname = m4subname + "," + res.get(j).getMonSubjectName();    				
    				if (m4subname.indexOf(",") == 0) m4subname = m4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM4SubName)).setText(m4subname.equals("") ? res.get(j).getMonPeriodType() : m4subname);
    			((TextView)findViewById(R.id.tvM4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM4TeacherName)).setText(m4fullname);
    			((TextView)findViewById(R.id.tvM4TeacherName)).setSelected(true);
    			// Time for Monday of period 4, taken from the first usable start value and its
    			// paired end value from the same row.
    			if (((TextView)findViewById(R.id.tvM4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM4Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}   			
    			// Tuesday of period 4.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu4fullname = tu4fullname + "," + res.get(j).getTueFullName();
    				if (tu4fullname.indexOf(",") == 0) tu4fullname = tu4fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu4subname = tu4subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu4subname.indexOf(",") == 0) tu4subname = tu4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu4SubName)).setText(tu4subname.equals("") ? res.get(j).getTuePeriodType() : tu4subname);
    			((TextView)findViewById(R.id.tvTu4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu4TeacherName)).setText(tu4fullname);
    			((TextView)findViewById(R.id.tvTu4TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu4Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 4; each day's teacher, subject and time cells are
    			// independent of the other days' cells.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w4fullname = w4fullname + "," + res.get(j).getWedFullName();
    				if (w4fullname.indexOf(",") == 0) w4fullname = w4fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w4subname = w4subname + "," + res.get(j).getWedSubjectName();    				
    				if (w4subname.indexOf(",") == 0) w4subname = w4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW4SubName)).setText(w4subname.equals("") ? res.get(j).getWedPeriodType() : w4subname);
    			((TextView)findViewById(R.id.tvW4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW4TeacherName)).setText(w4fullname);
    			((TextView)findViewById(R.id.tvW4TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW4Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 4.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th4fullname = th4fullname + "," + res.get(j).getThuFullName();
    				if (th4fullname.indexOf(",") == 0) th4fullname = th4fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th4subname = th4subname + "," + res.get(j).getThuSubjectName();    				
    				if (th4subname.indexOf(",") == 0) th4subname = th4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh4SubName)).setText(th4subname.equals("") ? res.get(j).getThuPeriodType() : th4subname);
    			((TextView)findViewById(R.id.tvTh4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh4TeacherName)).setText(th4fullname);
    			((TextView)findViewById(R.id.tvTh4TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh4Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 4.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f4fullname = f4fullname + "," + res.get(j).getFriFullName();
    				if (f4fullname.indexOf(",") == 0) f4fullname = f4fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f4subname = f4subname + "," + res.get(j).getFriSubjectName();    				
    				if (f4subname.indexOf(",") == 0) f4subname = f4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF4SubName)).setText(f4subname.equals("") ? res.get(j).getFriPeriodType() : f4subname);
    			((TextView)findViewById(R.id.tvF4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF4TeacherName)).setText(f4fullname);
    			((TextView)findViewById(R.id.tvF4TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF4Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}    			
    			// Saturday of period 4.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s4fullname = s4fullname + "," + res.get(j).getSatFullName();
    				if (s4fullname.indexOf(",") == 0) s4fullname = s4fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s4subname = s4subname + "," + res.get(j).getSatSubjectName();    				
    				if (s4subname.indexOf(",") == 0) s4subname = s4subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS4SubName)).setText(s4subname.equals("") ? res.get(j).getSatPeriodType() : s4subname);
    			((TextView)findViewById(R.id.tvS4SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS4TeacherName)).setText(s4fullname);
    			((TextView)findViewById(R.id.tvS4TeacherName)).setSelected(true);
    			// Times come out in 24-hour H:mm form, so a start value at 2:05 in the afternoon
    			// shows as " 14:05".
    			if (((TextView)findViewById(R.id.tvS4Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS4Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}   			
    			// Ends period 4.
    			break;
    		// Period 5, using the m5 to s5 accumulators and the views whose IDs carry 5.
    		case 5:
    			// Monday teachers of period 5, joined with commas in row order.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m5fullname = m5fullname + "," + res.get(j).getMonFullName();
    				if (m5fullname.indexOf(",") == 0) m5fullname = m5fullname.substring(1);
    			}
    			// Monday subjects of period 5.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m5subname = m5subname + "," + res.get(j).getMonSubjectName();    				
    				if (m5subname.indexOf(",") == 0) m5subname = m5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM5SubName)).setText(m5subname.equals("") ? res.get(j).getMonPeriodType() : m5subname);
    			((TextView)findViewById(R.id.tvM5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM5TeacherName)).setText(m5fullname);
    			((TextView)findViewById(R.id.tvM5TeacherName)).setSelected(true);
    			// Monday time of period 5; a start value whose only space is at index 0 counts as
    			// unusable, since getTime requires the space after the first character.
    			if (((TextView)findViewById(R.id.tvM5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM5Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 5.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu5fullname = tu5fullname + "," + res.get(j).getTueFullName();
    				if (tu5fullname.indexOf(",") == 0) tu5fullname = tu5fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu5subname = tu5subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu5subname.indexOf(",") == 0) tu5subname = tu5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu5SubName)).setText(tu5subname.equals("") ? res.get(j).getTuePeriodType() : tu5subname);
    			((TextView)findViewById(R.id.tvTu5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu5TeacherName)).setText(tu5fullname);
    			((TextView)findViewById(R.id.tvTu5TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu5Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 5.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w5fullname = w5fullname + "," + res.get(j).getWedFullName();
    				if (w5fullname.indexOf(",") == 0) w5fullname = w5fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w5subname = w5subname + "," + res.get(j).getWedSubjectName();    				
    				if (w5subname.indexOf(",") == 0) w5subname = w5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW5SubName)).setText(w5subname.equals("") ? res.get(j).getWedPeriodType() : w5subname);
    			((TextView)findViewById(R.id.tvW5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW5TeacherName)).setText(w5fullname);
    			((TextView)findViewById(R.id.tvW5TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW5Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 5.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th5fullname = th5fullname + "," + res.get(j).getThuFullName();
    				if (th5fullname.indexOf(",") == 0) th5fullname = th5fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th5subname = th5subname + "," + res.get(j).getThuSubjectName();    				
    				if (th5subname.indexOf(",") == 0) th5subname = th5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh5SubName)).setText(th5subname.equals("") ? res.get(j).getThuPeriodType() : th5subname);
    			((TextView)findViewById(R.id.tvTh5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh5TeacherName)).setText(th5fullname);
    			((TextView)findViewById(R.id.tvTh5TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh5Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 5.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f5fullname = f5fullname + "," + res.get(j).getFriFullName();
    				if (f5fullname.indexOf(",") == 0) f5fullname = f5fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f5subname = f5subname + "," + res.get(j).getFriSubjectName();    				
    				if (f5subname.indexOf(",") == 0) f5subname = f5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF5SubName)).setText(f5subname.equals("") ? res.get(j).getFriPeriodType() : f5subname);
    			((TextView)findViewById(R.id.tvF5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF5TeacherName)).setText(f5fullname);
    			((TextView)findViewById(R.id.tvF5TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF5Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 5.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s5fullname = s5fullname + "," + res.get(j).getSatFullName(); 
    				if (s5fullname.indexOf(",") == 0) s5fullname = s5fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s5subname = s5subname + "," + res.get(j).getSatSubjectName();    				
    				if (s5subname.indexOf(",") == 0) s5subname = s5subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS5SubName)).setText(s5subname.equals("") ? res.get(j).getSatPeriodType() : s5subname);
    			((TextView)findViewById(R.id.tvS5SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS5TeacherName)).setText(s5fullname);
    			((TextView)findViewById(R.id.tvS5TeacherName)).setSelected(true);
    			// Saturday time of period 5, set at most once per view.
    			if (((TextView)findViewById(R.id.tvS5Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS5Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}	
    			// Ends period 5.
    			break;
    		// Period 6, written to the views whose IDs carry 6.
    		case 6:
    			// Monday teachers of period 6; a single row gives a single name with no comma at
    			// all.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m6fullname = m6fullname + "," + res.get(j).getMonFullName();
    				if (m6fullname.indexOf(",") == 0) m6fullname = m6fullname.substring(1);
    			}
    			// Monday subjects of period 6.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m6subname = m6subname + "," + res.get(j).getMonSubjectName();    				
    				if (m6subname.indexOf(",") == 0) m6subname = m6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM6SubName)).setText(m6subname.equals("") ? res.get(j).getMonPeriodType() : m6subname);
    			((TextView)findViewById(R.id.tvM6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM6TeacherName)).setText(m6fullname);
    			((TextView)findViewById(R.id.tvM6TeacherName)).setSelected(true);
    			// Monday time of period 6.
    			if (((TextView)findViewById(R.id.tvM6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM6Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 6.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu6fullname = tu6fullname + "," + res.get(j).getTueFullName();
    				if (tu6fullname.indexOf(",") == 0) tu6fullname = tu6fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu6subname = tu6subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu6subname.indexOf(",") == 0) tu6subname = tu6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu6SubName)).setText(tu6subname.equals("") ? res.get(j).getTuePeriodType() : tu6subname);
    			((TextView)findViewById(R.id.tvTu6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu6TeacherName)).setText(tu6fullname);
    			((TextView)findViewById(R.id.tvTu6TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu6Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 6.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w6fullname = w6fullname + "," + res.get(j).getWedFullName();
    				if (w6fullname.indexOf(",") == 0) w6fullname = w6fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w6subname = w6subname + "," + res.get(j).getWedSubjectName();    				
    				if (w6subname.indexOf(",") == 0) w6subname = w6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW6SubName)).setText(w6subname.equals("") ? res.get(j).getWedPeriodType() : w6subname);
    			((TextView)findViewById(R.id.tvW6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW6TeacherName)).setText(w6fullname);
    			((TextView)findViewById(R.id.tvW6TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW6Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 6.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th6fullname = th6fullname + "," + res.get(j).getThuFullName();
    				if (th6fullname.indexOf(",") == 0) th6fullname = th6fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th6subname = th6subname + "," + res.get(j).getThuSubjectName();    				
    				if (th6subname.indexOf(",") == 0) th6subname = th6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh6SubName)).setText(th6subname.equals("") ? res.get(j).getThuPeriodType() : th6subname);
    			((TextView)findViewById(R.id.tvTh6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh6TeacherName)).setText(th6fullname);
    			((TextView)findViewById(R.id.tvTh6TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh6Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 6.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f6fullname = f6fullname + "," + res.get(j).getFriFullName();
    				if (f6fullname.indexOf(",") == 0) f6fullname = f6fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f6subname = f6subname + "," + res.get(j).getFriSubjectName();    				
    				if (f6subname.indexOf(",") == 0) f6subname = f6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF6SubName)).setText(f6subname.equals("") ? res.get(j).getFriPeriodType() : f6subname);
    			((TextView)findViewById(R.id.tvF6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF6TeacherName)).setText(f6fullname);
    			((TextView)findViewById(R.id.tvF6TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF6Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 6.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s6fullname = s6fullname + "," + res.get(j).getSatFullName();
    				if (s6fullname.indexOf(",") == 0) s6fullname = s6fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s6subname = s6subname + "," + res.get(j).getSatSubjectName();    				
    				if (s6subname.indexOf(",") == 0) s6subname = s6subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS6SubName)).setText(s6subname.equals("") ? res.get(j).getSatPeriodType() : s6subname);
    			((TextView)findViewById(R.id.tvS6SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS6TeacherName)).setText(s6fullname);
    			((TextView)findViewById(R.id.tvS6TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS6Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS6Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			} 
    			// Ends period 6.
    			break;
    		// Period 7, using the m7 to s7 accumulators and the views whose IDs carry 7.
    		case 7:
    			// Monday teachers of period 7; commas are the only separator, with no space added
    			// after them.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m7fullname = m7fullname + "," + res.get(j).getMonFullName();
    				if (m7fullname.indexOf(",") == 0) m7fullname = m7fullname.substring(1);
    			}
    			// Monday subjects of period 7.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m7subname = m7subname + "," + res.get(j).getMonSubjectName();    				
    				if (m7subname.indexOf(",") == 0) m7subname = m7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM7SubName)).setText(m7subname.equals("") ? res.get(j).getMonPeriodType() : m7subname);
    			((TextView)findViewById(R.id.tvM7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM7TeacherName)).setText(m7fullname);
    			((TextView)findViewById(R.id.tvM7TeacherName)).setSelected(true);
    			// Monday time of period 7; hours are not zero-padded, so a start at 9:05 shows as
    			// " 9:05".
    			if (((TextView)findViewById(R.id.tvM7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM7Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 7.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu7fullname = tu7fullname + "," + res.get(j).getTueFullName();
    				if (tu7fullname.indexOf(",") == 0) tu7fullname = tu7fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu7subname = tu7subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu7subname.indexOf(",") == 0) tu7subname = tu7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu7SubName)).setText(tu7subname.equals("") ? res.get(j).getTuePeriodType() : tu7subname);
    			((TextView)findViewById(R.id.tvTu7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu7TeacherName)).setText(tu7fullname);
    			((TextView)findViewById(R.id.tvTu7TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu7Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 7.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w7fullname = w7fullname + "," + res.get(j).getWedFullName();
    				if (w7fullname.indexOf(",") == 0) w7fullname = w7fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w7subname = w7subname + "," + res.get(j).getWedSubjectName();    				
    				if (w7subname.indexOf(",") == 0) w7subname = w7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW7SubName)).setText(w7subname.equals("") ? res.get(j).getWedPeriodType() : w7subname);
    			((TextView)findViewById(R.id.tvW7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW7TeacherName)).setText(w7fullname);
    			((TextView)findViewById(R.id.tvW7TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW7Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 7.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th7fullname = th7fullname + "," + res.get(j).getThuFullName();
    				if (th7fullname.indexOf(",") == 0) th7fullname = th7fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th7subname = th7subname + "," + res.get(j).getThuSubjectName();    				
    				if (th7subname.indexOf(",") == 0) th7subname = th7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh7SubName)).setText(th7subname.equals("") ? res.get(j).getThuPeriodType() : th7subname);
    			((TextView)findViewById(R.id.tvTh7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh7TeacherName)).setText(th7fullname);
    			((TextView)findViewById(R.id.tvTh7TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh7Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 7.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f7fullname = f7fullname + "," + res.get(j).getFriFullName();
    				if (f7fullname.indexOf(",") == 0) f7fullname = f7fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f7subname = f7subname + "," + res.get(j).getFriSubjectName();    				
    				if (f7subname.indexOf(",") == 0) f7subname = f7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF7SubName)).setText(f7subname.equals("") ? res.get(j).getFriPeriodType() : f7subname);
    			((TextView)findViewById(R.id.tvF7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF7TeacherName)).setText(f7fullname);
    			((TextView)findViewById(R.id.tvF7TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF7Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 7.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s7fullname = s7fullname + "," + res.get(j).getSatFullName();
    				if (s7fullname.indexOf(",") == 0) s7fullname = s7fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s7subname = s7subname + "," + res.get(j).getSatSubjectName();    				
    				if (s7subname.indexOf(",") == 0) s7subname = s7subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS7SubName)).setText(s7subname.equals("") ? res.get(j).getSatPeriodType() : s7subname);
    			((TextView)findViewById(R.id.tvS7SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS7TeacherName)).setText(s7fullname);
    			((TextView)findViewById(R.id.tvS7TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS7Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS7Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 7.
    			break;
    		// Period 8, with its own accumulators and the views whose IDs carry 8.
    		case 8:
    			// Monday teachers of period 8.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m8fullname = m8fullname + "," + res.get(j).getMonFullName();
    				if (m8fullname.indexOf(",") == 0) m8fullname = m8fullname.substring(1);
    			}
    			// Monday subjects of period 8.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m8subname = m8subname + "," + res.get(j).getMonSubjectName();    				
    				if (m8subname.indexOf(",") == 0) m8subname = m8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM8SubName)).setText(m8subname.equals("") ? res.get(j).getMonPeriodType() : m8subname);
    			((TextView)findViewById(R.id.tvM8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM8TeacherName)).setText(m8fullname);
    			((TextView)findViewById(R.id.tvM8TeacherName)).setSelected(true);
    			// Monday time of period 8.
    			if (((TextView)findViewById(R.id.tvM8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM8Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 8.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu8fullname = tu8fullname + "," + res.get(j).getTueFullName();
    				if (tu8fullname.indexOf(",") == 0) tu8fullname = tu8fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu8subname = tu8subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu8subname.indexOf(",") == 0) tu8subname = tu8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu8SubName)).setText(tu8subname.equals("") ? res.get(j).getTuePeriodType() : tu8subname);
    			((TextView)findViewById(R.id.tvTu8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu8TeacherName)).setText(tu8fullname);
    			((TextView)findViewById(R.id.tvTu8TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu8Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 8.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w8fullname = w8fullname + "," + res.get(j).getWedFullName();
    				if (w8fullname.indexOf(",") == 0) w8fullname = w8fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w8subname = w8subname + "," + res.get(j).getWedSubjectName();    				
    				if (w8subname.indexOf(",") == 0) w8subname = w8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW8SubName)).setText(w8subname.equals("") ? res.get(j).getWedPeriodType() : w8subname);
    			((TextView)findViewById(R.id.tvW8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW8TeacherName)).setText(w8fullname);
    			((TextView)findViewById(R.id.tvW8TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW8Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 8.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th8fullname = th8fullname + "," + res.get(j).getThuFullName();
    				if (th8fullname.indexOf(",") == 0) th8fullname = th8fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th8subname = th8subname + "," + res.get(j).getThuSubjectName();    				
    				if (th8subname.indexOf(",") == 0) th8subname = th8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh8SubName)).setText(th8subname.equals("") ? res.get(j).getThuPeriodType() : th8subname);
    			((TextView)findViewById(R.id.tvTh8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh8TeacherName)).setText(th8fullname);
    			((TextView)findViewById(R.id.tvTh8TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh8Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 8.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f8fullname = f8fullname + "," + res.get(j).getFriFullName();
    				if (f8fullname.indexOf(",") == 0) f8fullname = f8fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f8subname = f8subname + "," + res.get(j).getFriSubjectName();    				
    				if (f8subname.indexOf(",") == 0) f8subname = f8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF8SubName)).setText(f8subname.equals("") ? res.get(j).getFriPeriodType() : f8subname);
    			((TextView)findViewById(R.id.tvF8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF8TeacherName)).setText(f8fullname);
    			((TextView)findViewById(R.id.tvF8TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF8Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 8.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s8fullname = s8fullname + "," + res.get(j).getSatFullName();
    				if (s8fullname.indexOf(",") == 0) s8fullname = s8fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s8subname = s8subname + "," + res.get(j).getSatSubjectName();    				
    				if (s8subname.indexOf(",") == 0) s8subname = s8subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS8SubName)).setText(s8subname.equals("") ? res.get(j).getSatPeriodType() : s8subname);
    			((TextView)findViewById(R.id.tvS8SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS8TeacherName)).setText(s8fullname);
    			((TextView)findViewById(R.id.tvS8TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS8Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS8Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			} 
    			// Ends period 8.
    			break;
    		// Period 9, written to the views whose IDs carry 9.
    		case 9:
    			// Monday teachers of period 9.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m9fullname = m9fullname + "," + res.get(j).getMonFullName();
    				if (m9fullname.indexOf(",") == 0) m9fullname = m9fullname.substring(1);
    			}
    			// Monday subjects of period 9.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m9subname = m9subname + "," + res.get(j).getMonSubjectName();    				
    				if (m9subname.indexOf(",") == 0) m9subname = m9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM9SubName)).setText(m9subname.equals("") ? res.get(j).getMonPeriodType() : m9subname);
    			((TextView)findViewById(R.id.tvM9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM9TeacherName)).setText(m9fullname);
    			((TextView)findViewById(R.id.tvM9TeacherName)).setSelected(true);
    			// Monday time of period 9.
    			if (((TextView)findViewById(R.id.tvM9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM9Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 9.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu9fullname = tu9fullname + "," + res.get(j).getTueFullName();
    				if (tu9fullname.indexOf(",") == 0) tu9fullname = tu9fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu9subname = tu9subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu9subname.indexOf(",") == 0) tu9subname = tu9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu9SubName)).setText(tu9subname.equals("") ? res.get(j).getTuePeriodType() : tu9subname);
    			((TextView)findViewById(R.id.tvTu9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu9TeacherName)).setText(tu9fullname);
    			((TextView)findViewById(R.id.tvTu9TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu9Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 9.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w9fullname = w9fullname + "," + res.get(j).getWedFullName();
    				if (w9fullname.indexOf(",") == 0) w9fullname = w9fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w9subname = w9subname + "," + res.get(j).getWedSubjectName();    				
    				if (w9subname.indexOf(",") == 0) w9subname = w9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW9SubName)).setText(w9subname.equals("") ? res.get(j).getWedPeriodType() : w9subname);
    			((TextView)findViewById(R.id.tvW9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW9TeacherName)).setText(w9fullname);
    			((TextView)findViewById(R.id.tvW9TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW9Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 9.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th9fullname = th9fullname + "," + res.get(j).getThuFullName();
    				if (th9fullname.indexOf(",") == 0) th9fullname = th9fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th9subname = th9subname + "," + res.get(j).getThuSubjectName();    				
    				if (th9subname.indexOf(",") == 0) th9subname = th9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh9SubName)).setText(th9subname.equals("") ? res.get(j).getThuPeriodType() : th9subname);
    			((TextView)findViewById(R.id.tvTh9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh9TeacherName)).setText(th9fullname);
    			((TextView)findViewById(R.id.tvTh9TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh9Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 9.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f9fullname = f9fullname + "," + res.get(j).getFriFullName();
    				if (f9fullname.indexOf(",") == 0) f9fullname = f9fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f9subname = f9subname + "," + res.get(j).getFriSubjectName();    				
    				if (f9subname.indexOf(",") == 0) f9subname = f9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF9SubName)).setText(f9subname.equals("") ? res.get(j).getFriPeriodType() : f9subname);
    			((TextView)findViewById(R.id.tvF9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF9TeacherName)).setText(f9fullname);
    			((TextView)findViewById(R.id.tvF9TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF9Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 9.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s9fullname = s9fullname + "," + res.get(j).getSatFullName();
    				if (s9fullname.indexOf(",") == 0) s9fullname = s9fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s9subname = s9subname + "," + res.get(j).getSatSubjectName();    				
    				if (s9subname.indexOf(",") == 0) s9subname = s9subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS9SubName)).setText(s9subname.equals("") ? res.get(j).getSatPeriodType() : s9subname);
    			((TextView)findViewById(R.id.tvS9SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS9TeacherName)).setText(s9fullname);
    			((TextView)findViewById(R.id.tvS9TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS9Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS9Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 9.
    			break;
    		// Period 10; from here the view IDs carry two-digit numbers, such as tvM10SubName.
    		case 10:
    			// Monday teachers of period 10.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m10fullname = m10fullname + "," + res.get(j).getMonFullName();
    				if (m10fullname.indexOf(",") == 0) m10fullname = m10fullname.substring(1);
    			}
    			// Monday subjects of period 10.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m10subname = m10subname + "," + res.get(j).getMonSubjectName();    				
    				if (m10subname.indexOf(",") == 0) m10subname = m10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM10SubName)).setText(m10subname.equals("") ? res.get(j).getMonPeriodType() : m10subname);
    			((TextView)findViewById(R.id.tvM10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM10TeacherName)).setText(m10fullname);
    			((TextView)findViewById(R.id.tvM10TeacherName)).setSelected(true);
    			// Monday time of period 10.
    			if (((TextView)findViewById(R.id.tvM10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM10Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 10.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu10fullname = tu10fullname + "," + res.get(j).getTueFullName();
    				if (tu10fullname.indexOf(",") == 0) tu10fullname = tu10fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu10subname = tu10subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu10subname.indexOf(",") == 0) tu10subname = tu10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu10SubName)).setText(tu10subname.equals("") ? res.get(j).getTuePeriodType() : tu10subname);
    			((TextView)findViewById(R.id.tvTu10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu10TeacherName)).setText(tu10fullname);
    			((TextView)findViewById(R.id.tvTu10TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu10Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 10.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w10fullname = w10fullname + "," + res.get(j).getWedFullName();
    				if (w10fullname.indexOf(",") == 0) w10fullname = w10fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w10subname = w10subname + "," + res.get(j).getWedSubjectName();    				
    				if (w10subname.indexOf(",") == 0) w10subname = w10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW10SubName)).setText(w10subname.equals("") ? res.get(j).getWedPeriodType() : w10subname);
    			((TextView)findViewById(R.id.tvW10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW10TeacherName)).setText(w10fullname);
    			((TextView)findViewById(R.id.tvW10TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW10Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 10.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th10fullname = th10fullname + "," + res.get(j).getThuFullName();
    				if (th10fullname.indexOf(",") == 0) th10fullname = th10fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th10subname = th10subname + "," + res.get(j).getThuSubjectName();    				
    				if (th10subname.indexOf(",") == 0) th10subname = th10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh10SubName)).setText(th10subname.equals("") ? res.get(j).getThuPeriodType() : th10subname);
    			((TextView)findViewById(R.id.tvTh10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh10TeacherName)).setText(th10fullname);
    			((TextView)findViewById(R.id.tvTh10TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh10Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 10.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f10fullname = f10fullname + "," + res.get(j).getFriFullName();
    				if (f10fullname.indexOf(",") == 0) f10fullname = f10fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f10subname = f10subname + "," + res.get(j).getFriSubjectName();    				
    				if (f10subname.indexOf(",") == 0) f10subname = f10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF10SubName)).setText(f10subname.equals("") ? res.get(j).getFriPeriodType() : f10subname);
    			((TextView)findViewById(R.id.tvF10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF10TeacherName)).setText(f10fullname);
    			((TextView)findViewById(R.id.tvF10TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF10Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 10.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s10fullname = s10fullname + "," + res.get(j).getSatFullName();
    				if (s10fullname.indexOf(",") == 0) s10fullname = s10fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s10subname = s10subname + "," + res.get(j).getSatSubjectName();    				
    				if (s10subname.indexOf(",") == 0) s10subname = s10subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS10SubName)).setText(s10subname.equals("") ? res.get(j).getSatPeriodType() : s10subname);
    			((TextView)findViewById(R.id.tvS10SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS10TeacherName)).setText(s10fullname);
    			((TextView)findViewById(R.id.tvS10TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS10Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS10Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 10.
    			break;
    		// Period 11, using the m11 to s11 accumulators.
    		case 11:
    			// Monday teachers of period 11.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m11fullname = m11fullname + "," + res.get(j).getMonFullName();
    				if (m11fullname.indexOf(",") == 0) m11fullname = m11fullname.substring(1);
    			}
    			// Monday subjects of period 11.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m11subname = m11subname + "," + res.get(j).getMonSubjectName();    				
    				if (m11subname.indexOf(",") == 0) m11subname = m11subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM11SubName)).setText(m11subname.equals("") ? res.get(j).getMonPeriodType() : m11subname);
    			((TextView)findViewById(R.id.tvM11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM11TeacherName)).setText(m11fullname);
    			((TextView)findViewById(R.id.tvM11TeacherName)).setSelected(true);
    			// Monday time of period 11.
    			if (((TextView)findViewById(R.id.tvM11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM11Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 11.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu11fullname = tu11fullname + "," + res.get(j).getTueFullName();
    				if (tu11fullname.indexOf(",") == 0) tu11fullname = tu11fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu11subname = tu11subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu11subname.indexOf(",") == 0) tu11subname = tu11subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu11SubName)).setText(tu11subname.equals("") ? res.get(j).getTuePeriodType() : tu11subname);
    			((TextView)findViewById(R.id.tvTu11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu11TeacherName)).setText(tu11fullname);
    			((TextView)findViewById(R.id.tvTu11TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu11Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 11.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w11fullname = w11fullname + "," + res.get(j).getWedFullName();
    				if (w11fullname.indexOf(",") == 0) w11fullname = w11fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w11subname = w11subname + "," + res.get(j).getWedSubjectName();    				
    				if (w11subname.indexOf(",") == 0) w11subname = w11subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW11SubName)).setText(w11subname.equals("") ? res.get(j).getWedPeriodType() : w11subname);
    			((TextView)findViewById(R.id.tvW11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW11TeacherName)).setText(w11fullname);
    			((TextView)findViewById(R.id.tvW11TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW11Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 11.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th11fullname = th11fullname + "," + res.get(j).getThuFullName();
    				if (th11fullname.indexOf(",") == 0) th11fullname = th11fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th11subname = th11subname + "," + res.get(j).getThuSubjectName();    				
    				if (th11subname.indexOf(",") == 0) th11subname = th11subname.substring(1); 
    			}
    			((TextView)findViewById(R.id.tvTh11SubName)).setText(th11subname.equals("") ? res.get(j).getThuPeriodType() : th11subname);
    			((TextView)findViewById(R.id.tvTh11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh11TeacherName)).setText(th11fullname);
    			((TextView)findViewById(R.id.tvTh11TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh11Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 11.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f11fullname = f11fullname + "," + res.get(j).getFriFullName();
    				if (f11fullname.indexOf(",") == 0) f11fullname = f11fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f11subname = f11subname + "," + res.get(j).getFriSubjectName();    				
    				if (f11subname.indexOf(",") == 0) f11subname = f11subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF11SubName)).setText(f11subname.equals("") ? res.get(j).getFriPeriodType() : f11subname);
    			((TextView)findViewById(R.id.tvF11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF11TeacherName)).setText(f11fullname);
    			((TextView)findViewById(R.id.tvF11TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF11Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 11.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s11fullname = s11fullname + "," + res.get(j).getSatFullName();
    				if (s11fullname.indexOf(",") == 0) s11fullname = s11fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s11subname = s11subname + "," + res.get(j).getSatSubjectName();    				
    				if (s11subname.indexOf(",") == 0) s11subname = s11subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS11SubName)).setText(s11subname.equals("") ? res.get(j).getSatPeriodType() : s11subname);
    			((TextView)findViewById(R.id.tvS11SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS11TeacherName)).setText(s11fullname);
    			((TextView)findViewById(R.id.tvS11TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS11Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS11Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 11.
    			break;
    		// Period 12, written to the views whose IDs carry 12.
    		case 12:
    			// Monday teachers of period 12.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m12fullname = m12fullname + "," + res.get(j).getMonFullName();
    				if (m12fullname.indexOf(",") == 0) m12fullname = m12fullname.substring(1);
    			}
    			// Monday subjects of period 12.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m12subname = m12subname + "," + res.get(j).getMonSubjectName();    				
    				if (m12subname.indexOf(",") == 0) m12subname = m12subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM12SubName)).setText(m12subname.equals("") ? res.get(j).getMonPeriodType() : m12subname);
    			((TextView)findViewById(R.id.tvM12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM12TeacherName)).setText(m12fullname);
    			((TextView)findViewById(R.id.tvM12TeacherName)).setSelected(true);
    			// Monday time of period 12.
    			if (((TextView)findViewById(R.id.tvM12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM12Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 12.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu12fullname = tu12fullname + "," + res.get(j).getTueFullName();
    				if (tu12fullname.indexOf(",") == 0) tu12fullname = tu12fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu12subname = tu12subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu12subname.indexOf(",") == 0) tu12subname = tu12subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu12SubName)).setText(tu12subname.equals("") ? res.get(j).getTuePeriodType() : tu12subname);
    			((TextView)findViewById(R.id.tvTu12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu12TeacherName)).setText(tu12fullname);
    			((TextView)findViewById(R.id.tvTu12TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu12Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 12.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w12fullname = w12fullname + "," + res.get(j).getWedFullName();
    				if (w12fullname.indexOf(",") == 0) w12fullname = w12fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w12subname = w12subname + "," + res.get(j).getWedSubjectName();    				
    				if (w12subname.indexOf(",") == 0) w12subname = w12subname.substring(1); 
    			}
    			((TextView)findViewById(R.id.tvW12SubName)).setText(w12subname.equals("") ? res.get(j).getWedPeriodType() : w12subname);
    			((TextView)findViewById(R.id.tvW12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW12TeacherName)).setText(w12fullname);
    			((TextView)findViewById(R.id.tvW12TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW12Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 12.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th12fullname = th12fullname + "," + res.get(j).getThuFullName();
    				if (th12fullname.indexOf(",") == 0) th12fullname = th12fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th12subname = th12subname + "," + res.get(j).getThuSubjectName();    				
    				if (th12subname.indexOf(",") == 0) th12subname = th12subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTh12SubName)).setText(th12subname.equals("") ? res.get(j).getThuPeriodType() : th12subname);
    			((TextView)findViewById(R.id.tvTh12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh12TeacherName)).setText(th12fullname);
    			((TextView)findViewById(R.id.tvTh12TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh12Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 12.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f12fullname = f12fullname + "," + res.get(j).getFriFullName();
    				if (f12fullname.indexOf(",") == 0) f12fullname = f12fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f12subname = f12subname + "," + res.get(j).getFriSubjectName();    				
    				if (f12subname.indexOf(",") == 0) f12subname = f12subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF12SubName)).setText(f12subname.equals("") ? res.get(j).getFriPeriodType() : f12subname);
    			((TextView)findViewById(R.id.tvF12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF12TeacherName)).setText(f12fullname);
    			((TextView)findViewById(R.id.tvF12TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF12Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 12.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s12fullname = s12fullname + "," + res.get(j).getSatFullName();
    				if (s12fullname.indexOf(",") == 0) s12fullname = s12fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s12subname = s12subname + "," + res.get(j).getSatSubjectName();    				
    				if (s12subname.indexOf(",") == 0) s12subname = s12subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS12SubName)).setText(s12subname.equals("") ? res.get(j).getSatPeriodType() : s12subname);
    			((TextView)findViewById(R.id.tvS12SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS12TeacherName)).setText(s12fullname);
    			((TextView)findViewById(R.id.tvS12TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS12Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS12Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 12.
    			break;
    		// Period 13, using the m13 to s13 accumulators.
    		case 13:
    			// Monday teachers of period 13.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m13fullname = m13fullname + "," + res.get(j).getMonFullName();
    				if (m13fullname.indexOf(",") == 0) m13fullname = m13fullname.substring(1);
    			}
    			// Monday subjects of period 13.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m13subname = m13subname + "," + res.get(j).getMonSubjectName();    				
    				if (m13subname.indexOf(",") == 0) m13subname = m13subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM13SubName)).setText(m13subname.equals("") ? res.get(j).getMonPeriodType() : m13subname);
    			((TextView)findViewById(R.id.tvM13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM13TeacherName)).setText(m13fullname);
    			((TextView)findViewById(R.id.tvM13TeacherName)).setSelected(true);
    			// Monday time of period 13.
    			if (((TextView)findViewById(R.id.tvM13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM13Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 13.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu13fullname = tu13fullname + "," + res.get(j).getTueFullName();
    				if (tu13fullname.indexOf(",") == 0) tu13fullname = tu13fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu13subname = tu13subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu13subname.indexOf(",") == 0) tu13subname = tu13subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu13SubName)).setText(tu13subname.equals("") ? res.get(j).getTuePeriodType() : tu13subname);
    			((TextView)findViewById(R.id.tvTu13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu13TeacherName)).setText(tu13fullname);
    			((TextView)findViewById(R.id.tvTu13TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu13Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 13.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w13fullname = w13fullname + "," + res.get(j).getWedFullName();
    				if (w13fullname.indexOf(",") == 0) w13fullname = w13fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w13subname = w13subname + "," + res.get(j).getWedSubjectName();    				
    				if (w13subname.indexOf(",") == 0) w13subname = w13subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW13SubName)).setText(w13subname.equals("") ? res.get(j).getWedPeriodType() : w13subname);
    			((TextView)findViewById(R.id.tvW13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW13TeacherName)).setText(w13fullname);
    			((TextView)findViewById(R.id.tvW13TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW13Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 13.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th13fullname = th13fullname + "," + res.get(j).getThuFullName();
    				if (th13fullname.indexOf(",") == 0) th13fullname = th13fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th13subname = th13subname + "," + res.get(j).getThuSubjectName();    				
    				if (th13subname.indexOf(",") == 0) th13subname = th13subname.substring(1); 
    			}
    			((TextView)findViewById(R.id.tvTh13SubName)).setText(th13subname.equals("") ? res.get(j).getThuPeriodType() : th13subname);
    			((TextView)findViewById(R.id.tvTh13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh13TeacherName)).setText(th13fullname);
    			((TextView)findViewById(R.id.tvTh13TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh13Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 13.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f13fullname = f13fullname + "," + res.get(j).getFriFullName();
    				if (f13fullname.indexOf(",") == 0) f13fullname = f13fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f13subname = f13subname + "," + res.get(j).getFriSubjectName();    				
    				if (f13subname.indexOf(",") == 0) f13subname = f13subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF13SubName)).setText(f13subname.equals("") ? res.get(j).getFriPeriodType() : f13subname);
    			((TextView)findViewById(R.id.tvF13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF13TeacherName)).setText(f13fullname);
    			((TextView)findViewById(R.id.tvF13TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF13Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 13.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s13fullname = s13fullname + "," + res.get(j).getSatFullName();
    				if (s13fullname.indexOf(",") == 0) s13fullname = s13fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s13subname = s13subname + "," + res.get(j).getSatSubjectName();    				
    				if (s13subname.indexOf(",") == 0) s13subname = s13subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS13SubName)).setText(s13subname.equals("") ? res.get(j).getSatPeriodType() : s13subname);
    			((TextView)findViewById(R.id.tvS13SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS13TeacherName)).setText(s13fullname);
    			((TextView)findViewById(R.id.tvS13TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS13Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS13Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Ends period 13.
    			break;
    		// Period 14, the highest period handled; a row numbered 15 or above, or 0 or below,
    		// matches no case and changes nothing.
    		case 14:
    			// Monday teachers of period 14.
    			if (!res.get(j).getMonFullName().trim().equals("")){
    				m14fullname = m14fullname + "," + res.get(j).getMonFullName();
    				if (m14fullname.indexOf(",") == 0) m14fullname = m14fullname.substring(1);
    			}
    			// Monday subjects of period 14.
    			if (!res.get(j).getMonSubjectName().trim().equals("")){
    				m14subname = m14subname + "," + res.get(j).getMonSubjectName();    				
    				if (m14subname.indexOf(",") == 0) m14subname = m14subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvM14SubName)).setText(m14subname.equals("") ? res.get(j).getMonPeriodType() : m14subname);
    			((TextView)findViewById(R.id.tvM14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvM14TeacherName)).setText(m14fullname);
    			((TextView)findViewById(R.id.tvM14TeacherName)).setSelected(true);
    			// Monday time of period 14.
    			if (((TextView)findViewById(R.id.tvM14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getMonStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvM14Time)).setText(getTime(res.get(j).getMonStartTime()) + " to " + getTime(res.get(j).getMonEndTime()));
    			}
    			// Tuesday of period 14.
    			if (!res.get(j).getTueFullName().trim().equals("")){
    				tu14fullname = tu14fullname + "," + res.get(j).getTueFullName();
    				if (tu14fullname.indexOf(",") == 0) tu14fullname = tu14fullname.substring(1);
    			}
    			if (!res.get(j).getTueSubjectName().trim().equals("")){
    				tu14subname = tu14subname + "," + res.get(j).getTueSubjectName();    				
    				if (tu14subname.indexOf(",") == 0) tu14subname = tu14subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvTu14SubName)).setText(tu14subname.equals("") ? res.get(j).getTuePeriodType() : tu14subname);
    			((TextView)findViewById(R.id.tvTu14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTu14TeacherName)).setText(tu14fullname);
    			((TextView)findViewById(R.id.tvTu14TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTu14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getTueStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTu14Time)).setText(getTime(res.get(j).getTueStartTime()) + " to " + getTime(res.get(j).getTueEndTime()));
    			}    			
    			// Wednesday of period 14.
    			if (!res.get(j).getWedFullName().trim().equals("")){
    				w14fullname = w14fullname + "," + res.get(j).getWedFullName();
    				if (w14fullname.indexOf(",") == 0) w14fullname = w14fullname.substring(1);
    			}
    			if (!res.get(j).getWedSubjectName().trim().equals("")){
    				w14subname = w14subname + "," + res.get(j).getWedSubjectName();    				
    				if (w14subname.indexOf(",") == 0) w14subname = w14subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvW14SubName)).setText(w14subname.equals("") ? res.get(j).getWedPeriodType() : w14subname);
    			((TextView)findViewById(R.id.tvW14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvW14TeacherName)).setText(w14fullname);
    			((TextView)findViewById(R.id.tvW14TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvW14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getWedStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvW14Time)).setText(getTime(res.get(j).getWedStartTime()) + " to " + getTime(res.get(j).getWedEndTime()));
    			}    			
    			// Thursday of period 14.
    			if (!res.get(j).getThuFullName().trim().equals("")){
    				th14fullname = th14fullname + "," + res.get(j).getThuFullName();
    				if (th14fullname.indexOf(",") == 0) th14fullname = th14fullname.substring(1);
    			}
    			if (!res.get(j).getThuSubjectName().trim().equals("")){
    				th14subname = th14subname + "," + res.get(j).getThuSubjectName();    				
    				if (th14subname.indexOf(",") == 0) th14subname = th14subname.substring(1); 
    			}
    			((TextView)findViewById(R.id.tvTh14SubName)).setText(th14subname.equals("") ? res.get(j).getThuPeriodType() : th14subname);
    			((TextView)findViewById(R.id.tvTh14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvTh14TeacherName)).setText(th14fullname);
    			((TextView)findViewById(R.id.tvTh14TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvTh14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getThuStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvTh14Time)).setText(getTime(res.get(j).getThuStartTime()) + " to " + getTime(res.get(j).getThuEndTime()));
    			}
    			// Friday of period 14.
    			if (!res.get(j).getFriFullName().trim().equals("")){
    				f14fullname = f14fullname + "," + res.get(j).getFriFullName();
    				if (f14fullname.indexOf(",") == 0) f14fullname = f14fullname.substring(1);
    			}
    			if (!res.get(j).getFriSubjectName().trim().equals("")){
    				f14subname = f14subname + "," + res.get(j).getFriSubjectName();    				
    				if (f14subname.indexOf(",") == 0) f14subname = f14subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvF14SubName)).setText(f14subname.equals("") ? res.get(j).getFriPeriodType() : f14subname);
    			((TextView)findViewById(R.id.tvF14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvF14TeacherName)).setText(f14fullname);
    			((TextView)findViewById(R.id.tvF14TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvF14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getFriStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvF14Time)).setText(getTime(res.get(j).getFriStartTime()) + " to " + getTime(res.get(j).getFriEndTime()));
    			}
    			// Saturday of period 14.
    			if (!res.get(j).getSatFullName().trim().equals("")){
    				s14fullname = s14fullname + "," + res.get(j).getSatFullName();
    				if (s14fullname.indexOf(",") == 0) s14fullname = s14fullname.substring(1);
    			}
    			if (!res.get(j).getSatSubjectName().trim().equals("")){
    				s14subname = s14subname + "," + res.get(j).getSatSubjectName();    				
    				if (s14subname.indexOf(",") == 0) s14subname = s14subname.substring(1);
    			}
    			((TextView)findViewById(R.id.tvS14SubName)).setText(s14subname.equals("") ? res.get(j).getSatPeriodType() : s14subname);
    			((TextView)findViewById(R.id.tvS14SubName)).setSelected(true);
    			((TextView)findViewById(R.id.tvS14TeacherName)).setText(s14fullname);
    			((TextView)findViewById(R.id.tvS14TeacherName)).setSelected(true);
    			if (((TextView)findViewById(R.id.tvS14Time)).getText().toString().equals("")){
    				if (!getTime(res.get(j).getSatStartTime()).equals(""))
    					((TextView)findViewById(R.id.tvS14Time)).setText(getTime(res.get(j).getSatStartTime()) + " to " + getTime(res.get(j).getSatEndTime()));
    			}  
    			// Last case; the break only ends the switch, and the loop moves on to the next
    			// row.
    			break;    		
    		    		
    		}
    
    		
    	}
    	
    	
    	
    }
    
    /**
     * Extracts the time of day from a date-time string for display. A value with a space after its
     * first character is parsed with the legacy Date(String) constructor, formatted with the
     * pattern month/day/year plus H:mm, and cut at the first space of that formatted text, so the
     * result keeps the space: a value whose time is 14:05 gives " 14:05". Any other value gives an
     * empty string.
     */
    public String getTime(String strDate){
    	String s = "";
    	
    	// indexOf greater than 0 needs a space somewhere after the first character; a value with
    	// no space, or whose only space is at index 0, goes to the else branch.
    	if (strDate.indexOf(" ") > 0) {
    		DateFormat df = new SimpleDateFormat("MM/dd/yyyy H:mm");
    		// Parsing and formatting both use the device's default time zone, so a value without a
    		// zone keeps its clock time. Date(String) throws IllegalArgumentException for text it
    		// cannot parse; nothing here catches it, so it ends CreateTimeTable and is printed by
    		// onPostExecute.
    		s = df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" "));
    		
    	} else {
    		DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
    	}
    	
    	
    	// The empty string is the signal CreateTimeTable uses to leave a time cell unset.
    	return s;
    }
    
    /**
     * Inflates popup_layout and shows it as a focusable popup, 300 by 470 pixels, centred in the
     * window, then wires its close button. Each call makes a new popup and stores it in pw; any
     * exception during inflation, display or wiring is printed and the remaining steps are
     * skipped.
     */
    private void initiatePopupWindow(String period) {
    	try {
    		// The inflater service is fetched from this activity, so the inflated views use its
    		// theme.
    		LayoutInflater inflater = (LayoutInflater) TimeTableCol2.this
    		.getSystemService(TimeTableCol2.LAYOUT_INFLATER_SERVICE);
    		// LayoutInflater.inflate with a non-null root attaches the new views to that root and
    		// returns the root; with a null root it returns the inflated view alone. The root here
    		// is popup_element looked up in this activity's layout.
    		View layout = inflater.inflate(R.layout.popup_layout,
    				(ViewGroup) findViewById(R.id.popup_element));
    		// Width and height are in pixels, so the popup keeps 300 by 470 on every screen
    		// density; true makes it focusable so it takes input focus while shown.
    		pw = new PopupWindow(layout,300, 470, true);
    		// The animation style is set before showing, since it applies when the popup appears.
    		pw.setAnimationStyle(R.style.Animation_Popup);

    		// Gravity.CENTER with zero offsets places the popup in the middle of the window.
    		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
    		
    		Integer.parseInt(period);
    		
    		// The close button is looked up inside the popup's own view, not the activity's
    		// layout, and its listener dismisses the popup through the pw field.
    		Button btnClose = (Button) layout.findViewById(R.id.btnClose);
    		btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pw.dismiss();
				}
			});
    		
    	} catch (Exception e) {
    		// Failures are only printed to the stack trace; the user sees no message.
    		e.printStackTrace();
    	}
    }
    
    
}
