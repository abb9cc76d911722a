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
 * List adapter that shows a status glyph beside each item's title and subtitle. An image id
 * that names no drawable (0 or -1, as the callers give for an unknown status) shows no glyph.
 */
public class SelectableItemGlyphAdapter extends ArrayAdapter<SelectableItemGlyph> {
	int layoutResourceId;
	Context context;
	SelectableItemGlyph data[] = null;

	public SelectableItemGlyphAdapter(Context context, int layoutResourceId, SelectableItemGlyph[] data) {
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
		SelectableItemGlyph item = data[position];
		((TextView) row.findViewById(R.id.txtTitle)).setText(item.title);
		((TextView) row.findViewById(R.id.txtSubtitle)).setText(item.subtitle);
		ImageView glyph = (ImageView) row.findViewById(R.id.imageViewGlyph);
		if (item.imageID > 0) {
			glyph.setImageResource(item.imageID);
		} else {
			glyph.setImageDrawable(null);
		}
		return row;
	}
}
