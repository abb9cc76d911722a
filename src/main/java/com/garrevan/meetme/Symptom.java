/*
 * Holds one row of the symptom list as public fields: a drawable resource id, a longer description
 * and a short row label.
 */
package com.garrevan.meetme;

public class Symptom {
	public int icon = 0; // drawable reference id	
	public String title;
	public String rowTitle;
	
    public Symptom(){
         super();
    }

    public Symptom(int icon, String title, String rowTitle) {
         super();
         this.icon = icon;
         this.title = title;
         this.rowTitle = rowTitle;
    }	
}
