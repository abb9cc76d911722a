/*
 * Lets the user pick one of seven goal categories and one suggestion within it, then returns both
 * choices as strings to the caller. Tapping a category's check box or its row runs that category's
 * view method. That method launches the suggestions screen with the category's key, checks only
 * that box and stores the category index, 0 to 6, in intCategoryID. The suggestions screen's
 * answer arrives in onActivityResult, which stores the suggestion index and rebuilds the screen
 * through onCreate. There the stored pair decides which box is checked and which subtitle is
 * filled. Done sends both indices back, with -1 meaning nothing was chosen.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SevenGoalCategoryView extends Activity {
    
    final Context context = this;
    
    private ListView listView1;
    
    /**
     * Index of the chosen category: 0 Eating Healthy, 1 Being Active, 2 Blood Sugar Monitoring, 3
     * Stress Reduction, 4 Staying Healthy, 5 Medication Adherence, 6 Solving Problems. The value
     * -1 means no category has been picked yet. It is kept in a field, not in a view, so it
     * outlasts the onCreate(null) calls this class makes to rebuild its layout.
     */
    private int intCategoryID = -1;
    /**
     * Index of the chosen suggestion within the current category, as returned by the suggestions
     * screen. The value -1 means none. It is reset to -1 whenever a different category is picked.
     */
    private int intSubCategoryID = -1;
    
    public void onRestart() {
        super.onRestart();
        // Rebuilds the whole layout from the two fields when the activity returns to the
        // foreground. The boxes and subtitles then show the stored choice, not whatever state the
        // old views held.
        onCreate(null);
    }
       
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // No result data when the suggestions screen is left with the back key
        if (data != null && data.getStringExtra("SubCategoryID") != null) {
            // The value arrives as a string such as "2" and is parsed back to an int. Cancel on
            // the suggestions screen sends "-1", which clears the stored suggestion. Neither
            // requestCode nor resultCode is read here, because the category was already stored
            // when the suggestions screen was launched.
            intSubCategoryID = Integer.parseInt(data.getStringExtra("SubCategoryID"));
        }
        // The result can arrive after onRestart has rebuilt the screen, so rebuild it again.
        onCreate(null);
    }
    
    /**
     * Handles a choice of Eating Healthy, category index 0. It launches the suggestions screen
     * with the key "eatinghealthy" and request code 0, then makes this the only checked box. All
     * seven view methods follow this pattern, and they differ only in the key, the request code,
     * which box is checked and the index stored.
     */
    private void viewEatingHealthy(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "eatinghealthy");
        // startActivityForResult only queues the launch and returns at once. The box and field
        // updates below therefore still run on this screen before the suggestions screen appears.
        startActivityForResult(myIntent, 0);
        
        // A tap on a check box has already toggled it before this listener runs. Setting it to
        // true here keeps it checked even when the user tapped a box that was already checked.
        checkBoxEatingHealthy.setChecked(true);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(false);
        // Making the chosen box unclickable stops another tap on it from toggling it. The boxes
        // created by the next onCreate rebuild are made clickable again by their
        // setOnClickListener calls.
        checkBoxEatingHealthy.setClickable(false);
        
        // Stored before any result arrives. If the suggestions screen is left with the back key,
        // this category stays selected, and a suggestion chosen in another category is dropped.
        if (intCategoryID != 0) intSubCategoryID = -1;
        // Example: with category 2 and suggestion 1 stored, choosing this category sets the
        // suggestion to -1 and the category to 0. Choosing it again while the category is already
        // 0 keeps the stored suggestion until the suggestions screen returns a new one.
        intCategoryID = 0;
        
    }

    /**
     * Same pattern for Being Active: key "beingactive", request code 1, category index 1.
     */
    private void viewBeingActive (View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "beingactive");
        // The request code equals the category index, though onActivityResult does not read it.
        startActivityForResult(myIntent, 1);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(true);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(false);
        checkBoxBeingActive.setClickable(false);
        
        // Same reset rule as in viewEatingHealthy: the suggestion index is kept only when the
        // category does not change.
        if (intCategoryID != 1) intSubCategoryID = -1;
        intCategoryID = 1;
        
    }

    /**
     * Same pattern for Blood Sugar Monitoring: key "bloodsugar", request code 2, category index 2.
     */
    private void viewBloodSugarMonitoring(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "bloodsugar");
        startActivityForResult(myIntent, 2);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(true);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(false);
        checkBoxBloodSugarMonitoring.setClickable(false);

        if (intCategoryID != 2) intSubCategoryID = -1;
        intCategoryID = 2;
        
    }

    /**
     * Same pattern for Stress Reduction/coping: key "stressreduction", request code 3, category
     * index 3.
     */
    private void viewStressReductionCoping(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "stressreduction");
        startActivityForResult(myIntent, 3);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(true);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(false);
        checkBoxStressReductionCoping.setClickable(false);

        if (intCategoryID != 3) intSubCategoryID = -1;
        intCategoryID = 3;
        
    }

    /**
     * Same pattern for Staying Healthy: key "stayinghealthy", request code 4, category index 4.
     */
    private void viewStayingHealthy(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "stayinghealthy");
        startActivityForResult(myIntent, 4);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(true);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(false);
        checkBoxStayingHealthy.setClickable(false);

        if (intCategoryID != 4) intSubCategoryID = -1;
        intCategoryID = 4;
        
    }

    /**
     * Same pattern for Medication Adherence: key "medicationadherence", request code 5, category
     * index 5. Its suggestion list has two entries, so the returned suggestion index is 0, 1 or
     * -1.
     */
    private void viewMedicationAdherence(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {
    	
        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "medicationadherence");
        startActivityForResult(myIntent, 5);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(true);
        checkBoxSolvingProblems.setChecked(false);
        checkBoxMedicationAdherence.setClickable(false);

        if (intCategoryID != 5) intSubCategoryID = -1;
        intCategoryID = 5;
        
    }

    /**
     * Same pattern for Solving Problems: key "solvingproblems", request code 6, category index 6,
     * the last of the seven.
     */
    private void viewSolvingProblems(View view,
        CheckBox checkBoxEatingHealthy,
        CheckBox checkBoxBeingActive,
        CheckBox checkBoxBloodSugarMonitoring,
        CheckBox checkBoxStressReductionCoping,
        CheckBox checkBoxStayingHealthy,
        CheckBox checkBoxMedicationAdherence,
        CheckBox checkBoxSolvingProblems) {

        Intent myIntent = new Intent(view.getContext(), SevenGoalCategorySuggestionsView.class);
        myIntent.putExtra("CategoryType", "solvingproblems");
        startActivityForResult(myIntent, 6);
        
        checkBoxEatingHealthy.setChecked(false);
        checkBoxBeingActive.setChecked(false);
        checkBoxBloodSugarMonitoring.setChecked(false);
        checkBoxStressReductionCoping.setChecked(false);
        checkBoxStayingHealthy.setChecked(false);
        checkBoxMedicationAdherence.setChecked(false);
        checkBoxSolvingProblems.setChecked(true);
        checkBoxSolvingProblems.setClickable(false);

        if (intCategoryID != 6) intSubCategoryID = -1;
        intCategoryID = 6;
        
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs when the framework creates the activity, and also when onRestart and
        // onActivityResult call it with a null bundle. Each call inflates a fresh layout, so every
        // view lookup and listener below is set up again each time.
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.seven_goal_category_view);
        
        // These are final locals so the anonymous listeners below can capture them. Each listener
        // passes all seven boxes to a view method, so that method can uncheck the other six.
        final CheckBox checkBoxEatingHealthy = (CheckBox) findViewById(R.id.checkBox1EatingHealthy);
        final CheckBox checkBoxBeingActive = (CheckBox) findViewById(R.id.checkBox1BeingActive);
        final CheckBox checkBoxBloodSugarMonitoring = (CheckBox) findViewById(R.id.checkBox1BloodSugarMonitoring);
        final CheckBox checkBoxStressReductionCoping = (CheckBox) findViewById(R.id.checkBox1StressReductionCoping);
        final CheckBox checkBoxStayingHealthy = (CheckBox) findViewById(R.id.checkBox1StayingHealthy);
        final CheckBox checkBoxMedicationAdherence = (CheckBox) findViewById(R.id.checkBox1MedicationAdherence);
        final CheckBox checkBoxSolvingProblems = (CheckBox) findViewById(R.id.checkBox1SolvingProblems);

        final TextView textViewSubtitleEatingHealthy = (TextView) findViewById(R.id.txtSubtitleEatingHealthy);
        final TextView textViewBeingActive = (TextView) findViewById(R.id.txtSubtitleBeingActive);
        final TextView textViewBloodSugarMonitoring = (TextView) findViewById(R.id.txtSubtitleBloodSugarMonitoring);
        final TextView textViewStressReductionCoping = (TextView) findViewById(R.id.txtSubtitleStressReductionCoping);
        final TextView textViewStayingHealthy = (TextView) findViewById(R.id.txtSubtitleStayingHealthy);
        final TextView textViewMedicationAdherence = (TextView) findViewById(R.id.txtSubtitleMedicationAdherence);
        final TextView textViewSolvingProblems = (TextView) findViewById(R.id.txtSubtitleSolvingProblems);

        // Every subtitle is blanked first, so after a rebuild only the chosen category shows a
        // suggestion.
        textViewSubtitleEatingHealthy.setText("");
        textViewBeingActive.setText("");
        textViewBloodSugarMonitoring.setText("");
        textViewStressReductionCoping.setText("");
        textViewStayingHealthy.setText("");
        textViewMedicationAdherence.setText("");
        textViewSolvingProblems.setText("");
        
        // Only the box and subtitle that match intCategoryID are set. With the starting value of
        // -1 no branch runs, so every box stays unchecked and every subtitle empty.
        // GoalsUtil.getSubCategoryName is given the category index and the stored suggestion
        // index, which may still be -1 if no suggestion was chosen.
        if(this.intCategoryID==0) {
            textViewSubtitleEatingHealthy.setText(GoalsUtil.getSubCategoryName(0, this.intSubCategoryID));        
            checkBoxEatingHealthy.setChecked(true);
        }
        else if(this.intCategoryID==1) {
        	textViewBeingActive.setText(GoalsUtil.getSubCategoryName(1, this.intSubCategoryID));        
            checkBoxBeingActive.setChecked(true);
        }
        else if(this.intCategoryID==2) {
        	textViewBloodSugarMonitoring.setText(GoalsUtil.getSubCategoryName(2, this.intSubCategoryID));        
            checkBoxBloodSugarMonitoring.setChecked(true);
        }
        else if(this.intCategoryID==3) {
        	textViewStressReductionCoping.setText(GoalsUtil.getSubCategoryName(3, this.intSubCategoryID));        
            checkBoxStressReductionCoping.setChecked(true);
        }
        else if(this.intCategoryID==4) {
        	textViewStayingHealthy.setText(GoalsUtil.getSubCategoryName(4, this.intSubCategoryID));        
            checkBoxStayingHealthy.setChecked(true);
        }
        else if(this.intCategoryID==5) {
        	textViewMedicationAdherence.setText(GoalsUtil.getSubCategoryName(5, this.intSubCategoryID));        
            checkBoxMedicationAdherence.setChecked(true);
        }
        else if(this.intCategoryID==6) {
        	textViewSolvingProblems.setText(GoalsUtil.getSubCategoryName(6, this.intSubCategoryID));        
            checkBoxSolvingProblems.setChecked(true);
        }
        
        // A tap on the check box and a tap on its surrounding row both go to the same view method,
        // so either one starts the same selection.
        checkBoxEatingHealthy.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewEatingHealthy(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxBeingActive.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewBeingActive(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxBloodSugarMonitoring.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewBloodSugarMonitoring(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxStressReductionCoping.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewStressReductionCoping(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxStayingHealthy.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewStayingHealthy(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxMedicationAdherence.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewMedicationAdherence(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        checkBoxSolvingProblems.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              viewSolvingProblems(v, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });

        // Each row layout works as a button for its category. A tap on the row behaves like a tap
        // on its check box, except that the box is not toggled first.
        RelativeLayout btnEatingHealthy = (RelativeLayout)findViewById(R.id.ButtonEatingHealthy);
        btnEatingHealthy.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
        	  viewEatingHealthy(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnBeingActive = (RelativeLayout)findViewById(R.id.ButtonBeingActive);
        btnBeingActive.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
      	  viewBeingActive(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
              checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnBloodSugarMonitoring = (RelativeLayout)findViewById(R.id.ButtonBloodSugarMonitoring);
        btnBloodSugarMonitoring.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
        	  viewBloodSugarMonitoring(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnStressReductionCoping= (RelativeLayout)findViewById(R.id.ButtonStressReductionCoping);
        btnStressReductionCoping.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
          	  viewStressReductionCoping(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnStayingHealthy = (RelativeLayout)findViewById(R.id.ButtonStayingHealthy);
        btnStayingHealthy.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            	  viewStayingHealthy(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnMedicatonAdherence = (RelativeLayout)findViewById(R.id.ButtonMedicationAdherence);
        btnMedicatonAdherence.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
              	  viewMedicationAdherence(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });
        RelativeLayout btnSolvingProblems = (RelativeLayout)findViewById(R.id.ButtonSolvingProblems);
        btnSolvingProblems.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            	  viewSolvingProblems(view, checkBoxEatingHealthy, checkBoxBeingActive, checkBoxBloodSugarMonitoring, 
                  checkBoxStressReductionCoping, checkBoxStayingHealthy, checkBoxMedicationAdherence, checkBoxSolvingProblems);
          }
        });

        // Done returns both indices as strings. For example, it returns "3" and "0" for the first
        // Stress Reduction suggestion, or "-1" for any value not yet chosen.
        Button close = (Button)findViewById(R.id.ButtonDone);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
           
                Intent resultIntent = new Intent();
                resultIntent.putExtra("CategoryID", Integer.toString(intCategoryID));
                resultIntent.putExtra("SubCategoryID", Integer.toString(intSubCategoryID));
                                
                // RESULT_OK is sent even when nothing was chosen, so in that case the caller
                // receives -1 for both values.
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
              
            };
        });
        
    }

}
