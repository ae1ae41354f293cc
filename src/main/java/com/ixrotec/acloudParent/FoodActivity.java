/*
 * Shows the meal plan for one date as a list grouped by meal type. onCreate formats today's date
 * into the date field and sets up the hidden picker, then loads food. Tapping the date opens a
 * picker dialog. Its listener stores the new date, rewrites the field and reloads. LoadFood builds
 * the request from stored preferences and the field's text, so the text must be set before each
 * call. The response is flattened into header rows and dish rows that share one adapter.
 */
package com.ixrotec.acloudParent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ixrotec.app.acloud.config.ACloudConfig;
import ixrotec.app.acloud.config.CommonFunctions;
import ixrotec.app.acloud.json.AsyncResponse;
import ixrotec.app.acloud.json.AsyncResponseI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class FoodActivity extends Activity {

	ListView listNews;
	ArrayList<HashMap<String, String>> foodList;
	
	/**
	 * Its year field is used two ways: onCreate builds it from the full year, while the picker
	 * listener builds it from year minus 1900.
	 */
	Date currentDate;
	Calendar c;
	TextView tvFoodDate;
	SimpleDateFormat month_date;
	
	DatePicker dpResult;
	/**
	 * Request code passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food);
		
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		Button btnLogo = (Button) findViewById(R.id.btnLogo);
		btnLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		tvFoodDate = (TextView) findViewById(R.id.tvFoodDate);
		c = Calendar.getInstance();
		// The deprecated Date constructor adds 1900 to its first argument, so getYear() here
		// returns the full year (e.g. 2024) that the picker init below expects.
		currentDate = new Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		// Locale.US keeps month abbreviations in English, e.g. "05-Mar-2024", because this text
		// goes into the request URL.
		month_date = new SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US);
		
		dpResult = (DatePicker)findViewById(R.id.dpResult);
		dpResult.init(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate(), null);
		// Shift the year temporarily so the formatted text shows the real year
		currentDate.setYear(currentDate.getYear() - 1900);
		tvFoodDate.setText(month_date.format(currentDate));
		currentDate.setYear(currentDate.getYear() + 1900);
		
		tvFoodDate.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				
				showDialog(DATE_PICKER_ID);
			}
		});
		
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			
			ArrayList<MealCat> categoryList = new ArrayList<MealCat>();
			
			// Rebuilds categoryList from each entry's Index, Id and MealCategory. A parse failure
			// keeps the entries added so far, and the method then calls LoadFood.
			@Override
			public void processFinish(JSONArray json) {
				categoryList = new ArrayList<MealCat>();
				
				try {
					JSONArray jsonArr = json;
					JSONObject objjson;
					
					for (int i = 0; i < jsonArr.length(); i++) {
						objjson = jsonArr.getJSONObject(i);
						MealCat mapsummary = new MealCat(); //Create data  
						mapsummary.Index = objjson.getString("Index");
						mapsummary.Id = objjson.getString("Id");
						mapsummary.MealCategory = objjson.getString("MealCategory");
						categoryList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

	            // Creating adapter for the meal categories
				ArrayAdapter<MealCat> dataAdapter = new ArrayAdapter<MealCat>(FoodActivity.this, 
							android.R.layout.simple_spinner_item, categoryList);

				// Drop down layout style
	            dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				
				LoadFood();
			}
		};
		
		// Runs after tvFoodDate is set above, since LoadFood reads the date from that text.
		LoadFood();
	}
	
	private void LoadFood() {
		AsyncResponse task = new AsyncResponse(this);
		task.delegate = new AsyncResponseI() {
			
			@Override
			public void processFinish(JSONArray json) {
				foodList = new ArrayList<HashMap<String,String>>();
				
				try {
					JSONArray jsonArr = json;
					JSONObject objjson;
					// Empty at the start, so the first entry always gets a header row.
					String lastHeader = "";
					
					for (int i = 0; i < jsonArr.length(); i++) {
						objjson = jsonArr.getJSONObject(i);
						
						// Insert a header row whenever the meal type changes
						if (lastHeader.equalsIgnoreCase("") ||
							!lastHeader.equalsIgnoreCase(objjson.getString("MealType"))) {
							HashMap<String, String> mapsummary = new HashMap<String, String>(); //Create data  
							mapsummary.put("Index", objjson.getString("Index"));
							mapsummary.put("MealTypeId", objjson.getString("MealTypeId"));
							mapsummary.put("SectionID", objjson.getString("SectionID"));
							mapsummary.put("MealCategoryID", objjson.getString("MealCategoryID"));
							mapsummary.put("PlanDate", objjson.getString("PlanDate"));
							mapsummary.put("MealType", objjson.getString("MealType"));
							mapsummary.put("BoardingCategory", objjson.getString("BoardingCategory"));
							mapsummary.put("DishName", objjson.getString("DishName"));
							mapsummary.put("SectionName", objjson.getString("SectionName"));
							// Header rows copy the entry's fields but only MealType is shown. The
							// "1"/"0" flag is what getView checks.
							mapsummary.put("Header", "1"); 
							foodList.add(mapsummary);
							lastHeader = objjson.getString("MealType");							
						}
						
						HashMap<String, String> mapsummary = new HashMap<String, String>(); //Create data  
						mapsummary.put("Index", objjson.getString("Index"));
						mapsummary.put("MealTypeId", objjson.getString("MealTypeId"));
						mapsummary.put("SectionID", objjson.getString("SectionID"));
						mapsummary.put("MealCategoryID", objjson.getString("MealCategoryID"));
						mapsummary.put("PlanDate", objjson.getString("PlanDate"));
						mapsummary.put("MealType", objjson.getString("MealType"));
						mapsummary.put("BoardingCategory", objjson.getString("BoardingCategory"));
						mapsummary.put("DishName", objjson.getString("DishName"));
						mapsummary.put("SectionName", objjson.getString("SectionName"));
						mapsummary.put("Header", "0"); 
						foodList.add(mapsummary);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				listNews = (ListView) findViewById(R.id.listView1);

				String[] keys = { "list_title", "list_subtitle" };	
				int[] ids = { R.id.title, R.id.artist };

				final LayoutInflater inflater = LayoutInflater.from(FoodActivity.this);
				ArrayAdapter<HashMap<String, String>> adapter = new ArrayAdapter<HashMap<String, String>>(FoodActivity.this,
						R.layout.list_row_food, foodList)  
				    {
				        @Override
				        public View getView(int position, View convertView, ViewGroup parent) 
				        {
				            View row;

				            // All rows inflate the same header layout. Headers and dishes differ
				            // only by text and colours.
				            if (convertView == null) 
				                {
				            	row = inflater.inflate(R.layout.list_row_food_header, null);
				                } 
				            else 
				                {
				                	row = convertView;
				                }
				            
				            TextView tvtitle = (TextView) row.findViewById(R.id.title);
				            
				            // Both branches set text, background and text colour, so a recycled
				            // row never keeps the previous row's styling.
				            if (getItem(position).get("Header").equalsIgnoreCase("1")) {
				            	tvtitle.setText(getItem(position).get("MealType"));
				            	tvtitle.setBackgroundColor(Color.parseColor("#003449"));
				            	tvtitle.setTextColor(Color.WHITE);
				            } else {
				            	tvtitle.setText(getItem(position).get("DishName"));
				            	tvtitle.setBackgroundColor(Color.parseColor("#B6E1F1"));
				            	tvtitle.setTextColor(Color.parseColor("#003449"));
				            }

				            return row;
				        }
				    };
				    
				listNews.setAdapter(adapter);
				
				if (foodList.size() == 0) {
					Toast.makeText(FoodActivity.this, "No data found.", Toast.LENGTH_LONG).show();
				}
			}
		};
		
		// Path segments in order: SchoolUserMasterID, a literal 1, the displayed date
		// (dd-MMM-yyyy), StudentUserMasterID, StudentUserTypeId, AcYearID. Missing preferences
		// become "-1".
		String Url = ACloudConfig.serviceURL + "/FoodList/" + 
					 CommonFunctions.getPreference(getApplicationContext(), "SchoolUserMasterID", "-1") + "/" +
					 "1/" + tvFoodDate.getText() + "/" +
					 CommonFunctions.getPreference(getApplicationContext(), "StudentUserMasterID", "-1") + "/" + 
					 CommonFunctions.getPreference(getApplicationContext(), "StudentUserTypeId", "-1") + "/" + 
					 CommonFunctions.getPreference(getApplicationContext(), "AcYearID", "-1");
		
		task.execute(Url);
	}
	
	/**
	 * Meal category entry. Its toString returns the category name, which an ArrayAdapter shows as
	 * the item label.
	 */
	class MealCat {
		public String Index = "0";
		public String Id = "0";
		public String MealCategory = "";
		
		@Override
		public String toString() {  
	        return MealCategory.toString();  
	    } 
	}
	
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when a date is set in the dialog, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			
			// Subtracting 1900 makes this Date hold the real selected day, so it formats correctly
			// without onCreate's temporary shift.
			currentDate = new Date(selectedYear - 1900, selectedMonth, selectedDay);
			tvFoodDate.setText(month_date.format(currentDate));				
			
			// Called after setText so the request uses the newly chosen date.
			LoadFood();
      	
      	try
		{
			// getYear() is year minus 1900 here, unlike onCreate, so 1900 is added back for the
			// picker; an exception here is only logged.
			dpResult.init(currentDate.getYear() + 1900, currentDate.getMonth(), currentDate.getDate(), null);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_PICKER_ID:
			
			// open datepicker dialog. 
			// set date picker for current date 
			// add pickerListener listner to date picker
			return new DatePickerDialog(this, pickerListener, 
						currentDate.getYear(), currentDate.getMonth(),                          
						currentDate.getDate());
		}
		return null;
	}
}
