/*
 * Records a carbs amount for the meal tag chosen in a radio group. On update, CarbsUtil inserts a
 * value for that tag if existsToday reports none and updates it otherwise, and then the screen
 * returns RESULT_OK. The soft keyboard is toggled open in onCreate and toggled again on each way
 * out. Tapping the info label opens InfoEatingView.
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

public class EatingViewActivity extends Activity { 
	final Context context = this;

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eating_view);
 
        // Cancel button implementation
        Button close = (Button) findViewById(R.id.ButtonCancel);
        close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	 
        	//hide the keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	 		// toggleSoftInput flips the keyboard's visibility, so this hides it only because
	 		// onCreate forced it open.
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
        	 
        	Intent myIntent = new Intent(v.getContext(), InfoEatingView.class);
    		startActivityForResult(myIntent, 0);
     	    
             
         }
        });
        
        
        final Button update = (Button) findViewById(R.id.ButtonUpdate);
        update.setOnClickListener(new View.OnClickListener() {
     		// These views are looked up once, when the listener is built in onCreate after
     		// setContentView, so they already exist.
     		EditText editText1 = (EditText)findViewById(R.id.editText1);
     		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupTags); 
         @Override
         public void onClick(View v) {
        	 
        	 // Empty input does nothing: nothing is saved, the keyboard stays up and the screen
        	 // stays open.
        	 if (!editText1.getText().toString().equals(""))
        	 {
	        	 int selectedId = radioGroup.getCheckedRadioButtonId();
				 // tagID is the checked button's position among the group's children, not its view
				 // id; if nothing is checked the id is -1, findViewById returns null and
				 // indexOfChild gives -1.
				 int tagID = radioGroup.indexOfChild(findViewById(selectedId));
				 
				 CarbsUtil objCarbsUtil = new CarbsUtil(context);
				 
				 // existsToday for this tag chooses between inserting and updating.
				 if (!objCarbsUtil.existsToday(tagID))
				 {
					 //do the initial insert:
					 objCarbsUtil.insert(Integer.parseInt(editText1.getText().toString()), tagID);
				 }
				 else
				 {
					 //do the update:
					 objCarbsUtil.update(Integer.parseInt(editText1.getText().toString()), tagID);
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
	    // IME_ACTION_NONE gives the keyboard no action key, so the value is saved only by pressing
	    // the update button.
	    editText1.setImeOptions(EditorInfo.IME_ACTION_NONE);	
		
   		// show the keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Opens the keyboard as the screen appears; the toggles on cancel, info and update close
		// it again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		
	} 
	
    
}
