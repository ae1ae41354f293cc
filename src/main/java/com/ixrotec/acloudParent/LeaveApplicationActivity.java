/*
 * Shows the leave application layout and makes both the back button and the logo button finish the
 * activity; nothing is loaded or sent here.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LeaveApplicationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_application);
		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((Button) findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
