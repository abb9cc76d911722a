/*
 * Edits one profile field chosen by the caller. The starting Intent's extras give a label, an
 * input type keyword and a field key. The field key picks which ProfileUtil value prefills the
 * text box, and on update the same key picks which ProfileUtil update method stores the typed
 * text. A1C and LDL readings are also recorded in their own history tables. The screen always ends
 * with RESULT_OK, whether or not a numeric value could be parsed and saved.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ProfileUpdateViewActivity extends Activity {

	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_update_view);
		
		// When extras are present, all three keys must be set, because a missing key yields null
		// and the equals checks below would throw. Without extras the strings stay empty, so no
		// input type is applied and no field is prefilled.
		Bundle extras = getIntent().getExtras();
		
		String label = "";
		String inputType = "";
		String field = "";
		
		if (extras != null)
		{
			label = extras.getString("Label");
			inputType = extras.getString("InputType");
			field = extras.getString("Field");
		}
		 // Final copy so the update listener can read the field key.
		 final String fieldValueT = field;
		
        TextView labelText = (TextView) findViewById(R.id.labelText);
        labelText.setText(label);
        
        final EditText editText1 = (EditText)findViewById(R.id.editText1);
        // IME_ACTION_NONE asks the keyboard not to offer an editor action such as Done or Next.
        editText1.setImeOptions(EditorInfo.IME_ACTION_NONE);
        
        // Maps the caller's keyword to Android input-type flags; any other keyword leaves the
        // EditText's input type as the layout set it.
        if(inputType.equals("text"))
        {
        	editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        else if(inputType.equals("number"))
        {
        	editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if(inputType.equals("decimal"))
        {
        	editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if(inputType.equals("phone"))
        {
        	editText1.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else if(inputType.equals("email"))
        {
        	editText1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        
        // Loads the profile row so the getters below return stored values rather than field
        // defaults.
        final ProfileUtil profileUtil = new ProfileUtil(context);
        profileUtil.getProfile();
        
        // The field keys here must match those in the update listener; a key missing from this
        // chain is not prefilled, and one missing from the other is silently not saved.
        if(field.equals("prof0"))
        {
        	editText1.setText(profileUtil.patientName());
        }
        else if(field.equals("profWeightCurrent"))
		{
        	editText1.setText(Integer.toString(profileUtil.currentWeight()));
		}
		else if(field.equals("profWeighGoal"))
		{
			editText1.setText(Integer.toString(profileUtil.healthyWeight()));
		}
		else if(field.equals("profA1CActual"))
		{
        	// Doubles are shown via Double.toString, so a stored A1C of 7 appears as 7.0.
        	editText1.setText(Double.toString(profileUtil.currentA1C()));
		}
		else if(field.equals("profA1CGoal"))
		{
			editText1.setText(Double.toString(profileUtil.goalA1C()));
		}
		else if(field.equals("profBPActual"))
		{
        	editText1.setText(profileUtil.currentBP());
		}
		else if(field.equals("profBPGoal"))
		{
			editText1.setText(profileUtil.goalBP());
		}
		else if(field.equals("profLDLActual"))
		{
        	editText1.setText(Integer.toString(profileUtil.currentLDL()));
		}
		else if(field.equals("profLDLGoal"))
		{
			editText1.setText(Integer.toString(profileUtil.goalLDL()));
		}
		else if(field.equals("phys0"))
		{
			editText1.setText(profileUtil.physName());
		}
		else if(field.equals("phys1"))
		{
			editText1.setText(profileUtil.physNumber());
		}
		else if(field.equals("phys2"))
		{
			editText1.setText(profileUtil.physEmail());
		}
		else if(field.equals("card0"))
		{
			editText1.setText(profileUtil.cardioName());
		}
		else if(field.equals("card1"))
		{
			editText1.setText(profileUtil.cardioNumber());
		}
		else if(field.equals("card2"))
		{
			editText1.setText(profileUtil.cardioEmail());
		}
		else if(field.equals("pharm0"))
		{
			editText1.setText(profileUtil.pharmNumber());
		}
		else if(field.equals("hfrc0"))
		{
			editText1.setText(profileUtil.hfrcNumber());
		}
		else if(field.equals("hfrc1"))
		{
			editText1.setText(profileUtil.hfrcEmail());
		}
		else if(field.equals("emerg0"))
		{
			editText1.setText(profileUtil.emergencyNumber());
		}
		// Places the cursor after the prefilled text so typing appends to it.
		editText1.setSelection(editText1.getText().length());
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    // Toggles the soft keyboard on when the screen opens; the update listener toggles it
		    // again to hide it before finishing.
		    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);      
		  
		
		Button btUpdate = (Button) findViewById(R.id.ButtonUpdate);
		btUpdate.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0); 
				
				// A NumberFormatException from any parse, such as an empty box or 99999999999 for
				// an int field, skips the rest of the branch, so nothing more is saved for that
				// field; the screen still closes normally.
				try {
				if(fieldValueT.equals("prof0"))
			    {
			    	// Each branch builds a fresh ProfileUtil, which reopens the writable database
			    	// and makes sure a profile row exists before the update.
			    	ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updatePatientName(editText1.getText().toString());
			    }
				else if(fieldValueT.equals("profWeightCurrent"))
			    {
			    	new ProfileUtil(context);
			    	profileUtil.updateWeightCurrent(Integer.parseInt(editText1.getText().toString()));
			    }
				else if(fieldValueT.equals("profWeighGoal"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateWeightGoal(Integer.parseInt(editText1.getText().toString()));
				}
				else if(fieldValueT.equals("profA1CActual"))
			    {
			    	ProfileUtil profileUtil = new ProfileUtil(context);
			    	// The profile value is written first; if this parse fails, the A1C history
			    	// table is not touched either.
			    	profileUtil.updateA1CActual(Double.parseDouble((editText1.getText().toString())));
			    	
			    	//add or update in A1C table
			    	A1CUtil objA1CUtil = new A1CUtil(context);
			    	// Inserts a new history reading unless existsToday reports one for today, in
			    	// which case that reading is updated instead.
			    	if(!objA1CUtil.existsToday())
			    	{
			    		objA1CUtil.insert(Double.parseDouble(editText1.getText().toString()));
			    	}
			    	else
			    	{
			    		objA1CUtil.update(Double.parseDouble(editText1.getText().toString()));
			    	}
			    }
				else if(fieldValueT.equals("profA1CGoal"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateA1CGoal(Double.parseDouble(editText1.getText().toString()));
				}
				else if(fieldValueT.equals("profBPActual"))
			    {
			    	// Blood pressure is stored as free text, so any string the user types is
			    	// accepted without parsing.
			    	ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateBPActual(editText1.getText().toString());
			    }
				else if(fieldValueT.equals("profBPGoal"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateBPGoal(editText1.getText().toString());
				}
				else if(fieldValueT.equals("profLDLActual"))
			    {
			    	ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateLDLActual(Integer.parseInt(editText1.getText().toString()));
			    	
			    	//add or update in LDL table
			    	LDLUtil objLDLUtil = new LDLUtil(context);
			    	// Same insert-or-update rule for the LDL history table, using the integer
			    	// parse.
			    	if(!objLDLUtil.existsToday())
			    	{
			    		objLDLUtil.insert(Integer.parseInt(editText1.getText().toString()));
			    	}
			    	else
			    	{
			    		objLDLUtil.update(Integer.parseInt(editText1.getText().toString()));
			    	}
			    }
				else if(fieldValueT.equals("profLDLGoal"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateLDLGoal(Integer.parseInt(editText1.getText().toString()));
				}
				else if(fieldValueT.equals("phys0"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updatePhysicianName(editText1.getText().toString());
				}
				else if(fieldValueT.equals("phys1"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updatePhysicianNumber(editText1.getText().toString());
				}
				else if(fieldValueT.equals("phys2"))
				{
					new ProfileUtil(context);
			    	profileUtil.updatePhysicianEmail(editText1.getText().toString());
				}
				else if(fieldValueT.equals("card0"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateCardioName(editText1.getText().toString());
				}
				else if(fieldValueT.equals("card1"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateCardioNumber(editText1.getText().toString());
				}
				else if(fieldValueT.equals("card2"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateCardioEmail(editText1.getText().toString());
				}
				else if(fieldValueT.equals("pharm0"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updatePharmNumber(editText1.getText().toString());
				}
				else if(fieldValueT.equals("hfrc0"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateHfrcNumber(editText1.getText().toString());
				}
				else if(fieldValueT.equals("hfrc1"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateHfrcEmail(editText1.getText().toString());
				}
				else if(fieldValueT.equals("emerg0"))
				{
					ProfileUtil profileUtil = new ProfileUtil(context);
			    	profileUtil.updateEmergencyNumber(editText1.getText().toString());
				}
				} catch (NumberFormatException e) {
				}
				// Reached after any branch or a swallowed parse error, so the caller gets
				// RESULT_OK even when nothing was stored.
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
			
		});
		

	}
	
	

}
