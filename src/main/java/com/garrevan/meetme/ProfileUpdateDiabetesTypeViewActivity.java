/*
 * Lets the user pick one of two diabetes types with a pair of mutually exclusive check boxes and
 * saves the choice to the stored profile. onCreate reads the current value through ProfileUtil to
 * preset the boxes. Four click listeners, on the two row layouts and the two boxes, all set the
 * same shared typeSelect field. The update button writes that field back and closes the screen
 * with RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

public class ProfileUpdateDiabetesTypeViewActivity extends Activity {

	final Context context = this;
	/**
	 * Selected type, 0 or 1, written to the profile only when the update button is pressed. If the
	 * stored ID is neither, this keeps its default 0 and no box starts checked.
	 */
	private int typeSelect;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_update_diabetes_type_view);
		
		
		final CheckBox checkBoxType1 = (CheckBox) findViewById(R.id.checkBox1Type1);
		final CheckBox checkBoxType2 = (CheckBox) findViewById(R.id.checkBox1Type2);
		final ProfileUtil profileUtil = new ProfileUtil(context);
		
		profileUtil.getProfile();
		
        if (profileUtil.diabetesTypeID() == 0)
        {
        	// The checked box is made unclickable so tapping it again cannot untick it and leave
        	// no type chosen; switching goes through the other box or the row layouts.
        	checkBoxType1.setClickable(false);
        	checkBoxType1.setChecked(true);
        	checkBoxType2.setChecked(false);
        	typeSelect = 0;
        }
        else if (profileUtil.diabetesTypeID() == 1)
        {
        	checkBoxType2.setClickable(false);
        	checkBoxType1.setChecked(false);
        	checkBoxType2.setChecked(true);
        	typeSelect = 1;
        }
        
        //Listeners
        RelativeLayout btnType1 = (RelativeLayout) findViewById(R.id.ButtonType1);
		btnType1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
	        	checkBoxType1.setClickable(false);
	        	checkBoxType1.setChecked(true);
	        	checkBoxType2.setChecked(false);
	        	typeSelect = 0;
			}
	        
		});
		
    	RelativeLayout btnType2 = (RelativeLayout) findViewById(R.id.ButtonType2);
		btnType2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				checkBoxType2.setClickable(false);
	        	checkBoxType1.setChecked(false);
	        	checkBoxType2.setChecked(true);
	        	typeSelect = 1;
			}
	        
		});
    	
        checkBoxType1.setOnClickListener(new OnClickListener() {
        	
            public void onClick(View v) {
            	checkBoxType1.setClickable(false);
            	checkBoxType1.setChecked(true);
            	checkBoxType2.setChecked(false);
            	typeSelect = 0;
            }
        	
        });
        
        checkBoxType2.setOnClickListener(new OnClickListener() {
        	
            public void onClick(View v) {
            	checkBoxType2.setClickable(false);
            	checkBoxType1.setChecked(false);
            	checkBoxType2.setChecked(true);
            	typeSelect = 1;
            }
        	
        });
        
        Button buttonUpdate = (Button) findViewById(R.id.Button02);
		buttonUpdate.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {				
				profileUtil.updateDiabetesTypeID(typeSelect);
				// An empty Intent is returned only to signal RESULT_OK to the caller.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();	
			}
			
		});

	}
	

}
