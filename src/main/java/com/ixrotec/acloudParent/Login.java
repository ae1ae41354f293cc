/*
 * Signs a parent in to the cloud service, stores the credentials locally, registers the device for
 * GCM push and opens the next screen. onCreate prefills saved credentials, reads optional screen
 * and autologin extras, and can start the login at once. A login click runs getLoginProcess on an
 * AsyncTask worker behind a progress dialog. getLoginProcess returns SUCCESS after starting the
 * next activity, or error text that onPostExecute shows in an alert. A CLOSE_ALL broadcast
 * finishes the screen.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.database.DataBase;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.LoginRequestParser;
import ixrotec.app.acloud.objects.LoginResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Class responsible for performing authentication of client credentials against the cloud server
 *
 */
public class Login extends Activity implements View.OnClickListener {

	/**
	 * Opened and closed inside getLoginProcess; held as a field so its finally block can close it
	 * on error paths.
	 */
	private DataBase db;

	Button btnLogin, btnForgotPassword;
	EditText etUsername, etPassword;
	BroadcastReceiver broadcastReceiver;
	Bundle loginBundle;
	// Progress dialog reference
	private ProgressDialog pd;
	/**
	 * Pending background GCM server registration; null when none is running, so onDestroy only
	 * cancels a live task.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
 	/**
 	 * Lowercased screen extra from the launching intent; getLoginProcess searches it for keywords
 	 * to choose the screen opened after login, and empty means the main screen.
 	 */
 	String strMessage = "";
	@Override
	// This method is executed on activity being created 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Code to make the Activity appear without Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.login);

		// Creating an intent Filter
	    IntentFilter intentFilter = new IntentFilter();
	    // Any broadcast with the CLOSE_ALL action finishes this screen.
	    intentFilter.addAction("CLOSE_ALL");
	    
	    broadcastReceiver = new BroadcastReceiver() {
	 	    @Override
	 	    public void onReceive(Context context, Intent intent) {
	 	        Login.this.finish();
	 	    }
	 	};

	 	// Registering the Broadcast Receiver
	    registerReceiver(broadcastReceiver, intentFilter);
	    
		// Getting Login button object
		btnLogin = (Button) findViewById(R.id.btnLogin);
		
		// Registering for click events
		btnLogin.setOnClickListener(this);

		// Getting Username object
		etUsername = (EditText) findViewById(R.id.etUsername);

		// Getting Password Object
		etPassword = (EditText) findViewById(R.id.etPassword);
		
		btnForgotPassword = (Button)findViewById(R.id.btnForgotPassword);
		// Registering for click events
		btnForgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Login.this, ForgotPWD.class);
				startActivity(intent);
			}
		});

		// Getting user name and password from the preferences if already set
		etUsername.setText(CommonFunctions.getPreference(this, "User Name", ""));		
		etPassword.setText(CommonFunctions.getPreference(this, "Password", ""));
		try
    	{
    		// getExtras returns null when the intent has no extras; the resulting
    		// NullPointerException lands in the empty catch, so screen and autologin are ignored.
    		loginBundle = getIntent().getExtras();
    		if(loginBundle.containsKey("screen") && !loginBundle.getString("screen").equalsIgnoreCase(""))
    		{
    			strMessage = loginBundle.getString("screen").toLowerCase();
    		}
    	
    	// An autologin value of 1 takes the same path as tapping Login, using the prefilled
    	// credentials.
    	if (loginBundle.getString("autologin")!=null && loginBundle.getString("autologin").equalsIgnoreCase("1"))
    	{
    		onClick(btnLogin);
    	}
    }
	catch(Exception ex)
		{}			
		
	}
	/**
	 * Builds a new untitled dialog on each call and stores it in pd, which the login task's
	 * onPostExecute dismisses; called from onPreExecute on the UI thread.
	 */
	public void createProgressBar(String strMsg) {    	
		pd=new ProgressDialog(this);    	
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();    	    
		
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Switch case for the button being clicked
		switch (v.getId()) {
		case R.id.btnLogin:

			AsyncTask<Void, Void, String> LoginProcessTask = new AsyncTask<Void, Void, String>() {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					createProgressBar("Authenticating...");
				}

				@Override
				protected String doInBackground(Void... params) {
					// Runs on the AsyncTask worker thread, which is why getLoginProcess shows its
					// toast through runOnUiThread.
					return getLoginProcess();
				}

				@Override
				protected void onPostExecute(String result) {
					pd.dismiss();
					// SUCCESS means the next screen is already open; any other string is error
					// text for the alert.
					if (!result.equals("SUCCESS")) {
						CommonFunctions.showAlert(Login.this, "Alert", result, R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
							}
						});
					}
				}
			};
			LoginProcessTask.execute();
		}
	}

	// Method to execute login process
	private String getLoginProcess() {

		// Holds the result: SUCCESS, or the message shown in the alert.
		String msg;
		// Checking for the Username and Password if they are not blank
		if ((etUsername.getText().toString().trim().length() == 0)
				|| (etPassword.getText().toString().trim().length() == 0)) {

			// Whitespace-only input counts as blank, although the values sent below are not
			// trimmed.
			msg = "All fields are mandatory";
		} else {
			// Constructing the URL to call the server

			String sURL = ACloudConfig.serviceURL + "/Login/" + Uri.encode(etUsername.getText().toString()) + "/" + Uri.encode(etPassword.getText().toString()) + "/1";
			// Uri.encode in the URL above escapes reserved characters, so a password such as a/b
			// is sent as a%2Fb and stays one path segment.
			try {
				if (!CommonFunctions.isNetworkAvailable(this))
				{
					throw new ErrorResponseException("Network connection not available.");
				}
				String json = CommonFunctions.postDataOnServer(sURL);	
				LoginRequestParser parser = new LoginRequestParser();

				try 
				{
					
					// A non-empty shared CommonFunctions.errMessage after the request is reported
					// as the server not responding.
					if(CommonFunctions.errMessage.equals(""))
					{	
					parser.parseJSON(json);
					ArrayList<LoginResponse> res = new ArrayList<LoginResponse>();
					res = parser.getLoginResponseObject();
					
					// Only the first LoginResponse decides the outcome, and IsSuccess is compared
					// case-insensitively, so True also passes.
					if (res.get(0).getIsSuccess().toLowerCase(Locale.getDefault()).equals("true"))
					{	
						
						db = new DataBase(this);
						db.open();
						// Finds a users row whose columns 1 and 2 match the entered name and
						// password; a match is updated by its column 0 key, otherwise a new row is
						// inserted.
						Cursor cur = db.fetch("users", 0, new int[] { 1, 2 },new String[] { etUsername.getText().toString(),etPassword.getText().toString() });

						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							int intSr_no = cur.getInt(0);
							Logger.debugE(cur.getString(1));
							db.update("users", 0, intSr_no, new String[] { etUsername.getText().toString(),etPassword.getText().toString() });
						}
						else	// Adding the user if it is not registered
						{	
							db.userinsert("users", 0, new String[] { etUsername.getText().toString(),etPassword.getText().toString() });
						}
						cur.close();
						db.close();
						
						// Compared with the previously saved name before it is overwritten below;
						// a different user clears Student Name and User ID, which later routes
						// them to Setting.
						if(!etUsername.getText().toString().equals(CommonFunctions.getPreference(this, "User Name", "")))
						{
							CommonFunctions.setPreference(this, "Student Name", "");							
							CommonFunctions.setPreference(this, "User ID", "");													
							CommonFunctions.setPreference(this, "GCM Enabled", true);
							CommonFunctions.setPreference(this, "First Time Login", true);
						}

						CommonFunctions.setPreference(this, "User Name", etUsername.getText().toString());
						CommonFunctions.setPreference(this, "Password", etPassword.getText().toString());						
						// Token and type are saved before GCM setup because the registration task
						// reads them back from preferences.
						CommonFunctions.setPreference(this, "User Token", res.get(0).getUserToken().toString());
						CommonFunctions.setPreference(this, "User Type", res.get(0).getUserType().toString());
						// Start GCM here onwards
						GCMRegistrar.checkDevice(this);
				        GCMRegistrar.checkManifest(this);						
						// Registered only after a successful login, so onDestroy may find it
						// unregistered; its catch covers that case.
						registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
		        		        
			        	final String regId = GCMRegistrar.getRegistrationId(this);
			        	// An empty ID means the device has no GCM registration yet; an existing ID
			        	// is sent to the app server only if GCMRegistrar reports it has not been.
			        	if (regId.equals("")) {
			        		// Registering the device for Push Notification
			        		GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
				        } 
			        	else {
				            if (GCMRegistrar.isRegisteredOnServer(this)) 
				            {				              
				            	runOnUiThread(new Runnable() {
				            		public void run() {
				            			Toast.makeText(getApplicationContext(), "Already registered with GCM", Toast.LENGTH_LONG).show();
				            		}
				            	});
				            } 
				            else 
				            {								              
				              final Login login=this;				              
				              mRegisterTask = new AsyncTask<Void, Void, Void>() {
				                @Override
				                protected Void doInBackground(Void... params) {
				                	ServerUtilities.register(login, CommonFunctions.getPreference(Login.this, "User Token", ""), CommonFunctions.getPreference(Login.this, "User Type", ""),regId);
				                  return null;
				                }
				                @Override
				                protected void onPostExecute(Void result) {
				                	// Cleared so onDestroy does not cancel a task that has already
				                	// finished.
				                	mRegisterTask = null;
				                }
				              };
				              mRegisterTask.execute(null, null, null);
				            }
				          }
					
					
						// Redirects to the main screen
						Intent intent2 = new Intent();
						 // An empty User ID, as after a user change, sends the user to Setting
						 // instead of a content screen.
						 if (!CommonFunctions.getPreference(this, "User ID","").equals("")
								 && CommonFunctions.getPreference(this, "User Name", "").equals(etUsername.getText().toString()))
						  {
							if(strMessage!=null && !strMessage.equalsIgnoreCase(""))
							{
								// Keywords are tested in this order and the first hit wins: a
								// screen of Exam Result contains exam and opens ExamsActivity, not
								// Performance.
								if(strMessage.contains("absent")|| strMessage.contains("attendance"))
								{
									intent2.setClass(Login.this, AttendanceActivity.class);	
								}
								else if(strMessage.contains("event"))
								{
									intent2.setClass(Login.this, EventActivity.class);								
								}
								else if(strMessage.contains("food"))
								{
									intent2.setClass(Login.this, FoodActivity.class);
								}
								else if(strMessage.contains("fees"))
								{
									intent2.setClass(Login.this, FeesActivity.class);
								}
								else if(strMessage.contains("document"))
								{
									intent2.setClass(Login.this, DocumentAcademicActivity.class);
								}
								else if(strMessage.contains("notice"))
								{
									intent2.setClass(Login.this, NoticeBoardActivity.class);
								}
								else if(strMessage.contains("exam"))
								{
									intent2.setClass(Login.this, ExamsActivity.class);
								}
								else if(strMessage.contains("result"))
								{
									intent2.setClass(Login.this, Performance.class);
								}
								else
								{
									intent2.setClass(Login.this, MainActivity.class);
								}		
							}
							 else
							 {
								 intent2.setClass(Login.this, MainActivity.class);
							 }
							intent2.putExtra("", "");
							intent2.putExtra("UserName", etUsername.getText().toString());							
						}
						else
						{
							intent2.setClass(Login.this, Setting.class);
						}
						startActivity(intent2);
						// Removes the login screen from the back stack; SUCCESS is returned only
						// after this.
						finish();
					} else {

						throw new ErrorResponseException(res.get(0).getMessage());
					}
					}
					else
					{
						throw new ErrorResponseException("Server not responding. Please try again.");
					}
				} catch (ErrorResponseException er) {
					
					// A blank exception text is replaced with a network message so the alert is
					// never empty.
					msg = er.toString();
					if (msg.trim().equals(""))
					{
						msg = "Network connection not available.";
					}
					return msg;
				} finally {
					// Runs on every path, so the database is closed even when an exception follows
					// db.open.
					if (db != null)
						db.close();
				}

			} catch (ErrorResponseException e) {
				msg = e.toString();
				return msg;
			} catch (IOException e) {
				// Any IOException becomes the generic server message; details go only to the debug
				// log.
				Logger.debugE("IOEXCEPTION : " + e.toString());
				return "Server not responding. Please try again.";
			}

			msg = "SUCCESS";

		}

		return msg;
	}
	
	
	  // Unregister receivers when the activity is destroyed
	    @Override
	    protected void onDestroy() {
	        if (mRegisterTask != null) {
	            mRegisterTask.cancel(true);
	        }
	        try
	        {
		    // Unregistering a receiver that was never registered throws IllegalArgumentException,
		    // which the catch logs.
		    unregisterReceiver(broadcastReceiver);
		    unregisterReceiver(mHandleMessageReceiver);		    
	            GCMRegistrar.onDestroy(this);
	        }
	        catch(Exception e)
	        {
	        	Logger.debugE("UnRegister Receiver Error", "> " + e.getMessage());
	        }
	        super.onDestroy();
	    }
	     
	    // Create a broadcast receiver to get message and show on screen 
	    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // Expects a message string extra; the device is kept awake only around the toast
	            // call.
	            String newMessage = intent.getExtras().getString("message");
	            
	            // Waking up mobile if it is sleeping
	            WakeLocker.acquire(getApplicationContext());
	             
	            // Showing the message in a toast
	            Toast.makeText(getApplicationContext(), newMessage, Toast.LENGTH_LONG).show();	             
	            // Releasing wake lock
	            WakeLocker.release();
	        }
	    };

	
	
	
		    @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		         // Back finishes the screen; every key, Back included, gets false as the return
		         // value.
		         if (keyCode == KeyEvent.KEYCODE_BACK) {
		             finish();
		        }
		        return false;
		    }
    	
}
