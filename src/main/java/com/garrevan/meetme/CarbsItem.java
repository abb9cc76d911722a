/*
 * Holds one Carbohydrates row: its ID, carb amount, tag code and record date text. The fields are
 * private and have only getters, so an instance never changes once built.
 */
package com.garrevan.meetme;

public class CarbsItem {
	private int carbsID;
	private int carbs;
	private int tagID;
	private String recordDate;
	
	public CarbsItem(int carbsID, int carbs, int tagID, String recordDate){		
		this.carbsID = carbsID;
		this.carbs = carbs;
		this.tagID = tagID;
		this.recordDate = recordDate;
	}
	
	public int getCarbsID(){
		return carbsID;
	}
	
	public int getCarbs(){
		return carbs;
	}
	
	public int getTagID(){
		return tagID;
	}
	
	public String getRecordDate(){
		return recordDate;
	}
}
