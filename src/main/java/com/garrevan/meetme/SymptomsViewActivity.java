/*
 * Shows a fixed list of six symptoms with checkboxes. Next opens a green, yellow or red zone
 * screen depending on how many symptoms are checked. The check states are read from the array the
 * adapter's getChecked returns. The first entry, "No Symptoms", is left out of the count and only
 * matters for the green case.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

public class SymptomsViewActivity extends Activity {

	private ListView listView1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symptoms_view);
		
		// Order matters: index 0 must stay the no-symptoms entry, because the count loop starts at
		// 1 and the green branch tests checked[0].
		Symptom[] symptom_data = new Symptom[] {
		        new Symptom(R.drawable.faces_nosymptoms, "You are experiencing no symptoms","No Symptoms"),
		        new Symptom(R.drawable.faces_fatigue, "a generalized feeling of tiredness or feeling under the weather","Fatigue"),
		        new Symptom(R.drawable.faces_activity, "having a decreased ability in completing your normal everyday activities","Activity Intolerance"),
		        new Symptom(R.drawable.faces_congestion, "difficulty breathing, coughing, or feeling like you have a cold","Congestion"),
		        new Symptom(R.drawable.faces_edema, "swelling that is usually most noticeable in the abdomen, legs, ankles, and/or feet","Edema"),
		        new Symptom(R.drawable.faces_breath, "Difficulty breathing with activity and/or rest.  Trouble breathing while lying flat requiring extra pillows under your head or you may even need to sleep upright in a chair in order to breath comfortably.","Shortness of Breath"),
		        
		};		
		SymptomAdapter adapter = new SymptomAdapter(this, R.layout.symptom_item_row, symptom_data);
		 
		Button Button03 = (Button)findViewById(R.id.Button03);   
		Button03.setOnClickListener(new OnClickListener(){				
			public void onClick(View v) {		
				Intent intent = new Intent();
				setResult(RESULT_OK,intent);
				finish();
	            }		
	            });		
		   
		Button btnInfo = (Button)findViewById(R.id.Button04);   
		btnInfo.setOnClickListener(new OnClickListener(){				
			public void onClick(View v) {	
				Intent myIntent = new Intent(v.getContext(), InfoSymptomsView.class);               
				startActivityForResult(myIntent, 0);					
	          }
	        });		
		
		// The reference is captured once; the click handler sees whatever the adapter has stored
		// in this array by the time Next is pressed.
		final Boolean[] checked = adapter.getChecked();
	    
	    Button next = (Button)findViewById(R.id.Button02);   
		next.setOnClickListener(new OnClickListener(){				
			public void onClick(View view) {	
				Intent intent = new Intent();
				setResult(RESULT_OK,intent);
				
				// Examples: Fatigue and Edema checked gives 2, so red. Congestion alone gives
				// yellow. "No Symptoms" alone gives green. "No Symptoms" plus Fatigue counts 1, so
				// yellow. Nothing checked opens no zone screen.
				int symptCount = 0;
				
				for(int i = 1 ; i < checked.length ; i++) {
					if (checked[i] == true){
						symptCount++;
					}		
				}

				if ((symptCount == 0) && (checked[0] == true)){
					Intent myIntent = new Intent(view.getContext(), ZoneGreeView.class);               
		  			startActivityForResult(myIntent, 0);							
				}
				else if (symptCount == 1) {
					Intent myIntent = new Intent(view.getContext(), ZoneYellowView.class);               
		  			startActivityForResult(myIntent, 0);							
				}
				else if (symptCount > 1) {
					Intent myIntent = new Intent(view.getContext(), ZoneRedView.class);               
		  			startActivityForResult(myIntent, 0);							
				}				
		        // This screen closes in every case, including when no zone screen was started.
		        finish();
			}						
			});		
		
		listView1 = (ListView)findViewById(R.id.listView1);
		View header = getLayoutInflater().inflate(R.layout.symptom_header_row, null);
		// The header is added as not selectable and comes before the rows, so row positions are
		// offset by one. The click handler does not depend on position.
		listView1.addHeaderView(header, null, false);
		listView1.setAdapter(adapter);		
		
		listView1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Finds the checkbox inside the tapped row itself, so a tap anywhere on the row
				// flips it.
				CheckBox chkBox = (CheckBox) view.findViewById(R.id.checkBox1);
				if(chkBox.isChecked()){
					chkBox.setChecked(false);
				}else{
					chkBox.setChecked(true);
				}
            }
			
        });
	
	}
}
