/*
 * Lists every goal returned by GoalsUtil as a row with category name, frequency name, status icon
 * and the goal id as its value. Tapping a row opens SevenGoalAddViewActivity with that id in the
 * "GoalID" extra; the add button opens it with no id. onRestart reruns onCreate, so the list is
 * rebuilt from the database whenever the user comes back from that screen.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class SevenViewActivity extends Activity {
	final Context context = this;
				
	 @Override
	 public void onRestart(){
		 super.onRestart();
		 // Re-inflates the layout and re-queries the goals so edits made in the goal screen show
		 // on return; the null bundle means no saved state is restored.
		 onCreate(null);
	 }	
	
	/**
	 * Maps status 0, 1 and 2 to the not-met, working-on-it and met drawables; any other value
	 * yields 0, which is passed to the row as the icon resource.
	 */
	public int GetGlyphStatus(int StatusID){
		
		int icon = 0;
		switch (StatusID){
			case 0:
				icon = R.drawable.notmet;
		        break;
			case 1:
				icon = R.drawable.workingonit;
		        break;
			case 2:
				icon = R.drawable.met;
		        break;        
			default:
				icon = 0;
		        break;	               
		}	
		
	
		return icon;

	}
	
	private ListView listView1;
	/**
	 * Indexed by list position in the row click handler, so it must keep the same order as the
	 * array given to the adapter.
	 */
	SelectableItemGlyph[] item_data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seven_view);
		
		Button close = (Button)findViewById(R.id.ButtonClose);
		close.setOnClickListener(new OnClickListener(){				
			public void onClick(View v) {		
				Intent intent = new Intent();
				setResult(RESULT_OK,intent);
				finish();
			}			
		});		
		 
		GoalsUtil gu = new GoalsUtil(context);
		ArrayList<GoalItem> lstGoals = gu.getAllGoals();
		ArrayList<SelectableItemGlyph> arySelectableItems = new ArrayList<SelectableItemGlyph>();
		SelectableItemGlyph record;
		
		for (GoalItem item : lstGoals) {
			record = new SelectableItemGlyph(GoalsUtil.getCategoryName(item.getCategoryID()), GoalsUtil.getFrequencyName(item.getFrequencyID()), this.GetGlyphStatus(item.getStatusID()),Integer.toString(item.getGoalID()));
			arySelectableItems.add(record);
		}
		
		
		
		// The adapter takes an array, so the list is copied in the order getAllGoals returned it.
		item_data = new SelectableItemGlyph[arySelectableItems.size()];
		
		for (int j = 0 ; j < arySelectableItems.size() ; j++) { 
			item_data[j] = arySelectableItems.get(j);
		} 

		
		SelectableItemGlyphAdapter adapter = new SelectableItemGlyphAdapter(this, R.layout.selectable_item_glyph_row, item_data);		
		listView1 = (ListView)findViewById(R.id.listView1);
		listView1.setAdapter(adapter);
		
		listView1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The list has no header, so position maps straight into item_data; value holds
				// the goal id as a string.
				SelectableItemGlyph objSelectedItem = item_data[position];				
				
				Intent myIntent = new Intent(view.getContext(), SevenGoalAddViewActivity.class);
				myIntent.putExtra("GoalID", objSelectedItem.value); 				
				// Request code 0 is never checked here; the refresh on return comes from
				// onRestart.
				startActivityForResult(myIntent, 0);					
			}
		});
			
		
		Button btnAdd = (Button)findViewById(R.id.ButtonAdd);   
    	btnAdd.setOnClickListener(new OnClickListener(){				
    		public void onClick(View v) {	
    			
    			Intent myIntent = new Intent(v.getContext(), SevenGoalAddViewActivity.class);               
    			startActivityForResult(myIntent, 0);	
          }
        });		    			
	    	
	}	
	
}
