/*
 * Stores blood pressure readings as text in BloodPressureHistory through a writable database
 * opened in the constructor. insert adds a row stamped with local time. existsToday and update
 * both select rows whose recorddate falls on today's local calendar date, so update changes
 * nothing until a row for today exists. getAllBloodPressure returns every row as a
 * BloodPressureItem, newest first.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BloodPressureUtil {
	
	private SQLiteDatabase database;
	private MyDatabaseHelper dbHelper;
	private Context context = null;
	
	public BloodPressureUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}
	
	public void insert(String bloodPressure) {
		// A bare "/" is not stored; a null argument throws NullPointerException from equals.
		if (!bloodPressure.equals("/")) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		
		Cursor c = database.rawQuery("INSERT INTO BloodPressureHistory (bloodPressure, recordDate) VALUES (?,?)", 
				new String [] {bloodPressure, dateFormat.format(date)});
		
		// Stepping the cursor is what runs the INSERT; rawQuery alone leaves the row unwritten.
		c.moveToFirst();
		c.close();
		
		}
    }
	
	public ArrayList<BloodPressureItem> getAllBloodPressure() {
		
		// RecordDate text is fixed width, so ordering it DESC lists the newest readings first.
		Cursor mCursor = database.rawQuery("SELECT * FROM BloodPressureHistory ORDER BY RecordDate DESC", new String [] {});

		ArrayList<BloodPressureItem> temp = new ArrayList<BloodPressureItem>();
		
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {
					
					BloodPressureItem objBloodPressureItem = new BloodPressureItem(
						mCursor.getInt(mCursor.getColumnIndex("bloodPressureHistoryID")),
						mCursor.getString(mCursor.getColumnIndex("bloodPressure")),
						mCursor.getString(mCursor.getColumnIndex("recordDate")));
					
					temp.add(objBloodPressureItem);
					
				} 
				while (mCursor.moveToNext());
			}
		}
		mCursor.close();
		
		return temp;
	}
	
	public void update(String bloodPressure) {
		if (!bloodPressure.equals("/")){
		// Every row dated today gets the new value, so two readings taken today both end up equal.
		Cursor c = database.rawQuery("UPDATE BloodPressureHistory SET bloodPressure = ? "
			    + "WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) " 
			    + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
			    + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String [] {bloodPressure});
	
		c.moveToFirst();
		c.close();
		}
		
	}
	
	public boolean existsToday() {
       Cursor c = database.rawQuery("SELECT COUNT(*) FROM BloodPressureHistory "
		   + "WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) " 
		   + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
		   + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String [] {});
		
		// COUNT(*) returns one row even on an empty table, so moveToFirst succeeds and count is 0.
		c.moveToFirst();
		int count= c.getInt(0);
		c.close();
		
		return (count > 0);
	}
}
