/*
 * Lets the user write a message and send it to staff members picked from a list fetched from the
 * service. onCreate starts a background task that calls getStaffList to fill res; on success items
 * and isItemChecked are sized to it, and on failure res is cleared. The To button opens a
 * multi-choice dialog that keeps the parallel userid and staffname lists in step with the ticks,
 * and Done turns them into the shown names and the strToUserID path segment. Send runs
 * sendStaffMessage in another task, which needs a non-empty strToUserID and message and posts the
 * text to the service; only "SUCCESS" counts as success.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.CommStaffListRequestParser;
import ixrotec.app.acloud.json.SendStaffMessageRequestParser;
import ixrotec.app.acloud.objects.CommStaffListResponse;
import ixrotec.app.acloud.objects.SendStaffMessageResponse;

import java.io.IOException;
import java.util.ArrayList;

public class SendStaffMessages extends Activity{

	EditText etStaffMessage;
	TextView tvStaffNames;
	ProgressDialog pd;
	/**
	 * The parsed staff list from getStaffList. It stays null until a load assigns it and is set
	 * back to null after a failed load, which the To handler checks.
	 */
	ArrayList<CommStaffListResponse> res;
	/**
	 * items and isItemChecked are sized to res only after a successful load, in onPostExecute. If
	 * the load fails, res is set back to null, so "To" stays disabled.
	 */
	CharSequence[] items;
	boolean[] isItemChecked;
	/**
	 * Recipient user IDs joined by "|", built by Done; an empty value means no recipients, and
	 * sendStaffMessage then refuses to send.
	 */
	String strToUserID = "";
	/**
	 * userid and staffname are parallel lists in tick order: entries are added and removed in
	 * pairs, so index j in both names the same staff member when Done joins them.
	 */
	ArrayList<String> userid = new ArrayList<String>();
	ArrayList<String> staffname = new ArrayList<String>();
	
    public void onCreate(Bundle savedInstanceState){
    	
    	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sendstaffmessages);
		
		etStaffMessage = (EditText)findViewById(R.id.etStaffMsg);
		tvStaffNames = (TextView)findViewById(R.id.tvStaffNames);

		Button btnTo = (Button)findViewById(R.id.btnTo);
		btnTo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a loaded list the button does nothing.
				if(res != null){
				
					for(int i = 0; i < res.size(); i++){
					
						// Labels are rebuilt from res on every open, each as the staff name
						// followed by the user type in brackets.
						items[i] = res.get(i).getStaffName()+" ("+res.get(i).getUserType()+")";
					}

					AlertDialog alert;
					AlertDialog.Builder builder = new AlertDialog.Builder(SendStaffMessages.this);
					builder.setTitle("Select Staff")
					.setCancelable(false)
					.setPositiveButton("Done",new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int id) {

							String StaffNames = "";
							// Example: staffname [A, B] and userid [3, 8] produce "A;B;" and
							// "3|8|", then the last character is cut, leaving "A;B" and "3|8". The
							// size check keeps substring from running on an empty string.
							if(staffname.size() > 0){
								strToUserID = "";
								for(int j = 0; j < staffname.size(); j++){
									StaffNames += staffname.get(j) + ";";
									strToUserID += userid.get(j) + "|";
								}
								StaffNames = StaffNames.substring(0, StaffNames.length()-1);
								strToUserID = strToUserID.substring(0, strToUserID.length()-1);								
								tvStaffNames.setText(StaffNames);
							}
							else{
								// With nothing ticked, Done clears both the recipients and the
								// shown names.
								strToUserID = "";
								tvStaffNames.setText("");
							}
						}
					});
					// isItemChecked is passed as the starting state, so reopening the dialog shows
					// the earlier ticks; the listener writes each change back to it.
					builder.setMultiChoiceItems(items, isItemChecked,
							new DialogInterface.OnMultiChoiceClickListener() {
						
								@Override
								public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								
									if(isChecked){
										userid.add(res.get(which).getUserID());
										staffname.add(res.get(which).getStaffName());
									}
									else{
										// Removal is by value and takes the first equal entry from
										// each list.
										userid.remove(res.get(which).getUserID());
										staffname.remove(res.get(which).getStaffName());
									}
									isItemChecked[which] = isChecked;
								}
					});
					alert = builder.create();
					alert.show();
				}
			}
		});
		
		Button btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
        });

		Button btnLogo = (Button)findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
        });

		Button btnSend = (Button)findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

		    	AsyncTask<Void, Void, String> SendStaffMsgProcessTask = new AsyncTask<Void, Void, String>(){

		    		@Override
		    		protected void onPreExecute() {

		    			super.onPreExecute();
		    			createProgressBar("Sending...");
		    		}

		    		@Override
		    		protected String doInBackground(Void... params) {

		    			return sendStaffMessage();
		    		}

		    		@Override
		    		protected void onPostExecute(String result){

		    			pd.dismiss();   					
		    			if(!result.equals("SUCCESS")){
		    				CommonFunctions.showAlert(SendStaffMessages.this, "Alert", result, R.drawable.alert_dialog_icon,
		    						new DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog, int which) {}
		    				});
		    			}
		    			else{
		    				CommonFunctions.showAlert(SendStaffMessages.this, "Message sent successfully", result, R.drawable.ic_stat_gcm,
		    						new DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog, int which) {}
		    				});
		    				// The shown names and strToUserID are cleared together; the selections
		    				// are kept, and "Done" rebuilds both from them.
		    				tvStaffNames.setText("");
		    				strToUserID = "";
		    				etStaffMessage.setText("");
		    			}
		    		}
		    	};
		    	SendStaffMsgProcessTask.execute();
			}
        });

    	// The staff list is fetched as soon as the screen is created, behind a "Collecting
    	// data..." progress dialog.
    	AsyncTask<Void, Void, String> GetStaffListProcessTask = new AsyncTask<Void, Void, String>(){

    		@Override
    		protected void onPreExecute() {

    			super.onPreExecute();
    			createProgressBar("Collecting data...");
    		}

    		@Override
    		protected String doInBackground(Void... params) {

    			return getStaffList();
    		}

    		@Override
    		protected void onPostExecute(String result){

    			pd.dismiss();   					
    			if(!result.equals("SUCCESS")){
    				CommonFunctions.showAlert(SendStaffMessages.this, "Alert", result, R.drawable.alert_dialog_icon,
    						new DialogInterface.OnClickListener() {
    					@Override
    					public void onClick(DialogInterface dialog, int which) {}
    				});
    				res = null;
    			}
    			else{
    				// items is only sized here; the To handler fills it from res each time the
    				// dialog opens.
    				items = new CharSequence[res.size()];
    				isItemChecked = new boolean[res.size()];
    			}
    		}
    	};
    	GetStaffListProcessTask.execute();
	}
    
    public void onResume(){

    	super.onResume();
    }

    /**
     * Replaces pd with a new dialog; each task's onPostExecute dismisses whatever pd holds when it
     * finishes.
     */
    public void createProgressBar(String strMsg){

		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show(); 				
   	}
    
    /**
     * Returns "SUCCESS" after loading res, or the text to show. It runs on the background thread
     * and assigns the field res there.
     */
    public String getStaffList(){
    	 
    	 String strMsg = "No error.";
     	
     	String strUserToken = CommonFunctions.getPreference(this, "User Token", "");
     	String strUserType = CommonFunctions.getPreference(this, "User Type", "");
     	String strUserID = CommonFunctions.getPreference(this, "User ID", "");
     	// Example: token abc, type P and user 7 give serviceURL + "/CommStaffList/abc/P/7".
     	String sURL = ACloudConfig.serviceURL+"/CommStaffList/"
     			+strUserToken+"/"
     			+strUserType+"/"
     			+strUserID;
     	
     	try{    		
 			boolean isNetworkAvaliable = CommonFunctions.isNetworkAvailable(this);		
 			if(!isNetworkAvaliable){
 	    		throw new ErrorResponseException("Network connection not available.");
 	    	}
 			
 			String json = CommonFunctions.postDataOnServer(sURL);			 				
 				
			CommStaffListRequestParser parser = new CommStaffListRequestParser();
			try {	
				
				// A non-empty CommonFunctions.errMessage after the request is taken as a failure
				// before any parsing.
				if(!CommonFunctions.errMessage.equals("")){
					throw new ErrorResponseException("Server not responding. Please try again.");
				}								
				parser.parseJSON(json);								
				res = new ArrayList<CommStaffListResponse>();
				// res becomes the parser's list; only its first element decides success, through
				// IsSuccess compared to "true" ignoring case, and otherwise its Message is the
				// error text.
				res = parser.getCommStaffListResponseObject();
				
				if(!res.get(0).getIsSuccess().toLowerCase().equals("true")){
					throw new ErrorResponseException(res.get(0).getMessage());
				}
			}
			catch (ErrorResponseException respException) {
				strMsg =  respException.toString();
				// A blank exception text falls back to the network message.
				if(strMsg.trim().equals("")){
					strMsg = "Network connection not available.";
				}
				return strMsg;	
			}
	
 		} catch (ErrorResponseException respException) {
 			strMsg =  respException.toString();
 			return strMsg;
 		} catch (IOException e) {
			
			// An IOException from the request or parsing is logged and reported as the server not
			// responding.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		}		
 		return "SUCCESS";    	
     }
    
    /**
     * Recipients are checked before the message, so with both missing only the recipient error is
     * returned; either check returns before any network call.
     */
    public String sendStaffMessage(){
    	
    	String strMsg = "No error.";
    	boolean isRecipent = false;
    	boolean isMessage = false;
    	
    	//Check Fields are valid or not
		if(strToUserID.trim().equals("")){
			strMsg = "No Receipents selected.";
			return strMsg;
		}
		else{
			isRecipent = true;
		}
		if(etStaffMessage.getText().toString().trim().length() == 0){
			strMsg = "Message field can not be empty.";
			return strMsg;
		}
		else{
			isMessage = true;
		}
		
		if(isRecipent && isMessage){
						
	    	String strUserToken = CommonFunctions.getPreference(this, "User Token", "");
	    	String strUserType = CommonFunctions.getPreference(this, "User Type", "");
	    	String strUserID = CommonFunctions.getPreference(this, "User ID", "");
	    	// Example: user 7 sending to IDs 3 and 8 builds
	    	// .../SendNotificationNew/abc/P/7/3|8/New; the message text goes as the post body.
	    	String sURL = ACloudConfig.serviceURL+"/SendNotificationNew/"
	    			+strUserToken+"/"
	    			+strUserType+"/"
	    			+strUserID+"/"	    			 
	    			+strToUserID+"/"
	    			+"New";

	    	Logger.debugE(sURL);
	    	
	    	try {
	    		
	    		boolean isNetworkAvaliable = CommonFunctions.isNetworkAvailable(this);
	    		if(!isNetworkAvaliable){
	    			throw new ErrorResponseException("Network connection not available.");
	    		}
	    		String json = CommonFunctions.postJSON(sURL, etStaffMessage.getText().toString());
	
				SendStaffMessageRequestParser parser = new SendStaffMessageRequestParser();
				try{					
										
					if(!CommonFunctions.errMessage.equals("")){
						throw new ErrorResponseException("Server not responding. Please try again.");
					}	
					parser.parseJSON(json);
					// This local res shadows the field, so sending never replaces the loaded staff
					// list.
					ArrayList<SendStaffMessageResponse> res = new ArrayList<SendStaffMessageResponse>();
					res = parser.getSendStaffMessageResponseObject();
					
					// As with the staff list, only the first response's IsSuccess is checked,
					// ignoring case.
					if(!res.get(0).getIsSuccess().toLowerCase().equals("true")){
						throw new ErrorResponseException(res.get(0).getMessage());
					}							
				}
				catch (ErrorResponseException respException) {
					strMsg =  respException.toString();
					if(strMsg.trim().equals("")){
						strMsg = "Network connection not available.";
					}
					return strMsg;	
				}				
	
			} catch (ErrorResponseException respException) {
				strMsg =  respException.toString();
				return strMsg;
			}
		}
		// "SUCCESS" is the exact string onPostExecute compares against.
		return "SUCCESS";
    }
    
    /**
     * Back closes the screen; returning false reports the key as unhandled, so default handling
     * also runs.
     */
    public boolean onKeyDown(int nKeyCode, KeyEvent oKeyEvent){

    	if(nKeyCode == KeyEvent.KEYCODE_BACK) {

    		finish();
        }    	
		return false;
    }
}
