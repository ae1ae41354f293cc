/*
 * Shows a home grid of feature tiles, chosen by per-menu permissions fetched from a web service.
 * onCreate starts an async request, and its callback fills the static menuPermissionList, keyed by
 * menu name, then calls LoadSettings. LoadSettings builds an Item for each active permission plus
 * a Logout tile and binds them through CustomGridViewAdapter. Tapping a tile opens the activity
 * matching its title, while Logout and the back key both ask for confirmation before broadcasting
 * "CLOSE_ALL" and finishing. onCreate also runs a local database lookup and shows any text passed
 * in the intent extra "alert".
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.config.Logger;
import ixrotec.app.acloud.database.DataBase;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity
{
	/**
	 * Static, so other classes can call GetPermission without an activity reference; it stays
	 * empty until the request callback in onCreate fills it.
	 */
	public static HashMap<String, MenuItem> menuPermissionList = new HashMap<String, MenuItem>();
	/**
	 * One menu entry from the service response; every field stays a string except the active flag.
	 */
	public class MenuItem 
	{
		public String ID, Index, MenuName, ParentID;
		public boolean IsActive;
		public MenuItem(String id, String index, String menuname, String parentId, String isActive)
		{
			ID = id;
			Index = index;
			MenuName = menuname;
			ParentID = parentId;
			// Boolean.parseBoolean gives true only for "true" in any letter case, so values such
			// as "1" or "yes" count as inactive; a null isActive throws here.
			IsActive = Boolean.parseBoolean(isActive.toLowerCase());
		}
	}
	
	/**
	 * An unknown keyword returns false rather than throwing, so a menu missing from the response
	 * hides its tile; for example, a response without "Documents" leaves out the Documents tile.
	 */
	public static boolean GetPermission(String keyword)
	{
		return menuPermissionList.containsKey(keyword) ? menuPermissionList.get(keyword).IsActive : false;
	}
	
	GridView gridView;
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;

	private DataBase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// The delegate is assigned before execute is called so the completion callback has a
		// target.
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI()
		{

			@Override
			public void processFinish(JSONArray json)
			{
				// Clearing first makes the map hold only this response; when MenuName values
				// repeat, the later object overwrites the earlier one.
				menuPermissionList.clear();
				JSONArray jsonArr = json;
				try
				{
					for(int i = 0; i < jsonArr.length(); i++)
					{
						JSONObject objjson = jsonArr.getJSONObject(i);
						menuPermissionList.put(objjson.getString("MenuName") ,new MenuItem(objjson.getString("ID"),objjson.getString("Index"),objjson.getString("MenuName"),objjson.getString("ParentID"),objjson.getString("IsActive"))); 
					}
					// Reached only if every object parses; a JSON error jumps to the catch, so no
					// grid is built and the map keeps only the entries put before the failure.
					LoadSettings(); 
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				// True both for an empty response and when the first object fails to parse.
				if(menuPermissionList.size() == 0)
					Toast.makeText(MainActivity.this, "No data found.", Toast.LENGTH_LONG).show();
			}

		};
		Log.d("DEVTAG", CommonFunctions.getPreference(getApplicationContext(), "User Type", "-1"));
		// Request path is the stored SchoolUserMasterID (the school's id), falling back to "-1" when unset,
		// followed by a fixed trailing segment.
		task.execute(ACloudConfig.serviceURL + "/MenuList/" + CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1") + "/" + "8");

		final Button btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetting.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intentSetting = new Intent(MainActivity.this, Setting.class);
				startActivity(intentSetting);
			}
		});


		// The database is opened and closed within onCreate, and the finally block closes it even
		// when open or fetch throws.
		db = new DataBase(this);
		try
		{
			db.open();
			Cursor cur = null;
            // The cursor's count is read but not used; the cursor is closed after it.
            cur = db.fetch("alertmsg", 2, new int[]{1}, new String[]{CommonFunctions.getPreference(MainActivity.this,"Student Name","")});
            if (cur != null)
            {
            	cur.getCount();
            	cur.close();
            }
		}
		catch (Exception e)
		{
			Logger.debugE(e.toString());
		}
		finally
		{

			if (db != null)
				db.close();
		}

		// Both the extras bundle and the string extra are checked, so the dialog appears only when
		// the launching intent carries "alert" text.
		if (getIntent().getExtras() != null && getIntent().getStringExtra("alert") != null)
		    CommonFunctions.showAlert(MainActivity.this, "Info", getIntent().getExtras().getString("alert").toString(), R.drawable.alert_dialog_icon);
	}

	/**
	 * Tile order comes from these checks, not from the response order, and Logout is always added
	 * last; for example, with only Others and Exam active the grid reads Exam, Others, Logout.
	 */
	public void LoadSettings()
	{
		if(GetPermission("Exam"))
			gridArray.add(new Item(R.drawable.home_1_exam, "Exam"));
		if(GetPermission("Academics"))
			gridArray.add(new Item(R.drawable.home_2_academics, "Academics"));
		if(GetPermission("Notice Board"))
			gridArray.add(new Item(R.drawable.home_3_noticeboard, "Notice Board"));
		if(GetPermission("Communication"))
			gridArray.add(new Item(R.drawable.home_4_communication, "Communication"));
		if(GetPermission("Food Menu"))
			gridArray.add(new Item(R.drawable.home_5_food_menu, "Food Menu"));
		if(GetPermission("Documents"))
			gridArray.add(new Item(R.drawable.home_6_documents, "Documents"));
		if(GetPermission("Others"))
			gridArray.add(new Item(R.drawable.home_7_others, "Others"));
		gridArray.add(new Item(R.drawable.home_8_logout, "Logout"));

		gridView = (GridView) findViewById(R.id.gridView1);
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// Dispatch is by tile title, ignoring case; each title added above has a branch,
				// so the "Invalid request." toast shows only for a tile added under some other
				// title.
				String strRequest = gridArray.get(position).ItemTitle;
				if (strRequest.equalsIgnoreCase("Exam"))
				{
					Intent intent = new Intent(MainActivity.this, ExamsActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Academics"))
				{
					Intent intent = new Intent(MainActivity.this, AcademicActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Notice Board"))
				{
					Intent intent = new Intent(MainActivity.this, NoticeBoardActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Communication"))
				{
					Intent intent = new Intent(MainActivity.this, CommunicationActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Food Menu"))
				{
					Intent intent = new Intent(MainActivity.this, FoodActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Documents"))
				{
					Intent intent = new Intent(MainActivity.this, DocumentsActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Others"))
				{
					Intent intent = new Intent(MainActivity.this, OthersActivity.class);
					startActivity(intent);
				}
				else if (strRequest.equalsIgnoreCase("Logout"))
				{
					new AlertDialog.Builder(MainActivity.this)
					.setMessage("Do you want to quit?")
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle("Quit")
					.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
                        public void onClick(DialogInterface dialog, int which)
                        {
                        	// The broadcast goes out before finish so receivers registered for the
                        	// "CLOSE_ALL" action get it; this activity then closes itself.
                        	sendBroadcast(new Intent("CLOSE_ALL"));
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    })
                    .show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Invalid request.", Toast.LENGTH_SHORT).show();
				}
			}
        });
	}

	/**
	 * Data for one tile: ImageID holds a drawable resource id and ItemTitle is both the label and
	 * the dispatch key. The constructor takes an Integer that is auto-unboxed, so passing null
	 * throws.
	 */
	public class Item
	{
		public int ImageID;
		public String ItemTitle;
		public Item(Integer img, String title)
		{
			this.ImageID = img;
			this.ItemTitle = title;
		}
	}

	public class CustomGridViewAdapter extends ArrayAdapter<Item>
	{
		Context context;
		int layoutResourceId;
		/**
		 * The constructor replaces this initial list with its argument, so the adapter reads the
		 * same list object as gridArray.
		 */
		ArrayList<Item> data = new ArrayList<Item>();
		public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data)
		{
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}
		@Override
        public View getView(int position, View convertView, ViewGroup parent)
		{
			// Follows the view-holder pattern: only when no recycled row is offered does it
			// inflate one and store the child views in a RecordHolder tag. Recycled rows read that
			// tag back, which avoids repeating findViewById on every scroll.
			View row = convertView;
            RecordHolder holder = null;
            if (row == null) 
            {
                // The context is cast to Activity to reach its inflater, so building this adapter
                // with a non-Activity context throws ClassCastException here.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                // attachToRoot is false because the GridView adds the returned row itself.
                row = inflater.inflate(layoutResourceId, parent, false);
 
                holder = new RecordHolder();
                holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
                holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
                row.setTag(holder);
            } 
            else
            {
                holder = (RecordHolder) row.getTag();
            }
 
            // Every returned row gets both text and image set, because a recycled row still shows
            // the values of its previous position.
            Item item = data.get(position);
            holder.txtTitle.setText(item.ItemTitle);
            holder.imageItem.setImageResource(item.ImageID);
 
            return row;
        }
	 
        /**
         * Caches a row's child views so they are looked up once per inflated row.
         */
        final class RecordHolder 
        {
            TextView txtTitle;
            ImageView imageItem;
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key gets the same quit confirmation as the Logout tile.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			new AlertDialog.Builder(MainActivity.this)
			.setMessage("Do you want to quit?")
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle("Quit")
			.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
                public void onClick(DialogInterface dialog, int which)
                {
                	sendBroadcast(new Intent("CLOSE_ALL"));
                    finish();
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
                public void onClick(DialogInterface dialog, int which)
                {
                }
            })
            .show();
		}
		return false;
	}
}
