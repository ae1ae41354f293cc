/*
 * Runs a GET request off the UI thread and turns the response into a JSONArray. That array is
 * handed to the delegate on the UI thread, while a non-cancelable spinner dialog is shown. The
 * optional array element given to the constructor selects how the response is shaped into an
 * array. The delegate must be assigned before the task finishes, because onPostExecute calls it
 * for any non-null result.
 */
package ixrotec.app.acloud.json;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncResponse extends AsyncTask<String, Integer, JSONArray> {

	
	private ProgressDialog dialog;

	public AsyncResponseI delegate = null;
	/**
	 * Read in onPreExecute and onPostExecute; when it is false, the dialog is neither shown nor
	 * dismissed here.
	 */
	public Boolean ShowLoader = true;

	private String _ArrayElement=null;
	private Activity context;
	public AsyncResponse(Activity context) {
		this.context = context;
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(false);

	}

	public AsyncResponse(Activity context, String ArrayElement) {
		
		this._ArrayElement=ArrayElement;
		this.context = context;
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading...");
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute() {
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("Loading...");
			dialog.setIndeterminate(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
		}
		dialog.setMessage("Loading...");
		if (ShowLoader)
			dialog.show();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCancelled(JSONArray result) {
		super.onCancelled(result);
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		
		if(result!=null)
		{
			// A failed request or parse yields null, so the delegate is not called at all and
			// receives no error signal; the dialog is still dismissed.
			delegate.processFinish(result);
		}
		if (dialog.isShowing() && ShowLoader) {
			try{
			dialog.dismiss();
			}catch(Exception e)
			{
			e.printStackTrace();	
			}
		}

		super.onPostExecute(result);
	}

	@Override
	protected JSONArray doInBackground(String... params) {
		JSONArray array;
		try{
			Log.d("AsyncResponse",params[0]);
			RestClient client = new RestClient(params[0]);
			client.Execute(RestClient.RequestMethod.GET);	
			String response = client.getResponse();
			
			// null element: response is a bare array; empty element: response is a single object
			if(_ArrayElement==null)
			{
				array = new JSONArray(response);
			}
			else if(!_ArrayElement.equalsIgnoreCase("")){
				
				JSONObject objJson = new JSONObject(response);
				array = objJson.getJSONArray(_ArrayElement); 
		}
			else
			{
				JSONObject json1 = new JSONObject(response);
				array = new JSONArray();
				array.put(0,json1);
			}
		
						
		} catch (Exception e) {
			// Any failure, whether from the request or from JSON parsing, is printed and turned
			// into a null result.
			e.printStackTrace();
			return null;
		}
		
		return array;
	
	
	}

	

}
