/*
 * Read-only holder for one BloodGlucose row, built by BloodGlucoseUtil.getAllBloodGlucoseByDate
 * from the row's ID, integer reading, tag code and record date string.
 */
package com.garrevan.meetme;

public class BloodGlucoseItem {
	private int bloodglucoseID;
	private int bloodglucose;
	/**
	 * A tag code from 0 to 12, turned into a label by
	 * BloodGlucoseUtil.getBloodGlucoseTagDescription.
	 */
	private int tagID;
	private String recordDate;
	
	public BloodGlucoseItem(int bloodglucoseID, int bloodglucose, int tagID, String recordDate){		
		this.bloodglucoseID = bloodglucoseID;
		this.bloodglucose = bloodglucose;
		this.tagID = tagID;
		this.recordDate = recordDate;
	}
	
	public int getBloodglucoseID(){
		return bloodglucoseID;
	}
	
	public int getBloodglucose(){
		return bloodglucose;
	}
	
	public int getTagID(){
		return tagID;
	}
	
	public String getRecordDat(){
		return recordDate;
	}
}
