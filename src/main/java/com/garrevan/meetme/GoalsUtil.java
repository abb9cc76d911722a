/*
 * Reads and writes rows of the Goals table and turns their numeric IDs into display labels.
 * getAllGoals returns the whole table and getGoal returns one ID, each as GoalItem objects built
 * column by column by name. insert, update and deleteGoal change rows through rawQuery with bound
 * string arguments. Both insert and update stamp recordDate with the current time, so it holds the
 * time of the last save. The static name methods map category, frequency, quantity type and
 * per-category subcategory IDs to fixed English labels, and give the empty string for -1 or any
 * unlisted ID.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GoalsUtil {
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context = null;
	
	/**
	 * One writable handle per instance is reused by all methods, as in FluidUtil.
	 */
	public GoalsUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}	
	
	public ArrayList<GoalItem> getAllGoals() {
		Cursor mCursor = database.rawQuery("SELECT * FROM Goals",  new String[] {});
		GoalItem objGoalItem;
		ArrayList<GoalItem> temp = new ArrayList<GoalItem>();			
		// The null check and moveToFirst together make an empty table give an empty list rather
		// than an error. Columns are looked up by name, so their order in the table does not
		// matter.
		if (mCursor != null && mCursor.moveToFirst()) {		 
			do {			
				objGoalItem = new GoalItem(mCursor.getInt(mCursor.getColumnIndex("goalID")),
											mCursor.getInt(mCursor.getColumnIndex("categoryID")),
											mCursor.getInt(mCursor.getColumnIndex("quantity")), 
											mCursor.getInt(mCursor.getColumnIndex("quantityTypeID")),
											mCursor.getInt(mCursor.getColumnIndex("frequencyID")), 
											mCursor.getString(mCursor.getColumnIndex("notes")), 
											mCursor.getInt(mCursor.getColumnIndex("statusID")),  
											mCursor.getString(mCursor.getColumnIndex("recordDate")));
								
				// One GoalItem per row, in whatever order SQLite returns, since the query has no
				// ORDER BY.
				temp.add(objGoalItem);			
			} while (mCursor.moveToNext());
		}			
		mCursor.close();
		return temp;
	}
	
	void deleteGoal(int goalID) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		Cursor c = database.rawQuery(
				"DELETE FROM Goals WHERE goalID = ?",
				new String[] { Integer.toString(goalID) });
		// Stepping the cursor runs the DELETE; an ID with no row removes nothing and raises no
		// error.
		c.moveToFirst();
		c.close();
	}	
	
	public static String getCategoryName(int categoryID) {
		String selectedCategory = "";
		// -1 is listed separately but gives the same empty string as any unlisted ID.
		switch (categoryID) {
		case -1:
			selectedCategory = ""; 
			break;
		case 0:
			selectedCategory = "Eating Healthy";
			break;
		case 1:
			selectedCategory = "Being Active";
			break;
		case 2:
			selectedCategory = "Blood Sugar Monitoring";
			break;
		case 3:
			selectedCategory = "Stress Reduction/coping";
			break;
		case 4:
			selectedCategory = "Staying Healthy";
			break;
		case 5:
			selectedCategory = "Medication Adherence";
			break;
		case 6:
			selectedCategory = "Solving Problems";
			break;
		}			
		return selectedCategory;	
	
	}
	
	public static String getFrequencyName(int frequencyID) {
		String selectedFrequency = "";
		// 0 to 4 map to the frequency labels; any other value leaves the empty string.
		switch (frequencyID) {
		case -1:
			selectedFrequency = "";
			break;				
		case 0:
			selectedFrequency = "Once a week";
			break;
		case 1:
			selectedFrequency = "Twice a week";
			break;
		case 2:
			selectedFrequency = "Three times a week";
			break;
		case 3:
			selectedFrequency = "Five days a week";
			break;
		case 4:
			selectedFrequency = "Daily";
			break;
		}	
		return selectedFrequency;	
	
	}
	
	public static String getQuantityTypeName(int quantityTypeID) {
		String selectedQuantityTypeName = "";
		// Only 0 and 1 have labels, so a goal measured in another way shows no unit.
		switch (quantityTypeID) {
		case -1:
			selectedQuantityTypeName = "";
			break;
		case 0:	
			selectedQuantityTypeName = "Minutes";
			break;
		case 1:
			selectedQuantityTypeName = "lbs";
			break;
		}			

		return selectedQuantityTypeName;				
	}
		
	/**
	 * Returns null when no row has this ID. If several rows matched, the loop would keep the last
	 * one.
	 */
	public GoalItem getGoal(int goalIDvalue) {
		GoalItem selectedGoalItem = null;
		Cursor mCursor = database.rawQuery("SELECT * FROM Goals WHERE goalID = ?",  new String[] {Integer.toString(goalIDvalue)});
		GoalItem objGoalItem;
		if (mCursor != null && mCursor.moveToFirst()) {		 
			do {			
				objGoalItem = new GoalItem(
										mCursor.getInt(mCursor.getColumnIndex("goalID")),
										mCursor.getInt(mCursor.getColumnIndex("categoryID")),
										mCursor.getInt(mCursor.getColumnIndex("quantity")), 
										mCursor.getInt(mCursor.getColumnIndex("quantityTypeID")),
										mCursor.getInt(mCursor.getColumnIndex("frequencyID")), 
										mCursor.getString(mCursor.getColumnIndex("notes")), 
										mCursor.getInt(mCursor.getColumnIndex("statusID")),  
										mCursor.getString(mCursor.getColumnIndex("recordDate")));
								
				selectedGoalItem = objGoalItem;									
			} while (mCursor.moveToNext());
		}			
		mCursor.close();
		return selectedGoalItem;		
	}
	
	/**
	 * Subcategory numbers restart at 0 inside each category, so both IDs are needed. For example,
	 * (1, 2) gives "Housework" while (6, 2) gives "Plan to see my diabetes educator". An unknown
	 * category, or a subcategory beyond a category's list, gives "".
	 */
	static String getSubCategoryName(int intCategoryID, int intSubCategoryID) {
		String result = "";
		switch (intCategoryID) {
			case 0:
				if (intSubCategoryID == 0) {
					result = "Eat breakfast";
				} else if (intSubCategoryID == 1) {
					result = "Reduce junk food";
				} else if (intSubCategoryID == 2) {
					result = "Read food labels";
				}
				break;
			case 1:
				if (intSubCategoryID == 0) {
					result = "Walking";
				} else if (intSubCategoryID == 1) {
					result = "Biking";
				} else if (intSubCategoryID == 2) {
					result = "Housework";
				} else if (intSubCategoryID == 3) {
					result = "Yoga";
				}
				break;
			case 2:
				if (intSubCategoryID == 0) {
					result = "Daily";
				} else if (intSubCategoryID == 1) {
					result = "2 times a day";
				} else if (intSubCategoryID == 2) {
					result = "3 times a day";
				} else if (intSubCategoryID == 3) {
					result = "4 or more times a day";
					} 
				break;
			case 3:
				if (intSubCategoryID == 0) {
					result = "Deep breathing";
				} else if (intSubCategoryID == 1) {
					result = "Attend community support group";
				} else if (intSubCategoryID == 2) {
					result = "Talking to family or friends";
				} 
				break;
			case 4:
				if (intSubCategoryID == 0) {
					result = "Weight loss";
				} else if (intSubCategoryID == 1) {
					result = "Stop or cut back on smoking";
				} else if (intSubCategoryID == 2) {
					result = "Annual eye exam";
				} else if (intSubCategoryID == 3) {
					result = "Regular dental exams";
				}					
				break;
			case 5:
				if (intSubCategoryID == 0) {
					result = "Take meds as prescribed everyday";
				}  else if (intSubCategoryID == 1) {
					result = "Rotate insulin injection sites everyday";
				} 								
				break;
			case 6:
				if (intSubCategoryID == 0) {
					result = "Carry quick acting carb to treat low BG";
				} else if (intSubCategoryID == 1) {
					result = "Have a sick day plan";
				} else if (intSubCategoryID == 2) {
					result = "Plan to see my diabetes educator";
				} 									
				break;
		}
		return result;
	}	
		
	/**
	 * Each value is bound as a string, and Android rejects a null bind argument with
	 * IllegalArgumentException. Callers must therefore pass a non-null notes, such as "" for no
	 * notes.
	 */
	public void insert(int categoryID, int quantity, int quantityTypeID, int frequencyID, String notes, int statusID) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		Cursor c = database.rawQuery(
				"INSERT INTO Goals (categoryID, quantity, quantityTypeID, frequencyID, notes, statusID, recordDate) "
						+ "VALUES (?,?,?,?,?,?,?)",
				new String[] { Integer.toString(categoryID), Integer.toString(quantity), Integer.toString(quantityTypeID), 
							   Integer.toString(frequencyID), notes, Integer.toString(statusID), dateFormat.format(date) });
		c.moveToFirst();
		c.close();
		}		
	
	/**
	 * Replaces every editable column and resets recordDate to now. goalID is bound last to match
	 * the final placeholder in the WHERE clause.
	 */
	void update(int goalID, int categoryID, int quantity, int quantityTypeID, int frequencyID, String notes, int statusID) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		Cursor c = database.rawQuery(
				"UPDATE Goals SET categoryID = ?, quantity = ?, quantityTypeID = ?, frequencyID = ?, notes = ?, statusID = ?, recordDate = ? WHERE goalID = ?",
				new String[] { Integer.toString(categoryID), Integer.toString(quantity), Integer.toString(quantityTypeID), 
							   Integer.toString(frequencyID), notes, Integer.toString(statusID), dateFormat.format(date), Integer.toString(goalID)});
		c.moveToFirst();
		c.close();		
	}
		
}
