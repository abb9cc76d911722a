/*
 * Hosts the app's four tabs, each running its own activity, and first launches the disclaimer
 * screen over them. A broadcast receiver for the CLOSE_ALL action finishes this host whenever any
 * component sends that action. It is registered in onCreate and unregistered in onDestroy, so
 * those two steps must stay paired.
 */
package com.garrevan.meetme;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class MainTabsView extends TabActivity {
	private BroadcastReceiver broadcastReceiver;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    //custom window title
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
	    setContentView(R.layout.maintabs);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle); 
		
	    //broadcast reciever to close all tabs
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CLOSE_ALL");
        
        broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	MainTabsView.this.finish();
        }
        };
        registerReceiver(broadcastReceiver, intentFilter); 
				
		//Disclaimer
		//==========
        Intent myIntent = new Intent(getApplicationContext(), DisclaimerView.class);
        // Started before the tabs are built, and setup continues in the same call, so the
        // disclaimer appears on top of the tab host.
        startActivityForResult(myIntent, 0);

		//Tabs
		//==========
		TabHost tabhost = getTabHost();
		
		//Tab #1 - Meet Me
		//================
		TabHost.TabSpec spec1=tabhost.newTabSpec("Tab 1");
	    Intent intent11 = new Intent(this, MainActivity.class);
	    spec1.setContent(intent11);
	    spec1.setIndicator("Meet Me",getResources().getDrawable(R.drawable.homeglyph2));
	    tabhost.addTab(spec1);

	    //Tab #2 - Profile
 		//================
 		TabHost.TabSpec spec2=tabhost.newTabSpec("Tab 2");
 	    Intent intent2 = new Intent(this, ProfileViewActivity.class);
 	    spec2.setContent(intent2);
 	    spec2.setIndicator("Profile",getResources().getDrawable(R.drawable.profile));
 	    tabhost.addTab(spec2);

 	    //Tab #3 - Contact
 		//================
 		TabHost.TabSpec spec3=tabhost.newTabSpec("Tab 3");
 	    // Only the Contact and Log tab intents carry CLEAR_TOP.
 	    Intent intent3 = new Intent(this, ContactsViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 	    spec3.setContent(intent3);
	    spec3.setIndicator("Contact",getResources().getDrawable(R.drawable.phone1));
	    tabhost.addTab(spec3);
 	    
 	   //Tab #4 - Log
		//================
		TabHost.TabSpec spec4=tabhost.newTabSpec("Tab 4");
	    Intent intent4 = new Intent(this, LogViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    spec4.setContent(intent4);
 	    spec4.setIndicator("Log",getResources().getDrawable(R.drawable.logglyph3));
	    tabhost.addTab(spec4);

	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate; leaving the receiver registered after destroy
		// would leak it.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

}
