/*
 * Shows a weekly timetable for the user whose ID, token and type are read from stored preferences.
 * onCreate wires the back, logo and setting buttons, records the current user ID and starts
 * processData. Its background task calls getTTData, which builds the service URL, posts it and
 * parses the reply into the shared res list. Back on the UI thread the task either shows the
 * returned error text in an alert or hands res to CreateTimeTable, which fills llTTMain with one
 * column per day, Monday to Sunday, merging entries that share a period number into one cell.
 * onResume restarts the screen when the stored user ID no longer matches.
 */
package com.ixrotec.acloudParent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

public class TimeTableCol extends Activity {

	Button btnSetting;
	Button btnBack;

	/**
	 * Created in createProgressBar before the background task runs and dismissed at the end of
	 * onPostExecute, so it must exist by the time the task finishes.
	 */
	ProgressDialog pd;

	/**
	 * Written by getTTData on the background thread and read by onPostExecute on the UI thread; it
	 * is assigned only when parsing is reached, so it is read only after a SUCCESS result.
	 */
	ArrayList<StudentTTColResponse> res;

	/**
	 * User ID captured in onCreate; onResume compares it with the stored value to detect a change
	 * of login.
	 */
	String strStudentId = "";
	
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.timetablecol);

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		});

		Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		});

		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent();
				i.setClass(TimeTableCol.this, Setting.class);
				startActivity(i);
			}
		});
		
		// Read before processData so that onResume holds the ID this screen's data was loaded for.
		strStudentId = CommonFunctions.getPreference(TimeTableCol.this, "User ID", "");
		
		processData();
	}
	
	@Override
	public void onResume() {		
		super.onResume();
				
		// Reload the screen when a different user has logged in meanwhile
		if (!strStudentId.equals(CommonFunctions.getPreference(TimeTableCol.this, "User ID", ""))) {
			finish();
			// The new instance runs onCreate again, so it re-reads the ID and fetches the new
			// user's timetable.
			Intent i = new Intent(TimeTableCol.this,TimeTableCol.class);
			startActivity(i);
		}
	}
	
	private void processData() {
		
		// The Void parameters are unused; the String result is either the literal SUCCESS or a
		// message to show the user.
		AsyncTask<Void, Void, String> TTProcessTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Runs on the UI thread before doInBackground, so pd is set before any result can
				// arrive.
				createProgressBar("Collecting data...");
			}

			
			protected String doInBackground(Void... arg0) {
				return getTTData();
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(String result) {
				
				// Any result other than SUCCESS is itself the alert text, such as the network or
				// server messages built in getTTData.
				if (!result.equals("SUCCESS")) {
					CommonFunctions.showAlert(TimeTableCol.this, "Alert",
								result, R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
											
									}
								});
				} else {
					
					// An empty parsed list still counts as SUCCESS in getTTData, so it gets its
					// own No data found alert here.
					if(res.size()>0){
						CreateTimeTable(res);
					}else{
						CommonFunctions.showAlert(TimeTableCol.this, "Alert",
								"No data found", R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
									}
								});
					}	
				}

				// Reached on every branch, after the alert is shown or the table is built.
				pd.dismiss();
			}
		};
		TTProcessTask.execute(null, null, null);
	}

	/**
	 * Replaces pd each time it is called; the earlier dialog is not kept in any field.
	 */
	public void createProgressBar(String strMsg) {
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();
	}

	/**
	 * Runs off the UI thread. Returns SUCCESS after res is filled, otherwise a message; the
	 * handled exception types become return values instead of being thrown.
	 */
	private String getTTData() {
		String strUserToken = CommonFunctions.getPreference(TimeTableCol.this,
				"User Token", "");
		String strUserType = CommonFunctions.getPreference(TimeTableCol.this,
				"User Type", "");
		String strUserID = CommonFunctions.getPreference(TimeTableCol.this,
				"User ID", "");
		

		// The URL is the service base followed by path segments for token, type and ID, in that
		// order; an empty preference gives an empty segment.
		String sURL = ACloudConfig.serviceURL + "/TimeTableCol/"
				+ strUserToken + "/" + strUserType + "/" + strUserID;

		
		try {

			// Checked before any request, so an offline device gets a clear message instead of an
			// IOException.
			if (!CommonFunctions.isNetworkAvailable(TimeTableCol.this)) {
				throw new ErrorResponseException(
						"Network connection not available.");
			}

			String s = CommonFunctions.postDataOnServer(sURL);

			StudentTTColRequestParser parser = new StudentTTColRequestParser();
			
			try {
				// CommonFunctions.errMessage is shared static state checked right after
				// postDataOnServer; any non-empty value makes the reply count as a failed request
				// before it is parsed.
				if (!CommonFunctions.errMessage.equals("")) {
					throw new ErrorResponseException(
							"Server not responding. Please try again.");
				}

				parser.parseJSON(s);
				
				res = new ArrayList<StudentTTColResponse>();
				res = parser.getStudentTTColResponseObject();
				Logger.debugE("Count : "+res.size());
				
				

			} catch (ErrorResponseException exp) {
				// A blank exception text falls back to the network message, so the alert is never
				// empty.
				String exMessage = exp.toString();
				if (exMessage.trim().equals("")) {
					exMessage = "Network connection not available.";
				}
				return exMessage;
			}
			
		} catch (ErrorResponseException exp1) {
			// Reached from the network check above; its string becomes the alert text.
			return exp1.toString();
		} catch (IOException e) {
			// IO errors are logged and replaced with a generic server message.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		}

		return "SUCCESS";
	}

	/**
	 * Clears llTTMain and rebuilds it, so calling it again does not duplicate columns. Each day
	 * scans the same res list through that day's getters, and the cell count depends only on
	 * period numbers, so every column gets the same number of cells.
	 */
	public void CreateTimeTable(ArrayList<StudentTTColResponse> res){
					
		LinearLayout llTTMain =(LinearLayout)findViewById(R.id.llTTMain);
		llTTMain.removeAllViews();

		// i runs 0 to 6 for Monday to Sunday; this switch and the one inside the cell loop use the
		// same mapping.
		for(int i=0;i<7;i++){
			
			LinearLayout llRow =new LinearLayout(this);
			llRow.setOrientation(LinearLayout.VERTICAL);
			
			TextView tvDay=new TextView(this);
			tvDay.setTextSize(18);
			tvDay.setTypeface(null, Typeface.BOLD);
			tvDay.setTextColor(Color.BLACK);
			tvDay.setGravity(Gravity.CENTER_HORIZONTAL);
			
			switch (i) {
			case 0:
				tvDay.setText("Monday");
				break;
			case 1:
				tvDay.setText("Tuesday");
				break;
			case 2:
				tvDay.setText("Wednesday");
				break;
			case 3:
				tvDay.setText("Thursday");
				break;
			case 4:
				tvDay.setText("Friday");
				break;
			case 5:
				tvDay.setText("Saturday");
				break;
			case 6:
				tvDay.setText("Sunday");
				break;
			}
			llRow.addView(tvDay);
			
			// Sizes are plain pixels: each day column is 200 wide with a left margin of 5.
			LayoutParams params = new LayoutParams(200, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP|Gravity.CENTER;
			params.leftMargin = 5;
			
			llRow.setLayoutParams(params);
			
			// Counts cells built for this day; 0 marks the first cell, which gets a top margin and
			// a divider above it.
			int cnt=0;
						
			// The merge loops below advance j, so each pass builds one cell per period number, not
			// one per entry.
			for(int j=0;j<res.size();j++){
				
				LinearLayout llRowDetail =new LinearLayout(this);
				llRowDetail.setOrientation(LinearLayout.VERTICAL);
								
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
				
				if(cnt==0){
					param.topMargin = 10;
				}
				param.leftMargin = 5;
				param.rightMargin = 5;
				param.gravity = Gravity.CENTER;
				
				llRowDetail.setLayoutParams(param);
				// Filled by the merge loop: names and subjects are joined by commas, and the time
				// comes from the last matching entry that has a start time.
				String fullname="";
				String subname="";
				String time="";
				
				// Merge all entries sharing the period number of entry j
				switch (i) {
				case 0:
					
					// k starts at j, so entry j always matches itself. Each match moves j to k,
					// and since k's period number equals j's, later comparisons use the same
					// number. After the loop j is the last matching index, so the outer j++
					// resumes past it. Example: period numbers 1,1,2 make j=0 merge indexes 0 and
					// 1, then j=2 makes a second cell, and cnt ends at 2. Period numbers must
					// parse as integers or parseInt throws NumberFormatException.
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getMonFullName().trim().equals("")){
								// Each name is prefixed with a comma and a leading comma is
								// stripped, so names A then B give ",A", then "A", then "A,B".
								fullname+=","+res.get(k).getMonFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getMonSubjectName().trim().equals("")){
								subname+=","+res.get(k).getMonSubjectName();
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								// The period type is used only while no subject has been
								// collected; a subject found later is still appended after it with
								// a comma.
								if(subname.equals("")){
									subname=res.get(k).getMonPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getMonStartTime()).equals("")){
								// getTime returns the text from the space onward, so both times
								// keep a leading space, and a later matching entry with a start
								// time overwrites an earlier one.
								time=getTime(res.get(k).getMonStartTime())+" to "+getTime(res.get(k).getMonEndTime());
							}
						
						j=k;
						}	
					}
					
					break;
				case 1:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getTueFullName().trim().equals("")){
								fullname+=","+res.get(k).getTueFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getTueSubjectName().trim().equals("")){
								subname+=","+res.get(k).getTueSubjectName();
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getTuePeriodType();
								}
							}
							
							if(!getTime(res.get(k).getTueStartTime()).equals("")){
								time=getTime(res.get(k).getTueStartTime())+" to "+getTime(res.get(k).getTueEndTime());
							}
						
						j=k;
						}	
					}
					break;
					
				case 2:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getWedFullName().trim().equals("")){
								fullname+=","+res.get(k).getWedFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getWedSubjectName().trim().equals("")){
								subname+=","+res.get(k).getWedSubjectName();
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getWedPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getWedStartTime()).equals("")){
								time=getTime(res.get(k).getWedStartTime())+" to "+getTime(res.get(k).getWedEndTime());
							}
						
						j=k;
						}	
					}
					break;
					
				case 3:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getThuFullName().trim().equals("")){
								fullname+=","+res.get(k).getThuFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getThuSubjectName().trim().equals("")){
								subname+=","+res.get(k).getThuSubjectName();
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getThuPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getThuStartTime()).equals("")){
								time=getTime(res.get(k).getThuStartTime())+" to "+getTime(res.get(k).getThuEndTime());
							}
						
						j=k;
						}	
					}
					break;
				case 4:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getFriFullName().trim().equals("")){
								fullname+=","+res.get(k).getFriFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getFriSubjectName().trim().equals("")){
								subname+=","+res.get(k).getFriSubjectName();
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getFriPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getFriStartTime()).equals("")){
								time=getTime(res.get(k).getFriStartTime())+" to "+getTime(res.get(k).getFriEndTime());
							}
						
						j=k;
						}	
					}
					break;
				case 5:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getSatFullName().trim().equals("")){
								fullname+=","+res.get(k).getSatFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getSatSubjectName().trim().equals("")){
								
								// On Saturday, once subname is exactly Holiday, for example when
								// it was taken from the period type, further subjects are not
								// added to it.
								if(!subname.equals("Holiday")){
									subname+=","+res.get(k).getSatSubjectName();
								}
								
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getSatPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getSatStartTime()).equals("")){
								time=getTime(res.get(k).getSatStartTime())+" to "+getTime(res.get(k).getSatEndTime());
							}
						
						j=k;
						}	
					}
					break;
				
				case 6:
					for(int k= j; k < res.size(); k++) {
						if(Integer.parseInt(res.get(j).getPeriodNo())==Integer.parseInt(res.get(k).getPeriodNo())){
							
							if(!res.get(k).getSunFullName().trim().equals("")){
								fullname+=","+res.get(k).getSunFullName();
								if(fullname.indexOf(",")==0){
									fullname=fullname.substring(1);
								}
							}
							
							if(!res.get(k).getSunSubjectName().trim().equals("")){
								
								// Same Holiday rule as Saturday.
								if(!subname.equals("Holiday")){
									subname+=","+res.get(k).getSunSubjectName();
								}
								
								if(subname.indexOf(",")==0){
									subname=subname.substring(1);
								}
							}else{
								if(subname.equals("")){
									subname=res.get(k).getSunPeriodType();
								}
							}
							
							if(!getTime(res.get(k).getSunStartTime()).equals("")){
								time=getTime(res.get(k).getSunStartTime())+" to "+getTime(res.get(k).getSunEndTime());
							}
						
						j=k;
						}	
					}
					break;
				}
				if(cnt==0){
					ImageView ivSeperator = new ImageView(this);
					ivSeperator.setBackgroundResource(R.drawable.divider);
					llRowDetail.addView(ivSeperator);
				}
				
				TextView tvNumber=new TextView(this);
				tvNumber.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				tvNumber.setTextColor(Color.WHITE);
				tvNumber.setTextSize(10);
				// Shows the cell's position in the column, counting from 1, not the period number
				// from the data.
				tvNumber.setText(String.valueOf(cnt+1));
				tvNumber.setGravity(Gravity.LEFT);
				tvNumber.setBackgroundResource(R.drawable.title_corner);
				
				llRowDetail.addView(tvNumber);
				
				
				TextView tvSubName=new TextView(this);
				tvSubName.setTextColor(Color.BLACK);
				tvSubName.setTextSize(16);
				tvSubName.setTypeface(null, Typeface.BOLD);
				tvSubName.setText(subname);
				tvSubName.setSelected(true);
				tvSubName.setGravity(Gravity.CENTER_HORIZONTAL);
				
				llRowDetail.addView(tvSubName);
				
				TextView tvFullName=new TextView(this);
				tvFullName.setTextColor(Color.BLACK);
				tvFullName.setTextSize(16);
				tvFullName.setTypeface(null, Typeface.BOLD);
				tvFullName.setText(fullname);
				// A repeat limit of -1 makes the marquee repeat without end; it scrolls only on a
				// single line and while the view is selected, as the next two calls set.
				tvFullName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				tvFullName.setMarqueeRepeatLimit(-1);
				tvFullName.setSingleLine(true);			
				tvFullName.setSelected(true);
				tvFullName.setGravity(Gravity.CENTER_HORIZONTAL);
				llRowDetail.addView(tvFullName);
				
				TextView tvTime=new TextView(this);
				tvTime.setTextColor(Color.BLACK);
				tvTime.setText(time);
				tvTime.setSelected(true);
				tvTime.setGravity(Gravity.CENTER_HORIZONTAL);
				
				llRowDetail.addView(tvTime);
				
				// The bottom divider is left off only when j, which has already been moved to the
				// last of the merged entries, is the last index of res.
				if(j!=res.size()-1){
					ImageView ivSeperator = new ImageView(this);
					ivSeperator.setBackgroundResource(R.drawable.divider);
					llRowDetail.addView(ivSeperator);
				}
				
				llRow.addView(llRowDetail);
				
				cnt++;
			}
			
			LinearLayout llRow2 =new LinearLayout(this);
			llRow2.setOrientation(LinearLayout.VERTICAL);
			TextView tvDay2=new TextView(this);
			tvDay2.setTextSize(18);
			tvDay2.setTextColor(Color.BLACK);
			tvDay2.setGravity(Gravity.CENTER_HORIZONTAL);
			tvDay2.setText("|");
			llRow2.addView(tvDay2);
			LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llRow2.setLayoutParams(params2);
			
			for(int j=0;j<cnt;j++){
				LinearLayout llRowDetail =new LinearLayout(this);
				llRowDetail.setOrientation(LinearLayout.VERTICAL);
				
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 130);
				llRowDetail.setLayoutParams(param);
				
				ImageView ivSeperator = new ImageView(this);
				ivSeperator.setBackgroundResource(R.drawable.divider_vertical);
				llRowDetail.addView(ivSeperator);
				
				llRow2.addView(llRowDetail);
			}
			
			// Columns are added in loop order, so Monday appears first.
			llTTMain.addView(llRow);
			
			
		}
	}
	
	
	/**
	 * Returns the time part of a date string, starting with the separating space. If strDate has a
	 * space after its first character, it is parsed with Date(String), formatted as MM/dd/yyyy
	 * H:mm and cut at the first space, so a time of five past nine gives " 9:05". A string with no
	 * space, or one whose only space is at index 0, gives an empty string, which makes the caller
	 * leave the time unchanged.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime(String strDate){
		
		String s ="";
		
		if(strDate.indexOf(" ")>0)
		{
			DateFormat df = new SimpleDateFormat("MM/dd/yyyy H:mm");
			s=df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" "));
		
		}else{
			DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		}
		
		return s;
	}
}
