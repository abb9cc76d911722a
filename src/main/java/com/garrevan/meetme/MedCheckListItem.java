/*
 * Holds one medication checklist entry: its id, name, dosage, timesDay text, type and status
 * codes, and record date.
 */
package com.garrevan.meetme;

public class MedCheckListItem {
	 private int medCheckListID;
	 private String medName;
	 private String dosage;
	 private String timesDay;
	 private int typeID;
	 private int statusID;
	 private String recordDate;
	 	 
	 /**
	  * Stores each value exactly as passed, with no checks. The class has only getters, so an
	  * entry keeps its constructor values.
	  */
	 public MedCheckListItem(int medCheckListID, 
			 				 String medName,
			 				 String dosage,
			 				 String timesDay,
			 				 int typeID,
			 				 int statusID,
			 				 String recordDate) {
		 super();
		 
		 this.medCheckListID = medCheckListID;
		 this.medName = medName;
		 this.dosage = dosage;
		 this.timesDay  = timesDay;
		 this.typeID = typeID;
		 this.statusID = statusID;
		 this.recordDate = recordDate;
      }
	 
		public int getMedCheckListID() {
			return medCheckListID;
		}

		public String getMedName() {
			return medName;
		}
	 	 
		public String getDosage() {
			return dosage;
		}
		
		public String getTimesDay() {
			return timesDay;
		}

		public int getTypeID() {
			return typeID;
		}

		public int getStatusID() {
			return statusID;
		}
		
		public String getRecordDate() {
			return recordDate;
		}
}
