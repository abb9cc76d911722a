/*
 * Collects a quantity and a unit choice and hands them back to the calling activity as the string
 * extras "Quantity" and "QuantityTypeID" when the ButtonCancel button is pressed. The soft
 * keyboard is toggled once on creation and once more on that press.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

public class SevenGoalHowMuchView  extends Activity {
	final Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seven_goal_howmuch_view);
		
		Button close = (Button)findViewById(R.id.ButtonCancel);
		close.setOnClickListener(new OnClickListener(){		
			// Looked up when the listener object is built inside onCreate, after setContentView,
			// so it resolves against the inflated layout.
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupUnits);	
			public void onClick(View v) {		
				int selectedId = radioGroup.getCheckedRadioButtonId();				
				EditText editText = (EditText)findViewById(R.id.editText1);				
				// The child position, not the view id, is sent back, so the order of the radio
				// buttons in the layout defines the numbering, e.g. the first button gives 0.
				int quantityTypeID = radioGroup.indexOfChild(findViewById(selectedId));
				
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// toggleSoftInput flips visibility, so this undoes the toggle made at the end of
				// onCreate before the screen closes.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
				Intent intent = new Intent();					
				intent.putExtra("Quantity", editText.getText().toString());
				intent.putExtra("QuantityTypeID", Integer.toString(quantityTypeID));
				setResult(RESULT_OK,intent);
				finish();
			}						
		});	
		
		TextView text = (TextView)findViewById(R.id.editText1);
		// IME_ACTION_NONE keeps the keyboard from offering an action key for this field.
		text.setImeOptions(EditorInfo.IME_ACTION_NONE);
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
