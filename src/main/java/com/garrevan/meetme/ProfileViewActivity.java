/*
 * Shows the patient's stored profile on one screen and lets the user tap a row to edit that value.
 * onCreate inflates profile_view, calls ProfileUtil.getProfile, then copies each value into its
 * TextView. On the way it adds unit suffixes and percent signs, and picks text colors from
 * DiabetesLogicCoreUtil zones; A1CUtil and LDLUtil supply the test dates. It then gives most rows
 * a click listener that starts an edit or chooser activity with startActivityForResult. When the
 * user comes back, onRestart runs onCreate again, so the labels show the changed values.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProfileViewActivity extends Activity {
	/**
	 * The activity itself, kept as a Context so the utility constructors in onCreate can be handed
	 * it; the click listeners build their intents from the clicked view's context instead.
	 */
	final Context context = this;
	
	/**
	 * Runs when this stopped activity returns to the front, for example after an edit screen
	 * started below closes. Calling onCreate(null) repeats the whole setup: it inflates a new
	 * layout, builds a new ProfileUtil and reads it, and attaches fresh listeners to the new
	 * views.
	 */
	@Override
	public void onRestart(){
	//When BACK BUTTON is pressed, the activity on the stack is restarted
	super.onRestart();
	//rebuild the screen so updated profile values are shown
	onCreate(null);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before the findViewById calls below, because until the layout
        // is set the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_view);
        
        // call utility functions
        ProfileUtil profileUtil = new ProfileUtil(context);
        // getProfile is called once here, before any of the profileUtil accessors below are read.
        profileUtil.getProfile();
        // Only used to classify the current A1C and LDL values into zones that choose a text
        // color.
        DiabetesLogicCoreUtil diabetesLogicCoreUtil = new DiabetesLogicCoreUtil(context);
        
        // text label assignment
        TextView txtSubtitleProfileName = (TextView)findViewById(R.id.txtSubtitleProfileName);
        // Each id has to exist in profile_view; a missing one gives null here, and the matching
        // setText below then throws a NullPointerException.
        TextView txtSubtitleProfileDiabetesType = (TextView)findViewById(R.id.txtSubtitleProfileDiabetesType);
        TextView txtSubtitleHealthyWeight = (TextView)findViewById(R.id.txtSubtitleHealthyWeight);
        TextView txtSubtitleWeightGoal = (TextView)findViewById(R.id.txtSubtitleWeightGoal);
        TextView txtSubtitleA1CActual = (TextView)findViewById(R.id.txtSubtitleA1CActual);
        TextView txtSubtitleA1CGoal = (TextView)findViewById(R.id.txtSubtitleA1CGoal);
        TextView txtSubtitleA1CDatePerformed = (TextView)findViewById(R.id.txtSubtitleA1CDatePerformed);
        TextView txtSubtitleBPActual = (TextView)findViewById(R.id.txtSubtitleBPActual);
        TextView txtSubtitleBPGoal = (TextView)findViewById(R.id.txtSubtitleBPGoal);
        TextView txtSubtitleLDLActual = (TextView)findViewById(R.id.txtSubtitleLDLActual);
        TextView txtSubtitleLDLGoal = (TextView)findViewById(R.id.txtSubtitleLDLGoal);
        TextView txtSubtitleLDLDatePerformed = (TextView)findViewById(R.id.txtSubtitleLDLDatePerformed);
        TextView txtSubtitlePrimaryPhysName = (TextView)findViewById(R.id.txtSubtitlePrimaryPhysName);
        TextView txtSubtitlePrimaryPhysNumber = (TextView)findViewById(R.id.txtSubtitlePrimaryPhysNumber);
        TextView txtSubtitlePrimaryPhysEmail = (TextView)findViewById(R.id.txtSubtitlePrimaryPhysEmail);
        TextView txtSubtitlePrimaryCardioName = (TextView)findViewById(R.id.txtSubtitlePrimaryCardioName);
        TextView txtSubtitlePrimaryCardioNumber = (TextView)findViewById(R.id.txtSubtitlePrimaryCardioNumber);
        TextView txtSubtitlePrimaryCardioEmail = (TextView)findViewById(R.id.txtSubtitlePrimaryCardioEmail);
        TextView txtSubtitlePharmacyNumber = (TextView)findViewById(R.id.txtSubtitlePharmacyNumber);
        TextView txtSubtitleHFRCNumber = (TextView)findViewById(R.id.txtSubtitleHFRCNumber);
        TextView txtSubtitleHFRCEmail = (TextView)findViewById(R.id.txtSubtitleHFRCEmail);
        TextView txtSubtitleEmergencyNumber = (TextView)findViewById(R.id.txtSubtitleEmergencyNumber);
        TextView txtSubtitleSettingsUnits = (TextView)findViewById(R.id.txtSubtitleSettingsUnits);
        
        // assignment of text labels
        txtSubtitleProfileName.setText(profileUtil.patientName());
        // Only diabetesTypeID 0 shows "Type 1"; every other value, not just 1, shows "Type 2".
        txtSubtitleProfileDiabetesType.setText(profileUtil.diabetesTypeID() == 0 ? "Type 1" : "Type 2");
        System.out.println(Integer.toString(profileUtil.healthyWeight()));
        // The unit suffix follows the same test as the units row: unitID 0 gives " lbs" and any
        // other value gives " kg", so 80 with unitID 1 reads "80 kg". No conversion is done; the
        // stored number is shown as is.
        txtSubtitleWeightGoal.setText(Integer.toString(profileUtil.healthyWeight()) + (profileUtil.unitID() == 0 ? " lbs" : " kg"));
        txtSubtitleHealthyWeight.setText(Integer.toString(profileUtil.currentWeight()) + (profileUtil.unitID() == 0 ? " lbs" : " kg"));
        
        // assignment of A1C
        txtSubtitleA1CActual.setText( Double.toString(profileUtil.currentA1C()) + "%" );
        // Zone 1 turns the value yellow and zone 2 turns it red; any other zone keeps the layout's
        // default color. When the zone isn't 1, getA1CZone is called a second time with the same
        // argument.
        if(diabetesLogicCoreUtil.getA1CZone(profileUtil.currentA1C()) == 1) {
        	txtSubtitleA1CActual.setTextColor(Color.parseColor("#cccc00"));
        } else if (diabetesLogicCoreUtil.getA1CZone(profileUtil.currentA1C()) == 2) {
        	txtSubtitleA1CActual.setTextColor(Color.parseColor("#ff0000"));
        }
        // Double.toString keeps the decimal point, so a goal of 7 shows as "7.0%".
        txtSubtitleA1CGoal.setText( Double.toString(profileUtil.goalA1C()) + "%" );
        A1CUtil objA1CUtil = new A1CUtil(context);
        // The date label is only overwritten when the stored date is non-empty, so with no A1C
        // date the layout's default text stays. getCurrentDateChecked is called twice, once to
        // test and once to display.
        if(!objA1CUtil.getCurrentDateChecked().equals(""))
        	txtSubtitleA1CDatePerformed.setText( objA1CUtil.getCurrentDateChecked() );
        
        // BP assignment
        txtSubtitleBPActual.setText( profileUtil.currentBP() );
        // Both BP values arrive as ready-made strings and are shown without any unit or color.
        txtSubtitleBPGoal.setText( profileUtil.goalBP() );
        
        // LDL assignment
        LDLUtil objLDLUtil = new LDLUtil(context);
        // Same rule as the A1C date: an empty LDL date leaves the label's layout text in place.
        if(!objLDLUtil.getCurrentDateChecked().equals(""))
        	txtSubtitleLDLDatePerformed.setText( objLDLUtil.getCurrentDateChecked() );
        // LDL values are whole numbers with no unit; 100 shows as "100".
        txtSubtitleLDLActual.setText( Integer.toString(profileUtil.currentLDL()) );
        // Uses the same 1 = yellow, 2 = red scheme as A1C, with getLDLZone deciding the zone.
        if(diabetesLogicCoreUtil.getLDLZone(profileUtil.currentLDL()) == 1) {
        	txtSubtitleLDLActual.setTextColor(Color.parseColor("#cccc00"));
        } else if (diabetesLogicCoreUtil.getLDLZone(profileUtil.currentLDL()) == 2) {
        	txtSubtitleLDLActual.setTextColor(Color.parseColor("#ff0000"));
        }
        txtSubtitleLDLGoal.setText( Integer.toString(profileUtil.goalLDL()) );
        
        // assignment of Primary Physician and Cardiologist
        txtSubtitlePrimaryPhysName.setText( profileUtil.physName() );
        // Contact names, numbers and emails are copied as stored strings, with no formatting or
        // checks.
        txtSubtitlePrimaryPhysNumber.setText( profileUtil.physNumber() );
        txtSubtitlePrimaryPhysEmail.setText( profileUtil.physEmail() );
        txtSubtitlePrimaryCardioName.setText( profileUtil.cardioName() );
        txtSubtitlePrimaryCardioNumber.setText( profileUtil.cardioNumber() );
        txtSubtitlePrimaryCardioEmail.setText( profileUtil.cardioEmail() );
        
        // assignment of Pharmacy, HFRC, and other numbers
        txtSubtitlePharmacyNumber.setText( profileUtil.pharmNumber() );
        // Rows whose ids and fields use HFRC are the ones the editor prompts describe as the
        // Diabetes Educator.
        txtSubtitleHFRCNumber.setText( profileUtil.hfrcNumber() );
        txtSubtitleHFRCEmail.setText( profileUtil.hfrcEmail() );
        txtSubtitleEmergencyNumber.setText( profileUtil.emergencyNumber() );
        // The units row uses the same unitID test as the weight suffixes above, so these two
        // always agree.
        txtSubtitleSettingsUnits.setText( profileUtil.unitID() == 0 ? "Imperial - US (lbs)" : "Metric - World (kg)" );
        
        // button assignment of patient name
        RelativeLayout cont = (RelativeLayout)findViewById(R.id.ButtonProfileName);
    	// Every row follows the same pattern: the listener starts an editor with request code 0,
    	// and the refresh comes from onRestart rather than from the result.
    	cont.setOnClickListener(new View.OnClickListener() {
     		
     		@Override
     		public void onClick(View v) {
     			
     			// go to activity for name input
    			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
    		     // The same ProfileUpdateViewActivity serves many rows; only these three extras
    		     // differ. Label is the prompt, InputType chooses the kind of keyboard input, and
    		     // Field names the value being edited, here prof0 for the patient name.
    		     myIntent.putExtra("Label", "Enter your name:");
    		     myIntent.putExtra("InputType", "text");
    		     myIntent.putExtra("Field", "prof0");
    		     startActivityForResult(myIntent, 0);
     		}
     	});
    	
    	// button assignment of diabetes type
     	RelativeLayout btnDiabetesType = (RelativeLayout)findViewById(R.id.ButtonProfileDiabetesType);
     	// The diabetes type opens its own chooser activity and gets no extras, unlike the
     	// free-entry rows.
     	btnDiabetesType.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for diabetes type chooser
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateDiabetesTypeViewActivity.class);
     		     startActivityForResult(myIntent, 0);
      		}
      	});
     		
	// button assignment of current weight
     	RelativeLayout btnCurrentWeight = (RelativeLayout)findViewById(R.id.ButtonProfileCurrentWeight);
	  	// The current weight uses the "number" input type and the Field key profWeightCurrent.
	  	btnCurrentWeight.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {
		  			
		  			// go to activity for current weight input
		  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
		  		     myIntent.putExtra("Label", "Enter your current weight:");
		  		     // A weight is entered as a whole number, which matches how the weight labels
		  		     // are built with Integer.toString.
		  		     myIntent.putExtra("InputType", "number");
		  		     myIntent.putExtra("Field", "profWeightCurrent");
		  		     startActivityForResult(myIntent, 0);
		  		}
     	});
	  	
    // button assignment of weight goal
     	RelativeLayout btnWeightGoal = (RelativeLayout)findViewById(R.id.ButtonProfileWeightGoal);
	  	// The goal weight uses the same editor as the current weight, with its own Field key.
	  	btnWeightGoal.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {
		  			
		  			// go to activity for goal weight input
		  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
		  		     myIntent.putExtra("Label", "Enter your goal weight:");
		  		     myIntent.putExtra("InputType", "number");
		  		     // This key is spelled profWeighGoal, unlike profWeightCurrent; the edit
		  		     // screen has to receive exactly this text to update the goal.
		  		     myIntent.putExtra("Field", "profWeighGoal");
		  		     startActivityForResult(myIntent, 0);
		  		}
		});
     		
        // button assignment of A1C Actual
     	RelativeLayout btnA1CActual = (RelativeLayout)findViewById(R.id.ButtonProfileA1CActual);
     	// A1C values are shown as doubles, so this editor is asked for "decimal" input rather than
     	// "number".
     	btnA1CActual.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for A1C actual input
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
     		     myIntent.putExtra("Label", "Enter A1C Actual:");
     		     myIntent.putExtra("InputType", "decimal");
     		     myIntent.putExtra("Field", "profA1CActual");
     		     startActivityForResult(myIntent, 0);
      		}
		});
     	
    	// button assignment of A1C Goal
     	RelativeLayout btnA1CGoal = (RelativeLayout)findViewById(R.id.ButtonProfileA1CGoal);
     	// The A1C goal is edited the same way as the actual value, with decimal input, and only
     	// the Field key differs.
     	btnA1CGoal.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for A1C goal input
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
     		     myIntent.putExtra("Label", "Enter A1C Goal:");
     		     myIntent.putExtra("InputType", "decimal");
     		     myIntent.putExtra("Field", "profA1CGoal");
     		     startActivityForResult(myIntent, 0);
      		}
     	});
     		
		// button assignment of A1C Date Recorded
     	RelativeLayout btnA1CDatePerformed = (RelativeLayout)findViewById(R.id.ButtonProfileA1CDatePerformed);
	  	btnA1CDatePerformed.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {}
     	});
	  	  	
    	// button assignment of BP Actual
     	RelativeLayout btnBPActual = (RelativeLayout)findViewById(R.id.ButtonProfileBPActual);
     	// BP rows go to ProfileUpdateBPViewActivity instead of the general editor, because BP is
     	// held as a string rather than a single number.
     	btnBPActual.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for BP actual input
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateBPViewActivity.class);
     		     myIntent.putExtra("Label", "Enter BP Actual:");
     		     myIntent.putExtra("InputType", "number");
     		     myIntent.putExtra("Field", "profBPActual");
     		     startActivityForResult(myIntent, 0);
      		}
     	});
     		
	  	// button assignment of BP Goal
     	RelativeLayout btnBPGoal = (RelativeLayout)findViewById(R.id.ButtonProfileBPGoal);
	  	// The BP goal uses the same BP screen, with profBPGoal as the Field key.
	  	btnBPGoal.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {
		  			
		  			// go to activity for BP goal input
		  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateBPViewActivity.class);
		  		     myIntent.putExtra("Label", "Enter BP Goal:");
		  		     myIntent.putExtra("InputType", "number");
		  		     myIntent.putExtra("Field", "profBPGoal");
		  		     startActivityForResult(myIntent, 0);
		  		}
		});
	  	
	  	// button assignment of LDL Actual
     	RelativeLayout btnLDLActual = (RelativeLayout)findViewById(R.id.ButtonProfileLDLActual);
     	// LDL is a whole number, so its editor is asked for "number" input.
     	btnLDLActual.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for LDL actual input
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
     		     myIntent.putExtra("Label", "Enter LDL Actual:");
     		     myIntent.putExtra("InputType", "number");
     		     myIntent.putExtra("Field", "profLDLActual");
     		     startActivityForResult(myIntent, 0);
      		}
     	});
     		
	  	// button assignment of LDL Goal
     	RelativeLayout btnLDLGoal = (RelativeLayout)findViewById(R.id.ButtonProfileLDLGoal);
	  	// The LDL goal is handled like the LDL actual, with profLDLGoal as the Field key.
	  	btnLDLGoal.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {
		  			
		  			// go to activity for LDL goal input
		  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
		  		     myIntent.putExtra("Label", "Enter LDL Goal:");
		  		     myIntent.putExtra("InputType", "number");
		  		     myIntent.putExtra("Field", "profLDLGoal");
		  		     startActivityForResult(myIntent, 0);
		  		}
		});
	  	
	    // button assignment of LDL Date Recorded
     	RelativeLayout btnLDLDatePerformed = (RelativeLayout)findViewById(R.id.ButtonProfileLDLDatePerformed);
	  	btnLDLDatePerformed.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {}
     	});
	  	
    	// button assignment of Primary Physician Name
     	RelativeLayout btnPrimaryPhysName = (RelativeLayout)findViewById(R.id.ButtonPrimaryPhysName);
     	// The contact rows reuse the general editor with "text", "phone" or "email" input; the
     	// Field keys follow a prefix and index, here phys0.
     	btnPrimaryPhysName.setOnClickListener(new View.OnClickListener() {
      		
      		@Override
      		public void onClick(View v) {
      			
      			// go to activity for primary physician name input
     			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
     		     myIntent.putExtra("Label", "Enter primary physician name:");
     		     myIntent.putExtra("InputType", "text");
     		     myIntent.putExtra("Field", "phys0");
     		     startActivityForResult(myIntent, 0);
      		}
     	});
     		
	  	// button assignment of Primary Physician Number
     	RelativeLayout btnPrimaryPhysNumber = (RelativeLayout)findViewById(R.id.ButtonPrimaryPhysNumber);
	  	// The primary physician's number uses phone input and the key phys1.
	  	btnPrimaryPhysNumber.setOnClickListener(new View.OnClickListener() {
		  		
		  		@Override
		  		public void onClick(View v) {
		  			
		  			// go to activity for primary physician number input
		  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
		  		     myIntent.putExtra("Label", "Enter primary physician number:");
		  		     myIntent.putExtra("InputType", "phone");
		  		     myIntent.putExtra("Field", "phys1");
		  		     startActivityForResult(myIntent, 0);
		  		}
		 });
	  	
	    // button assignment of Primary Physician Email
	 	RelativeLayout buttonPrimaryPhysEmail = (RelativeLayout)findViewById(R.id.ButtonPrimaryPhysEmail);
		// The primary physician's email uses email input and the key phys2.
		buttonPrimaryPhysEmail.setOnClickListener(new View.OnClickListener() {
			  		
			  		@Override
			  		public void onClick(View v) {
			  			
			  			// go to activity for primary physician email input
			  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
			  		     myIntent.putExtra("Label", "Enter primary physician email:");
			  		     myIntent.putExtra("InputType", "email");
			  		     myIntent.putExtra("Field", "phys2");
			  		     startActivityForResult(myIntent, 0);
			  		}
			});
	  	
	  	// button assignment of Primary Cardiologist Name
	 	RelativeLayout btnPrimaryCardioName = (RelativeLayout)findViewById(R.id.ButtonPrimaryCardioName);
	 	// The cardiologist rows repeat the physician pattern with the card prefix: card0 for the
	 	// name.
	 	btnPrimaryCardioName.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for cardiologist name input
	 			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
	 		     myIntent.putExtra("Label", "Enter your cardiologist name:");
	 		     myIntent.putExtra("InputType", "text");
	 		     myIntent.putExtra("Field", "card0");
	 		     startActivityForResult(myIntent, 0);
	  		}
	 	});
	 		
		// button assignment of Primary Cardiologist Number
	 	RelativeLayout btnPrimaryCardioNumber = (RelativeLayout)findViewById(R.id.ButtonPrimaryCardioNumber);
		// The cardiologist's number uses card1 with phone input.
		btnPrimaryCardioNumber.setOnClickListener(new View.OnClickListener() {
			  		
			  		@Override
			  		public void onClick(View v) {
			  			
			  			// go to activity for cardiologist number input
			  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
			  		     myIntent.putExtra("Label", "Enter your cardiologist number:");
			  		     myIntent.putExtra("InputType", "phone");
			  		     myIntent.putExtra("Field", "card1");
			  		     startActivityForResult(myIntent, 0);
			  		}
			 });
		  	
		// button assignment of Primary Cardiologist Email
	    RelativeLayout buttonPrimaryCardioEmail = (RelativeLayout)findViewById(R.id.ButtonPrimaryCardioEmail);
		// The cardiologist's email uses card2 with email input.
		buttonPrimaryCardioEmail.setOnClickListener(new View.OnClickListener() {
			  		
			  		@Override
			  		public void onClick(View v) {
			  			
			  			// go to activity for cardiologist email input
			  			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
			  		     myIntent.putExtra("Label", "Enter your cardiologist email:");
			  		     myIntent.putExtra("InputType", "email");
			  		     myIntent.putExtra("Field", "card2");
			  		     startActivityForResult(myIntent, 0);
			  		}
			});
	  		
		// button assignment of Pharmacy Number
	 	RelativeLayout btnPharmacyNumber = (RelativeLayout)findViewById(R.id.ButtonPharmacyNumber);
	 	// The pharmacy has only a number row, keyed pharm0.
	 	btnPharmacyNumber.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for pharmacy number input
	 			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
	 		     myIntent.putExtra("Label", "Enter your pharmacy number:");
	 		     myIntent.putExtra("InputType", "phone");
	 		     myIntent.putExtra("Field", "pharm0");
	 		     startActivityForResult(myIntent, 0);
	  		}
	 	});
	 	
 	   // button assignment of Diabetes Educator Number
	 	RelativeLayout btnHFRCNumber = (RelativeLayout)findViewById(R.id.ButtonHFRCNumber);
	 	// The Diabetes Educator number is keyed hfrc0, and its email below is keyed hfrc1.
	 	btnHFRCNumber.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for diabetes educator number input
	 			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
	 		     myIntent.putExtra("Label", "Enter your Diabetes Educator number:");
	 		     myIntent.putExtra("InputType", "phone");
	 		     myIntent.putExtra("Field", "hfrc0");
	 		     startActivityForResult(myIntent, 0);
	  		}
	 	});
	 		
		// button assignment of Diabetes Educator Email
	 	RelativeLayout buttonHFRCEmail = (RelativeLayout)findViewById(R.id.ButtonHFRCEmail);
	 	buttonHFRCEmail.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for diabetes educator email input
	 			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
	 		     myIntent.putExtra("Label", "Enter your Diabetes Educator email:");
	 		     myIntent.putExtra("InputType", "email");
	 		     myIntent.putExtra("Field", "hfrc1");
	 		     startActivityForResult(myIntent, 0);
	  		}
	 	});
	 	
	 	// button assignment of Emergency Number
	 	RelativeLayout btnEmergencyNumber = (RelativeLayout)findViewById(R.id.ButtonEmergencyNumber);
	 	// The emergency number is keyed emerg0, with phone input.
	 	btnEmergencyNumber.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for emergency number input
	 			Intent myIntent = new Intent(v.getContext(), ProfileUpdateViewActivity.class);
	 		     myIntent.putExtra("Label", "Enter emergency number:");
	 		     myIntent.putExtra("InputType", "phone");
	 		     myIntent.putExtra("Field", "emerg0");
	 		     startActivityForResult(myIntent, 0);
	  		}
	 	});
	 	
	 	// button assignment of Settings Units
	 	RelativeLayout btnSettingsUnits = (RelativeLayout)findViewById(R.id.ButtonSettingsUnits);
	 	// Changing units opens SettingsUnitsViewActivity; after it closes, the rebuild in
	 	// onRestart updates the units row and both weight suffixes together.
	 	btnSettingsUnits.setOnClickListener(new View.OnClickListener() {
	  		
	  		@Override
	  		public void onClick(View v) {
	  			
	  			// go to activity for units chooser
	 			Intent myIntent = new Intent(v.getContext(), SettingsUnitsViewActivity.class);
	 		    startActivityForResult(myIntent, 0);
	  		}
	 	});
    }
}
