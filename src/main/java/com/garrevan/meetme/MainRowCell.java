package com.garrevan.meetme;

//The designer has setup the following design:
//- First Column: Main category icon, replaced by warning icon when needed
//- Title
//  Note: Some pages do not have the current and restriction action hooks; in this case the
//        title can run the throughout length of the first row.
//
//- Current Title (Optional)
//- Current Value (Optional)
//- Restriction Title (Optional)
//- Restriction Value (Optional)
//- Description, second row of unlimited length.
//

public class MainRowCell {
	public MainRowCell() {
	}
	
	/**
	 * alertType is -1 for none, 0 for caution and 1 for action required, as MainActivity sets it.
	 */
	public MainRowCell(int icon, int iconOverlay, String title, String currentTitle, String currentValue, String restrictTitle, String restrictValue, String desc, Boolean isDetail, Boolean isAlert, int alertType, String alertMessage) {
		super();
		this.icon = icon;
		this.iconOverlay = iconOverlay;
		this.title = title;
		this.currentTitle = currentTitle;
		this.currentValue = currentValue;
		this.restrictTitle = restrictTitle;
		this.restrictValue = restrictValue;
		this.desc = desc;
		this.isDetail = isDetail;
		this.isAlert = isAlert;
		this.alertType = alertType;
		this.alertMessage = alertMessage;
	}
 
	public int icon, iconOverlay;
	public String title;
	public String currentTitle, currentValue, restrictTitle, restrictValue;
	public String desc;
	/**
	 * These two are package-private, unlike the other fields.
	 */
	Boolean isDetail, isAlert;
	public int alertType;
	public String alertMessage;
        
    @Override
    public String toString() {
		// The title stands for the cell wherever its text form is used.
		return title;
    }
}
