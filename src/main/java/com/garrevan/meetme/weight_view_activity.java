/*
 * Collects a number with a chosen tag and saves the pair through BloodGlucoseUtil.insert, while
 * prefilling the box from WeightUtil's reading for today. The tagID field drives the flow: while
 * it is "-1", Continue opens MonitorTagsViewActivity instead of saving. onActivityResult stores
 * the picked tag, shows its description on the selected-tag button and renames Continue to
 * "Update". The tag picker, the selected-tag button and the info text all use request code 0, so
 * every return passes through the same branch.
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

public class weight_view_activity extends Activity {
	final Context context = this;
	/**
	 * Holds the picked tag ID as text; "-1" means none has been chosen and makes Continue open the
	 * picker.
	 */
	private String tagID = "-1";
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		case(0) :
			if (resultCode == Activity.RESULT_OK) {
				BloodGlucoseUtil bgUtil = new BloodGlucoseUtil(this);
				
				// The picker returns the chosen tag ID as a string extra. It is parsed to an int
				// for the description lookup and for the save.
				// Cancel and the info screen return no TAG; the chosen tag then stays as it was.
				String tag = data.getStringExtra("TAG");
				
				if (tag != null) {
					tagID = tag;
					Button buttonSelectedTag = (Button)findViewById(R.id.ButtonSelectedTag);
					// A returned "-1" is stored, but the button's visibility and the Continue
					// label are left as they were.
					if (!tagID.equals("-1")) {
						buttonSelectedTag.setVisibility(View.VISIBLE);
						buttonSelectedTag.setText(bgUtil.getBloodGlucoseTagDescription(Integer.parseInt(tagID)));
						
						Button buttonContinue = (Button)findViewById(R.id.ButtonContinue);
						buttonContinue.setText("Update");
					}
				}
			}
			break;
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_view);
		
		WeightUtil weightObj = new WeightUtil(context);
		
		EditText editTextBox = (EditText) findViewById(R.id.editText1);
		// 0 means no reading today, so the box stays empty; a nonzero value is shown with the
		// cursor after its last digit.
		if (weightObj.getWeightToday() != 0) {
			final String weight = Integer.toString(weightObj.getWeightToday());
			editTextBox.setText(weight);
			editTextBox.setSelection(editTextBox.getText().length());
		}		
		
		Button next = (Button)findViewById(R.id.ButtonContinue);
		next.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// The first tap only opens the picker; saving needs a second tap once a tag has
				// come back.
				if (tagID.equals("-1")) {
					// Hide keyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				

					// Ask user to select a tag first.
					Intent myIntent = new Intent(view.getContext(), MonitorTagsViewActivity.class);
					startActivityForResult(myIntent, 0);					
				}
				else {
					EditText editText1 = (EditText)findViewById(R.id.editText1);
					// An empty box leaves the screen open and saves nothing; for example, "120"
					// with tag "3" calls insert(120, 3) and then finishes with RESULT_OK.
					if(!editText1.getText().toString().equals("")) {
						BloodGlucoseUtil bloodGlucoseUtil = new BloodGlucoseUtil(context);
						bloodGlucoseUtil.insert(Integer.parseInt(editText1.getText().toString()), Integer.parseInt(tagID));

						// Hide keyboard
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				

						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();					
					}
				}
			}
		});
		
		Button btnCancel = (Button)findViewById(R.id.Button03);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});	
		
		//Selected Tag Button
		Button buttonSelectedTag = (Button)findViewById(R.id.ButtonSelectedTag);
		buttonSelectedTag.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				
				
				// Lets the user change an already chosen tag; the result comes back through the
				// same request code 0 branch.
				Intent myIntent = new Intent(v.getContext(), MonitorTagsViewActivity.class);
				startActivityForResult(myIntent, 0);				
			}
		});		
		
		//Information Text
		TextView textViewInfoBg = (TextView)findViewById(R.id.textViewInfoBg);
		textViewInfoBg.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Hide keyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);				
				
				Intent myIntent = new Intent(v.getContext(), InfoWeightView.class);
				startActivityForResult(myIntent, 0);				
			}
		});
				
		// Do not display the 'enter' button on the keyboard and bring up the keyboard
		TextView editText = (TextView) findViewById(R.id.editText1);
		editText.setImeOptions(EditorInfo.IME_ACTION_NONE); 
		// Forces the keyboard open on entry; each handler's toggle relies on this to hide it
		// again.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
