/*
 * Shows an entry box for today's steps, prefilled from WalkUtil when it reports a nonzero count,
 * and forces the soft keyboard open on entry. Cancel and Continue both hide the keyboard and
 * finish with RESULT_OK and an empty Intent. The info button opens InfoWalkView for a result this
 * class does not handle.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class WalkViewActivity extends Activity {
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.walk_view);
		
		WalkUtil walkUtil = new WalkUtil(context);		
		EditText editTextBox = (EditText) findViewById(R.id.editText1);

		// A count of 0 is treated as no entry, so the box stays empty rather than showing "0"; for
		// example, 4200 steps fills it with "4200".
		if (walkUtil.getStepsToday() != 0) {
			final String steps = Integer.toString(walkUtil.getStepsToday());
			editTextBox.setText(steps);
			// Puts the cursor after the last digit so that typing appends to the value instead of
			// inserting before it.
			editTextBox.setSelection(editTextBox.getText().length());
		}

		Button btnCancel = (Button)findViewById(R.id.Button03);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's current state, so this hides the keyboard
				// only while it is showing; if the user already closed it, the tap reopens it
				// before finishing.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		//Info Icon Button
		Button btnInfo = (Button)findViewById(R.id.Button04);
		btnInfo.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				
				
				Intent myIntent = new Intent(v.getContext(), InfoWalkView.class);
				startActivityForResult(myIntent, 0);
			}
		});		
		
		Button next = (Button)findViewById(R.id.Button02);
		next.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				TextView editText1 = (TextView)findViewById(R.id.editText1);
				if(!editText1.getText().toString().equals("")) {
					WalkUtil walkUtil = new WalkUtil(context);
					if (!walkUtil.existsToday())
					{
					}
				}
				
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();					
			}
		});	
		
		// Do not display the 'enter' button on the keyboard and bring up the keyboard
		TextView editText = (TextView) findViewById(R.id.editText1);
		editText.setImeOptions(EditorInfo.IME_ACTION_NONE); 
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
	}
}
