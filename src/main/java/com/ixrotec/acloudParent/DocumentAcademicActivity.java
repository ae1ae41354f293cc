package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;
import ixrotec.app.acloud.json.FileBytesParser;
import ixrotec.app.acloud.objects.FileBytesResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import magick.ImageInfo;
import magick.MagickImage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists academic documents for the chosen subject and downloads the tapped one to /sdcard/aCloud
 * so an outside app can open it.
 */
public class DocumentAcademicActivity extends Activity {

    Spinner spinnerSubject;
    ListView listNews;
    ArrayList<HashMap<String, String>> downloadList;
    ProgressDialog pd;
	ArrayList<FileBytesResponse> fres;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_academic);
		Button btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener()  {					 
			//When button is clicked, call up to owning activity.
			public void onClick(View v) {
				DocumentAcademicActivity.this.finish();
			}
		});
		Button btnLogo=(Button)findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener()  {					 
			//When button is clicked, call up to owning activity.
			public void onClick(View v) {
				DocumentAcademicActivity.this.finish();
			}
		});
		
		spinnerSubject = (Spinner)findViewById(R.id.spinnerSubject);
		
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			ArrayList<SubjectType> categoryList = new ArrayList<SubjectType>();
		    public void processFinish(JSONArray output) {
		    	
		    	categoryList = new ArrayList<SubjectType>();	
		    	try {
		            for (int i = 0; i < output.length(); i++) {
		                    JSONObject objjson =  output.getJSONObject(i);
		                    SubjectType mapsummary  = new SubjectType();
		                    mapsummary.Index = objjson.getString("Index");
		                    mapsummary.Id = objjson.getString("ID");
		                    mapsummary.SubjectName = objjson.getString("Topic");
		                    categoryList.add(mapsummary);
		            }
		           
		            
					
		    	} catch (Exception e) {
		    			e.printStackTrace();
		    	} 
		    	
		    	ArrayAdapter<SubjectType> adapter1 = new ArrayAdapter<SubjectType>(DocumentAcademicActivity.this, android.R.layout.simple_spinner_item, categoryList);
		    	adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		    	spinnerSubject.setAdapter(adapter1);	  
		    	// The listener is attached only after the adapter is set, so a selection change
		    	// before the list has loaded cannot trigger a load.
		    	spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						LoadDocument();
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
		    	
		    	// Loads once directly as well, covering the case of an empty list where no item is
		    	// ever selected.
		    	LoadDocument();
		    	
		    }
		};
		task.execute(ACloudConfig.serviceURL+"/DocumentSubjectList/"+CommonFunctions.getPreference(getApplicationContext(), "InstAcCombID", "-1")+"/"+CommonFunctions.getPreference(getApplicationContext(), "DivisionID", "-1"));
	}

	/**
	 * Fetches documents for the selected subject and rebuilds the list; it runs again on every
	 * selection change, so each run replaces downloadList and the adapter.
	 */
	public void LoadDocument() {
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
		    public void processFinish(JSONArray output) {
		    	// Replaced on each response so the click handler, which reads downloadList by
		    	// position, always matches the adapter now shown.
		    	downloadList = new ArrayList<HashMap<String, String>>();
		    	try {
		            for (int i = 0; i < output.length(); i++) {
		                    JSONObject objjson =  output.getJSONObject(i);
		                    HashMap<String, String> mapsummary  = new HashMap<String, String>();
		                    
		                    mapsummary.put("Index", objjson.getString("Index"));
		                    mapsummary.put("ID", objjson.getString("ID"));
		                    mapsummary.put("DocMngId", objjson.getString("DocMngId"));
		                    mapsummary.put("DocumentType", objjson.getString("DocumentType"));
		                    mapsummary.put("DocumentName", new String(objjson.getString("DocumentName").getBytes(),"UTF-8"));
		                    mapsummary.put("DocumentFileName", objjson.getString("DocumentFileName"));
		                    mapsummary.put("DocumentExtension", objjson.getString("DocumentExtension"));
		                    
		                    mapsummary.put("Description", objjson.getString("Description"));
		                    mapsummary.put("UploadDate", objjson.getString("UploadDate"));
		                    mapsummary.put("ValidityStartDate", objjson.getString("ValidityStartDate"));
		                    
		                    mapsummary.put("ValidityEndDate", objjson.getString("ValidityEndDate"));
		                    mapsummary.put("SubjectName", objjson.getString("SubjectName"));
		                    mapsummary.put("TopicName", objjson.getString("TopicName"));
		                    mapsummary.put("VisibleSts", objjson.getString("VisibleSts"));
		                    mapsummary.put("LinkSts", objjson.getString("LinkSts"));
		                    mapsummary.put("FileType", objjson.getString("FileType"));
		                    mapsummary.put("FontLink", objjson.getString("FontLink"));
		                    mapsummary.put("FontName", objjson.getString("FontName"));
		                   
		                    downloadList.add(mapsummary);
		            }
		                    
		    	} catch (Exception e) {
		    			e.printStackTrace();
		    	}
		    	
		    	listNews = (ListView) findViewById(R.id.listView1);
		        String[] from = {"Index", "DocumentName", "UploadDate"};
		
			
		        // Bind the index, document name and upload date to the row views
		        SimpleAdapter settingadapter = new SimpleAdapter(DocumentAcademicActivity.this, 
		                                                  downloadList, 
		                                                  R.layout.list_row_document, 
		                                                  from,  
		                                                  new int[] {R.id.index, R.id.tvDocument, R.id.tvDate});
			
		        // Sets the adapter for the main list object
		        listNews.setAdapter(settingadapter);
		        // Rows read before a parse failure are still shown; the toast appears only when
		        // nothing at all was read.
		        if(downloadList.size()==0) {
					Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_SHORT).show();
				}
		        
		        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> arg0, View arg1,
		                                    int arg2, long arg3) {
		               
		                // arg2 is the row position, which lines up with downloadList because the
		                // adapter is built from that same list.
		                int FileStorageID=Integer.parseInt(downloadList.get(arg2).get("DocMngId"));
		            						
						// The download and the file write run off the main thread; the progress
						// dialog is created before and dismissed after on the main thread.
						AsyncTask<Void, Void, String> GetAttachmentProcessTask = new AsyncTask<Void, Void, String>()  {
				            protected void onPreExecute()  {
				            	super.onPreExecute();
				                createProgressBar("Retrieving file...");
				            }
				     
				            protected String doInBackground(Void... unused)  {
				            	
				                return getAttachments(FileStorageID);
				            }
				 
				            protected void onPostExecute(String response)  {
				                //close the progress dialog
				                pd.dismiss();
				                //show an alert when retrieval failed
				                if(!response.equals("SUCCESS"))
				                	CommonFunctions.showAlert(DocumentAcademicActivity.this, "Alert", response, R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface arg0, int arg1) {
											
										}
									});
				            }
				        };
				     
				        GetAttachmentProcessTask.execute();
		            }

			 
		        });
		    }
		};
		// Stays "0" when no subject is selected yet; getSelectedItem returns null then, and the
		// resulting exception is caught and ignored.
		String id="0";
		
		    try {
		    	SubjectType map = (SubjectType)spinnerSubject.getSelectedItem();
		    	id = map.Id;
		    } catch (Exception e) {
		    	
		    }	    
		// DivisionID and AcYearID fall back to an empty string rather than "-1", which leaves an
		// empty path segment in the URL.
		task.execute(ACloudConfig.serviceURL+"/DocumentList/"+CommonFunctions.getPreference(getApplicationContext(), "EntityCombMasterID", "-1")+"/"+CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1")+"/"+id+"/"+CommonFunctions.getPreference(getApplicationContext(), "StudentUserMasterID", "-1")+"/"+CommonFunctions.getPreference(getApplicationContext(), "DivisionID", "")+"/"+CommonFunctions.getPreference(getApplicationContext(), "AcYearID", ""));
	}
	/* =================================================================================================================================
	 * function		: createProgressBar(String strMessage)
	 * Description	: to create the progress bar and display message
	 **=================================================================================================================================*/
	public void createProgressBar(String strMessage) {
		pd = new ProgressDialog(DocumentAcademicActivity.this);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setMessage(strMessage);
        pd.show();
	}
	/* =================================================================================================================================
	 * function		: getAttachments()
	 * Description	: to retrieve the attachment details from the server based on the FileStorageID
	 * =================================================================================================================================*/
	private String getAttachments(int FileStorageID) {
		   String strUserToken = CommonFunctions.getPreference(DocumentAcademicActivity.this, "User Token", "");
		   String strUserType = CommonFunctions.getPreference(DocumentAcademicActivity.this, "User Type", "");
		   String strUserID = CommonFunctions.getPreference(DocumentAcademicActivity.this, "User ID", "");
		   String sURL = ACloudConfig.serviceURL+"/GetFileBytes/"+strUserToken+"/"+strUserType+"/"+strUserID+"/"+FileStorageID;
		   String strJsonResp = "";
		   try {
			   
			    if(!CommonFunctions.isNetworkAvailable(this)) 
			    	throw new ErrorResponseException("Network connection not available.");

			    // send the request and retrieve the response data
			    strJsonResp = CommonFunctions.postDataOnServer(sURL);

			    // parse the data
			    FileBytesParser parser = new FileBytesParser(); 
			    
			    try {
			    	// A non-empty errMessage left by postDataOnServer counts as a server failure
			    	// before any parsing is tried.
			    	if(!CommonFunctions.errMessage.equals(""))
			    		throw new ErrorResponseException(getString(R.string.serverProblem));
			    	
			       parser.parseJSON(strJsonResp);
			       fres = new ArrayList<FileBytesResponse>();
			       // Only the first element of the parsed response is used from here on.
			       fres = parser.getFileBytesResponseObject();
			       
			       if(fres.size() <= 0)
			    	   throw new ErrorResponseException("Attachment not properly uploaded");
			       
			       
			       	CommonFunctions.createDirs("/sdcard/aCloud//");
					java.io.File photo=new java.io.File("/sdcard/aCloud/",fres.get(0).getFileName());
					// The file name comes from the server, so the canonical path must stay under
					// /sdcard/aCloud; a name such as "../x" is turned away as an upload error.
					if (!isInsideFolder(new java.io.File("/sdcard/aCloud/"), photo))
						throw new ErrorResponseException("Attachment not properly uploaded");
		 
					// Any earlier copy with the same name is removed before it is written again.
					if (photo.exists()) {
					     photo.delete();
					}
			        
			            FileOutputStream fos;
						try {
							fos =new FileOutputStream(photo.getPath());
							// The server sends the file content as Base64 text, decoded here into
							// raw bytes.
							try {
								fos.write(Base64.decode(fres.get(0).getFileBytes(), Base64.DEFAULT));
							} finally {
								fos.close();
							}
			            String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
			            String imagePath ="/sdcard/aCloud//"+fres.get(0).getFileName();
			    		File file = new File(imagePath);
			    		
			    		//transform the colorspace of JPEG and PNG images
			    		if(fres.get(0).getFileType().equals(".jpg") || fres.get(0).getFileType().equals(".jpeg") || fres.get(0).getFileType().equals(".png")) {
			    		try 
			    		{
			    			ImageInfo info = new ImageInfo(imagePath);
			    			MagickImage imageCMYK = new MagickImage(info);
			    			
			    			Logger.debugE("ColorSpace BEFORE => " + imageCMYK.getColorspace());
			    			// The image is overwritten only when the transform reports success.
			    			boolean status = imageCMYK.transformRgbImage(12);
			    			Logger.debugE("ColorSpace AFTER => "+imageCMYK.getColorspace() + ", success = " + status);
			    			
			    			if(status) {
			    				imageCMYK.setFileName("/sdcard/aCloud//"+fres.get(0).getFileName());
			    				imageCMYK.writeImage(info);
			    			}
			    		} catch (Exception e) {
			    			Logger.debugE(e.getMessage());
			    		}}
			    		file.setReadable(true);
			            Uri uri = Uri.fromFile(file);
		
			            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			            // The MIME type is chosen from the server's file type; anything not listed
			            // is opened as an image.
			            if(fres.get(0).getFileType().equals(".pdf"))
			            	intent.setDataAndType(uri, "application/pdf");
			            else if(fres.get(0).getFileType().equals(".doc"))
			            	intent.setDataAndType(uri,"application/msword");
			            else if(fres.get(0).getFileType().equals(".docx"))
			            	intent.setDataAndType(uri,"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			            else if(fres.get(0).getFileType().equals(".xls"))
			            	intent.setDataAndType(uri,"application/vnd.ms-excel");
			            else if(fres.get(0).getFileType().equals(".xlsx"))
			            	intent.setDataAndType(uri,"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
			            else if(fres.get(0).getFileType().equals(".ppt"))
			            	intent.setDataAndType(uri,"application/vnd.ms-powerpoint");
			            else if(fres.get(0).getFileType().equals(".pptx"))
			            	intent.setDataAndType(uri,"application/vnd.openxmlformats-officedocument.presentationml.presentation");
			            else
			            	intent.setDataAndType(uri, "image/*");
		
			    		// The chosen viewer starts in a new task.
			    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            startActivity(Intent.createChooser(intent, "View Attachment"));
			            
			            
						} catch (IOException e) {
							Logger.debugE("Exception in photoCallback", e.getMessage());
							return "Fail";
						}
				
			    }catch(ErrorResponseException ex){
			    	// An exception with empty text is shown as the generic network-problem message
			    	// instead.
			    	String msg = ex.toString(); if(msg.trim().equals("")) msg = getString(R.string.networkProblem);
			    	return msg;
			    }
			   
			     
			  }catch(ErrorResponseException ex){
				  	String msg = ex.toString();
					return msg; 
			  }catch(IOException io){
					Logger.debugE("IOEXCEPTION : "+io.toString());
					return "Server not responding. Please try again.";
			  }
			  
			return "SUCCESS";		

	}

	/**
	 * Compares canonical paths, so "..", "." and symlinks are resolved before the check. The
	 * trailing separator stops a sibling folder such as "aCloudX" from matching "aCloud", and it
	 * means the base folder itself never counts as inside.
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath + File.separator);
	}
	/**
	 * Holds one subject spinner entry; Id is sent in the DocumentList request and toString gives
	 * the text shown.
	 */
	class SubjectType
	{
	    public String Index; 
	    public String Id; 
	    public String SubjectName; 
	    public SubjectType()
	    {
	    	Index="0";
	    	Id="0";
	    	SubjectName="";
	    }
	    public String toString() { 
	    	return SubjectName.toString(); 
	    }	    
	}
}
