package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

/**************************************************************************
 * Activity for the Treatment->Ketones information
 * 
 **************************************************************************/
public class InfoTreatmentKetonesView extends Activity {
	private ListView listView1; 
    final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_treatment_keytones_view);
		
		// close button event handler
		Button buttonClose = (Button) findViewById(R.id.ButtonClose);
		// Returns RESULT_OK with an empty intent to whichever activity started this one.
		buttonClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		// close current activity
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
        // The order of these rows fixes which InfoID each one opens; reordering them means
        // changing the position checks below.
        SelectableItemDesc[] item_date = new SelectableItemDesc[] { 
        	new SelectableItemDesc("What are Keytones?", "", ""),
        	new SelectableItemDesc("Here's how to test your urine", "", ""),
        	new SelectableItemDesc("Here's when to test for Ketones", "", ""),
        };		
		
        SelectableItemDescAdapter adapter = new SelectableItemDescAdapter(this, R.layout.selectable_item_desc_row, item_date);
        
        listView1 = (ListView) findViewById(R.id.listView1);

        // ListView with a header row; the header shifts item positions by one
        View header = getLayoutInflater().inflate(R.layout.monitor_tags_header_row, null);
        // The header must be added before setAdapter. It takes position 0, so the first row is at
        // position 1.
        listView1.addHeaderView(header);         
        
        listView1.setAdapter(adapter);
        
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				// Position 0 is the header and opens nothing. Positions 1 to 3 send InfoIDs "4" to
				// "6", which InfoTreatmentSubView maps to the three ketone topics. Request code 0
				// is passed, and its result is not handled here.
				if (position == 1) {
					Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
					//passing infoID to the sub view ensure that we can share the same layout for the subviews
					myIntent.putExtra("InfoID", "4");     
					startActivityForResult(myIntent, 0);
				} else if (position == 2) {
					Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
					//passing infoID to the sub view ensure that we can share the same layout for the subviews
					myIntent.putExtra("InfoID", "5");   
					startActivityForResult(myIntent, 0);
				} else if (position == 3) {
					Intent myIntent = new Intent(view.getContext(), InfoTreatmentSubView.class);
					//passing infoID to the sub view ensure that we can share the same layout for the subviews
					myIntent.putExtra("InfoID", "6");   
					startActivityForResult(myIntent, 0);
				} 		
			}
		});
	}
}
