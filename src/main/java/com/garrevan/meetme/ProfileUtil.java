/*
 * Wraps the single profile row of the Profile table in an SQLite database opened through
 * MyDatabaseHelper. The constructor opens the database for writing and inserts a default row if
 * the table is empty. getProfile copies every column of that row into the private fields, and the
 * no-argument getters return those cached copies. The update methods write one column straight to
 * the database and leave the cached fields unchanged, so callers must call getProfile again to see
 * new values. The setters change only the cache and nothing here writes them back.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProfileUtil {

	/**
	 * Writable handle opened in the constructor and shared by every query method.
	 */
	private MyDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	
	/**
	 * Cached copies of the Profile columns; they hold Java defaults (0, 0.0, null) until
	 * getProfile runs.
	 */
	private int profileID;
	private String patientName;
	private int diabetesTypeID;
	private int currentWeight;
	private int healthyWeight;
	private double currentA1C;
	private double goalA1C;
	private String currentBP;
	private String goalBP;
	private int currentLDL;
	private int goalLDL;
	/**
	 * physName and physNumber cache the primPhysName and primPhysNumber columns.
	 */
	private String physName;
	private String physNumber;
	private String cardioName;
	private String cardioNumber;
	private String pharmNumber;
	private String hfrcNumber;
	private String emergencyNumber;
	private int unitID;
	private String physEmail;
	private String cardioEmail;
	private String hfrcEmail;
	
	public ProfileUtil(Context context)
	{
		dbHelper = new MyDatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		// Makes sure getProfile finds a row: on an empty table its moveToFirst would fail and the
		// column reads would throw.
		if (!profileExists())
		{
			initialize();
		}
	}
	
	/**
	 * Returns the cached row ID read by getProfile, or 0 before getProfile has run.
	 */
	public int profileID()
	{
		return profileID;
	}
	
	/**
	 * The seeded row stores an empty string here, so callers may get "" rather than a name.
	 */
	public String patientName()
	{
		return patientName;
	}
	
	public int diabetesTypeID()
	{
		return diabetesTypeID;
	}
	
	public int currentWeight()
	{
		return currentWeight;
	}
	
	public int healthyWeight()
	{
		return healthyWeight;
	}
	
	public double currentA1C()
	{
		return currentA1C;
	}
	
	public double goalA1C()
	{
		return goalA1C;
	}
	
	public String currentBP()
	{
		return currentBP;
	}
	
	public String goalBP()
	{
		return goalBP;
	}
	
	public int currentLDL()
	{
		return currentLDL;
	}
	
	public int goalLDL()
	{
		return goalLDL;
	}
	
	public String physName()
	{
		return this.physName;
	}
	
	public String physNumber()
	{
		return this.physNumber;
	}
	
	public String cardioName()
	{
		return this.cardioName;
	}
	
	public String cardioNumber()
	{
		return this.cardioNumber;
	}
	
	public String pharmNumber()
	{
		return this.pharmNumber;
	}
	
	public String hfrcNumber()
	{
		return this.hfrcNumber;
	}
	
	public String emergencyNumber()
	{
		return this.emergencyNumber;
	}
	
	public int unitID()
	{
		return this.unitID;
	}
	
	public String physEmail()
	{
		return this.physEmail;
	}
	
	public String cardioEmail()
	{
		return this.cardioEmail;
	}
	
	public String hfrcEmail()
	{
		return this.hfrcEmail;
	}
	
	
	public void setProfileID(int value)
	{
		profileID = value;
	}
	
	public void setPatientName(String value)
	{
		patientName = value;
	}
	
	public void setDiabetesTypeID(int value)
	{
		diabetesTypeID = value;
	}
	
	public void setCurrentWeight(int value)
	{
		currentWeight = value;
	}
	
	/**
	 * Changes the cached value only; none of the setters writes to the database.
	 */
	public void setHealhyWeight(int value)
	{
		healthyWeight = value;
	}
	
	public void setCurrentA1C(double value)
	{
		currentA1C = value;
	}
	
	public void setGoalA1C(double value)
	{
		goalA1C = value;
	}
	
	public void setCurrentBP(String value)
	{
		currentBP = value;
	}
	
	public void setGoalBP(String value)
	{
		goalBP = value;
	}
	
	public void setCurrentLDL(int value)
	{
		currentLDL = value;
	}
	
	public void setGoalLDL(int value)
	{
		goalLDL = value;
	}
	
	public void setPhysName(String value)
	{
		this.physName = value;
	}
	
	public void setPhysNumber(String value)
	{
		this.physNumber = value;
	}
	
	public void setCardName(String value)
	{
		this.cardioName = value;
	}
	
	public void setCardNumber(String value)
	{
		this.cardioNumber = value;
	}
	
	public void setPharmNumber(String value)
	{
		this.pharmNumber = value;
	}
	
	public void setHfrcNumber(String value)
	{
		this.hfrcNumber = value;
	}
	
	public void setEmergencyNumber(String value)
	{
		this.emergencyNumber = value;
	}
	
	public void setUnitID(int value)
	{
		this.unitID = value;
	}
	
	public void setPhysEmail(String value)
	{
		this.physEmail = value;
	}
	
	/**
	 * Private, unlike most setters, so only this class can change the cached cardio email.
	 */
	private void setCardioEmail(String value)
	{
		this.cardioEmail = value;
	}

	private void setHfrcEmail(String value)
	{
		this.hfrcEmail = value;
	}
	
	public void getProfile ()
	{
		// The order of this column list fixes the cursor indexes read below, so a column added
		// here must be read at its matching position.
		String profileQuery = "SELECT profileID, patientName, diabetesTypeID, currentWeight," + 
							  " healthyWeight, currentA1C, goalA1C, currentBP, goalBP, currentLDL, goalLDL," +
							  " primPhysName, primPhysNumber, cardioName, cardioNumber, pharmNumber, hfrcNumber," +
							  " emergencyNumber, unitID, physEmail, cardioEmail, hfrcEmail FROM Profile";                  
		// No WHERE or ORDER BY, so the first row SQLite returns is read; the constructor seeds
		// exactly one row when the table is empty.
		Cursor c = database.rawQuery(profileQuery, new String[]{});
		c.moveToFirst();
		profileID = c.getInt(0);
		patientName = c.getString(1);
		diabetesTypeID = c.getInt(2);
		currentWeight = c.getInt(3);
		healthyWeight = c.getInt(4);
		currentA1C = c.getDouble(5);
		goalA1C = c.getDouble(6);
		currentBP = c.getString(7);
		goalBP = c.getString(8);
		currentLDL = c.getInt(9);
		goalLDL = c.getInt(10);
		physName = c.getString(11);
		physNumber = c.getString(12);
		cardioName = c.getString(13);
		cardioNumber = c.getString(14);
		pharmNumber = c.getString(15);
		hfrcNumber = c.getString(16);
		emergencyNumber = c.getString(17);
		unitID = c.getInt(18);
		physEmail = c.getString(19);
		cardioEmail = c.getString(20);
		hfrcEmail = c.getString(21);
		c.close();
	}
	
	public void initialize()
	{
		String initializeQuery = "INSERT INTO Profile" +
								 " (patientName, diabetesTypeID, currentWeight, healthyWeight," +
								 " currentA1C, goalA1C, currentBP, goalBP, currentLDL, goalLDL, primPhysName," +
								 " primPhysNumber, cardioName, cardioNumber, pharmNumber, hfrcNumber," +
								 " emergencyNumber, unitID, physEmail, cardioEmail, hfrcEmail)" +
								 "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// Every value is bound as a string. The blood pressure columns start as "/", hfrcNumber
		// starts as a fixed phone-style string, numeric columns start as 0 or 0.0, and the other
		// text columns start empty.
		Cursor c = database.rawQuery(initializeQuery, new String[]{"", Integer.toString(0), Integer.toString(0), Integer.toString(0),
				Double.toString(0.0), Double.toString(0.0), "/","/", Integer.toString(0),
				Integer.toString(0), "", "", "", "", "", "(555) 555-0100", "", Integer.toString(0), "", "", ""});
		// rawQuery's cursor runs its statement only when first moved or counted, so this call is
		// what makes the insert happen.
		c.moveToFirst();
		c.close();
	}
	
	public boolean profileExists()
	{
		// COUNT(*) always returns one row, so moveToFirst succeeds even on an empty table; the
		// result is true for one or more rows.
		String countQuery = "SELECT COUNT(*) FROM Profile";
		Cursor c = database.rawQuery(countQuery, new String[]{});
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return count > 0;
	}
	
	public void updatePatientName(String value)
	{
		// No WHERE clause, so every row of Profile gets the new name; with the single seeded row,
		// that row is the profile. The cached patientName keeps its old value until getProfile is
		// called again.
		String updatePatientNameQuery = "UPDATE Profile SET patientName = ?";
		Cursor c = database.rawQuery(updatePatientNameQuery, new String[]{value});
		// As in initialize, moving the cursor is what executes the UPDATE; each update method
		// below uses the same pattern.
		c.moveToFirst();
		c.close();
	}
	
	public void updateDiabetesTypeID(int value)
	{
		String updateDiabetesTypeIDQuery = "UPDATE Profile SET diabetesTypeID = ?";
		// The ID is bound as its decimal text, so 1 becomes "1".
		Cursor c = database.rawQuery(updateDiabetesTypeIDQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateWeightCurrent(int value)
	{
		String updateWeightCurrentQuery = "UPDATE Profile SET currentWeight = ?";
		Cursor c = database.rawQuery(updateWeightCurrentQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateWeightGoal(int value)
	{
		String updateWeightGoalQuery = "UPDATE Profile SET healthyWeight = ?";
		Cursor c = database.rawQuery(updateWeightGoalQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateA1CActual(double value)
	{
		String updateA1CActualQuery = "UPDATE Profile SET currentA1C = ?";
		// Double.toString binds 7.5 as "7.5"; getProfile reads it back with getDouble.
		Cursor c = database.rawQuery(updateA1CActualQuery, new String[]{Double.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateA1CGoal(double value)
	{
		String updateA1CGoalQuery = "UPDATE Profile SET goalA1C = ?";
		Cursor c = database.rawQuery(updateA1CGoalQuery, new String[]{Double.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateBPActual(String value)
	{
		String updateBPActualQuery = "UPDATE Profile SET currentBP = ?";
		Cursor c = database.rawQuery(updateBPActualQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateBPGoal(String value)
	{
		// Blood pressure columns hold text, so any string is stored, including the "/" default.
		String updateBPGoalQuery = "UPDATE Profile SET goalBP = ?";
		Cursor c = database.rawQuery(updateBPGoalQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateLDLActual(int value)
	{
		String updateLDLActualQuery = "UPDATE Profile SET currentLDL = ?";
		Cursor c = database.rawQuery(updateLDLActualQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updateLDLGoal(int value)
	{
		String updateLDLGoalQuery = "UPDATE Profile SET goalLDL = ?";
		Cursor c = database.rawQuery(updateLDLGoalQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}
	
	public void updatePhysicianName(String value)
	{
		// Writes primPhysName, the column getProfile caches in physName.
		String updatePhysNameQuery = "UPDATE Profile SET primPhysName = ?";
		Cursor c = database.rawQuery(updatePhysNameQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateCardioName(String value)
	{
		String updateCardNameQuery = "UPDATE Profile SET cardioName = ?";
		Cursor c = database.rawQuery(updateCardNameQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updatePhysicianNumber(String value)
	{
		// Writes primPhysNumber, read back into physNumber.
		String updatePhysNumberQuery = "UPDATE Profile SET primPhysNumber = ?";
		Cursor c = database.rawQuery(updatePhysNumberQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateCardioNumber(String value)
	{
		String updateCardNumberQuery = "UPDATE Profile SET cardioNumber = ?";
		Cursor c = database.rawQuery(updateCardNumberQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updatePhysicianEmail(String value)
	{
		String updatePhysEmailQuery = "UPDATE Profile SET physEmail = ?";
		Cursor c = database.rawQuery(updatePhysEmailQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateCardioEmail(String value)
	{
		String updateCardEmailQuery = "UPDATE Profile SET cardioEmail = ?";
		Cursor c = database.rawQuery(updateCardEmailQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	public void updatePharmNumber(String value)
	{
		String updatePharmNumberQuery = "UPDATE Profile SET pharmNumber = ?";
		Cursor c = database.rawQuery(updatePharmNumberQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateHfrcNumber(String value)
	{
		String updateHfrcNumberQuery = "UPDATE Profile SET hfrcNumber = ?";
		Cursor c = database.rawQuery(updateHfrcNumberQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	public void updateHfrcEmail(String value)
	{
		String updateHfrcEmailQuery = "UPDATE Profile SET hfrcEmail = ?";
		Cursor c = database.rawQuery(updateHfrcEmailQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateEmergencyNumber(String value)
	{
		String updateEmergencyNumberQuery = "UPDATE Profile SET emergencyNumber = ?";
		// Stores the text as typed; no format is checked.
		Cursor c = database.rawQuery(updateEmergencyNumberQuery, new String[]{value});
		c.moveToFirst();
		c.close();
	}
	
	public void updateUnitID(int value)
	{
		// The only method in this class that writes unitID; the value is bound as decimal text
		// like the other integer updates.
		String updateUnitIDQuery = "UPDATE Profile SET unitID = ?";
		Cursor c = database.rawQuery(updateUnitIDQuery, new String[]{Integer.toString(value)});
		c.moveToFirst();
		c.close();
	}

}
