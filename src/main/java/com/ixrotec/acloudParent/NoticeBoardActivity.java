/*
 * Fetches the notice list for the stored school user and user type and shows each notice's index,
 * title and plain-text description. onCreate sets two buttons to close the screen and then runs
 * AsyncResponse on the built URL. Its processFinish callback turns the returned JSON array into
 * maps through AddToMap and binds them to the list with a SimpleAdapter.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeBoardActivity extends Activity {

	ListView listNews;
	ArrayList<HashMap<String, String>> noticeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notice_board);
		((Button) findViewById(R.id.btnBack))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						NoticeBoardActivity.this.finish();
					}
				});
		((Button) findViewById(R.id.btnLogo))
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						NoticeBoardActivity.this.finish();
					}
				});

		AsyncResponse task = new AsyncResponse(NoticeBoardActivity.this);
		task.delegate = new AsyncResponseI() {

			@Override
			public void processFinish(JSONArray json) {
				noticeList = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArr = json;
				// An exception in any entry ends the loop, but the entries added before it are
				// still bound below.
				try {
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject objjson = jsonArr.getJSONObject(i);

						try {
							// A missing or malformed "ximg" object is caught here, so the notice
							// is still added.
							JSONObject objimg = objjson
									.getJSONObject("ximg");
							String strimgpath = objimg.getString("ipath");
						} catch (Exception e) {
						}
						// The description is converted from HTML to plain text and trimmed before
						// it is stored.
						AddToMap(noticeList, objjson.getString("Index"),
								objjson.getString("Title"), Html.fromHtml(
										objjson.getString("Description"))
										.toString().trim());
					}

					if (jsonArr.length() == 0) {
						Toast.makeText(getApplicationContext(), "No data found.",
								Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				listNews = (ListView) findViewById(R.id.listView1);
				// Map keys are bound in order to the index, title and artist views of each row.
				String[] from = { "list_id", "list_title", "list_subtitle" };
				SimpleAdapter settingadapter = new SimpleAdapter(
						NoticeBoardActivity.this, noticeList, R.layout.list_row_notice,
						from, new int[] { R.id.index, R.id.title, R.id.artist });

				listNews.setAdapter(settingadapter);
				if (noticeList.size() == 0) {
					Toast.makeText(getApplicationContext(), "No data found.",
							Toast.LENGTH_SHORT).show();
				}
			}

		};
		// The URL has the form ".../NoticeList/<SchoolUserMasterID>/<User Type>", and each value
		// is "-1" when not stored.
		task.execute(
				ACloudConfig.serviceURL + "/NoticeList/" + CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1") + "/" + CommonFunctions.getPreference(getApplicationContext(), "User Type", "-1"));
	}
	
	/**
	 * To Add The Data Given In The String To The Map
	 * @param mylist
	 */
	public void AddToMap(ArrayList<HashMap<String, String>> mylist, String id,
			String title, String subtitle) {
		// An empty subtitle falls back to the title, so a notice with description "" and title
		// "Holiday" shows "Holiday" twice.
		HashMap<String, String> mapsummary = new HashMap<String, String>();
		mapsummary.put("list_id", id);
		mapsummary.put("list_title", title);
		if (!subtitle.equalsIgnoreCase(""))
			mapsummary.put("list_subtitle", subtitle);
		else
			mapsummary.put("list_subtitle", title);
		mylist.add(mapsummary);
	}

}
