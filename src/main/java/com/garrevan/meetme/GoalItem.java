/*
 * Holds one row of the Goals table as read by GoalsUtil. Every field is private, set once in the
 * constructor and read only through getters, so an instance cannot change after it is built.
 */
package com.garrevan.meetme;

public class GoalItem {
	private int goalID;
	private int categoryID;
	private int quantity;
	private int quantityTypeID;
	private int frequencyID;
	private String notes;
	private int statusID;
	/**
	 * Kept as the stored text in the yyyy-MM-dd HH:mm:ss form that GoalsUtil writes.
	 */
	private String recordDate;	
	
	public GoalItem(int goalID, int categoryID, int quantity, int quantityTypeID, int frequencyID, String notes, int statusID, String recordDate) {
		this.goalID = goalID;
		this.categoryID = categoryID;
		this.quantity = quantity;
		this.quantityTypeID = quantityTypeID;
		this.frequencyID = frequencyID;
		this.notes = notes;
		this.statusID = statusID;
		this.recordDate = recordDate;
	}
	public int getGoalID() {
		return goalID;
	}
	public int getCategoryID() {
		return categoryID;
	}
	public int getQuantity() {
		return quantity;
	}
	public int getQuantityTypeID() {
		return quantityTypeID;
	} 
	public int getFrequencyID() {
		return frequencyID;
	}
	public String getNotes() {
		return notes;
	}
	public int getStatusID() {
		return statusID;
	}	
	public String getRecordDate() {
		return recordDate;
	}
}
