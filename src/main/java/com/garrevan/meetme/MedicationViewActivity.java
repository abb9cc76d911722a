/*
 * Shows the user's medication checklist as a glyph list that switches between current and
 * discontinued items, and starts the edit, add, info, share and pharmacy-call flows. onCreate
 * resets the day's checklist through MedListUtil, fills the list with PopulateMedListView and
 * wires every button. onRestart reruns onCreate so the list reflects what child activities saved.
 * Sharing chains two dialogs, first the content and then the recipient, and ends in SendEmail,
 * which builds the message text from MedListUtil data. The supplies-check dialog appears once per
 * instance, gated by isFirstLoad, and can lead on to the pharmacy-call dialog.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MedicationViewActivity extends Activity {
	final Context context = this;
	SelectableItemGlyphAdapter adapter;
	private ListView listView1;
	SelectableItemGlyph[] item_data;
	private LayoutInflater inflater;
	/**
	 * True shows current medications, false discontinued ones; the field outlives onRestart's
	 * rerun of onCreate, so the chosen view and the button label persist.
	 */
	boolean currentMedicationsToggle = true;
	/**
	 * Cleared after the first onCreate so the supplies-check dialog is not shown again when
	 * onRestart reruns onCreate.
	 */
	boolean isFirstLoad = true;

	@Override
	public void onRestart() {
		super.onRestart();
		// Rerunning onCreate inflates the layout again, repeats the daily reset and rebuilds the
		// list, picking up changes saved by the activities started for a result.
		onCreate(null);
	}

	/**
	 * Any status other than 0, 1 or 2 leaves drawableResource at -1 instead of a drawable id.
	 */
	public int GetGlyphStatus(int StatusID) {
		int drawableResource = -1;
		switch (StatusID) {
		case 0:
			drawableResource = R.drawable.notmet;  // Not Taken
			break;

		case 1:
			drawableResource = R.drawable.met;  // Taken
			break;

		case 2:
			drawableResource = R.drawable.pump;  // Pump
			break;
		}
		return drawableResource;
	}

	/**
	 * Reads current (true) or discontinued (false) checklist items and puts a new adapter built
	 * from them on listView1.
	 */
	private void PopulateMedListView(boolean currentMedicationsToggle) {
		// Data Utilities
		MedListUtil medListUtil = new MedListUtil(context);

		ArrayList<MedCheckListItem> medCheckListItems = medListUtil.getAllMedCheckListItems(currentMedicationsToggle);
		
		ArrayList<SelectableItemGlyph> arySelectableItems = new ArrayList<SelectableItemGlyph>();
			for (MedCheckListItem medCheckListItem : medCheckListItems) {
				SelectableItemGlyph selectableItem;
				// Type 3 rows show only the type description; other types append dosage and times
				// per day, so a dosage "10 mg" taken "2" times gives "<description>, 10 mg, 2".
				if (medCheckListItem.getTypeID() == 3){  // Insulin Pump
					selectableItem = new SelectableItemGlyph(medCheckListItem.getMedName(),
													 MedListUtil.getTypeDesc(medCheckListItem.getTypeID()),
													 GetGlyphStatus(medCheckListItem.getStatusID()), Integer.toString(medCheckListItem.getMedCheckListID()));
				}
				else{
					selectableItem = new SelectableItemGlyph(medCheckListItem.getMedName(),
													 MedListUtil.getTypeDesc(medCheckListItem.getTypeID()) + ", " + medCheckListItem.getDosage() + ", " + medCheckListItem.getTimesDay(),
													 GetGlyphStatus(medCheckListItem.getStatusID()), Integer.toString(medCheckListItem.getMedCheckListID()));
				}
				
				arySelectableItems.add(selectableItem);
			}

		// Copied into an array because the adapter takes one and the click handler reads this same
		// array by list position.
		item_data = new SelectableItemGlyph[arySelectableItems.size()];
		for (int j = 0; j < arySelectableItems.size(); j++)
			item_data[j] = arySelectableItems.get(j);

		// A fresh adapter replaces the old one on each call, so every toggle rebuilds the whole
		// list.
		adapter = new SelectableItemGlyphAdapter(this,
				R.layout.selectable_item_glyph_row, item_data);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_view);
		
		// Data Utilities
		MedListUtil medListUtil = new MedListUtil(context);
		// Runs before PopulateMedListView, so the list is read after this reset.
		medListUtil.resetMedCheckListItemsByDay();

		PopulateMedListView(currentMedicationsToggle);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			public void onItemClick(final AdapterView<?> parent,
					final View view, int position, final long id) {
				// Positions line up with item_data because this list has no header view; value
				// carries the MedCheckListID as a string for the edit screen.
				SelectableItemGlyph objSelectedItem = item_data[position];
				Intent myIntent = new Intent(view.getContext(), MedicationAddViewActivity.class);
				myIntent.putExtra("MedCheckListID", objSelectedItem.value);
				// Request code 0 is shared by every child activity here and no onActivityResult is
				// defined, so the refresh after returning comes from onRestart.
				MedicationViewActivity.this.startActivityForResult(myIntent, 0);
			}
		});

		Button close = (Button) findViewById(R.id.ButtonCancel);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Returns RESULT_OK with an empty intent to whichever activity started this
				// screen.
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		TextView textViewInfoBg = (TextView) findViewById(R.id.textViewInfoBg);
		textViewInfoBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), InfoMedicationsView.class);
				MedicationViewActivity.this.startActivityForResult(myIntent, 0);
			}
		});

		Button addMedication = (Button) findViewById(R.id.ButtonAddMedication);
		addMedication.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), MedicationAddViewActivity.class);
				MedicationViewActivity.this.startActivityForResult(myIntent, 0);
			}
		});

		final Button buttonToggleLog = (Button) findViewById(R.id.ButtonToggleLog);
		// Only the discontinued case is labelled here; in the current case the label comes from
		// the layout until the first toggle.
		if (!currentMedicationsToggle) buttonToggleLog.setText("Current");
		buttonToggleLog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the view, refills the list, then labels the button with the view that a
				// further press would switch to.
				currentMedicationsToggle = !currentMedicationsToggle;
				PopulateMedListView(currentMedicationsToggle);
				if (currentMedicationsToggle){
					buttonToggleLog.setText("Discontinued");
				}
				else{
					buttonToggleLog.setText("Current");
				}
			}
		});
		
		Button buttonShare = (Button) findViewById(R.id.ButtonShare);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				final View tempV = v;
				MedListUtil medListUtil = new MedListUtil(context);
				CharSequence[] items;
				// The pump option is offered only when a pump-type item exists, so index 1 can
				// only be chosen in that case.
				if (medListUtil.existsInsulinPumpType())
					items = new CharSequence[]{"Share Medication List", "Share Insulin Pump Settings"};
				else
					items = new CharSequence[]{"Share Medication List"};
				
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setTitle("What would you like to share?");
			    builder.setItems(items, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int item) {
			        	// The chosen item index becomes shareType: 0 for the medication list, 1
			        	// for the pump settings.
			        	ContactDialog(tempV, item);
			        }
			    });
			    AlertDialog alert = builder.create();
			    alert.show();
			}
		});
		
		if(isFirstLoad){
			DisplayMedicationSuppliesCheck();
			isFirstLoad = false;
		}
	}
	
	/**
	 * Second share step: the picked contact index selects which profile email SendEmail receives,
	 * while shareType passes through unchanged.
	 */
	public void ContactDialog(View v, final int shareType){
		CharSequence[] items = {"Primary Care Provider", "Endocrinologist", "Diabetes Educator"};
	    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
	    builder.setTitle("Share your Medications with?");
	    builder.setItems(items, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int contactType) {
	        	ProfileUtil profileUtil = new ProfileUtil(context);
	        	// Loads the profile before any of the email getters is read.
	        	profileUtil.getProfile();
	            if (contactType == 0) {  // Primary Care Provider
	                SendEmail(shareType, profileUtil.physEmail());
	            } else if(contactType == 1){  // Endocrinologist
	            	SendEmail(shareType, profileUtil.cardioEmail());
	            } else if(contactType == 2){  // Diabetes Educator
	            	SendEmail(shareType, profileUtil.hfrcEmail());
	            }
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	/**
	 * Maps statuses 0, 1 and 2 to "Current" and 3 to "Discontinued"; any other value gives an
	 * empty string.
	 */
	public String StatusDesc(int statusID) {
		String result = "";
		switch (statusID) {
		case 0:
			result = "Current"; //Current
			break;
		case 1:
			result = "Current"; //Current
			break;
		case 2:
			result = "Current"; //Current
			break;
		case 3:
			result = "Discontinued"; //Discontinued
			break;
		}
		
		return result;
	}
	
	/**
	 * Builds an email intent addressed to toEmail whose body is styled text for the chosen share
	 * type; a shareType other than 0 or 1 sends a message with no subject and no body.
	 */
	public void SendEmail(int shareType, String toEmail) {
		String email = toEmail;
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		
		if (shareType == 0){  // Share Medications List
			intent.putExtra(Intent.EXTRA_SUBJECT, "My Current Medications List");

			MedListUtil medListUtil = new MedListUtil(context);
			ArrayList<MedCheckListItem> discontinuedMeds = medListUtil.getAllMedCheckListItems(false);
			ArrayList<MedCheckListItem> currentMeds = medListUtil.getAllMedCheckListItems(true);

			StringBuilder sbMedicationList = new StringBuilder();
			sbMedicationList.append("<b>My Current Medications List</b><br/>");
			sbMedicationList.append("<br/><u>Medication Name &nbsp; &nbsp; Dosage &nbsp; &nbsp; Times/Day  &nbsp; &nbsp; Status</u><br/>");
			
			// Discontinued items are written first, wrapped in gray font, then current items
			// follow in the default color.
			for (MedCheckListItem medItem : discontinuedMeds) {
				sbMedicationList.append("<font color=gray>" + medItem.getMedName() + "&nbsp; &nbsp;" + medItem.getDosage() + "&nbsp; &nbsp;" + medItem.getTimesDay() + "&nbsp; &nbsp;" + StatusDesc(medItem.getStatusID()) + "</font><br/>");
			}
			
			for (MedCheckListItem medItem : currentMeds) {
				
				// Current pump items show the words Insulin Pump in place of dosage and times per
				// day; discontinued items get no such case above.
				if (medItem.getTypeID() == 3){ // Insulin Pump Type
					sbMedicationList.append(medItem.getMedName() + "&nbsp; &nbsp;Insulin Pump&nbsp; &nbsp;    &nbsp; &nbsp;" + StatusDesc(medItem.getStatusID()) + "<br/>");					
				}
				else{
					sbMedicationList.append(medItem.getMedName() + "&nbsp; &nbsp;" + medItem.getDosage() + "&nbsp; &nbsp;" + medItem.getTimesDay() + "&nbsp; &nbsp;" + StatusDesc(medItem.getStatusID()) + "<br/>");	
				}
				
			}

			// fromHtml turns the markup into styled text. &nbsp; separates the columns because
			// plain runs of spaces collapse in HTML.
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(sbMedicationList.toString()));
		}
		else if (shareType == 1){  // Share Insulin Pump Settings
			intent.putExtra(Intent.EXTRA_SUBJECT, "My Insulin Pump Settings");
			StringBuilder sbInsulinPumpList = new StringBuilder();
			
			MedListUtil medListUtil = new MedListUtil(context);
			// Reached only through the pump option, which is offered when existsInsulinPumpType
			// reports a pump item.
			MedCheckListItem medCheckListItemInsulinPump = medListUtil.getMedCheckListItemInsulinPumpType();
			
			sbInsulinPumpList.append("<b>My Insulin Pump Settings</b><br/>");			
			sbInsulinPumpList.append("<br/><u>Insulin Name</u><br/>");
			sbInsulinPumpList.append(medCheckListItemInsulinPump.getMedName());
			
			// Basal Rates
			sbInsulinPumpList.append("<br/><br/><u>Pump Setting &nbsp; &nbsp; Time of Day  &nbsp; &nbsp; Rate</u><br/>");
			// Setting categories 1, 2 and 3 are read as basal rates, I:C ratios and correction
			// factors, each section separated by an underlined run of non-breaking spaces.
			ArrayList<InsulinPumpSettingsItem> insulinPumpSettingsItemsBasalRate = medListUtil.getInsulinPumpSettings(1);			
			for (InsulinPumpSettingsItem insulinPumpSettingsItem : insulinPumpSettingsItemsBasalRate) {
				sbInsulinPumpList.append("Basal Rate&nbsp; &nbsp;" +  insulinPumpSettingsItem.getTimeDay() + "&nbsp; &nbsp;" + insulinPumpSettingsItem.getRate() + "<br/>");
			}
			
			// I:C Ratios
			sbInsulinPumpList.append("<u>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;  &nbsp; &nbsp; &nbsp; &nbsp;</u><br/>");
			ArrayList<InsulinPumpSettingsItem> insulinPumpSettingsItemsICRatio = medListUtil.getInsulinPumpSettings(2);
			for (InsulinPumpSettingsItem insulinPumpSettingsItem : insulinPumpSettingsItemsICRatio) {
				sbInsulinPumpList.append("I:C Ratio&nbsp; &nbsp;" +  insulinPumpSettingsItem.getTimeDay() + "&nbsp; &nbsp;" + insulinPumpSettingsItem.getRate() + "<br/>");
			}
			
			// Correction Factors
			sbInsulinPumpList.append("<u>&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;  &nbsp; &nbsp; &nbsp; &nbsp;</u><br/>");
			ArrayList<InsulinPumpSettingsItem> insulinPumpSettingsItemsCF = medListUtil.getInsulinPumpSettings(3);
			for (InsulinPumpSettingsItem insulinPumpSettingsItem : insulinPumpSettingsItemsCF) {
				sbInsulinPumpList.append("Correction Factor&nbsp; &nbsp;" +  insulinPumpSettingsItem.getTimeDay() + "&nbsp; &nbsp;" + insulinPumpSettingsItem.getRate() + "<br/>");
			}
			
			intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(sbInsulinPumpList.toString()));
		}

		// The mailto address goes in as data after the extras are set, and the chooser lets the
		// user pick the mail app.
		intent.setData(Uri.parse("mailto:" + email));
		context.startActivity(Intent.createChooser(intent, "Send e-mail to"));
	}
	
	/**
	 * Shown on first load only; touching outside does not close it, so the user must answer. OK
	 * just dismisses, while Cancel opens the pharmacy-call dialog before dismissing this one.
	 */
	public void DisplayMedicationSuppliesCheck() {

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.medications_dialog);
		dialog.setTitle("Medications");

		// set the custom dialog components - text and buttons
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Do you have at least 7 days of medicaton?");
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);

		// if button is clicked, offer to contact the pharmacy and close the custom dialog
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DisplayMedicationContactPharmacy();
				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Reuses the same dialog layout with new title and text; OK dials the profile's pharmacy
	 * number and Cancel only dismisses.
	 */
	public void DisplayMedicationContactPharmacy() {

		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.medications_dialog);
		dialog.setTitle("Call your Pharmacy");

		// set the custom dialog components - text and buttons
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Would you like to connect to your pharmacy to order a medication refill?");
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

		// if button is clicked, call the pharmacy and close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent callIntent;
				try {
					ProfileUtil profileUtil = new ProfileUtil(context);
					profileUtil.getProfile();
					// ACTION_CALL places the call without a dialer step and needs the CALL_PHONE
					// permission. A missing call handler or permission is caught, and the dialog is
					// dismissed in either case.
					callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + profileUtil.pharmNumber()));
					startActivity(callIntent);
				} catch (ActivityNotFoundException | SecurityException activityException) {
					Log.e("Calling a Phone Number", "Call failed", activityException);
				}
				dialog.dismiss();
			}
		});

		Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialogButtonCancel);

		// if button is clicked, close the custom dialog
		dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
