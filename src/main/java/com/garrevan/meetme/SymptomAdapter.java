package com.garrevan.meetme;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the symptom checklist. Each row shows a Symptom's icon, row title and
 * description with its checkBox1; getChecked() holds each row's tick by position.
 */
public class SymptomAdapter extends RowAdapter<Symptom> {
	Boolean[] checked;

	public SymptomAdapter(Context context, int layoutResourceId, Symptom[] data) {
		super(context, layoutResourceId, data);
		this.checked = new Boolean[data.length];
		for (int i = 0; i < data.length; i++) {
			this.checked[i] = false;
		}
	}

	/**
	 * The same array for the adapter's life, updated whenever a row's checkBox1 changes.
	 */
	public Boolean[] getChecked() {
		return checked;
	}

	@Override
	protected void fill(View row, Symptom symptom, final int pos) {
		((ImageView) row.findViewById(R.id.imgIcon)).setImageResource(symptom.icon);
		((TextView) row.findViewById(R.id.txtTitleRow)).setText(symptom.rowTitle);
		((TextView) row.findViewById(R.id.txtTitle)).setText(symptom.title);

		// A reused row first drops the listener of its earlier position, then shows this one's tick.
		CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox1);
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked[pos]);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked[pos] = isChecked;
			}
		});
	}
}
