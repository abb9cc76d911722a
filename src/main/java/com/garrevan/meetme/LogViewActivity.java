/*
 * Shows one list row per distinct day that has blood glucose entries and lets the user email a
 * summary of recent days. onCreate loads the days and turns each into a SelectableItemLog with a
 * readable label and a glyph from GetLogGlyph. It stores them in item_data, binds them to the
 * list, and a tap opens LogDetailViewActivity for that day. The share button runs a fixed chain: a
 * period dialog calls ContactDialog, whose recipient dialog calls SendEmail, which builds HTML
 * from glucose, walk and carb data for an email chooser.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LogViewActivity extends Activity {
	/**
	 * Kept as a field so the anonymous listeners and helper utilities can reach this activity as a
	 * Context.
	 */
	final Context context = this;
	/**
	 * Rows backing the adapter, in the same order as the list rows after the header; the item
	 * click listener reads it by position.
	 */
	SelectableItemLog[] item_data;
    private ListView listView1;
	
    /**
     * Picks one day's row icon: the warning glyph when the glucose helper counts at least one
     * warning for that date string, otherwise the plain log glyph. The caller passes the stored
     * yyyy-MM-dd form, not the display label.
     */
    public int GetLogGlyph(String BloodGlucoseRecordDate){
		// get all blood glucose counts
		
		BloodGlucoseUtil BGUtil = new BloodGlucoseUtil(context);
		int BGWarningCount = 0;
		BGWarningCount = BGUtil.countBloodGlucoseWarningsByDate(BloodGlucoseRecordDate);
		
		if (BGWarningCount > 0){
			return R.drawable.logglyphex;
		} else {
			return R.drawable.logglyph3;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_view); 
        
        //get Blood Glucose log connection
        BloodGlucoseUtil objBGUtil = new BloodGlucoseUtil(context);
        // get all blood glucose
        ArrayList<String> arBG = objBGUtil.getAllBloodGlucoseDistinctDates();
        
        A1CUtil objA1CUtil = new A1CUtil(context);
        
        ArrayList<SelectableItemLog> arySelectableItems = new ArrayList<SelectableItemLog>();
        SelectableItemLog selectableItem;
        // Each stored date yields one row. The raw string is kept as the row value so detail
        // lookups use the stored form, while the label shown is the reformatted one.
        for (String str: arBG) { 
           		    	
        	//Blood glucose log items
            //Covert text date to nice 'name' date
        	String date = str;
        	// The input pattern matches the stored dates; the output pattern below spells out
        	// month name, two-digit day, year and weekday name.
        	SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        	Date testDate = null;
        	try {
        	testDate = parser.parse(date);
    		}catch (Exception e) {
    		e.printStackTrace();
    		}        		
    		SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd yyyy, EEEE");
    		String newFormat = formatter.format(testDate);
        	        	
            selectableItem = new SelectableItemLog(newFormat,GetLogGlyph(str),str);
            arySelectableItems.add(selectableItem);
         }
                          
        // Copies the list, in order, into the array that the adapter and the click listener share.
        item_data = new SelectableItemLog[arySelectableItems.size()];
        for (int j = 0; j < arySelectableItems.size(); j++) {
        	item_data[j] = arySelectableItems.get(j);
        }
                 
    	SelectableItemLogAdapter adapter = new SelectableItemLogAdapter(this, R.layout.selectable_item_log_row, item_data);
        
        listView1 = (ListView)findViewById(R.id.listView1);
        
        // The header is added as non-selectable, so it takes list position 0, produces no click,
        // and shifts every data row one position past its index in item_data.
        View header = getLayoutInflater().inflate(R.layout.log_view_header_row, null);
        listView1.addHeaderView(header, null, false);
        listView1.setAdapter( adapter );
        
        //Listener call for go to detail log view
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
        	
        		// Subtracting one undoes the header offset: a tap on position 3 reads
        		// item_data[2].
        		SelectableItemLog objSelectedItem = item_data[position-1];
        		Intent myIntent = new Intent(view.getContext(), LogDetailViewActivity.class);
        		// The detail screen gets the stored date string, not the display label.
        		myIntent.putExtra("SelectedDate",objSelectedItem.value );
        		LogViewActivity.this.startActivityForResult(myIntent, 0);

            }
        });
        
        //Share Button
        Button buttonShare = (Button) findViewById(R.id.ButtonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
         
        	@Override
			public void onClick(View v) {
		        // The index of the chosen entry, 0 to 2, becomes the shareType passed to
		        // ContactDialog and then to SendEmail.
		        CharSequence[] items = {"Share 7 day log", "Share 30 day log", "Share 90 day log"};		    
		
		        // Held in a final local so the inner dialog listener can hand the view on for
		        // building the next dialog.
		        final View tempV = v;
		        
		        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		        builder.setTitle("Share your Diabetes Log");
		        builder.setItems(items, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	ContactDialog(tempV,item);
		                
		            }
		        });
		        AlertDialog alert = builder.create();
		        alert.show();
				
			}
            });
        
        //end of oncreate
	}
	
	/**
	 * Second step of the share flow: shows a recipient choice titled with the chosen period and
	 * passes the matching profile email to SendEmail. A shareType outside 0 to 2 leaves the period
	 * label in the title empty.
	 */
	public void ContactDialog(View v,final int shareType){
		String dayLabel = "";
		if(shareType == 0){
			dayLabel = "7";
		} else if (shareType == 1){
			dayLabel = "30";
		} else if (shareType == 2){
			dayLabel = "90";
		}
		
		CharSequence[] items = {"Primary Care Provider", "Endocrinologist", "Diabetes Educator"};		    
		
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setTitle("Share your " + dayLabel + " day Diabetes Log with?");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	ProfileUtil objProfileUtil = new ProfileUtil(context);
            	objProfileUtil.getProfile();
            	
             	// Recipient index picks the profile getter: 0 physEmail, 1 cardioEmail, 2
             	// hfrcEmail.
             	if (item == 0) {
            		SendEmail(shareType,objProfileUtil.physEmail());
            	} else if (item == 1){
            		SendEmail(shareType,objProfileUtil.cardioEmail());
            	} else if (item == 2){
            		SendEmail(shareType,objProfileUtil.hfrcEmail());
            	}
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	/**
	 * shareType 0, 1 or 2 selects 7, 30 or 90 days, both for the subject label and for the range
	 * given to the glucose helper. Any other value leaves the label empty and the range at -1. The
	 * body is built as HTML in strEmailData.
	 */
	public void SendEmail(int shareType, String toEmail){
		String dayLabel = "";
		StringBuilder strEmailData = new StringBuilder();
		int rangeValue = -1;
		if(shareType == 0){
			dayLabel = "7";
			rangeValue = 7;
		} else if (shareType == 1){
			dayLabel = "30";
			rangeValue = 30;
		} else if (shareType == 2){
			dayLabel = "90";
			rangeValue = 90;
		}
		
		String email = toEmail;
	    Intent intent = new Intent(Intent.ACTION_SENDTO);
	    intent.setType("text/html");
	    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email});
	    intent.putExtra(Intent.EXTRA_SUBJECT, "My Diabetes Log (" + dayLabel + " days)");
	    
		//get log history
		//get meal, bg, and carbs w/ tags
		
		BloodGlucoseUtil objBGUtil = new BloodGlucoseUtil(this.context);
		// Only days with glucose entries in the range appear, so a day with only walk or carb data
		// is left out of the email.
		ArrayList<String>arBGDistinctDates = objBGUtil.getAllBloodGlucoseDistinctDatesRange(rangeValue);
		
		strEmailData.append("<b>My Diabetes Log (" + dayLabel + " Days)</b><br/>");
		
		for (String dat: arBGDistinctDates) { //loops over dates add add to email text
			//WALK
			//get activity minutes for morning, midday and evening
			WalkUtil objWalkUtil = new WalkUtil(this.context);
			// Slots 0, 1 and 2 are printed as the morning, midday and evening minutes in the day
			// heading below.
			String strStepsMorning = Integer.toString((objWalkUtil.getstepsByDate(dat, 0)));
			String strStepsAfternoon = Integer.toString((objWalkUtil.getstepsByDate(dat, 1)));
			String strStepsEvening = Integer.toString((objWalkUtil.getstepsByDate(dat, 2)));
			
			SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        	Date testDate = null;
        	try {
        	testDate = parser.parse(dat);
    		}catch (Exception e) {
    		e.printStackTrace();
    		}        		
    		SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd yyyy, EEEE");
    		String newFormat = formatter.format(testDate);
			
			// Each day opens with a bold date, an italic activity line and an underlined column
			// header. The &nbsp; entities keep the column spacing, because HTML collapses runs of
			// plain spaces.
			strEmailData.append("<u><br/><b>" + newFormat 
								+ "</u><br/><i>Daily Activity: " + strStepsMorning + " min (Morning), " 
								+ strStepsAfternoon + " min (Midday), " + strStepsEvening + " min (Evening)</i><br/>" 
								+ "<u>Time &nbsp; &nbsp; BG(mg/dl) &nbsp; &nbsp; BG Tag  &nbsp; &nbsp; Carbs(g)</u><br/>");
			// One row per reading. The stored timestamp yyyy-MM-dd HH:mm:ss is shown as h:mm a, so
			// 14:05:00 becomes 2:05 PM.
			for(BloodGlucoseItem bgItem:objBGUtil.getAllBloodGlucoseByDate(dat)){
				
				SimpleDateFormat parserDT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date parsedDate = null;
				
	    		try {
	    			parsedDate = parserDT.parse(bgItem.getRecordDat());
	    		}catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		System.out.println(bgItem.getRecordDat());
	    		SimpleDateFormat formatterH = new SimpleDateFormat("h:mm a");
	    		String newDtFormat = formatterH.format(parsedDate);
	    		System.out.println(newDtFormat);
	    		
	            //Get Carbs!
				CarbsUtil objCarbsUtil = new CarbsUtil(this.context);
				
				// Only tags 0, 2, 4 and 6 map to a carb tag in getCarbsTagID. For these, the carb
				// total for the mapped tag and this date is appended, and a total of 0 leaves the
				// cell blank; tag 4, for example, looks up carb tag 3.
				if (bgItem.getTagID() == 0 || bgItem.getTagID() == 2 || bgItem.getTagID() == 4 || bgItem.getTagID() == 6){
					strEmailData.append("<font color=" + getBGColor(bgItem.getBloodglucose()) + ">" 
								+ newDtFormat + " &nbsp; &nbsp; \t "
								+ bgItem.getBloodglucose() + " &nbsp; &nbsp; \t "  // blood glucose
								+ BloodGlucoseUtil.getBloodGlucoseTagDescription(bgItem.getTagID()) //blood glucose tag
								+ " &nbsp; &nbsp; \t"
								+ (objCarbsUtil.getCarbs(getCarbsTagID(bgItem.getTagID()),dat) != 0 ? Integer.toString(objCarbsUtil.getCarbs(getCarbsTagID(bgItem.getTagID()),dat)) : "") //carbs for matching bg tag
								+ "</font><br/>"); //keeps rows on new line
				} else { //short row length, no carbs
					// Other tags get the same row with an empty carb column and no carb lookup.
					strEmailData.append("<font color=" + getBGColor(bgItem.getBloodglucose()) + ">" 
							+ newDtFormat + " &nbsp; &nbsp; \t "
							+ bgItem.getBloodglucose() + " &nbsp; &nbsp; \t "  // blood glucose
							+ BloodGlucoseUtil.getBloodGlucoseTagDescription(bgItem.getTagID()) //blood glucose tag
							+ " &nbsp; &nbsp; \t"
							+ ""
							+ "</font><br/>"); //keeps rows on new line
					
				}
			}	
		}
		
	    // Html.fromHtml turns the markup into styled text, so the mail app receives formatting
	    // rather than raw tags.
	    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strEmailData.toString()));
	    intent.setData(Uri.parse("mailto:" + email));
	    
	    // A chooser lets the user pick which app sends the message.
	    this.context.startActivity(Intent.createChooser(intent, "Send e-mail to"));
	}
	
	//map BG Tag to Carbs Tag
	public int getCarbsTagID(int intBGTagID){
		// Maps a glucose tag to the carb tag CarbsUtil expects: 0 to 0, 2 to 1, 4 to 3 and 6 to 2.
		// Every other tag returns -1; SendEmail only calls this for the four mapped tags.
		int intCarbTag = -1;
		
		switch (intBGTagID) {
        case 0:
        	intCarbTag = 0;
            break;
        case 2:
        	intCarbTag = 1;
            break;
        case 4:
        	intCarbTag = 3;
            break;
        case 6:
        	intCarbTag = 2;
        	break;
		}
		
		return intCarbTag;
	}
	
	//color function
	public String getBGColor(int intBG){
		// Colours a reading by the zone DiabetesLogicCoreUtil gives it: zone 0 black, zones 1 and
		// 3 dark yellow, zones 2 and 4 red, and any other zone keeps the default "black". The
		// result becomes the font color of that emailed row.
		DiabetesLogicCoreUtil objDLC = new DiabetesLogicCoreUtil(this.context);
		String fontColor = "black";

		switch (objDLC.getBloodGlucoseZone(intBG)) {
        case 0:
        	fontColor="#000000";
        	break;
        case 1:
        	fontColor="#cccc00";
        	break;
        case 2:
        	fontColor="#ff0000";
        	break;
        case 3:
        	fontColor="#cccc00";
        	break;
        case 4:
        	fontColor="#ff0000";
        	break;
		}
		
		return fontColor;
	}
	
}
