package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter for the symptom checklist. Each row shows a Symptom's icon, row title and
 * description with its checkBox1; getChecked() holds each row's tick by position.
 */
public class SymptomAdapter extends ArrayAdapter<Symptom> {
	int layoutResourceId;
	Context context;
	Symptom data[] = null;
	Boolean[] checked;

	public SymptomAdapter(Context context, int layoutResourceId, Symptom[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		final int pos = position;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		Symptom symptom = data[position];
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
		return row;
	}
}
