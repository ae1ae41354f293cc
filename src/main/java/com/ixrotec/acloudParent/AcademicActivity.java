/*
 * Shows a menu grid of academic tiles and opens the matching screen when one is tapped. onCreate
 * first fills gridArray through addTiles, keeping only the tiles for which
 * MainActivity.GetPermission returns true, then hands that same list to CustomGridViewAdapter,
 * which draws each Item's icon and title. A tap passes the grid position to openTile, which reads
 * the title at that index of the same list and starts the activity tied to it. The back and logo
 * buttons both close the screen, and the settings button opens Setting.
 */
package com.ixrotec.acloudParent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;

public class AcademicActivity extends Activity {

	GridView gridView;
	/**
	 * Shared by reference with customGridAdapter, so a grid position indexes this list directly;
	 * it is filled once in onCreate, before the adapter is attached.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId());

		// Runs before the adapter is built below, so the grid is first drawn with the permitted
		// tiles already in place.
		addTiles();

		((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AcademicActivity.this.finish();
			}
		});
		((Button) findViewById(R.id.btnLogo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AcademicActivity.this.finish();
			}
		});

		gridView = (GridView) findViewById(R.id.gridView1);

		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid,
				gridArray);
		gridView.setAdapter(customGridAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				openTile(position);
			}
		});
		
		Button btnSetting = (Button) findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent intentSetting = new Intent(AcademicActivity.this,Setting.class);
            	startActivity(intentSetting);
            }

        });

	}

	/** The layout of this menu screen; it holds the header buttons and gridView1. */
	protected int layoutId() {
		// Protected, so a subclass can supply another layout; that layout must still hold btnBack,
		// btnLogo, btnSetting and gridView1, because onCreate looks them up by id.
		return R.layout.activity_academic;
	}

	/** Adds the tiles the server permits, in their order. */
	protected void addTiles() {
		// Each check is independent, so the grid shows any subset of the seven tiles in this fixed
		// order, and with no permissions it is empty. Example: with only Homework and Fees
		// permitted, position 0 is Homework and position 1 is Fees.
		if (MainActivity.GetPermission("Timetable"))
			gridArray.add(new Item(R.drawable.academics_1_timetable, "Timetable"));
		if (MainActivity.GetPermission("Library"))
			gridArray.add(new Item(R.drawable.academics_2_library, "Library"));
		if (MainActivity.GetPermission("Homework"))
			gridArray.add(new Item(R.drawable.academics_3_homework, "Homework"));
		if (MainActivity.GetPermission("Attendance"))
			gridArray.add(new Item(R.drawable.academics_4_attendance, "Attendance"));
		if (MainActivity.GetPermission("Fees"))
			gridArray.add(new Item(R.drawable.academics_5_fees, "Fees"));
		if (MainActivity.GetPermission("Syllabus"))
			gridArray.add(new Item(R.drawable.academics_6_syllabus, "Syllabus"));
		if (MainActivity.GetPermission("Leave Application"))
			gridArray.add(new Item(R.drawable.academics_7_leave_application, "Leave Application"));
	}

	/** Opens the screen of the tile at this position. */
	protected void openTile(int position) {
				// Matches on the title, ignoring case, rather than on the position, since
				// positions shift with the permissions. Each title added by addTiles has a branch
				// here, so the Toast below is reached only for a title not in that list, such as
				// one added by an overriding addTiles.
				if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Timetable")){
					Intent intent = new Intent(AcademicActivity.this, TimeTableCol2.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Library")){
					Intent intent = new Intent(AcademicActivity.this, LibraryHistoryActivity.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Homework")){
					Intent intent = new Intent(AcademicActivity.this, HomeWorkActivity.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Attendance")){
					Intent intent = new Intent(AcademicActivity.this, AttendanceActivity.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Fees")){
					Intent intent = new Intent(AcademicActivity.this, FeesActivity.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Syllabus")){
					Intent intent = new Intent(AcademicActivity.this, SyllabusActivity.class);
		        	startActivity(intent);
				}
				else if(gridArray.get(position).ItemTitle.equalsIgnoreCase("Leave Application")){
					Intent intent = new Intent(AcademicActivity.this, LeaveApplicationActivity.class);
		        	startActivity(intent);
				}
				else{
				Toast.makeText(getApplicationContext(),
						gridArray.get(position).ItemTitle, Toast.LENGTH_SHORT)
						.show();
				}
	}

	/**
	 * One grid tile: a drawable resource id and the title that openTile matches on.
	 */
	public class Item {
		public int ImageID; // the drawable for the GridView item ImageView
		public String ItemTitle; // the text for the GridView item title

		/**
		 * The Integer argument is unboxed into ImageID, so a null image id throws
		 * NullPointerException.
		 */
		public Item(Integer img, String title) {
			this.ImageID = img;
			this.ItemTitle = title;
		}
	}

	public class CustomGridViewAdapter extends ArrayAdapter<Item> {

		Context context;
		int layoutResourceId;
		ArrayList<Item> data = new ArrayList<Item>();

		/**
		 * The context must be an Activity, because getView casts it to get a layout inflater.
		 */
		public CustomGridViewAdapter(Context context, int layoutResourceId,
				ArrayList<Item> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			// A null convertView means no recycled row is available, so a new row is inflated and
			// its two child views are cached in a RecordHolder set as its tag. A recycled row
			// reuses that tag and skips the view lookups.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new RecordHolder();
				holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
				holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}

			// Title and icon are bound again on every call, since a recycled row still shows the
			// tile it held before.
			Item item = data.get(position);
			holder.txtTitle.setText(item.ItemTitle);
			holder.imageItem.setImageResource(item.ImageID);
			return row;

		}

		/**
		 * Caches the title and image views of one inflated row.
		 */
		final class RecordHolder {
			TextView txtTitle;
			ImageView imageItem;
		}
	}

}
