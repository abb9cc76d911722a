/*
 * Lists the stored insulin pump settings of one kind and lets the user open a screen to add
 * another. The kind arrives as a pumpSettingsID string extra, 1 basal rate, 2 I:C ratio, 3
 * correction factor, and picks both the header text and which settings MedListUtil returns. Each
 * setting becomes one row showing its time of day and rate. onRestart runs onCreate again, so the
 * list is reloaded when the activity returns to the front after the add screen closes.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MedicationInsulinPumpSettingsView extends Activity{
	SelectableItemDesc item_data[];
	private ListView listView1;
	final Context context = this;

	/**
	 * Stays -1 until an extra sets it; the Add button forwards whatever value it holds.
	 */
	int pumpSettingsID = -1;
	@Override
	public void onRestart(){
		super.onRestart();
		   
		this.onCreate(null);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_insulinpump_settings_view);

		MedListUtil medListUtil = new MedListUtil(context);

		ArrayList<InsulinPumpSettingsItem> arPumpSettings = null;
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			//Get the pumpSettingsID
			pumpSettingsID = Integer.parseInt(extras.getString("pumpSettingsID"));
			
			TextView textViewHeaderLabel = (TextView) findViewById(R.id.textViewHeaderLabel);

			//Load the insulin pump settings of the selected kind
			if (pumpSettingsID == 1)
			{
				textViewHeaderLabel.setText("Basal Rate Settings");
				arPumpSettings = medListUtil.getInsulinPumpSettings(1);
			}
			else if (pumpSettingsID == 2)
			{
				textViewHeaderLabel.setText("I:C Ratio Settings");
				arPumpSettings = medListUtil.getInsulinPumpSettings(2);
			}
			else if (pumpSettingsID == 3)
			{
				textViewHeaderLabel.setText("CF Settings");
				arPumpSettings = medListUtil.getInsulinPumpSettings(3);
			}
		}
		
		ArrayList<SelectableItemDesc> arySelectableItems = new ArrayList<SelectableItemDesc>();
		for(InsulinPumpSettingsItem insulinPumpSettingsItem: arPumpSettings)
		{
			// Time and rate are joined with spaced tabs into the row's title; the row's other two
			// texts are empty.
			SelectableItemDesc selectableItem = new SelectableItemDesc(insulinPumpSettingsItem.getTimeDay() + " \t \t " + insulinPumpSettingsItem.getRate(),"","");
			
			arySelectableItems.add(selectableItem);
		}
		
	    // The adapter takes an array, so the list is copied into one of equal size; with no stored
	    // settings the array and list are empty.
	    item_data = new SelectableItemDesc[arySelectableItems.size()];
	    for (int j=0; j<arySelectableItems.size(); j++) {
	    	item_data[j] = arySelectableItems.get(j);
	    }

		SelectableItemDescAdapter adapter = new SelectableItemDescAdapter(this, R.layout.selectable_item_desc_row, item_data);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(adapter);
		
		//Listeners
		//Button Close
		final Button buttonClose = (Button) findViewById(R.id.ButtonClose);
		// Returns RESULT_OK with an empty intent; nothing is written on this screen.
		buttonClose.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) {
                Intent intent = new Intent(); 
                setResult(Activity.RESULT_OK, intent); 
                finish(); 
            } 
        });
		//Button Add
		final Button buttonAdd = (Button) findViewById(R.id.ButtonAdd);
		buttonAdd.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) {
            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    		    
               	Intent myIntent = new Intent(v.getContext(), MedicationInsulinPumpTimeDayRateView.class);
  	  			// Forwards the current kind as a string, e.g. "2" while I:C ratios are shown.
  	  			myIntent.putExtra("pumpSettingsID", Integer.toString(pumpSettingsID)); 
        		// The list picks up the new entry through onRestart, which rebuilds this screen
        		// once it is back in front.
        		startActivityForResult(myIntent, 0);
            } 
        });
	}
}
