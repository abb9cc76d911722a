/*
 * Screen that takes a systolic and a diastolic number and saves them as one "systolic/diastolic"
 * string, such as "120/80". The "Field" intent extra picks the target. "profBPActual" updates the
 * profile's current blood pressure and writes today's BloodPressure record, and "profBPGoal"
 * updates the goal. Any other value saves nothing. Every case returns RESULT_OK and finishes.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public class ProfileUpdateBPViewActivity extends Activity
{
	final Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_update_bp_view);
		
		// Stays empty when the intent carries no extras, and an empty value matches neither branch
		// of the Update handler.
		String fieldValue = "";
		
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			fieldValue = extras.getString("Field");
		}
		
		final String fieldValueT = fieldValue;
		
		final EditText editTextSystolic = (EditText) findViewById(R.id.editTextSystolic);
		editTextSystolic.setImeOptions(EditorInfo.IME_ACTION_NONE);
		editTextSystolic.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		final EditText editTextDiastolic = (EditText) findViewById(R.id.editTextDiastolic);
		editTextDiastolic.setImeOptions(EditorInfo.IME_ACTION_NONE);
		editTextDiastolic.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		ProfileUtil objProfileUtil = new ProfileUtil(context);
		objProfileUtil.getProfile();
		
		InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's state. This call shows the keyboard on entry, and
		// the matching call in the Update handler flips it again before the screen closes.
		lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
		// hook into update button layer
		Button btUpdate = (Button) findViewById(R.id.ButtonUpdate);
		btUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				
				InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				lManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
				if(fieldValueT.equals("profBPActual"))
				{
					ProfileUtil objProfileUtil = new ProfileUtil(context);
					objProfileUtil.updateBPActual(editTextSystolic.getText().toString()+"/"+editTextDiastolic.getText().toString());
					
					BloodPressureUtil objBloodPressureUtil = new BloodPressureUtil(context);
					// Keeps one history record per day: the first reading today is inserted, and
					// any later reading replaces it.
					if(objBloodPressureUtil.existsToday() == false)
					{
						objBloodPressureUtil.insert(editTextSystolic.getText().toString()+"/"+editTextDiastolic.getText().toString());
					}
					else
					{
						objBloodPressureUtil.update(editTextSystolic.getText().toString()+"/"+editTextDiastolic.getText().toString());
					}
				}
				else if (fieldValueT.equals("profBPGoal"))
				{
					ProfileUtil objProfileUtil = new ProfileUtil(context);
					objProfileUtil.updateBPGoal(editTextSystolic.getText().toString()+"/"+editTextDiastolic.getText().toString());	
				}
				
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});		
	}
}
