/*
 * Holds one BloodPressureHistory row as built by BloodPressureUtil.getAllBloodPressure; the
 * reading is kept as the single string that was inserted.
 */
package com.garrevan.meetme;

public class BloodPressureItem {
	/**
	 * The fields have package access, so code in the same package can read them without the
	 * getters.
	 */
	int bloodPressureHistoryID;
	String bloodPressure;
	String recordDate;
	
	public BloodPressureItem(int bloodPressureHistoryID, String bloodPressure, String recordDate){		
		this.bloodPressureHistoryID = bloodPressureHistoryID;
		this.bloodPressure = bloodPressure;
		this.recordDate = recordDate;
	}
	
	public int getBloodPressureHistoryID(){
		return bloodPressureHistoryID;
	}
	
	public String getBloodPressure(){
		return bloodPressure;
	}
	
	public String getRecordDate(){
		return recordDate;
	}
}
