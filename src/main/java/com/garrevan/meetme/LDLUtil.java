/*
 * Reads and writes LDL readings in the LDLHistory SQLite table and works out follow-up due dates
 * from the newest reading. The constructor opens a writable database once, and every method uses
 * it. Rows are stamped as "yyyy-MM-dd HH:mm:ss" text. The "today" queries compare that text with
 * SQLite's local-time clock. getCurrentDateChecked turns the newest row's date into "MM/dd/yyyy",
 * and getCurrentDateCheckedDueDate builds on that result.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LDLUtil {

	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context = null;

	/**
	 * The writable database is opened here and kept for the life of the object. Every query below
	 * runs on it.
	 */
	public LDLUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	public void insert(int ldl) {
		// A value of 0 is treated as "no reading" and nothing is written; any other value,
		// including a negative one, is stored.
		if(ldl != 0)	{
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			
			// The timestamp comes from the device clock in the JVM default time zone, so the row
			// can match existsToday's local-time check.
			Cursor c = this.database.rawQuery("INSERT INTO LDLHistory (ldl, recordDate) VALUES (?,?)",
		            new String[]{Integer.toString(ldl), sdf.format(date)});    
		        
			// Moving the cursor makes it step the statement, which is when the row is actually
			// written; the cursor is then closed.
			c.moveToFirst();
			c.close();
			
		}
	}
	
	public void update(int ldl) {
		if(ldl != 0)	{
			// Rewrites every row stamped with today's local year, month and day, not just the
			// newest one. If no row matches, it changes nothing and adds no row.
			Cursor c = this.database.rawQuery("UPDATE LDLHistory SET ldl = ? "
					+ "WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND " 
					+ "(strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND " 
					+ "(strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
					
		            new String[]{Integer.toString(ldl)});    
		        
			c.moveToFirst();
			c.close();
			
		}
	}
	
	/**
	 * True when at least one row's recorddate falls on today's local date. Callers can use this to
	 * choose between update and insert.
	 */
	public boolean existsToday(){

		Cursor c = this.database.rawQuery("SELECT COUNT(*) FROM LDLHistory WHERE " 
				+ "(strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND " 
				+ "(strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND " 
				+ "(strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )", 
				new String[]{});    
		        
		c.moveToFirst();
		// COUNT(*) always returns exactly one row, so reading column 0 right after moveToFirst is
		// valid even on an empty table.
		int count = c.getInt(0);
		c.close();
			
		return (count > 0);
			
	}
	
	public ArrayList<LDLItem> getAllLDL()
    {
        LDLItem objLDLItem;
        // The dates are stored as zero-padded "yyyy-MM-dd HH:mm:ss" text, so sorting them as
        // strings runs newest-first in time order.
        String sql = "SELECT * FROM LDLHistory ORDER BY RecordDate DESC";
        Cursor mCursor = database.rawQuery( sql,new String[]{});
          
        ArrayList<LDLItem> temp = new ArrayList<LDLItem>();
        
        // On an empty table the list comes back empty, not null.
        if(mCursor != null && mCursor.moveToFirst())
        {
        	do {	
		            objLDLItem = new LDLItem(
		            		mCursor.getInt(mCursor.getColumnIndex("ldlHistoryID")),
			    			mCursor.getInt(mCursor.getColumnIndex("ldl")), 
			    			mCursor.getString(mCursor.getColumnIndex("recordDate")));
	    				temp.add(objLDLItem);
        	} while (mCursor.moveToNext());
        }
        mCursor.close();
        
        return temp;
    }
	
	/**
	 * Returns the newest row's date (highest ldlHistoryID, not the latest recordDate) as
	 * "MM/dd/yyyy", or "" when the table has no rows.
	 */
	public String getCurrentDateChecked()
    {
        String recordDate="";
        Cursor c = this.database.rawQuery("SELECT recorddate FROM LDLHistory ORDER BY ldlHistoryID DESC LIMIT 1",
        		new String[]{});
        
        if(c != null && c.moveToFirst())
        {
	        c.moveToFirst();
	        recordDate = c.getString(0);
	        
	        String date = recordDate;
	        // parse(String) reads only as much text as the pattern needs, so "yyyy-MM-dd" takes
	        // the date part of the stored value and ignores the time.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        Date testDate = null;
	        
	        try 
	        {
	        	testDate = sdf.parse(date);
	        }
	        catch (Exception ex) 
	        {
	        	ex.printStackTrace();
	        } 
	        
	        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
	        recordDate = formatter.format(testDate);

        }
        c.close();
        return recordDate;
    }
	
	/**
	 * Returns the highest ldlHistoryID, or 0 when the table is empty.
	 */
	public int getCurrentIDChecked()
    {
        Cursor c = this.database.rawQuery("SELECT ldlHistoryID FROM LDLHistory ORDER BY ldlHistoryID DESC LIMIT 1",
        		new String[]{});
        
        int ldlhistoryID = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        
        return ldlhistoryID;
    }
	
	/**
	 * Stores the date text exactly as passed. For existsToday and update to match the row, it must
	 * be a form SQLite's strftime can read, such as the format insert writes.
	 */
	public void updateCurrentDateChecked(String date,int ldlHistoryID)
    {

        Cursor c = this.database.rawQuery("UPDATE LDLHistory SET recorddate = ? "
        									+ "WHERE ldlHistoryID = ?",
        									new String[]{date,Integer.toString(ldlHistoryID)});
      
        c.moveToFirst();
        c.close();
    }
	
	/**
	 * Adds nextDueOffset calendar months to the newest reading's date. For example, a day-31 date
	 * plus one month lands on the last day of the shorter month, because Calendar.add clamps the
	 * day. It returns "" when there are no readings.
	 */
	public String getCurrentDateCheckedDueDate(int nextDueOffset)
	{
		String dateInString;
		if(this.getCurrentDateChecked() != "")
	      {
	  		Calendar cal=Calendar.getInstance();
	    
	        dateInString = this.getCurrentDateChecked();
	        // getCurrentDateChecked() returns the date as MM/dd/yyyy
	        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	        Calendar c = Calendar.getInstance();
	        try 
	        {
	            // If parsing fails, c keeps the current time, so the offset is then counted from
	            // now.
	            c.setTime(sdf.parse(dateInString));
	        } 
	        catch (Exception e) {
	        	
	        }
	        c.add(Calendar.MONTH, nextDueOffset);
	        sdf = new SimpleDateFormat("MM/dd/yyyy");
	        Date resultdate = new Date(c.getTimeInMillis());
	        dateInString = sdf.format(resultdate);
	      } 
		else
		{
		  dateInString = "";
		}
		
		return dateInString;
	}
}
