/*
 * Builds an evaluation screen with four panels: A1C, blood pressure, LDL and blood glucose. For
 * A1C, BP and LDL the zone from DiabetesLogicCoreUtil chooses a green, yellow or red image, a
 * background color and a description, and the A1C and LDL titles also show a due date. The blood
 * glucose panel tests BloodGlucoseUtil's last reading against its own thresholds rather than
 * calling getBloodGlucoseZone. A zone of -1 leaves that panel as the layout defines it. Close
 * returns RESULT_OK and the info button opens InfoEvaluationView.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EvalutionViewActivity extends Activity { 
	final Context context = this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_view);
 
        // Cancel button implementation
        Button close = (Button) findViewById(R.id.ButtonClose);
        close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

          Intent intent = new Intent();         
          setResult(RESULT_OK, intent);         
          finish();

         }
        });
        
		new MedListUtil(context);
        
        Button btnInfo = (Button)findViewById(R.id.ButtonInfo);

        btnInfo.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
			
				Intent myIntent = new Intent(v.getContext(), InfoEvaluationView.class);
				startActivityForResult(myIntent, 0);					
			}
		 });
        
		ProfileUtil profileUtil = new ProfileUtil(context);
		// getProfile() runs before the currentA1C, currentBP and currentLDL reads below.
		profileUtil.getProfile();
		DiabetesLogicCoreUtil diabetesLogicCoreUtil = new DiabetesLogicCoreUtil(context);
		A1CUtil objA1CUtil = new A1CUtil(context);
		//show the A1C
		
		TextView textTitleA1C = (TextView) findViewById(R.id.textTitleA1C);	
		ImageView imageViewA1C = (ImageView) findViewById(R.id.imageViewA1C);
		LinearLayout linearLayoutA1C = (LinearLayout) findViewById(R.id.linearLayoutA1C);
		TextView textTitleA1CDesc = (TextView) findViewById(R.id.textTitleA1CDesc);
		
		// The zone is computed again in each else-if test. For example, A1C 6.8 gives zone 0: a
		// green panel and a due date from getCurrentDateCheckedDueDate(6).
		if (diabetesLogicCoreUtil.getA1CZone(profileUtil.currentA1C()) == 0)
		{
			//good
			imageViewA1C.setImageResource(R.drawable.green);	
			linearLayoutA1C.setBackgroundColor(Color.parseColor("#d3ecdd"));
			textTitleA1CDesc.setText("\u2022 A1C is less than 7% \n\u2022 repeat every 6 months");
			// The argument matches the repeat interval in the description: 6 for zones 0 and 1, 3
			// for zone 2.
			textTitleA1C.setText("A1C - due on " + objA1CUtil.getCurrentDateCheckedDueDate(6));
		}
		else if (diabetesLogicCoreUtil.getA1CZone(profileUtil.currentA1C()) == 1)
		{
			//caution
			imageViewA1C.setImageResource(R.drawable.yellow);	
			linearLayoutA1C.setBackgroundColor(Color.parseColor("#f0eebf"));
			textTitleA1CDesc.setText("\u2022 A1C is beween 7.1 and 8.9% \n\u2022 repeat every 6 months");
			textTitleA1C.setText("A1C - due on " + objA1CUtil.getCurrentDateCheckedDueDate(6));
		}
		else if (diabetesLogicCoreUtil.getA1CZone(profileUtil.currentA1C()) == 2)
		{
			//bad
			imageViewA1C.setImageResource(R.drawable.red);	
			linearLayoutA1C.setBackgroundColor(Color.parseColor("#ecc1c2"));
			textTitleA1CDesc.setText("\u2022 A1C is over 9% \n\u2022 repeat every 3 months");
			textTitleA1C.setText("A1C - due on " + objA1CUtil.getCurrentDateCheckedDueDate(3));
		}
		
		//show the BP
		
				ImageView imageViewBP = (ImageView) findViewById(R.id.imageViewBP);
				LinearLayout linearLayoutBP = (LinearLayout) findViewById(R.id.linearLayoutBP);
				TextView textTitleBPDesc = (TextView) findViewById(R.id.textTitleBPDesc);
				
				// A BP string with a missing part, such as "/", gives -1 and leaves this panel
				// unchanged; unlike A1C and LDL, the BP panel's title gets no due date.
				if (diabetesLogicCoreUtil.getBPZone(profileUtil.currentBP()) == 0)
				{
					//good
					imageViewBP.setImageResource(R.drawable.green);	
					linearLayoutBP.setBackgroundColor(Color.parseColor("#d3ecdd"));
					textTitleBPDesc.setText("\u2022 Blood Pressure is beween 140/80 or less \n\u2022 repeat at every office visit");
				}
				else if (diabetesLogicCoreUtil.getBPZone(profileUtil.currentBP()) == 1)
				{
					//caution
					imageViewBP.setImageResource(R.drawable.yellow);	
					linearLayoutBP.setBackgroundColor(Color.parseColor("#f0eebf"));
					textTitleBPDesc.setText("\u2022 Blood Pressure is beween 141/91 and 159/99 \n\u2022 repeat at every office visit");
				}
				else if (diabetesLogicCoreUtil.getBPZone(profileUtil.currentBP()) == 2)
				{
					//bad
					imageViewBP.setImageResource(R.drawable.red);	
					linearLayoutBP.setBackgroundColor(Color.parseColor("#ecc1c2"));
					textTitleBPDesc.setText("\u2022 Blood Pressure is 160/100 or greater \n\u2022 repeat at every office visit");
				}
				
				// Used for the LDL due date, which is the same in all three zones.
				LDLUtil objLDLUtil = new LDLUtil(context);
				
		//show the LDL
				
				TextView textTitleLDL = (TextView) findViewById(R.id.textTitleLDL);					
				ImageView imageViewLDL = (ImageView) findViewById(R.id.imageViewLDL);
				LinearLayout linearLayoutLDL = (LinearLayout) findViewById(R.id.linearLayoutLDL);
				TextView textTitleLDLDesc = (TextView) findViewById(R.id.textTitleLDLDesc);
				
				// For example, LDL 120 gives zone 1 and a yellow panel.
				if (diabetesLogicCoreUtil.getLDLZone(profileUtil.currentLDL()) == 0)
				{
					//good
					imageViewLDL.setImageResource(R.drawable.green);	
					linearLayoutLDL.setBackgroundColor(Color.parseColor("#d3ecdd"));
					textTitleLDL.setText("LDL - due on " + objLDLUtil.getCurrentDateCheckedDueDate(12));
					textTitleLDLDesc.setText("\u2022 LDL (Bad Cholesterol) is below 100 \n\u2022 repeat every year");
				}
				else if (diabetesLogicCoreUtil.getLDLZone(profileUtil.currentLDL()) == 1)	
				{
					//caution
					imageViewLDL.setImageResource(R.drawable.yellow);	
					linearLayoutLDL.setBackgroundColor(Color.parseColor("#f0eebf"));
					textTitleLDL.setText("LDL - due on " + objLDLUtil.getCurrentDateCheckedDueDate(12));
					textTitleLDLDesc.setText("\u2022 LDL (Bad Cholesterol) is below 101 and 130 \n\u2022 repeat every year");
				}
				else if (diabetesLogicCoreUtil.getLDLZone(profileUtil.currentLDL()) == 2)
				{
					//bad
					imageViewLDL.setImageResource(R.drawable.red);	
					linearLayoutLDL.setBackgroundColor(Color.parseColor("#ecc1c2"));
					textTitleLDL.setText("LDL - due on " + objLDLUtil.getCurrentDateCheckedDueDate(12));
					textTitleLDLDesc.setText("\u2022 LDL (Bad Cholesterol) is greater than 130 \n\u2022 repeat every year");
				}
				
		BloodGlucoseUtil bloodGlucoseUtil = new BloodGlucoseUtil(context);
		
		//show the BG
				
				ImageView imageViewBG = (ImageView) findViewById(R.id.imageViewBG);	
				LinearLayout linearLayoutBloodGlucose = (LinearLayout) findViewById(R.id.linearLayoutBloodGlucose);
				TextView textTitleBGDesc = (TextView) findViewById(R.id.textTitleBGDesc);
				
				// Each test calls getLastBloodGlucose again. A reading of exactly 250 falls in the
				// red branch here, while getBloodGlucoseZone puts 250 in zone 1.
				if (bloodGlucoseUtil.getLastBloodGlucose() >= 70 && bloodGlucoseUtil.getLastBloodGlucose() < 180)
				{
					//good
					imageViewBG.setImageResource(R.drawable.green);	
					linearLayoutBloodGlucose.setBackgroundColor(Color.parseColor("#d3ecdd"));
					textTitleBGDesc.setText("\u2022 Blood sugar is between 70 and 180 mg/dl \n\u2022 Test yourself daily");
				}
				else if (bloodGlucoseUtil.getLastBloodGlucose() >= 180 && bloodGlucoseUtil.getLastBloodGlucose() < 250)
				{
					//caution
					imageViewBG.setImageResource(R.drawable.yellow);	
					linearLayoutBloodGlucose.setBackgroundColor(Color.parseColor("#f0eebf"));
					textTitleBGDesc.setText("\u2022 Blood sugar is beween 180 and 249 mg/dl");
				}
				else if (bloodGlucoseUtil.getLastBloodGlucose() >= 40 && bloodGlucoseUtil.getLastBloodGlucose() <= 69)
				{
					//caution
					imageViewBG.setImageResource(R.drawable.yellow);	
					linearLayoutBloodGlucose.setBackgroundColor(Color.parseColor("#f0eebf"));
					textTitleBGDesc.setText("\u2022 Low Blood sugar between 40 and 69 mg/dl \n\u2022 Test yourself daily");
				}
				else if (bloodGlucoseUtil.getLastBloodGlucose() >= 250)
				{
					//bad
					imageViewBG.setImageResource(R.drawable.red);	
					linearLayoutBloodGlucose.setBackgroundColor(Color.parseColor("#ecc1c2"));
					textTitleBGDesc.setText("\u2022 BG is greater than 300 mg/dl \n\u2022 Check your keytones \n\u2022 Are you feeling: weak, abdominal pain, vomiting? \n\u2022 Test yourself daily  ");
					
				}
				else if (bloodGlucoseUtil.getLastBloodGlucose() < 40)
				{
					//bad
					imageViewBG.setImageResource(R.drawable.red);	
					linearLayoutBloodGlucose.setBackgroundColor(Color.parseColor("#ecc1c2"));
					textTitleBGDesc.setText("\u2022 Low Blood sugar below 40 mg/dl \n\u2022 Treat Low Blood sugar with 30 grams of carbs and recheck in 15 min. Retreat if necessary. \n\u2022 Test yourself daily  ");
				}

		
		
 }

}
