/*
 * Records daily fluid intake in the Fluid table, using the writable database opened by the
 * constructor. insert adds a row stamped with the current local time. existsToday and
 * getConsumedToday find today's row by matching the year, month and day of recordDate against
 * SQLite's local "now", and update(int) overwrites that total. getConvertedFluid moves an amount
 * between the two units that getUnit labels, and updateFluidHistory applies that conversion to
 * every stored row through update(int, int).
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FluidUtil {
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context = null;

	/**
	 * The database handle is opened once here and reused by every method; the context is kept only
	 * for building ProfileUtil.
	 */
	public FluidUtil(Context context) {
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * Sets the total on every row dated today, and changes nothing when there is none. Callers
	 * therefore check existsToday first and call insert when it returns false.
	 */
	public void update(int fluidConsumed) {
		Cursor c = database.rawQuery(
						"UPDATE Fluid SET fluidConsumed = ? WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
						new String[] { Integer.toString(fluidConsumed) });
		// Stepping the cursor is what makes SQLite run the statement, because rawQuery only
		// prepares it. Closing right after releases the cursor, and every write below follows the
		// same pattern.
		c.moveToFirst();
		c.close();
	}

	public void insert(int fluidConsumed) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		Cursor c = database.rawQuery(
				"INSERT INTO Fluid (fluidConsumed, recordDate) "
						+ "VALUES (?,?)",
				new String[] { Integer.toString(fluidConsumed),
						dateFormat.format(date) });
		c.moveToFirst();
		c.close();
	}

	public boolean existsToday() {
		Cursor c = database
				.rawQuery(
						"SELECT COUNT(*) FROM Fluid WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
						new String[0]);
		c.moveToFirst();
		// COUNT(*) yields exactly one row, so column 0 can be read even when no record matches; a
		// count of 0 gives false.
		int count = c.getInt(0);
		c.close();
		return (count > 0);
	}
	public boolean isCloseToRestrictionCap() {
		ProfileUtil profileUtil = new ProfileUtil(context);
		profileUtil.getProfile();
		return false;
	}
	public boolean isExceedsRestrictionCap() {
		ProfileUtil profileUtil = new ProfileUtil(context);
		profileUtil.getProfile();
		return false;
	}
	

	public int getConsumedToday() {
		// Checking first avoids reading an empty cursor. If several rows fall on today, only the
		// first one returned is read.
		if (existsToday()) {
			Cursor c = database
					.rawQuery(
							"SELECT fluidConsumed FROM Fluid WHERE (strftime('%m', `recorddate`) == strftime('%m',DATETIME('NOW','localtime')) ) AND (strftime('%d', `recorddate`) == strftime('%d',DATETIME('NOW','localtime')) ) AND (strftime('%Y', `recorddate`) == strftime('%Y',DATETIME('NOW','localtime')) )",
							new String[0]);
			c.moveToFirst();
			int result = c.getInt(0);
			c.close();
			return result;
		} else {
			return 0;
		}
	}

	public String getUnit(int unitID) {
		String unitLabel = "";
		// IDs other than 0 and 1 fall through and return the empty string.
		switch (unitID) {
		case 0:
			unitLabel = "fl.oz.";
			break;
		case 1:
			unitLabel = "ml";
			break;
		}
		return unitLabel;
	}
	
	/**************************************************************************
	 * Convert all historical records to the provided unit ID
	 * So if the unit ID is fl.oz., convert all historical records to fl.oz.
	 * If the unit ID is ml, convert all historical records to ml
	 **************************************************************************/
	public void updateFluidHistory(int unitID) {
		Cursor c = database.rawQuery("SELECT fluidID, fluidConsumed FROM Fluid", new String[0]);
		int fluidID, fluid;
		// Every row is rewritten, so calling this twice with the same unit converts twice. It
		// should run once per change of unit.
		while (c.moveToNext()) {
			fluidID = c.getInt(0);
			fluid = c.getInt(1);
			update(getConvertedFluid(fluid, unitID), fluidID); 
		}
		c.close();
		
	}
	
	/**************************************************************************
	 * Overloaded update method that sets the fluidConsumed value for that specific fluidID
	 **************************************************************************/
	public void update(int fluidConsumed, int fluidID) {
		Cursor c = database.rawQuery(
				"UPDATE Fluid SET fluidConsumed = ? WHERE fluidID = ?",
				new String[] { Integer.toString(fluidConsumed), Integer.toString(fluidID) });
		c.moveToFirst();
		c.close();		
	}
	
	public int getConvertedFluid(int fluid, int unitID) {
		int newFluid = 0;
		switch (unitID) {
			case 0:
				// Unit 0 (fl.oz.) divides by 29.5735 ml per ounce, so 500 becomes 16.907 and
				// rounds to 17. Unit 1 multiplies, so 17 becomes 502.75 and rounds to 503. A round
				// trip can therefore drift by a few millilitres, and any other unitID returns 0.
				newFluid = (int)Math.round((float)fluid/29.5735); 
				break;
			case 1:
				newFluid = (int)Math.round((float)fluid*29.5735);
				break;
			
		}
		return newFluid;
	}
}
