/*
 * Shows the suggested goals for one category and returns the index of the chosen suggestion to the
 * screen that launched it. onCreate reads the "CategoryType" extra and picks the matching heading
 * and a fixed array of suggestions. It binds that array to the list, below a header row. A tap on
 * a row returns that row's index in the array, as a string under "SubCategoryID". Cancel returns
 * "-1" under the same key, and both paths finish with RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/*
 * This is the view to allow the user to select the seven goal suggestions.  It is 
 * a screen that is called from the main 7 goal screen.
 */
public class SevenGoalCategorySuggestionsView extends Activity {
    
    final Context context = this;
    
    private ListView listView1;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.seven_goal_category_suggestion_view);
        
        // Starts as an empty string, so when the intent has no extras bundle no branch below
        // matches.
        String catType = "";
        Bundle bExtras = getIntent().getExtras();
        if(bExtras != null) {
            catType = bExtras.getString("CategoryType");
        }

        SelectableItem[] item_date = null;

        // Only these seven keys are recognized, and they are the same keys the category screen
        // sends. The order of entries in each array sets the index returned in SubCategoryID, so
        // reordering entries changes which suggestion the caller stores.
        if(catType.equals("eatinghealthy")) {
        	((TextView)findViewById(R.id.infoHeading)).setText("Eating Healthy");
        	item_date = new SelectableItem[] {
		        new SelectableItem("Eat breakfast", ""),
		        new SelectableItem("Reduce junk food", ""),
		        new SelectableItem("Read food labels","")
        	};
        } else if(catType.equals("beingactive")) {
        	((TextView)findViewById(R.id.infoHeading)).setText("Being Active");
        	item_date = new SelectableItem[] {
		        new SelectableItem("Walking", ""),
		        new SelectableItem("Biking", ""),
		        new SelectableItem("Housework", ""),
		        new SelectableItem("Yoga","")
        	};
        } else if(catType.equals("bloodsugar")) {
        	((TextView)findViewById(R.id.infoHeading)).setText("Blood Sugar Monitoring");
        	item_date = new SelectableItem[] {
		        new SelectableItem("Daily", ""),
		        new SelectableItem("2 times a day", ""),
		        new SelectableItem("3 times a day", ""),
		        new SelectableItem("4 or more times a day","")
        	};    	
        } else if(catType.equals("stressreduction")) {
        	((TextView)findViewById(R.id.infoHeading)).setText("Stress Reduction/coping");
        	item_date = new SelectableItem[] {
		        new SelectableItem("Deep breathing", ""),
		        new SelectableItem("Attend community support group", ""),
		        new SelectableItem("Talking to family or friends","")
        	};
        } else if(catType.equals("stayinghealthy")) {
            ((TextView)findViewById(R.id.infoHeading)).setText("Staying Healthy");
            item_date = new SelectableItem[] {
                new SelectableItem("Weight loss", ""),
                new SelectableItem("Stop or cut back on smoking", ""),
                new SelectableItem("Annual eye exam", ""),
                new SelectableItem("Regular dental exams","")
            };        	
        } else if(catType.equals("medicationadherence")) {
            ((TextView)findViewById(R.id.infoHeading)).setText("Medication Adherence");
            item_date = new SelectableItem[] {
                new SelectableItem("Take meds as prescribed everyday", ""),
                new SelectableItem("Rotate insulin injection sites everyday","")
            };    
        } else if(catType.equals("solvingproblems")) {
            ((TextView)findViewById(R.id.infoHeading)).setText("Solving Problems");
            item_date = new SelectableItem[] {
                new SelectableItem("Carry quick acting carb to treat low BG", ""),
                new SelectableItem("Have a sick day plan", ""),
                new SelectableItem("Plan to see my diabetes educator","")
            };    
        }
        
        // The rows are drawn from item_date with the selectable_item_row layout. Every item is
        // built with an empty second argument.
        SelectableItemAdapter adapter = new SelectableItemAdapter(this, R.layout.selectable_item_row, item_date);

    	listView1 = (ListView) findViewById(R.id.listView1);

	    /*
	     * Header row above the list; it shifts item positions by one.
	     */
	    View monitorTagsHeaderRow = getLayoutInflater().inflate(R.layout.monitor_tags_header_row, null);
	    // The header is added before setAdapter is called, an order that older Android releases
	    // require for list headers.
	    listView1.addHeaderView(monitorTagsHeaderRow);
	
	    listView1.setAdapter(adapter);
	    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	
	            Intent resultIntent = new Intent();
	            // Subtracting one undoes the header offset. Tapping "Reduce junk food" arrives as
	            // position 2 and returns "1", its index in item_date. A tap on the header itself
	            // arrives as position 0 and returns "-1", the same value Cancel sends. The
	            // category screen parses this string back with Integer.parseInt.
	            resultIntent.putExtra("SubCategoryID", Integer.toString(position-1));
	            setResult(Activity.RESULT_OK, resultIntent);
	            finish();
	        }
	    });
	         
        Button close = (Button)findViewById(R.id.ButtonCancel);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
           
                Intent resultIntent = new Intent();
                // Cancel still reports RESULT_OK, but with "-1", which the category screen stores
                // as "no suggestion chosen". Only the back key ends this screen without result
                // data.
                resultIntent.putExtra("SubCategoryID", Integer.toString(-1));
                setResult(Activity.RESULT_OK, resultIntent);
                finish();              
            };
        });

    }

}
