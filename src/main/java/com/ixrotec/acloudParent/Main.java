/*
 * Runs the home screen after login, with one button per section of the app (settings, statistics,
 * performance, timetable, tasks, messages, staff messages). onCreate wires the buttons and queries
 * the local alertmsg table for the student saved in preferences. It also shows any text passed in
 * the "alert" intent extra. onResume refreshes the student name and the unread-message badge each
 * time the screen returns to the front, because another screen may have changed them in the
 * meantime. Back asks for confirmation, then broadcasts "CLOSE_ALL" and finishes.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Constants;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.database.DataBase;

public class Main extends Activity implements View.OnClickListener {

	Button btnSetting;
	Button btnStatistics;
	Button btnPerformance;
	Button btnTimeTable;
	Button btnTasks;
	Button btnMessageCount;
		
	TextView tvStudentName;
	TextView tvMessageCount;

	/**
	 * Opened and closed within onCreate only; not kept open between calls.
	 */
	private DataBase db;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
        	setContentView(R.layout.main);
        	
        	btnSetting = (Button)findViewById(R.id.btnSetting);
        	btnSetting.setOnClickListener(this);
        	
        	btnStatistics = (Button)findViewById(R.id.btnStatistics);
        	btnStatistics.setOnClickListener(this);
        	
        	btnPerformance = (Button)findViewById(R.id.btnPerformance);
        	btnPerformance.setOnClickListener(this);
        	
        	btnTimeTable = (Button)findViewById(R.id.btnTimeTable);
        	btnTimeTable.setOnClickListener(this);
        	
        	btnTasks = (Button)findViewById(R.id.btnTasks);
        	btnTasks.setOnClickListener(this);
        	
        	btnMessageCount = (Button)findViewById(R.id.btnMessageCount);
        	btnMessageCount.setOnClickListener(this);
        	
        	tvStudentName = (TextView)findViewById(R.id.tvStudentName);
        	  
          	//Student Name is filled in onResume
        	tvStudentName.setText("");
        	
        	// This button has its own listener instead of going through onClick, so it has no case
        	// in the switch there.
        	Button btnStaffComm = (Button)findViewById(R.id.btnStaffComm);
        	btnStaffComm.setOnClickListener(new View.OnClickListener (){

				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(Main.this, SendStaffMessages.class);
					startActivity(intent);
				}
        		
        	});
        	
        	//Query the alert messages of the current student
        	db = new DataBase(this);
	    	// Queries alertmsg rows whose column 1 matches the saved "Student Name" and closes the
	    	// cursor. Any exception is logged and the database is closed in finally, so a failed
	    	// query does not stop the screen from opening.
	    	try{
	    		db.open();
	    		Cursor cur  = db.fetch("alertmsg", 2, new int[] {1}, new String[] {CommonFunctions.getPreference(Main.this, "Student Name", "")});
	    		if (cur!= null){
	    			cur.getCount();
	    			cur.close();
	    		}
	    	}catch (Exception e){
	    		Logger.debugE(e.toString());
	    	}finally {
	       	   if (db != null) db.close();
	    	}
        	// An "alert" string passed by the caller is shown once in an info dialog; without that
        	// extra no dialog appears.
        	if(getIntent().getExtras() != null  && getIntent().getStringExtra("alert") != null ){
        		CommonFunctions.showAlert(this, "Info", getIntent().getExtras().getString("alert").toString(),
    					R.drawable.alert_dialog_icon,
    					new DialogInterface.OnClickListener() {
    						public void onClick(DialogInterface arg0,
    								int arg1) {
					 	                    }
    						}
    					);
        	}
   }
    
    @Override
    public void onResume() {
        super.onResume();
       
    	// Filled here rather than in onCreate so that a student chosen in Setting appears when
    	// this screen resumes.
    	tvStudentName.setText(CommonFunctions.getPreference(Main.this, "Student Name", ""));
    	
    	tvMessageCount=(TextView)findViewById(R.id.tvMessageCount);
	    tvMessageCount.setVisibility(View.INVISIBLE);
	    // The badge stays hidden unless the shared counter is positive; for example, a counter of
	    // 3 shows "3".
	    if(Constants.MessageCounter>0)
	    {
	    	tvMessageCount.setVisibility(View.VISIBLE);
	    	tvMessageCount.setText(String.valueOf(Constants.MessageCounter));
	    } 
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {

                new AlertDialog.Builder(this)
                                    .setMessage("Do you want to quit?")
                                    .setIcon(R.drawable.alert_dialog_icon)
                                    .setTitle("Quit")
                                    .setPositiveButton("OK",
                                              new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface arg0,
                                                              int arg1) 
                                                    {
                                                    	// Sends a broadcast with action "CLOSE_ALL" before
                                                    	// finishing this screen.
                                                    	Intent intent = new Intent("CLOSE_ALL");
                                                        sendBroadcast(intent);
                                                        finish();
                                                    }
                                              }
                                    )
                                    .setNegativeButton("Cancel",
                                             new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface arg0,
                                                              int arg1) 
                                                    {
                                                        // ignore, just dismiss
                                                    }
                                              }
                                    )
                                    .show();
          }

          // Returns false for every key, so the key event is reported as unhandled.
          return false;
    }
    
	/**
	 * Maps each wired button id to its target screen and starts it.
	 */
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.btnSetting:
				intent.setClass(Main.this, Setting.class);
				break;
			case R.id.btnStatistics:
				intent.setClass(Main.this, Statistics.class);
				break;
			case R.id.btnPerformance:
				intent.setClass(Main.this, Performance.class);
				break;
			case R.id.btnTimeTable:
				intent.setClass(Main.this, TimeTableCol.class);
				break;
			case R.id.btnTasks:
				intent.setClass(Main.this, Tasks.class);
				break;
			case R.id.btnMessageCount:
				intent.setClass(Main.this, Messages2.class);
				break;
		}
		startActivity(intent);
	}

}
