/*
 * Robolectric tests that walk the evaluation and seven-goal screens as a user would, and then
 * check the GoalsUtil and DiabetesLogicCoreUtil rules beneath them. The screens are chained the
 * way Android hands results back: next builds the screen a caller started for result and stops the
 * caller, and back replays the finished screen's result into the restarted caller before resuming
 * it. Each step passes values only through intents and result extras, so the asserted list rows
 * show what each picker returned. seed writes the profile's actual values together with A1C, LDL
 * and blood-glucose history rows, which both the evaluation screen and the zone logic read.
 */
package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The evaluation and the seven goals, then the GoalsUtil rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationGoalsJobsTest {
	/**
	 * The application context for the Util classes and the profile writes.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void evaluationColoursEachPartByZoneWithDueDates() throws Exception {
		// Every value here falls in the green band: A1C 6.5, BP 120/80, LDL 90 and blood glucose
		// 120.
		seed(6.5, "120/80", 90, 120);
		ActivityController<EvalutionViewActivity> evaluation = fromHome(6, EvalutionViewActivity.class);
		assertParts(evaluation.get(), R.drawable.green, "#d3ecdd", "A1C is less than 7%",
				"140/80 or less", "below 100", "between 70 and 180 mg/dl");
		// In green, A1C is due six months ahead; in red it is due three months ahead. LDL is due
		// twelve months ahead in both.
		assertEquals("A1C - due on " + monthsAhead(6), text(evaluation.get(), R.id.textTitleA1C));
		assertEquals("LDL - due on " + monthsAhead(12), text(evaluation.get(), R.id.textTitleLDL));

		// The latest reading is found by its time, which is kept to the second.
		Thread.sleep(1000);
		// The second set of values falls in the red band for all four parts.
		seed(9.5, "165/85", 140, 300);
		// This screen is built directly, so it reads the second, newer set of values.
		EvalutionViewActivity red = Robolectric.buildActivity(EvalutionViewActivity.class).setup().get();
		assertParts(red, R.drawable.red, "#ecc1c2", "A1C is over 9%",
				"160/100 or greater", "greater than 130", "BG is greater than 300 mg/dl");
		assertEquals("A1C - due on " + monthsAhead(3), text(red, R.id.textTitleA1C));
		assertEquals("LDL - due on " + monthsAhead(12), text(red, R.id.textTitleLDL));

		// The info screen is opened from the first evaluation screen, which was started from home.
		click(evaluation, R.id.ButtonInfo);
		ActivityController<InfoEvaluationView> info = next(evaluation, InfoEvaluationView.class);
		click(info, R.id.ButtonDone);
		assertEquals(Activity.RESULT_OK, shadowOf(info.get()).getResultCode());
		assertTrue(info.get().isFinishing());
	}

	@Test
	public void sevenGoalIsAddedUpdatedAndDeleted() {
		// Home row 8 opens the goal list.
		ActivityController<SevenViewActivity> seven = fromHome(8, SevenViewActivity.class);
		click(seven, R.id.ButtonAdd);
		ActivityController<SevenGoalAddViewActivity> add = next(seven, SevenGoalAddViewActivity.class);
		// Suggestion row 2 is "Biking", because row 0 of the suggestions list is a header; it
		// becomes the goal's notes.
		pickCategory(add, R.id.ButtonBeingActive, R.id.txtSubtitleBeingActive, 2,
				List.of("Walking", "Biking", "Housework", "Yoga"));
		assertEquals(List.of("Category: Being Active", "How much?: ", "How often?: ", "Notes: Biking"),
				rows(add.get()));

		// Add-screen row 2 is How much?; the amount is 30 with unit index 0, Minutes, and
		// ButtonCancel finishes the picker with those values.
		clickRow(add, 2);
		ActivityController<SevenGoalHowMuchView> howMuch = next(add, SevenGoalHowMuchView.class);
		((EditText) howMuch.get().findViewById(R.id.editText1)).setText("30");
		check(howMuch.get(), R.id.radioGroupUnits, 0);
		click(howMuch, R.id.ButtonCancel);
		back(add, howMuch);
		// Add is refused with a toast while How often? is still empty.
		click(add, R.id.ButtonAdd);
		assertEquals("Please complete your selection", ShadowToast.getTextOfLatestToast());

		// Row 3 is How often?, and radio index 4 is Daily.
		pickFrequency(add, 3, 4);
		assertEquals(List.of("Category: Being Active", "How much?: 30 Minutes", "How often?: Daily",
				"Notes: Biking"), rows(add.get()));
		click(add, R.id.ButtonAdd);
		back(seven, add);
		GoalItem goal = new GoalsUtil(context).getAllGoals().get(0);
		// The fields are category 1 (Being Active), quantity 30, unit 0 (Minutes), frequency 4
		// (Daily), the notes, and status 0, which shows the notmet glyph.
		assertEquals("1 30 0 4 Biking 0", describe(goal));
		assertEquals(List.of("Being Active|Daily|" + R.drawable.notmet), goalRows(seven.get()));

		// Tapping a saved goal reopens the add screen in edit mode: Update in place of Add, and
		// the status section shown.
		clickRow(seven, 0);
		add = next(seven, SevenGoalAddViewActivity.class);
		assertEquals(View.VISIBLE, add.get().findViewById(R.id.ButtonUpdate).getVisibility());
		assertEquals(View.GONE, add.get().findViewById(R.id.ButtonAdd).getVisibility());
		assertEquals(View.VISIBLE, add.get().findViewById(R.id.linearLayoutStatus).getVisibility());
		click(add, R.id.ButtonMetmygoal);
		click(add, R.id.ButtonUpdate);
		back(seven, add);
		// Met my goal saves status 2, which the list shows with the met glyph.
		assertEquals(2, new GoalsUtil(context).getGoal(goal.getGoalID()).getStatusID());
		assertEquals(List.of("Being Active|Daily|" + R.drawable.met), goalRows(seven.get()));

		clickRow(seven, 0);
		add = next(seven, SevenGoalAddViewActivity.class);
		click(add, R.id.ButtonDelete);
		back(seven, add);
		// Delete removes the goal from the table as well as from the list.
		assertEquals(0, new GoalsUtil(context).getAllGoals().size());
		assertEquals(List.of(), goalRows(seven.get()));

		// Any other category needs only How often?, the second row after Category.
		click(seven, R.id.ButtonAdd);
		add = next(seven, SevenGoalAddViewActivity.class);
		// Suggestion row 1 is "Eat breakfast"; radio index 0 then gives Once a week.
		pickCategory(add, R.id.ButtonEatingHealthy, R.id.txtSubtitleEatingHealthy, 1,
				List.of("Eat breakfast", "Reduce junk food", "Read food labels"));
		pickFrequency(add, 2, 0);
		assertEquals(List.of("Category: Eating Healthy", "How often?: Once a week", "Notes: Eat breakfast"),
				rows(add.get()));
		click(add, R.id.ButtonAdd);
		back(seven, add);
		assertEquals(List.of("Eating Healthy|Once a week|" + R.drawable.notmet), goalRows(seven.get()));
	}

	@Test
	public void editedGoalKeepsTheTickedStatusThroughAPicker() {
		GoalsUtil goals = new GoalsUtil(context);
		// The goal starts with status 0 and frequency 0.
		goals.insert(4, -1, -1, 0, "Weight loss", 0);
		ActivityController<SevenViewActivity> seven = Robolectric.buildActivity(SevenViewActivity.class).setup();
		clickRow(seven, 0);
		ActivityController<SevenGoalAddViewActivity> add = next(seven, SevenGoalAddViewActivity.class);
		click(add, R.id.ButtonMetmygoal);
		// The picker round trip stops, restarts and resumes the add screen, and the ticked status
		// must survive it.
		pickFrequency(add, 2, 4);
		assertTrue(((CheckBox) add.get().findViewById(R.id.checkBox1Metmygoal)).isChecked());
		assertFalse(((CheckBox) add.get().findViewById(R.id.checkBox1Notmet)).isChecked());
		click(add, R.id.ButtonUpdate);
		// Update saves both the new frequency 4 and status 2.
		assertEquals("4 -1 -1 4 Weight loss 2", describe(goals.getAllGoals().get(0)));
	}

	@Test
	public void anotherCategoryLeftWithBackDropsTheEarlierSuggestion() {
		ActivityController<SevenGoalCategoryView> category = Robolectric.buildActivity(SevenGoalCategoryView.class).setup();
		click(category, R.id.ButtonEatingHealthy);
		ActivityController<SevenGoalCategorySuggestionsView> suggestion = next(category, SevenGoalCategorySuggestionsView.class);
		clickRow(suggestion, 1);
		back(category, suggestion);
		click(category, R.id.ButtonBeingActive);
		suggestion = next(category, SevenGoalCategorySuggestionsView.class);
		// Leaves as the back key does: no result.
		suggestion.get().finish();
		back(category, suggestion);
		assertEquals("", text(category.get(), R.id.txtSubtitleBeingActive));
		click(category, R.id.ButtonDone);
		Intent result = shadowOf(category.get()).getResultIntent();
		// The result carries only the last category tapped, 1, and SubCategoryID "-1", so the
		// earlier Eating Healthy suggestion is dropped.
		assertEquals("1", result.getStringExtra("CategoryID"));
		assertEquals("-1", result.getStringExtra("SubCategoryID"));
	}

	@Test
	public void goalNamesFollowTheirIds() {
		List<String> categories = new ArrayList<String>();
		// Ids just outside the range, -1 and 7 here, -1 and 5 for frequencies, and -1 and 2 for
		// units, give "".
		for (int id = -1; id <= 7; id++) {
			categories.add(GoalsUtil.getCategoryName(id));
		}
		assertEquals(List.of("", "Eating Healthy", "Being Active", "Blood Sugar Monitoring",
				"Stress Reduction/coping", "Staying Healthy", "Medication Adherence", "Solving Problems", ""),
				categories);

		List<String> frequencies = new ArrayList<String>();
		for (int id = -1; id <= 5; id++) {
			frequencies.add(GoalsUtil.getFrequencyName(id));
		}
		assertEquals(List.of("", "Once a week", "Twice a week", "Three times a week", "Five days a week",
				"Daily", ""), frequencies);

		assertEquals(List.of("", "Minutes", "lbs", ""), List.of(GoalsUtil.getQuantityTypeName(-1),
				GoalsUtil.getQuantityTypeName(0), GoalsUtil.getQuantityTypeName(1), GoalsUtil.getQuantityTypeName(2)));

		// Each category row's suggestions are the subcategory names, in the same order.
		int[] rows = { R.id.ButtonEatingHealthy, R.id.ButtonBeingActive, R.id.ButtonBloodSugarMonitoring,
				R.id.ButtonStressReductionCoping, R.id.ButtonStayingHealthy, R.id.ButtonMedicationAdherence,
				R.id.ButtonSolvingProblems };
		for (int category = 0; category < rows.length; category++) {
			ActivityController<SevenGoalCategoryView> picker = Robolectric.buildActivity(SevenGoalCategoryView.class).setup();
			click(picker, rows[category]);
			List<String> names = new ArrayList<String>();
			// Names are read from 0 up to the first empty one, so subcategory ids must run without
			// gaps from 0, in the suggestion list's order.
			for (int sub = 0; !GoalsUtil.getSubCategoryName(category, sub).isEmpty(); sub++) {
				names.add(GoalsUtil.getSubCategoryName(category, sub));
			}
			assertEquals(names, titles(next(picker, SevenGoalCategorySuggestionsView.class).get()));
			assertEquals("", GoalsUtil.getSubCategoryName(category, -1));
		}
		assertEquals("", GoalsUtil.getSubCategoryName(-1, 0));
	}

	@Test
	public void goalsAreInsertedUpdatedAndDeleted() {
		GoalsUtil goals = new GoalsUtil(context);
		goals.insert(1, 30, 0, 4, "Biking", 0);
		goals.insert(4, -1, -1, 0, "Weight loss", 0);
		List<GoalItem> all = goals.getAllGoals();
		assertEquals(2, all.size());
		assertEquals("1 30 0 4 Biking 0", describe(all.get(0)));
		assertEquals("4 -1 -1 0 Weight loss 0", describe(goals.getGoal(all.get(1).getGoalID())));

		goals.update(all.get(0).getGoalID(), 1, 45, 0, 2, "Walking", 1);
		assertEquals("1 45 0 2 Walking 1", describe(goals.getGoal(all.get(0).getGoalID())));
		assertEquals("4 -1 -1 0 Weight loss 0", describe(goals.getGoal(all.get(1).getGoalID())));

		goals.deleteGoal(all.get(0).getGoalID());
		assertNull(goals.getGoal(all.get(0).getGoalID()));
		assertEquals(1, goals.getAllGoals().size());
		assertEquals("Weight loss", goals.getAllGoals().get(0).getNotes());
	}

	/** The overall zone is given only when blood pressure, like the other three parts, is in that band. */
	@Test
	public void overallZoneCountsBloodPressureInItsOwnBand() {
		// With no data the zone is -1, and it stays -1 while BP 150/80 sits outside the green band
		// that the other three parts are in.
		DiabetesLogicCoreUtil logic = new DiabetesLogicCoreUtil(context);
		assertEquals(-1, logic.getCurrentZone());
		seed(6.5, "150/80", 90, 120);
		assertEquals(-1, logic.getCurrentZone());
		new ProfileUtil(context).updateBPActual("120/80");
		// Zone 0 is green, returned once BP is 120/80.
		assertEquals(0, logic.getCurrentZone());
	}

	private void seed(double a1c, String bp, int ldl, int bloodGlucose) {
		// BP is written only to the profile, while A1C and LDL go to both the profile and their
		// history tables, and the glucose reading gets tag 0.
		ProfileUtil profile = new ProfileUtil(context);
		profile.updateA1CActual(a1c);
		profile.updateBPActual(bp);
		profile.updateLDLActual(ldl);
		new A1CUtil(context).insert(a1c);
		new LDLUtil(context).insert(ldl);
		new BloodGlucoseUtil(context).insert(bloodGlucose, 0);
	}

	/** Each of the four parts shows the zone's glyph and colour and its own text. */
	private void assertParts(Activity evaluation, int glyph, String colour, String... texts) {
		// Each row holds the glyph, background layout and description ids of one part, in the same
		// A1C, BP, LDL, blood-glucose order as texts.
		int[][] parts = { { R.id.imageViewA1C, R.id.linearLayoutA1C, R.id.textTitleA1CDesc },
				{ R.id.imageViewBP, R.id.linearLayoutBP, R.id.textTitleBPDesc },
				{ R.id.imageViewLDL, R.id.linearLayoutLDL, R.id.textTitleLDLDesc },
				{ R.id.imageViewBG, R.id.linearLayoutBloodGlucose, R.id.textTitleBGDesc } };
		for (int i = 0; i < parts.length; i++) {
			ImageView image = (ImageView) evaluation.findViewById(parts[i][0]);
			assertEquals(glyph, shadowOf(image.getDrawable()).getCreatedFromResId());
			assertEquals(Color.parseColor(colour),
					((ColorDrawable) evaluation.findViewById(parts[i][1]).getBackground()).getColor());
			String desc = text(evaluation, parts[i][2]);
			assertTrue(desc, desc.contains(texts[i]));
		}
	}

	private static String monthsAhead(int months) {
		// Adds months to today with Calendar, which clamps the day to the month's end, and formats
		// the result as MM/dd/yyyy like the due-date titles.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, months);
		return new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
	}

	/** Category row, then the category's row and the suggestion at listPosition, shown under it, then Done. */
	private void pickCategory(ActivityController<SevenGoalAddViewActivity> add, int categoryRow, int subtitle,
			int listPosition, List<String> suggestions) {
		// Add-screen row 1 is Category, after the header at row 0.
		clickRow(add, 1);
		ActivityController<SevenGoalCategoryView> category = next(add, SevenGoalCategoryView.class);
		click(category, categoryRow);
		ActivityController<SevenGoalCategorySuggestionsView> suggestion = next(category,
				SevenGoalCategorySuggestionsView.class);
		assertEquals(suggestions, titles(suggestion.get()));
		clickRow(suggestion, listPosition);
		back(category, suggestion);
		// The subtitle shows suggestions.get(listPosition - 1), because of the suggestion list's
		// header row.
		assertEquals(suggestions.get(listPosition - 1), text(category.get(), subtitle));
		click(category, R.id.ButtonDone);
		back(add, category);
	}

	private void pickFrequency(ActivityController<SevenGoalAddViewActivity> add, int row, int frequency) {
		clickRow(add, row);
		ActivityController<SevenGoalHowOftenView> howOften = next(add, SevenGoalHowOftenView.class);
		// The radio button's index is the frequency id that SevenGoalHowOftenView returns.
		check(howOften.get(), R.id.radioGroup, frequency);
		click(howOften, R.id.ButtonCancel);
		back(add, howOften);
	}

	private static String describe(GoalItem goal) {
		// Field order: category, quantity, unit, frequency, notes, status.
		return goal.getCategoryID() + " " + goal.getQuantity() + " " + goal.getQuantityTypeID() + " "
				+ goal.getFrequencyID() + " " + goal.getNotes() + " " + goal.getStatusID();
	}

	/** The screen the caller started, built with the caller stopped behind it. */
	private <T extends Activity> ActivityController<T> next(ActivityController<?> caller, Class<T> screen) {
		// This consumes the started intent; pausing and stopping the caller lets back() run its
		// restart and resume as Android would.
		Intent intent = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		caller.pause().stop();
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Hands a finished screen's result to its caller in Android's order: restart, result, resume. */
	private static void back(ActivityController<?> caller, ActivityController<?> screen) {
		Activity finished = screen.get();
		// The screen must have finished itself before its result is replayed.
		assertTrue(finished.isFinishing());
		caller.restart();
		shadowOf(caller.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		caller.resume();
	}

	private <T extends Activity> ActivityController<T> fromHome(int position, Class<T> screen) {
		// Home list positions: 6 opens the evaluation and 8 opens the goal list.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		clickRow(home, position);
		return next(home, screen);
	}

	private static void click(ActivityController<?> screen, int id) {
		screen.get().findViewById(id).performClick();
	}

	private static void check(Activity screen, int group, int index) {
		((RadioGroup) screen.findViewById(group)).getChildAt(index).performClick();
	}

	private static void clickRow(ActivityController<?> screen, int position) {
		ListView list = (ListView) screen.get().findViewById(R.id.listView1);
		// The position doubles as the item id, and a fresh row is inflated for the click.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ListAdapter adapter(Activity screen) {
		return ((ListView) screen.findViewById(R.id.listView1)).getAdapter();
	}

	/** The add screen's rows after its header, as "title: description". */
	private static List<String> rows(Activity add) {
		List<String> rows = new ArrayList<String>();
		// Starts at 1 to skip the header; the cast holds because the add screen's adapter holds
		// SelectableItemDesc items.
		for (int i = 1; i < adapter(add).getCount(); i++) {
			SelectableItemDesc item = (SelectableItemDesc) adapter(add).getItem(i);
			rows.add(item.title + ": " + item.desc);
		}
		return rows;
	}

	private static List<String> titles(Activity suggestions) {
		List<String> titles = new ArrayList<String>();
		// Starts at 1 to skip the suggestion list's header row.
		for (int i = 1; i < adapter(suggestions).getCount(); i++) {
			titles.add(((SelectableItem) adapter(suggestions).getItem(i)).title);
		}
		return titles;
	}

	/** The goal list as shown: "title|subtitle|glyph resource". */
	private static List<String> goalRows(Activity seven) {
		ListView list = (ListView) seven.findViewById(R.id.listView1);
		List<String> rows = new ArrayList<String>();
		// Starts at 0: the goal list has no header row, so an empty list gives an empty result.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.txtTitle) + "|" + text(row, R.id.txtSubtitle) + "|" + shadowOf(
					((ImageView) row.findViewById(R.id.imageViewGlyph)).getDrawable()).getCreatedFromResId());
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
