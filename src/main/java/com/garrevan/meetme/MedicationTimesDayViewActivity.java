package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

/**
 * Lets the user pick how many times a day a medication is taken and returns it as the TimesDay
 * text, e.g. "2x/day".
 */
public class MedicationTimesDayViewActivity extends Activity {
	private NumberPicker numberPicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medication_timesday_view);

		numberPicker = (NumberPicker) findViewById(R.id.numberPicker1);
		numberPicker.setMinValue(1);
		numberPicker.setMaxValue(10);
		final Button btnDone = (Button) findViewById(R.id.ButtonDone);

		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("TimesDay", numberPicker.getValue() + "x/day");
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}
}
