/*
 * Builds the Communication menu from the tiles the stored permissions allow and opens the matching
 * message screen when one is tapped; Inbox and Outbox share one screen, which tells them apart by
 * the mode extra, 1 or 2.
 */
package com.ixrotec.acloudParent;

import android.content.Intent;

/**
 * The Communication menu: inbox and outbox of messages, and a new message to staff.
 */
public class CommunicationActivity extends AcademicActivity {

	@Override
	protected int layoutId() {
		return R.layout.activity_communication;
	}

	@Override
	protected void addTiles() {
		if (MainActivity.GetPermission("Inbox"))
			gridArray.add(new Item(R.drawable.communication_1_inbox, "Inbox"));
		if (MainActivity.GetPermission("Outbox"))
			gridArray.add(new Item(R.drawable.communication_2_outbox, "Outbox"));
		if (MainActivity.GetPermission("Compose"))
			gridArray.add(new Item(R.drawable.communication_3_compose, "Compose"));
	}

	@Override
	protected void openTile(int position) {
		String title = gridArray.get(position).ItemTitle;
		// Dispatches on the title, ignoring case, because positions shift when tiles are withheld.
		if (title.equalsIgnoreCase("Inbox"))
			startActivity(new Intent(this, Messages2.class).putExtra("mode", "1"));
		else if (title.equalsIgnoreCase("Outbox"))
			startActivity(new Intent(this, Messages2.class).putExtra("mode", "2"));
		else if (title.equalsIgnoreCase("Compose"))
			startActivity(new Intent(this, SendStaffMessages.class));
	}
}
