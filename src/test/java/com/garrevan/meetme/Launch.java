package com.garrevan.meetme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The app's start, with Robolectric as the host: builds MainTabsView, then the disclaimer it
 * starts and the activity of each tab it holds (the host's part, since Robolectric's TabHost
 * records tabs and starts none). Prints each screen's visible texts and writes a PNG of each to
 * target/screens/. Run by README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		MainTabsView tabs = Robolectric.buildActivity(MainTabsView.class).setup().get();
		show("MainTabsView", tabs);
		Intent disclaimer = shadowOf(tabs).getNextStartedActivityForResult().intent;
		show("DisclaimerView", Robolectric.buildActivity(DisclaimerView.class, disclaimer).setup().get());
		TabHost tabHost = tabs.getTabHost();
		for (int tab = 1; shadowOf(tabHost).getSpecByTag("Tab " + tab) != null; tab++) {
			ShadowTabHost.ShadowTabSpec shadowSpec = shadowOf(shadowOf(tabHost).getSpecByTag("Tab " + tab));
			Intent intent = shadowSpec.getContentAsIntent();
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			show("Tab " + shadowSpec.getIndicatorLabel(), Robolectric.buildActivity(screen, intent).setup().get());
		}
	}

	private static void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace(' ', '_') + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
