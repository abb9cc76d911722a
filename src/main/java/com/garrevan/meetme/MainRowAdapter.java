package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the home rows. Each row shows the cell's icon with its overlay, the title, the
 * optional current and restriction pairs and the description. An alert cell also shows its
 * message with a caution (yellow) or action (red) mark.
 */
public class MainRowAdapter extends RowAdapter<MainRowCell> {
	public MainRowAdapter(Context context, int layoutResourceId, MainRowCell[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	protected void fill(View row, MainRowCell cell, int position) {
		setImage((ImageView) row.findViewById(R.id.imgIcon), cell.icon);
		setImage((ImageView) row.findViewById(R.id.imgIconOverlay), cell.iconOverlay);
		((TextView) row.findViewById(R.id.txtTitle)).setText(cell.title);
		setText((TextView) row.findViewById(R.id.txtTitle2), cell.currentTitle);
		setText((TextView) row.findViewById(R.id.txtTitle3), cell.currentValue);
		setText((TextView) row.findViewById(R.id.txtTitle4), cell.restrictTitle);
		setText((TextView) row.findViewById(R.id.txtTitle5), cell.restrictValue);
		setText((TextView) row.findViewById(R.id.txtSubtitle), cell.desc);

		// alertType 0 is caution, 1 is action required
		boolean isAlert = cell.isAlert;
		setText((TextView) row.findViewById(R.id.textMessage), isAlert ? cell.alertMessage : "");
		ImageView mark = (ImageView) row.findViewById(R.id.imageView1);
		setImage(mark, isAlert ? (cell.alertType == 1 ? R.drawable.red : R.drawable.yellow) : -1);
		mark.setVisibility(isAlert ? View.VISIBLE : View.GONE);
	}

	/** Shows the text, or hides the view when there is none. */
	private void setText(TextView view, String text) {
		view.setText(text);
		view.setVisibility(text == null || text.equals("") ? View.GONE : View.VISIBLE);
	}

	/** Shows the drawable, or none for an id of -1. */
	private void setImage(ImageView view, int imageID) {
		if (imageID != -1) {
			view.setImageResource(imageID);
		} else {
			view.setImageDrawable(null);
		}
	}
}
