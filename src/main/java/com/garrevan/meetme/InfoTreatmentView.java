/*
 * Shows a fixed menu of four treatment topics under a header row, and opens a detail screen for
 * whichever topic is tapped. The array of SelectableItemDesc entries feeds
 * SelectableItemDescAdapter, which fills listView1. The click handler maps list positions to
 * InfoTreatmentSubView, passing an InfoID extra, or to InfoTreatmentKetonesView. The Close button
 * ends the screen with RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

/**
 * Static menu screen; the only state it holds is the list view and its own context.
 */
public class InfoTreatmentView extends Activity {
    
	private ListView listView1;
    final Context context = this;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_treatment_view);
        
        //BEGIN OF BUTTON - CLOSE
	    Button buttonClose = (Button) findViewById(R.id.ButtonClose);
	    buttonClose.setOnClickListener(new View.OnClickListener() {
		// Returns an empty result intent, so a caller waiting on this screen sees RESULT_OK with
		// no extras.
		public void onClick(View v) {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);  
		finish();       	
	    		     }
	    });
	    
	  //get the selectable item array
	    SelectableItemDesc[] item_date = new SelectableItemDesc[4];
	    
	    // Only the title is filled in; both other fields are empty strings. Array order sets the
	    // list positions handled in the click listener.
	    item_date[0]= new SelectableItemDesc("Treating Low Blood Sugar","",""); 
	    item_date[1]= new SelectableItemDesc("Treating High Blood Sugar","","");        
	    item_date[2]= new SelectableItemDesc("What happens if you get sick?","",""); 
	    item_date[3]= new SelectableItemDesc("Keytone Testing","",""); 
    
	    //Bind the array to the SelectableItemAdapter
	    SelectableItemDescAdapter adapter = new SelectableItemDescAdapter(
	            InfoTreatmentView.this,
	            R.layout.selectable_item_desc_row,
	            item_date); 

	    //Bind the SelectableItemAdapter to the listView
	    listView1 = (ListView) findViewById(R.id.listView1);
	    // The header is added before setAdapter, the order older ListView versions require, and it
	    // shifts every item down by one position.
	    View header = getLayoutInflater().inflate(R.layout.monitor_tags_header_row, null);
		listView1.addHeaderView(header);
	    listView1.setAdapter(adapter);
        
	    //register on click listener; position 0 is the header row
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
           // Because of the header, position 1 is item_date[0] and position 4 is item_date[3], so
           // "Keytone Testing" opens the ketones screen. Tapping the header (position 0) matches
           // no branch and does nothing.
           public void onItemClick(AdapterView<?> parent, View view,
            int position, long id){
           
             if(position == 1)
             {
            	 Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
            	 // InfoID is sent as a String ("1" to "3"), one for each of the first three
            	 // topics. The receiving screen must read it with getString.
            	 myIntent.putExtra("InfoID", "1");
                 
              
                 // Every launch uses request code 0, so returning results cannot be told apart by
                 // code.
                 startActivityForResult(myIntent, 0);    
             }
             else if(position == 2)
             {
            	 Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
            	 myIntent.putExtra("InfoID", "2");
            	 startActivityForResult(myIntent,0);            	 
             }
             else if(position == 3)
             {
            	 Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
            	 myIntent.putExtra("InfoID", "3");
            	 startActivityForResult(myIntent,0); 
             }
             else if (position == 4)
             {
            	 Intent myIntent = new Intent(view.getContext(), InfoTreatmentKetonesView.class);            	 
            	 startActivityForResult(myIntent,0); 
             }
           }
           });
    }

}
