/*
 * Handles the forgot-password form. Submitting starts an AsyncTask: onPreExecute shows a progress
 * dialog, and doInBackground runs sendingEmailProcess. That method validates both fields, checks
 * the network, posts to the ForgotPassword service and parses the reply into a message string.
 * onPostExecute dismisses the dialog and shows that string in an alert. The progress dialog is a
 * shared field, so createProgressBar must run before onPostExecute dismisses it. Several other
 * controls simply close the screen.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.ForgotPWDParser;
import ixrotec.app.acloud.objects.ForgotPWDResponse;

import java.io.IOException;
import java.util.ArrayList;

public class ForgotPWD extends Activity{

	EditText etUserName, etEmail;
	/**
	 * Parsed server reply. Only its first element's message is read.
	 */
	ArrayList<ForgotPWDResponse> res;
	/**
	 * Created by createProgressBar and dismissed in onPostExecute.
	 */
	ProgressDialog pd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.forgotpwd);

		etUserName = (EditText) findViewById(R.id.etUsername);
		etEmail = (EditText) findViewById(R.id.etEmail);		

		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AsyncTask<Void, Void, String> sendingEmailProcessTask 
				= new AsyncTask<Void, Void, String>() 
				{
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						createProgressBar("Sending Email...");
					}

					@Override
					protected String doInBackground(Void... arg0) {
						return sendingEmailProcess();
					} 

					@Override
					protected void onPostExecute(String result) {
						pd.dismiss();
						// sendingEmailProcess returns "SUCCESS" only if the server's message is that word;
						// every other result, including a server success message, is shown as an
						// alert.
						if (!result.equals("SUCCESS")) {
							CommonFunctions.showAlert( ForgotPWD.this, "Forgot Password",
									result,	R.drawable.alert_dialog_icon,
									new DialogInterface.OnClickListener() { 

								@Override
								public void onClick(DialogInterface arg0, int arg1) {}
							});
						}
					}
				};

				// The three nulls fill the Void varargs. A new task is created on every tap.
				sendingEmailProcessTask.execute(null, null, null);	

			}
		});		

		LinearLayout llLogin = (LinearLayout) findViewById(R.id.llLogin);
		// This link and each control below close the screen.
		llLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		ImageView ivControl1 = (ImageView) findViewById(R.id.ivControl1);
		ivControl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		EditText etControl2 = (EditText) findViewById(R.id.etControl2);
		etControl2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		EditText etControl3 = (EditText) findViewById(R.id.etControl3);
		etControl3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		Button btnControl4 = (Button) findViewById(R.id.btnControl4);
		btnControl4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	/**
	 * Replaces pd with a new dialog each call, so the reference held is always the latest one
	 * shown.
	 */
	public void createProgressBar(String strMsg) {

		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		pd.setMessage(strMsg);
		pd.show();
	}

	/**
	 * Runs on the background thread. It always returns a message string: a validation message, the
	 * server's message, an exception's text or a fixed fallback.
	 */
	private String sendingEmailProcess() {
		String returnValue = ""; 

		// This will check whether the control value entered properly or not.		 

		if (etUserName.getText().toString().trim().length() == 0
				|| etEmail.getText().toString().trim().length() == 0)
		{
			returnValue = "All fields are mandatory";
		}
		else
		{
			String sURL = ACloudConfig.serviceURL + "/ForgotPassword/"  
					+ Uri.encode(etUserName.getText().toString()) +"/" + Uri.encode(etEmail.getText().toString());

			try 
			{
				//Check the network availability
				if(!CommonFunctions.isNetworkAvailable(this)) 
				{
					throw new ErrorResponseException("Network connection not available.");
				}

				String json = CommonFunctions.postDataOnServer(sURL);					

				// parse json string.	
				ForgotPWDParser parser = new ForgotPWDParser();
				try 
				{
					// A non-empty error message means the request failed.
					if(!CommonFunctions.errMessage.equals(""))
						throw new ErrorResponseException("Server not responding. Please try again.");

					parser.parseJSON(json);
					res = new ArrayList<ForgotPWDResponse>();
					res = parser.getForgotPWDResponseObject();
					// A non-empty server message becomes the result. An empty one is thrown, and
					// the catch below replaces that blank text with the network message.
					if(!res.get(0).getSuccessMessage().equals(""))
					{
						returnValue = res.get(0).getSuccessMessage();
					}
					else
						throw new ErrorResponseException(res.get(0).getSuccessMessage());
				}
				catch (ErrorResponseException e)
				{
					// Handles both the errMessage failure and the empty-message case. Only blank
					// text is substituted.
					returnValue = e.toString();
					if (returnValue.trim().equals(""))
						returnValue = "Network connection not available.";
				}
			} 
			catch (ErrorResponseException e) 
			{
				// Reached by the network-availability check, whose message is returned as is.
				returnValue = e.toString();
			} 
			catch (IOException e) 
			{
				// IOException from the request or parsing is logged and mapped to a fixed retry
				// message.
				Logger.debugE("IOEXCEPTION : " +  e.toString());
				returnValue = "Server not responding. Please try again.";
			}
		}
		return returnValue;
	}
}
