/*
 * Immutable holder for one A1CHistory row: its row ID, the A1C reading, and the record date text
 * as it was stored.
 */
package com.garrevan.meetme;

public class A1CItem {
	private int a1cHistoryID;
	private double a1c;
	private String recordDate;
	
	public A1CItem(int a1cHistoryID, double a1c, String recordDate){		
		this.a1cHistoryID = a1cHistoryID;
		this.a1c = a1c;
		this.recordDate = recordDate;
	}
	
	public int getA1cHistoryID(){
		return a1cHistoryID;
	}
	
	public double getA1c(){
		return a1c;
	}
	
	public String getRecordDate(){
		return recordDate;
	}
}
