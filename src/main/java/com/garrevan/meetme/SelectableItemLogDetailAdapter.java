package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * List adapter that shows each reading of a log day as one line of text.
 */
public class SelectableItemLogDetailAdapter extends ArrayAdapter<SelectableItemLogDetail> {
	int layoutResourceId;
	Context context;
	SelectableItemLogDetail data[] = null;

	public SelectableItemLogDetailAdapter(Context context, int layoutResourceId, SelectableItemLogDetail[] data) {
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
