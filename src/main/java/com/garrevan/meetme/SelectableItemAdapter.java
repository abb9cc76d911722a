package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter that shows each SelectableItem's title on one row.
 */
public class SelectableItemAdapter extends ArrayAdapter<SelectableItem> {
	int layoutResourceId;
	Context context;
	SelectableItem data[] = null;

	public SelectableItemAdapter(Context context, int layoutResourceId, SelectableItem[] data) {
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
		((TextView) row.findViewById(R.id.txtTitle)).setText(data[position].title);
		return row;
	}
}
