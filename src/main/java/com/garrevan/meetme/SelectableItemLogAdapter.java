package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the log tab: each day's title with its log glyph (plain or warning).
 */
public class SelectableItemLogAdapter extends RowAdapter<SelectableItemLog> {
	public SelectableItemLogAdapter(Context context, int layoutResourceId, SelectableItemLog[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, SelectableItemLog item, int position) {
		((ImageView) row.findViewById(R.id.imageViewGlyph)).setImageResource(item.imageID);
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
	}
}
