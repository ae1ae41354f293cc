package com.ixrotec.acloudParent;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.database.DataBase;

import java.util.ArrayList;

/**
 * The messages stored on the device for the chosen student, in a list whose rows grow in one
 * after another.
 */
public class ListViewAnimation extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> messages = new ArrayList<String>();
		DataBase db = new DataBase(this);
		db.open();
		try {
			Cursor cur = db.fetch("alertmsg", 2, 1, CommonFunctions.getPreference(this, "User ID", ""));
			while (cur.moveToNext())
				messages.add(cur.getString(8) + ": " + cur.getString(3));
			cur.close();
		} finally {
			db.close();
		}
		ListView list = new ListView(this);
		list.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.grow_from_top)));
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, messages));
		setContentView(list);
	}
}
