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
 * List adapter for the log tab: each day's title with its log glyph (plain or warning).
 */
public class SelectableItemLogAdapter extends ArrayAdapter<SelectableItemLog> {
	int layoutResourceId;
	Context context;
	SelectableItemLog data[] = null;

	public SelectableItemLogAdapter(Context context, int layoutResourceId, SelectableItemLog[] data) {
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
		SelectableItemLog item = data[position];
		((ImageView) row.findViewById(R.id.imageViewGlyph)).setImageResource(item.imageID);
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
		return row;
	}
}
