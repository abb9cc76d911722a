/*
 * Robolectric tests that drive the Profile screen, the single-field editor, the blood pressure
 * editor, the diabetes type chooser and the units setting, then read the stored results back
 * through ProfileUtil and the A1C, LDL, blood pressure, weight and fluid utilities. Editors are
 * built from an Intent carrying "Field", "Label" and "InputType" extras, filled in, clicked, and
 * checked for finishing with RESULT_OK. Profile values are only visible after a getProfile() load,
 * so each check builds a fresh loaded ProfileUtil or rebuilds the screen. The default-value and
 * row-count assertions expect each test to start with an empty profile store.
 */
package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The Profile tab, its editors and the units setting, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	/**
	 * Application context from Robolectric; every Util and database helper in these tests is built
	 * on it, so they all share one database.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * getProfile() must run before any accessor is read;
	 * profileUtilKeepsOneDefaultRowAndItsUpdates shows that a loaded copy keeps its old values
	 * until getProfile() is called again.
	 */
	private ProfileUtil profile() {
		ProfileUtil profileUtil = new ProfileUtil(context);
		profileUtil.getProfile();
		return profileUtil;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Same MM/dd/yyyy form the app shows for checked dates, so it can be compared directly with
	 * the A1C and LDL date fields.
	 */
	private static String today() {
		return new SimpleDateFormat("MM/dd/yyyy").format(new Date());
	}

	/** Opens an editor on the intent, types into its fields, presses the button, and checks it closed with RESULT_OK. */
	private static <T extends Activity> void save(Class<T> editor, Intent intent, int button, int[] fields, String... values) {
		T activity = Robolectric.buildActivity(editor, intent).setup().get();
		// Fields and values are paired by index, so values needs at least fields.length entries or
		// the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i++)
			((EditText) activity.findViewById(fields[i])).setText(values[i]);
		activity.findViewById(button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/**
	 * Label and InputType stay "Enter:" and "text" for every field; where the value lands depends
	 * only on Field, so these saves test storage, not keyboard type.
	 */
	private void edit(String field, String value) {
		Intent intent = new Intent(context, ProfileUpdateViewActivity.class).putExtra("Field", field)
				.putExtra("Label", "Enter:").putExtra("InputType", "text");
		save(ProfileUpdateViewActivity.class, intent, R.id.ButtonUpdate, new int[] {R.id.editText1}, value);
	}

	/**
	 * Only Field is passed; the systolic and diastolic boxes are stored joined with a slash, as
	 * "130" and "85" read back as "130/85".
	 */
	private void editBP(String field, String systolic, String diastolic) {
		save(ProfileUpdateBPViewActivity.class, new Intent(context, ProfileUpdateBPViewActivity.class).putExtra("Field", field),
				R.id.ButtonUpdate, new int[] {R.id.editTextSystolic, R.id.editTextDiastolic}, systolic, diastolic);
	}

	@Test
	public void profileShowsEveryValueAndEachRowOpensItsEditor() {
		ProfileUtil seed = new ProfileUtil(context);
		seed.updatePatientName("Dana");
		seed.updateWeightCurrent(182);
		seed.updateWeightGoal(170);
		seed.updateA1CActual(7.5);
		seed.updateLDLActual(140);
		seed.updateBPActual("130/85");
		seed.updateBPGoal("120/80");
		seed.updatePhysicianName("Dr. Lee");
		seed.updatePhysicianNumber("555-0101");
		seed.updatePhysicianEmail("lee@example.com");
		seed.updateCardioEmail("heart@example.com");
		seed.updatePharmNumber("555-0102");
		// Only A1C gets a dated history row here; LDL has just the profile value, which is why its
		// date below reads "Not recorded" while A1C shows today.
		new A1CUtil(context).insert(7.5);

		ActivityController<ProfileViewActivity> controller = Robolectric.buildActivity(ProfileViewActivity.class).setup();
		ProfileViewActivity screen = controller.get();
		assertEquals("Dana", text(screen, R.id.txtSubtitleProfileName));
		// Diabetes type was never set, so the default id 0 shows as "Type 1"; id 1 shows "Type 2".
		assertEquals("Type 1", text(screen, R.id.txtSubtitleProfileDiabetesType));
		assertEquals("182 lbs", text(screen, R.id.txtSubtitleHealthyWeight));
		assertEquals("170 lbs", text(screen, R.id.txtSubtitleWeightGoal));
		TextView a1c = (TextView) screen.findViewById(R.id.txtSubtitleA1CActual);
		assertEquals("7.5%", a1c.getText().toString());
		// The colour follows the value: A1C 7.5 shows in #cccc00, while 9.5 later and LDL 140 here
		// show in #ff0000.
		assertEquals(Color.parseColor("#cccc00"), a1c.getCurrentTextColor());
		TextView ldl = (TextView) screen.findViewById(R.id.txtSubtitleLDLActual);
		assertEquals("140", ldl.getText().toString());
		assertEquals(Color.parseColor("#ff0000"), ldl.getCurrentTextColor());
		assertEquals(today(), text(screen, R.id.txtSubtitleA1CDatePerformed));
		assertEquals("Not recorded", text(screen, R.id.txtSubtitleLDLDatePerformed));
		assertEquals("130/85", text(screen, R.id.txtSubtitleBPActual));
		assertEquals("120/80", text(screen, R.id.txtSubtitleBPGoal));
		assertEquals("Dr. Lee", text(screen, R.id.txtSubtitlePrimaryPhysName));
		assertEquals("555-0101", text(screen, R.id.txtSubtitlePrimaryPhysNumber));
		assertEquals("lee@example.com", text(screen, R.id.txtSubtitlePrimaryPhysEmail));
		assertEquals("heart@example.com", text(screen, R.id.txtSubtitlePrimaryCardioEmail));
		assertEquals("555-0102", text(screen, R.id.txtSubtitlePharmacyNumber));
		// Never seeded; this is the profile row's default HFRC number.
		assertEquals("(555) 555-0100", text(screen, R.id.txtSubtitleHFRCNumber));
		// Unit id 0, the default, is shown as the imperial setting.
		assertEquals("Imperial - US (lbs)", text(screen, R.id.txtSubtitleSettingsUnits));

		// Each row starts its editor with its InputType and Field; Label is the editor's caption.
		Object[][] rows = {
				{R.id.ButtonProfileName, ProfileUpdateViewActivity.class, "text", "prof0"},
				{R.id.ButtonProfileCurrentWeight, ProfileUpdateViewActivity.class, "number", "profWeightCurrent"},
				{R.id.ButtonProfileWeightGoal, ProfileUpdateViewActivity.class, "number", "profWeighGoal"},
				{R.id.ButtonProfileA1CActual, ProfileUpdateViewActivity.class, "decimal", "profA1CActual"},
				{R.id.ButtonProfileA1CGoal, ProfileUpdateViewActivity.class, "decimal", "profA1CGoal"},
				{R.id.ButtonProfileBPActual, ProfileUpdateBPViewActivity.class, "number", "profBPActual"},
				{R.id.ButtonProfileBPGoal, ProfileUpdateBPViewActivity.class, "number", "profBPGoal"},
				{R.id.ButtonProfileLDLActual, ProfileUpdateViewActivity.class, "number", "profLDLActual"},
				{R.id.ButtonProfileLDLGoal, ProfileUpdateViewActivity.class, "number", "profLDLGoal"},
				{R.id.ButtonPrimaryPhysName, ProfileUpdateViewActivity.class, "text", "phys0"},
				{R.id.ButtonPrimaryPhysNumber, ProfileUpdateViewActivity.class, "phone", "phys1"},
				{R.id.ButtonPrimaryPhysEmail, ProfileUpdateViewActivity.class, "email", "phys2"},
				{R.id.ButtonPrimaryCardioName, ProfileUpdateViewActivity.class, "text", "card0"},
				{R.id.ButtonPrimaryCardioNumber, ProfileUpdateViewActivity.class, "phone", "card1"},
				{R.id.ButtonPrimaryCardioEmail, ProfileUpdateViewActivity.class, "email", "card2"},
				{R.id.ButtonPharmacyNumber, ProfileUpdateViewActivity.class, "phone", "pharm0"},
				{R.id.ButtonHFRCNumber, ProfileUpdateViewActivity.class, "phone", "hfrc0"},
				{R.id.ButtonHFRCEmail, ProfileUpdateViewActivity.class, "email", "hfrc1"},
				{R.id.ButtonEmergencyNumber, ProfileUpdateViewActivity.class, "phone", "emerg0"},
				{R.id.ButtonProfileDiabetesType, ProfileUpdateDiabetesTypeViewActivity.class, null, null},
				{R.id.ButtonSettingsUnits, SettingsUnitsViewActivity.class, null, null}};
		// getNextStartedActivityForResult removes the intent it returns, so each pass reads the
		// intent from its own click rather than an older one.
		for (Object[] row : rows) {
			screen.findViewById((Integer) row[0]).performClick();
			IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(((Class<?>) row[1]).getName(), started.intent.getComponent().getClassName());
			// For the diabetes type and units rows the expected values are null, so those intents
			// must carry no InputType or Field extra.
			assertEquals(row[2], started.intent.getStringExtra("InputType"));
			assertEquals(row[3], started.intent.getStringExtra("Field"));
			// A Label extra must be present exactly when a Field is.
			assertEquals(row[3] != null, started.intent.getStringExtra("Label") != null);
		}

		// The A1C editor shows its label and the stored value; after saving, the screen shows the new value.
		screen.findViewById(R.id.ButtonProfileA1CActual).performClick();
		// The editor shows "Enter A1C Actual:" from this intent, unlike the fixed "Enter:" the
		// edit helper sends.
		Intent a1cEditor = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The profile screen is sent to the background so that restarting it later replays the
		// lifecycle; the new value only appears if that restart path rereads the profile.
		controller.pause().stop();
		// This instance only checks the prefilled label and value; save then builds a second
		// editor from the same intent to do the actual save.
		ProfileUpdateViewActivity editor = Robolectric.buildActivity(ProfileUpdateViewActivity.class, a1cEditor).setup().get();
		assertEquals("Enter A1C Actual:", text(editor, R.id.labelText));
		assertEquals("7.5", text(editor, R.id.editText1));
		save(ProfileUpdateViewActivity.class, a1cEditor, R.id.ButtonUpdate, new int[] {R.id.editText1}, "9.5");
		controller.restart().start().resume();
		// The controller returns the same activity instance, now refreshed after the restart.
		screen = controller.get();
		assertEquals("9.5%", text(screen, R.id.txtSubtitleA1CActual));
		assertEquals(Color.parseColor("#ff0000"), ((TextView) screen.findViewById(R.id.txtSubtitleA1CActual)).getCurrentTextColor());
	}

	@Test
	public void fieldEditorStoresTextNumbersAndHistory() {
		edit("prof0", "Dana");
		edit("profWeightCurrent", "182");
		edit("profA1CActual", "7.5");
		// A second A1C on the same day; the history check below expects it to replace today's 7.5
		// rather than add a row.
		edit("profA1CActual", "8.0");
		edit("profLDLActual", "120");
		edit("phys1", "555-0101");
		edit("phys2", "lee@example.com");
		// A blank number closes the editor and keeps the stored value.
		edit("profWeightCurrent", "");
		ProfileUtil p = profile();
		assertEquals("Dana", p.patientName());
		assertEquals(182, p.currentWeight());
		assertEquals(8.0, p.currentA1C(), 0.001);
		assertEquals(120, p.currentLDL());
		assertEquals("555-0101", p.physNumber());
		assertEquals("lee@example.com", p.physEmail());
		// A second A1C save today updates today's row instead of adding one.
		assertEquals(1, new A1CUtil(context).getAllA1C().size());
		assertEquals(8.0, new A1CUtil(context).getAllA1C().get(0).getA1c(), 0.001);
		// Saving LDL through the editor also writes a history row dated today.
		assertEquals(120, new LDLUtil(context).getAllLDL().get(0).getLdl());
		assertEquals(today(), new LDLUtil(context).getCurrentDateChecked());

		// A decimal field accepts a decimal point; a number field does not.
		Intent decimal = new Intent(context, ProfileUpdateViewActivity.class).putExtra("Field", "profA1CGoal")
				.putExtra("Label", "Enter A1C Goal:").putExtra("InputType", "decimal");
		EditText box = (EditText) Robolectric.buildActivity(ProfileUpdateViewActivity.class, decimal).setup().get()
				.findViewById(R.id.editText1);
		// The "decimal" InputType extra turns on the decimal flag of the text box.
		assertTrue((box.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
	}

	@Test
	public void bloodPressureEditorStoresActualWithHistoryAndGoalAlone() {
		editBP("profBPActual", "130", "85");
		assertEquals("130/85", profile().currentBP());
		assertEquals("130/85", new BloodPressureUtil(context).getAllBloodPressure().get(0).getBloodPressure());
		// Same-day resave of the actual: history keeps one row, now holding 128/82.
		editBP("profBPActual", "128", "82");
		assertEquals(1, new BloodPressureUtil(context).getAllBloodPressure().size());
		assertEquals("128/82", new BloodPressureUtil(context).getAllBloodPressure().get(0).getBloodPressure());

		// Saving the goal changes only goalBP; the actual and the history row count stay as they
		// were.
		editBP("profBPGoal", "120", "80");
		assertEquals("120/80", profile().goalBP());
		assertEquals("128/82", profile().currentBP());
		assertEquals(1, new BloodPressureUtil(context).getAllBloodPressure().size());
	}

	/** A BP saved with either part empty leaves Evaluation asking for it, and gives no zone. */
	@Test
	public void bloodPressureMissingAPartLeavesEvaluationAskingForIt() {
		// Each pass blanks one half; both passes save on the same day, so the second overwrites
		// the first.
		for (String[] parts : new String[][] {{"", "88"}, {"125", ""}}) {
			editBP("profBPActual", parts[0], parts[1]);
			Activity evaluation = Robolectric.buildActivity(EvalutionViewActivity.class).setup().get();
			assertEquals("Enter your blood pressure in your profile", text(evaluation, R.id.textTitleBPDesc));
			// -1 is the value that means no zone could be worked out.
			assertEquals(-1, new DiabetesLogicCoreUtil(context).getCurrentZone());
		}
	}

	@Test
	public void diabetesTypeTwoIsStoredAndShown() {
		ProfileUpdateDiabetesTypeViewActivity chooser = Robolectric.buildActivity(ProfileUpdateDiabetesTypeViewActivity.class).setup().get();
		CheckBox type1 = (CheckBox) chooser.findViewById(R.id.checkBox1Type1);
		CheckBox type2 = (CheckBox) chooser.findViewById(R.id.checkBox1Type2);
		// Type 1 starts checked because the stored id is still the default 0.
		assertTrue(type1.isChecked());
		// The type buttons toggle the check boxes against each other, and Button02 saves the
		// choice and closes.
		chooser.findViewById(R.id.ButtonType2).performClick();
		assertTrue(type2.isChecked());
		assertFalse(type1.isChecked());
		chooser.findViewById(R.id.Button02).performClick();
		assertTrue(chooser.isFinishing());
		assertEquals(1, profile().diabetesTypeID());
		ProfileViewActivity screen = Robolectric.buildActivity(ProfileViewActivity.class).setup().get();
		assertEquals("Type 2", text(screen, R.id.txtSubtitleProfileDiabetesType));
	}

	@Test
	public void metricConvertsGoalAndHistoriesOnceOnly() {
		// Seeded in imperial units: goal 180 lbs, weight 200 lbs, fluid 16 fl.oz.
		new ProfileUtil(context).updateWeightGoal(180);
		new WeightUtil(context).insert(200);
		new FluidUtil(context).insert(16);

		SettingsUnitsViewActivity units = Robolectric.buildActivity(SettingsUnitsViewActivity.class).setup().get();
		assertTrue(((CheckBox) units.findViewById(R.id.checkBox1Imperial)).isChecked());
		units.findViewById(R.id.ButtonMetric).performClick();
		assertTrue(((CheckBox) units.findViewById(R.id.checkBox1Metric)).isChecked());
		assertFalse(((CheckBox) units.findViewById(R.id.checkBox1Imperial)).isChecked());
		units.findViewById(R.id.Button02).performClick();
		assertTrue(units.isFinishing());
		assertEquals(1, profile().unitID());
		// 180 lbs × 0.4536 = 81.6, rounded to 82 kg.
		assertEquals(82, profile().healthyWeight());
		// The first weight also stored a copy dated yesterday: both rows are converted.
		assertEquals(List.of("91", "91"), new WeightUtil(context).selectRecords());
		// 16 fl.oz. × 29.57 = 473.1, rounded to 473 ml.
		assertEquals(473, new FluidUtil(context).getConsumedToday());

		// Choosing the unit already set converts nothing.
		SettingsUnitsViewActivity again = Robolectric.buildActivity(SettingsUnitsViewActivity.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.checkBox1Metric)).isChecked());
		again.findViewById(R.id.ButtonMetric).performClick();
		again.findViewById(R.id.Button02).performClick();
		// Still 82, not converted a second time (which would give 37), because the chosen unit
		// equalled the stored one.
		assertEquals(82, profile().healthyWeight());
		assertEquals(473, new FluidUtil(context).getConsumedToday());
		ProfileViewActivity screen = Robolectric.buildActivity(ProfileViewActivity.class).setup().get();
		assertEquals("82 kg", text(screen, R.id.txtSubtitleWeightGoal));
		assertEquals("Metric - World (kg)", text(screen, R.id.txtSubtitleSettingsUnits));
	}

	@Test
	public void profileUtilKeepsOneDefaultRowAndItsUpdates() {
		ProfileUtil p = profile();
		assertEquals("", p.patientName());
		assertEquals(0, p.diabetesTypeID());
		assertEquals(0, p.currentWeight());
		assertEquals(0.0, p.currentA1C(), 0);
		assertEquals("/", p.currentBP());
		assertEquals("/", p.goalBP());
		assertEquals("(555) 555-0100", p.hfrcNumber());
		assertEquals("", p.emergencyNumber());
		assertEquals(0, p.unitID());

		// A second instance finds the row and adds none; updates reach the row but not a loaded copy.
		ProfileUtil other = new ProfileUtil(context);
		// profileExists() finds the row created through p, so this instance adds no second row, as
		// the count at the end confirms.
		assertTrue(other.profileExists());
		other.updateA1CGoal(7.0);
		other.updateLDLGoal(100);
		other.updateCardioName("Dr. Heart");
		other.updateCardioNumber("555-0103");
		other.updateHfrcEmail("hfrc@example.com");
		other.updateEmergencyNumber("911");
		other.updateUnitID(1);
		// p still holds its earlier load; it only sees the update after getProfile() below.
		assertEquals(0, p.unitID());
		p.getProfile();
		assertEquals(7.0, p.goalA1C(), 0);
		assertEquals(100, p.goalLDL());
		assertEquals("Dr. Heart", p.cardioName());
		assertEquals("555-0103", p.cardioNumber());
		assertEquals("hfrc@example.com", p.hfrcEmail());
		assertEquals("911", p.emergencyNumber());
		assertEquals(1, p.unitID());
		// Two instances and many updates still leave exactly one Profile row.
		Cursor c = new MyDatabaseHelper(context).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM Profile", null);
		c.moveToFirst();
		assertEquals(1, c.getInt(0));
		c.close();
	}

	@Test
	public void weightAndFluidConversionsRoundAndIgnoreUnknownUnits() {
		WeightUtil weight = new WeightUtil(context);
		// 180 lbs → 81.6 → 82 kg; 82 kg → 180.8 → 181 lbs; unit 2 is neither, so the result is 0.
		assertEquals(82, weight.getConvertedWeight(180, 1));
		assertEquals(181, weight.getConvertedWeight(82, 0));
		assertEquals(0, weight.getConvertedWeight(180, 2));
		// An unknown unit converts to 0, which leaves the stored rows as they were.
		weight.insert(150);
		weight.updateWeightHistory(2);
		assertEquals(List.of("150", "150"), weight.selectRecords());
		// Round trip 150 lbs → 68.04 → 68 kg → 149.9 → 150 lbs, so both rows end back at 150.
		weight.updateWeightHistory(1);
		weight.updateWeightHistory(0);
		assertEquals(List.of("150", "150"), weight.selectRecords());

		FluidUtil fluid = new FluidUtil(context);
		// 500 ml → 16.9 → 17 fl.oz.; 16 fl.oz. → 473 ml; unit 2 again gives 0.
		assertEquals(17, fluid.getConvertedFluid(500, 0));
		assertEquals(473, fluid.getConvertedFluid(16, 1));
		assertEquals(0, fluid.getConvertedFluid(16, 2));
		fluid.insert(500);
		fluid.updateFluidHistory(0);
		assertEquals(17, fluid.getConsumedToday());
	}

	@Test
	public void a1cAndLdlDatesAndDueDates() {
		A1CUtil a1c = new A1CUtil(context);
		// With no A1C rows the dates come back empty and the current id is 0.
		assertEquals("", a1c.getCurrentDateChecked());
		assertEquals("", a1c.getCurrentDateCheckedDueDate(3));
		assertEquals(0, a1c.getCurrentIDChecked());
		// A reading of 0 does not make existsToday true; 7.5 does.
		a1c.insert(0);
		assertFalse(a1c.existsToday());
		a1c.insert(7.5);
		assertTrue(a1c.existsToday());
		// Moving the current row's date to the past takes it out of today.
		a1c.updateCurrentDateChecked("2014-01-31 10:00:00", a1c.getCurrentIDChecked());
		assertFalse(a1c.existsToday());
		assertEquals("01/31/2014", a1c.getCurrentDateChecked());
		// Due dates add months: 31 January plus 3 months lands on the last day of April, 30th;
		// plus 6 is 31 July.
		assertEquals("04/30/2014", a1c.getCurrentDateCheckedDueDate(3));
		assertEquals("07/31/2014", a1c.getCurrentDateCheckedDueDate(6));

		LDLUtil ldl = new LDLUtil(context);
		assertEquals("", ldl.getCurrentDateChecked());
		assertEquals("", ldl.getCurrentDateCheckedDueDate(12));
		assertEquals(0, ldl.getCurrentIDChecked());
		ldl.insert(120);
		assertEquals(today(), ldl.getCurrentDateChecked());
		ldl.updateCurrentDateChecked("2014-03-05 09:30:00", ldl.getCurrentIDChecked());
		// Today's update no longer touches the older row.
		ldl.update(90);
		assertEquals(120, ldl.getAllLDL().get(0).getLdl());
		assertEquals("03/05/2014", ldl.getCurrentDateChecked());
		// Plus 12 months: 5 March 2014 becomes 5 March 2015.
		assertEquals("03/05/2015", ldl.getCurrentDateCheckedDueDate(12));
	}
}
