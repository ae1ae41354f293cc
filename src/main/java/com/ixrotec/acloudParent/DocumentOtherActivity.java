/*
 * Lists the current user's documents, filtered by a document type picked in a spinner, and opens a
 * tapped document in an outside viewer app. onCreate fetches the type list, fills the spinner and
 * then calls LoadDocument, which is called again on each spinner selection. LoadDocument sends the
 * selected type's Id to the service and shows the returned rows in the ListView. Tapping a row
 * runs an AsyncTask whose background step, getAttachments, downloads the file under
 * /sdcard/aCloud/ and starts a chooser. Its result string goes back to the UI thread, which
 * dismisses the shared progress dialog pd and shows an alert unless the result is "SUCCESS".
 */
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

public class DocumentOtherActivity extends Activity {

	/**
	 * Shared between onCreate's callback, which gives it an adapter, and LoadDocument, which reads
	 * its selected item to build the request URL.
	 */
	Spinner spinnerType;
	/**
	 * Replaced on each document-list response; the row click handler indexes it by position, so it
	 * must match the adapter currently set on listNews.
	 */
	ArrayList<HashMap<String, String>> downloadList;
	ListView listNews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_document_other);

		// The back and logo buttons both just close the activity.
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


		spinnerType = (Spinner)findViewById(R.id.spinnerType);

		// AsyncResponse runs the request and hands the resulting JSONArray to the delegate's
		// processFinish.
		AsyncResponse async=new AsyncResponse(DocumentOtherActivity.this);
		async.delegate=new AsyncResponseI() {
			ArrayList<DocumentType> categoryList = new ArrayList<DocumentType>();
			@Override
			public void processFinish(JSONArray json)
			{
				// Rebuilt on each response; if parsing throws partway, the types parsed so far are
				// still put into the spinner.
				categoryList = new ArrayList<DocumentType>();
				try {
						for(int i = 0; i < json.length(); i++)
						{
							JSONObject objjson = json.getJSONObject(i);

							DocumentType mapsummary = new DocumentType();
							mapsummary.Index = objjson.getString("Index");
							mapsummary.Id = objjson.getString("DocumentTypeID");
							mapsummary.DocumentType = objjson.getString("DocumentType");				
							categoryList.add(mapsummary);
						}
					} catch(Exception ex) { ex.printStackTrace(); }

					// ArrayAdapter shows each item through DocumentType.toString, which returns
					// the type's name.
					ArrayAdapter<DocumentType> adapter1 = new ArrayAdapter<DocumentType>(DocumentOtherActivity.this, android.R.layout.simple_spinner_item, categoryList);
					adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
					spinnerType.setAdapter(adapter1);
					// Each selection starts a new document request whose result replaces the list
					// when it arrives.
					spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override 
						public void onItemSelected(AdapterView<?> arg0, View arg1,int i, long id)
						{
							LoadDocument();
						}
						@Override 
						public void onNothingSelected(AdapterView<?> arg0) {}
					});

					// With an empty type list there is no selection, so LoadDocument falls back to
					// type id "0".
					LoadDocument();
			}
		};
		// Each path segment comes from a stored preference, with "-1" when that preference is
		// missing.
		async.execute(ACloudConfig.serviceURL + "/DocumentTypeList/" + CommonFunctions.getPreference(getApplicationContext(),"InstAcCombID","-1") + "/" + CommonFunctions.getPreference(getApplicationContext(),"DivisionID","-1") + "/" + CommonFunctions.getPreference(getApplicationContext(),"SchoolUserTypeId","-1") + "/" + CommonFunctions.getPreference(getApplicationContext(),"SchoolUserMasterID","-1"));
	}

	/**
	 * Requests the documents for the selected type and binds them to listNews, wiring row taps to
	 * the file download.
	 */
	public void LoadDocument()
	{
		AsyncResponse async=new AsyncResponse(DocumentOtherActivity.this);
		async.delegate=new AsyncResponseI() {
			@Override
			public void processFinish(JSONArray json)
			{
				// A fresh list per response; rows parsed before a JSON error are still shown.
				downloadList = new ArrayList<HashMap<String, String>>();
				try {
					for(int i = 0; i < json.length(); i++)
					{
						JSONObject objjson = json.getJSONObject(i);

						HashMap<String, String> mapsummary = new HashMap<String, String>();
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("ID", objjson.getString("ID"));
						mapsummary.put("DocMngId", objjson.getString("DocMngId"));
						mapsummary.put("DocumentType", objjson.getString("DocumentType"));
						mapsummary.put("DocumentName", objjson.getString("DocumentName"));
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
				} catch(Exception ex) { ex.printStackTrace(); }

				listNews = (ListView) findViewById(R.id.listView1);
				
				String[] from = new String[] { "Index", "DocumentName", "UploadDate" };
				// Binds the Index, DocumentName and UploadDate values of each map to the three
				// views of list_row_document.
				SimpleAdapter settingadapter = new SimpleAdapter(DocumentOtherActivity.this, downloadList, R.layout.list_row_document, from, new int[] { R.id.index, R.id.tvDocument, R.id.tvDate });
				listNews.setAdapter(settingadapter);
				if(downloadList.size() == 0) Toast.makeText(getApplicationContext(),"No data found.",Toast.LENGTH_SHORT).show();
				listNews.setOnItemClickListener(new ListView.OnItemClickListener(){
					@Override 
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
					{
						// DocMngId must be numeric; otherwise parseInt throws inside the click
						// handler before any task starts.
						final int FileStorageID = Integer.parseInt(downloadList.get(position).get("DocMngId"));

						// onPreExecute and onPostExecute run on the UI thread around
						// doInBackground, which calls getAttachments on a worker thread.
						AsyncTask<Void, Void, String> GetAttachmentProcessTask = new AsyncTask<Void, Void, String>()
						{
							protected void onPreExecute() {
								super.onPreExecute();
								createProgressBar("Retrieving file...");
							}
							@Override
							protected String doInBackground(Void... x) {
								return getAttachments(FileStorageID);
							}
							@Override
							protected void onPostExecute(String response) {
								// pd was set by createProgressBar in onPreExecute; since it is one
								// field, a second tap before this runs replaces it.
								pd.dismiss();
								// Any other string, including "Fail" or an exception message,
								// becomes the alert text; the alert's button does nothing beyond
								// closing it.
								if (!response.equals("SUCCESS")) {
									CommonFunctions.showAlert(DocumentOtherActivity.this, "Alert",response, R.drawable.alert_dialog_icon,new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface arg0,int arg1)
										{
										}
									});
								}
							}
						};
						GetAttachmentProcessTask.execute();
					}
				}); 
			}
		};

		String id = "0";
		// With no selected item getSelectedItem returns null, the field access throws, the
		// exception is swallowed, and id stays "0".
		try{ DocumentType map = (DocumentType)spinnerType.getSelectedItem(); id = map.Id; }catch(Exception e){ }

		// DivisionID and AcYearID default to an empty string rather than "-1", which leaves an
		// empty path segment when unset.
		async.execute(ACloudConfig.serviceURL + "/OtherDocumentList/" + CommonFunctions.getPreference(getApplicationContext(),"EntityCombMasterID","-1") + "/" + CommonFunctions.getPreference(getApplicationContext(),"SchoolUserMasterID","-1") + "/" + id + "/" + CommonFunctions.getPreference(getApplicationContext(),"StudentUserMasterID","-1") + "/" + CommonFunctions.getPreference(getApplicationContext(),"DivisionID","") + "/" + CommonFunctions.getPreference(getApplicationContext(),"AcYearID",""));
	}

	private ProgressDialog pd;
	/**
	 * Stores the dialog in pd so onPostExecute can dismiss it.
	 */
	public void createProgressBar(String strMsg) {
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		pd.setMessage(strMsg);
		pd.show();
	}

	/**
	 * Holds the parsed file response; only its first element is used.
	 */
	ArrayList<FileBytesResponse> fres;
	/**
	 * Downloads the file with the given id, saves it, and launches a viewer; returns "SUCCESS" or
	 * a message for the alert.
	 */
	private String getAttachments(int FileStorageID)
	{
		String strUserToken, strUserType, strUserID;
		strUserToken=CommonFunctions.getPreference(DocumentOtherActivity.this, "User Token", "");
		strUserType=CommonFunctions.getPreference(DocumentOtherActivity.this, "User Type", "");
		strUserID=CommonFunctions.getPreference(DocumentOtherActivity.this, "User ID", "");

		String sURL = ACloudConfig.serviceURL + "/GetFileBytes/" + strUserToken + "/" + strUserType + "/" + strUserID + "/" + FileStorageID;
		try {
			// This exception skips the inner try and is caught by the outer catch, which returns
			// its toString().
			if (!CommonFunctions.isNetworkAvailable(DocumentOtherActivity.this))
				throw new ErrorResponseException("Network connection not available.");						
			String response =CommonFunctions.postDataOnServer(sURL);

			FileBytesParser parser = new FileBytesParser();
			try {
				// A non-empty CommonFunctions.errMessage after the post is reported as the
				// serverProblem string instead of parsing the response.
				if (!CommonFunctions.errMessage.equals(""))
					throw new ErrorResponseException(getString(R.string.serverProblem));
				parser.parseJSON(response);
				fres=new ArrayList<FileBytesResponse>();
				fres=parser.getFileBytesResponseObject();
				if(fres.size()>0)
				{
					CommonFunctions.createDirs("/sdcard/aCloud//");
					// The file name comes from the server response, so the path is checked to stay
					// inside the folder.
					File photo = new File("/sdcard/aCloud/", fres.get(0).getFileName());
					if (!isInsideFolder(new File("/sdcard/aCloud/"), photo))
						throw new ErrorResponseException("Attachment not properly uploaded");
					// Any existing file with the same name is removed before writing.
					if (photo.exists()) {
						photo.delete();
					}
					try {
						FileOutputStream fos = new FileOutputStream(photo.getPath());
						try {
							// The Base64 text from the response is decoded and written; the
							// finally closes the stream even if the write throws.
							fos.write(Base64.decode(fres.get(0).getFileBytes(), Base64.DEFAULT));
						} finally {
							fos.close();
						}

						//Show pdf, doc, docx, etc
						Environment.getExternalStorageDirectory().getAbsolutePath().toString();
						String imagePath="/sdcard/aCloud//"+fres.get(0).getFileName();
						File file = new File(imagePath);
						// Only .jpg, .jpeg and .png files go through MagickImage; any error there
						// is logged and the downloaded file is left as written.
						if(fres.get(0).getFileType().equals(".jpg") || fres.get(0).getFileType().equals(".jpeg")|| fres.get(0).getFileType().equals(".png"))
						{
							try {
								ImageInfo info = new ImageInfo(imagePath);
								MagickImage imageCMYK = new MagickImage(info);

								Logger.debugE("ColorSpace BEFORE => " + imageCMYK.getColorspace());
								boolean status = imageCMYK.transformRgbImage(12);
								Logger.debugE("ColorSpace AFTER => " + imageCMYK.getColorspace() + ", success = " + status);
								// The image is written back over the same path only when the
								// transform reports success.
								if(status){
									imageCMYK.setFileName("/sdcard/aCloud//"+fres.get(0).getFileName());
									imageCMYK.writeImage(info);
								}
							} catch(Exception magex) {
								Logger.debugE(magex.getMessage());
							}
						}

						// Marked readable so the viewer app chosen below can open it.
						file.setReadable(true);
						Uri uri = Uri.fromFile(file);
						Intent intent = new Intent(Intent.ACTION_VIEW);
						if(fres.get(0).getFileType().equals(".pdf"))
							intent.setDataAndType(uri, "application/pdf");
						else if(fres.get(0).getFileType().equals(".doc"))
							intent.setDataAndType(uri, "application/msword");
						else if(fres.get(0).getFileType().equals(".docx"))
							intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
						else if(fres.get(0).getFileType().equals(".xls"))
							intent.setDataAndType(uri, "application/vnd.ms-excel");
						else if(fres.get(0).getFileType().equals(".xlsx"))
							intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
						else if(fres.get(0).getFileType().equals(".ppt"))
							intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
						else if(fres.get(0).getFileType().equals(".pptx"))
							intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
						else
							intent.setDataAndType(uri, "image/*");

						// The chosen viewer starts in a new task.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Called from the background thread of the row task, since getAttachments
						// runs in doInBackground.
						startActivity(Intent.createChooser(intent, "View Attachment"));
					} catch (IOException e) {
						// A failure writing the file returns "Fail", which the caller shows as the
						// alert text.
						Logger.debugE("Exception in photoCallback", e.getMessage());
						return "Fail";
					}
				}
				else
					throw new ErrorResponseException("Attachment not properly uploaded");	
			} catch (ErrorResponseException e) {
				// Catches errors raised after the post; a blank message is replaced with the
				// networkProblem string.
				String msg = e.toString();
				if (msg.trim().equals(""))
					msg = getString(R.string.networkProblem);
				return msg;
			}
		} catch (ErrorResponseException e) {
			// Catches the network check failure and any ErrorResponseException from
			// postDataOnServer.
			String msg = e.toString();
			return msg;
		}catch(IOException e){
			// An IOException from the post becomes a fixed retry message.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		}
		
		return "SUCCESS";
	}

	/**
	 * Canonical paths resolve ".." and symbolic links; for example "../b.pdf" under /sdcard/aCloud
	 * resolves to /sdcard/b.pdf and fails. The appended separator also rejects a sibling such as
	 * /sdcard/aCloudX.
	 */
	private static boolean isInsideFolder(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath + File.separator);
	}

	/**
	 * One entry of the type spinner; Id is sent to the document list service and toString supplies
	 * the shown name.
	 */
	class DocumentType {
		public String Index = "0";
		public String Id = "0";
		public String DocumentType = "";

		public DocumentType() { }
		public String toString() { return DocumentType.toString(); }
	}
}
