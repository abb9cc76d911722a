package com.garrevan.meetme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public class ContactsViewActivity extends Activity {
	final Context context = this;
	private ListView listView1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.contacts_view);
			
			// Numbers are left empty here and read from ProfileUtil when clicked. The order must
			// match click positions 1 to 4.
			Contact[] contact_data = new Contact[]
            {
                    new Contact(R.drawable.phonebk, "Primary Care Provider", ""),
                    new Contact(R.drawable.phonebk, "Endocrinologist", ""),
                    new Contact(R.drawable.phonebk, "Pharmacy", ""),
                    new Contact(R.drawable.phonebk, "Diabetes Educator", ""),
            };
			
			ContactAdapter adapter= new ContactAdapter(this,
							R.layout.contact_item_row, contact_data);

			listView1= (ListView)findViewById(R.id.listView1);
            
            // The header takes position 0, so the first contact is at position 1.
            View header= getLayoutInflater().inflate(R.layout.contact_header_row, null);
            listView1.addHeaderView(header, null, false);
            
            View footer= getLayoutInflater().inflate(R.layout.listview_footer_row, null);
            // Passing false makes the footer not selectable, so it produces no click.
            listView1.addFooterView(footer, null, false);
            
			// Headers and footers go on before setAdapter, because older Android versions reject
			// addHeaderView afterwards.
			listView1.setAdapter(adapter);
			
			// Declared final so the click listener can read the stored numbers.
			final ProfileUtil profileUtil = new ProfileUtil(context);
			
			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					final Dialog dialog = new Dialog(context);
					String phoneNumber = "";
					profileUtil.getProfile();
					
					// position 0 is the header row
					if(position == 1)
					{
						// set the custom dialog components - text, image and button
						dialog.setContentView(R.layout.contact_dialog);
						// Set dialog title
						dialog.setTitle("Primary Care Provider");
		
						TextView text = (TextView) dialog.findViewById(R.id.text);
						phoneNumber = profileUtil.physNumber();
						text.setText("Call " + phoneNumber);
				    }
					else if(position == 2)
					{
						// set the custom dialog components - text, image and button
						dialog.setContentView(R.layout.contact_dialog);
						// Set dialog title
						dialog.setTitle("Endocrinologist");
		
						TextView text = (TextView) dialog.findViewById(R.id.text);
						phoneNumber = profileUtil.cardioNumber();
						text.setText("Call " + phoneNumber);
				    }
					else if(position == 3)
					{
						// set the custom dialog components - text, image and button
						dialog.setContentView(R.layout.contact_dialog);
						// Set dialog title
						dialog.setTitle("Pharmacy");
		
						TextView text = (TextView) dialog.findViewById(R.id.text);
						phoneNumber = profileUtil.pharmNumber();
						text.setText("Call " + phoneNumber);
				    }
					else if(position == 4)
					{
						// set the custom dialog components - text, image and button
						dialog.setContentView(R.layout.contact_dialog);
						// Set dialog title
						dialog.setTitle("Diabetes Educator");
		
						TextView text = (TextView) dialog.findViewById(R.id.text);
						phoneNumber = profileUtil.hfrcNumber();
						text.setText("Call " + phoneNumber);
				    }
				
					// A final copy so the inner button listener can use the number chosen above.
					final String phoneNum = phoneNumber;
					 

					Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
					// if button is clicked, call the number and close the custom dialog
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// ACTION_CALL dials at once, with no confirmation, and requires
								// the CALL_PHONE permission.
								Intent callIntent = new Intent(Intent.ACTION_CALL);
								callIntent.setData(Uri.parse("tel:" + phoneNum));
								startActivity(callIntent);
								} catch (ActivityNotFoundException | SecurityException activityException) {
										// A missing call handler or permission is caught. The dialog is
										// dismissed in every case.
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
					
					// The dialog closes only through its buttons or back, not by tapping outside.
					dialog.setCanceledOnTouchOutside(false);

					dialog.show();
				}
	
			});
	}
	
    
}
