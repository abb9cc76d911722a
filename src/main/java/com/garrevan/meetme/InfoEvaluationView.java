package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Information on the evaluation screen: what its green, yellow and red zones mean for A1C, blood
 * pressure, LDL and blood sugar, and when each is repeated.
 */
public class InfoEvaluationView extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_evaluation_view);
		Button buttonDone = (Button) findViewById(R.id.ButtonDone);
		buttonDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
	}
}
