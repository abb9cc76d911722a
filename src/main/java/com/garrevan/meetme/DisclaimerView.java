/*
 * Shows a scrollable disclaimer with accept and decline buttons. Accept returns RESULT_OK to the
 * activity that started this one; decline sends a "CLOSE_ALL" broadcast and closes without setting
 * a result.
 */
package com.garrevan.meetme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DisclaimerView extends Activity { 
	final Context context = this;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_view);
        
        TextView disclaimerText = (TextView) findViewById(R.id.disclaimerText);
        // Lets the TextView scroll its own text when the disclaimer is longer than the view.
        disclaimerText.setMovementMethod(new ScrollingMovementMethod());
        
        final Button accept = (Button) findViewById(R.id.ButtonAccept);
        accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		
		            Intent intent = new Intent();         
		            setResult(RESULT_OK, intent);         
		            finish();	
				
			}	
        });
        
        final Button decline = (Button) findViewById(R.id.ButtonCancel);
        decline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 
				    // No result is set on this path, so the caller receives the default
				    // RESULT_CANCELED; the broadcast goes to any receiver registered for the
				    // CLOSE_ALL action.
				    Intent intent = new Intent("CLOSE_ALL");
	                sendBroadcast(intent);
	                finish();
				}
         });
        
    }

    
}
