/*
 * Plain holder pairing a displayed title with a string value, both public and set directly.
 */
package com.garrevan.meetme;

public class SelectableItem {
    public String title;
    public String value;
    
    public SelectableItem() {
        super();
    }

    public SelectableItem(String title, String value) {
        super();
        this.title = title;
        this.value = value;
    }
}
