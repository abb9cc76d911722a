/*
 * Stores step counts in the Walking table, keyed by record date and tagID. insert and update write
 * today's value for a tag, and existsToday answers for any tag or for one tag. getStepsToday reads
 * a row from today without filtering by tag, and getstepsByDate reads the earliest row for a given
 * date and tag. Today means the same year, month and day as the current local time, compared
 * through SQLite strftime.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WalkUtil {
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;

	public WalkUtil(Context context){
		 this.dbHelper = new MyDatabaseHelper(context);
		 this.database = this.dbHelper.getWritableDatabase();	
	}
	
	public void insert(int Qty, int TagID){		
		// A zero count writes nothing, so existsToday(TagID) stays false until a nonzero value
		// arrives.
		if (Qty != 0) {
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date now = new Date();	
	
			// The timestamp uses the local clock in a form strftime parses, so it matches the
			// today filters. moveToFirst makes the statement run.
			Cursor cursor = this.database.rawQuery("INSERT INTO Walking (steps, tagID, RecordDate) VALUES (?,?,?)" ,
					new String[] {Integer.toString(Qty),Integer.toString(TagID), sdf2.format(now)});
			cursor.moveToFirst();
			cursor.close();	
		}
	}	
	public void update(int Qty, int TagID){		
		// Zero is skipped here too, so an existing row cannot be set to 0 through this method. The
		// update hits every row of today for the tag.
		if (Qty != 0) {
			Cursor cursor = this.database.rawQuery("UPDATE Walking SET steps = ? WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) ) AND tagID = ?" ,
					new String[] {Integer.toString(Qty), Integer.toString(TagID)});			
			cursor.moveToFirst();
			cursor.close();				
		}	
	}
	
	public boolean existsToday(){
		
		Cursor cursor = this.database.rawQuery("SELECT COUNT(*) FROM Walking WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
		        new String[] {});
		cursor.moveToFirst();
		int recordCount = cursor.getInt(0);
		cursor.close();
		
		if (recordCount > 0){
			return true;
		}
		else {
			return false;
		}		
	}	
	
	public boolean existsToday(int TagID){
		
		Cursor cursor = this.database.rawQuery("SELECT COUNT(*) FROM Walking WHERE ((strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )) AND tagID = ?",
		        new String[] {Integer.toString(TagID)});
		cursor.moveToFirst();
		int recordCount = cursor.getInt(0);
		cursor.close();
		
		if (recordCount > 0){
			return true;
		}
		else {
			return false;
		}		
	}	
	
	public int getStepsToday(){
		int steps = 0;
		
		// Not filtered by tag. With several tags recorded today, the value is whichever row SQLite
		// returns first.
		if (existsToday()){
			Cursor cursor = this.database.rawQuery("SELECT steps FROM Walking WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
			        new String[] {});
			cursor.moveToFirst();
			steps = cursor.getInt(0);
			cursor.close();	
		}
		
		return steps;		
	}	
	
	public int getstepsByDate(String dateVal, int TagID) {	
		int iResult = 0;		
		// date() reduces both sides to the calendar day, so any time of day in recorddate or
		// dateVal is ignored. Ascending order makes the earliest record of that day the one read.
		Cursor cursor = this.database.rawQuery("SELECT steps FROM Walking WHERE date(recorddate) = date(?) AND tagID = ? ORDER BY recordDate ASC",  new String[] {dateVal,Integer.toString(TagID)}); 
		// When moveToFirst fails the count is 0, so this branch covers an empty result and 0 is
		// returned.
		if (!(cursor.moveToFirst()) && (cursor.getCount() == 0)){
			// Empty result set: no steps recorded for that date
			cursor.close();
		}
		else {
			cursor.moveToFirst();
			iResult = cursor.getInt(0);		
			cursor.close();				
		}
		return iResult;
	}	

}
