package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter that shows a status glyph beside each item's title and subtitle. An image id
 * that names no drawable (0 or -1, as the callers give for an unknown status) shows no glyph.
 */
public class SelectableItemGlyphAdapter extends RowAdapter<SelectableItemGlyph> {
	public SelectableItemGlyphAdapter(Context context, int layoutResourceId, SelectableItemGlyph[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, SelectableItemGlyph item, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(item.subtitle);
		ImageView glyph = (ImageView) row.findViewById(R.id.imageViewGlyph);
		if (item.imageID > 0) {
			glyph.setImageResource(item.imageID);
		} else {
			glyph.setImageDrawable(null);
		}
	}
}
