/*
 * Defines the schema of the app's local SQLite store, MeetMe.db, and gives Android's
 * SQLiteOpenHelper the name and version it needs to open it. Each table is a CREATE TABLE IF NOT
 * EXISTS string constant. onCreate runs all of them when the database file is first made.
 * onUpgrade runs one DROP and then reruns onCreate when the stored version is lower than
 * DATABASE_VERSION. Because every statement carries IF NOT EXISTS, running the set again creates
 * only the tables that are missing and leaves existing tables and rows as they are.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * SQLiteOpenHelper compares this value with the version stored in the database file, so
	 * raising it makes the next open call onUpgrade.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "MeetMe.db";
	
	/**
	 * Every table has an INTEGER PRIMARY KEY AUTOINCREMENT id, so ids are never reused after
	 * deletes. Most tables also have a recordDate column; DATE is not a native SQLite type and
	 * gets numeric affinity.
	 */
	private static final String SODIUM_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Sodium (sodiumID INTEGER PRIMARY KEY AUTOINCREMENT, sodiumConsumed INTEGER, recordDate DATE)";
	private static final String WALKING_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Walking (walkingID INTEGER PRIMARY KEY AUTOINCREMENT, steps INTEGER, tagID INTEGER, recordDate DATE)";
	private static final String FLUID_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Fluid (fluidID INTEGER PRIMARY KEY AUTOINCREMENT, fluidConsumed INTEGER, recordDate DATE)";
	/**
	 * Blood pressure is kept as text such as "120/80", the systolic/diastolic string built by
	 * ProfileUpdateBPViewActivity. SQLite does not enforce the VARCHAR length.
	 */
	private static final String BLOODPRESSUREHISTORY_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS BloodPressureHistory (bloodPressureHistoryID INTEGER PRIMARY KEY AUTOINCREMENT, bloodPressure VARCHAR(30), recordDate DATE )";
	private static final String LDLHISTORY_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS LDLHistory (ldlHistoryID INTEGER PRIMARY KEY AUTOINCREMENT, ldl INTEGER, recordDate DATE )";
	private static final String PROFILE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Profile (profileID INTEGER PRIMARY KEY AUTOINCREMENT, patientName VARCHAR(30), diabetesTypeID INTEGER, currentWeight INTEGER, healthyWeight INTEGER, currentA1C DOUBLE, goalA1C DOUBLE, currentBP VARCHAR(30), goalBP VARCHAR(30), currentLDL INTEGER, goalLDL INTEGER, primPhysName VARCHAR(30), primPhysNumber VARCHAR(30), cardioName VARCHAR(30), cardioNumber VARCHAR(30), pharmNumber VARCHAR(30), hfrcNumber VARCHAR(30), emergencyNumber VARCHAR(30), unitID INTEGER, physEmail VARCHAR(100), cardioEmail VARCHAR(100), hfrcEmail VARCHAR(100) )";
	private static final String MEDICATIONS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Medications (medID INTEGER PRIMARY KEY AUTOINCREMENT, genericName VARCHAR(100), brandName VARCHAR(100))";
	private static final String WEIGHT_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Weight (weightID INTEGER PRIMARY KEY AUTOINCREMENT, weight INTEGER, recordDate DATE)";
	private static final String CARBS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Carbohydrates (carbsID INTEGER PRIMARY KEY AUTOINCREMENT, carbs INTEGER, tagID INTEGER, recordDate DATE)";
	private static final String BLOODGLUCOSE_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS BloodGlucose (bloodglucoseID INTEGER PRIMARY KEY AUTOINCREMENT, bloodglucose INTEGER, tagID INTEGER, recordDate DATE)";
	private static final String A1CHISTORY_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS A1CHistory (a1cHistoryID INTEGER PRIMARY KEY AUTOINCREMENT, a1c DOUBLE, recordDate DATE)";
	private static final String GOALS_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS Goals (goalID INTEGER PRIMARY KEY AUTOINCREMENT, categoryID INTEGER, quantity INTEGER, quantityTypeID INTEGER, frequencyID INTEGER, notes TEXT, statusID INTEGER, recordDate DATE)";
	private static final String MEDICATIONLIST_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS MedCheckList (medCheckListID INTEGER PRIMARY KEY AUTOINCREMENT, medName VARCHAR(250),dosage VARCHAR(50),timesDay VARCHAR(50), typeID INTEGER, statusID INTEGER, recordDate DATE)";
	/**
	 * medCheckListID names a MedCheckList row by value only. No FOREIGN KEY is declared, so the
	 * link is kept by the code that writes these rows.
	 */
	private static final String INSULINPUMPSETTINGS_TABLE = "CREATE TABLE IF NOT EXISTS InsulinPumpSettings (insulinPumpSettingsID INTEGER PRIMARY KEY AUTOINCREMENT, medCheckListID INTEGER, pumpSettingsID INTEGER, timeDay VARCHAR(100), rate VARCHAR(100))";

	public MyDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Called by SQLiteOpenHelper when the database file is first created. It runs the fourteen
	 * CREATE statements, and their order does not matter because no table refers to another
	 * through a constraint.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		database.execSQL(MEDICATIONS_TABLE_CREATE);

		database.execSQL(A1CHISTORY_TABLE_CREATE);
		database.execSQL(LDLHISTORY_TABLE_CREATE);
		
		database.execSQL(WALKING_TABLE_CREATE);
		
		database.execSQL(PROFILE_TABLE_CREATE);
		
		database.execSQL(GOALS_TABLE_CREATE);
		
		database.execSQL(CARBS_TABLE_CREATE);
		database.execSQL(BLOODGLUCOSE_TABLE_CREATE);
		database.execSQL(SODIUM_TABLE_CREATE);
		database.execSQL(WEIGHT_TABLE_CREATE);
		database.execSQL(BLOODPRESSUREHISTORY_TABLE_CREATE);
		database.execSQL(FLUID_TABLE_CREATE);
		database.execSQL(MEDICATIONLIST_TABLE_CREATE);
		database.execSQL(INSULINPUMPSETTINGS_TABLE);
	}

	/**
	 * Called when the stored version is below DATABASE_VERSION. It drops only a table named
	 * MyEmployees and then reruns onCreate. Because of the IF NOT EXISTS clauses, tables already
	 * present keep their columns and rows, and only missing tables are added.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MyDatabaseHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + "MyEmployees");
		onCreate(db);
	}
}
