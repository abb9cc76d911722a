/*
 * Records an exercise amount for the tag chosen in a radio group. On update, WalkUtil inserts a
 * value for that tag if existsToday reports none and updates it otherwise, and then the screen
 * returns RESULT_OK. The keyboard is forced open in onCreate and toggled shut on cancel, on info
 * and after a save. The info label opens InfoExercisingView.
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
import android.widget.RadioGroup;
import android.widget.TextView;

public class ExercisingViewActivity extends Activity { 
	final Context context = this;

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercising_view);
 
        // Cancel button implementation
        Button buttonCancel = (Button) findViewById(R.id.ButtonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

        	 //hide the keyboard
 			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
 	 		// This toggle closes the keyboard that onCreate opened; it would open a hidden
 	 		// keyboard instead.
 	 		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        	 
          Intent intent = new Intent();         
          setResult(RESULT_OK, intent);         
          finish();

         }
        });
         
        TextView textViewInfoBg = (TextView) findViewById(R.id.textViewInfoBg);
              
        textViewInfoBg.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	 
        	//hide the keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	 		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        	 
        	Intent myIntent = new Intent(v.getContext(), InfoExercisingView.class);
    		startActivityForResult(myIntent, 0);
     	    
             
         }
        });
        
        
        Button update = (Button) findViewById(R.id.ButtonUpdate);
        update.setOnClickListener(new View.OnClickListener() {
     		// These views are looked up when the listener is built in onCreate, after the layout
     		// is set, and are reused on every click.
     		EditText editText1 = (EditText)findViewById(R.id.editText1);
     		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupTags); 
         @Override
         public void onClick(View v) {
        	 
        	 // Blank text means no save: the keyboard stays up and the screen stays open.
        	 if (!editText1.getText().toString().equals(""))
        	 {
	        	 int selectedId = radioGroup.getCheckedRadioButtonId();
				 // The tag is the checked button's index within the group; with no selection,
				 // findViewById(-1) returns null and indexOfChild gives -1.
				 int tagID = radioGroup.indexOfChild(findViewById(selectedId));
				 
				 WalkUtil objWalkUtil = new WalkUtil(context);
				 
				 // existsToday for this tag decides whether the value is inserted or updated.
				 if (!objWalkUtil.existsToday(tagID))
				 {
					 //do the initial insert:
					 objWalkUtil.insert(Integer.parseInt(editText1.getText().toString()), tagID);
				 }
				 else
				 {
					 //do the update:
					 objWalkUtil.update(Integer.parseInt(editText1.getText().toString()), tagID);
				 }
				 
				//hide the keyboard
   			    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
   		 		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        	 
              Intent intent = new Intent();         
              setResult(RESULT_OK, intent);         
              finish();
         
        	 }
        	 
         }
        });
        
      //format the keyboard
	    TextView editText1 = (TextView) findViewById(R.id.editText1);	
	    // With IME_ACTION_NONE the keyboard shows no action key; saving happens only through the
	    // update button.
	    editText1.setImeOptions(EditorInfo.IME_ACTION_NONE);	
		
  		// show the keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the keyboard open on entry; each exit path toggles it again to close it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
	} 
    
}
