package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;

/**
 * Returns the chosen frequency to the caller as the string extra "FrequencyID": 0 to 4 in
 * GoalsUtil.getFrequencyName's order, or -1 when nothing is checked.
 */
public class SevenGoalHowOftenView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seven_goal_howoften_view);
		
		Button close = (Button)findViewById(R.id.ButtonCancel);
		close.setOnClickListener(new OnClickListener(){		
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);	
			public void onClick(View v) {		
				int selectedId = radioGroup.getCheckedRadioButtonId();				
				// The frequency ID is the checked button's position in the group, so the radio
				// buttons in the layout keep GoalsUtil.getFrequencyName's order.
				int frequencyID = radioGroup.indexOfChild(findViewById(selectedId));
				
				Intent intent = new Intent();					
				intent.putExtra("FrequencyID", Integer.toString(frequencyID));
				setResult(RESULT_OK,intent);
				finish();
			}						
		});	
	}
}
