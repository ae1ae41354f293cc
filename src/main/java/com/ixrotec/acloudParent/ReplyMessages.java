/*
 * Shows one received notification and, unless the Type extra is 2, lets the user send a text reply
 * to it. onCreate reads the Name and NotificationMsg extras, and sendReplyMessage reads MessageID
 * and UserSrNo, so the launching intent must carry them. Send starts an AsyncTask whose background
 * step, sendReplyMessage, checks the text, posts it to the service and, on success, stores the
 * server's copy of the reply in the local database. onPostExecute then dismisses the progress
 * dialog held in pd and shows the result. Only the exact string "SUCCESS" counts as success; any
 * other return is shown as an error.
 */
package com.ixrotec.acloudParent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.database.DataBase;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.AlertMsgReplyRequestParser;
import ixrotec.app.acloud.objects.AlertMsgReplyResponse;

import java.util.ArrayList;

public class ReplyMessages extends Activity{

	EditText etReplyMessage;
	TextView tvMsg;
	WebView wvMsg;
	ProgressDialog pd;
	private DataBase db;
	
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState){
    	
    	super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.replymessages);
		
		etReplyMessage = (EditText)findViewById(R.id.etReplyMsg);
		
		tvMsg = (TextView)findViewById(R.id.tvMsg);
		// The launching intent must carry a Name extra; it becomes the header text.
		tvMsg.setText(getIntent().getExtras().getString("Name").toString());
		
		wvMsg = (WebView)findViewById(R.id.wvMsg);
		WebSettings ws = wvMsg.getSettings();
		// JavaScript stays off, so the message body is rendered as static HTML.
		ws.setJavaScriptEnabled(false);
		wvMsg.setBackgroundColor(Color.TRANSPARENT);
		
		wvMsg.setBackgroundColor(Color.TRANSPARENT);
		// setLayerType exists only from Honeycomb on, hence the version check and the NewApi
		// suppression; software layering goes together with the transparent background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			wvMsg.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		wvMsg.setWebViewClient(new WebViewClient () {
			@SuppressLint("NewApi")
			public void onPageFinished (WebView view, String url) {
	        	// The background and layer type are applied again once the page has finished
	        	// loading.
	        	wvMsg.setBackgroundColor(Color.TRANSPARENT);
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	    			wvMsg.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);        
			}

	    });
		// The body comes from the NotificationMsg extra and is loaded as HTML text, not from a
		// URL.
		wvMsg.loadData(getIntent().getExtras().getString("NotificationMsg").toString(), "text/html", "UTF-8");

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

		    	// Each Send click builds and executes a new task, since an AsyncTask instance can
		    	// be executed only once.
		    	AsyncTask<Void, Void, String> ReplyMsgProcessTask = new AsyncTask<Void, Void, String>(){

		    		@Override
		    		protected void onPreExecute() {

		    			super.onPreExecute();
		    			createProgressBar("Sending...");
		    		}

		    		@Override
		    		protected String doInBackground(Void... params) {

		    			// Runs sendReplyMessage off the UI thread; it returns "SUCCESS" or the
		    			// text to show.
		    			return sendReplyMessage();
		    		}

		    		@Override
		    		protected void onPostExecute(String result){

		    			pd.dismiss();   					
		    			// Any result other than "SUCCESS", including the empty-field message, is
		    			// shown in an alert.
		    			if(!result.equals("SUCCESS")){
		    				CommonFunctions.showAlert(ReplyMessages.this, "Alert", result, R.drawable.alert_dialog_icon,
		    						new DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog, int which) {}
		    				});
		    			}
		    			else{
		    				CommonFunctions.showAlert(ReplyMessages.this, "Message sent successfully", result, R.drawable.ic_stat_gcm,
		    						new DialogInterface.OnClickListener() {
		    					@Override
		    					public void onClick(DialogInterface dialog, int which) {}
		    				});
		    				// The field is cleared only on success, so after a failure the text
		    				// stays and can be sent again.
		    				etReplyMessage.setText("");
		    			}
		    		}
		    	};
		    	ReplyMsgProcessTask.execute();
			}
        });
		
		// Type defaults to 1 when absent; type 2 hides the reply header, field and Send button,
		// leaving a read-only view.
		int nType = getIntent().getIntExtra("Type", 1);
		if(nType == 2)
		{
			((TextView)findViewById(R.id.tvHeaderReplyMsg)).setVisibility(View.GONE);
			etReplyMessage.setVisibility(View.GONE);
			btnSend.setVisibility(View.GONE);
		}
	}

    public void onResume(){

    	super.onResume();
    }
    
    /**
     * Each call creates a new dialog and stores it in pd, replacing the old reference;
     * onPostExecute dismisses whatever pd holds at that time.
     */
    public void createProgressBar(String strMsg){

		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show(); 				
   	}
    
    /**
     * Blank or whitespace-only input returns at once, before the database is opened or the network
     * is used.
     */
    public String sendReplyMessage(){
    	
    	String strMsg = "No error.";
    	
    	boolean isMessage = false;
    	
    	//Check Fields are valid or not
		if(etReplyMessage.getText().toString().trim().length() == 0){
			strMsg = "Message field can not be empty.";
			return strMsg;
		}
		else{
			isMessage = true;
		}
		
		if(isMessage){
	    	// The database is opened for each send and closed in the finally block below, which
	    	// runs on every return from the try, error returns included.
	    	db = new DataBase(this);
	    	db.open();		
	    	
	    	String strUserToken = CommonFunctions.getPreference(this, "User Token", "");
	    	String strUserType = CommonFunctions.getPreference(this, "User Type", "");
	    	String strUserID = CommonFunctions.getPreference(this, "User ID", "");
	    	String strMsgID = getIntent().getExtras().getString("MessageID").toString();	    	
	    	// Example: token abc, type P, user 7 and message 42 give serviceURL +
	    	// "/SaveNotificationReply/abc/P/7/New/42"; the reply text goes separately as the post
	    	// body.
	    	String sURL = ACloudConfig.serviceURL+"/SaveNotificationReply/"
	    			+strUserToken+"/"
	    			+strUserType+"/"
	    			+strUserID+"/"
	    			+"New"+"/"
	    			+strMsgID;
	    	
	    	try {
	    		
	    		boolean isNetworkAvaliable = CommonFunctions.isNetworkAvailable(this);
	    		if(!isNetworkAvaliable){
	    			throw new ErrorResponseException("Network connection not available.");
	    		}
	    		String json = CommonFunctions.postJSON(sURL, etReplyMessage.getText().toString());
	
				AlertMsgReplyRequestParser parser = new AlertMsgReplyRequestParser();
				try{					
										
					// A non-empty CommonFunctions.errMessage after the post is taken as a failed
					// request, before any parsing.
					if(!CommonFunctions.errMessage.equals("")){
						throw new ErrorResponseException("Server not responding. Please try again.");
					}	
					parser.parseJSON(json);
					ArrayList<AlertMsgReplyResponse> res = new ArrayList<AlertMsgReplyResponse>();
					res = parser.getAlertMsgReplyResponseObject();
					
					// Only the first parsed response is checked; its IsSuccess must equal "true"
					// ignoring case, otherwise its Message becomes the error text.
					if(!res.get(0).getIsSuccess().toLowerCase().equals("true")){
						throw new ErrorResponseException(res.get(0).getMessage());
					}
					else{
						// On success the reply is recorded in the alertmsg table from the UserSrNo
						// intent extra, the user ID and the fields the server returned for the
						// saved message.
						db.insert("alertmsg", 2, new String[]{String.valueOf(getIntent().getExtras().getInt("UserSrNo")), 
								strUserID, res.get(0).getMsgID().toString(),
								res.get(0).getNotificationMsg().toString(), 
								res.get(0).getMsgDate().toString(), "0", "1",
								res.get(0).getSenderID().toString(), res.get(0).getSenderName().toString(),
								res.get(0).getSenderType().toString()});
					}								
				}
				catch (ErrorResponseException respException) {
					strMsg =  respException.toString();
					// A blank exception text is replaced by the network message, so the alert
					// never shows an empty text.
					if(strMsg.trim().equals("")){
						strMsg = "Network connection not available.";
					}
					return strMsg;	
				}				
	
			} catch (ErrorResponseException respException) {
				strMsg =  respException.toString();
				return strMsg;
			} finally{
	        	if (db != null)
	        		db.close();
	        }
		}
		return "SUCCESS";
    }
    
    /**
     * Back closes the screen and volume-down opens ListViewAnimation; returning false reports the
     * key as unhandled, so default handling still follows.
     */
    public boolean onKeyDown(int nKeyCode, KeyEvent oKeyEvent){

    	if(nKeyCode == KeyEvent.KEYCODE_BACK) {

    		finish();
        }
    	if(nKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN){

    		Intent i  = new Intent();
    		i.setClass(this, ListViewAnimation.class);
    		startActivity(i);
		}
		return false;
    }
}
