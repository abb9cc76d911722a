package com.garrevan.meetme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ZoneGreeView extends Activity {
	/** The layout this screen shows; the yellow and red zone screens give their own. */
	protected int layout() {
		return R.layout.zone_green_view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		
		Button cont = (Button)findViewById(R.id.ButtonContinue);
		cont.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent();
				// Continue only closes the screen, returning RESULT_OK with no extras.
				setResult(RESULT_OK, intent);
				finish();
			}
		});				
	}
}
