package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter that shows each SelectableItemDesc's title with its description beneath.
 */
public class SelectableItemDescAdapter extends ArrayAdapter<SelectableItemDesc> {
	int layoutResourceId;
	Context context;
	SelectableItemDesc data[] = null;

	public SelectableItemDescAdapter(Context context, int layoutResourceId, SelectableItemDesc[] data) {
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
		SelectableItemDesc item = data[position];
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(item.desc);
		return row;
	}
}
