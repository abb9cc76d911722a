/*
 * Robolectric test that sets up the tab activity and checks three things: its window has a custom
 * title, it launches the disclaimer screen for a result, and it has exactly four tagged tabs, each
 * with a label, an icon and an intent for the expected screen.
 */
package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;
import android.widget.TabHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/** The start shows its custom title, four tabs with icons, and the disclaimer over them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsFourTabsAndTheDisclaimer() {
		// setup() runs the create, start and resume steps, so the tabs and the disclaimer launch
		// exist before any check.
		MainTabsView tabs = Robolectric.buildActivity(MainTabsView.class).setup().get();
		assertTrue(tabs.getWindow().hasFeature(Window.FEATURE_CUSTOM_TITLE));

		assertEquals(DisclaimerView.class.getName(),
				shadowOf(tabs).getNextStartedActivityForResult().intent.getComponent().getClassName());

		List<String> labels = new ArrayList<String>();
		List<String> screens = new ArrayList<String>();
		TabHost tabHost = tabs.getTabHost();
		// Tags "Tab 1" to "Tab 4" are found below and "Tab 5" is absent, so exactly four tabs are
		// counted.
		assertNull(shadowOf(tabHost).getSpecByTag("Tab 5"));
		for (int tab = 1; tab <= 4; tab++) {
			ShadowTabHost.ShadowTabSpec shadowSpec = shadowOf(shadowOf(tabHost).getSpecByTag("Tab " + tab));
			labels.add(shadowSpec.getIndicatorLabel());
			screens.add(shadowSpec.getContentAsIntent().getComponent().getClassName());
			assertNotNull(shadowSpec.getIndicatorIcon());
		}
		// List equality checks order, so tab N's label and screen match by index.
		assertEquals(List.of("Meet Me", "Profile", "Contact", "Log"), labels);
		assertEquals(List.of(MainActivity.class.getName(), ProfileViewActivity.class.getName(),
				ContactsViewActivity.class.getName(), LogViewActivity.class.getName()), screens);
	}
}
