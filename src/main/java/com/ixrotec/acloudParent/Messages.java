/*
 * Shows the signed-in user's alert messages as a list. onCreate finds the user's serial number in
 * the local "users" table, resets the global message counter and calls processData. processData
 * runs getAlertMessages on a background task, which downloads the notification list, keeps the
 * stored irflag of messages already held and rewrites this user's rows in the "alertmsg" table. On
 * success fillAlertMessages reads those rows back into five parallel lists that EfficientAdapter
 * draws. Touching a row opens ReplyMessages, onItemClick updates the clicked message, and onResume
 * reruns the load only when the stored student name has changed.
 */
package com.ixrotec.acloudParent;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Constants;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.database.DataBase;
import ixrotec.app.acloud.exception.ErrorResponseException;
import ixrotec.app.acloud.json.AlertMsgListRequestParser;
import ixrotec.app.acloud.objects.AlertMsgListResponse;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 * This Screen will provide a list of all the messages received by the user till
 * date.
 *
 */
public class Messages extends ListActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Serial number from the local users table; it stays 0 when no row matches the stored "User
	 * Name". It is written into every stored message row and passed to ReplyMessages.
	 */
	int intUserSrNo = 0;
	private DataBase db;
	private ListView lvAlertMessageList;
	String strUserID;
	/**
	 * First of five parallel lists filled by fillAlertMessages, one entry per stored message at
	 * the same index. The adapter and the click handlers read all of them by one row position, so
	 * they must keep the same length.
	 */
	private ArrayList<String> MsgDate = new ArrayList<String>();
	private ArrayList<String> AlertMessage = new ArrayList<String>();
	private ArrayList<String> MsgID = new ArrayList<String>();
	/**
	 * Holds 0 for a message that was not stored before the last download and 1 for one that was;
	 * getView picks the row background from it.
	 */
	private ArrayList<Integer> ruflag = new ArrayList<Integer>();
	private ArrayList<String> SenderName = new ArrayList<String>();
	private EfficientAdapter mAdapter;
	private Button btnSetting;
	ProgressDialog pd;
	/**
	 * Parsed server response, set by the background task and read in onPostExecute to choose
	 * between filling the list and showing "No Messages".
	 */
	ArrayList<AlertMsgListResponse> res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messages);
		lvAlertMessageList = this.getListView();
		((Button) findViewById(R.id.btnBack)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Messages.this.finish();
			}
		});
		((Button) findViewById(R.id.btnLogo)).setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Messages.this.finish();
			}
		});
		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Messages.this, Setting.class);
				startActivity(intent);
			}
		});

		// Looks up the user by the stored "User Name" preference, and column 0 of the match
		// becomes intUserSrNo. A failure is only logged, and the database is closed in finally
		// either way.
		db = new DataBase(this);
		db.open();
		try {
			Cursor cur = db.fetch("users", 0, new int[] { 1 },
					new String[] { CommonFunctions.getPreference(this,
							"User Name", "") });
			if (cur != null && cur.getCount() != 0) {
				intUserSrNo = cur.getInt(0);
			}
			cur.close();
		} catch (Exception e) {
			Logger.debugE(e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		// Clears the global unread-message counter because the list is now being shown.
		Constants.MessageCounter = 0;

		// Keeps the student name used for this load so that onResume can tell whether it has
		// changed, for example after the Setting screen.
		strStudentName = CommonFunctions.getPreference(this, "Student Name", "");
		processData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the preference differs from the remembered name; returning with the
		// same student keeps the current list.
		if (!strStudentName.equals(CommonFunctions.getPreference(this,
				"Student Name", ""))) {
			strStudentName = CommonFunctions.getPreference(this,
					"Student Name", "");
			processData();
		}
	}
	String strStudentName = "";

	private void processData() {

		// Network and database work run in doInBackground, while the progress dialog is shown
		// before it and dismissed after it on the main thread.
		AsyncTask<Void, Void, String> AlertMsgProcessTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				createProgressBar("Collecting data...");
			}

			@Override
			protected String doInBackground(Void... params) {
				// Runs off the main thread. It writes the shared fields res and strUserID,
				// which onPostExecute and fillAlertMessages then read.
				return getAlertMessages();
			}

			@Override
			protected void onPostExecute(String result) {
				// Any result other than "SUCCESS" is message text from getAlertMessages and is
				// shown as it is.
				if (!result.equals("SUCCESS")) {
					CommonFunctions.showAlert(Messages.this, "Alert", result,R.drawable.alert_dialog_icon, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
				} else {
					// An empty download also ends with "SUCCESS" from getAlertMessages, so this
					// check is what shows "No Messages" instead of the list.
					if (res.size() > 0) {
						fillAlertMessages();
					} else {
						CommonFunctions.showAlert(Messages.this, "Alert",
								"No Messages",
								R.drawable.alert_dialog_icon,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});
					}
				}

				// Runs in every branch, after any alert has been shown.
				pd.dismiss();
			}
		};

		AlertMsgProcessTask.execute(null, null, null);
	}

	public void createProgressBar(String strMsg) {
		// Replaces pd with a new untitled dialog; processData depends on this field to dismiss the
		// dialog later.
		pd = new ProgressDialog(Messages.this);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pd.setMessage(strMsg);
		pd.show();
	}

	/**
	 * Returns "SUCCESS" or a text to show the user. It also sets res and strUserID, which
	 * onPostExecute and fillAlertMessages read afterwards.
	 */
	private String getAlertMessages() {
		DataBase db = new DataBase(this);
		db.open();
		String strUserToken = CommonFunctions.getPreference(this,
				"User Token", "");
		String strUserType = CommonFunctions.getPreference(this,
				"User Type", "");
		strUserID = CommonFunctions.getPreference(this, "User ID", "");

		// Token, user type and user ID become path segments, for example serviceURL +
		// "/GetNotificationList/T/P/42".
		String sURL = ACloudConfig.serviceURL + "/GetNotificationList/"
				+ strUserToken + "/" + strUserType + "/" + strUserID;
		try {
			if (CommonFunctions.isNetworkAvailable(Messages.this)) {
				String json = CommonFunctions.postDataOnServer(sURL);
				AlertMsgListRequestParser parser = new AlertMsgListRequestParser();
				try {
					// A non-empty CommonFunctions.errMessage after the post is treated as the
					// server not responding.
					if (CommonFunctions.errMessage.equals("")) {
						parser.parseJSON(json);
						res = new ArrayList<AlertMsgListResponse>();
						res = parser.getAlertMsgListResponseObject();
						if (res.size() > 0) {
							/*
							 * Taking irFlag for those records who are already
							 * present start
							 */
							ArrayList<AlertMsg> alertmsg = new ArrayList<AlertMsg>();
							// Reads this user's stored rows before they are deleted, keeping each
							// message ID (column 2) with its irflag (column 6).
							Cursor cur = db.fetch("alertmsg", 2,
									1, strUserID);
							if (cur != null && cur.getCount() > 0) {
								cur.moveToFirst();
								alertmsg.clear();
								while (!cur.isAfterLast()) {
									AlertMsg alertmessage = new AlertMsg();
									alertmessage.setMsgID(cur.getString(2));
									alertmessage.setIrflag(""
											+ cur.getInt(6));
									alertmsg.add(alertmessage);
									cur.moveToNext();
								}
							}
							if (cur != null)
								cur.close();
							/* Taking irFlag for those records who are already present ends */
							/* Deleting and inserting start */
							db.delete("alertmsg", 2, "studentid='" + strUserID + "'");

							// to make flag value of all old messages 1

							for (int i = 0; i < res.size(); i++) {
								// For each downloaded message, searches the saved rows by message
								// ID. A match carries its old irflag over and sets ruflag to "1",
								// and no match leaves both at "0". For example, server IDs A and B
								// with only A stored at irflag 1 give A → ruflag 1, irflag 1 and B
								// → 0, 0.
								String ruflag = "0";
								String irflag = "0";
								for (int j = 0; j < alertmsg.size(); j++) {
									if ((alertmsg.get(j).getMsgID()
											.equals(res.get(i).getMsgID()))) {
										irflag = alertmsg.get(j).getIrflag();
										ruflag = "1";
										Logger.debugE("ruflag at " + i + " : "
												+ ruflag + "|" + irflag);
										break;
									}
								}
								// Column order is serial number, user ID, message ID, text, date,
								// ruflag, irflag, sender ID, sender name, sender type.
								// fillAlertMessages and the read above use these positions (2 ID,
								// 3 text, 4 date, 5 ruflag, 6 irflag, 8 name, 9 type).
								db.insert(
										"alertmsg",
										2,
										new String[] {
												String.valueOf(intUserSrNo),
												strUserID,
												res.get(i).getMsgID().toString(),
												res.get(i).getNotificationMsg()
														.toString(),
												res.get(i).getMsgDate()
														.toString(), ruflag,
												irflag,
												res.get(i).getSenderID()
														.toString(),
												res.get(i).getSenderName()
														.toString(),
												res.get(i).getSenderType()
														.toString() });
							}

							/* Deleting and inserting end */
							return "SUCCESS";
						}
					} else {
						throw new ErrorResponseException(
								"Server not responding. Please try again.");
					}
				} catch (ErrorResponseException e) {
					// An empty exception text falls back to the network message.
					String msg = e.toString();
					if (msg.trim().equals(""))
						msg = "Network connection not available.";
					return msg;
				}
			} else {
				// Thrown so that the outer catch turns it into the returned text.
				throw new ErrorResponseException(
						"Network connection not available.");
			}
		} catch (ErrorResponseException e) {
			String msg = e.toString();
			return msg;
		} catch (IOException e) {
			// An I/O failure while posting is logged and reported as the server not responding.
			Logger.debugE("IOEXCEPTION : " + e.toString());
			return "Server not responding. Please try again.";
		} finally {
			// The database opened at the start is closed on every path, including the early
			// returns.
			if (db != null) {
				db.close();
			}
		}

		return "SUCCESS";
	}

	/**
	 * Pairs a message ID with its stored irflag so the value survives while the user's rows are
	 * deleted and inserted again.
	 */
	public class AlertMsg {

		private String MsgID = "";
		private String irflag = "";

		public AlertMsg() {

			MsgID = "";
			irflag = "";
		}

		public AlertMsg(String msgID, String irflag) {

			MsgID = msgID;

			this.irflag = irflag;
		}

		public String getMsgID() {
			return MsgID;
		}

		public void setMsgID(String msgID) {
			MsgID = msgID;
		}

		public String getIrflag() {
			return irflag;
		}

		public void setIrflag(String irflag) {
			this.irflag = irflag;
		}

	}

	/**
	 * Rebuilds the five lists from the stored rows for strUserID, so it needs getAlertMessages to
	 * have written those rows and set strUserID first.
	 */
	public void fillAlertMessages() {
		db = new DataBase(this);
		MsgDate.clear();
		AlertMessage.clear();
		MsgID.clear();
		ruflag.clear();
		SenderName.clear();
		try {
			db.open();
			Cursor cur = db.fetch("alertmsg", 2, 1,
					strUserID);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {

					// Adding at the cursor position is an append, because the position rises from
					// 0 by one for each row.
					MsgDate.add(cur.getPosition(), cur.getString(4));
					AlertMessage.add(cur.getPosition(), cur.getString(3));
					ruflag.add(cur.getPosition(), cur.getInt(5));
					MsgID.add(cur.getPosition(), cur.getString(2));
					// The sender is shown as "name (type)" from columns 8 and 9.
					SenderName.add(cur.getPosition(), cur.getString(8) + " ("
							+ cur.getString(9) + ")");
					cur.moveToNext();
				}
				cur.close();

				// A new adapter is created on each fill, and item clicks go to onItemClick.
				mAdapter = new EfficientAdapter(Messages.this);
				lvAlertMessageList.setAdapter(mAdapter);
				lvAlertMessageList.setOnItemClickListener(this);
			} else {
				// With no stored rows, a one-item placeholder list is shown and item clicks are
				// switched off.
				String noCategory[] = { "No Messages" };
				try {
					lvAlertMessageList
							.setAdapter(new ArrayAdapter<String>(
									Messages.this,
									R.layout.simple_list_item_1,
									noCategory));
					lvAlertMessageList.setOnItemClickListener(null);
				} catch (Exception e) {
					Logger.debugE(e.toString());
				}
			}
		} catch (Exception e) {
			Logger.debugE(e.toString());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Formats the stored date string with the pattern "dd-MM-yyyy h:mm aa" and splits it at the
	 * first space. 'd' returns the part before the space. Any other char returns the rest,
	 * including the leading space.
	 */
	public String getDate(String strDate, char d) {
		// The input is parsed with the Date(String) constructor and then formatted. A result of
		// the form "dd-MM-yyyy h:mm aa" gives the date part for 'd', and " h:mm aa" with its
		// leading space for 't', which tvTime shows as it is.
		DateFormat df = new SimpleDateFormat("dd-MM-yyyy h:mm aa");
		if (d == 'd') {
			return df.format(new Date(strDate)).substring(
					0,
					df.format(new Date(strDate)).indexOf(
							" "));
		} else {
			return df.format(new Date(strDate)).substring(
					df.format(new Date(strDate)).indexOf(" "));
		}
	}

	/**
	 * Draws one row per entry in AlertMessage, reading every parallel list at the row position.
	 */
	private class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		class ViewHolder {
			WebView wvAlertMessage;
			TextView tvName, tvDate, tvTime;
			RelativeLayout llMsg;
		}

		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return AlertMessage.size();
		}

		/**
		 * Items and IDs are just the positions; the data is read from the lists.
		 */
		public Object getItem(int pos) {
			return pos;
		}

		public long getItemId(int pos) {
			return pos;
		}
		@SuppressLint("NewApi")
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Only a new row sets up its WebView and finds its child views; a recycled row reuses
			// the ViewHolder stored in its tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.messages_list, null);
				convertView.setBackgroundColor(Color.TRANSPARENT);
				holder = new ViewHolder();
				holder.wvAlertMessage = (WebView) convertView
						.findViewById(R.id.wvAlertMessage);
				WebSettings ws = holder.wvAlertMessage.
						getSettings();
						// JavaScript is off, and the background is transparent with a software
						// layer on API 11 and above. The client sets both again after each page
						// finishes loading.
						ws.setJavaScriptEnabled(false);
						// Make Transparent Webview Background Color
						holder.wvAlertMessage.setBackgroundColor(Color.TRANSPARENT);
				     
				        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				            holder.wvAlertMessage.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				        }
				       
				        final ViewHolder holder1 = holder;
				        android.webkit.WebViewClient client = new android.webkit.WebViewClient() {
				@SuppressLint("NewApi")
				@Override
				            public void onPageFinished(WebView view, String url) {
				            	
				            	holder1.wvAlertMessage.setBackgroundColor(Color.TRANSPARENT);
				               
				                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						        	holder1.wvAlertMessage.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
						        }
				               
				            }
				        }; 
				        holder.wvAlertMessage.setWebViewClient(client);
				holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
				holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				holder.llMsg = (RelativeLayout) convertView
						.findViewById(R.id.llMsg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The position is stored in tags because a recycled view is bound to a new position
			// each time. The listeners read the tag rather than pos.
			holder.wvAlertMessage.setTag(pos);
			// On touch release this opens ReplyMessages with the message ID, serial number, sender
			// and text. Returning false leaves the touch to the WebView as well.
			holder.wvAlertMessage
					.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								Intent intent = new Intent();
								intent.setClass(Messages.this,
										ReplyMessages.class);
								intent.putExtra(
										"MessageID",
										MsgID.get(Integer.parseInt(""
												+ v.getTag())));
								intent.putExtra("UserSrNo", intUserSrNo);
								intent.putExtra("Name", SenderName.get(Integer
										.parseInt("" + v.getTag())));
								intent.putExtra("NotificationMsg",
										AlertMessage.get(Integer.parseInt(""
												+ v.getTag())));
								startActivity(intent);
							}
							return false;
						};
					});
			holder.tvName.setText(SenderName.get(pos));
			holder.llMsg.setTag(pos);
			// Tapping the row layout opens ReplyMessages with the same extras as touching the
			// message.
			holder.llMsg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(Messages.this, ReplyMessages.class);
					intent.putExtra("MessageID",
							MsgID.get(Integer.parseInt("" + v.getTag())));
					intent.putExtra("MessageID",
							MsgID.get(Integer.parseInt("" + v.getTag())));
					intent.putExtra("UserSrNo", intUserSrNo);
					intent.putExtra("Name",
							SenderName.get(Integer.parseInt("" + v.getTag())));
					intent.putExtra(
							"NotificationMsg",
							AlertMessage.get(Integer.parseInt("" + v.getTag())));
					startActivity(intent);
				}
			});
			holder.tvDate.setText("Date : "
					+ getDate(MsgDate.get(pos), 'd'));
			holder.tvTime.setText(getDate(MsgDate.get(pos), 't'));
			// The message text is rendered as HTML.
			holder.wvAlertMessage.loadData(AlertMessage.get(pos), "text/html", "UTF-8");
			Logger.debugE(pos + "-*-*-*-" + ruflag.get(pos));
			// A ruflag of 0 (message not stored before the last download) gets layout_border2, and
			// any other value gets layout_border.
			if (ruflag.get(pos) == 0)
				holder.llMsg.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.layout_border2));
			else
			          holder.llMsg.setBackgroundResource(R.drawable.layout_border);
			return convertView;
		}
	}

	/**
	 * Positions -1 and size+1 are skipped. The clicked position selects the message ID from MsgID,
	 * and update's result is only logged. The in-memory ruflag list is not changed, so the row
	 * keeps its background until the lists are rebuilt.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg2 != -1 && arg2 != AlertMessage.size() + 1) {
			// Mark the selected message as read
			db = new DataBase(this);
			db.open();
			try {
				Logger.debugE(db.update("alertmsg", 2,
						MsgID.get(arg2), 5, 1) + "");
			} catch (Exception e) {
				Logger.debugE("EXCEPTION : " + e.toString());
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false still passes every key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
