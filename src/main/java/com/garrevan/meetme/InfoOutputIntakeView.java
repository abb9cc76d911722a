package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Info screen that OutputIntakeViewActivity opens; Done closes it.
 */
public class InfoOutputIntakeView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_outputintake_view);
		Button buttonDone = (Button) findViewById(R.id.ButtonDone);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
	}
}
