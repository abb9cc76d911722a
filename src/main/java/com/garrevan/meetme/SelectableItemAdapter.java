/*
 * Binds an array of SelectableItem to list rows: RowAdapter inflates or reuses the row for each
 * position, and fill then writes only the item's title into txtTitle.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * List adapter that shows each SelectableItem's title on one row.
 */
public class SelectableItemAdapter extends RowAdapter<SelectableItem> {
	public SelectableItemAdapter(Context context, int layoutResourceId, SelectableItem[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, SelectableItem item, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
	}
}
