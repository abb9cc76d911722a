/*
 * Adds a new goal or edits an existing one, depending on whether the launching intent carries a
 * GoalID extra. The goal's fields live in member variables that start at -1 or empty. They are
 * filled from the stored goal in edit mode, or from picker screens opened by tapping the list
 * rows. Each picker result arrives in onActivityResult under its request code; the value is stored
 * there and the whole screen is rebuilt by calling onCreate again, so the rows show the new
 * values. Add inserts, Update updates and Delete removes the goal through GoalsUtil, and each of
 * them finishes with RESULT_OK.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class SevenGoalAddViewActivity extends Activity {
	
	
	 private ListView listView1;
	 private int intGoalID; 
	 final Context context = this; 
	 
	 /**
	  * -1 marks a field that has not been chosen yet; the Add and Update checks treat -1 as
	  * incomplete.
	  */
	 private int intCategoryID = -1; 
	 private int intSubCategoryID = -1;
	 private int intQuantity = -1;
	 private int intQuantityTypeID = -1;
	 private int intFrequencyID = -1;
	 private String strHowMuch = "";
	 private String strHowOften = "";
	 private String strNotes = ""; 
	 /**
	  * Goal status: 0 not met, 1 making progress, 2 met my goal, matching the three checkboxes.
	  */
	 private int intStatusID = 0; 
	 /**
	  * Set once a GoalID has been loaded; in that mode the category row no longer opens the
	  * category picker.
	  */
	 private boolean isUpdate = false;
	 /**
	  * Lets onCreate copy the stored goal's fields only on its first run, so later rebuilds keep
	  * the user's unsaved picks.
	  */
	 private boolean isFirstLoad = true;
	 
	 
		
	@Override
	public void onRestart() {
	    super.onRestart();
	    
	    // Rebuilds the screen from the member fields, so the list rows show the current values
	    // whenever the activity comes back to the front.
	    onCreate(null);
	}	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		
		System.out.print("I ran..." );
		
		// Request codes match the row taps in the list click handler: 0 category, 1 how much, 2
		// how often, 3 notes.
		switch (requestCode){
			
			case 0: if (resultCode == Activity.RESULT_OK  ){ 
							
						intCategoryID = Integer.parseInt(data.getStringExtra("CategoryID")); 
						
						intSubCategoryID = Integer.parseInt(data.getStringExtra("SubCategoryID")); 
						
						//sets the notes to the subcategory text based on the selection made
						strNotes = GoalsUtil.getSubCategoryName(intCategoryID, intSubCategoryID);
						
					}
					break;
			case 1: if (resultCode == Activity.RESULT_OK  ){ 
					
						// If the Quantity extra is not an integer, the quantity stays at -1.
						// strHowMuch is then rebuilt only when a number was read, and a category 1
						// goal cannot be saved until a quantity is picked.
						try{
							intQuantity = Integer.parseInt(data.getStringExtra("Quantity"));
						}
						catch(Exception e){
							intQuantity = -1; 
							intQuantityTypeID = -1;
							strHowMuch = "";
						}
				
						intQuantityTypeID = Integer.parseInt(data.getStringExtra("QuantityTypeID"));
						
							
						if(intQuantity != -1)
							strHowMuch = Integer.toString(intQuantity) + " " + GoalsUtil.getQuantityTypeName(intQuantityTypeID);
						
				
					}
			        break;
			        
			            
			case 2: if (resultCode == Activity.RESULT_OK  ){ 
					
						intFrequencyID = Integer.parseInt(data.getStringExtra("FrequencyID"));
										
						strHowOften = GoalsUtil.getFrequencyName(intFrequencyID);
										
					}	
					break;	 
			
			
			case 3: if (resultCode == Activity.RESULT_OK  ){ 
			
						// Replaces the notes, including any text that was set from the subcategory
						// pick under request code 0.
						strNotes = data.getStringExtra("Notes");
						
					}
					break;

		
			
		}
		
		// The result can arrive after onRestart has rebuilt the screen, so rebuild it again.
		onCreate(null);
	}
	
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.seven_goal_add_view);
    
        
    
	final CheckBox checkBox1Metmygoal = (CheckBox) findViewById(R.id.checkBox1Metmygoal);
    final CheckBox checkBox1Makingprogress = (CheckBox)findViewById(R.id.checkBox1Makingprogress);
    final CheckBox checkBox1Notmet = (CheckBox)findViewById(R.id.checkBox1Notmet);
	    
	     
    // Extras mark edit mode; the GoalID extra must hold an integer string, or parseInt throws.
    Bundle extras = getIntent().getExtras(); 
		
	if(extras != null)
	{
		intGoalID = Integer.parseInt(extras.getString("GoalID")); 
		
    	
		GoalsUtil goalsUtil = new GoalsUtil(context);
		GoalItem goalItem = goalsUtil.getGoal(intGoalID);
	
	
		// The category is reloaded from the stored goal on every rebuild, so in edit mode it
		// always stays the saved one.
		intCategoryID = goalItem.getCategoryID();
			
			
		
		if(isFirstLoad)
		{
			intQuantity = goalItem.getQuantity();
		
			intQuantityTypeID = goalItem.getQuantityTypeID();
			
			intFrequencyID = goalItem.getFrequencyID();
			
			strNotes = goalItem.getNotes();
			
			intStatusID = goalItem.getStatusID(); 
		}
		
			
		// The display texts are rebuilt from the ids on each run; for example, quantity 2 gives
		// "2", a space and the name of the quantity type.
		strHowMuch = Integer.toString(intQuantity) + " " + GoalsUtil.getQuantityTypeName(intQuantityTypeID);
		
		strHowOften = GoalsUtil.getFrequencyName(intFrequencyID);
		
		
		
		Button buttonUpdate = (Button) findViewById(R.id.ButtonUpdate);
		Button buttonAdd = (Button) findViewById(R.id.ButtonAdd);
		
		// In edit mode Update is shown and Add is hidden.
		// Without extras the layout decides which buttons show.
		buttonUpdate.setVisibility(View.VISIBLE);
		buttonAdd.setVisibility(View.GONE);
		
		
		// Ticks the box that matches the status and makes it unclickable, so tapping it again
		// cannot clear it; a status outside 0 to 2 leaves the boxes as the layout sets them.
		switch(intStatusID)
		{
		
			case 0:	checkBox1Metmygoal.setChecked(false);
					checkBox1Makingprogress.setChecked(false);
					checkBox1Notmet.setChecked(true);
							
					checkBox1Metmygoal.setClickable(true);
					checkBox1Makingprogress.setClickable(true);
					checkBox1Notmet.setClickable(false);
							    	
					break;
				
			case 1: 
					checkBox1Metmygoal.setChecked(false);
					checkBox1Makingprogress.setChecked(true);
					checkBox1Notmet.setChecked(false);
									        	
					checkBox1Metmygoal.setClickable(true);
					checkBox1Makingprogress.setClickable(false);
					checkBox1Notmet.setClickable(true);
			        				    	
					break;    
			case 2: 
					checkBox1Metmygoal.setChecked(true);
					checkBox1Makingprogress.setChecked(false);
					checkBox1Notmet.setChecked(false);
								           	
					checkBox1Metmygoal.setClickable(false);
					checkBox1Makingprogress.setClickable(true);
					checkBox1Notmet.setClickable(true);
							    	
					break; 
		}	     
				            	
		LinearLayout linearLayoutStatus = (LinearLayout) findViewById(R.id.linearLayoutStatus); 
		linearLayoutStatus.setVisibility(View.VISIBLE);
		
				
		// Later onCreate calls skip the copy above and keep the values the user has edited.
		isFirstLoad = false;
		
		isUpdate = true;
		
		
	}        
        //set events
               
    Button close = (Button)findViewById(R.id.ButtonCancel);
        close.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {    		
	            // Cancel also returns RESULT_OK, but it saves nothing.
	            Intent intent = new Intent();            
	            setResult(Activity.RESULT_OK,intent);
	            finish();	            	
			}
		});
				
		
		Button updateButton = (Button)findViewById(R.id.ButtonUpdate);
	    
    	// Captures the goal id as it stands during this onCreate run, for use by the Update
    	// listener.
    	final int finalIntGoalID = intGoalID; 
    	
		updateButton.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {  
				
				// Category 1 needs a quantity, a quantity type and a frequency; every other
				// category needs only a frequency. For example, category 1 with quantity -1 falls
				// through to the toast.
				if(intCategoryID == 1 && intQuantity != -1 && intQuantityTypeID != -1 && intFrequencyID != -1 )
				{ 
		        	GoalsUtil goalsUtil = new GoalsUtil(context); 
		        	goalsUtil.update(finalIntGoalID, intCategoryID, intQuantity, intQuantityTypeID, intFrequencyID, strNotes, intStatusID);		        	
		        	
		            Intent intent = new Intent();            
		            setResult(Activity.RESULT_OK,intent);
		            finish();	            	
				}		
				else if( intCategoryID != 1 && intFrequencyID != -1 )
				{  
					GoalsUtil goalsUtil = new GoalsUtil(context); 
		        	goalsUtil.update(finalIntGoalID, intCategoryID, intQuantity, intQuantityTypeID, intFrequencyID, strNotes, intStatusID);		        	
		        	
		            Intent intent = new Intent();            
		            setResult(Activity.RESULT_OK,intent);
		            finish();	      
				}
		        
		        
		        else{
		        	Toast.makeText(getApplicationContext(), 
		                    "Please complete your selection",
		                    Toast.LENGTH_LONG).show(); 
		        }
				
			}
		});
		
		
		Button add = (Button)findViewById(R.id.ButtonAdd);
		add.setOnClickListener(new View.OnClickListener() { 					
			@Override
			public void onClick(View v) {            	
				// Checked first because, with category -1, the second branch below (which needs
				// only a frequency) would otherwise accept a goal with no category chosen.
				if(intCategoryID != -1){ 
			    		if(intCategoryID == 1 && intQuantity != -1 && intQuantityTypeID != -1 && intFrequencyID != -1 ){ 
		
							GoalsUtil objGoalsUtil = new GoalsUtil(context);

							// New goals are always inserted with status 0, whatever box is ticked.
							objGoalsUtil.insert(intCategoryID, intQuantity, intQuantityTypeID, 
													intFrequencyID, strNotes, 0);
							
							Intent intent = new Intent();            
				            setResult(Activity.RESULT_OK,intent);
				            finish();	
					    }		
						else if( intCategoryID != 1 && intFrequencyID != -1 ){
			    			
							GoalsUtil objGoalsUtil = new GoalsUtil(context);

							objGoalsUtil.insert(intCategoryID, intQuantity, intQuantityTypeID, 
													intFrequencyID, strNotes, 0);
							
							Intent intent = new Intent();            
				            setResult(Activity.RESULT_OK,intent);
				            finish();	           
			    		}		            		            					        
				    else{
						  	Toast.makeText(getApplicationContext(), 
				                    "Please complete your selection",
				                    Toast.LENGTH_LONG).show(); 
						  }
			    }
				else{
					
					Toast.makeText(getApplicationContext(), 
				                    "Please complete your selection",
				                    Toast.LENGTH_LONG).show();
				}   
		        
			}
		});
		
		
		
		
		  //Add data for the rows of the listview
		
		  
		  SelectableItemDesc[] item_date;
				
		  // Category 1 gets an extra "How much?" row, so both the rows and the click positions
		  // below shift by one between the two layouts.
		  if(intCategoryID == 1){
		  	item_date = new SelectableItemDesc[4];
				    		    		
		  	item_date[0] = new SelectableItemDesc("Category", GoalsUtil.getCategoryName(intCategoryID), "");
			item_date[1] = new SelectableItemDesc("How much?", strHowMuch, "");     
			item_date[2] = new SelectableItemDesc("How often?", strHowOften, "");    	
			item_date[3] = new SelectableItemDesc("Notes", strNotes, "");
		  
		
		  } 
		  else{ 
			  item_date = new SelectableItemDesc[3];
			    		    		
		   	  item_date[0] = new SelectableItemDesc("Category", GoalsUtil.getCategoryName(intCategoryID), "");	
		   	  item_date[1] = new SelectableItemDesc("How often?", strHowOften, "");     
			  item_date[2] = new SelectableItemDesc("Notes", strNotes, "");
		  }
		
		 
		  
		  //Create and assign a custom ListViewAdapter

		  SelectableItemDescAdapter adapter = new SelectableItemDescAdapter(this, R.layout.selectable_item_desc_row,  item_date);

		 // Create obj reference to control the listview

		  listView1 = (ListView) findViewById(R.id.listView1);  

		  // The header takes list position 0, so in the click handler the data rows start at
		  // position 1.
		  View header = getLayoutInflater().inflate(R.layout.monitor_tags_header_row, null);  
		  listView1.addHeaderView(header);

		 
		  //Assign adapter to our listview 

		  listView1.setAdapter(adapter); 

		  // ListView item click listener

		  listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {  

		   @Override

		   public void onItemClick(AdapterView<?> parent, View view,   int position, long id) {

		    // Positions for category 1: 1 category, 2 how much, 3 how often, 4 notes. Other
		    // categories have no how-much row, so 2 is how often and 3 is notes.
		    if(intCategoryID == 1)   
		    {	
		    	if (position ==  1 ) { 
			    	
			    						if(!isUpdate) {
									 		// The category can be picked only while adding; the
									 		// result comes back under request code 0.
									 		Intent myIntent = new Intent(view.getContext(), SevenGoalCategoryView.class);
									        startActivityForResult(myIntent, 0); 
			    						}
									 		
				}
		    
				
		    	else if (position ==  2 ) {  
		                
									Intent myIntent = new Intent(view.getContext(), SevenGoalHowMuchView.class);	    			
									startActivityForResult(myIntent, 1);     
			   	 					      
	    		}
		    	
	    		else if (position ==  3 ) {  
	                
									Intent myIntent = new Intent(view.getContext(), SevenGoalHowOftenView.class);	    			
									startActivityForResult(myIntent, 2);        
			   	 					      
	    		}
	    			  
	    						
	    		else if (position ==  4 ) {    
       			
									Intent myIntent = new Intent(view.getContext(), SevenGoalNotesView.class);
									// Passes the current notes so the notes screen can start from
									// them.
									myIntent.putExtra("Notes", strNotes);
									startActivityForResult(myIntent, 3);  
					
							
	    		} 
		 } else
		 {
	    	if (position ==  1 ) { 
		    	
					if(!isUpdate){
				 		Intent myIntent = new Intent(view.getContext(), SevenGoalCategoryView.class);
				        startActivityForResult(myIntent, 0); 
					} 
				 		
			} 
		 	
	    	else if (position ==  2 ) {  
                
							Intent myIntent = new Intent(view.getContext(), SevenGoalHowOftenView.class);	    			
							startActivityForResult(myIntent, 2);        
	   	 					      
			}
		    			  
		    						
			else if (position ==  3 ) {    
		
							Intent myIntent = new Intent(view.getContext(), SevenGoalNotesView.class);
							myIntent.putExtra("Notes", strNotes);
							startActivityForResult(myIntent, 3);  
			
					
			} 
		}
		    		    			    
		   }
		  });
		 
		
			
	    
	    //Events for the Checkboxes
	    
	    checkBox1Metmygoal.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) { 
				// Each status control, checkbox or row layout, follows the same steps: tick its
				// own box, untick the others, make only its own box unclickable, and set
				// intStatusID. The status is saved only when Update is pressed.
				checkBox1Metmygoal.setChecked(true);
				checkBox1Makingprogress.setChecked(false);
				checkBox1Notmet.setChecked(false);
				 
				checkBox1Metmygoal.setClickable(false);
				checkBox1Makingprogress.setClickable(true);
				checkBox1Notmet.setClickable(true);
		    	
		    	intStatusID = 2;
			}
		});
		
		
	    checkBox1Makingprogress.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(false);
				checkBox1Makingprogress.setChecked(true);
				checkBox1Notmet.setChecked(false);
		        	
				checkBox1Metmygoal.setClickable(true);
				checkBox1Makingprogress.setClickable(false);
				checkBox1Notmet.setClickable(true);
		        		    	
		    	intStatusID = 1;
			}
		});
		
		
	    checkBox1Notmet.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(false);
				checkBox1Makingprogress.setChecked(false);
				checkBox1Notmet.setChecked(true);
						
				checkBox1Metmygoal.setClickable(true);
				checkBox1Makingprogress.setClickable(true);
				checkBox1Notmet.setClickable(false);
				    	
			    intStatusID = 0;		    	
			}
		});
		
	    
		// The row layouts repeat the checkbox handlers, so tapping anywhere on a row picks that
		// status.
		RelativeLayout buttonMetMyGoal = (RelativeLayout) findViewById(R.id.ButtonMetmygoal);
		RelativeLayout buttonMakingProgress = (RelativeLayout) findViewById(R.id.ButtonMakingprogress);
		RelativeLayout buttonNotMe = (RelativeLayout) findViewById(R.id.ButtonNotmet);
		    
	    
		buttonMetMyGoal.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(true);
				checkBox1Makingprogress.setChecked(false);
				checkBox1Notmet.setChecked(false);
				 
				checkBox1Metmygoal.setClickable(false);
				checkBox1Makingprogress.setClickable(true);
				checkBox1Notmet.setClickable(true);
		    	
		    	intStatusID = 2;
			}
		});
		
		
		buttonMakingProgress.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(false);
				checkBox1Makingprogress.setChecked(true);
				checkBox1Notmet.setChecked(false);
		        	
				checkBox1Metmygoal.setClickable(true);
				checkBox1Makingprogress.setClickable(false);
				checkBox1Notmet.setClickable(true);
		        		    	
		    	intStatusID = 1;
			}
		});
		
		
		buttonNotMe.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				checkBox1Metmygoal.setChecked(false);
				checkBox1Makingprogress.setChecked(false);
				checkBox1Notmet.setChecked(true);
						
				checkBox1Metmygoal.setClickable(true);
				checkBox1Makingprogress.setClickable(true);
				checkBox1Notmet.setClickable(false);
				    	
				 intStatusID = 0;		    	
			}
		});
		
		
		 
	     Button buttonDelete = (Button)findViewById(R.id.ButtonDelete);
	     buttonDelete.setOnClickListener(new View.OnClickListener() {					
	 			@Override
	 			public void onClick(View v) {    		  
	 	        	//current goal to be deleted
	 	        	
	 	        	GoalsUtil goalsUtil = new GoalsUtil(context);
	 	        	// Deletes by intGoalID, which is set from the GoalID extra in edit mode.
	 	        	goalsUtil.deleteGoal(intGoalID);
	 	        	
	 	        	
	 	        	Intent intent = new Intent();            
	 	            setResult(Activity.RESULT_OK,intent);
	 	            finish();	
	 			}
	 		});				
		
  }//end oncreate override
}
