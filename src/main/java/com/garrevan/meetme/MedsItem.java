/*
 * Holds a medication's ID with its generic and brand names, set once in the constructor and read
 * back through getters.
 */
package com.garrevan.meetme;

public class MedsItem {
	private int medID;
	private String genericName;
	private String brandName;

	public MedsItem(int medID, String genericName, String brandName) {
		this.medID = medID;
		this.genericName = genericName;
		this.brandName = brandName;
	}

	public int getMedID() {
		return medID;
	}
	
	public String getGenericName() {
		return genericName;
	}
	
	public String getBrandName() {
		return brandName;
	}

}
