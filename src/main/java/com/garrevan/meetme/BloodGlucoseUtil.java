/*
 * Reads and writes blood glucose readings in the BloodGlucose table through one writable database
 * that the constructor opens and every method shares. Each reading is stamped with the device's
 * local time as yyyy-MM-dd HH:mm:ss text, so SQLite's date() and text comparisons on recorddate
 * line up with the localtime values the queries build. The distinct-date lists return yyyy-MM-dd
 * strings that suit getAllBloodGlucoseByDate and countBloodGlucoseWarningsByDate.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BloodGlucoseUtil {
	
	private SQLiteDatabase database;
	private MyDatabaseHelper dbHelper;
	private Context context = null;
	
	public BloodGlucoseUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}
	
	/**
	 * A zero reading is dropped without writing a row.
	 */
	public void insert(int value, int tagID) {
		if (value != 0) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		
		Cursor c = database.rawQuery("INSERT INTO BloodGlucose (bloodglucose, tagID, RecordDate) VALUES (?,?,?)", 
				new String [] {Integer.toString(value), Integer.toString(tagID), dateFormat.format(date)});
		
		// rawQuery does not run the INSERT by itself; moveToFirst steps the cursor, and that step
		// writes the row before close.
		c.moveToFirst();
		c.close();
		
		}
    }
	
	//tagID's for BloodGlucose = custom tags
	public static String getBloodGlucoseTagDescription(int tagID) {
		// Codes outside 0 to 12, negatives included, match no case and return the empty string.
		String result = "";
		
		switch (tagID) {
			case 0:
				result = "Before Breakfast";
				break;
			case 1:
				result = "After Breakfast";
				break;
			case 2:
				result = "Before Lunch";
				break;
			case 3:
				result = "After Lunch";
				break;
			case 4:
				result = "Before Snack";
				break;
			case 5:
				result = "After Snack";
				break;
			case 6:
				result = "Before Dinner";
				break;
			case 7:
				result = "After Dinner";
				break;
			case 8:
				result = "Before Exercise";
				break;
			case 9:
				result = "After Exercise";
				break;
			case 10:
				result = "Bedtime";
				break;
			case 11:
				result = "Sick";
				break;
			case 12:
				result = "Stress";
				break;
		}
		
		return result;
	}

	public ArrayList getAllBloodGlucoseDistinctDates() {
		
		// date() drops the time, so three readings on one day give one entry; days come newest
		// first.
		Cursor mCursor = database.rawQuery("SELECT distinct date(recorddate) AS recordDate " 
										  + "FROM BloodGlucose ORDER BY recorddate DESC", null);
		
		ArrayList temp = new ArrayList();
		
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {			
					
					temp.add(mCursor.getString(mCursor.getColumnIndex("recordDate")));
					
				} while (mCursor.moveToNext());
			}
		}
		mCursor.close();
		
		return temp;
	}
	
	public ArrayList<BloodGlucoseItem> getAllBloodGlucoseByDate(String dateValue) {
		
		// date(?) normalises the argument, so a bare yyyy-MM-dd or a full timestamp both select
		// the whole day; that day's rows come back earliest first.
		Cursor mCursor = database.rawQuery("SELECT * FROM BloodGlucose WHERE date(recorddate) = date(?) " 
										  + "ORDER BY recordDate ASC", new String [] {dateValue});
		
		ArrayList<BloodGlucoseItem> temp = new ArrayList<BloodGlucoseItem>();
		
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {
					
					BloodGlucoseItem objBGItem = new BloodGlucoseItem(
						mCursor.getInt(mCursor.getColumnIndex("bloodglucoseID")),
						mCursor.getInt(mCursor.getColumnIndex("bloodglucose")),
						mCursor.getInt(mCursor.getColumnIndex("tagID")),
						mCursor.getString(mCursor.getColumnIndex("recordDate")));
					
					temp.add(objBGItem);
					
				} while (mCursor.moveToNext());
			}
		}
		mCursor.close();
		
		return temp;
	}
	
	public ArrayList getAllBloodGlucoseDistinctDatesRange(int rangeValue) {
		
		// rangeValue is joined into the SQL text. With 7 the bound is now minus seven days at the
		// current clock time, so the oldest day appears only if it has readings later in the day
		// than now; 0 keeps only stamps later than this moment.
		Cursor mCursor = database.rawQuery("SELECT distinct date(recordDate) AS recordDate " 
										  + "FROM BloodGlucose WHERE recordDate > datetime('now','localtime','-" + Integer.toString(rangeValue) + " day') " 
										  + "ORDER BY recordDate " 
										  + "DESC", null);
		
		ArrayList temp = new ArrayList();
		
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {			
					
					temp.add(mCursor.getString(mCursor.getColumnIndex("recordDate")));
					
				} while (mCursor.moveToNext());
			}
		}
		mCursor.close();
		
		return temp;
	}
	
	int getLastBloodGlucose()
	{
		int bg = 0;
		// The fixed-width timestamp text sorts in time order, so the first row is the newest
		// reading; bg stays 0 when the table is empty.
		Cursor c = database.rawQuery("SELECT bloodglucose FROM bloodglucose ORDER BY recordDate DESC LIMIT 1;", new String [] {});
		if(c != null){
			if(c.moveToFirst()){
				bg = c.getInt(0);
			}
			c.close();
		}
		return bg;
	}
	
	/**
	 * COUNT(*) gives one row even when nothing matches, so a day with no warnings returns 0.
	 */
	public int countBloodGlucoseWarningsByDate(String dateValue) {
		int count = 0;
		// Taken together the four ranges match readings above 0 and below 70, or 180 and up: 39
		// and 69 count, 70 and 179 do not, 180 and 300 do, and 0 does not.
		Cursor c = database.rawQuery("SELECT COUNT(*) FROM BloodGlucose " 
								  + "WHERE ( " 
								  + " (bloodGlucose > 0 AND bloodGlucose < 40) " 
								  + " OR " 
								  + " (bloodGlucose >= 40 AND bloodGlucose < 70) " 
								  + " OR " 
								  + " (bloodGlucose >= 180 AND bloodGlucose <= 250) " 
								  + " OR " 
								  + " (bloodGlucose > 250) " 
								  + " ) " 
								  + "AND date(recorddate) = date(?) "
								  + "ORDER BY recordDate ASC", new String [] {dateValue});
		
		if(c != null){
			if(c.moveToFirst()){
				count = c.getInt(0);
				c.close();
			}
		}
		
		return count;
	}
}
