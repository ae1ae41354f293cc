/*
 * Runs the sign-in screen: the form starts filled with the name and password saved in preferences,
 * and the login button starts a background task that calls getLoginProcess. getLoginProcess checks
 * the fields, sends them to the login service and parses the reply. On success it stores the
 * credentials in the local users table and in preferences, may register the device for GCM push,
 * then opens Setting or Main and finishes. The task's String result is either "SUCCESS" or a
 * message, and onPostExecute shows any message in an alert. The broadcast receiver and the pending
 * registration task are both torn down in onDestroy.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Login2 extends Activity implements View.OnClickListener {

	Button btnForgotPassword;
	Button btnLogin;
	EditText etUsername;
	EditText etPassword;
	
	
	/**
	 * Set by createProgressBar before each login attempt and dismissed in the login task's
	 * onPostExecute.
	 */
	private ProgressDialog pd;
	/**
	 * Created only after a successful server reply and closed both in the success path and in the
	 * finally block of getLoginProcess.
	 */
	private DataBase db;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
        	setContentView(R.layout.login2);
        	
    		  btnLogin = (Button)findViewById(R.id.btnLogin);
        	  btnLogin.setOnClickListener(this);
        	  
        	  etUsername = (EditText)findViewById(R.id.etUsername);
        	  etPassword = (EditText)findViewById(R.id.etPassword);
        		
        	  btnForgotPassword = (Button)findViewById(R.id.btnForgotPassword);
        	  btnForgotPassword.setOnClickListener(new View.OnClickListener() {
                  
                  public void onClick(View arg0) {
                  	
                  	Intent intent = new Intent();
                      intent.setClass(Login2.this, ForgotPWD.class);
          			startActivity(intent);
             		
                  }
              });
        	  
        	  // Prefills the form from the values saved by the last successful login; both are
        	  // empty on first use.
        	  etUsername.setText(CommonFunctions.getPreference(Login2.this, "User Name", ""));
        	  etPassword.setText(CommonFunctions.getPreference(Login2.this, "Password", ""));
        
		
    }
    
    
    /**
     * Creates a progress dialog
     */
    public void createProgressBar(String strMsg) {

          // A new dialog is made on every call and stored in pd, so the later dismiss in
          // onPostExecute acts on the most recent one.
          pd = new ProgressDialog(this);
          pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
          pd.setMessage(strMsg);
          pd.show();
    }
    

	@Override
    protected void onResume() {
        super.onResume();
    }
	

	public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.btnLogin:
                // A fresh task is built on each click, since an AsyncTask instance can run only
                // once.
                AsyncTask<Void, Void, String> LoginProcessTask = new AsyncTask<Void, Void, String>() {

                    @Override
                    protected void onPreExecute() {
                          super.onPreExecute();
                          createProgressBar("Authenticating...");
                    }

                    @Override
                    protected String doInBackground(Void... params) {
                          // Returns "SUCCESS" when login completed, or the text of the message to
                          // show.
                          return getLoginProcess();		
                    }

                    @Override
                    protected void onPostExecute(String result) {
                          pd.dismiss();
                          // Any result other than the exact string "SUCCESS" is treated as an
                          // error message and shown to the user.
                          if (!result.equals("SUCCESS")) {
                        	CommonFunctions.showAlert(Login2.this, "Alert",result,
                								R.drawable.alert_dialog_icon,
                								new DialogInterface.OnClickListener() {
                									public void onClick(DialogInterface arg0,
                											int arg1) {
                									}
                								}
                				);
                          }
                          
                    }
              };
              LoginProcessTask.execute();
              break;
        }
	}
	
	private String getLoginProcess(){
          String result = "";
          String sURL = "";
          
          // Whitespace-only input counts as empty, but the untrimmed text is what is sent and
          // stored below.
          if (etUsername.getText().toString().trim().length() == 0 || etPassword.getText().toString().trim().length() == 0) {
          	result = "All fields are mandatory";
          } else {
          	  // Builds serviceURL/Login/<user>/<password>/1 with each part URI-encoded, so a name
          	  // such as "a b" is sent as "a%20b".
          	  sURL = ACloudConfig.serviceURL +
				"/Login/" +
				Uri.encode(etUsername.getText().toString()) +
				"/" + Uri.encode(etPassword.getText().toString()) +
				"/1";
	          try{
	      		if (CommonFunctions.isNetworkAvailable(this)) {
	      			String sData = CommonFunctions.postDataOnServer(sURL);
	      			
	      			LoginRequestParser logParser = new LoginRequestParser();
		      		try{
			    		// An empty CommonFunctions.errMessage is taken to mean the post succeeded;
			    		// otherwise the server-not-responding message is thrown.
			    		if(CommonFunctions.errMessage.equals("")){
							logParser.parseJSON(sData);
							
							ArrayList<LoginResponse> logRes  = new ArrayList<LoginResponse>();
							logRes = logParser.getLoginResponseObject();
							
							// Only the first parsed response is checked, and its success flag is
							// compared case-insensitively with "true".
							if(logRes.get(0).getIsSuccess().toLowerCase(Locale.getDefault()).equals("true")){

								db = new DataBase(this);
								db.open();
					
								// Looks up a users row whose columns 1 and 2 match the typed name
								// and password. If one exists it is updated by its serial number
								// from column 0; otherwise a new row is inserted.
								Cursor cur = db.fetch("users", 0, new int[]{1, 2}, new String[]{etUsername.getText().toString(), etPassword.getText().toString()});
								int intSr_no =0;
	
								if(cur != null && cur.getCount() > 0){
									cur.moveToFirst();
									intSr_no = cur.getInt(0);
									// Logs the stored user name with the password masked.
									Logger.debugE(cur.getString(1)+ "|" + "****");
									db.update("users", 0, intSr_no, new String[] {etUsername.getText().toString(), etPassword.getText().toString()});
								}else{
									db.userinsert("users", 0, new String[] {etUsername.getText().toString(), etPassword.getText().toString()}); 
								}
								cur.close();
								db.close();
								
								// This runs before the new name is saved below, so it compares
								// against the previous user. On a change of user, that user's
								// student, ID and first-login state are reset and GCM is
								// re-enabled.
								if(!etUsername.getText().toString().equals(CommonFunctions.getPreference(Login2.this, "User Name", ""))){
									CommonFunctions.setPreference(Login2.this, "Student Name", "");
									CommonFunctions.setPreference(Login2.this, "User ID", "");
									CommonFunctions.setPreference(Login2.this, "GCM Enabled", true);
									CommonFunctions.setPreference(Login2.this, "First Time Login", true);
								}
								CommonFunctions.setPreference(this, "User Name", etUsername.getText().toString());
								CommonFunctions.setPreference(this, "Password", etPassword.getText().toString());
				    			// Token and type are saved before the GCM branch, which reads them
				    			// back for the server registration.
				    			CommonFunctions.setPreference(Login2.this,"User Token",logRes.get(0).getUserToken().toString());
				    			CommonFunctions.setPreference(Login2.this,"User Type",logRes.get(0).getUserType().toString());
				    			
				    			// GCM setup runs only while the "GCM Enabled" preference is true,
				    			// which a change of user forces above.
				    			if (CommonFunctions.getPreference(Login2.this, "GCM Enabled", true)){
				    				// Make sure the device has the proper dependencies.
						            GCMRegistrar.checkDevice(this);
				
						            // Make sure the manifest was properly set.
						            GCMRegistrar.checkManifest(this);
				
						            // Registered here and unregistered in onDestroy, which
						            // tolerates the case where this line never ran.
						            registerReceiver(mHandleMessageReceiver, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));


						            // Get GCM registration id
						            final String regId = GCMRegistrar.getRegistrationId(this);
						
						            // Check if regid already presents
						            if (regId.equals("")) {
						                // Register with GCM
						                GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
						            } else {
						                // Device is already registered on GCM
						                if (GCMRegistrar.isRegisteredOnServer(this)) {
						                    // Skips registration.
						                	runOnUiThread(new Runnable() {
						                		// Toasts must be shown on the UI thread, and this
						                		// code is running inside doInBackground.
						                		public void run() {
						                			Toast.makeText(getApplicationContext(), "Already registered with GCM", Toast.LENGTH_LONG).show();
						                		}
						                	});
						                } else {
						                    // Try to register again, but not on the UI thread.
						                    // It's also necessary to cancel the task in onDestroy().
						                	
						           		    final Context context = this;
						           		    
					           		   // Sends the existing GCM id together with the saved token
					           		   // and type to the app server off the UI thread. The task is
					           		   // kept in mRegisterTask so onDestroy can cancel it.
					           		   mRegisterTask = new AsyncTask<Void, Void, Void>() {
							           		    
				                        	@Override
				                            protected Void doInBackground(Void... params) {
				                                ServerUtilities.register(context,
				                               	 CommonFunctions.getPreference(Login2.this, "User Token", ""),
				                               	 CommonFunctions.getPreference(Login2.this, "User Type", ""),
				                               	 regId);
				                                return null;
				                            }
				                    
				                            @Override
				                            protected void onPostExecute(Void result) {
				                                // Clearing the field marks the registration as
				                                // finished, so onDestroy has nothing to cancel.
				                                mRegisterTask = null;
				                            }
				                    
				                        };
				                        
				                        mRegisterTask.execute(null, null, null);
						                }
						            }
				    			}
				    			
				    			Intent intent = new Intent();
				    			// "User Name" was just saved as the typed name, so the second test
				    			// is false here and the choice rests on "User ID". If it is empty,
				    			// as after a change of user cleared it above, Setting opens;
				    			// otherwise Main opens with the user name as an extra.
				    			if(CommonFunctions.getPreference(Login2.this, "User ID", "").equals("") || !CommonFunctions.getPreference(this, "User Name", "").equals(etUsername.getText().toString())){
				    				intent.setClass(this, Setting.class);
				    			} else {
				    				intent.setClass(this, Main.class);
				    				intent.putExtra("UserName", etUsername.getText().toString());
				    			}
				    			startActivity(intent);
				    			
								// Removes the login screen from the back stack once the next
								// screen is started.
								finish();
	
							}
							else{
			
								// Carries the server's own failure message to the handler just
								// below, which returns it as the result.
								throw new ErrorResponseException(logRes.get(0).getMessage());
			
							}
							
						} else {
							throw new ErrorResponseException("Server not responding. Please try again.");
						}
		   			} catch (ErrorResponseException e) {
		   				// If the exception text is blank, the network message is returned instead,
		   				// so the alert is never empty.
		   				result = e.toString();
		   				if(result.trim().equals("")){
		   					result = "Network connection not available.";
		   				}
		   				return result;
			   		} finally {
		            	 // Runs on both the success and the error path whenever a DataBase has
		            	 // been created.
		            	 if (db != null) db.close();
		   			}
				} else {
		   			// Caught by the outer handler below and returned as the message.
		   			throw new ErrorResponseException("Network connection not available.");
		   		}
			  } catch (ErrorResponseException e) {
				  result = e.toString();
				  return result;
			  }catch (IOException io){
				  Logger.debugE("IOEXCEPTION : " + io.toString());
				  return "Server not responding. Please try again.";
			  }
	          // Reached only when the inner block finished without throwing, which means the
	          // success path ran to the end.
	          result = "SUCCESS";
          }	
          return result;
	  }
	
	
	@Override
    protected void onDestroy() {

	    // Stops a server registration that is still running when the screen goes away.
	    if (mRegisterTask != null) {
	        mRegisterTask.cancel(true);
	    }
	    // unregisterReceiver throws if the receiver was never registered, for example when login
	    // failed or GCM was disabled. That exception is caught and logged so
	    // GCMRegistrar.onDestroy is skipped without crashing.
	    try {
	        unregisterReceiver(mHandleMessageReceiver);
	        GCMRegistrar.onDestroy(this);
	    } catch (Exception e) {
	        Logger.debugE("UnRegister Receiver Error",  "> " + e.getMessage());
	    }
	    super.onDestroy();
	}
	
	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
           if (keyCode == KeyEvent.KEYCODE_BACK) {

                 // Back asks for confirmation: OK finishes this activity and Cancel only closes
                 // the dialog.
                 new AlertDialog.Builder(this)
                                     .setMessage("Do you want to quit?")
                                     .setIcon(R.drawable.alert_dialog_icon)
                                     .setTitle("Quit")
                                     .setPositiveButton("OK",
                                               new DialogInterface.OnClickListener() {
                                                     public void onClick(DialogInterface arg0,
                                                               int arg1) 
                                                     {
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

           // Returns false for every key, including back, so the event is reported as not handled.
           return false;
     }
	

	 /**
	  * Shows each incoming "message" extra as a toast, holding a wake lock only while the toast is
	  * posted.
	  */
	 private final BroadcastReceiver mHandleMessageReceiver =
		        new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        String newMessage = intent.getExtras().getString("message");
		        WakeLocker.acquire(getApplicationContext());
		        Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
		        WakeLocker.release();
		    }
		};

		/**
		 * Non-null only while a background server registration is pending; cleared in its
		 * onPostExecute.
		 */
		AsyncTask<Void, Void, Void> mRegisterTask;
	    
}
