package com.garrevan.meetme;

/**
 * A selectable row with a title, a description line and a string value.
 */
public class SelectableItemDesc {
    public String title;
    public String desc;
    public String value;
    
    /**
     * Leaves all fields null.
     */
    public SelectableItemDesc() {
        super();
    }

    public SelectableItemDesc(String title, String desc, String value) {
        super();
        this.title = title;
        this.desc = desc;
        this.value = value;
    }
}
