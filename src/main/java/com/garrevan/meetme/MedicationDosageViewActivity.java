/*
 * Collects a dosage as free text plus a unit chosen from a radio group and returns it to the
 * calling activity. Pressing Done joins the two with a space, e.g. text "5" and a button labelled
 * "units" give "5 units", puts the result in the Dosage extra and finishes with RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MedicationDosageViewActivity extends Activity {
	private EditText editText;
	private RadioGroup radioGroup;
	private RadioButton radioButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_dosage_view);
		
		editText = (EditText)findViewById(R.id.editText1);
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		final Button btnDone = (Button) findViewById(R.id.ButtonDone);
		
		btnDone.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) {
            	
        		// The checked button is looked up by id at the moment Done is pressed, so its
        		// label is the one that was selected last.
        		int selectedId = radioGroup.getCheckedRadioButtonId();
        		radioButton = (RadioButton) findViewById(selectedId);
            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		    // Toggles the soft keyboard, matching the toggle the add screen makes when opening
    		    // this one.
    		    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    		    
    		    Intent intent = new Intent(); 
        		intent.putExtra("Dosage", editText.getText().toString() + " " + radioButton.getText().toString());
        		setResult(Activity.RESULT_OK, intent); 
                finish(); 
            } 
        });
	}	
}
