/*
 * Lists the current user's task reminders fetched from the server. The flow matches the other
 * screens: processData runs an AsyncTask whose background step, getTaskReminderProcess, posts to a
 * "/Task/" URL and stores the parsed reminders in res. On success, fillTaskReminder copies each
 * reminder's date, description, name and type into four parallel lists. The inner EfficientAdapter
 * reads those lists by row position, and getDate splits each date string into a date part and a
 * time part. onResume restarts the screen when the stored user ID has changed.
 */
package com.ixrotec.acloudParent;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.TaskReminderRequestParser;
import ixrotec.app.acloud.objects.TaskReminderResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Tasks extends ListActivity implements AdapterView.OnItemClickListener{
	
	private Button btnSetting;	
	private EfficientAdapter mAdapter;
	private ListView lvTaskReminderList;
	ProgressDialog pd;
	/**
	 * strStudentId is the user ID seen at creation; onResume compares it with the current
	 * preference.
	 */
	String strStudentId = "";
	/**
	 * These four lists run in parallel: index i in each belongs to the same reminder. getCount
	 * uses TaskName's size while getView reads all four, so they must stay the same length.
	 */
	private ArrayList<String> TaskDate = new ArrayList<String>();
	private ArrayList<String> TaskDescription = new ArrayList<String>();
	private ArrayList<String> TaskName = new ArrayList<String>();
	private ArrayList<String> TaskType = new ArrayList<String>();
	ArrayList<TaskReminderResponse> res;
    
	@Override
	 public void onCreate(Bundle savedInstanceState)
	 {
		  super.onCreate(savedInstanceState);
		  // This must come before setContentView, since Android rejects window features requested
		  // after content is set.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(R.layout.taskreminder);
		  // A ListActivity's layout has to contain a ListView with the id android:id/list for
		  // getListView to find it.
		  lvTaskReminderList=getListView();
		  
		  Button btnBack=(Button)findViewById(R.id.btnBack);  
	      btnBack.setOnClickListener(new Button.OnClickListener(){
	    	  public void onClick(View v){
	    		  finish();
	    	  }
	      });
	      Button btnLogo=(Button)findViewById(R.id.btnLogo);  
	      btnLogo.setOnClickListener(new Button.OnClickListener(){
	    	  public void onClick(View v){
	    		  finish();
	    	  }
	      });
	      btnSetting=(Button)findViewById(R.id.btnSetting);
	      btnSetting.setOnClickListener(new Button.OnClickListener(){
	    	  public void onClick(View v){
	    		  Intent intent = new Intent();
	    		  intent.setClass(Tasks.this, Setting.class);
	    		  startActivity(intent);
	    	  }
	      });
	      strStudentId = CommonFunctions.getPreference(this, "User ID", "");
	      processData();
	 }
	
	public void onResume(){
		super.onResume();
		// If a different user is now stored, this screen is closed and started fresh so the
		// reminders reload for that user.
		if (!this.strStudentId.equals(CommonFunctions.getPreference(this, "User ID", ""))){
			finish();
			Intent in = new Intent(this, Tasks.class);
			startActivity(in);
		}
	}
	
	private void processData(){
			AsyncTask <Void, Void, String> TaskReminderProcessTask = new AsyncTask <Void, Void, String>(){
			
				@Override
				protected void onPreExecute(){
					super.onPreExecute();
					createProgressBar("Collecting data...");
				}
				
				@Override
				protected String doInBackground(Void... values) {
					return getTaskReminderProcess();
				}

				@Override
				protected void onPostExecute(String result) 
				{
					// Any result other than exactly "SUCCESS" is shown as the alert text.
					if (!result.equals("SUCCESS"))
					{
						CommonFunctions.showAlert(Tasks.this, "Alert", result, R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
					     
				        public void onClick(DialogInterface arg0, int arg1) {
				            
				           }
					      });
					}
					else
					{	
						  // An empty but successful response gives an alert instead of a list.
						  if(res.size() > 0) 
						  {
							  fillTaskReminder();  
							  
						  }
						  else
						  {
							  CommonFunctions.showAlert(Tasks.this, "Alert", "No Task Reminders", R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
							     
						        public void onClick(DialogInterface arg0, int arg1) {
						            
							           }
							      });
						  }
				 } 			  
				  // The progress dialog from onPreExecute is dismissed on every path.
				  pd.dismiss();
				}
			
			};
			
			TaskReminderProcessTask.execute(null, null, null);
		}
		
		public void createProgressBar(String strMsg)
		{
			pd = new ProgressDialog(this);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    pd.setMessage(strMsg);
		    pd.show();
		}
		
		private String getTaskReminderProcess()
		{
			String strUserToken = CommonFunctions.getPreference(Tasks.this, "User Token", "");
			String strUserType = CommonFunctions.getPreference(Tasks.this, "User Type", "");
			String strUserID = CommonFunctions.getPreference(Tasks.this, "User ID", "");
			String strMessage = "";String response="";
			// For example, token "abc", type "P" and ID "12" give serviceURL + "/Task/abc/P/12".
			String sURL = ACloudConfig.serviceURL +"/Task/"+ strUserToken +"/"+ strUserType +"/"+ strUserID;
			try{
				
				if (CommonFunctions.isNetworkAvailable(Tasks.this))
			    {
					response = CommonFunctions.postDataOnServer(sURL);
				}
				else
				{
					throw new ErrorResponseException("Network connection not available.");
				}
				
				TaskReminderRequestParser tasks = new TaskReminderRequestParser();
						        
		    	try
		    	{
		    		// The response is parsed only if CommonFunctions.errMessage is empty after the
		    		// post. Otherwise the server-failure message is returned.
		    		if (CommonFunctions.errMessage.equals(""))
			    	{
				    		tasks.parseJSON(response);
						    res = new ArrayList<TaskReminderResponse>();
							// res is filled on the background thread; onPostExecute reads it only
							// after this method returns "SUCCESS".
							res = tasks.getTaskReminderResponseObject();	
						   							    
			    	}
		    		else
		    		{
		    			throw new ErrorResponseException("Server not responding. Please try again.");	
		    		}	    		
		    	}
		    	catch(ErrorResponseException e)
		    	{
		    		strMessage = e.toString();
		    		// A blank error text is replaced by the network message, so the alert is never
		    		// empty.
		    		if(strMessage.trim().equals(""))
		    			strMessage = "Network connection not available.";	    		
		    		return strMessage;
		    	}	    	
	 
			 }catch(ErrorResponseException e){
				 strMessage = e.toString();
				 return strMessage;
		     }
			 catch(IOException ee)
			 {
				// An IOException from posting or parsing is logged and turned into a fixed
				// message.
				Logger.debugE("IOEXCEPTION : " + ee.toString());     
				return "Server not responding. Please try again.";
			 }	    
		     return "SUCCESS";
		}
		
		public void fillTaskReminder()
		 {
		  try{      
		   if (res.size() > 0)
		        {
		         // The lists are cleared first so that calling this again replaces the rows
		         // instead of appending duplicates.
		         TaskDate.clear();
		         TaskDescription.clear();		        
		         TaskName.clear();
		         TaskType.clear();
		         
		         for(int i = 0; i < res.size(); i++)
		         {   
		             TaskDate.add(i, res.get(i).getTaskDate());
		             TaskDescription.add(i, res.get(i).getTaskDescription());		             
		             TaskName.add(i, res.get(i).getTaskName());
		             TaskType.add(i, res.get(i).getTaskType());
		         }
		         
		         // The adapter holds no copy of the data; it reads the four lists each time a row
		         // is drawn.
		         mAdapter = new EfficientAdapter(this);
		         setListAdapter(mAdapter); 
		         lvTaskReminderList.setFocusable(true);
		         
		        }
		   else
		   {
		    
		    // With no reminders, a single plain row says so, and item clicks are turned off.
		    String noCategory[] = { "No Task Reminders" };

		    try{
		     lvTaskReminderList.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, noCategory));
		     lvTaskReminderList.setOnItemClickListener(null);
		    }catch(Exception e) 
		    {
		     Logger.debugE(e.toString());
		    }
		   }
		  }catch(Exception e)
		  {
			  Logger.debugE(e.toString());
		  }
		 }
		
		/**
		 * strDate is parsed with the Date(String) constructor, which throws
		 * IllegalArgumentException on text Date.parse cannot read. It is then formatted as
		 * "dd-MM-yyyy h:mm aa". With 'd', the text before the first space is returned, which is
		 * the date. Any other char returns the text from that space on, so a 9:30 morning time
		 * gives " 9:30 AM", leading space included.
		 */
		public String getDate(String strDate, char d) 
		{			
			DateFormat df =  new SimpleDateFormat("dd-MM-yyyy h:mm aa");			
			String strFormatedDate="";

			if(d=='d'){
				Logger.debugE(df.format(new Date(strDate)).substring(0,df.format(new Date(strDate)).indexOf(" ")));
				strFormatedDate = df.format(new Date(strDate)).substring(0,df.format(new Date(strDate)).indexOf(" "));
			}else{
				Logger.debugE(df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" ")));
				strFormatedDate = df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" "));
			}
			
			return strFormatedDate;
		}

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			
		}
		
	/**
	 * Builds each list row from the parallel task lists and reuses recycled row views through
	 * ViewHolder.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
		}
		
		/**
		 * The row count comes from TaskName alone, so the other three lists must be at least as
		 * long.
		 */
		public int getCount() {
			return TaskName.size();
		}
		/**
		 * getItem returns the row position itself, not a reminder object.
		 */
		public Object getItem(int pos) {
			return pos;
		}
		public long getItemId(int pos) {
			return pos;
		}
		public View getView(int pos, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;
			

			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				// Inflate a new view and setup the view holder for future use
				convertView = mInflater.inflate(R.layout.taskreminder_list, null);
				convertView.setBackgroundColor(Color.TRANSPARENT);
				 holder = new ViewHolder();
					
				holder.tvTaskDate = (TextView) convertView.findViewById(R.id.tvTaskDate);
				holder.tvTaskTime = (TextView) convertView.findViewById(R.id.tvTaskTime);
				holder.tvTaskDesc = (TextView) convertView.findViewById(R.id.tvTaskDesc);
				holder.tvTaskName= (TextView) convertView.findViewById(R.id.tvTaskName);
				holder.tvTaskType= (TextView) convertView.findViewById(R.id.tvTaskType);
				
				convertView.setTag(holder);
			} else {
				// View is being recycled, retrieve the viewHolder object from tag
				holder = (ViewHolder) convertView.getTag();
			}

			 // The date and time columns are both taken from the same TaskDate string through
			 // getDate.
			 holder.tvTaskDate.setText(getDate(TaskDate.get(pos), 'd'));
			 holder.tvTaskTime.setText(getDate(TaskDate.get(pos), 't'));
			 holder.tvTaskDesc.setText(TaskDescription.get(pos));
			 holder.tvTaskType.setText(TaskType.get(pos));
			 // TextView marquee scrolling runs only while the view is selected, so this enables it
			 // wherever the row layout sets marquee ellipsizing.
			 holder.tvTaskType.setSelected(true);
			 holder.tvTaskName.setText(TaskName.get(pos));
			 holder.tvTaskName.setSelected(true);
			
			return convertView;
		}
		class ViewHolder {
			TextView tvTaskDate;
			TextView tvTaskTime;
			TextView tvTaskDesc;
			TextView tvTaskName;
			TextView tvTaskType;
			
		}
	}
	
}
