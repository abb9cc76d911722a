package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * List adapter that shows each reading of a log day as one line of text.
 */
public class SelectableItemLogDetailAdapter extends RowAdapter<SelectableItemLogDetail> {
	public SelectableItemLogDetailAdapter(Context context, int layoutResourceId, SelectableItemLogDetail[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, SelectableItemLogDetail item, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
	}
}
