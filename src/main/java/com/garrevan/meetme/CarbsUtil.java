/*
 * Records carbohydrate amounts by tag in the Carbohydrates table through a writable database the
 * constructor opens. existsToday and update both match rows on today's local calendar date plus
 * the given tag. insert adds a new row stamped with local time, and getCarbs reads the newest
 * amount for a tag on any date. Because this class never stores 0, getCarbs returning 0 means no
 * row matched.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarbsUtil {

	private SQLiteDatabase database;
	private MyDatabaseHelper dbHelper;
	private Context context = null;
	
	/**
	 * These name the table and its columns; the queries below spell the same names out inline.
	 */
	public final static String CARBS_TABLE = "Carbohydrates";
	
	public final static String CARBS= "carbs";
	public final static String RECORD_DATE = "recordDate";
	
	//constructor
	public CarbsUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database= dbHelper.getWritableDatabase();
		this.context = context;
	}
	
	public void insert(int value, int tagID) {
		if (value != 0) {
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			
			// The row is written only when moveToFirst steps the cursor.
			Cursor c = database.rawQuery("INSERT INTO Carbohydrates (carbs, tagID, RecordDate) VALUES (?,?,?)", 
					new String [] {Integer.toString(value), Integer.toString(tagID), dateFormat.format(date)});
			
			c.moveToFirst();
			c.close();
		}
	}
	
	public int getCarbs(int selectedTagID, String dateValue) {
		int carbs = 0;
		
		// Several rows can exist for one tag and day. Ordering by recordDate DESC makes the first
		// row the latest, so 30 at 08:00 and 45 at 09:00 give 45; no row leaves carbs at 0.
		Cursor c = database.rawQuery("SELECT carbs FROM Carbohydrates " 
				     	  + "WHERE tagID = ? AND date(recorddate) = date(?) " 
				     	  + "ORDER BY recordDate DESC", new String [] {Integer.toString(selectedTagID), dateValue});
		
		if (c != null) {
			if (c.moveToFirst()) {
				carbs = c.getInt(0);
			}
			c.close();
		}
		
		return carbs;
	}

	public boolean existsToday(int tagID) {
	       // Only today's rows for this tag count; a row for another tag today leaves the result
	       // false.
	       Cursor c = database.rawQuery("SELECT COUNT(*) FROM Carbohydrates " 
			   + "WHERE ((strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) )" 
			   + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
			   + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) ) ) " 
			   + "AND tagID = ?", new String [] {Integer.toString(tagID)});
			
			c.moveToFirst();
			int count= c.getInt(0);
			c.close();
			
			return (count > 0);
	}
	
	public void update(int value, int tagID) {
		if (value != 0) {
			
			// Both today's date and the tag must match. When nothing matches, nothing changes and
			// no row is added.
			Cursor c = database.rawQuery("UPDATE Carbohydrates SET carbs = ? " 
									   + "WHERE " 
									   + "( " 
									   + "(strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) "
									   + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
									   + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) ) " 
									   + ") " 
									   + "AND tagID = ?", new String [] {Integer.toString(value), Integer.toString(tagID)});
		
			c.moveToFirst();
			c.close();
		}
		
	}
}
