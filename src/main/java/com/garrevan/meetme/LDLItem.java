/*
 * Immutable record for one LDL history row: its ID, the integer LDL value and the record date
 * string as read from the LDLHistory table.
 */
package com.garrevan.meetme;

public class LDLItem {
    private int ldlHistoryID;
    private int ldl;
    private String recordDate;

    public LDLItem(int ldlHistoryID, int ldl, String recordDate)
    {
       this.ldlHistoryID = ldlHistoryID;
       this.ldl = ldl;
       this.recordDate = recordDate;
    }
    
    public int getLdlHistoryID() {
        return this.ldlHistoryID;
    }

    public int getLdl() {
        return this.ldl;
    }

    public String getRecordDate() {
        return this.recordDate;
    }
}
