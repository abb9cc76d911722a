/*
 * Row data holding a title, an integer blood glucose and a string value; every field is public and
 * set directly.
 */
package com.garrevan.meetme;

public class SelectableItemLogDetail {
    public String title;
    public int bloodGlucose;
    public String value;
    
    public SelectableItemLogDetail() {
        super();
    }

    public SelectableItemLogDetail(String title, int bloodGlucose, String value) {
        super();
        this.title = title;
        this.bloodGlucose = bloodGlucose;
        this.value = value;
    }
}
