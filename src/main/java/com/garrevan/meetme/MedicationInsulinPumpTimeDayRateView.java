/*
 * Screen for adding one time-stamped insulin pump setting: a basal rate, an I:C ratio or a
 * correction factor, chosen by the numeric pumpSettingsID string extra. onCreate reads that extra,
 * shows the matching header and input row, then wires Add and Cancel. Add reads the time picker
 * and formats it through getTime as a 12-hour string. It passes that time and the entered value to
 * MedListUtil.insertInsulinPumpSettings, then finishes with RESULT_OK. getTime and showTime both
 * write the shared format field.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class MedicationInsulinPumpTimeDayRateView extends Activity {

	final Context context = this;
	private TimePicker timePicker1;
	private Calendar calendar;
	/**
	 * AM/PM suffix last written by getTime or showTime; since both share it, it holds whatever the
	 * most recent call set.
	 */
	private String format = "";
	/**
	 * Stays -1 when the activity starts without extras; then no input row is shown, and Add
	 * matches no branch and does nothing.
	 */
	int pumpSettingsID = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_insulinpump_timedayrate_view);
        
        Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{       
			// The extra must be a decimal integer string; Integer.parseInt throws
			// NumberFormatException on null or non-numeric text.
			pumpSettingsID = Integer.parseInt(extras.getString("pumpSettingsID"));
			
			TextView textViewHeaderLabel = (TextView) findViewById(R.id.textViewHeaderLabel);
			final RelativeLayout relativeBasalRate  = (RelativeLayout) findViewById(R.id.relativeBasalRate);
			final RelativeLayout relativeICRatio  = (RelativeLayout) findViewById(R.id.relativeICRatio);
			final RelativeLayout relativeCorrectionFactor  = (RelativeLayout) findViewById(R.id.relativeCorrectionFactor);
			// 1 = basal rate, 2 = I:C ratio, 3 = correction factor
			if(pumpSettingsID == 1)
			{
				textViewHeaderLabel.setText("Add Basal Rate");
				relativeBasalRate.setVisibility(View.VISIBLE);
			}
			else if(pumpSettingsID == 2)
			{
				textViewHeaderLabel.setText("Add I:C Ratio");
				relativeICRatio.setVisibility(View.VISIBLE);
			}
			else if(pumpSettingsID == 3)
			{
				textViewHeaderLabel.setText("Add Correction Factor");
				relativeCorrectionFactor.setVisibility(View.VISIBLE);
			}
		}
        
        
        
        // initiate view
        timePicker1 = (TimePicker) findViewById(R.id.timePicker1);

        // Current wall-clock hour and minute; showTime does not set the picker from them, it only
        // updates format.
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        showTime(hour, min);
        
        
		timePicker1 = (TimePicker) findViewById(R.id.timePicker1);
		final EditText editTextBasalRate = (EditText) findViewById(R.id.editTextBasalRate);
		final EditText editTextICRatioUnit = (EditText) findViewById(R.id.editTextICRatioUnit);
		final EditText editTextICRatioCHO = (EditText) findViewById(R.id.editTextICRatioCHO);
		final EditText editTextCorrectionFactor = (EditText) findViewById(R.id.editTextCorrectionFactor);
		
        Button buttonAdd = (Button) findViewById(R.id.ButtonAdd);
        buttonAdd.setOnClickListener(new View.OnClickListener()
    	{
            @Override
            public void onClick(View arg0)
            {
            	MedListUtil medListUtil = new MedListUtil(context);
            	 
            	 // Each branch saves only when its required fields are non-empty; otherwise the
            	 // click is ignored and the screen stays open.
            	 if(pumpSettingsID == 1)
            	 {
            		 if(!editTextBasalRate.getText().toString().equals(""))
            		 {
		            	 // The value is stored with a per-hour suffix, e.g. 1.5 typed becomes
		            	 // "1.5/hr", alongside the picker time formatted by getTime.
		            	 medListUtil.insertInsulinPumpSettings(-1, pumpSettingsID, getTime(timePicker1.getCurrentHour(), 
		            			 timePicker1.getCurrentMinute()),  editTextBasalRate.getText().toString()+ "/hr");
		            	
		            	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        		 // toggleSoftInput flips the keyboard's current visibility instead of
		        		 // always hiding it.
		        		 imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		            	
		        		 Intent intent = new Intent();
		        		 // No data goes back in the Intent; the new setting exists only in what
		        		 // MedListUtil stored.
		        		 setResult(RESULT_OK, intent);
		        		 finish();
            		 }
            	 }
            	 else if(pumpSettingsID == 2)
            	 {
            		 if(!editTextICRatioUnit.getText().toString().equals("") && !editTextICRatioCHO.getText().toString().equals(""))
            		 {
		            	 // Units and carbs are joined with a colon, e.g. 1 and 15 give "1:15";
		            	 // both fields must be filled.
		            	 medListUtil.insertInsulinPumpSettings(-1, pumpSettingsID, getTime(timePicker1.getCurrentHour(), 
		            			 timePicker1.getCurrentMinute()),  editTextICRatioUnit.getText().toString() + ":" + editTextICRatioCHO.getText().toString());
		            	
		            	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        		 imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		            	
		        		 Intent intent = new Intent();
		        		 setResult(RESULT_OK, intent);
		        		 finish();
            		 }
            	 }
            	 else if(pumpSettingsID == 3)
            	 {
            		 if(!editTextCorrectionFactor.getText().toString().equals(""))
            		 {
		            	 // The correction factor is stored exactly as typed, with no suffix.
		            	 medListUtil.insertInsulinPumpSettings(-1, pumpSettingsID, getTime(timePicker1.getCurrentHour(), 
		            			 timePicker1.getCurrentMinute()),  editTextCorrectionFactor.getText().toString());
		            	
		            	 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        		 imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		            	
		        		 Intent intent = new Intent();
		        		 setResult(RESULT_OK, intent);
		        		 finish();
            		 }
            	 }
            }
     	});
       
        
        Button buttonCancel = (Button) findViewById(R.id.ButtonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener()
	    {
			@Override
			 public void onClick(View arg0)
			 {		        	
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        		
				Intent intent = new Intent();
		        // Cancel also reports RESULT_OK with an empty Intent, so the result code alone
		        // does not tell the caller whether anything was saved.
		        setResult(RESULT_OK, intent);
		        finish();
			 }
		});
	}
	
	/**
	 * Public with a single View parameter, the signature a layout's onClick attribute needs; it
	 * reads the picker and hands the time to showTime.
	 */
	public void setTime(View v)
	{
		// get time from widgets
        int hour = timePicker1.getCurrentHour();
        int min = timePicker1.getCurrentMinute();

        showTime(hour, min);
	}
	
	/**
	 * Converts a 24-hour time to 12-hour text with zero-padded minutes: (0,5) gives "12:05 AM",
	 * (12,0) gives "12:00 PM", (15,30) gives "3:30 PM", (9,45) gives "9:45 AM". It also overwrites
	 * the shared format field.
	 */
	public String getTime(int hour, int min)
	{
		if (hour == 0)
		{
			hour += 12;
			format = "AM";
		}
		else if (hour == 12)
		{
			format = "PM";
	
		}
		else if (hour > 12)
		{
			hour -= 12;
			format = "PM";
		}
		else
		{
			format = "AM";
		}

        String strMin = "";
        if(min < 10)
        {
        	strMin = "0" + Integer.toString(min);
        }
        else
        {
        	strMin = Integer.toString(min);
        }
        
        return new StringBuilder().append(hour).append(":")
                .append(strMin).append(" ").append(format).toString();
	}


	/**
	 * Runs the same hour-to-AM/PM conversion as getTime but only stores the suffix in format; the
	 * adjusted hour stays local to this call.
	 */
	public void showTime(int hour, int min)
	{
		if (hour == 0)
		{
			hour += 12;
			format = "AM";
		}
		else if (hour == 12)
		{
			format = "PM";
	
		}
		else if (hour > 12)
		{
			hour -= 12;
			format = "PM";
		}
		else
		{
			format = "AM";
		}
    }

	@Override
	public boolean	onCreateOptionsMenu(Menu menu)
	{
	// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
