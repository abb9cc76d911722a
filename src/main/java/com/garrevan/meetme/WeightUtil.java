/*
 * Stores dated weight readings in the Weight table through MyDatabaseHelper and answers questions
 * about them: whether today has a reading, today's value, the latest value from yesterday or
 * earlier, and whether the day-over-day rise reaches 2. Dates are written as local "yyyy-MM-dd
 * HH:mm:ss" text and matched against SQLite's local now, so both sides agree on what today is.
 * insert seeds a backdated copy of the first reading so that isWeightGain has a previous day to
 * compare against. When the unit changes, updateWeightHistory rewrites every row by weightID using
 * getConvertedWeight.
 */
package com.garrevan.meetme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeightUtil {
	// Database fields
	public static final String WEIGHT_TABLE = "Weight";
	public static final String WEIGHT = "weight";
	public static final String RECORD_DATE = "recordDate";
	
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public WeightUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		// The writable handle is opened once per instance and shared by every query below.
		database = dbHelper.getWritableDatabase();
	}
	
	public long createRecords(String weight) {
		ContentValues values = new ContentValues();
		values.put(WEIGHT, weight);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();		
		values.put(RECORD_DATE, dateFormat.format(date));
		
		return database.insert(WEIGHT_TABLE, null, values);
	}
 
	public ArrayList selectRecords() {
		String[] cols = new String[] {WEIGHT, RECORD_DATE};
		// The leading true makes the query DISTINCT over weight and recordDate together, so only
		// rows with an identical weight and timestamp collapse; the list then keeps just the
		// weight strings, in query order.
		Cursor mCursor = database.query(true, WEIGHT_TABLE, cols, null 
				, null, null, null, null, null);
		ArrayList temp = new ArrayList();

		if (mCursor != null && mCursor.moveToFirst()) {
			do {
				temp.add(mCursor.getString(mCursor.getColumnIndex(WEIGHT)));
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		return temp;  
	}	
	
	public boolean existsToday() {
		// The month, day and year of recorddate are each compared to local now; SQLite column
		// names ignore case, so this matches recordDate.
		Cursor c =database.rawQuery("SELECT COUNT(*) FROM " + WEIGHT_TABLE + " WHERE " +
				"(strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND " +
				"(strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND " +
				"(strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String[]{});
		c.moveToFirst();
		int recordCount = c.getInt(0);
		c.close();
		
		return recordCount > 0;
	}
	
	public int getWeightToday() {
		int weight = 0;
		
		if (existsToday()) {
			Cursor c =database.rawQuery("SELECT weight FROM " + WEIGHT_TABLE + " WHERE " +
					"(strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND " +
					"(strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND " +
					"(strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String[]{});
			c.moveToFirst();
			// With several readings today, only the first row the query returns is read.
			weight = c.getInt(0);
			c.close();
		}
		
		return weight;
	}	

	public int getWeightPreviousDay() {
		// Picks the most recent reading dated yesterday or earlier, so a gap of several days still
		// compares against the last known value.
		Cursor c =database.rawQuery("SELECT weight FROM " + WEIGHT_TABLE + " WHERE date(RecordDate) <= date('now','localtime','-1 day') ORDER BY RecordDate DESC LIMIT 1", new String[]{});

		c.moveToFirst();
		int weight = c.getInt(0);
		c.close();
		
		return weight;
	}
	
	public void insert(int weight) {
		if (weight != 0) {
			ContentValues values = new ContentValues();
			
			// On an empty table the same weight is also saved with yesterday's timestamp; the
			// second insert reuses values, whose puts overwrite both keys.
			if (count() == 0) {
				// If this is the first record, create a previous day record first.
				SimpleDateFormat dateFormatPrev = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date prevDate = new Date();
				
				Calendar calendar = Calendar.getInstance();
				
				calendar.setTime(prevDate);
				calendar.add(Calendar.DAY_OF_YEAR, -1);
				prevDate = calendar.getTime();
				
				values.put(WEIGHT, weight);
				values.put(RECORD_DATE, dateFormatPrev.format(prevDate));
				database.insert(WEIGHT_TABLE, null, values);
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			
			values.put(WEIGHT, weight);
			values.put(RECORD_DATE, dateFormat.format(date));
			database.insert(WEIGHT_TABLE, null, values);
		}
	}
	
	public void update(int weight) {
		if (weight != 0) {
			Cursor c =database.rawQuery("UPDATE " + WEIGHT_TABLE + " SET " + WEIGHT + " = ? " +
					"WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND " +
					"(strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND " +
					"(strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", 
					new String[]{Integer.toString(weight)});

			// rawQuery runs the UPDATE only when the cursor is stepped, so moveToFirst is what
			// applies it.
			c.moveToFirst();
			c.close();
		}
	}	

	public boolean isWeightGain() {
		/*
		Compare weight today to yesterday and alert the patient if they gained 
		2+ pounds since yesterday. If they are the same or have lost weight then
		don't alert them.
		*/
		boolean gainedWeight = false;
		
		if (count() > 1) {
			// For example, 182 today against 180 before gives 2, so the result is true, while 181
			// gives 1, so it is false; count() > 1 holds after the first nonzero insert, which
			// writes two rows.
			int weightGain = getWeightToday() - getWeightPreviousDay();
			
			if (weightGain >= 2)
				gainedWeight = true;
		}
		
		return gainedWeight;
	}	
	
	public int count() {
		Cursor c =database.rawQuery("SELECT COUNT(*) FROM " + WEIGHT_TABLE, new String[]{});

		c.moveToFirst();
		int recordCount=c.getInt(0);
		c.close();
		
		return recordCount;
	}
	
	public String getUnit(int unitID) {
		String unitLabel = "";
		
		switch(unitID) {
			case 0:
				unitLabel = "lbs"; // Imperial
				break;
			case 1:
				unitLabel = "kg"; // Metric
				break;
		}
		
		return unitLabel;
	}	
	
	public void updateWeightHistory(int newUnitID) {
		// Convert all stored weights to the given unit.
		Cursor c = database.rawQuery("SELECT weightID, weight FROM " + WEIGHT_TABLE, new String[]{});

		while(c.moveToNext()) {
			int weightID = c.getInt(0);
			int weight = c.getInt(1);
			
			// A weight that converts to 0, such as 1 lb to kg (0.45 rounds to 0), is skipped by
			// update's guard and keeps its old value.
			update(getConvertedWeight(weight, newUnitID), weightID);
		}
		c.close();		
	}	

	public void update(int weight, int weightID) {
		if (weight != 0) {
			Cursor c =database.rawQuery("UPDATE " + WEIGHT_TABLE + " SET " + WEIGHT + " = ? " +
					"WHERE weightID = ?" , 
					new String[]{Integer.toString(weight), Integer.toString(weightID)});

			c.moveToFirst();
			c.close();
		}
	}		
	
	public int getConvertedWeight(int weight, int unitID) {
		int newWeight = 0;
		
		switch(unitID) {
			case 0:
				// Imperial
				newWeight = (int) Math.round(weight/0.453592);
				break;
			case 1:
				// Metric
				newWeight = (int) Math.round(weight*0.453592);
				break;
		}		
		
		return newWeight;
	}	
}
