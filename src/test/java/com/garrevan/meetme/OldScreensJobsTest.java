package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sodium, symptoms and output/intake screens that nothing opens, and the today totals they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses Next, then the add/remove dialog's button, and checks that the screen closed with RESULT_OK. */
	private static void answerDialog(Activity activity, int dialogButton) {
		activity.findViewById(R.id.Button02).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(dialogButton).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/** Opens the sodium screen, types the amount and answers the dialog; returns the total the screen opens with next. */
	private static String sodium(String amount, int dialogButton) {
		SodiumViewActivity activity = start(SodiumViewActivity.class);
		((EditText) activity.findViewById(R.id.editText1)).setText(amount);
		answerDialog(activity, dialogButton);
		return text(start(SodiumViewActivity.class), R.id.textView3);
	}

	@Test
	public void sodiumAddsAndRemovesTheTypedAmountFromToday() {
		assertEquals("0 mg", text(start(SodiumViewActivity.class), R.id.textView3));
		assertEquals("500 mg", sodium("500", R.id.dialogButtonAdd));
		assertEquals("800 mg", sodium("300", R.id.dialogButtonAdd));
		assertEquals("600 mg", sodium("200", R.id.dialogButtonRemove));
		assertEquals("0 mg", sodium("900", R.id.dialogButtonRemove));
	}

	/** Ticks the given symptom rows, presses Next, and checks the zone screen it opens and that Continue closes it. */
	private static void checkZone(Class<? extends Activity> zone, int... symptoms) {
		SymptomsViewActivity activity = start(SymptomsViewActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		for (int symptom : symptoms) {
			int position = symptom + 1; // after the header row
			View row = list.getAdapter().getView(position, null, list);
			list.performItemClick(row, position, position);
		}
		activity.findViewById(R.id.Button02).performClick();
		assertTrue(activity.isFinishing());
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(zone.getName(), opened.getComponent().getClassName());
		Activity zoneScreen = Robolectric.buildActivity(zone, opened).setup().get();
		zoneScreen.findViewById(R.id.ButtonContinue).performClick();
		assertTrue(zoneScreen.isFinishing());
	}

	@Test
	public void symptomsOpenTheZoneOfHowManyAreTicked() {
		checkZone(ZoneGreeView.class, 0);
		checkZone(ZoneYellowView.class, 1);
		checkZone(ZoneRedView.class, 2, 4);
	}

	@Test
	public void outputIntakeAddsTheCountedServingsToToday() {
		OutputIntakeViewActivity activity = start(OutputIntakeViewActivity.class);
		assertEquals("0 fl.oz.", text(activity, R.id.txtConsumedToday));
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("8 fl.oz.", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
		row.findViewById(R.id.ButtonPlus).performClick();
		row.findViewById(R.id.ButtonPlus).performClick();
		assertEquals("Quantity: 2", ((TextView) row.findViewById(R.id.txtTitleRow)).getText().toString());
		// Scrolled, the list hands this row to the 32 serving: its plus now counts that serving.
		View recycled = list.getAdapter().getView(3, row, list);
		recycled.findViewById(R.id.ButtonPlus).performClick();
		assertEquals("Quantity: 1", ((TextView) recycled.findViewById(R.id.txtTitleRow)).getText().toString());
		answerDialog(activity, R.id.dialogButtonAdd);
		assertEquals("48 fl.oz.", text(start(OutputIntakeViewActivity.class), R.id.txtConsumedToday));
	}

	/** Stores a row dated yesterday in the table, as no Util method writes a past date. */
	private void storeYesterday(String table, String column, int amount) {
		SQLiteDatabase db = new MyDatabaseHelper(context).getWritableDatabase();
		db.execSQL("INSERT INTO " + table + " (" + column + ", recordDate) VALUES (?, DATETIME('NOW','localtime','-1 day'))",
				new Object[] {amount});
	}

	private int yesterday(String table, String column) {
		SQLiteDatabase db = new MyDatabaseHelper(context).getWritableDatabase();
		Cursor c = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE date(recordDate) = date('now','localtime','-1 day')", null);
		c.moveToFirst();
		int amount = c.getInt(0);
		c.close();
		return amount;
	}

	/** Against a row dated yesterday: nothing counts as today until insert, and update rewrites only today's row. */
	private void checkTodayTotal(String table, String column, BooleanSupplier existsToday, IntSupplier consumedToday,
			IntConsumer insert, IntConsumer update) {
		storeYesterday(table, column, 999);
		assertFalse(existsToday.getAsBoolean());
		assertEquals(0, consumedToday.getAsInt());
		insert.accept(300);
		assertTrue(existsToday.getAsBoolean());
		assertEquals(300, consumedToday.getAsInt());
		update.accept(450);
		assertEquals(450, consumedToday.getAsInt());
		assertEquals(999, yesterday(table, column));
	}

	// SodiumUtil's and FluidUtil's today totals
	@Test
	public void todayTotalsReadAndRewriteOnlyTodaysRow() {
		SodiumUtil sodium = new SodiumUtil(context);
		checkTodayTotal("Sodium", "sodiumConsumed", sodium::existsToday, sodium::getConsumedToday, sodium::insert, sodium::update);
		FluidUtil fluid = new FluidUtil(context);
		checkTodayTotal("Fluid", "fluidConsumed", fluid::existsToday, fluid::getConsumedToday, fluid::insert, fluid::update);
	}
}
