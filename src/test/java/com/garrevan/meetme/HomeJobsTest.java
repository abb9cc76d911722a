/*
 * Robolectric tests that run the disclaimer, the home list and the monitoring, eating, exercising
 * and treatment screens as real activities, then check the zone and storage rules those screens
 * rest on by calling the util classes directly. The helpers tap list rows through views the
 * adapters build and read the intent each tap started from the activity's shadow. They also hand
 * results back by hand and restart the home screen so it reloads what the database now holds.
 * Every util and helper is built from the one application context, so all the tests read and write
 * the same database. Stored values are checked against today's date string.
 */
package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The disclaimer, the home list and the screens it opens, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Every util class and database helper here is built from this application, so screens and
	 * assertions see the same tables.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private static String today() {
		// Computed on each call, in the same year-month-day form the utils take as their date
		// argument, so a query for today matches rows stored during the test.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String text(Activity activity, int id) {
		// Casting to TextView also covers buttons, which is how the selected-tag button's label is
		// read.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a list row with the view its adapter makes, as a tap would. */
	private static void clickRow(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// A null convertView makes the adapter inflate a fresh row, so the row shows the adapter's
		// current data rather than a recycled view.
		View row = list.getAdapter().getView(position, null, list);
		// Passing the adapter's own item id gives the click listener the same position and id a
		// real tap would.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** Checks that the last start was for the given screen and returns its intent. */
	private static Intent started(Activity activity, Class<?> screen) {
		// Reading the next started activity consumes it, so each call checks a different start; if
		// nothing was started, next is null and reading its intent throws.
		IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(screen.getName(), next.intent.getComponent().getClassName());
		return next.intent;
	}

	/** Opens the screen the intent names, presses Done and checks it closed with RESULT_OK. */
	private static void closeInfo(Class<? extends Activity> screen, Intent intent) {
		// setup() runs the full create, start and resume sequence, so the Done button is wired
		// before it is clicked.
		Activity info = Robolectric.buildActivity(screen, intent).setup().get();
		info.findViewById(R.id.ButtonDone).performClick();
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
	}

	/** Stores a reading a second after the last one, so it is the latest by recordDate. */
	private void latestReading(int value) throws InterruptedException {
		// Without the pause, two readings stored in the same second could tie on recordDate, and
		// the home screen might not take the newest as the latest.
		Thread.sleep(1000);
		// Stored with tag 0, which the tag table describes as Before Breakfast.
		new BloodGlucoseUtil(context).insert(value, 0);
	}

	/** The alert message the Monitoring row shows, or "" when it shows none. */
	private static String monitoringAlert(MainActivity home) {
		ListView list = (ListView) home.findViewById(R.id.listView1);
		// Row 1 is the Monitoring row, the same row whose click opens weight_view_activity.
		TextView message = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textMessage);
		// A hidden message counts as no alert even if the view still holds old text.
		return message.getVisibility() == View.VISIBLE ? message.getText().toString() : "";
	}

	private int count(String table, int tagID) {
		// Counts every row for the tag across all dates, so a second same-day save that inserted
		// instead of updating would show up as 2.
		Cursor c = new MyDatabaseHelper(context).getReadableDatabase()
				.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE tagID = ?", new String[] {Integer.toString(tagID)});
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	@Test
	public void disclaimerAcceptClosesAndDeclineClosesTheTabs() {
		DisclaimerView accepted = Robolectric.buildActivity(DisclaimerView.class).setup().get();
		accepted.findViewById(R.id.ButtonAccept).performClick();
		assertTrue(accepted.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());

		MainTabsView tabs = Robolectric.buildActivity(MainTabsView.class).setup().get();
		Intent intent = started(tabs, DisclaimerView.class);
		DisclaimerView declined = Robolectric.buildActivity(DisclaimerView.class, intent).setup().get();
		declined.findViewById(R.id.ButtonCancel).performClick();
		// Runs the queued main-thread work, so the tabs screen has reacted to the decline before
		// its finishing state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(declined.isFinishing());
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void homeRowsOpenTheirScreensAndMonitoringCarriesTheAlert() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		// Index position - 1 maps rows 1 to 8 onto screens; the null entry marks row 7, which
		// starts nothing.
		Class<?>[] screens = {weight_view_activity.class, EatingViewActivity.class, ExercisingViewActivity.class,
				InfoTreatmentView.class, MedicationViewActivity.class, EvalutionViewActivity.class, null, SevenViewActivity.class};
		// Row 0 is never clicked. Each started() call consumes its intent, so the next pass sees
		// only the start its own click made.
		for (int position = 1; position <= 8; position++) {
			clickRow(home, position);
			if (screens[position - 1] == null)
				assertNull(shadowOf(home).getNextStartedActivityForResult());
			else
				started(home, screens[position - 1]);
		}

		latestReading(200);
		// Pausing through to resume makes the home list reload the latest reading. For example,
		// 200 lies in zone 1 (180 to 250 in diabetesLogicZones) and shows the caution text.
		controller.pause().stop().restart().resume();
		assertEquals("Caution! Inform healthcare team at next visit.", monitoringAlert(home));
		latestReading(300);
		controller.pause().stop().restart().resume();
		// 300 is above 250, which is zone 2, so the row shows the action text.
		assertEquals("Take Action - Plase see Treatment", monitoringAlert(home));
		// Even a zone 2 reading raises only the row message, never a dialog.
		assertNull(ShadowDialog.getLatestDialog());
		latestReading(120);
		controller.pause().stop().restart().resume();
		// 120 lies in zone 0 (70 to 179), so the message is hidden.
		assertEquals("", monitoringAlert(home));

		// Back from Monitoring with a low reading: the low blood sugar dialog, closed by OK.
		clickRow(home, 1);
		// 55 lies between 40 and 69, which is zone 3, so on resume the screen shows the low blood
		// sugar dialog.
		latestReading(55);
		controller.pause().stop().restart().resume();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().startsWith("Treat Low Blood sugar"));
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void monitoringStoresTheReadingWithTheChosenTag() {
		weight_view_activity monitor = Robolectric.buildActivity(weight_view_activity.class).setup().get();
		EditText field = (EditText) monitor.findViewById(R.id.editText1);
		Button next = (Button) monitor.findViewById(R.id.ButtonContinue);
		field.setText("145");
		// With a value but no tag chosen yet, Continue opens the tag picker instead of saving.
		next.performClick();
		Intent pickerIntent = started(monitor, MonitorTagsViewActivity.class);
		MonitorTagsViewActivity picker = Robolectric.buildActivity(MonitorTagsViewActivity.class, pickerIntent).setup().get();
		// Picker row 3 hands back tag "2", the tag described as Before Lunch.
		clickRow(picker, 3);
		assertTrue(picker.isFinishing());
		assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("TAG"));
		shadowOf(monitor).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(View.VISIBLE, monitor.findViewById(R.id.ButtonSelectedTag).getVisibility());
		assertEquals("Before Lunch", text(monitor, R.id.ButtonSelectedTag));
		// Once a tag is chosen, the same button saves, and its label says so.
		assertEquals("Update", next.getText().toString());

		// The info screen hands back no tag; the chosen one stays.
		monitor.findViewById(R.id.textViewInfoBg).performClick();
		Intent infoIntent = started(monitor, InfoWeightView.class);
		closeInfo(InfoWeightView.class, infoIntent);
		// An empty result intent carries no TAG, so the chosen tag must survive it.
		shadowOf(monitor).receiveResult(infoIntent, Activity.RESULT_OK, new Intent());

		field.setText("");
		next.performClick();
		assertFalse(monitor.isFinishing());
		// Nothing is stored and the screen stays open when the field is empty.
		assertTrue(new BloodGlucoseUtil(context).getAllBloodGlucoseByDate(today()).isEmpty());

		field.setText("145");
		next.performClick();
		assertTrue(monitor.isFinishing());
		ArrayList<BloodGlucoseItem> stored = new BloodGlucoseUtil(context).getAllBloodGlucoseByDate(today());
		assertEquals(1, stored.size());
		assertEquals(145, stored.get(0).getBloodglucose());
		// The stored row keeps tag 2 from the picker, unchanged by the info round trip.
		assertEquals(2, stored.get(0).getTagID());
	}

	/** Types the amount, checks the radio at tagIndex (none when -1), presses Save, returns the screen. */
	private static Activity saveEntry(Class<? extends Activity> screen, int tagIndex, String amount) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		RadioGroup tags = (RadioGroup) activity.findViewById(R.id.radioGroupTags);
		// A negative index leaves the group with no radio checked.
		if (tagIndex >= 0)
			((RadioButton) tags.getChildAt(tagIndex)).performClick();
		((EditText) activity.findViewById(R.id.editText1)).setText(amount);
		// A fresh activity is built per call, so no state carries over between saves.
		activity.findViewById(R.id.ButtonUpdate).performClick();
		return activity;
	}

	@Test
	public void eatingStoresCarbsPerMealAndUpdatesTheSameDay() {
		assertTrue(saveEntry(EatingViewActivity.class, 1, "45").isFinishing());
		CarbsUtil carbs = new CarbsUtil(context);
		assertEquals(45, carbs.getCarbs(1, today()));
		// A second same-day save for tag 1 replaces 45 with 60; the row count below proves it
		// updated instead of adding a row.
		assertTrue(saveEntry(EatingViewActivity.class, 1, "60").isFinishing());
		assertEquals(60, carbs.getCarbs(1, today()));
		assertEquals(1, count("Carbohydrates", 1));

		// With no amount, the screen stays open and nothing is stored for tag 2.
		Activity empty = saveEntry(EatingViewActivity.class, 2, "");
		assertFalse(empty.isFinishing());
		assertEquals(0, count("Carbohydrates", 2));
		empty.findViewById(R.id.textViewInfoBg).performClick();
		closeInfo(InfoEatingView.class, started(empty, InfoEatingView.class));
	}

	@Test
	public void exercisingStoresMinutesPerPartOfDayAndUpdatesTheSameDay() {
		assertTrue(saveEntry(ExercisingViewActivity.class, 2, "30").isFinishing());
		WalkUtil walk = new WalkUtil(context);
		assertEquals(30, walk.getstepsByDate(today(), 2));
		// Finishing is not asserted here; the screen is reused to reach its info page.
		Activity again = saveEntry(ExercisingViewActivity.class, 2, "40");
		assertEquals(40, walk.getstepsByDate(today(), 2));
		assertEquals(1, count("Walking", 2));
		again.findViewById(R.id.textViewInfoBg).performClick();
		closeInfo(InfoExercisingView.class, started(again, InfoExercisingView.class));
	}

	/** Opens row position of the menu and checks the topic screen shows the expected heading. */
	private static InfoTreatmentSubView openTopic(Activity menu, int position, String infoID, String heading) {
		clickRow(menu, position);
		Intent intent = started(menu, InfoTreatmentSubView.class);
		// Treatment rows 1 to 3 carry InfoID "1" to "3"; row 4 opens the ketones menu, whose rows
		// 1 to 3 carry "4" to "6".
		assertEquals(infoID, intent.getStringExtra("InfoID"));
		InfoTreatmentSubView topic = Robolectric.buildActivity(InfoTreatmentSubView.class, intent).setup().get();
		assertEquals(heading, text(topic, R.id.textViewHeaderLabel));
		assertFalse(text(topic, R.id.textViewDesc).isEmpty());
		return topic;
	}

	@Test
	public void treatmentMenuOpensEachTopicAndTheKetoneTopics() {
		InfoTreatmentView treatment = Robolectric.buildActivity(InfoTreatmentView.class).setup().get();
		openTopic(treatment, 1, "1", "Treating Low Blood Sugar (when BG < 70)");
		openTopic(treatment, 2, "2", "Treating High Blood Sugar (when BG > 250)");
		openTopic(treatment, 3, "3", "What happens if you get sick?");
		clickRow(treatment, 4);
		Intent intent = started(treatment, InfoTreatmentKetonesView.class);
		InfoTreatmentKetonesView ketones = Robolectric.buildActivity(InfoTreatmentKetonesView.class, intent).setup().get();
		openTopic(ketones, 1, "4", "What are Keytones?");
		openTopic(ketones, 2, "5", "Here's how to test your urine");
		InfoTreatmentSubView when = openTopic(ketones, 3, "6", "Here's when to test for Keytones");
		assertTrue(text(when, R.id.textViewDesc).contains("Your blood sugar is greater than 300 mg/dl"));
		// A topic is built straight from an intent here, only to check that its Done button
		// finishes with RESULT_OK.
		closeInfo(InfoTreatmentSubView.class, new Intent(context, InfoTreatmentSubView.class).putExtra("InfoID", "1"));
	}

	@Test
	public void diabetesLogicZones() {
		DiabetesLogicCoreUtil logic = new DiabetesLogicCoreUtil(context);
		// Pairs of {reading, zone} placed at each bound: 0 gives -1, 1 to 39 give 4, 40 to 69 give
		// 3, 70 to 179 give 0, 180 to 250 give 1, and 251 and above give 2.
		int[][] bloodGlucose = {{0, -1}, {1, 4}, {39, 4}, {40, 3}, {69, 3}, {70, 0}, {179, 0}, {180, 1}, {250, 1}, {251, 2}};
		for (int[] pair : bloodGlucose)
			assertEquals("BG " + pair[0], pair[1], logic.getBloodGlucoseZone(pair[0]));
		assertEquals(0, logic.getA1CZone(7.0));
		assertEquals(1, logic.getA1CZone(7.1));
		assertEquals(1, logic.getA1CZone(8.9));
		assertEquals(2, logic.getA1CZone(9.0));
		assertEquals(0, logic.getLDLZone(99));
		assertEquals(1, logic.getLDLZone(101));
		assertEquals(1, logic.getLDLZone(130));
		assertEquals(2, logic.getLDLZone(131));
		// Pressure is a "systolic/diastolic" string. 150/70 and 130/85 give zone 1, a high value
		// on either side gives zone 2, and text without a slash gives -1.
		assertEquals(0, logic.getBPZone("120/80"));
		assertEquals(1, logic.getBPZone("150/70"));
		assertEquals(1, logic.getBPZone("130/85"));
		assertEquals(2, logic.getBPZone("165/85"));
		assertEquals(2, logic.getBPZone("120/100"));
		assertEquals(-1, logic.getBPZone("120"));
		new BloodGlucoseUtil(context).insert(55, 0);
		// The current zone comes from the stored latest reading: 55 gives zone 3.
		assertEquals(3, logic.getCurrentBloodGlucoseZone());
	}

	@Test
	public void bloodGlucoseWarningsByDateAndTagDescriptions() {
		BloodGlucoseUtil bg = new BloodGlucoseUtil(context);
		for (int value : new int[] {30, 65, 120, 179, 200, 300})
			bg.insert(value, 0);
		// Four of the six readings fall outside zone 0: 30 (zone 4), 65 (3), 200 (1) and 300 (2).
		// The readings 120 and 179 do not count.
		assertEquals(4, bg.countBloodGlucoseWarningsByDate(today()));
		assertEquals(0, bg.countBloodGlucoseWarningsByDate("2000-01-01"));
		assertEquals("Before Breakfast", BloodGlucoseUtil.getBloodGlucoseTagDescription(0));
		assertEquals("Before Lunch", BloodGlucoseUtil.getBloodGlucoseTagDescription(2));
		assertEquals("Stress", BloodGlucoseUtil.getBloodGlucoseTagDescription(12));
		// Tags run from 0 to 12; any tag outside that range gets an empty description.
		assertEquals("", BloodGlucoseUtil.getBloodGlucoseTagDescription(13));
		assertEquals("", BloodGlucoseUtil.getBloodGlucoseTagDescription(-1));
	}

	@Test
	public void carbsAreKeptPerTagForToday() {
		CarbsUtil carbs = new CarbsUtil(context);
		assertFalse(carbs.existsToday(1));
		carbs.insert(45, 1);
		assertTrue(carbs.existsToday(1));
		assertFalse(carbs.existsToday(0));
		carbs.update(60, 1);
		// Updating to 0 leaves the stored 60 in place.
		carbs.update(0, 1);
		assertEquals(60, carbs.getCarbs(1, today()));
		assertEquals(0, carbs.getCarbs(0, today()));
		// A date with no row reads as 0, not as an error.
		assertEquals(0, carbs.getCarbs(1, "2000-01-01"));
		carbs.insert(0, 2);
		// Inserting 0 stores nothing, so no row exists for tag 2.
		assertFalse(carbs.existsToday(2));
	}
}
