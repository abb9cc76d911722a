/*
 * Robolectric tests of the medications list, the add and edit flow with its picker screens, the
 * insulin pump settings screens, and the MedListUtil rules behind them. Each screen is driven
 * through an ActivityController. open() reads the intent a parent just started, saves it in
 * started and builds the child from it. back() returns a finished child's result code and intent
 * to its parent, then resumes the parent so it redraws from what it received. Each open()
 * overwrites started, so it holds only the latest child's intent. Every screen and the meds util
 * share one application context and so the same database.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The medications list, adding and editing a medication, and the insulin pump settings, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MedicationJobsTest {

	/**
	 * The application every screen and helper in this class is built from, so they all see the
	 * same tables.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Initialised after the context field, since field initialisers run in order; a new util comes
	 * with each test instance.
	 */
	private final MedListUtil meds = new MedListUtil(context);

	/** The intent the parent started last, for handing the child's result back. */
	private Intent started;

	/** Opens the medications list and answers Yes to the supplies dialog. */
	private ActivityController<MedicationViewActivity> openList() {
		// Creating the list shows the supplies dialog at once; pressing OK answers Yes, so no
		// pharmacy dialog follows.
		ActivityController<MedicationViewActivity> list = Robolectric.buildActivity(MedicationViewActivity.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		return list;
	}

	/** Builds the activity the parent started for a result, checking it is the expected screen. */
	private <T extends Activity> ActivityController<T> open(ActivityController<?> parent, Class<T> screen) {
		// Consumes the parent's last start for a result and keeps its intent, so back() can name
		// the request the result answers.
		started = shadowOf(parent.get()).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup();
	}

	/** Hands a finished child's result back to its parent in Android's order: restart, result, resume. */
	private void back(ActivityController<?> parent, ActivityController<?> child) {
		assertTrue(child.get().isFinishing());
		// Restarting before the result arrives and resuming after it mirrors Android's order, so
		// whatever the parent rebuilds on resume already includes the child's choice.
		parent.pause().stop().restart();
		// Result code and data come from the child's shadow, that is, whatever the child last set
		// before finishing.
		shadowOf(parent.get()).receiveResult(started, shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
		parent.resume();
	}

	private static View row(Activity activity, int listId, int position) {
		ListView listView = (ListView) activity.findViewById(listId);
		// Builds a fresh row from the adapter, so its texts reflect the adapter's current data.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static void clickRow(Activity activity, int listId, int position) {
		ListView listView = (ListView) activity.findViewById(listId);
		ListAdapter adapter = listView.getAdapter();
		listView.performItemClick(adapter.getView(position, null, listView), position, adapter.getItemId(position));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int glyph(Activity activity, int position) {
		// The main list's items are SelectableItemGlyph objects, and imageID is the drawable each
		// row shows.
		return ((SelectableItemGlyph) ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getItem(position)).imageID;
	}

	private static int count(Activity activity, int listId) {
		// Counts adapter items, so the result follows whichever list, current or discontinued, is
		// showing.
		return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	private static void click(ActivityController<?> screen, int id) {
		screen.get().findViewById(id).performClick();
	}

	private static void type(ActivityController<?> screen, int id, String value) {
		((EditText) screen.get().findViewById(id)).setText(value);
	}

	/** Picks a medication on the search screen by typing, clicking the matching row and closing. */
	private void pickMedication(ActivityController<?> add, String typed, String name) {
		// Row 1 of the add screen opens the medication search.
		clickRow(add.get(), R.id.listView1, 1);
		ActivityController<MedicationSearchView> search = open(add, MedicationSearchView.class);
		type(search, R.id.editText1, typed);
		ListView results = (ListView) search.get().findViewById(R.id.listView1);
		int position = 0;
		// The search has no upper bound, so the name must be among the filtered results.
		while (!((SelectableItem) results.getAdapter().getItem(position)).title.equals(name))
			position++;
		clickRow(search.get(), R.id.listView1, position);
		assertEquals(name, ((EditText) search.get().findViewById(R.id.editText1)).getText().toString());
		// Even the Cancel button returns the picked name as MedName, as the next assertion shows.
		click(search, R.id.ButtonCancel);
		assertEquals(name, shadowOf(search.get()).getResultIntent().getStringExtra("MedName"));
		back(add, search);
	}

	private void pickType(ActivityController<?> add, int button) {
		// Row 2 opens the type picker, and the button argument selects the type before Done.
		clickRow(add.get(), R.id.listView1, 2);
		ActivityController<MedicationTypeViewActivity> kind = open(add, MedicationTypeViewActivity.class);
		click(kind, button);
		click(kind, R.id.ButtonDone);
		back(add, kind);
	}

	private void pickDosage(ActivityController<?> add, String amount) {
		// Row 3 opens the dosage screen, which takes a bare number.
		clickRow(add.get(), R.id.listView1, 3);
		ActivityController<MedicationDosageViewActivity> dosage = open(add, MedicationDosageViewActivity.class);
		type(dosage, R.id.editText1, amount);
		click(dosage, R.id.ButtonDone);
		back(add, dosage);
	}

	@Test
	public void medicationsListShowsGlyphsTogglesSharesAndCallsThePharmacy() {
		ProfileUtil profile = new ProfileUtil(context);
		profile.updatePharmNumber("555-0199");
		profile.updatePhysicianEmail("lee@example.com");
		// Arguments run name, dosage, times per day, type, status. Type 0 shows as Oral and type 3
		// as Insulin Pump. Status 0 is not met, 1 met, 2 the pump and 3 discontinued.
		meds.addToChecklist("Metformin", "500 mg", "2x/day", 0, 0);
		meds.addToChecklist("Exenatide", "5 mcg", "1x/day", 1, 1);
		meds.addToChecklist("Lispro", "", "", 3, 2);
		meds.addToChecklist("Glipizide", "5 mg", "1x/day", 0, 3);

		ActivityController<MedicationViewActivity> list = Robolectric.buildActivity(MedicationViewActivity.class).setup();
		MedicationViewActivity activity = list.get();
		Dialog supplies = ShadowDialog.getLatestDialog();
		assertEquals("Do you have at least 7 days of medicaton?", text(supplies.getWindow().getDecorView(), R.id.text));
		// Cancel answers No to the supplies question, which raises the pharmacy dialog; its OK
		// starts a call to the stored pharmacy number.
		supplies.findViewById(R.id.dialogButtonCancel).performClick();
		Dialog pharmacy = ShadowDialog.getLatestDialog();
		assertEquals("Call your Pharmacy", shadowOf(pharmacy).getTitle().toString());
		pharmacy.findViewById(R.id.dialogButtonOK).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0199", call.getDataString());

		// Glipizide has status 3, so only three of the four rows are current. Rows come highest
		// status first: pump (2), Exenatide (1), Metformin (0).
		assertEquals(3, count(activity, R.id.listView1));
		assertEquals(R.drawable.pump, glyph(activity, 0));
		assertEquals("Insulin Pump", text(row(activity, R.id.listView1, 0), R.id.txtSubtitle));
		assertEquals("Exenatide", text(row(activity, R.id.listView1, 1), R.id.txtTitle));
		assertEquals(R.drawable.met, glyph(activity, 1));
		// The subtitle joins type, dosage and times per day with commas.
		assertEquals("Oral, 500 mg, 2x/day", text(row(activity, R.id.listView1, 2), R.id.txtSubtitle));
		assertEquals(R.drawable.notmet, glyph(activity, 2));

		Button toggle = (Button) activity.findViewById(R.id.ButtonToggleLog);
		// The button switches to the discontinued list and then names the other list, so its label
		// reads Current.
		toggle.performClick();
		assertEquals("Current", toggle.getText().toString());
		assertEquals(1, count(activity, R.id.listView1));
		assertEquals("Glipizide", text(row(activity, R.id.listView1, 0), R.id.txtTitle));
		toggle.performClick();
		assertEquals("Discontinued", toggle.getText().toString());
		assertEquals(3, count(activity, R.id.listView1));

		activity.findViewById(R.id.ButtonShare).performClick();
		ShadowAlertDialog what = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, what.getItems().length);
		assertEquals("Share Insulin Pump Settings", what.getItems()[1].toString());
		// The first item shares the medications list; the follow-up dialog's first item opens a
		// chooser around a SENDTO email to the stored physician address.
		what.clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:lee@example.com", email.getDataString());
		assertEquals("My Current Medications List", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body, body.contains("Metformin") && body.contains("500 mg") && body.contains("Glipizide"));
		// Adds a type 1 setting, the kind the basal rate screen reads, so the pump settings email
		// has a rate to include.
		meds.insertInsulinPumpSettings(-1, 1, "8:00 AM", "0.8/hr");
		activity.findViewById(R.id.ButtonShare).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My Insulin Pump Settings", email.getStringExtra(Intent.EXTRA_SUBJECT));
		body = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body, body.contains("Lispro") && body.contains("0.8/hr"));

		activity.findViewById(R.id.textViewInfoBg).performClick();
		ActivityController<InfoMedicationsView> info = open(list, InfoMedicationsView.class);
		click(info, R.id.ButtonDone);
		assertTrue(info.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info.get()).getResultCode());
	}

	@Test
	public void addEditDiscontinueAndDeleteAMedication() {
		ActivityController<MedicationViewActivity> list = openList();
		click(list, R.id.ButtonAddMedication);
		ActivityController<MedicationAddViewActivity> add = open(list, MedicationAddViewActivity.class);
		click(add, R.id.ButtonAdd);
		// Adding with nothing picked only shows a toast and keeps the screen open.
		assertEquals("Please complete your selection", ShadowToast.getTextOfLatestToast());
		assertFalse(add.get().isFinishing());

		pickMedication(add, "metf", "Metformin (Fortamet, Glucophage)");
		pickType(add, R.id.ButtonOral);
		pickDosage(add, "500");
		clickRow(add.get(), R.id.listView1, 4);
		ActivityController<MedicationTimesDayViewActivity> times = open(add, MedicationTimesDayViewActivity.class);
		((NumberPicker) times.get().findViewById(R.id.numberPicker1)).setValue(2);
		click(times, R.id.ButtonDone);
		back(add, times);
		// The add list reflects each picker's result: type, dosage with " mg" added, and the
		// picker value 2 shown as "2x/day".
		assertEquals("Oral", text(row(add.get(), R.id.listView1, 2), R.id.txtSubtitle));
		assertEquals("500 mg", text(row(add.get(), R.id.listView1, 3), R.id.txtSubtitle));
		assertEquals("2x/day", text(row(add.get(), R.id.listView1, 4), R.id.txtSubtitle));
		click(add, R.id.ButtonAdd);
		back(list, add);

		// A new medication starts at status 0 (not met); passing true reads the current list.
		assertEquals(0, meds.getAllMedCheckListItems(true).get(0).getStatusID());
		assertEquals("Metformin (Fortamet, Glucophage)", text(row(list.get(), R.id.listView1, 0), R.id.txtTitle));
		assertEquals("Oral, 500 mg, 2x/day", text(row(list.get(), R.id.listView1, 0), R.id.txtSubtitle));

		clickRow(list.get(), R.id.listView1, 0);
		ActivityController<MedicationAddViewActivity> edit = open(list, MedicationAddViewActivity.class);
		assertEquals(View.VISIBLE, edit.get().findViewById(R.id.ButtonUpdate).getVisibility());
		assertEquals(View.VISIBLE, edit.get().findViewById(R.id.ButtonDelete).getVisibility());
		// Row 5 of an edit opens the status picker; Update and Delete are shown only when editing.
		clickRow(edit.get(), R.id.listView1, 5);
		ActivityController<MedicationStatusViewActivity> status = open(edit, MedicationStatusViewActivity.class);
		click(status, R.id.ButtonDiscontinued);
		click(status, R.id.ButtonDone);
		back(edit, status);
		click(edit, R.id.ButtonUpdate);
		back(list, edit);
		// The discontinued medication leaves the current list and shows once the toggle switches
		// lists.
		assertEquals(0, count(list.get(), R.id.listView1));
		click(list, R.id.ButtonToggleLog);
		assertEquals(1, count(list.get(), R.id.listView1));

		clickRow(list.get(), R.id.listView1, 0);
		ActivityController<MedicationAddViewActivity> discontinued = open(list, MedicationAddViewActivity.class);
		click(discontinued, R.id.ButtonDelete);
		back(list, discontinued);
		assertEquals(0, count(list.get(), R.id.listView1));
		// Passing false reads the discontinued list, now empty after the delete.
		assertTrue(meds.getAllMedCheckListItems(false).isEmpty());
	}

	@Test
	public void editedMedicationShowsItsStatusAfterAPicker() {
		meds.addToChecklist("Metformin", "500 mg", "2x/day", 0, 0);
		ActivityController<MedicationViewActivity> list = openList();
		clickRow(list.get(), R.id.listView1, 0);
		ActivityController<MedicationAddViewActivity> edit = open(list, MedicationAddViewActivity.class);
		click(edit, R.id.ButtonMetmygoal);
		// The dosage round trip restarts and resumes the edit screen, and the met goal box must
		// stay checked through it.
		pickDosage(edit, "850");
		assertTrue(((CheckBox) edit.get().findViewById(R.id.checkBox1Metmygoal)).isChecked());
		assertFalse(((CheckBox) edit.get().findViewById(R.id.checkBox1Notmet)).isChecked());
		click(edit, R.id.ButtonUpdate);
		// Status 1 shows the met goal choice was saved by Update.
		assertEquals("Metformin:1", names(meds.getAllMedCheckListItems(true)).get(0));
	}

	@Test
	public void insulinPumpEntryStoresBasalRateAndICRatioSettings() {
		ActivityController<MedicationViewActivity> list = openList();
		click(list, R.id.ButtonAddMedication);
		ActivityController<MedicationAddViewActivity> add = open(list, MedicationAddViewActivity.class);
		pickMedication(add, "huma", "Lispro (Humalog)");
		pickType(add, R.id.ButtonInsulinPump);
		// With the pump type, the dosage and times rows are dropped, leaving three rows.
		assertEquals(3, count(add.get(), R.id.listView1));
		click(add, R.id.ButtonAdd);
		back(list, add);
		// The pump gets status 2 instead of the not met status other new medications get.
		assertEquals(2, meds.getMedCheckListItemInsulinPumpType().getStatusID());

		clickRow(list.get(), R.id.listView1, 0);
		ActivityController<MedicationAddViewActivity> edit = open(list, MedicationAddViewActivity.class);
		assertEquals(View.VISIBLE, edit.get().findViewById(R.id.listView2).getVisibility());
		// The settings list: row 1 opens basal rates (setting type 1) and row 2 the I:C ratios
		// (type 2).
		clickRow(edit.get(), R.id.listView2, 1);
		ActivityController<MedicationInsulinPumpSettingsView> basal = open(edit, MedicationInsulinPumpSettingsView.class);
		assertEquals("Basal Rate Settings", text(basal.get().getWindow().getDecorView(), R.id.textViewHeaderLabel));
		click(basal, R.id.ButtonAdd);
		ActivityController<MedicationInsulinPumpTimeDayRateView> rate = open(basal, MedicationInsulinPumpTimeDayRateView.class);
		assertEquals(View.VISIBLE, rate.get().findViewById(R.id.relativeBasalRate).getVisibility());
		click(rate, R.id.ButtonAdd);
		// Adding with no rate typed keeps the screen open and stores nothing.
		assertFalse(rate.get().isFinishing());
		assertTrue(meds.getInsulinPumpSettings(1).isEmpty());
		TimePicker time = (TimePicker) rate.get().findViewById(R.id.timePicker1);
		time.setHour(8);
		time.setMinute(5);
		type(rate, R.id.editTextBasalRate, "0.8");
		click(rate, R.id.ButtonAdd);
		back(basal, rate);
		InsulinPumpSettingsItem saved = meds.getInsulinPumpSettings(1).get(0);
		// The picker's 8 and 5 are stored as a 12-hour "8:05 AM" string, and the rate "0.8" as
		// "0.8/hr".
		assertEquals("8:05 AM", saved.getTimeDay());
		assertEquals("0.8/hr", saved.getRate());
		assertTrue(text(row(basal.get(), R.id.listView1, 0), R.id.txtTitle).contains("0.8/hr"));
		click(basal, R.id.ButtonClose);
		back(edit, basal);

		clickRow(edit.get(), R.id.listView2, 2);
		ActivityController<MedicationInsulinPumpSettingsView> ratio = open(edit, MedicationInsulinPumpSettingsView.class);
		click(ratio, R.id.ButtonAdd);
		ActivityController<MedicationInsulinPumpTimeDayRateView> ic = open(ratio, MedicationInsulinPumpTimeDayRateView.class);
		type(ic, R.id.editTextICRatioUnit, "1");
		type(ic, R.id.editTextICRatioCHO, "15");
		click(ic, R.id.ButtonAdd);
		assertTrue(ic.get().isFinishing());
		// A ratio of 1 unit to 15 grams is stored as "1:15".
		assertEquals("1:15", meds.getInsulinPumpSettings(2).get(0).getRate());
	}

	private void stamp(String medName, Date date) {
		// Backdates every row with that medication name, writing recordDate in the same
		// second-precision form the table is read with.
		new MyDatabaseHelper(context).getWritableDatabase().execSQL("UPDATE MedCheckList SET recordDate = ? WHERE medName = ?",
				new Object[] {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), medName});
	}

	private static ArrayList<String> names(ArrayList<MedCheckListItem> items) {
		ArrayList<String> names = new ArrayList<String>();
		for (MedCheckListItem item : items)
			names.add(item.getMedName() + ":" + item.getStatusID());
		return names;
	}

	@Test
	public void dailyResetAndCurrentDiscontinuedSplit() {
		// Exactly one day before now, to stamp rows as not from today.
		Date yesterday = new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
		meds.addToChecklist("Oral yesterday", "5 mg", "1x/day", 0, 1);
		meds.addToChecklist("Inhaled today", "2 units", "1x/day", 2, 1);
		meds.addToChecklist("Injectable", "5 mcg", "2x/day", 1, 0);
		meds.addToChecklist("Pump", "", "", 3, 2);
		meds.addToChecklist("Stopped", "5 mg", "1x/day", 0, 3);
		stamp("Oral yesterday", yesterday);
		stamp("Pump", yesterday);
		stamp("Stopped", yesterday);

		// Backdated rows drop from met to status 0, except the pump (2) and discontinued (3) rows.
		// "Inhaled today" was stamped today and keeps its 1.
		meds.resetMedCheckListItemsByDay();

		// Current rows come sorted with the highest status first, and the discontinued row is
		// listed only when passing false.
		assertEquals("[Pump:2, Inhaled today:1, Injectable:0, Oral yesterday:0]", names(meds.getAllMedCheckListItems(true)).toString());
		assertEquals("[Stopped:3]", names(meds.getAllMedCheckListItems(false)).toString());
	}

	@Test
	public void searchMatchesGenericAndBrandNamesInAnyCase() {
		ArrayList<String> found = new ArrayList<String>();
		// "metf" matches generic names by substring, combinations included.
		for (MedsItem item : meds.getAllMedicatons("metf"))
			found.add(item.getGenericName());
		assertTrue(found.contains("Metformin"));
		assertTrue(found.contains("Sitagliptin, Metformin"));
		// Brand names match regardless of case and return the generic row.
		assertEquals("Metformin", meds.getAllMedicatons("GLUCOPHAGE").get(0).getGenericName());
		assertEquals(1, meds.getAllMedicatons("januvia").size());
		assertTrue(meds.getAllMedicatons("zzz").isEmpty());
	}

	@Test
	public void onlyOneInsulinPumpMayBeAdded() {
		assertNull(meds.getMedCheckListItemInsulinPumpType());
		ActivityController<MedicationTypeViewActivity> before = Robolectric.buildActivity(MedicationTypeViewActivity.class).setup();
		// Visibility is set when the screen is built, so each state needs a freshly set up screen.
		assertEquals(View.VISIBLE, before.get().findViewById(R.id.ButtonInsulinPump).getVisibility());

		meds.addToChecklist("Lispro (Humalog)", "", "", 3, 2);
		ActivityController<MedicationTypeViewActivity> after = Robolectric.buildActivity(MedicationTypeViewActivity.class).setup();
		// Once a pump exists, the pump type is hidden, so only one can be added.
		assertEquals(View.GONE, after.get().findViewById(R.id.ButtonInsulinPump).getVisibility());
		assertTrue(meds.existsInsulinPumpType());
	}
}
