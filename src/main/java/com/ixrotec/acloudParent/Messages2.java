/*
 * Shows a list of inbox or outbox messages fetched from a web service, and lets the user open a
 * message in a reply screen or download its attachments. Each load runs in an AsyncTask:
 * onPreExecute shows the shared progress dialog pd, doInBackground calls getAlertMessages or
 * getOutboxMessages to fill the shared res list, and onPostExecute fills the parallel lists
 * MsgDate, AlertMessage, MsgID, ruflag and SenderName that InboxEfficientAdapter reads by row
 * position. Inbox messages are first merged into the local alertmsg table so a message seen before
 * keeps its stored flag, while outbox messages go straight from res into the lists. Attachment
 * buttons built in initiatePopupWindow start getAttachments, which writes the decoded file to
 * external storage and offers it to a viewer app.
 */
package com.ixrotec.acloudParent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Constants;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.controls.popover.ActionItem;
import ixrotec.app.acloud.controls.popover.QuickAction;
import ixrotec.app.acloud.database.DataBase;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.AlertMsgListRequestParser;
import ixrotec.app.acloud.json.FileBytesParser;
import ixrotec.app.acloud.objects.AlertMsgListResponse;
import ixrotec.app.acloud.objects.FileBytesResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import magick.ImageInfo;
import magick.MagickImage;

/**
 * ListActivity supplies lvAlertMessageList through getListView(); the activity is also the list's
 * item-click listener, which is set only while real messages are shown.
 */
public class Messages2 extends  ListActivity implements AdapterView.OnItemClickListener  {
	
	/**
	 * Shared by onCreate, fillAlertMessages and onItemClick, each of which creates and opens a
	 * fresh DataBase and closes it in a finally block; getAlertMessages uses its own local
	 * instance on the background thread.
	 */
	private DataBase db;    
	private Button btnSetting;
	/**
	 * Set from the "User ID" preference by each fetch method before it builds its URL;
	 * fillAlertMessages reads it to select this student's rows, so a fetch must have run first.
	 */
	String strUserID;
	private ListView lvAlertMessageList;
	private InboxEfficientAdapter InboxmAdapter;
	private PopupWindow pwindo;
    /**
     * Parsed list from the latest inbox or outbox fetch, replaced on every successful parse; the
     * adapter and initiatePopupWindow also read each message's FileStorageID from it by position.
     */
    ArrayList<AlertMsgListResponse> res;
	/**
	 * Parsed reply of getAttachments; only its first element is used.
	 */
	ArrayList<FileBytesResponse> fres; 
	Button btnCommunication;
	private DisplayMetrics metrics;  
	/**
	 * Row value read from the users table in onCreate; it stays 0 if no row matches, and it is
	 * written into every stored alertmsg row and passed to ReplyMessages.
	 */
	int intUserSrNo=0;
	String strStudentName = "";
	/**
	 * These five lists are parallel: index i in each describes the same message and the same list
	 * row, so both fill methods clear all five and add one entry to each per message.
	 */
	private ArrayList<String> MsgDate=new ArrayList<String>();
	private ArrayList<String> AlertMessage=new ArrayList<String>();
	private ArrayList<String> MsgID=new ArrayList<String>();
	/**
	 * A value of 0 draws the row with the layout_border2 background and any other value with
	 * layout_border; outbox rows always get 1.
	 */
	private ArrayList<Integer> ruflag=new ArrayList<Integer>();
	private ArrayList<String> SenderName = new ArrayList<String>();
	/**
	 * Action ids of the QuickAction menu; its listener compares against these to choose the
	 * mailbox.
	 */
	private static final int ID_INBOX = 1;
	private static final int ID_OUTBOX = 2;
	/**
	 * Attachment id taken from the tapped button's view id and read by the download task's
	 * background step.
	 */
	int FileStorageID=0;
	/**
	 * One dialog shared by every task: createProgressBar replaces it, and each onPostExecute
	 * dismisses whichever dialog was created last.
	 */
	ProgressDialog pd;
	
	/**
	 * Wires the header buttons, reads the user's row number, builds the Inbox/Outbox menu and
	 * starts the first load chosen by the "mode" extra.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView; Android throws if this is
		// called after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.messages2);
        lvAlertMessageList = getListView();
        
        ((Button)findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        ((Button)findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        btnSetting=(Button)findViewById(R.id.btnSetting);
    	btnSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(Messages2.this, com.ixrotec.acloudParent.Setting.class);
				startActivity(i);
			}
		});
    	
		db = new DataBase(Messages2.this); 			
    	db.open();   	    
        try
        {
	        // Finds the users row whose column 1 matches the saved "User Name" preference; its
	        // column 0 becomes intUserSrNo, which stays 0 when no row matches or the lookup
	        // throws.
	        Cursor cur = db.fetch("users",0,new int[]{1},new String[]{CommonFunctions.getPreference(Messages2.this, "User Name","")} );
	          	
	        if(cur!=null && cur.getCount()!=0)
	        {
	        	intUserSrNo=cur.getInt(0);
	        }
	        cur.close();
        }
	    catch(Exception ex)
	    {
	    	Logger.debugE(ex.toString());
	    }
	    finally
	    {
	    	// The database is closed here on both the normal and the exception path.
	    	if(db!=null) db.close();
	    }
	    
	    // Opening this screen resets the shared Constants.MessageCounter to zero.
	    Constants.MessageCounter=0;
	    
	    // Remembered so that onResume can tell when the stored student name has changed and
	    // reload.
	    strStudentName = CommonFunctions.getPreference(Messages2.this, "Student Name", "");
	    
	    ActionItem inbox = new ActionItem(ID_INBOX, "Inbox");
        ActionItem outbox = new ActionItem(ID_OUTBOX, "Outbox");
        // A vertical popup menu with the two mailbox choices, shown under btnCommunication when it
        // is tapped.
        final QuickAction quickAction = new QuickAction(this, QuickAction.VERTICAL);
        
        quickAction.addActionItem(inbox);
        quickAction.addActionItem(outbox);
        
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				// The button text doubles as the mode flag: onResume reloads the outbox only when
				// it reads "Outbox", and the inbox otherwise.
				if(actionId == ID_INBOX){
        			btnCommunication.setText("Inbox");
        			getInbox();
        		} else if(actionId == ID_OUTBOX){
        			btnCommunication.setText("Outbox");
        			getOutbox();
        		}
			}
		});
        
        // Assigned after the menu listener is built; that listener reads the field only when an
        // item is tapped, by which time it is set.
        btnCommunication = (Button) findViewById(R.id.btnCommunication);
        btnCommunication.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				quickAction.show(arg0);
			}
		});
	    
        // The "mode" extra picks the first mailbox: "1" in any letter case opens the inbox and any
        // other value the outbox. With no extras or no "mode" key, getExtras() or mode is null,
        // the resulting exception lands in the catch, and the inbox is loaded.
        try{
			String mode = getIntent().getExtras().getString("mode");
			if(mode.equalsIgnoreCase("1")){
				getInbox();
			} else {
				btnCommunication.setText("Outbox");
				getOutbox();
			}
			
        } catch(Exception e){
        	getInbox();
        }
		
	}
	
	/**
	 * Reloads the current mailbox only when the stored "Student Name" differs from the one last
	 * seen; since onCreate has just stored the same name, the first onResume after creation does
	 * not fetch a second time.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if(!strStudentName.equals(CommonFunctions.getPreference(Messages2.this, "Student Name", ""))) {
			strStudentName = CommonFunctions.getPreference(Messages2.this, "Student Name", "");
			if(btnCommunication.getText().toString().equals("Outbox")){
				getOutbox();
			} else {
				getInbox();
			}
		}
	}

	/**
	 * Runs getAlertMessages off the UI thread; on "SUCCESS" with a non-empty res it rebuilds the
	 * list from the database, otherwise it shows the error text or "No Messages" and the list
	 * keeps its previous contents. The progress dialog is dismissed last in every case.
	 */
	private void getInbox(){
	    /** Load the inbox messages in the background */
        AsyncTask<Void, Void, String> AlertMsgProcessTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				createProgressBar("Collecting data...");
			}
			
			@Override
			protected String doInBackground(Void... params) {
				return getAlertMessages();
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(String result) {
				
				// Any result other than "SUCCESS" is a user-facing message built by the background
				// method and is shown as it is.
				if (!result.equals("SUCCESS")) {
					CommonFunctions.showAlert(Messages2.this, "Alert", result,
							R.drawable.alert_dialog_icon,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							});
				} else {
					if (res.size() > 0) {						
						fillAlertMessages();
					} else {
						CommonFunctions.showAlert(
								Messages2.this,
								"Alert",
								"No Messages",
								R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});
					}
				}				
				pd.dismiss();			
			}
        };        
        AlertMsgProcessTask.execute(null, null, null);
	}
	
	/**
	 * Same flow as getInbox, except the list is built straight from res by fillAlertOutboxMessages
	 * with no database step.
	 */
	private void getOutbox(){
	    /** Load the outbox messages in the background */
        AsyncTask<Void, Void, String> AlertMsgProcessTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				createProgressBar("Collecting data...");
			}
			
			@Override
			protected String doInBackground(Void... params) {
				return getOutboxMessages();
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(String result) {
				
				if (!result.equals("SUCCESS")) {
					CommonFunctions.showAlert(Messages2.this, "Alert", result,
							R.drawable.alert_dialog_icon,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							});
				} else {
					if (res.size() > 0) {						
						fillAlertOutboxMessages();
					} else {
						CommonFunctions.showAlert(
								Messages2.this,
								"Alert",
								"No Messages",
								R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});
					}
				}				
				pd.dismiss();			
			}
        };        
        AlertMsgProcessTask.execute(null, null, null);
	}
	
	/**
	 * Creates a new dialog on each call and stores it in pd; a caller must create it before any
	 * dismiss, since each onPostExecute calls pd.dismiss().
	 */
	public void createProgressBar(String strMsg)
    {    
	  	 pd = new ProgressDialog(Messages2.this);
			pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pd.setMessage(strMsg);
			pd.show();
    }
	
	/**
	 * Runs on the background thread: fetches the inbox list, then replaces this student's alertmsg
	 * rows with the fresh list while carrying over the stored flag of messages already present.
	 * Returns "SUCCESS" or a message for the user, and the table is only rewritten after a
	 * response with no error status parses into a non-empty list.
	 */
	private String getAlertMessages(){
		/** Get Messages */
		DataBase db  = new DataBase(Messages2.this);		
		db.open();
		 		    	        
	    /** Get SessionToken stored shared preference */
	    String strUserToken = CommonFunctions.getPreference(Messages2.this, "User Token","");  
	    String strUserType = CommonFunctions.getPreference(Messages2.this, "User Type","");  	    
	    strUserID = CommonFunctions.getPreference(Messages2.this, "User ID", "");
	    /** Creating the URL */
        String sURL = ACloudConfig.serviceURL+"/GetNotificationList/"+strUserToken+"/"+strUserType+"/"+strUserID; 				
        String res1 = "SUCCESS";        
        try
		{        	
        	if(CommonFunctions.isNetworkAvailable(Messages2.this))
        	{
        		 /** Getting response */
                String json = CommonFunctions.postDataOnServer(sURL);
                AlertMsgListRequestParser parser = new AlertMsgListRequestParser();
                
                try
        		{          		
                	// An empty CommonFunctions.errMessage after the network call is treated as
                	// success; any other value becomes the "Server not responding" error.
                	if(CommonFunctions.errMessage.equals(""))
                	{       
                		/** Parsing the response */
                        parser.parseJSON(json);
                		res = new ArrayList<AlertMsgListResponse>();
                        res = parser.getAlertMsgListResponseObject();                            
                        if(res.size() > 0){
                        	ArrayList<AlertMsg> alertmsg = new ArrayList<AlertMsg>();
                        	// Before anything is deleted, this student's stored rows are read into
                        	// alertmsg, keeping column 2 as the message id and column 6 as irflag.
                        	Cursor cur = db.fetch("alertmsg",2,1,strUserID);
            	        	/** Cursor not empty */
                        	if(cur!=null && cur.getCount() >0)
            	        	{
                        		cur.moveToFirst();
                        		alertmsg.clear();
                        		while (cur.isAfterLast() == false) {
                        			AlertMsg alertmessage = new AlertMsg();
                        			alertmessage.setMsgID(cur.getString(2));
                        			alertmessage.setIrflag(cur.getInt(6)+"");
                					alertmsg.add(alertmessage);
                					cur.moveToNext();
                				}
            	        	}
                        	if(cur!=null) cur.close();
                        	// All of this student's rows are then removed, so only the messages in
                        	// the latest response are stored afterwards.
                        	db.delete("alertmsg",2,"studentid='"+strUserID+"'");
                        	
                        	// For each fresh message, a stored row with the same MsgID sets ruflag
                        	// to "1" and keeps its old irflag; an unseen message gets "0" and "0".
                        	// Example: stored ids {7, 9} and response ids {9, 12} insert 9 with
                        	// ruflag 1 and its stored irflag, 12 with 0 and 0, and 7 is no longer
                        	// stored.
                        	for(int i=0;i<res.size();i++){
                        		
                        		String ruflag = "0", irflag = "0";
                        		for(int j=0;j<alertmsg.size();j++){
                        			if(alertmsg.get(j).getMsgID().equals(res.get(i).getMsgID())){
                        				irflag = alertmsg.get(j).getIrflag();
                        				ruflag = "1";
                        				Logger.debugE("ruflag at "+i+" : "+ruflag+"|"+irflag);
                        				break;
                        			}
                        		}
                        		
                        	// Values are inserted in this order: user row number, student id,
                        	// message id, text, date, ruflag, irflag, sender id, sender name,
                        	// sender type; the column indexes read elsewhere (2 id, 3 text, 4
                        	// date, 5 ruflag, 6 irflag, 8 name, 9 type) follow the same order.
                        	db.insert("alertmsg",2,new String[] {String.valueOf(intUserSrNo),
                        			strUserID,
                        			res.get(i).getMsgID().toString(),
                        			res.get(i).getNotificationMsg().toString(),
                        			res.get(i).getMsgDate().toString(),
                        			ruflag,
                        			irflag,
                        			res.get(i).getSenderID().toString(),
                        			res.get(i).getSenderName().toString(),
                        			res.get(i).getSenderType().toString()});
                        	}
                        }
                        
                	}
                	else
                	{                     		
	                    throw new ErrorResponseException("Server not responding. Please try again.");
                	}
        			
        		}
        		catch (ErrorResponseException ere) 
        		{            		
                    // If the exception's toString() is blank, a fixed network message is returned
                    // instead.
                    res1 = ere.toString();
                    if(res1.trim().equals(""))
                    	res1="Network connection not available.";
        		}
	        }
        	else
        	{
        		throw new ErrorResponseException("Network connection not available.");	            	
        	}
		} catch (ErrorResponseException ere) 
		{
			// The exception's toString() becomes the text shown to the user.
			res1 = ere.toString();
		}catch (IOException e) {
			Logger.debugE("IOEXCEPTION : " + e.toString());			
			// An IOException from the network call is logged and reported with a fixed message.
			res1 = "Server not responding. Please try again.";
		} 
		finally
	    {
	    	if(db!=null) db.close();
	    }
		return res1;		
	}
	
	/**
	 * Runs on the UI thread after a successful inbox fetch and rebuilds the five parallel lists
	 * from this student's alertmsg rows, so the list shows exactly what getAlertMessages has just
	 * stored. With rows it installs a type 1 adapter; with none it shows a "No Messages"
	 * placeholder.
	 */
	public void fillAlertMessages(){
		db  = new DataBase(Messages2.this);
		MsgDate.clear();
		AlertMessage.clear();
		MsgID.clear();
		ruflag.clear();
		SenderName.clear();		
		try{
				db.open();
				/** Cursor contains the stored messages of the user */
	        	Cursor cur = db.fetch("alertmsg",2,1,strUserID);
	        	/** Cursor not empty */
	        	if(cur!=null && cur.getCount() >0)
	        	{
	        		cur.moveToFirst();
	            	while (cur.isAfterLast() == false) {
	            		// getPosition() equals the current size of each list here, because rows
	            		// are visited in order from the first and each list grows by one per row,
	            		// so add(index, value) appends.
	            		MsgDate.add(cur.getPosition(), cur.getString(4));
	    				AlertMessage.add(cur.getPosition(), cur.getString(3));
	    				ruflag.add(cur.getPosition(), cur.getInt(5));
	    				MsgID.add(cur.getPosition(), cur.getString(2));
	    				// The sender label is "name (type)": a name X and a type Y give "X (Y)".
	    				SenderName.add(cur.getPosition(), cur.getString(8)+" ("+cur.getString(9)+")");
	    				
						cur.moveToNext();
					}
	            	cur.close();
	            	InboxmAdapter = new InboxEfficientAdapter(this, 1);
	            	lvAlertMessageList.setAdapter(InboxmAdapter);
	            	lvAlertMessageList.setOnItemClickListener(this);
	        	}
	        	else
	        	{
	        		String[] noCategory = {"No Messages"}; 
	        		try
	                { 
	                    // The placeholder replaces the adapter and the click listener is removed,
	                    // so tapping "No Messages" does nothing.
	                    lvAlertMessageList.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_list_item_1,noCategory));
	                    lvAlertMessageList.setOnItemClickListener(null);
	                }
	                catch (Exception ex)
	                {
	                	Logger.debugE(ex.toString());
	                }
	        	}	       
			}
			catch(Exception e)
			{
				Logger.debugE(e.toString());
			}
			finally
		    {
		    	if(db!=null) db.close();
		    }
	}
	
	/**
	 * Parses strDate with the Date(String) constructor, formats it as "dd-MM-yyyy h:mm aa" and
	 * splits at the first space: 'd' returns the part before it and any other char returns the
	 * rest with its leading space, e.g. "DD-MM-YYYY" versus " H:MM PM". Date(String) throws
	 * IllegalArgumentException for text it cannot parse, and this method passes that on to the
	 * caller.
	 */
	public String getDate(String strDate,char d){
		SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy h:mm aa");
		
		if(d=='d'){
			
			return (df.format(new Date(strDate)).substring(0,df.format(new Date(strDate)).indexOf(" ")));
		}else{
		
			return (df.format(new Date(strDate)).substring(df.format(new Date(strDate)).indexOf(" ")));
		}
	}
	

	/**
	 * Passes the tapped row's MsgID, column index 5 (the ruflag column) and value 1 to db.update
	 * and logs its return value; getView chooses the row background from ruflag.
	 */
	@Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
    {  
		if(arg2!=-1 && arg2!=(AlertMessage.size()+1))
    	{
			db  = new DataBase(Messages2.this);		
			db.open();
			
		   	try
			{
			   		Logger.debugE(db.update("alertmsg",2,MsgID.get(arg2),5,1)+""); 
	
			}
			catch (Exception e) 
	        {
				Logger.debugE("EXCEPTION : " + e.toString());
			} finally{
				if(db!=null) db.close();
			}
    	}
    }
	
	/**
	 * Back finishes the activity; returning false for every key, Back included, leaves each key to
	 * the default handling as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
		 }	 
		
		return false;
	}
	
	/**
	 * Same request and error handling as getAlertMessages but against the outbox endpoint; the
	 * parsed list is left in res and nothing is written to the database.
	 */
	private String getOutboxMessages(){
		/** Get Messages */
				       	        
	    /** Get SessionToken stored shared preference */
	    String strUserToken = CommonFunctions.getPreference(Messages2.this, "User Token","");  
	    String strUserType = CommonFunctions.getPreference(Messages2.this, "User Type","");  	    
	    strUserID = CommonFunctions.getPreference(Messages2.this, "User ID", "");
	    /** Creating the URL */
        String sURL = ACloudConfig.serviceURL+"/GetNotificationOutboxList/"+strUserToken+"/"+strUserType+"/"+strUserID; 				
        String res1 = "SUCCESS";        
        try
		{        	
        	if(CommonFunctions.isNetworkAvailable(Messages2.this))
        	{
        		 /** Getting response */
                String json = CommonFunctions.postDataOnServer(sURL);
                AlertMsgListRequestParser parser = new AlertMsgListRequestParser();
                
                try
        		{          		
                	if(CommonFunctions.errMessage.equals(""))
                	{       
                		/** Parsing the response */
                        parser.parseJSON(json);
                		res = new ArrayList<AlertMsgListResponse>();
                        res = parser.getAlertMsgListResponseObject();                            
                        
                	}
                	else
                	{                     		
	                    throw new ErrorResponseException("Server not responding. Please try again.");
                	}
        			
        		}
        		catch (ErrorResponseException ere) 
        		{            		
                    res1 = ere.toString();
                    if(res1.trim().equals(""))
                    	res1="Network connection not available.";
        		}
	        }
        	else
        	{
        		throw new ErrorResponseException("Network connection not available.");	            	
        	}
		} catch (ErrorResponseException ere) 
		{
			res1 = ere.toString();
		}catch (IOException e) {
			Logger.debugE("IOEXCEPTION : " + e.toString());			
			res1 = "Server not responding. Please try again.";
		} 
		
		return res1;		
	}
	
	/**
	 * Copies res into the parallel lists in response order; every outbox row gets ruflag 1, so
	 * none is drawn with the layout_border2 background used for 0.
	 */
	public void fillAlertOutboxMessages(){
		MsgDate.clear();
		AlertMessage.clear();
		MsgID.clear();
		ruflag.clear();
		SenderName.clear();		
		try{
	        	if(res.size() >0)
	        	{
	        		for(int i = 0; i < res.size(); i++){
	        			MsgDate.add(res.get(i).getMsgDate());
	    				AlertMessage.add(res.get(i).getNotificationMsg());
	    				ruflag.add(1);
	    				MsgID.add(res.get(i).getMsgID());
	    				SenderName.add(res.get(i).getSenderName()+ " ("+res.get(i).getSenderType()+")") ;
	        		}
	            	// Type 2 marks outbox rows; the adapter forwards it to ReplyMessages as the
	            	// "Type" extra.
	            	InboxmAdapter = new InboxEfficientAdapter(this, 2);
	            	lvAlertMessageList.setAdapter(InboxmAdapter);
	            	lvAlertMessageList.setOnItemClickListener(this);
	        	}
	        	else
	        	{
	        		String[] noCategory = {"No Messages"}; 
	        		try
	                { 
	                    lvAlertMessageList.setAdapter(new ArrayAdapter<String>(this,R.layout.simple_list_item_1,noCategory));
	                    lvAlertMessageList.setOnItemClickListener(null);
	                }
	                catch (Exception ex)
	                {
	                	Logger.debugE(ex.toString());
	                }
	        	}	       
			}
			catch(Exception e)
			{
				Logger.debugE(e.toString());
			}
	}
	
    /**
     * List adapter over the parallel lists of the enclosing activity; type is 1 for the inbox and
     * 2 for the outbox and is used only as the "Type" extra when a row is opened.
     */
    private class InboxEfficientAdapter extends BaseAdapter {
    	private LayoutInflater mInflater;  
    	private int type;
    	
    	public InboxEfficientAdapter(Context context,int type) {
    		// Cache the LayoutInflate to avoid asking for a new one each time.
    		mInflater = LayoutInflater.from(context);
    		this.type = type;
    	}
    	  
    	/**
    	 * The number of items in the list is determined by the number of messages.
    	 * 
    	 * @see android.widget.ListAdapter#getCount()
    	 */
    	public int getCount() {
    		// AlertMessage's size is used, which equals that of the other four lists because they
    		// are filled together.
    		return AlertMessage.size();
    	}
    	  
    	/**
    	 * Since the data comes from an array, just returning the index is
    	 * sufficent to get at the data.
    	 * 
    	 * @see android.widget.ListAdapter#getItem(int)
    	 */
    	public Object getItem(int position) {
    		return position;
    	}
    	  
    	/**
    	 * Use the array index as a unique id.
    	 * 
    	 * @see android.widget.ListAdapter#getItemId(int)
    	 */
    	public long getItemId(int position) {
    		return position;
    	}
    	  
    	/**
    	 * Make a view to hold each row.
    	 * 
    	 * @see android.widget.ListAdapter#getView(int, android.view.View,
    	 *      android.view.ViewGroup)
    	 */
    	@SuppressLint("NewApi")
    	public View getView(final int position, View convertView, ViewGroup parent) {
    		// A ViewHolder keeps references to children views to avoid unneccessary
    		// calls
    		// to findViewById() on each row.
    		ViewHolder holder; 
    		// When convertView is not null, we can reuse it directly, there is no
    		// need
    		// to re-inflate it. We only inflate a new View when the view supplied
    		// by ListView is null.
    		if (convertView == null) {
    			// Inflated with no parent; the ListView attaches the row itself.
    			convertView = mInflater.inflate(R.layout.messages_list, null);
    			convertView.setBackgroundColor(Color.TRANSPARENT);
    			// Creates a ViewHolder and store references to the children
    			// views
    			// we want to bind data to.
    			holder = new ViewHolder();
    			holder.wvAlertMessage = (WebView) convertView.findViewById(R.id.wvAlertMessage);	            
	        holder.wvAlertMessage.getSettings().setJavaScriptEnabled(true);
	        holder.wvAlertMessage.setBackgroundColor(Color.TRANSPARENT);
	        // setLayerType exists only from Honeycomb (API 11) on, hence the version check; the
	        // background and software layer are applied again each time a page finishes loading.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	        	holder.wvAlertMessage.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        // A final copy of the holder so the anonymous WebViewClient can reach this row's
	        // WebView.
	        final ViewHolder holder1 = holder;
	        holder.wvAlertMessage.setWebViewClient(new WebViewClient() {
	        	@SuppressLint("NewApi")
	        	public void onPageFinished(WebView view, String url) {
	        		holder1.wvAlertMessage.setBackgroundColor(Color.TRANSPARENT);
    		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
    		        	holder1.wvAlertMessage.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
	        	}
	        });
	        holder.tvName = (TextView) convertView.findViewById(R.id.tvName); 
	        holder.tvAttachment = (TextView) convertView.findViewById(R.id.tvAttachment);
	        holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
	        holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
	        holder.llMsg = (RelativeLayout) convertView.findViewById(R.id.llMsg);
    			convertView.setTag(holder);
    		} else {
    			// Get the ViewHolder back to get fast access to the TextViews.
    			holder = (ViewHolder) convertView.getTag();
    		}
    		// Bind the data efficiently with the holder.
    		holder.wvAlertMessage.setTag(position);
    		// The row position is kept in the view's tag and read when the event fires, so a
    		// recycled row opens the message it currently shows. On touch-up the reply screen
    		// opens with the message id, user row number, adapter type, sender label and text;
    		// returning false lets the WebView handle the touch too.
    		holder.wvAlertMessage.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	               if (event.getAction() == MotionEvent.ACTION_UP) {
	            	   Intent i = new Intent();
                 	i.setClass(Messages2.this, com.ixrotec.acloudParent.ReplyMessages.class);
                 	i.putExtra("MessageID",MsgID.get(Integer.parseInt(""+v.getTag())));
                 	i.putExtra("UserSrNo", intUserSrNo);
                 	i.putExtra("Type", InboxEfficientAdapter.this.type);
                 	i.putExtra("Name", SenderName.get(Integer.parseInt(""+v.getTag())));
                 	i.putExtra("NotificationMsg", AlertMessage.get(Integer.parseInt(""+v.getTag())));
                 	startActivity(i);
	               }
	                
	               return false;
	            }
	      });
    		holder.llMsg.setTag(position);
    		// Taps on the row container open the same screen with the same extras, again using the
    		// position stored in the tag.
    		holder.llMsg.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {	            	   
               Intent i = new Intent();
               	i.setClass(Messages2.this, com.ixrotec.acloudParent.ReplyMessages.class);
               	i.putExtra("MessageID",MsgID.get(Integer.parseInt(""+v.getTag())));
               	i.putExtra("UserSrNo", intUserSrNo);
               	i.putExtra("Type", InboxEfficientAdapter.this.type);
               	i.putExtra("Name", SenderName.get(Integer.parseInt(""+v.getTag())));
               	i.putExtra("NotificationMsg", AlertMessage.get(Integer.parseInt(""+v.getTag())));
               	startActivity(i);
	            }
	      });
    		// A FileStorageID other than "0" shows the attachment link; the value may be a
    		// comma-separated list of ids, which initiatePopupWindow turns into one button each.
    		if(!res.get(position).getFileStorageID().equals("0")){
    			holder.tvAttachment.setVisibility(View.VISIBLE);
	    		holder.tvAttachment.setTag(position);
	    		holder.tvAttachment.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		               initiatePopupWindow(position);
		            }
		      });
    		} else {
    			holder.tvAttachment.setVisibility(View.GONE);
    		}
    		holder.tvName.setText(SenderName.get(position));
    		holder.tvName.setSelected(true);
    		// The same date string is split by getDate into its date part and its time part.
    		holder.tvDate.setText("Date : "+getDate(MsgDate.get(position), 'd'));
    		holder.tvTime.setText(getDate(MsgDate.get(position), 't'));
    		// The message text is rendered as HTML.
    		holder.wvAlertMessage.loadData(AlertMessage.get(position), "text/html", "UTF-8");
    		Logger.debugE(position+"-*-*-*-"+ruflag.get(position));
    		// ruflag 0 selects the layout_border2 background; every other value selects
    		// layout_border.
    		if(ruflag.get(position) == 0) {
    			holder.llMsg.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border2));
    		} else {
    			holder.llMsg.setBackgroundResource(R.drawable.layout_border);
    		}
    		return convertView;
    	}
    	  
    	/**
    	 * Cached child views of one row, stored as that row's tag so a recycled view skips the
    	 * findViewById calls.
    	 */
    	class ViewHolder {
    		WebView wvAlertMessage;
    		TextView tvName;
    		TextView tvAttachment;
    		TextView tvDate;
    		TextView tvTime;
    		RelativeLayout llMsg;
    	}
    }
    
    /**
     * Shows a centered popup with one button per attachment id of message pos. Example:
     * FileStorageID "14,15" gives "Attachment 1" with view id 14 and "Attachment 2" with view id
     * 15; tapping one stores its id in FileStorageID and downloads it in the background.
     */
    private void initiatePopupWindow(int pos) {
    	try {            	
            //We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.messages_popup, null, false);
            pwindo = new PopupWindow(this);   
            pwindo.setTouchable(true);
            pwindo.setFocusable(true);
            pwindo.setOutsideTouchable(true);
            // A touch outside the popup dismisses it and is consumed; any other touch is passed on
            // by returning false.
            pwindo.setTouchInterceptor(new View.OnTouchListener() {
				
            	
            	public boolean onTouch(View v, MotionEvent event) {
					// Dismiss the popup on a touch outside of it
					if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
						
						pwindo.dismiss();
						return true;
					}else {
						return false;
					}
					
				}
			});
            pwindo.setOutsideTouchable(false);
            pwindo.setContentView(layout);
            // Shown centered in the window, shifted 50 pixels on the y axis, then sized to wrap
            // its content.
            pwindo.showAtLocation(layout, Gravity.CENTER, 0, 50);
            pwindo.update(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT); 
            
            LinearLayout llPopupelement = (LinearLayout)layout.findViewById(R.id.popup_element); 
            // Clears any views the inflated layout already holds before the buttons are added.
            llPopupelement.removeAllViews();
            for(int i=0;i<res.get(pos).getFileStorageID().split(",").length;i++){
            	Button btn = new Button(this);
            	btn.setTextColor(Color.WHITE);
            	btn.setText("Attachment "+(i+1));
            	btn.setBackgroundResource(R.drawable.btn_big);
            	btn.setTextSize(16);
            	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,60);
            	layoutParams.setMargins(0,0,0,5);
            	// The button's view id is the attachment id itself, so the click handler reads it
            	// back with getId(). An entry that is not a number makes parseInt throw, which the
            	// catch below only logs, leaving the buttons added before it.
            	btn.setId(Integer.parseInt(res.get(pos).getFileStorageID().split(",")[i]));
            	btn.setLayoutParams(layoutParams);
            	btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Get Attachment Data
						FileStorageID = arg0.getId();
						AsyncTask<Void, Void, String> GetAttachmentProcessTask = new AsyncTask<Void, Void, String>() {

							@Override
							protected void onPreExecute() {
								super.onPreExecute();
								createProgressBar("Retrieving file...");
							}
							
							@Override
							protected String doInBackground(Void... params) {
								return getAttachments(FileStorageID);
							}

							@SuppressWarnings("deprecation")
							@Override
							protected void onPostExecute(String result) {
								// The dialog is dismissed first; a text other than "SUCCESS" is
								// then shown as an alert, while on success getAttachments has
								// already started the viewer chooser.
								pd.dismiss();
								if (!result.equals("SUCCESS")) {
									CommonFunctions.showAlert(Messages2.this, "Alert", result,
											R.drawable.alert_dialog_icon,
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface arg0,
														int arg1) {
												}
											});
								}
							}
				        };        
				        GetAttachmentProcessTask.execute();
					}
				});
            	llPopupelement.addView(btn);
            }
        } catch (Exception e) {
        	Logger.debugE("Exception in PopupView :" ,e.getMessage());
        }
    }
    
    /**
     * Resolves both paths to canonical form, which removes ".." segments and follows symbolic
     * links, then checks that the file's path starts with the folder's path plus a separator.
     * Example: folder /a/b and file /a/b/../c resolve to /a/b and /a/c, which does not start with
     * "/a/b/", so the result is false; the separator also makes /a/bc fail.
     */
    private boolean isInsideFolder(File folder, File file) throws IOException {
    	String base = folder.getCanonicalPath();
    	String target = file.getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	return target.startsWith(prefix);
    }
    
    /**
     * Holds a stored message id and its irflag while getAlertMessages rewrites the table; both
     * default to empty strings.
     */
    public class AlertMsg{
    	private String MsgID = "";
    	private String irflag = "";
    	
    	public AlertMsg(){
    		MsgID = "";
    		irflag = "";
    	}
    	
    	public AlertMsg(String MsgID,String irflag){
    		this.MsgID = MsgID;   		
    		this.irflag = irflag; 
    	}
    	
    	public String getMsgID() {
    		return MsgID;
    	}
    	
    	public void setMsgID(String MsgID){
    		this.MsgID= MsgID;
    	}
    	
    	public String getIrflag() {
    		return irflag;
    	}
    	
    	public void setIrflag(String irflag){
    		this.irflag = irflag;
    	}
    }
	
	      
	
    /**
     * Runs on the background thread: requests one attachment by id, decodes its Base64 bytes into
     * a file in a fixed external storage folder, and starts a chooser to view it. Returns
     * "SUCCESS", "Fail" when writing the file throws IOException, or a message for the user.
     */
    private String getAttachments(int FileStorageID){
    	/** Get SessionToken stored shared preference */
	    String strUserToken = CommonFunctions.getPreference(Messages2.this, "User Token","");  
	    String strUserType = CommonFunctions.getPreference(Messages2.this, "User Type","");  	    
	    strUserID = CommonFunctions.getPreference(Messages2.this, "User ID", "");
	    /** Creating the URL */
        String sURL = ACloudConfig.serviceURL+"/GetFileBytes/"+strUserToken+"/"+strUserType+"/"+strUserID+"/"+FileStorageID; 				
        String res1 = "SUCCESS";        
        try
		{        	
        	if(CommonFunctions.isNetworkAvailable(Messages2.this))
        	{
        		 /** Getting response */
                String json = CommonFunctions.postDataOnServer(sURL);
                FileBytesParser parser = new FileBytesParser();                
                try
        		{
                	if(CommonFunctions.errMessage.equals(""))
                	{       
                		/** Parsing the response */
                		parser.parseJSON(json);                
                        fres = new ArrayList<FileBytesResponse>();
                        fres = parser.getFileBytesResponseObject();
                        if(fres.size() > 0){                
				          			// Creates the target folder before the file is written.
				          			CommonFunctions.createDirs("/sdcard/aCloud//");
		                	File photo=new File("/sdcard/aCloud/", fres.get(0).getFileName());			               	
		                	// The server-supplied file name is checked with isInsideFolder, so a
		                	// name whose canonical path leaves the folder is rejected with an
		                	// error before anything is written.
		                	if (!isInsideFolder(new File("/sdcard/aCloud/"), photo)) {
		                		throw new ErrorResponseException("Attachment not properly uploaded");
		                	}
		                	// An existing file with the same name is deleted first, so the
		                	// download replaces it.
		                	if (photo.exists()) {
		                		photo.delete();
		                	}
		                	try {      		
		                	    FileOutputStream fos = new FileOutputStream(photo.getPath());
		                	    try {
		                	    	// The finally block closes the stream even if the decode or
		                	    	// the write throws.
		                	    	fos.write(Base64.decode(fres.get(0).getFileBytes(), Base64.DEFAULT));
		                	    } finally {
		                	    	fos.close();
		                	    }
		                	    String path1 = "/sdcard/aCloud//"+fres.get(0).getFileName();
		                	 	File file = new File(path1);
		            
								// For .jpg, .jpeg and .png files the image is read with the magick
								// library and, when transformRgbImage reports success, written
								// back to the same path; any failure there is only logged and the
								// unconverted file is still opened.
								if(fres.get(0).getFileType().equals(".jpg") || fres.get(0).getFileType().equals(".jpeg") || fres.get(0).getFileType().equals(".png")){
									try {
									 	ImageInfo info = new ImageInfo(path1);
										MagickImage imageCMYK=new MagickImage(info);
										Logger.debugE("ColorSpace BEFORE => " + imageCMYK.getColorspace());
										boolean status=imageCMYK.transformRgbImage(12);
										Logger.debugE("ColorSpace AFTER => " + imageCMYK.getColorspace() + ", success = " + status);
										if (status==true) {
											 // Set the filename
											imageCMYK.setFileName("/sdcard/aCloud//"+fres.get(0).getFileName());
											// Write the converted image
											imageCMYK.writeImage(info);
											}
									} catch (Exception e) {
										Logger.debugE(e.getMessage());
									}
								}
								
								file.setReadable(true);		
		                	 	Uri uri = Uri.fromFile(file);
		                	 	 
		                	  	Intent intent = new Intent(Intent.ACTION_VIEW);
		                	  	  	   
		                	  	if(fres.get(0).getFileType().equals(".pdf")) {
		                	  		intent.setDataAndType(uri, "application/pdf");
		                	  	} else if(fres.get(0).getFileType().equals(".doc")) {
		                	  		intent.setDataAndType(uri, "application/vnd.msword");
		                	  	} else if(fres.get(0).getFileType().equals(".docx")) {
		                	  		intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		                	  	} else if(fres.get(0).getFileType().equals(".xls")) {
		                	  		intent.setDataAndType(uri, "application/vnd.ms-excel");
		                	  	} else if(fres.get(0).getFileType().equals(".xlsx")) {
		                	  		intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		                	  	} else if(fres.get(0).getFileType().equals(".ppt")) {
		                	  		intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
		                	  	} else if(fres.get(0).getFileType().equals(".pptx")) {
		                	  		intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		                	  	} else {
		                	  		intent.setDataAndType(uri, "image/*");
		                	  	}		                	  			                	  	 
		                	  	// FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
		                	  	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                	  	// createChooser makes the user pick a viewer app each time.
		                	  	startActivity(Intent.createChooser(intent, "View Attachment"));	
		               
		                	} catch (IOException e) {
		                		Logger.debugE("Exception in photoCallback", e.getMessage());
		                		return "Fail";
		                	}            
                        }else{                     
                        	
                        	// An empty parsed list is reported as an upload problem.
                        	throw new ErrorResponseException("Attachment not properly uploaded");
                        }
                		
                	}
                	else
                	{                     		
	                    // A non-empty error status uses the serverProblem string resource, unlike
	                    // the fixed text in the two fetch methods.
	                    throw new ErrorResponseException(getString(R.string.serverProblem));
                	}
        			
        		}
        		catch (ErrorResponseException ere) 
        		{            		
                    res1 = ere.toString();
                    if(res1.trim().equals(""))
                    		res1=getString(R.string.networkProblem);                    
        		} 
	        }
        	else
        	{
        		throw new ErrorResponseException("Network connection not available.");	            	
        	}
		} catch (ErrorResponseException ere) 
		{
			// A missing network connection ends here, and the exception's toString() is returned
			// as the message.
			res1 = ere.toString();
		}catch (IOException e) {
			Logger.debugE("IOEXCEPTION : " + e.toString());			
			res1 = "Server not responding. Please try again.";
		} 
		
		return res1;		
		
	}
}
