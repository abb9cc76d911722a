/*
 * Binds SelectableItemDesc items to two-line rows: RowAdapter inflates or reuses each row for its
 * position, and fill writes the item's title and desc into it.
 */
package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * List adapter that shows each SelectableItemDesc's title with its description beneath.
 */
public class SelectableItemDescAdapter extends RowAdapter<SelectableItemDesc> {
	public SelectableItemDescAdapter(Context context, int layoutResourceId, SelectableItemDesc[] data) {
		super(context, layoutResourceId, data);
	}

	/**
	 * Both texts are set on every call, so a reused row never keeps an earlier item's text.
	 */
	@Override
	protected void fill(View row, SelectableItemDesc item, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(item.desc);
	}
}
