/*
 * Search screen that looks up medications as the user types and lets them pick one into the text
 * field. Each text change queries MedListUtil.getAllMedicatons, rebuilds item_data as "generic
 * (brand)" entries, and installs a fresh SelectableItemAdapter and item click listener on the
 * list. Tapping a row copies its title back into the field, which fires the watcher again. The
 * Cancel button returns whatever text the field holds as the MedName extra.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class MedicationSearchView extends Activity {
	final Context context = this;
	private ListView listView1;
	/**
	 * Rows currently displayed; the item click handler indexes it by list position, so it is
	 * replaced together with the adapter.
	 */
	SelectableItem[] item_data;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medication_search_view);
        
        // Holds the MedsItem objects from the latest search; cleared at the start of each text
        // change.
        final ArrayList<MedsItem> searchedMedItems =  new ArrayList<MedsItem>();
        final MedListUtil medListUtil = new MedListUtil (context);
        
        final EditText editText = (EditText) findViewById(R.id.editText1);
        editText.addTextChangedListener(new TextWatcher()
        {
        	@Override
        	public void afterTextChanged(Editable s) {}
        	
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        	
        	@Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                ArrayList<MedsItem> tempMedItems = new ArrayList<MedsItem>();
                searchedMedItems.clear();
                
               ArrayList<SelectableItem>	arySelectableItems = new ArrayList<SelectableItem>();
                
               // search only by the text before " (brand)" if present
               int brandNameStart = editText.getText().toString().indexOf("(");
               System.out.println(brandNameStart);
               // When a '(' appears after the first character, only the text before it is
               // searched, e.g. "Metformin (Glucophage)" searches "Metformin " with its trailing
               // space; with no '(' or one at index 0 the full text is sent.
               if(brandNameStart > 0)
               {
            	   tempMedItems = medListUtil.getAllMedicatons(editText.getText().toString().substring(0, brandNameStart));
               }
               else
               {
            	   tempMedItems = medListUtil.getAllMedicatons(editText.getText().toString());
               }
               for (MedsItem mi: tempMedItems)
               {
            	   searchedMedItems.add(mi);
                   SelectableItem objSelectableItem = new SelectableItem();
			       objSelectableItem.title =  mi.getGenericName() + " (" + mi.getBrandName() + ")";
			       objSelectableItem.value =  mi.getGenericName() + " (" + mi.getBrandName() + ")";
				   
				   arySelectableItems.add(objSelectableItem);
               }
                
               // Copied into an array because the adapter takes SelectableItem[]; an empty result
               // gives a zero-length array and an empty list.
               item_data = new SelectableItem[arySelectableItems.size()];
                
				for(int j=0;j<arySelectableItems.size();j++)
				{
					item_data[j] = arySelectableItems.get(j); 
				}
				
				SelectableItemAdapter adapter = new SelectableItemAdapter(
						context,
								R.layout.selectable_item_row, item_data);
								
				listView1 = (ListView) findViewById(R.id.listView1);
				
				listView1.setAdapter(adapter);
				// Registered anew on every keystroke; the handler reads the shared item_data
				// field, which always matches the adapter just set.
				listView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id)
					{
						SelectableItem objSelectedItem = item_data[position];
						// Setting the text re-runs onTextChanged, which searches by the part
						// before " (" and refreshes the list.
						editText.setText(objSelectedItem.title);
					}
				});  
            }
        });
              
        Button close = (Button) findViewById(R.id.ButtonCancel);
        close.setOnClickListener(new View.OnClickListener()
    	{
            @Override
            public void onClick(View arg0)
            {
            	Intent intent = new Intent();
        		// Returned whether the text was typed freely or picked from the list, and even
        		// when empty.
        		intent.putExtra("MedName", editText.getText().toString());
        		setResult(RESULT_OK, intent);
        		finish();
            }
    	});
	}

}
