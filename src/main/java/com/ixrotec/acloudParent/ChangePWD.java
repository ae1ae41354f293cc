/*
 * Lets the user change the account password through the service. Tapping the button starts an
 * AsyncTask that shows a progress dialog and runs ChangePWDProcess in the background. When the
 * task finishes, it dismisses the dialog and shows an alert unless the result string is exactly
 * SUCCESS. ChangePWDProcess checks the three fields, sends them in the request path and, on
 * success, stores the user token the server returns.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.ChangePWDParser;
import ixrotec.app.acloud.objects.ChangePWDResponse;

import java.io.IOException;
import java.util.ArrayList;

public class ChangePWD extends Activity {

	EditText etCurrentPWD;
	EditText etNewPWD;
	EditText etRetypeNewPWD;
	Button btnChangePWD;
	/**
	 * Created by createProgressBar in onPreExecute and dismissed in onPostExecute, so each run of
	 * the task replaces it.
	 */
	ProgressDialog pd;
	String strUserToken;
	String strUserType;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changepwd);

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnChangePWD = (Button) findViewById(R.id.btnChangePWD);
		btnChangePWD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AsyncTask<Void, Void, String> ChangePWDProcessTask = new AsyncTask<Void, Void, String>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						createProgressBar("Changing Password...");
					}

					@Override
					protected String doInBackground(Void... params) {
						return ChangePWDProcess();
					}

					@Override
					protected void onPostExecute(String result) {
						pd.dismiss();
						// Any result from ChangePWDProcess other than the exact text SUCCESS,
						// including the validation message, is shown as an alert whose button only
						// closes it.
						if(!result.equals("SUCCESS")){
							CommonFunctions.showAlert(ChangePWD.this,"Alert", result,
									 R.drawable.alert_dialog_icon,new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							});
						}						
					}

				};
				ChangePWDProcessTask.execute();
			}
		});

		etCurrentPWD = (EditText) findViewById(R.id.etCurrentPWD);
		etNewPWD = (EditText) findViewById(R.id.etNewPWD);
		etRetypeNewPWD = (EditText) findViewById(R.id.etRetypeNewPWD);
	}

	public void createProgressBar(String strMsg) {
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();
	}

	/**
	 * Returns a validation message, an error message or the server's success message;
	 * onPostExecute uses the text itself to decide whether to alert.
	 */
	private String ChangePWDProcess() {
		String errMessage="";
		// Because of the trim, input made only of whitespace counts as empty, while the untrimmed
		// text is what gets sent.
		if (etCurrentPWD.getText().toString().trim().length() == 0
				|| etNewPWD.getText().toString().trim().length() == 0
				|| etRetypeNewPWD.getText().toString().trim().length() == 0) {
			errMessage = "All fields are mandatory";
		} else {
			strUserToken = CommonFunctions.getPreference(this, "User Token", "");
			strUserType = CommonFunctions.getPreference(this, "User Type", "");
			// Uri.encode percent-encodes each password, so characters such as a slash or a space
			// stay inside their own path segment.
			String sURL = ACloudConfig.serviceURL + "/ChangePassword/"
					+ strUserToken + "/"
					+ Uri.encode(etCurrentPWD.getText().toString()) + "/"
					+ Uri.encode(etNewPWD.getText().toString()) + "/"
					+ Uri.encode(etRetypeNewPWD.getText().toString());
			try {
				if (!CommonFunctions.isNetworkAvailable(this)) {
					throw new ErrorResponseException("Network connection not available.");
				}
					
				String json = CommonFunctions.postDataOnServer(sURL);
				ChangePWDParser parser = new ChangePWDParser();
				try {
					// A non-empty CommonFunctions.errMessage after posting is treated as a failed
					// request, before any parsing happens.
					if (!CommonFunctions.errMessage.equals("")) {
						throw new ErrorResponseException(
								"Server not responding. Please try again.");
					}

					parser.parseJSON(json);
					ArrayList<ChangePWDResponse> res = new ArrayList<ChangePWDResponse>();
					res = parser.getChangePWDResponseObject();

					// Only the first parsed response is read. An empty success message counts as
					// failure; otherwise the returned token replaces the stored User Token and the
					// message becomes the result.
					if (res.get(0).getSuccessMessage()
							.equals("")) {
						throw new ErrorResponseException(res.get(0).getSuccessMessage());
					} else {
						CommonFunctions.setPreference(this,
								"User Token", res.get(0)
										.getUserToken().toString());
						errMessage = res.get(0).getSuccessMessage();
					}

				} catch (ErrorResponseException ep) {
					errMessage = ep.toString();
					// An exception with blank text is replaced by the network message, so the
					// alert never shows an empty string.
					if(errMessage.trim().equals(""))
						errMessage = "Network connection not available.";					
				}


			} catch (ErrorResponseException ep) {
				errMessage = ep.toString();
				
			} catch (IOException e) {
				Logger.debugE("IOEXCEPTION : " + e.toString());
				errMessage = "Server not responding. Please try again.";
			}
		}		
		return errMessage;
	}

	/**
	 * Back closes the screen; returning false reports the key as not consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return false;
	}
}
