/*
 * Shows a student's exam results: it fetches the student's exam list, fills a spinner with it, and
 * for the picked exam fetches per-subject marks and draws them as a bar chart in a WebView, with
 * up to 15 colour-keyed subject labels and total, obtained and percentage figures. Each network
 * call runs in an AsyncTask whose background step fills a shared list field (res or resp) and
 * returns "SUCCESS" or an error text, which the UI-thread step turns into an alert or the next
 * step. The chain runs processData, getExamsList, fillDropDowns, spinner selection, getExamData,
 * ClearControls, DrawGraph, WebView load, onPageFinished. A single progress dialog field pd is
 * opened at the start of this chain and closed at whichever point it stops.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.StudentExamDataRequestParser;
import ixrotec.app.acloud.json.StudentExamListRequestParser;
import ixrotec.app.acloud.objects.StudentExamDataResponse;
import ixrotec.app.acloud.objects.StudentExamListResponse;

import java.io.IOException;
import java.util.ArrayList;

public class Performance extends Activity {
	/**
	 * Exam list written by getExamsList on the background thread; fillDropDowns reads it only
	 * after that task has returned "SUCCESS".
	 */
	ArrayList<StudentExamListResponse> res;
	/**
	 * Per-subject marks for the selected exam, written by getExamData and read by DrawGraph and
	 * onPageFinished; only a successful load that is not empty reaches those readers.
	 */
	ArrayList<StudentExamDataResponse> resp;
	/**
	 * The currently shown progress dialog; createProgressBar replaces this reference, and every
	 * path that ends a load dismisses whatever it holds at that moment.
	 */
	ProgressDialog pd;
	WebView wv;
	/**
	 * Set by the spinner listener before a data task starts, and read by getExamData to build the
	 * request URL.
	 */
	String strExamID;
	Button btnBack, btnSetting;
	String strStudentId = "", strStudentName = "", strYear = "",
			strInstituteName = "";
	/**
	 * True until the first spinner selection has started its data task; that first task reuses the
	 * dialog still open from processData instead of opening a new one.
	 */
	boolean isFirstTime = true;

	/**
	 * Fixed slots for at most 15 subjects; slot n serves resp index n-1, and subjects past the
	 * fifteenth get no symbol or label.
	 */
	ImageView ivBar1, ivBar2, ivBar3, ivBar4, ivBar5, ivBar6, ivBar7, ivBar8,
			ivBar9, ivBar10, ivBar11, ivBar12, ivBar13, ivBar14, ivBar15,
			ivSymbol1, ivSymbol2, ivSymbol3, ivSymbol4, ivSymbol5, ivSymbol6,
			ivSymbol7, ivSymbol8, ivSymbol9, ivSymbol10, ivSymbol11,
			ivSymbol12, ivSymbol13, ivSymbol14, ivSymbol15;

	TextView tvSub1, tvSub2, tvSub3, tvSub4, tvSub5, tvSub6, tvSub7, tvSub8,
			tvSub9, tvSub10, tvSub11, tvSub12, tvSub13, tvSub14, tvSub15;
	/**
	 * Summary fields filled by DrawGraph and emptied by ClearControls.
	 */
	TextView tvTotalMarks, tvAchievedMarks, tvPercentage;

	/**
	 * Wires up the views, remembers the signed-in user ID, and starts the exam-list load.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires window features to be requested before setContentView, so this
		// call cannot move below the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.performance);

		wv = (WebView) findViewById(R.id.wvBarGraph);
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(true);
		wv.setBackgroundColor(Color.TRANSPARENT);
		// Consumes only ACTION_MOVE events, so the chart page cannot be dragged or scrolled; taps
		// and other events still reach the WebView.
		wv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return (event.getAction() == MotionEvent.ACTION_MOVE) ? true : false;
			}
		});
		wv.setBackgroundColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		// The page is only loaded by DrawGraph, so onPageFinished runs after the chart HTML has
		// been handed to the WebView.
		wv.setWebViewClient(new WebViewClient() {

			@SuppressLint("NewApi")
			@Override
			public void onPageFinished(WebView view, String url) {
				wv.setBackgroundColor(Color.TRANSPARENT);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)

					wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

				// ClearControls hid every symbol and label before the chart was drawn; this shows
				// again just the first resp.size() slots, so a 4-subject exam reveals slots 1 to 4
				// and leaves 5 to 15 hidden.
				for (int i = 0; i < resp.size(); i++) {

					switch (i) {
					case 0:
						ivSymbol1.setVisibility(View.VISIBLE);
						tvSub1.setVisibility(View.VISIBLE);
						// Selecting the label lets a text view set to marquee scroll a long
						// subject name.
						tvSub1.setSelected(true);
						break;

					case 1:
						ivSymbol2.setVisibility(View.VISIBLE);
						tvSub2.setVisibility(View.VISIBLE);
						tvSub2.setSelected(true);
						break;

					case 2:
						ivSymbol3.setVisibility(View.VISIBLE);
						tvSub3.setVisibility(View.VISIBLE);
						tvSub3.setSelected(true);
						break;

					case 3:
						ivSymbol4.setVisibility(View.VISIBLE);
						tvSub4.setVisibility(View.VISIBLE);
						tvSub4.setSelected(true);
						break;

					case 4:
						ivSymbol5.setVisibility(View.VISIBLE);
						tvSub5.setVisibility(View.VISIBLE);
						tvSub5.setSelected(true);
						break;

					case 5:
						ivSymbol6.setVisibility(View.VISIBLE);
						tvSub6.setVisibility(View.VISIBLE);
						tvSub6.setSelected(true);
						break;

					case 6:
						ivSymbol7.setVisibility(View.VISIBLE);
						tvSub7.setVisibility(View.VISIBLE);
						tvSub7.setSelected(true);
						break;

					case 7:
						ivSymbol8.setVisibility(View.VISIBLE);
						tvSub8.setVisibility(View.VISIBLE);
						tvSub8.setSelected(true);
						break;

					case 8:
						ivSymbol9.setVisibility(View.VISIBLE);
						tvSub9.setVisibility(View.VISIBLE);
						tvSub9.setSelected(true);
						break;

					case 9:
						ivSymbol10.setVisibility(View.VISIBLE);
						tvSub10.setVisibility(View.VISIBLE);
						tvSub10.setSelected(true);
						break;

					case 10:
						ivSymbol11.setVisibility(View.VISIBLE);
						tvSub11.setVisibility(View.VISIBLE);
						tvSub11.setSelected(true);
						break;

					case 11:
						ivSymbol12.setVisibility(View.VISIBLE);
						tvSub12.setVisibility(View.VISIBLE);
						tvSub12.setSelected(true);
						break;

					case 12:
						ivSymbol13.setVisibility(View.VISIBLE);
						tvSub13.setVisibility(View.VISIBLE);
						tvSub13.setSelected(true);
						break;

					case 13:
						ivSymbol14.setVisibility(View.VISIBLE);
						tvSub14.setVisibility(View.VISIBLE);
						tvSub14.setSelected(true);
						break;

					case 14:
						ivSymbol15.setVisibility(View.VISIBLE);
						tvSub15.setVisibility(View.VISIBLE);
						tvSub15.setSelected(true);
						break;

					default:

					}
				}

				// This is where a successful exam-data load ends, so the dialog opened for that
				// load is closed here rather than in the task.
				pd.dismiss();
			}

		});

		ivBar1 = (ImageView) findViewById(R.id.ivBar1);
		ivSymbol1 = (ImageView) findViewById(R.id.ivSymbol1);
		tvSub1 = (TextView) findViewById(R.id.tvSub1);

		ivBar2 = (ImageView) findViewById(R.id.ivBar2);
		ivSymbol2 = (ImageView) findViewById(R.id.ivSymbol2);
		tvSub2 = (TextView) findViewById(R.id.tvSub2);

		ivBar3 = (ImageView) findViewById(R.id.ivBar3);
		ivSymbol3 = (ImageView) findViewById(R.id.ivSymbol3);
		tvSub3 = (TextView) findViewById(R.id.tvSub3);

		ivBar4 = (ImageView) findViewById(R.id.ivBar4);
		ivSymbol4 = (ImageView) findViewById(R.id.ivSymbol4);
		tvSub4 = (TextView) findViewById(R.id.tvSub4);

		ivBar5 = (ImageView) findViewById(R.id.ivBar5);
		ivSymbol5 = (ImageView) findViewById(R.id.ivSymbol5);
		tvSub5 = (TextView) findViewById(R.id.tvSub5);

		ivBar6 = (ImageView) findViewById(R.id.ivBar6);
		ivSymbol6 = (ImageView) findViewById(R.id.ivSymbol6);
		tvSub6 = (TextView) findViewById(R.id.tvSub6);

		ivBar7 = (ImageView) findViewById(R.id.ivBar7);
		ivSymbol7 = (ImageView) findViewById(R.id.ivSymbol7);
		tvSub7 = (TextView) findViewById(R.id.tvSub7);

		ivBar8 = (ImageView) findViewById(R.id.ivBar8);
		ivSymbol8 = (ImageView) findViewById(R.id.ivSymbol8);
		tvSub8 = (TextView) findViewById(R.id.tvSub8);

		ivBar9 = (ImageView) findViewById(R.id.ivBar9);
		ivSymbol9 = (ImageView) findViewById(R.id.ivSymbol9);
		tvSub9 = (TextView) findViewById(R.id.tvSub9);

		ivBar10 = (ImageView) findViewById(R.id.ivBar10);
		ivSymbol10 = (ImageView) findViewById(R.id.ivSymbol10);
		tvSub10 = (TextView) findViewById(R.id.tvSub10);

		ivBar11 = (ImageView) findViewById(R.id.ivBar11);
		ivSymbol11 = (ImageView) findViewById(R.id.ivSymbol11);
		tvSub11 = (TextView) findViewById(R.id.tvSub11);

		ivBar12 = (ImageView) findViewById(R.id.ivBar12);
		ivSymbol12 = (ImageView) findViewById(R.id.ivSymbol12);
		tvSub12 = (TextView) findViewById(R.id.tvSub12);

		ivBar13 = (ImageView) findViewById(R.id.ivBar13);
		ivSymbol13 = (ImageView) findViewById(R.id.ivSymbol13);
		tvSub13 = (TextView) findViewById(R.id.tvSub13);

		ivBar14 = (ImageView) findViewById(R.id.ivBar14);
		ivSymbol14 = (ImageView) findViewById(R.id.ivSymbol14);
		tvSub14 = (TextView) findViewById(R.id.tvSub14);

		ivBar15 = (ImageView) findViewById(R.id.ivBar15);
		ivSymbol15 = (ImageView) findViewById(R.id.ivSymbol15);
		tvSub15 = (TextView) findViewById(R.id.tvSub15);

		tvTotalMarks = (TextView) findViewById(R.id.tvTotalMarks);
		tvAchievedMarks = (TextView) findViewById(R.id.tvAchievedMarks);
		tvPercentage = (TextView) findViewById(R.id.tvPercentage);

		Button btnBackClick = (Button) findViewById(R.id.btnBack);
		btnBackClick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Button btnLogoClick = (Button) findViewById(R.id.btnLogo);
		btnLogoClick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Performance.this, Setting.class);
				startActivity(intent);
			}
		});

		// Kept so onResume can tell whether the stored user has changed while this screen was in
		// the background.
		strStudentId = CommonFunctions.getPreference(this, "User ID", "");

		processData();

	}

	/**
	 * When the stored user ID no longer matches the one read in onCreate, the screen finishes and
	 * starts a fresh copy, so the marks shown always belong to the current user.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!strStudentId.equals(CommonFunctions.getPreference(this, "User ID",
				""))) {
			finish();

			Intent intent = new Intent(this, Performance.class);
			startActivity(intent);
		}

	}

	/**
	 * Opens the dialog, fetches the exam list in the background, and on success hands res to
	 * fillDropDowns, which leaves the dialog open for the first exam-data load.
	 */
	private void processData() {
		AsyncTask<Void, Void, String> ExamListProcessTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Runs on the UI thread before doInBackground, so the dialog is up before any
				// network work starts.
				createProgressBar("Collecting data...");
			}

			@Override
			protected String doInBackground(Void... params) {
				return getExamsList();
			}

			@Override
			protected void onPostExecute(final String result) {

				// Any result other than "SUCCESS" is an error text to show to the user. On success
				// the dialog is left open for the first exam-data load, when an exam is listed.
				if (!result.equals("SUCCESS")) {
					CommonFunctions.showAlert(Performance.this, "Alert",
							result, R.drawable.alert_dialog_icon,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					pd.dismiss();
				} else {
					if (res.size() > 0) {
						fillDropDowns(res);
					} else {
						CommonFunctions.showAlert(Performance.this, "Info",
								"No Exams found", R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								});
						pd.dismiss();
					}
				}
			}
		};
		// The three nulls fill the Void varargs, and the task takes no input.
		ExamListProcessTask.execute(null, null, null);
	}

	/**
	 * Builds and shows a new untitled dialog and stores it in pd, so later dismiss calls act on
	 * this one.
	 */
	public void createProgressBar(String strMsg) {
		pd = new ProgressDialog(this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();
	}

	/***********************************************************************************************************************
	 * 
	 * this function is used for getting the exam list from the server
	 * 
	 * Step 1: Prepare the service url and other inputs required for getting
	 * data from server
	 * 
	 * Step 2: Verify that the network connection is available or not, if not
	 * quit here only
	 * 
	 * Step 3: If network is available get the data
	 * 
	 * Step 4: If no error message found while getting data from server then
	 * parse the json (Class "StudentExamListRequestParser" is used for parsing)
	 * 
	 * Step 5: If no error message found while parsing then prepare and return
	 * success message
	 * 
	 **********************************************************************************************************************/
	private String getExamsList() {
		// Step 1... preparing url and parms
		String strUserToken = CommonFunctions.getPreference(this, "User Token",
				"");
		String strUserType = CommonFunctions.getPreference(this, "User Type",
				"");
		String strUserID = CommonFunctions.getPreference(this, "User ID", "");

		// The token, user type and user ID are path segments, so an empty preference leaves an
		// empty segment in the URL.
		final String sURL = ACloudConfig.serviceURL + "/StudentExam/"
				+ strUserToken + "/" + strUserType + "/" + strUserID;
		try {
			// Step 2... checking network connection
			if (!CommonFunctions.isNetworkAvailable(this)) {
				throw new ErrorResponseException(
						"Network connection not available.");
			}

			// Step 3... getting data
			String json = CommonFunctions.postDataOnServer(sURL);

			// Step 4... parsing json
			StudentExamListRequestParser parser = new StudentExamListRequestParser();
			try {
				// CommonFunctions.errMessage is read as shared state after the request, and any
				// text in it is reported as a non-responding server instead of being parsed.
				if (!CommonFunctions.errMessage.equals(""))
					throw new ErrorResponseException(
							"Server not responding. Please try again.");

				parser.parseJSON(json);

				res = new ArrayList<StudentExamListResponse>();
				res = parser.getStudentExamListResponseObject();
			} catch (ErrorResponseException e) {
				String str = e.toString();
				// An exception whose text is blank would show an empty alert, so the network
				// message is used in its place.
				if (str.trim().equals(""))
					str = "Network connection not available.";
				return str;
			}
		} catch (ErrorResponseException e) {
			// Reached by the network-unavailable exception thrown before any request is made.
			return e.toString();
		} catch (IOException e) {
			// Input/output failures are logged and replaced by a fixed message for the user.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		}

		// step 5... prepare success message
		return "SUCCESS";
	}

	/**
	 * Lists only the exams whose isSuccess value is "true" in any letter case, and keeps their IDs
	 * in examIDs at the same index as their names, so a spinner position maps straight to an exam
	 * ID.
	 */
	public void fillDropDowns(ArrayList<StudentExamListResponse> res) {
		Spinner spExams = (Spinner) findViewById(R.id.spExamSelection);

		ArrayList<String> Examslist = new ArrayList<String>();
		final ArrayList<String> examIDs = new ArrayList<String>();
		// For example, entries with isSuccess "True", "false" and "TRUE" give two spinner items,
		// the first and the third, at positions 0 and 1.
		for (int i = 0; i < res.size(); i++) {
			Logger.debugE(i + "***" + res.get(i).getIsSuccess().toString());
			if (res.get(i).getIsSuccess().toLowerCase().equals("true")) {
				Examslist.add(res.get(i).getExaminationName().toString());
				examIDs.add(res.get(i).getExaminationID());
			}
		}
		// With no exam listed nothing is selected, so no exam-data load dismisses the dialog.
		if (Examslist.size() == 0)
			pd.dismiss();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_textview, Examslist);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		spExams.setAdapter(dataAdapter);
		spExams.setSelected(false);
		// Setting the adapter makes the spinner report position 0 on its own once it is laid out,
		// which starts the first exam-data load without any user action.
		spExams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position comes from the spinner, and indexes the listed exams.
				strExamID = examIDs.get(position);

				// the first automatic selection reuses the progress dialog opened by processData()
				if (position == 0 && isFirstTime) {
					AsyncTask<Void, Void, String> ExamDataProcessTask = new AsyncTask<Void, Void, String>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
						}

						@Override
						protected String doInBackground(Void... params) {
							return getExamData();
						}

						@Override
						protected void onPostExecute(final String result) {

							if (!result.equals("SUCCESS")) {
								CommonFunctions.showAlert(Performance.this,
										"Alert", result,
										R.drawable.alert_dialog_icon,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										});
								pd.dismiss();
							} else {
								// On data the chart is redrawn and the dialog stays open until
								// onPageFinished; with an empty list the dialog is closed here
								// because no page will load.
								if (resp.size() > 0) {
									ClearControls();
									DrawGraph();
								} else {
									CommonFunctions.showAlert(
											Performance.this, "Info",
											"No data found",
											R.drawable.alert_dialog_icon,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											});
									pd.dismiss();
								}
							}
						}
					};
					ExamDataProcessTask.execute(null, null, null);
					// After the first launch, every later selection, including picking position 0
					// again, takes the other branch and opens its own dialog.
					isFirstTime = false;
				} else {
					AsyncTask<Void, Void, String> ExamDataProcessTask = new AsyncTask<Void, Void, String>() {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							// Opens a new dialog for this selection; pd now refers to it, and it
							// is dismissed by onPageFinished or by one of the alert paths below.
							createProgressBar("Collecting data...");
						}

						@Override
						protected String doInBackground(Void... params) {
							return getExamData();
						}

						@Override
						protected void onPostExecute(final String result) {

							if (!result.equals("SUCCESS")) {
								CommonFunctions.showAlert(Performance.this,
										"Alert", result,
										R.drawable.alert_dialog_icon,
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										});
								pd.dismiss();
							} else {
								if (resp.size() > 0) {
									ClearControls();
									DrawGraph();
								} else {
									CommonFunctions.showAlert(
											Performance.this, "Info",
											"No data found",
											R.drawable.alert_dialog_icon,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											});
									pd.dismiss();
								}
							}
						}
					};
					ExamDataProcessTask.execute(null, null, null);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Only logs; the current chart and strExamID are left as they are.
				Logger.debugE("OnNothingSelected Fired !");
			}
		});
	}

	/**
	 * Builds an HTML page that draws one bar per subject from resp, colours legend slots to match,
	 * and fills the totals and percentage fields. Each marks string must parse as a number,
	 * because Double.parseDouble is called without a catch.
	 */
	private void DrawGraph() {
		double dblTotalMarks = 0;
		double dblObtainMarks = 0;
		int max = 0;

		// The page pulls in the chart script from the web, so the chart appears only when the
		// device can reach it.
		String data = "<head>"
				+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>"
				+ "<title></title>"
				+ "<script type=\"text/javascript\" src=\"https://www.google.com/jsapi\"></script>"
				+ "<script type=\"text/javascript\">"
				+ "\tgoogle.load('visualization', '1', {packages: ['imagechart']});"
				+ "</script>" + "<script type=\"text/javascript\">"
				+ "  function randColor2() {"
				+ "    var r = ('0'+(Math.random()*256|0).toString(16)).slice(-2),"
				+ "        g = ('0'+(Math.random()*256|0).toString(16)).slice(-2),"
				+ "        b = ('0'+(Math.random()*256|0).toString(16)).slice(-2);"
				+ "    return r+g+b;"
				+ "}"
				+ "  function drawVisualization() {"
				+ "    var data = google.visualization.arrayToDataTable([";
		String colors = "";

		// Each pass adds one data row, one colour, one legend slot, and adds to the totals and the
		// maximum.
		for (int i = 0; i < resp.size(); i++) {
			String colorcode = randColor2();
			double dblMarks = Double.parseDouble(resp.get(i).getObtainMarks());
			// The last row gets no trailing comma; with obtained marks 45, 38 and 50 the rows
			// become ['',45.0],['',38.0],['',50.0], and the colours become c1|c2|c3.
			if (i == resp.size() - 1) {
				data += "\t\t['',"
						+ dblMarks
						+"]";
				colors += colorcode;

			} else {
				data += "\t\t['',"
						+ dblMarks
						+ "],";
				colors += colorcode + "|";
			}

			// The legend symbol gets the same colour as its bar in the chco list, so slot n
			// matches bar n; rows past index 14 still appear in the chart but get no legend slot.
			switch (i) {
			case 0:
				ivSymbol1.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub1.setText(resp.get(i).getSubjectShortName());
				break;
			case 1:
				ivSymbol2.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub2.setText(resp.get(i).getSubjectShortName());
				break;
			case 2:
				ivSymbol3.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub3.setText(resp.get(i).getSubjectShortName());
				break;
			case 3:
				ivSymbol4.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub4.setText(resp.get(i).getSubjectShortName());
				break;
			case 4:
				ivSymbol5.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub5.setText(resp.get(i).getSubjectShortName());
				break;
			case 5:
				ivSymbol6.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub6.setText(resp.get(i).getSubjectShortName());
				break;
			case 6:
				ivSymbol7.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub7.setText(resp.get(i).getSubjectShortName());
				break;
			case 7:
				ivSymbol8.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub8.setText(resp.get(i).getSubjectShortName());
				break;
			case 8:
				ivSymbol9.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub9.setText(resp.get(i).getSubjectShortName());
				break;
			case 9:
				ivSymbol10.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub10.setText(resp.get(i).getSubjectShortName());
				break;
			case 10:
				ivSymbol11.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub11.setText(resp.get(i).getSubjectShortName());
				break;
			case 11:
				ivSymbol12.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub12.setText(resp.get(i).getSubjectShortName());
				break;
			case 12:
				ivSymbol13.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub13.setText(resp.get(i).getSubjectShortName());
				break;
			case 13:
				ivSymbol14.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub14.setText(resp.get(i).getSubjectShortName());
				break;
			case 14:
				ivSymbol15.setBackgroundColor(Color.parseColor("#" + colorcode));
				tvSub15.setText(resp.get(i).getSubjectShortName());
				break;
			default:

			}
			// Totals add up every subject, including subjects beyond the fifteen legend slots.
			dblTotalMarks += Double.parseDouble(resp.get(i).getTotalMarks());
			dblObtainMarks += Double.parseDouble(resp.get(i).getObtainMarks());
			// The largest total marks value, truncated to int, becomes the chart's upper scale;
			// with totals 100, 50 and 75.5 it is 100.
			if (max < (int) Double.parseDouble(resp.get(i).getTotalMarks()))
				max = (int) Double.parseDouble(resp.get(i).getTotalMarks());
		}

		Logger.debugE("ColorCode : " + colors);
		// The second argument true to arrayToDataTable marks the first row as data rather than
		// headers, which matters because the rows carry no column names.
		data += "    ], true);"
				+ "    var colors = [];"
				+ "    for (var i = 0; i < data.getNumberOfRows(); i++) {"
				+ "      var color = randColor2();"
				+ "      colors.push(color);"
				+ "    }"
				+ "    colors = colors.join('|');"
				+ "    var options = {cht: 'bvs', chco: '"
				+ colors
				+ "', chbh:'r,1,0', max: "
				+ max
				+ ", legend: 'bottom', backgroundColor: '00000000', chxs:'1,000000'};"
				+ "    new google.visualization.ImageChart(document.getElementById('visualization')).";
		data += "      draw(data, options);" + "  }"
				+ "  google.setOnLoadCallback(drawVisualization);"
				+ "</script>" + "</head>"
				+ "<body  style=\"font-family: Arial; background-color:transparent; border: 0 none;\">"
				+ "  <div id=\"visualization\"></div>" + "</body>"
				+ "</html>";

		// Loading the page is what later fires onPageFinished, which reveals the legend slots and
		// closes the dialog.
		wv.loadData(data, "text/html", "UTF-8");
		tvTotalMarks.setText(String.valueOf(dblTotalMarks));
		tvAchievedMarks.setText(String.valueOf(dblObtainMarks));

		// For example, 60 obtained out of 70 gives "85.71428571428571 %", while 100 out of 100
		// gives "100.0 %".
		String strPercentage = String.valueOf(100.0 * dblObtainMarks / dblTotalMarks)+" %";

		// Cuts the number to at most two decimals, stopping at the space if that comes first:
		// "85.71428571428571 %" becomes "85.71 %" and "100.0 %" stays "100.0 %". A result with no
		// dot, such as "NaN %" when both sums are zero, is left unchanged.
		if (strPercentage.indexOf(".") > 0)
			strPercentage = strPercentage.substring(0,
					Math.min(strPercentage.indexOf(".") + 3, strPercentage.indexOf(" ")))+" %";

		tvPercentage.setText(strPercentage);

	}

	/**
	 * Builds a six-character code for Color.parseColor and the chart's chco list, picking each
	 * character from the letters array by a random index.
	 */
	private String randColor2() {
		String[] letters = "0123456789ABCDEF".split("");
		String code = "";
		for (int i = 0; i < 6; i++) {
			// Math.random() * 14 + 1 lies in [1, 15), and rounding gives a whole index from 1 to
			// 15, so index 0 is never picked.
			double ind = Math.random() * 14 + 1;
			int index = (int) Math.round(ind);
			code += letters[index];
		}
		return code;
	}

	/***********************************************************************************************************************
	 * 
	 * this function is used for getting the exam data from the server
	 * 
	 * Step 1: Prepare the service url and other inputs required for getting
	 * data from server
	 * 
	 * Step 2: Verify that the network connection is available or not, if not
	 * quit here only
	 * 
	 * Step 3: If network is available get the data
	 * 
	 * Step 4: If no error message found while getting data from server then
	 * parse the json (Class "StudentExamDataRequestParser" is used for parsing)
	 * 
	 * Step 5: If no error message found while parsing then prepare and return
	 * success message
	 * 
	 **********************************************************************************************************************/
	private String getExamData() {
		// Step 1... preparing url and parms
		String strUserToken = CommonFunctions.getPreference(this, "User Token",
				"");
		String strUserType = CommonFunctions.getPreference(this, "User Type",
				"");
		String strUserID = CommonFunctions.getPreference(this, "User ID", "");

		// The exam-data URL has the exam-list segments under /StudentExamData/, with strExamID
		// added. strExamID must be set by the spinner before this runs.
		final String sURL = ACloudConfig.serviceURL + "/StudentExamData/"
				+ strUserToken + "/" + strUserType + "/" + strUserID + "/"
				+ strExamID;
		try {

			// Step 2... checking network connection
			if (!CommonFunctions.isNetworkAvailable(this)) {
				throw new ErrorResponseException(
						"Network connection not available.");
			}

			// Step 3... getting data
			String json = CommonFunctions.postDataOnServer(sURL);

			// Step 4... parsing json
			StudentExamDataRequestParser parser = new StudentExamDataRequestParser();
			try {
				// As in getExamsList, text in the shared CommonFunctions.errMessage means the
				// response is not parsed.
				if (!CommonFunctions.errMessage.equals(""))
					throw new ErrorResponseException(
							"Server not responding. Please try again.");

				parser.parseJSON(json);

				resp = new ArrayList<StudentExamDataResponse>();
				// resp is replaced on each successful parse, so a failed load keeps the previous
				// exam's list in place.
				resp = parser.getStudentExamDataResponseObject();

				Logger.debugE("Count : " + resp.size());

			} catch (ErrorResponseException e) {
				String str = e.toString();
				if (str.trim().equals(""))
					str = "Network connection not available.";
				return str;
			}
		} catch (ErrorResponseException e) {
			return e.toString();
		} catch (IOException e) {
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		}

		// step 5... prepare success message
		return "SUCCESS";
	}

	/**
	 * Resets every slot before a redraw: bar heights go to 0, symbols and labels are hidden, and
	 * the summary texts are cleared, so slots from a previous exam with more subjects do not
	 * remain visible.
	 */
	public void ClearControls() {
		int heightOfBar = 0;

		// The height is written straight into the existing layout params object.
		ivBar1.getLayoutParams().height = heightOfBar;
		ivSymbol1.setVisibility(View.INVISIBLE);
		tvSub1.setVisibility(View.INVISIBLE);

		ivBar2.getLayoutParams().height = heightOfBar;
		ivSymbol2.setVisibility(View.INVISIBLE);
		tvSub2.setVisibility(View.INVISIBLE);

		ivBar3.getLayoutParams().height = heightOfBar;
		ivSymbol3.setVisibility(View.INVISIBLE);
		tvSub3.setVisibility(View.INVISIBLE);

		ivBar4.getLayoutParams().height = heightOfBar;
		ivSymbol4.setVisibility(View.INVISIBLE);
		tvSub4.setVisibility(View.INVISIBLE);

		ivBar5.getLayoutParams().height = heightOfBar;
		ivSymbol5.setVisibility(View.INVISIBLE);
		tvSub5.setVisibility(View.INVISIBLE);

		ivBar6.getLayoutParams().height = heightOfBar;
		ivSymbol6.setVisibility(View.INVISIBLE);
		tvSub6.setVisibility(View.INVISIBLE);

		ivBar7.getLayoutParams().height = heightOfBar;
		ivSymbol7.setVisibility(View.INVISIBLE);
		tvSub7.setVisibility(View.INVISIBLE);

		ivBar8.getLayoutParams().height = heightOfBar;
		ivSymbol8.setVisibility(View.INVISIBLE);
		tvSub8.setVisibility(View.INVISIBLE);

		ivBar9.getLayoutParams().height = heightOfBar;
		ivSymbol9.setVisibility(View.INVISIBLE);
		tvSub9.setVisibility(View.INVISIBLE);

		ivBar10.getLayoutParams().height = heightOfBar;
		ivSymbol10.setVisibility(View.INVISIBLE);
		tvSub10.setVisibility(View.INVISIBLE);

		ivBar11.getLayoutParams().height = heightOfBar;
		ivSymbol11.setVisibility(View.INVISIBLE);
		tvSub11.setVisibility(View.INVISIBLE);

		ivBar12.getLayoutParams().height = heightOfBar;
		ivSymbol12.setVisibility(View.INVISIBLE);
		tvSub12.setVisibility(View.INVISIBLE);

		ivBar13.getLayoutParams().height = heightOfBar;
		ivSymbol13.setVisibility(View.INVISIBLE);
		tvSub13.setVisibility(View.INVISIBLE);

		ivBar14.getLayoutParams().height = heightOfBar;
		ivSymbol14.setVisibility(View.INVISIBLE);
		tvSub14.setVisibility(View.INVISIBLE);

		ivBar15.getLayoutParams().height = heightOfBar;
		ivSymbol15.setVisibility(View.INVISIBLE);
		tvSub15.setVisibility(View.INVISIBLE);

		// DrawGraph fills these again right after, once the chart has been built.
		tvTotalMarks.setText("");
		tvAchievedMarks.setText("");
		tvPercentage.setText("");
	}

	/**
	 * The back key finishes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		}

		// false is returned for every key, the back key included, so the event is not reported as
		// handled.
		return false;
	}

}
