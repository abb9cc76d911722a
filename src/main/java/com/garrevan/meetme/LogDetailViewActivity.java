/*
 * Shows a one-day log for a date passed as a "yyyy-MM-dd" SelectedDate extra. The day's activity
 * minutes for three time slots come from WalkUtil, and a header shows the spelled-out date. Each
 * blood glucose reading from BloodGlucoseUtil becomes a SelectableItemLogDetail row: its time, its
 * value, its tag description and, for some tags, a carbs amount from CarbsUtil. getCarbsTagID
 * turns a glucose tag into the carbs tag key used for that lookup. The rows are copied into
 * item_data and bound to listView1 through SelectableItemLogDetailAdapter.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class LogDetailViewActivity extends Activity {
    
	private ListView listView1;
    final Context context = this;
    /**
     * Filled once in onCreate from the day's readings, in the order getAllBloodGlucoseByDate
     * returns them.
     */
    SelectableItemLogDetail[] item_data;

    /**
     * Maps a glucose tag to the carbs tag key: 0 to 0, 2 to 1, 6 to 2 and 4 to 3. Any other tag
     * gives -1. For example, a reading tagged 6 looks up carbs stored under key 2.
     */
    public int getCarbsTagID(int bgTagID)
    {
    	int result=-1;
    	switch(bgTagID)
    	{
	    	case 0:
	    		result = 0;
	    		
	    		break;
	    		
	    	case 2:
	    		result = 1;
	    		
	    		break;
	    		
	    	case 6:
	    		result = 2;
	    		
	    		break;
	    		
	    	case 4:
	    		result = 3;
	    		
	    		break;
    	}
    	
    	return result;
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_detail_view);

    	String selectedDate = "";
    	 
    	//read the extras
        Bundle extras = getIntent().getExtras();
        
        // Without extras selectedDate stays "", and that empty string is what the step, glucose
        // and carbs queries then receive.
        if(extras !=null)  
        {
        	selectedDate = extras.getString("SelectedDate");      
        }
        
        WalkUtil objWalkUtil = new WalkUtil(context);
        
        System.out.println("DATE XXX : " + objWalkUtil.getstepsByDate(selectedDate,0));
        final TextView textActivityValueMorning = (TextView) findViewById(R.id.textActivityValueMorning);
        final TextView textActivityValueAfternoon = (TextView) findViewById(R.id.textActivityValueAfternoon);
        final TextView textActivityValueEvening = (TextView) findViewById(R.id.textActivityValueEvening);
        
        // Slot arguments 0, 1 and 2 fill the morning, afternoon and evening labels, each shown as
        // a whole number followed by " min".
        textActivityValueMorning.setText(Integer.toString(objWalkUtil.getstepsByDate(selectedDate,0)) + " min");
        textActivityValueAfternoon.setText(Integer.toString(objWalkUtil.getstepsByDate(selectedDate,1)) + " min");
        textActivityValueEvening.setText(Integer.toString(objWalkUtil.getstepsByDate(selectedDate,2)) + " min");
        
        //Header date
        TextView txtHeaderDay = (TextView)findViewById(R.id.txtHeaderDay);

        String date = selectedDate;
        // The header expects the extra in "yyyy-MM-dd" form; the same string is also passed
        // unchanged to the database queries below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date testDate = null;
        
        try {
        	testDate = sdf.parse(date);
        }
         catch (Exception ex){
        	ex.printStackTrace();
        }
        
        // The pattern gives the full month name, a two-digit day, the year and the full weekday
        // name.
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd yyyy, EEEE");
        String newFormat = formatter.format(testDate);
        
        txtHeaderDay.setText(newFormat);
        
        //BEGIN OF BUTTON - CLOSE
        Button close = (Button) findViewById(R.id.ButtonClose);
        // Ends the screen with RESULT_OK and an empty intent.
        close.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		     Intent intent = new Intent();
		     setResult(RESULT_OK, intent);  
		     finish();       	
	    		     }
	    });

        //retrieve the blood glucose readings of the selected date
        BloodGlucoseUtil objBGUtil = new BloodGlucoseUtil(context);
        BloodGlucoseItem bgItem;
        
        ArrayList<BloodGlucoseItem> arBG = objBGUtil.getAllBloodGlucoseByDate(selectedDate);

        ArrayList<SelectableItemLogDetail> arySelectableItems = new ArrayList<SelectableItemLogDetail>();
        SelectableItemLogDetail objItem;
        for (Iterator<BloodGlucoseItem> iterItem = arBG.iterator(); iterItem.hasNext();) {
        	
        	bgItem = iterItem.next();
        	System.out.println("----------------------------------------");
        	System.out.println(bgItem.getBloodglucoseID());
        	System.out.println(bgItem.getBloodglucose());
        	System.out.println(bgItem.getRecordDat());
        	System.out.println(bgItem.getTagID());
        	System.out.println("----------------------------------------");
        	

            // The stored reading time is parsed in full so the row can show the clock time of the
            // reading.
            SimpleDateFormat sdfBGItem = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date bgDate = null;
            
            try {
            	bgDate = sdfBGItem.parse(bgItem.getRecordDat());
            }
             catch (Exception ex){
            	ex.printStackTrace();
            }
           
            System.out.println(bgItem.getRecordDat());
            
            // The 12-hour pattern with an AM/PM marker gives a time such as "7:05 PM".
            SimpleDateFormat formatterBGItem = new SimpleDateFormat("h:mm a");
            String newFormatTime = formatterBGItem.format(bgDate);
            
            System.out.println(newFormatTime);
            
            CarbsUtil carbsUtil = new CarbsUtil(context);
        	         
            // only tags 0, 2, 4 and 6 have carbs attached
        	if (bgItem.getTagID()!=0 &&
        		bgItem.getTagID()!=2 &&
        		bgItem.getTagID()!=4 &&
        		bgItem.getTagID()!=6)
        	{

        		// Untagged-for-carbs rows end with an empty carbs column, so every row keeps the
        		// same tab-separated layout.
        		objItem = new SelectableItemLogDetail(newFormatTime + " \t " + bgItem.getBloodglucose()
        			    + " \t " + BloodGlucoseUtil.getBloodGlucoseTagDescription(bgItem.getTagID()) 
        			    + " \t" + "",bgItem.getBloodglucose(),Integer.toString(bgItem.getBloodglucoseID()));
        	
        	}
            else
            {
            	// The carbs value is shown only when getCarbs returns a nonzero amount for the
            	// mapped tag on selectedDate; a value of 0 leaves the column blank. The lookup
            	// runs twice, once to test the value and once to format it.
            	objItem = new SelectableItemLogDetail(newFormatTime + " \t " + bgItem.getBloodglucose()
    			    + " \t " + BloodGlucoseUtil.getBloodGlucoseTagDescription(bgItem.getTagID()) 
    			    + " \t" + (carbsUtil.getCarbs(getCarbsTagID(bgItem.getTagID()), selectedDate)!=0 ? Integer.toString(carbsUtil.getCarbs(getCarbsTagID(bgItem.getTagID()), selectedDate)) : ""),
    			    bgItem.getBloodglucose(),Integer.toString(bgItem.getBloodglucoseID()));
            }
            
            arySelectableItems.add(objItem);
        }
	    
	    //get the selectable item array
        item_data = new SelectableItemLogDetail[arySelectableItems.size()];

        // Copies the list into a plain array because the adapter takes an array. If the day has no
        // readings, the array has length 0 and the list shows empty.
        for(int j=0; j< arySelectableItems.size() ; j++) {
        	item_data[j]= arySelectableItems.get(j);
        }
	 
	    //Bind the array to the SelectableItemAdapter
	    SelectableItemLogDetailAdapter adapter = new SelectableItemLogDetailAdapter(
	            LogDetailViewActivity.this,
	            R.layout.selectable_item_row,
	            item_data); 

	    //Bind the SelectableItemAdapter to the listView
	    listView1 = (ListView) findViewById(R.id.listView1);
	    // No item click listener is set, so the rows are display-only here.
	    listView1.setAdapter(adapter);
	 }
}
