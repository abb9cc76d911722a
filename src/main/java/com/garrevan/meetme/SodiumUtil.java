/*
 * Keeps a daily sodium total in the Sodium table. existsToday lets callers choose between insert
 * for a new day and update for an existing one, and getConsumedToday reads the stored value. A row
 * counts as today when the year, month and day of recorddate, taken by SQLite strftime, equal
 * those of the current local time. The two restriction checks load the profile and return false.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SodiumUtil {
	/**
	 * Each instance opens its own writable database through the helper in the constructor.
	 */
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context = null;
	public SodiumUtil(Context _context){
		 this.dbHelper = new MyDatabaseHelper(_context);
		 this.database = this.dbHelper.getWritableDatabase();	
		 this.context = _context;
	}
	
	public void update(int sodiumConsumed){		
		
		// Sets the value on every row dated today, not on a single row. The statement goes through
		// rawQuery, so moveToFirst is what makes it run before the cursor is closed.
		Cursor cursor = this.database.rawQuery("UPDATE Sodium SET sodiumConsumed = ? WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )" ,
		        new String[] { Integer.toString(sodiumConsumed) });
		cursor.moveToFirst();
		cursor.close();	
	}
	
	public void insert(int sodiumConsumed){		
		// Uses the device's local clock in the yyyy-MM-dd HH:mm:ss form that strftime can parse,
		// so the new row matches the today filters.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();		
	
		Cursor cursor = this.database.rawQuery("INSERT INTO Sodium (sodiumConsumed, RecordDate) VALUES (?,?)" ,
				new String[] {Integer.toString(sodiumConsumed), sdf2.format(now)});
		cursor.moveToFirst();
		cursor.close();	
	}	
	
	public boolean existsToday(){
		
		Cursor cursor = this.database.rawQuery("SELECT COUNT(*) FROM Sodium WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
		        new String[] {});
		cursor.moveToFirst();
		// COUNT(*) always returns exactly one row, so getInt(0) has a value to read even when
		// nothing matches.
		int recordCount = cursor.getInt(0);
		cursor.close();
		
		if (recordCount > 0){
			return true;
		}
		else {
			return false;
		}		
	}
	
	public int getConsumedToday(){
		int sodiumConsumed = 0;
		
		// The check first makes the no-row case return 0 instead of reading an empty cursor. If
		// several rows exist for today, only the first row returned is used.
		if (existsToday()){
			Cursor cursor = this.database.rawQuery("SELECT sodiumConsumed FROM Sodium WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
			        new String[] {});
			cursor.moveToFirst();
			sodiumConsumed = cursor.getInt(0);
			cursor.close();	
		}
		
		return sodiumConsumed;		
	}
	
	public boolean isCloseToRestrictionCap(){
		ProfileUtil pu =  new ProfileUtil(context);
		pu.getProfile();
		// Sodium restriction is not calculated yet
		return false;
	}
	
	public boolean isExceedsRestrictionCap(){
		ProfileUtil pu =  new ProfileUtil(context);
		pu.getProfile();
		// Sodium restriction is not calculated yet
		return false;		
	}	

}
