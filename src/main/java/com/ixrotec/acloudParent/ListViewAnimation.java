/*
 * Reads the stored messages whose studentid matches the saved User ID, turns each into styled text
 * from its HTML, and shows them in a plain list with a grow-from-top layout animation.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.database.DataBase;

import java.util.ArrayList;

/**
 * The messages stored on the device for the chosen student, their HTML shown as text, in a list
 * whose rows grow in one after another.
 */
public class ListViewAnimation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<CharSequence> messages = new ArrayList<CharSequence>();
		DataBase db = new DataBase(this);
		db.open();
		try {
			// Table 2 column 1 is studentid, and the cursor comes back already on its first row;
			// with no rows it is already after the last, so the loop adds nothing.
			Cursor cur = db.fetch("alertmsg", 2, 1, CommonFunctions.getPreference(this, "User ID", ""));
			for (; !cur.isAfterLast(); cur.moveToNext())
				messages.add(Html.fromHtml(cur.getString(8) + ": " + cur.getString(3)));
			cur.close();
		} finally {
			db.close();
		}
		ListView list = new ListView(this);
		list.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.grow_from_top)));
		list.setAdapter(new ArrayAdapter<CharSequence>(this, R.layout.simple_list_item_1, messages));
		setContentView(list);
	}
}
