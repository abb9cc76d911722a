/*
 * Shows today's sodium total and lets the user add an entered amount to it or subtract the amount
 * from it through a three-button dialog. Add inserts today's row or updates it through SodiumUtil.
 * Remove lowers the total but never below zero. Both close the screen with RESULT_OK. The keyboard
 * is toggled on creation and before each button's action.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.app.Dialog;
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

public class SodiumViewActivity extends Activity {
	final Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sodium_view);
		
		SodiumUtil su = new SodiumUtil(context);
		
		TextView text = (TextView)findViewById(R.id.textView3);	
		// Shows, for example, "450 mg", or "0 mg" when no row exists for today.
		text.setText(Integer.toString(su.getConsumedToday()) + " mg");
		
		Button btnCancel = (Button)findViewById(R.id.Button03);   
		btnCancel.setOnClickListener(new OnClickListener(){				
			public void onClick(View v) {		
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				
				Intent intent = new Intent();
				setResult(RESULT_OK,intent);
				finish();
    		}   		
		});		    
		    
    	Button btnInfo = (Button)findViewById(R.id.Button04);   
    	btnInfo.setOnClickListener(new OnClickListener(){				
    		public void onClick(View v) {	
    			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    			
    			Intent myIntent = new Intent(v.getContext(), InfoSodiumView.class);               
    			startActivityForResult(myIntent, 0);					
          }
        });
    
    	Button next = (Button)findViewById(R.id.Button02);   
    	next.setOnClickListener(new OnClickListener(){				
    		public void onClick(View view) {	
    			
    			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    			// Flips the keyboard state so the dialog is not covered; Cancel flips it back.
    			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0); 			
    			
				Dialog dialog = new Dialog(context);				
				dialog.setContentView(R.layout.add_remove_dialog);
				dialog.setTitle("");
				
				TextView text = (TextView) dialog.findViewById(R.id.text);
				text.setText("Would you like to ADD or REMOVE this amount from the daily consumed sodium amount?");				
				
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonAdd);
				dialogButton.setText(" Add to Today ");
				dialogButton.setOnClickListener(new OnClickListener(){				
					public void onClick(View v) {
					
						// This is the activity's findViewById, not the dialog's, so it reads the
						// amount field on the main screen.
						EditText editText =(EditText)findViewById(R.id.editText1);
						
						// An empty field writes nothing but the screen still closes. Text that is
						// not an integer makes parseInt throw NumberFormatException.
						if (editText.getText().toString().equals("")){
							//do nothing - no amount was entered!!
						}
						else {
							SodiumUtil su = new SodiumUtil(context);
							// Example: today holds 300 and 150 is entered, so update(450) runs.
							// With no row yet, insert(150) creates today's row.
							if (!(su.existsToday())){
								su.insert(Integer.parseInt(editText.getText().toString()));
							}
							else {
								su.update(su.getConsumedToday() + Integer.parseInt(editText.getText().toString()));
							}
						}
				
					Intent intent = new Intent();
					setResult(RESULT_OK,intent);								
					dialog.dismiss();
					finish();					
						
					}			
				});		
				
				Button dialogButtonRemove = (Button) dialog.findViewById(R.id.dialogButtonRemove);
				dialogButtonRemove.setText(" Remove from Today ");
				dialogButtonRemove.setOnClickListener(new OnClickListener(){				
					public void onClick(View v){
						EditText editText =(EditText)findViewById(R.id.editText1);
						
						if (editText.getText().toString().equals("")){
						}
						else {
							SodiumUtil su = new SodiumUtil(context);
							// Nothing is removed when no row exists for today, so Remove never
							// creates a row.
							if ((su.existsToday()) && (su.getConsumedToday() >= 0)){
								
								// Example: 300 minus 150 stores 150. 300 minus 400 gives -100,
								// which fails the check, so 0 is stored. Equal amounts also land
								// in the else branch and store 0.
								if ((su.getConsumedToday() - Integer.parseInt(editText.getText().toString())) > 0){
									su.update(su.getConsumedToday() - Integer.parseInt(editText.getText().toString()));
								}
								else {
									su.update(0);
								}
								
							}
							else {
								//Do nothing - no record for today to remove from
							}
						}
				
					// Result and finish run whether or not anything was written, so any Add or
					// Remove press closes the screen.
					Intent intent = new Intent();
					setResult(RESULT_OK,intent);								
					dialog.dismiss();
					finish();					
					}
															
				});		
				
				Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);
				dialogButtonCancel.setText(" Cancel ");
				dialogButtonCancel.setOnClickListener(new OnClickListener(){				
					public void onClick(View v){
						// Cancel only closes the dialog and toggles the keyboard back; the
						// activity stays open with the entered amount intact.
						dialog.dismiss();
								
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					}
															
				});	
												
				// A touch outside the dialog does not dismiss it.
				dialog.setCanceledOnTouchOutside(false);

				dialog.show();					
				
            }		
    	
        });	    
		TextView text1 = (TextView)findViewById(R.id.editText1);
		text1.setImeOptions(EditorInfo.IME_ACTION_NONE);
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);		
	}
	
	
}
