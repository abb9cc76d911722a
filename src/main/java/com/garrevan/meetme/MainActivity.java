/*
 * Builds the home screen: a fixed list of eight category rows, the first carrying a blood glucose
 * alert derived from the latest reading, plus a dialog with advice for low or very high readings.
 * Tapping a row starts that category's activity, and tapping Monitoring sets isMonitorSelected.
 * onRestart re-runs onCreate, so each return rebuilds the list and re-checks the latest reading.
 * The advice dialog appears only when the previous tap was on Monitoring.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class MainActivity extends Activity {
	final Context context = this;
    private ListView listView1;
	ViewSwitcher switcher;
	Button Previous, Next;
	/**
	 * Written by the click listener and read on the next onCreate; it starts false, so the first
	 * build never shows the advice dialog.
	 */
	boolean isMonitorSelected = false;
	
	/**
	 * Re-running onCreate on every restart makes the alert and list reflect readings entered in
	 * other screens.
	 */
	public void onRestart() {
	    super.onRestart();
	    this.onCreate(null);
	   }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
				
		//Alert Stuff
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.alert_dialog);
		int alertTypeBloodGlucose = -1; //-1=none/0=caution/1=action required
		String alertMessageBloodGlucose = "";
		Boolean isAlertBloodGlucose = false;
		
        final BloodGlucoseUtil bloodGlucoseUtil = new BloodGlucoseUtil(context);
        // Caution band: a last reading of 180 to 249 or 40 to 69. A reading of 65 gives alert type
        // 0 and the low advice dialog; 200 gives type 0 with no dialog.
        if (bloodGlucoseUtil.getLastBloodGlucose() >= 180 && bloodGlucoseUtil.getLastBloodGlucose() < 250 
        		|| (bloodGlucoseUtil.getLastBloodGlucose() >= 40 && bloodGlucoseUtil.getLastBloodGlucose() <= 69)){
        	isAlertBloodGlucose = true;
        	alertTypeBloodGlucose = 0;
        	alertMessageBloodGlucose = "Caution! Inform healthcare team at next visit.";
        	
        	if ((bloodGlucoseUtil.getLastBloodGlucose() >= 40 && bloodGlucoseUtil.getLastBloodGlucose() <= 69)){
        		 dialog.setTitle("Low Blood Sugar Alert");
        		 TextView text = (TextView) dialog.findViewById(R.id.text);
        		 text.setText("Treat Low Blood sugar with 30 grams of carbs and recheck Blood Sugar in 15 minutes. Retreat if necessary.");
        		 
        		 // The user must press OK to close it; touching outside the dialog does nothing.
        		 dialog.setCanceledOnTouchOutside(false);
        		 if (isMonitorSelected){
        			 dialog.show();
        		 }
        		  
        	}
        
        } else if ((bloodGlucoseUtil.getLastBloodGlucose() >= 250 
        		|| (bloodGlucoseUtil.getLastBloodGlucose() < 40 && bloodGlucoseUtil.getLastBloodGlucose() > 0))){
        	// Reaching here means the reading is 250 or more, or from 1 to 39, giving alert type
        	// 1. Readings of 0 or below, and 70 to 179, match neither branch and leave the row
        	// without an alert.
        	isAlertBloodGlucose = true;
        	alertTypeBloodGlucose = 1;
        	alertMessageBloodGlucose = "Take Action - Plase see Treatment";
        	// Readings below 40 reuse the low advice text; 250 and above get the high advice
        	// instead.
        	if ((bloodGlucoseUtil.getLastBloodGlucose() < 40 && bloodGlucoseUtil.getLastBloodGlucose() > 0)){
        		dialog.setTitle("Low Blood Sugar Alert");
       		 	TextView text = (TextView) dialog.findViewById(R.id.text);
       		 	text.setText("Treat Low Blood sugar with 30 grams of carbs and recheck Blood Sugar in 15 minutes. Retreat if necessary.");
       		 	dialog.setCanceledOnTouchOutside(false);
       		 	if (isMonitorSelected){
       			 dialog.show();
       		 	}
        	} else if ((bloodGlucoseUtil.getLastBloodGlucose() >= 250 )){ 
        		dialog.setTitle("High Blood Sugar Alert");
        		TextView text = (TextView) dialog.findViewById(R.id.text);
        		text.setText("Check your keytones! \n Are you feeling: weak, adbdominal pain, vomiting? \n Learn more in Treatment.");
        	 
        		dialog.setCanceledOnTouchOutside(false);
        		if (isMonitorSelected){
        			 dialog.show();
      		 	}
        	}
        } 
        
        // The OK listener is attached whether or not the dialog is shown.
        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
           
        	 @Override
             public void onClick(View v) {
                 dialog.dismiss();
              }
            });
		
		// Row order fixes the click positions below. Only the Monitoring row gets the alert
		// values, and the seventh row, with isDetail true and an empty title, has no click
		// handler.
		MainRowCell[] row_data = new MainRowCell[] { new MainRowCell(R.drawable.medication_icon,R.drawable.m1,"Monitoring","","","","","Monitor your blood sugar every day",false,isAlertBloodGlucose,alertTypeBloodGlucose,alertMessageBloodGlucose),
														new MainRowCell(-1,R.drawable.e1green,"Eating","","","","","Eat a healthy balanced diet and read food labels",false,false,-1,""),
														new MainRowCell(-1,R.drawable.e2orange,"Exercising","","","","","Being active is a big benefit",false,false,-1,""),
														new MainRowCell(-1,R.drawable.tpurple,"Treatment","","","","","Know how to treat Highs and Lows",false,false,-1,""),
														new MainRowCell(-1,R.drawable.m2,"Medications","","","","","Take your medications as prescribed",false,false,-1,""),
														new MainRowCell(-1,R.drawable.e3yellow,"Evaluation","","","","","Evaluate your symptoms from head to toe",false,false,-1,""),
		                                        		new MainRowCell(-1,R.drawable.atsign,"","","","","","",true,false,-1,""),
		                                        		new MainRowCell(-1,R.drawable.icon7pink,"an A1C of less than 7%","","","","","Or a goal set by your healthcare team",false,false,-1,""),
		                                        		};
         
        MainRowAdapter adapter = new MainRowAdapter(this, R.layout.listview_item_row, row_data);
        listView1 = (ListView)findViewById(R.id.listView1);
        //inflate List header (not added to the list)
        getLayoutInflater().inflate(R.layout.listview_header_row, null);
        
        //add List footer
        View footer = getLayoutInflater().inflate(R.layout.listview_footer_row, null);
        // The footer follows the eight rows at position 9, which the click listener ignores.
        listView1.addFooterView(footer);	//More Help: Additional Help line
        
        // A one-pixel header takes position 0 and shifts every row up one, so Monitoring is
        // position 1 and the last row is position 8.
        TextView padding = new TextView(this);
        padding.setHeight(1);
        listView1.addHeaderView(padding);
        
        listView1.setAdapter( adapter );
        
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
        		
        		// Position 7, the empty-title row, is skipped, as is any position outside 1 to 6
        		// and 8.
        		if (position == 1){
            		Intent myIntent = new Intent(view.getContext(), weight_view_activity.class);
                	MainActivity.this.startActivityForResult(myIntent, 0);
                	// Set after starting the monitoring screen so the alert dialog can appear when
                	// this activity restarts.
                	isMonitorSelected = true;
            	} else if (position == 2){
            		Intent myIntent = new Intent(view.getContext(), EatingViewActivity.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		// Every other destination clears the flag, so returning from them never shows
            		// the dialog.
            		isMonitorSelected = false;
            	} else if (position == 3) {
            		Intent myIntent = new Intent(view.getContext(), ExercisingViewActivity.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		isMonitorSelected = false;
            	} else if (position == 4) {
            		Intent myIntent = new Intent(view.getContext(), InfoTreatmentView.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		isMonitorSelected = false;
            	} else if (position == 5) {
            		Intent myIntent = new Intent(view.getContext(), MedicationViewActivity.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		isMonitorSelected = false;
            	} else if (position == 6) {
            		Intent myIntent = new Intent(view.getContext(), EvalutionViewActivity.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		isMonitorSelected = false;
            	} else if (position == 8){
            		Intent myIntent = new Intent(view.getContext(), SevenViewActivity.class);
            		MainActivity.this.startActivityForResult(myIntent, 0);
            		isMonitorSelected = false;
            	}
            }
        });
        
	}
	
		
}
