package com.garrevan.meetme;

/**
 * Holds what one list row can show, a title, a subtitle and an image id, plus a string value. All
 * fields are public and may be left unset by the empty constructor.
 */
public class SelectableItemGlyph {
    public String title;
    public String subtitle;
    public int imageID;
    public String value;
    
    public SelectableItemGlyph() {
        super();
    }

    public SelectableItemGlyph(String title, String subtitle, int imageID, String value) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.imageID = imageID;
        this.value = value;
    }
}
