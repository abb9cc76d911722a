/*
 * Row data holding a title, an image id and a string value, all public and mutable.
 */
package com.garrevan.meetme;

public class SelectableItemLog {
    public String title;
    public int imageID;
    public String value;
    
    public SelectableItemLog() {
        super();
    }

    public SelectableItemLog(String title, int imageID, String value) {
        super();
        this.title = title;
        this.imageID = imageID;
        this.value = value;
    }
}
