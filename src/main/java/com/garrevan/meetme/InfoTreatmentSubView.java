/*
 * Shows one page of treatment guidance chosen by the "InfoID" string the caller put in the
 * launching Intent. Each of the IDs "1" to "6" sets a header and body text into one shared layout,
 * and the Done button closes the page with RESULT_OK. Because the layout is shared, a new topic
 * needs another branch here and a caller that passes its ID. The ketones list activity starts this
 * screen with "4", "5" and "6".
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**************************************************************************
 * Activity that contains various information views related to treatments
 * 
 **************************************************************************/
public class InfoTreatmentSubView extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply textViewDesc, textViewHeaderLabel and ButtonDone, which are
		// looked up by ID below.
		setContentView(R.layout.info_treatment_sub_view);
		
		/**************************************************************************
		 * Retrieve the values passed by the caller to this activity.
		 * Based on the values, set the appropriate description and header text
		 **************************************************************************/
		Bundle extras = getIntent().getExtras(); 
		// Starts empty, so a launch with no extras matches none of the branches and the views keep
		// the text from the layout.
		String infoID = "";  
		if (extras != null) {
			// getString returns null when the extras lack this key or hold it as a non-String, and
			// the equals calls below would then throw. Callers that pass any extras must therefore
			// include InfoID as a String.
			infoID = extras.getString("InfoID");
		}		
    	TextView textViewDesc = (TextView) findViewById(R.id.textViewDesc);
		TextView textViewHeaderLabel = (TextView) findViewById(R.id.textViewHeaderLabel);
		
		// Comparisons are on strings, so a caller must pass "4" rather than the number 4. Any
		// value outside "1" to "6" skips every branch.
		if (infoID.equals("1")) {
			textViewHeaderLabel.setText("Treating Low Blood Sugar (when BG < 70)");
	        textViewDesc.setText(" \"Rule of 15\" \n " +
	        		"\u2022 Check blood sugar \n" +
	        		"\u2022 Eat 15 grams of carbohydrates \n" +
	        		"\u2022 Wait 15 minutes for sugar to get into blood. \n\n" +
	        		"Quick Sources of Sugar \n" +
	        		"\u2022 3 or 4 glucose tabs or gel \n" +
	        		"\u2022 3 to 8 1/2 cup fruit juice \n" +
	        		"\u2022 5 or 6 jelly beans \n" +
	        		"\u2022 1/2 cup regular soda \n" +
	        		"\u2022 Small box raisins \n\n" +
	        		"After Treating Low Blood Sugar \n" +
	        		"\u2022 Once your blood sugar is at 100, eat a snack if your next meal is more than 30 minues away. \n" +
	        		"\u2022 Figure out why your blood sugar fell so low to help prevent it from happening again. \n" +
	        		"\u2022 Contact your healthcare provider if you need help with treatment (severe low blood sugar)," +
	        		"or if your blood sugar drops too low more than one time a week (frequent low blood sugar)."
	        );			
		}
		else if (infoID.equals("2")) {
			textViewHeaderLabel.setText("Treating High Blood Sugar (when BG > 250)");
	        // The \t - lines are indented sub-items under the "Call your doctor if" bullet.
	        textViewDesc.setText("\u2022 Drink plenty of sugar-free fluids. \n\n " +
	        		"\u2022 Be sure to test your blood sugar more often and record the results. \n\n" +
	        		"\u2022 Take your medication as prescribed and follow your meal plan as usual. \n\n" +
	        		"\u2022 Call your doctor if:\n" +
	        		"\t - Your blood sugar is above 300 mg/dl and you cannot lower it \n" +
	        		"\t - Your blood sugar is higher than your goal for 2 to 3 days and you don't know why \n" +
	        		"\t - You have ketones in your urine"
	        );						
		}
		else if (infoID.equals("3")) {
			textViewHeaderLabel.setText("What happens if you get sick?");
	        textViewDesc.setText("Blood sugar levels can go too high and cause dehydration and other serious medical conditions when you are ill. \n\n" +
	        		"Follow these basic steps when you are ill: \n" +
	        		"\u2022 Check your blood sugar every 3 to 4 hours \n" +
	        		"\u2022 Take your diabetes medicines as usual \n" +
	        		"\u2022 Drink plenty of sugar-free, caffeine-free fluids (aim for 8 ounces every hour) \n\n" +
	        		"Call your doctor if: \n" +
	        		"\u2022 You can't take fluids or keep them down \n" +
	        		"\u2022 Your blood sugar is 250 mg/dl or higher twice in 24 hours \n" +
	        		"\u2022 You have moderate or large keytones in your urine \n" +
	        		"\u2022 You have stomach pains that don't go away \n" +
	        		"\u2022 You have persistent nausea, vomiting, or diarrhea \n" +
	        		"\u2022 You have a fever of 101 degrees or higher"
	        );						
		}
		else if (infoID.equals("4")) {
			// Reached from the first item of the ketones list, which sits at position 1 because
			// its header row takes position 0.
			textViewHeaderLabel.setText("What are Keytones?");
	        textViewDesc.setText("Keytone is a chemical produced when there is a limited amount of insulin in the blood and the body breaks down bdy fat for energy. \n\n" +
	        		"Keytones in the urine are more common in people living with type 1 diabetes. \n\n" +
	        		"Ketone tests are available at your local pharmacy, so talk to your doctor about them as well as record-keeping methods he or she recommends. \n\n" +
	        		"Check the date to be sure that the strip has not expired. Read the insert that comes with your strips. Review the correct way to check with your doctor or nurse educator."
	        );						
		}
		else if (infoID.equals("5")) {
			// Reached from the ketones list's second item, at position 2.
			textViewHeaderLabel.setText("Here's how to test your urine");
	        textViewDesc.setText("\u2022 Get a sample of your urine in a clean container. \n" +
	        		"\u2022 Place the strip in the sample (you can also pass the strip through the urine stream.) \n" +
	        		"\u2022 Gently shake excess rine off the strip. \n" +
	        		"\u2022 Wait for the strip pad to change color. The directions will tell you how long to wait. \n" +
	        		"\u2022 Compare the strip pad to the color chart on the strip bottle. This gives you a range of the amount of keytones in your urine. \n" +
	        		"\u2022 Record your results."
	        );						
		}
		else if (infoID.equals("6")) {
			// Reached from the ketones list's third item, at position 3.
			textViewHeaderLabel.setText("Here's when to test for Keytones");
	        textViewDesc.setText("\u2022 Ask your healthcare team when YOU should test! \n\n " +
	        		"\u2022 Your blood sugar is greater than 300 mg/dl \n" +
	        		"\u2022 You feel nauseated, are vomiting, or have adbominal pain \n" +
	        		"\u2022 You are sick (for example, with a cold or flu) \n" +
	        		"\u2022 You feel tired all the time \n" +
	        		"\u2022 You are thirsty or have a very dry mouth \n" +
	        		"\u2022 Your skin is flushed \n" +
	        		"\u2022 You have a hard time breathing; Your breath smells \"fruity\" \n" +
	        		"\u2022 You feel confused or \"in a fog\""
	        );						
		}
		

		// Done is the only way out here besides the system back action.
		Button buttonDone = (Button) findViewById(R.id.ButtonDone);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		
				Intent intent = new Intent();
				// Setting the result before finish delivers RESULT_OK to an activity that started
				// this one for a result; no data is attached to the Intent.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
