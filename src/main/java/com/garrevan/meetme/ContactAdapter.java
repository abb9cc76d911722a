package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the contacts tab: each Contact's icon, title and phone number on one row.
 */
public class ContactAdapter extends ArrayAdapter<Contact> {
	int layoutResourceId;
	Context context;
	Contact data[] = null;

	public ContactAdapter(Context context, int layoutResourceId, Contact[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		Contact contact = data[position];
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(contact.icon);
		((TextView) row.findViewById(R.id.txtTitle)).setText(contact.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(contact.number);
		return row;
	}
}
