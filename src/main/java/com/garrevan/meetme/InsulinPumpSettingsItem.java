/*
 * Immutable record for one insulin pump setting row: its own ID, the med checklist and pump
 * settings IDs it links to, and a time-of-day and rate kept as text.
 */
package com.garrevan.meetme;

public class InsulinPumpSettingsItem {
	private int insulinPumpSettingsID;
	private int medCheckListID;
	private int pumpSettingsID;
	private String timeDay;
	private String rate;

	/**
	 * Fields are set only here and have no setters. The strings are stored exactly as given, with
	 * no parsing or checking.
	 */
	public InsulinPumpSettingsItem(int insulinPumpSettingsID,int medCheckListID, int pumpSettingsID, String timeDay,String rate)
	  {
	    this.insulinPumpSettingsID = insulinPumpSettingsID;
		this.medCheckListID = medCheckListID;
		this.pumpSettingsID = pumpSettingsID;
		this.timeDay = timeDay;
		this.rate = rate;
	  }

	public int getInsulinPumpSettingsID() {
		return insulinPumpSettingsID;
	}

	public int getMedCheckListID() {
		return medCheckListID;
	}
	
	public int getPumpSettingsID() {
		return pumpSettingsID;
	}
	
	public String getTimeDay() {
		return timeDay;
	}
	
	public String getRate() {
		return rate;
	}
}
