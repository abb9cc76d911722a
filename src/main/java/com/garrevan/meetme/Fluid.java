/*
 * Holds a title, a row title and an int icon; the no-argument constructor leaves the strings null
 * and icon 0.
 */
package com.garrevan.meetme;

public class Fluid
{
	public String title;
	public String rowTitle;
	public int icon;
	
	public Fluid(){}

	public Fluid(int icon, String title, String rowTitle) 
	{
		this.icon = icon;
	    this.title = title;
	    this.rowTitle = rowTitle;
	}

}
