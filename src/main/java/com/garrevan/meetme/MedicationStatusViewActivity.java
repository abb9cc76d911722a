/*
 * Two-choice status picker that receives the current StatusID string extra, ticks the matching
 * checkbox and returns the chosen value as StatusID when Done is pressed. Each row and its
 * checkbox act as a radio pair: selecting one unchecks the other and sets statusID to 0 for
 * current or 3 for discontinued.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

public class MedicationStatusViewActivity extends Activity {
	/**
	 * Defaults to 0 when no extras arrive, so Done then returns "0" even though neither box was
	 * ticked.
	 */
	private int statusID;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_status_view);
        
        final CheckBox checkBox1Current = (CheckBox) findViewById(R.id.checkBox1Current);
    	final CheckBox checkBox1Discontinued = (CheckBox) findViewById(R.id.checkBox1Discontinued);
        
    	Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			// The extra must be a numeric string; a value other than 0 or 3 leaves both boxes
			// unticked and is returned unchanged if nothing is tapped.
			statusID = Integer.parseInt(extras.getString("StatusID"));
			
			// 0 = current, 3 = discontinued
			switch(statusID)
			{
			case 0:
				checkBox1Current.setChecked(true);
				// Made unclickable so tapping the ticked box cannot uncheck it and leave no
				// choice.
				checkBox1Current.setClickable(false);
				break;
			case 3:
				checkBox1Discontinued.setChecked(true);
				checkBox1Discontinued.setClickable(false);
				break;
			}
		}
    	
		RelativeLayout buttonCurrent = (RelativeLayout) findViewById(R.id.ButtonCurrent);
		buttonCurrent.setOnClickListener(new View.OnClickListener()
	    {
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Current.setChecked(true);
	            	checkBox1Discontinued.setChecked(false);
	            	checkBox1Current.setClickable(false);
	            	// Row taps do the same as the checkbox handlers below, so either the row or
	            	// the box selects the status.
	            	statusID = 0;
	            }
	    });
		
		RelativeLayout buttonDiscontinued = (RelativeLayout) findViewById(R.id.ButtonDiscontinued);
		buttonDiscontinued.setOnClickListener(new View.OnClickListener()
	    {
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Current.setChecked(false);
	            	checkBox1Discontinued.setChecked(true);
	            	checkBox1Discontinued.setClickable(false);
	            	statusID = 3;
	            }
	    });
        
        checkBox1Current.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Current.setChecked(true);
	            	checkBox1Discontinued.setChecked(false);
	            	checkBox1Current.setClickable(false);
	            	statusID = 0;
	            }
		});
        
    	checkBox1Discontinued.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Current.setChecked(false);
	            	checkBox1Discontinued.setChecked(true);
	            	checkBox1Discontinued.setClickable(false);
	            	statusID = 3;
	            }
		});
        	
         Button buttonDone = (Button) findViewById(R.id.ButtonDone);
         buttonDone.setOnClickListener(new View.OnClickListener()
     	{
             @Override
             public void onClick(View arg0)
             {	           
            	Intent intent = new Intent();
            	// Sent back as a string, the same form the caller supplies it in.
            	intent.putExtra("StatusID", Integer.toString(statusID));
 		        setResult(RESULT_OK, intent);
 		        finish();
             }
      	});
	}
}
