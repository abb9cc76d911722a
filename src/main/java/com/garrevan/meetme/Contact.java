/*
 * Plain holder for one contact list row: a drawable resource ID, a title and a phone number, all
 * public fields.
 */
package com.garrevan.meetme;

public class Contact {
	public int icon;
	public String title;
    public String number;
    
    public Contact() {
        super();
    }

    public Contact(int icon, String title, String number) {
        super();
        this.icon= icon;
        this.title = title;
        this.number = number;
    }
}
