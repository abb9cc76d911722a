package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads and writes the A1CHistory table. Each instance opens its own writable database through
 * MyDatabaseHelper.
 */
public class A1CUtil {
	
	private SQLiteDatabase database;
	private MyDatabaseHelper dbHelper;
	private Context context = null;
	
	public A1CUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}
	
	public void insert(double a1c) {
		// A value of 0 is treated as no entry, so nothing is written.
		if (a1c != 0) {
			
			// Stored in device local time, zero padded, so text sorting matches time order and it
			// lines up with the 'localtime' date checks.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			
			Cursor c = database.rawQuery("INSERT INTO A1CHistory (a1c, RecordDate) VALUES (?,?)", 
					new String [] {Double.toString(a1c), dateFormat.format(date)});
			
			// rawQuery only runs the statement when the cursor is first moved, so this moveToFirst
			// is what actually performs the INSERT.
			c.moveToFirst();
			c.close();
		}
    }
	
	/**
	 * Overwrites every row recorded on today's local date, not just the latest. Two entries today
	 * would both get the new value.
	 */
	public void update(double a1c) {
		if (a1c != 0){
			Cursor c = database.rawQuery("UPDATE A1CHistory SET a1c = ? "
				    + "WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) " 
				    + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
				    + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String [] {Double.toString(a1c)});
		
			c.moveToFirst();
			c.close();
		}
		
	}
	
	/**
	 * True if any row falls on today's local date. Month, day and year are compared separately.
	 */
	public boolean existsToday() {
       Cursor c = database.rawQuery("SELECT COUNT(*) FROM A1CHistory "
		   + "WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) " 
		   + "AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) " 
		   + "AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", new String [] {});
		
		c.moveToFirst();
		int count= c.getInt(0);
		c.close();
		
		return (count > 0);
	}
	
	public ArrayList<A1CItem> getAllA1C() {
		
		// Text sort on the stored timestamp, newest first. An empty table gives an empty list.
		Cursor mCursor = database.rawQuery("SELECT * FROM A1CHistory ORDER BY RecordDate DESC", new String [] {});

		ArrayList<A1CItem> temp = new ArrayList<A1CItem>();
		
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {
					
					A1CItem objA1CItem = new A1CItem(
						mCursor.getInt(mCursor.getColumnIndex("a1cHistoryID")),
						mCursor.getDouble(mCursor.getColumnIndex("a1c")),
						mCursor.getString(mCursor.getColumnIndex("recordDate")));
					
					temp.add(objA1CItem);
					
				} 
				while (mCursor.moveToNext());
			}
		}
		mCursor.close();
		
		return temp;
	}
	/**
	 * Latest row is chosen by highest ID, not by date. Returns "" when the table is empty.
	 * Example: "2014-03-05 10:00:00" becomes "03/05/2014".
	 */
	public String getCurrentDateChecked() {
	    //get the most recent entry in the database and return the last date they updated their information.
	    String recordDate = "";
		Cursor c = database.rawQuery("SELECT recorddate FROM a1chistory ORDER BY a1chistoryID DESC LIMIT 1", new String [] {});
		String date;
		//get the date from last row
	    if (c != null) {
    		if (c.moveToFirst()) {
	    	    c.moveToFirst();
	    	    recordDate = c.getString(0);
	    	    date = recordDate;
	    	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    	    Date testDate = null;
				try {
					// This pattern reads only the leading date, so the time part is ignored.
					testDate = sdf.parse(date);
				} 
				catch(Exception ex){
				    ex.printStackTrace();
				}
				//return the date as MM/dd/yyyy
				SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
				recordDate = formatter.format(testDate);
    		}
	    }
	    c.close();
		return recordDate;
	}
	/**
	 * ID of the highest a1chistoryID row, the one most recently inserted, or 0 when there is none.
	 */
	public int getCurrentIDChecked() {
	    //get the ID of the most recent entry in the a1c table
		Cursor c = database.rawQuery("SELECT a1chistoryID FROM a1chistory ORDER BY a1chistoryID DESC LIMIT 1", new String [] {});
		int a1chistoryID = c.moveToFirst() ? c.getInt(0) : 0;
	    c.close();
		return a1chistoryID;
		
	}
	/**
	 * The date is stored as given. Other queries here run it through strftime, so it should keep
	 * the yyyy-MM-dd HH:mm:ss form.
	 */
	public void updateCurrentDateChecked(String date, int a1cHistoryID){
		//update the record date of the given a1chistory id
		Cursor c = database.rawQuery("UPDATE a1chistory SET recorddate = ? WHERE a1chistoryID = ?", 
				new String [] {date, Integer.toString(a1cHistoryID)});

		c.moveToFirst();
		c.close();
	}
	/**
	 * Last A1C date plus nextDueOffset months, as MM/dd/yyyy. Calendar clamps the day, so
	 * 01/31/2014 plus 3 gives 04/30/2014.
	 */
	public String getCurrentDateCheckedDueDate(int nextDueOffset){
		String dateInString = "";
		if(getCurrentDateChecked() != ""){
			//get the date A1C was last taken
			Calendar c2 = Calendar.getInstance();
			String CurrentDate = getCurrentDateChecked();
			
			dateInString = CurrentDate;
		    
		    SimpleDateFormat sdf  = new SimpleDateFormat("MM/dd/yyyy");
		    Calendar c = Calendar.getInstance();
		    
		    try {
		        // If parsing fails, c keeps the current time and the offset is added to today.
		        c.setTime(sdf.parse(dateInString));
		    } catch (Exception e) {}
		    //add the offset in months
		    c.add(Calendar.MONTH, nextDueOffset);
		  		  // make new SimpleDateFormat for another format
		  		  SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");

		  		  // make a Date from the calendar
		  		  Date resultdate = new Date(c.getTimeInMillis());

		  		// reformat to String
		  		  dateInString = sdf1.format(resultdate);
		    
		}
	
	    return dateInString;
	}
}
