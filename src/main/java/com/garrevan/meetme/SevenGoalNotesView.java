/*
 * Edits a notes text that arrives in the "Notes" extra and returns the edited text under the same
 * key with RESULT_OK. The keyboard is toggled open on creation and toggled again when the button
 * is pressed.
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
import android.widget.TextView;

public class SevenGoalNotesView  extends Activity {
	final Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seven_goal_notes_view);

		Bundle extras = getIntent().getExtras(); 
		String strNotes = "";
		
		// Without extras the field starts empty; with extras lacking "Notes", getString yields
		// null instead.
		if (extras != null) {
			strNotes = extras.getString("Notes"); 
		} 
		
		EditText editText = (EditText)findViewById(R.id.editText1);			
		editText.setText(strNotes);
		
		Button close = (Button)findViewById(R.id.ButtonCancel);
		close.setOnClickListener(new OnClickListener(){				
			public void onClick(View v) {	
				
				EditText editText = (EditText)findViewById(R.id.editText1);								
				
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Flips the keyboard state set by the toggle at the end of onCreate, so it is
				// hidden before the activity finishes.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
				Intent intent = new Intent();					
				intent.putExtra("Notes", editText.getText().toString());
				setResult(RESULT_OK,intent);
				finish();
			}						
		});
		// Same view as editText, looked up again as a TextView to set its IME options.
		TextView text = (TextView)findViewById(R.id.editText1);
		text.setImeOptions(EditorInfo.IME_ACTION_NONE);
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}	
}
