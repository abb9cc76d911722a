/*
 * Lets the user pick one tag from a fixed list and returns its index to the caller. onCreate
 * builds thirteen labelled rows under a header view. A row click turns the list position into a
 * tag string, puts it in the "TAG" extra and finishes with RESULT_OK. Both exits, close and pick,
 * toggle the soft keyboard before finishing.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

public class MonitorTagsViewActivity extends Activity {	
	private ListView listView1;
	final Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monitor_tags_view);
		
		Button close = (Button) findViewById(R.id.ButtonCancel);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toggleSoftInput flips the keyboard's visibility rather than only hiding it; the
				// pick handler makes the same call.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		
		// Every row's second field is empty; row order fixes each tag's value, so inserting or
		// reordering rows shifts the codes that are returned.
		SelectableItem[] item_date = new SelectableItem[] {
			new SelectableItem("Before Breakfast", ""), new SelectableItem("After Breakfast", ""), new SelectableItem("Before Lunch", ""),
			new SelectableItem("After Lunch", ""), new SelectableItem("Before Snack", ""), new SelectableItem("After Snack", ""),
			new SelectableItem("Before Dinner", ""), new SelectableItem("After Dinner", ""), new SelectableItem("Before Exercise", ""),
			new SelectableItem("After Exercise", ""), new SelectableItem("Bedtime", ""), new SelectableItem("Sick", ""),
			new SelectableItem("Stress", "")														
		};

		SelectableItemAdapter adapter = new SelectableItemAdapter(this, R.layout.selectable_item_row, item_date);
		
		listView1 = (ListView)findViewById(R.id.listView1);
		
		// Add Header to ListView
		View header = getLayoutInflater().inflate(R.layout.monitor_tags_header_row, null);
		// The header takes position 0, which moves every row down by one in the click positions.
		listView1.addHeaderView(header);
		
		listView1.setAdapter(adapter);
		
	    // React to user clicks on item
	    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// Position p maps to tag p - 1, so "Before Lunch" at position 3 returns "2", and a
	        	// header click at position 0 keeps "-1".
	        	String tag = "-1";
	        	
	        	if (position == 1){ tag = "0"; };
	        	if (position == 2){ tag = "1"; };
	        	if (position == 3){ tag = "2"; };
	        	if (position == 4){ tag = "3"; };
	        	if (position == 5){ tag = "4"; };
	        	if (position == 6){ tag = "5"; };
	        	if (position == 7){ tag = "6"; };
	        	if (position == 8){ tag = "7"; };
	        	if (position == 9){ tag = "8"; };
	        	if (position == 10){ tag = "9"; };
	        	if (position == 11){ tag = "10"; };
	        	if (position == 12){ tag = "11"; };
	        	if (position == 13){ tag = "12"; };
	        	
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				Intent intent = new Intent();
				// The tag goes back as a string, not an int, under the key TAG.
				intent.putExtra("TAG", tag);
				setResult(Activity.RESULT_OK, intent);
				finish();
	        }
	    });
	}	
}
