/*
 * Drives a screen for adding a new medication checklist item or editing a stored one, keeping the
 * entry's name, dosage, times per day, type and status in fields. When started with a
 * MedCheckListID extra it loads that item through MedListUtil once, then shows Update in place of
 * Add. Each list row opens a picker activity with startActivityForResult, and onActivityResult
 * copies the returned value into the matching field. onCreate is then run again, which rebuilds
 * layout, rows and listeners from those fields. The Add, Update and Delete buttons write through
 * MedListUtil, set RESULT_OK and finish.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MedicationAddViewActivity extends Activity {

	private ListView listView1;
	private ListView listView2;
	final Context context = this;
	/**
	 * Request codes for the picker activities; onActivityResult switches on these to decide which
	 * field receives the returned extra.
	 */
	public static final int MEDNAME_VIEW_REQUEST  = 0;
	public static final int MEDTYPE_VIEW_REQUEST  = 1;
	private static final int MEDDOSAGE_VIEW_REQUEST  = 2;
	private static final int MEDTIMESDAY_VIEW_REQUEST  = 3;
	private static final int MEDSTATUS_VIEW_REQUEST  = 4;
	/**
	 * Used for all three pump setting screens; onActivityResult has no case for it, so such a
	 * result goes to default and only triggers the rebuild.
	 */
	private static final int MEDINSULINPUMP_VIEW_REQUEST = 5;

	/**
	 * -1 marks a new entry: onCreate then hides Delete and the status panel, and the Medication
	 * and Type rows open their pickers only while it stays -1.
	 */
	private int medCheckListID = -1;
	private String medName = "";
	private String dosage = "";
	private String timesDay = "";
	/**
	 * typeID and statusID use -1 for unset; a typeID of 3 selects the two-row insulin pump layout
	 * and shows the pump settings list.
	 */
	private int typeID = -1;
	private int statusID = -1;
    /**
     * True only until the first onCreate that has extras; after that the stored item is not
     * re-read.
     */
    private boolean isFirstLoad = true;
	
	/**
	 * Rebuilds the whole screen each time the activity returns to the front, so the rows show the
	 * current fields; isFirstLoad keeps this rebuild from reloading the stored item over the
	 * user's edits.
	 */
	public void onRestart(){
		super.onRestart();
		onCreate(null);
    }
	/**
	 * Copies the picked value into the field chosen by requestCode, but only on RESULT_OK, so a
	 * cancelled picker leaves the field as it was. Type and status come back as strings and are
	 * parsed, e.g. "2" sets typeID to 2.
	 */
	@Override
		public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
			
			String strResult;
			System.out.print("I ran...");
			switch ( requestCode ) {
			case MEDNAME_VIEW_REQUEST:
				if ( resultCode == Activity.RESULT_OK ) {
					strResult = data.getStringExtra("MedName");
					medName = strResult;
				}
				break;
			case MEDTYPE_VIEW_REQUEST:
				if ( resultCode == Activity.RESULT_OK ) {
					strResult = data.getStringExtra("MedTypeID");
					typeID = Integer.parseInt(strResult);
				}
				break;
			case MEDDOSAGE_VIEW_REQUEST:
				if ( resultCode == Activity.RESULT_OK ) {
					strResult = data.getStringExtra("Dosage");
					dosage = strResult;
				}
				break;
			case MEDTIMESDAY_VIEW_REQUEST:
				if ( resultCode == Activity.RESULT_OK ) {
					strResult = data.getStringExtra("TimesDay");
					timesDay = strResult;
				}
				break;
			case MEDSTATUS_VIEW_REQUEST:
				if ( resultCode == Activity.RESULT_OK ) {
					strResult = data.getStringExtra("StatusID");
					statusID = Integer.parseInt(strResult);
				}
				break;
				
			default:
				break;
			}
			// The result can arrive after onRestart has rebuilt the screen, so rebuild it again.
			onCreate(null);
		}
	/**
	 * Reads one stored item by id and overwrites every edited field with it, including
	 * medCheckListID, which puts the screen in edit mode.
	 */
	public void PopulateSelectedMedication(int medCheckListID){		
		MedListUtil medListUtil = new MedListUtil(context);
		MedCheckListItem medCheckListItem = medListUtil.getMedication(medCheckListID);
		
		this.medCheckListID = medCheckListItem.getMedCheckListID();
		this.medName = medCheckListItem.getMedName();
		this.dosage = medCheckListItem.getDosage();
		this.timesDay = medCheckListItem.getTimesDay();
		this.typeID = medCheckListItem.getTypeID();
		this.statusID = medCheckListItem.getStatusID();
	}
	/**
	 * Maps a type code to its label; any code outside 0 to 3, including the unset -1, gives an
	 * empty string, which is what a new entry's Type row shows.
	 */
	public String TypeDesc(int typeID){
		String strType = "";
		//Type: (0=Oral, 1=Injectable, 2=Inhaled, 3=Insulin Pump)
		switch (typeID) {
		case 0:
			strType = "Oral";
			break;
		case 1:
			strType = "Injectable";
			break;
		case 2:
			strType = "Inhaled";
			break;
		case 3:
			strType = "Insulin Pump";
			break;
		default:
			break;
		}
		return strType;
	}
	/**
	 * Codes 0 and 1 both show as Current, so only the checkboxes tell met from not met. Any other
	 * code, such as 2 or -1, yields an empty string.
	 */
	public String StatusDesc(int statusID){
		String strStatus = "";
		//Status: (0=Current (Not Met), 1=Current (Met), 3=Discontinued)
		switch (statusID) {
		case 0:
			strStatus = "Current";
			break;
		case 1:
			strStatus = "Current";
			break;
		case 3:
			strStatus = "Discontinued";
			break;
		default:
			break;
		}
		return strStatus;
	}
	/**
	 * Runs from the system and again from onRestart and onActivityResult with a null bundle; each
	 * run reinflates the layout and recreates views, adapters and listeners, so the screen's state
	 * lives only in the fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_add_view);
		
		final Button add = (Button) findViewById(R.id.ButtonAdd);
		final Button update = (Button) findViewById(R.id.ButtonUpdate);
		final LinearLayout linearLayoutStatus = (LinearLayout) findViewById(R.id.linearLayoutStatus); 
		final Button buttonDelete = (Button) findViewById(R.id.ButtonDelete);
		final RelativeLayout buttonMetmygoal = (RelativeLayout) findViewById(R.id.ButtonMetmygoal);
		final RelativeLayout buttonNotmet = (RelativeLayout) findViewById(R.id.ButtonNotmet);
		final CheckBox checkBox1Metmygoal = (CheckBox) findViewById(R.id.checkBox1Metmygoal);
		final CheckBox checkBox1Notmet = (CheckBox) findViewById(R.id.checkBox1Notmet);

		// Extras mean edit mode; without them the screen stays a new entry with Add showing.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
            if(isFirstLoad){
                // The id arrives as a string extra and is parsed here; e.g. "12" loads item 12.
                int intMedCheckListID = Integer.parseInt(extras.getString("MedCheckListID"));
                PopulateSelectedMedication(intMedCheckListID);
            }

            //Set the status checkboxes based on the statusID value.
            if (statusID == 0)
            {
                // The checked box is made unclickable so tapping it again can't uncheck it; a
                // status of 3 checks neither box.
                checkBox1Notmet.setChecked(true);
                checkBox1Notmet.setClickable(false);
            }
            else if (statusID == 1)
            {
                checkBox1Metmygoal.setChecked(true);
                checkBox1Metmygoal.setClickable(false);
            }
            // INVISIBLE keeps Add's space in the layout while Update is shown.
            add.setVisibility(View.INVISIBLE);
            update.setVisibility(View.VISIBLE);

            isFirstLoad = false;
		}
		
		buttonDelete.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 

            	MedListUtil medListUtil = new MedListUtil(context);
    			// Deletes by the loaded id; for a pump item (type 3) it also calls
    			// deleteInsulinPumpSettings with -1.
    			medListUtil.deleteMedCheckListItem(medCheckListID);
    			if (typeID == 3)
    				medListUtil.deleteInsulinPumpSettings(-1);

                Intent intent = new Intent(); 
                setResult(Activity.RESULT_OK, intent); 
                finish(); 
            } 
        }); 
		// Cancel also returns RESULT_OK with an empty intent, the same result the caller gets
		// after a save.
		final Button close = (Button) findViewById(R.id.ButtonCancel); 
		close.setOnClickListener(new View.OnClickListener() { 
	            public void onClick(View v) { 
	                Intent intent = new Intent(); 
	                setResult(Activity.RESULT_OK, intent); 
	                finish(); 
	            } 
	        }); 

		add.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 

            	// A regular item needs a name, dosage, times per day and a type, and is saved with
            	// status 0. If any is missing but the type is 3 and a name is set, it is saved as
            	// a pump item with empty dosage and times and status 2; e.g. a name with type 3
            	// and no dosage takes that second branch. Otherwise a toast asks for the rest and
            	// the screen stays open.
            	if ((!medName.equals("")) & (!dosage.equals("")) & (!timesDay.equals("")) & (typeID != -1)) {
		            MedListUtil medListUtil = new MedListUtil(context);
					medListUtil.addToChecklist(medName, dosage, timesDay, typeID, 0);
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
		            finish(); 
            	} else if ((typeID == 3) & (!medName.equals(""))) {
            		MedListUtil medListUtil = new MedListUtil(context);
					medListUtil.addToChecklist(medName, "", "", typeID, 2);
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
		            finish(); 
            	}
            	else {
	               Toast.makeText(getApplicationContext(), "Please complete your selection",
            	   Toast.LENGTH_LONG).show();
            	}
            } 
        });
       update.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) { 
	            MedListUtil medListUtil = new MedListUtil(context);
				// Writes every field, including a statusID changed by the Met/Not met controls,
				// without the completeness check that Add applies.
				medListUtil.updateItemChecklist(medCheckListID, medName, dosage, timesDay, typeID, statusID);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
	            finish(); 
            } 
        }); 
		// Fixed rows for the three pump setting kinds; their order matches the pumpSettingsID
		// values 1 to 3 sent by listView2's click handler.
		SelectableItemDesc item_data2[] = new SelectableItemDesc[]{
				new SelectableItemDesc("Basal Rate", "", ""),
				new SelectableItemDesc("I:C Ratio", "", ""),
				new SelectableItemDesc("Correction Factor", "", ""),
			};
		SelectableItemDescAdapter adapter2 = new SelectableItemDescAdapter(this, R.layout.selectable_item_desc_row, item_data2);

		listView2 = (ListView) findViewById(R.id.listView2);
		View header2 = getLayoutInflater().inflate(R.layout.medication_insulinpump_header_row, null);
	    // The header takes list position 0, so the three rows are clicked as positions 1 to 3.
	    listView2.addHeaderView(header2);
		listView2.setAdapter(adapter2);
		
		// Hidden unless the item is type 3; a type 3 item still being added gets no visibility
		// call here, so it keeps the layout's setting.
		if (typeID != 3)
			listView2.setVisibility(ListView.GONE);
		else
			if (medCheckListID != -1)
				listView2.setVisibility(ListView.VISIBLE);		

		SelectableItemDesc item_data[];
		// Edit mode adds Status as a fifth row and shows the status panel and Delete; a new entry
		// gets neither. Pump items list only Medication and Type in both modes.
		if (medCheckListID != -1)
		{
			if (typeID != 3)
			{
				item_data = new SelectableItemDesc[]{
					new SelectableItemDesc("Medication", medName, ""),
					new SelectableItemDesc("Type", TypeDesc(typeID), ""),
					new SelectableItemDesc("Dosage", dosage, ""),
					new SelectableItemDesc("Times/Day", timesDay, ""),
					new SelectableItemDesc("Status", StatusDesc(statusID), ""),
				};
		   		linearLayoutStatus.setVisibility(LinearLayout.VISIBLE);
			} else
	    	{
	    		item_data = new SelectableItemDesc[]{
					new SelectableItemDesc("Medication", medName, ""),
					new SelectableItemDesc("Type", TypeDesc(typeID), ""),
				};
	    		linearLayoutStatus.setVisibility(LinearLayout.GONE);
	    	}
	   		buttonDelete.setVisibility(Button.VISIBLE);
		}
	   	else
	   	{
			if (typeID != 3)
			{
		   		item_data = new SelectableItemDesc[]{
			   			new SelectableItemDesc("Medication", medName, ""),
			   			new SelectableItemDesc("Type", TypeDesc(typeID), ""),
			   			new SelectableItemDesc("Dosage", dosage, ""),
			   			new SelectableItemDesc("Times/Day", timesDay, ""),
			   		};
			}
	    	else
	    	{
	    		item_data = new SelectableItemDesc[]{
					new SelectableItemDesc("Medication", medName, ""),
					new SelectableItemDesc("Type", TypeDesc(typeID), ""),
				};
	    	}

	   		linearLayoutStatus.setVisibility(LinearLayout.GONE);
	   		buttonDelete.setVisibility(Button.GONE);
	   	}

		SelectableItemDescAdapter adapter = new SelectableItemDescAdapter(this, R.layout.selectable_item_desc_row, item_data);

		listView1 = (ListView) findViewById(R.id.listView1);
	    View header = getLayoutInflater().inflate(R.layout.medication_add_header_row, null);
	    // With the header at position 0, rows map to positions 1 Medication, 2 Type, 3 Dosage, 4
	    // Times/Day, 5 Status, which the click handler below relies on.
	    listView1.addHeaderView(header);
		listView1.setAdapter(adapter);

		/** Click Event Handler for the Medication Add/Edit screen */
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  		@Override
	  		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	  			
				Intent myIntent;
	  			if (position==1)	{	//Medication
	  				// Name and type are fixed once the item exists, so these two pickers open only
	  				// for a new entry.
	  				if (medCheckListID == -1)
	  				{
			  			myIntent = new Intent(view.getContext(), MedicationSearchView.class);
						startActivityForResult(myIntent, MEDNAME_VIEW_REQUEST);
	  				}
	  				
	  			}
	  			else if (position==2)	{	//Type
	  				if (medCheckListID == -1)
	  				{
	  	  				myIntent = new Intent(view.getContext(), MedicationTypeViewActivity.class);
	  	  				startActivityForResult(myIntent, MEDTYPE_VIEW_REQUEST);
	  				}
	  			}
	  			else if (position==3)	{	//Dosage
	  				InputMethodManager imm = 
							(InputMethodManager)getSystemService(
										Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard before the dosage screen opens; that screen
					// toggles it again when Done is pressed.
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
					
		  			myIntent = new Intent(view.getContext(), MedicationDosageViewActivity.class);
					startActivityForResult(myIntent, MEDDOSAGE_VIEW_REQUEST);
				}
	  			else if (position==4)	{	//Times/Day
	  				myIntent = new Intent(view.getContext(), MedicationTimesDayViewActivity.class);
					startActivityForResult(myIntent, MEDTIMESDAY_VIEW_REQUEST);

				}
	  			else if (position==5)	{	//Status
		  			myIntent = new Intent(view.getContext(), MedicationStatusViewActivity.class);
		  			// Passes the current status as a string extra, e.g. "1" for met.
		  			myIntent.putExtra("StatusID", Integer.toString(statusID)); 
						startActivityForResult(myIntent, MEDSTATUS_VIEW_REQUEST);
	  			}
	  		}
		});
		
		/** Click Event Handler for the Insulin Pump Settings */
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  		@Override
	  		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	  			
				Intent myIntent;
	  			if (position==1)	{	//Basal Rate
	  				myIntent = new Intent(view.getContext(), MedicationInsulinPumpSettingsView.class);
	  				// The setting kind travels as a string; the settings screen parses it back to
	  				// pick its list.
	  				myIntent.putExtra("pumpSettingsID", "1"); 
					startActivityForResult(myIntent, MEDINSULINPUMP_VIEW_REQUEST);
	  			}
	  			else if (position==2)	{	//I:C Ratio
	  				myIntent = new Intent(view.getContext(), MedicationInsulinPumpSettingsView.class);
	  				myIntent.putExtra("pumpSettingsID", "2"); 
					startActivityForResult(myIntent, MEDINSULINPUMP_VIEW_REQUEST);
	  			}
	  			else if (position==3)	{	//Correction Factor
	  				myIntent = new Intent(view.getContext(), MedicationInsulinPumpSettingsView.class);
	  				myIntent.putExtra("pumpSettingsID", "3"); 
					startActivityForResult(myIntent, MEDINSULINPUMP_VIEW_REQUEST);
	  			}
	  		}
	    });
		// The Met/Not met rows and their checkboxes set the same state: statusID changes only in
		// memory and is stored only when Update is pressed.
		buttonMetmygoal.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
				checkBox1Metmygoal.setChecked(true);
				checkBox1Notmet.setChecked(false);
				checkBox1Metmygoal.setClickable(false);
				//Status: (0=Current (Not Met), 1=Current (Met), 3=Discontinued)
				statusID = 1;
			}
		});
		checkBox1Metmygoal.setOnClickListener(new View.OnClickListener() { 
		public void onClick(View v) {
				checkBox1Metmygoal.setChecked(true);
				checkBox1Notmet.setChecked(false);
				checkBox1Metmygoal.setClickable(false);
				//Status: (0=Current (Not Met), 1=Current (Met), 3=Discontinued)
				statusID = 1;
			}
		});
		buttonNotmet.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
				checkBox1Metmygoal.setChecked(false);
				checkBox1Notmet.setChecked(true);
				checkBox1Notmet.setClickable(false);
				//Status: (0=Current (Not Met), 1=Current (Met), 3=Discontinued)
				statusID = 0;
			}
		});
		checkBox1Notmet.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(false);
				checkBox1Notmet.setChecked(true);
				checkBox1Notmet.setClickable(false);
				//Status: (0=Current (Not Met), 1=Current (Met), 3=Discontinued)
				statusID = 0;
			}
		});

	}
}
