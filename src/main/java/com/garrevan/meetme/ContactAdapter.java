package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the contacts tab: each Contact's icon, title and phone number on one row.
 */
public class ContactAdapter extends RowAdapter<Contact> {
	public ContactAdapter(Context context, int layoutResourceId, Contact[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, Contact contact, int position) {
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(contact.icon);
		((TextView) row.findViewById(R.id.txtTitle)).setText(contact.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(contact.number);
	}
}
