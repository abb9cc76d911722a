/*
 * Medication type picker with four mutually exclusive choices: oral, injectable, inhaled and
 * insulin pump, recorded in medTypeID as 0 to 3. Each row and its checkbox share one effect: tick
 * the chosen box, clear the others, make the chosen box unclickable and record the code. The
 * insulin pump row is hidden when MedListUtil reports that a pump type already exists. Done
 * returns medTypeID as the MedTypeID string extra with RESULT_OK.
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

public class MedicationTypeViewActivity extends Activity {
	final Context context = this;
	/**
	 * No extra is read, so this starts at 0 and Done without any tap returns "0" with no box
	 * ticked.
	 */
	private int medTypeID;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_type_view);
        
        final CheckBox checkBox1Oral = (CheckBox) findViewById(R.id.checkBox1Oral);
        // inject
    	final CheckBox checkBox1Injectables = (CheckBox) findViewById(R.id.checkBox1Injectable);
    	final CheckBox checkBox1Inhaled = (CheckBox) findViewById(R.id.checkBox1Inhaled);
    	final CheckBox checkBox1InsulinPump = (CheckBox) findViewById(R.id.checkBox1InsulinPump);
    	
    	
		RelativeLayout btnOral = (RelativeLayout) findViewById(R.id.ButtonOral);
		btnOral.setOnClickListener(new View.OnClickListener()
	    {
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(true);
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1Inhaled.setChecked(false);
	            	checkBox1InsulinPump .setChecked(false);
	            	// Unclickable so a second tap on the ticked box cannot clear it and leave
	            	// nothing chosen.
	            	checkBox1Oral.setClickable(false);
	            	medTypeID = 0;
	            }
	    });
        
		RelativeLayout btnInjectable = (RelativeLayout) findViewById(R.id.ButtonInjectable);
		btnInjectable.setOnClickListener(new View.OnClickListener()
	    {
            @Override
            public void onClick(View arg0)
            {
            	checkBox1Oral.setChecked(false);
            	checkBox1Injectables.setChecked(true);
            	checkBox1Inhaled.setChecked(false);
            	checkBox1InsulinPump .setChecked(false);
            	checkBox1Injectables.setClickable(false);
            	// Injectable is code 1; the codes 0 to 3 follow the row order on this screen.
            	medTypeID = 1;
            }
		});
        
		RelativeLayout btnInhaled = (RelativeLayout) findViewById(R.id.ButtonInhaled);
		btnInhaled.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(false);
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1Inhaled.setChecked(true);
	            	checkBox1InsulinPump .setChecked(false);
	            	checkBox1Inhaled.setClickable(false);
	            	medTypeID = 2;
	            }
		});
		
		RelativeLayout btnInsulinPump = (RelativeLayout) findViewById(R.id.ButtonInsulinPump);
		btnInsulinPump.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(false);
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1Inhaled.setChecked(false);
	            	checkBox1InsulinPump .setChecked(true);
	            	checkBox1InsulinPump.setClickable(false);
	            	medTypeID = 3;
	            }
		});
		
		// only one insulin pump entry is allowed
		MedListUtil medListUtil = new MedListUtil(context);
		// The check runs once, when the screen is created; the row stays hidden for this screen's
		// lifetime.
		if(medListUtil.existsInsulinPumpType())
		{
			btnInsulinPump.setVisibility(View.GONE);
		}
        
        // Unlike the row handlers, these do not tick the tapped box themselves: a CheckBox toggles
        // its own checked state before its click listener runs, so the tapped box is already
        // ticked here.
        checkBox1Oral.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1Inhaled.setChecked(false);
	            	checkBox1InsulinPump .setChecked(false);
	            	checkBox1Oral.setClickable(false);
	            	medTypeID = 0;
	            }
		});
        checkBox1Injectables.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(false);
	            	checkBox1Inhaled.setChecked(false);
	            	checkBox1InsulinPump .setChecked(false);
	            	checkBox1Injectables.setClickable(false);
	            	medTypeID = 1;
	            }
		});
        checkBox1Inhaled.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(false);
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1InsulinPump .setChecked(false);
	            	checkBox1Inhaled.setClickable(false);
	            	medTypeID = 2;
	            }
		});
        checkBox1InsulinPump.setOnClickListener(new View.OnClickListener()
		{
	            @Override
	            public void onClick(View arg0)
	            {
	            	checkBox1Oral.setChecked(false);
	            	checkBox1Injectables.setChecked(false);
	            	checkBox1Inhaled.setChecked(false);
	            	// Same pattern for the pump box: the others are cleared and this one is locked
	            	// so it stays the single choice.
	            	checkBox1InsulinPump.setClickable(false);
	            	medTypeID = 3;
	            }
		});
        
         Button btnDone = (Button) findViewById(R.id.ButtonDone);
         btnDone.setOnClickListener(new View.OnClickListener()
     	{
             @Override
             public void onClick(View arg0)
             {	           
            	Intent intent = new Intent();
            	// Returned as a string; the caller receives one of "0" to "3" and must parse it
            	// back.
            	intent.putExtra("MedTypeID", Integer.toString(medTypeID));
 		        setResult(RESULT_OK, intent);
 		        finish();
             }
      	});

	}
}
