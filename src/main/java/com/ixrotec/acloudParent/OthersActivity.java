/*
 * Shows up to four tiles, Transport, Events, Complaint and Complaint List, each added only when
 * its permission is granted, and starts the screen of the tapped tile.
 */
package com.ixrotec.acloudParent;

import android.content.Intent;

/**
 * The Others menu: transport, events, a new complaint and the list of complaints.
 */
public class OthersActivity extends AcademicActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_others;
	}

	@Override
	protected void addTiles() {
		if (MainActivity.GetPermission("Transport"))
			gridArray.add(new Item(R.drawable.other_1_transport, "Transport"));
		if (MainActivity.GetPermission("Events"))
			gridArray.add(new Item(R.drawable.other_2_events, "Events"));
		if (MainActivity.GetPermission("Complaint"))
			gridArray.add(new Item(R.drawable.other_3_complaint, "Complaint"));
		if (MainActivity.GetPermission("Complaint List"))
			gridArray.add(new Item(R.drawable.other_4_complaint_list, "Complaint List"));
	}

	@Override
	protected void openTile(int position) {
		String title = gridArray.get(position).ItemTitle;
		// A whole-title match keeps Complaint and Complaint List apart; the position cannot be
		// used, since withheld tiles shift the rest.
		if (title.equalsIgnoreCase("Transport"))
			startActivity(new Intent(this, TransportActivity.class));
		else if (title.equalsIgnoreCase("Events"))
			startActivity(new Intent(this, EventActivity.class));
		else if (title.equalsIgnoreCase("Complaint"))
			startActivity(new Intent(this, ComplaintNewActivity.class));
		else if (title.equalsIgnoreCase("Complaint List"))
			startActivity(new Intent(this, ComplainActivity.class));
	}
}
