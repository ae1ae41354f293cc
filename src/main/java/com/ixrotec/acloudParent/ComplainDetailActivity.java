/*
 * Shows the complaint that ComplainActivity places in the static complainList, using a detail row
 * layout that binds the full ComplaintText where the list screen leaves it blank.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplainDetailActivity extends Activity {

	public ComplainDetailActivity() {

	}

	ListView listNews;
	/**
	 * Static and shared with ComplainActivity, which clears it and adds the tapped row before
	 * starting this screen. It must be filled before onCreate runs, because the adapter is built
	 * from it there.
	 */
	public static ArrayList<HashMap<String, String>> complainList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_detail);

		Button button = (Button) findViewById(R.id.btnBack);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComplainDetailActivity.this.finish();
			}
		});
		Button button2 = (Button) findViewById(R.id.btnLogo);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComplainDetailActivity.this.finish();
			}
		});

		listNews = (ListView) findViewById(R.id.listView1);

		String[] from = { "ComplainRegId", "Subject", "ComplaintText",
				"ComplaintDate", "CompStatus" };

		SimpleAdapter adapter = new SimpleAdapter(this, complainList,
				R.layout.list_row_complaint_details, from, new int[] {
						R.id.index, R.id.title, R.id.artist,
						R.id.tvCompletionDate, R.id.tvStatus });
		listNews.setAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the activity_complain_detail menu; returning true lets the menu be shown.
		getMenuInflater().inflate(R.menu.activity_complain_detail, menu);
		return true;
	}

}
