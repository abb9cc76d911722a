/*
 * Lets the user pick imperial (0) or metric (1) units for the profile and, on save, converts
 * stored data if the choice changed. onCreate reads the stored unit through ProfileUtil, ticks the
 * matching checkbox and keeps the pending choice in unitMode. The two row layouts and the two
 * checkboxes only rewrite unitMode and the ticks. Only the Save button writes anything: it stores
 * the new unit ID and calls updateConvertProfileSettings to convert the weight goal and the weight
 * and fluid history, then returns RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

public class SettingsUnitsViewActivity extends Activity {
	final Context context = this;
	/**
	 * Pending choice, 0 for imperial and 1 for metric; nothing is written to the profile until
	 * Save is pressed.
	 */
	private int unitMode;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_units_view);
        
        final CheckBox checkBox1Imperial = (CheckBox) findViewById(R.id.checkBox1Imperial);
        final CheckBox checkBox1Metric = (CheckBox) findViewById(R.id.checkBox1Metric);
        
        final ProfileUtil profileUtil = new ProfileUtil(context);
        profileUtil.getProfile();
        if(profileUtil.unitID()==0){
        	
        	// The ticked box is made unclickable so tapping it again cannot untick it, which keeps
        	// one unit selected.
        	checkBox1Imperial.setClickable(false);
    		checkBox1Imperial.setChecked(true);
    		checkBox1Metric.setChecked(false);
    		
    		this.unitMode = 0;
        }
        else if(profileUtil.unitID()==1){
        	
        	checkBox1Metric.setClickable(false);
    		checkBox1Imperial.setChecked(false);
    		checkBox1Metric.setChecked(true);
    		
    		this.unitMode = 1;
        	
        }
        
        Button buttonSave = (Button)findViewById(R.id.Button02);
        buttonSave.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {   
				if(unitMode==0){
					// Converting only when the stored unit differs means that saving the same unit
					// again does not convert the goal and history a second time.
					if(profileUtil.unitID()!=0){					
						profileUtil.updateUnitID(0);
						updateConvertProfileSettings(profileUtil,0);
					}
				}else if(unitMode==1){
					if(profileUtil.unitID()!=1){					
						profileUtil.updateUnitID(1);
						updateConvertProfileSettings(profileUtil,1);
					}
				}
				
				Intent intent = new Intent();            
		        setResult(Activity.RESULT_OK,intent);
				finish();            
			}
		});
		
        RelativeLayout btnImperialUS = (RelativeLayout)findViewById(R.id.ButtonImperial);
        btnImperialUS.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Imperial.setChecked(true);
				checkBox1Metric.setChecked(false);
				checkBox1Imperial.setClickable(false);
				
				unitMode = 0;
			}
		});
        
        RelativeLayout btnMetricWorld = (RelativeLayout)findViewById(R.id.ButtonMetric);
        btnMetricWorld.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Imperial.setChecked(false);
				checkBox1Metric.setChecked(true);
				checkBox1Metric.setClickable(false);
				
				unitMode = 1;
			}
		});               
        
        
        checkBox1Imperial.setOnClickListener(new View.OnClickListener() {					
 			@Override
 			public void onClick(View v) {
 				checkBox1Imperial.setClickable(false);
 				checkBox1Metric.setChecked(false);
 				
 				unitMode = 0;
 			}
 		});
 		
 		
 		checkBox1Metric.setOnClickListener(new View.OnClickListener() {					
 			@Override
 			public void onClick(View v) {
 				checkBox1Imperial.setChecked(false);
 				checkBox1Metric.setClickable(false);
 				
 				unitMode = 1;
 			}
 		});   
 				
        
    }
	
	/**
	 * Converts the profile's healthy weight into the units of unitID and stores it as the weight
	 * goal, then has WeightUtil and FluidUtil convert their history rows to unitID.
	 */
	private void updateConvertProfileSettings(ProfileUtil profileUtil, int unitID){
		
		//WeightGoal changes
		WeightUtil weightUtil = new WeightUtil(context);
		int newGoal = weightUtil.getConvertedWeight(profileUtil.healthyWeight(),unitID);
		profileUtil.updateWeightGoal(newGoal);
		
		//convert weight and fluid history table rows 
		FluidUtil fluidUtil = new FluidUtil(context);
		weightUtil.updateWeightHistory(unitID);
		fluidUtil.updateFluidHistory(unitID);
	}

}
