package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * The row adapters' shared part: each row is inflated from layoutResourceId, or reused, and the
 * subclass fills it from the item at its position.
 */
public abstract class RowAdapter<T> extends ArrayAdapter<T> {
	int layoutResourceId;
	Context context;
	T data[] = null;

	public RowAdapter(Context context, int layoutResourceId, T[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	/** Sets the row's views from the item at position. */
	protected abstract void fill(View row, T item, int position);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = ((Activity) context).getLayoutInflater().inflate(layoutResourceId, parent, false);
		}
		fill(row, data[position], position);
		return row;
	}
}
