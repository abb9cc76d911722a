/*
 * Robolectric tests that drive the contacts, log, log-detail and symptom screens through their
 * list views, dialogs and started intents, and check the Util rules those screens rest on. Each
 * test seeds data through the Util classes, or through SQL for a past day, before building the
 * activities, so the screens read it while they set up. Its asserted counts, such as three log
 * rows, assume each test starts with an empty database. The helpers share the same path: clickRow
 * or tap selects a row, and then the next started intent, the latest dialog or the rows of a
 * freshly built activity are read back.
 */
package com.garrevan.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Contacts with the call dialog, the log with its day detail and sharing the log, and
 * the rules they rest on: the glucose-tag to meal-carbs map and WalkUtil's per-date minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsLogJobsTest {
	/**
	 * The application context that every Util in these tests opens the database with.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One day in milliseconds (86,400,000); subtracting it from now gives yesterday for date
	 * strings.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Uses the JVM's default locale and time zone, and the expected strings are built from it so
	 * that they line up with the dates the screens show.
	 */
	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Clicks list row {@code position} with the view its adapter gives, and returns that view. */
	private static View clickRow(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row, and performItemClick calls the
		// list's item listener directly, with no touch events, so header rows are not filtered
		// out.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		return row;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The chooser the activity started, unwrapped to the e-mail intent inside it. */
	private static Intent sentEmail(Activity activity) {
		// getNextStartedActivity consumes the intent; the screen must wrap the mail in a chooser,
		// and EXTRA_INTENT holds the wrapped mail intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The detail rows of a day, each "time \t value \t tag \t carbs". */
	private static List<String> detailRows(String date) {
		// The date is passed as "yyyy-MM-dd", the same form the callers format; each row is read
		// by inflating it fresh through the adapter.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailViewActivity.class)
				.putExtra("SelectedDate", date);
		LogDetailViewActivity detail = Robolectric.buildActivity(LogDetailViewActivity.class, intent).setup().get();
		ListView list = detail.findViewById(R.id.listView1);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list), R.id.txtTitle));
		}
		return rows;
	}

	/**
	 * Yesterday: 120 at Bedtime (in range). Today: 250 Before Breakfast (out of range), 45 g
	 * breakfast carbs, 30 min of morning and 15 min of evening activity.
	 */
	private void seedTwoDays() {
		// Tag 10 is the Bedtime tag named in the method's comment.
		new BloodGlucoseUtil(app).insert(120, 10);
		// No Util writes a past day, so the reading is moved back one day.
		new MyDatabaseHelper(app).getWritableDatabase()
				.execSQL("UPDATE BloodGlucose SET recordDate = datetime(recordDate, '-1 day')");
		// This insert must come after the UPDATE, which shifts every BloodGlucose row; otherwise
		// today's 250 reading would also move to yesterday.
		new BloodGlucoseUtil(app).insert(250, 0);
		// Carbs tag 0 is Breakfast; the detail screen pairs these 45 g with the Before Breakfast
		// reading.
		new CarbsUtil(app).insert(45, 0);
		// The second argument is the part of the day: 0 morning and 2 evening, with nothing stored
		// for midday.
		new WalkUtil(app).insert(30, 0);
		new WalkUtil(app).insert(15, 2);
	}

	@Test
	public void providerRowCallsTheProfileNumber() {
		// The profile numbers change after setup, so the dialog text can only match if the number
		// is read when the row is clicked.
		ContactsViewActivity activity = Robolectric.buildActivity(ContactsViewActivity.class).setup().get();
		// Numbers entered in the Profile tab after the Contact tab opened.
		ProfileUtil profile = new ProfileUtil(activity);
		profile.updatePhysicianNumber("555-0101");
		profile.updateCardioNumber("555-0102");
		profile.updatePharmNumber("555-0103");
		profile.updateHfrcNumber("555-0104");

		ListView list = activity.findViewById(R.id.listView1);
		assertEquals(6, list.getCount()); // header, four providers, footer
		String[] titles = {"Primary Care Provider", "Endocrinologist", "Pharmacy", "Diabetes Educator"};
		// Row positions 1 to 4 map to titles[position - 1] and to the number ending in that
		// position; for example, position 2 expects "Call 555-0102".
		for (int position = 1; position <= 4; position++) {
			View row = clickRow(list, position);
			assertEquals(titles[position - 1], text(row, R.id.txtTitle));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Call 555-010" + position, text(dialog.getWindow().getDecorView(), R.id.text));
			// The first three rows are cancelled, which must start nothing; only the last is
			// confirmed, which must start ACTION_CALL with a tel: URI.
			if (position < 4) {
				dialog.findViewById(R.id.dialogButtonCancel).performClick();
				assertNull(shadowOf(activity).getNextStartedActivity());
			} else {
				dialog.findViewById(R.id.dialogButtonOK).performClick();
				Intent call = shadowOf(activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_CALL, call.getAction());
				assertEquals(Uri.parse("tel:555-0104"), call.getData());
			}
			// Either button must dismiss the dialog.
			assertFalse(dialog.isShowing());
		}
	}

	/** Taps the list's row at position with a finger, as a user does, and lets the tap's click run. */
	private static void tap(Activity activity, int position) {
		// Unlike clickRow, this sends real touch events, so ListView's own header handling
		// applies; getChildAt counts laid-out children, which equals the adapter position only
		// while the list is scrolled to the top.
		ListView list = activity.findViewById(R.id.listView1);
		View row = list.getChildAt(position);
		// The coordinates are relative to the list: the row's horizontal centre, and its top plus
		// half its height.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling the main looper lets the click that ListView posts after ACTION_UP run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void headerRowTapsDoNothingInContactsLogAndSymptoms() {
		// Seeding gives the log a day row at position 1 to tap.
		seedTwoDays();
		ContactsViewActivity contacts = Robolectric.buildActivity(ContactsViewActivity.class).setup().get();
		tap(contacts, 0);
		// Null means no dialog at all has been shown in this test, not just none open.
		assertNull(ShadowDialog.getLatestDialog());
		tap(contacts, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		LogViewActivity log = Robolectric.buildActivity(LogViewActivity.class).setup().get();
		tap(log, 0);
		assertNull(shadowOf(log).getNextStartedActivity());
		tap(log, 1);
		assertEquals(LogDetailViewActivity.class.getName(),
				shadowOf(log).getNextStartedActivity().getComponent().getClassName());

		SymptomsViewActivity symptoms = Robolectric.buildActivity(SymptomsViewActivity.class).setup().get();
		tap(symptoms, 0);
		tap(symptoms, 1);
		// Tapping the row itself, not the check box, must tick row 1's checkBox1.
		assertTrue(((CheckBox) ((ListView) symptoms.findViewById(R.id.listView1)).getChildAt(1)
				.findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void logListsDaysNewestFirstAndOpensTheDayDetail() {
		seedTwoDays();
		long now = System.currentTimeMillis();
		LogViewActivity activity = Robolectric.buildActivity(LogViewActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.listView1);
		// Days are listed newest first, so position 1 is today and position 2 is yesterday.
		assertEquals(3, list.getCount()); // header and two days

		View yesterdayRow = list.getAdapter().getView(2, null, list);
		assertEquals(format("MMMM dd yyyy, EEEE", now - DAY), text(yesterdayRow, R.id.txtTitle));
		// Yesterday's only reading, 120, is in range, so its day gets logglyph3; today's 250 gets
		// logglyphex.
		assertEquals(R.drawable.logglyph3, glyph(yesterdayRow));

		View todayRow = clickRow(list, 1);
		assertEquals(format("MMMM dd yyyy, EEEE", now), text(todayRow, R.id.txtTitle));
		assertEquals(R.drawable.logglyphex, glyph(todayRow));

		// The log starts the detail screen for a result, and building the detail from that very
		// intent checks the SelectedDate extra the log passes.
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LogDetailViewActivity.class.getName(), opened.getComponent().getClassName());
		LogDetailViewActivity detail = Robolectric.buildActivity(LogDetailViewActivity.class, opened).setup().get();
		View screen = detail.getWindow().getDecorView();
		assertEquals(format("MMMM dd yyyy, EEEE", now), text(screen, R.id.txtHeaderDay));
		assertEquals("30 min", text(screen, R.id.textActivityValueMorning));
		// The midday slot shows "0 min" even though no row was stored for it.
		assertEquals("0 min", text(screen, R.id.textActivityValueAfternoon));
		assertEquals("15 min", text(screen, R.id.textActivityValueEvening));
		ListView readings = detail.findViewById(R.id.listView1);
		assertEquals(1, readings.getAdapter().getCount());
		// A row is "h:mm AM/PM", value, tag and carbs joined by tabs; the 45 g of breakfast carbs
		// follow the Before Breakfast tag.
		assertTrue(text(readings.getAdapter().getView(0, null, readings), R.id.txtTitle)
				.matches("\\d{1,2}:\\d{2} [AP]M \t 250 \t Before Breakfast \t45"));

		detail.findViewById(R.id.ButtonClose).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	private static int glyph(View row) {
		// getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
		// compared with R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.imageViewGlyph)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void shareSevenDayLogMailsTheProvider() {
		seedTwoDays();
		new ProfileUtil(app).updatePhysicianEmail("pcp@example.com");
		long now = System.currentTimeMillis();
		LogViewActivity activity = Robolectric.buildActivity(LogViewActivity.class).setup().get();

		// Share opens a list of ranges, then a list of providers, and the provider's e-mail from
		// the profile becomes the mailto address.
		activity.findViewById(R.id.ButtonShare).performClick();
		AlertDialog ranges = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Share 7 day log", ranges.getListView().getAdapter().getItem(0).toString());
		shadowOf(ranges).clickOnItem(0);
		AlertDialog providers = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Primary Care Provider", providers.getListView().getAdapter().getItem(0).toString());
		shadowOf(providers).clickOnItem(0);

		Intent email = sentEmail(activity);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals(Uri.parse("mailto:pcp@example.com"), email.getData());
		assertEquals("pcp@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("My Diabetes Log (7 days)", email.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = plain(email);
		assertTrue(body.contains(format("MMMM dd yyyy, EEEE", now)));
		// Today's activity line reads its three part-of-day slots, with 0 min for midday.
		assertTrue(body.contains("Daily Activity: 30 min (Morning), 0 min (Midday), 15 min (Evening)"));
		assertTrue(body.contains(" 250 Before Breakfast 45\n"));
		assertTrue(body.contains(format("MMMM dd yyyy, EEEE", now - DAY)));
		// The space before the newline shows that a Bedtime reading carries no meal carbs.
		assertTrue(body.contains(" 120 Bedtime \n"));
	}

	/** The mail text with non-breaking spaces and tabs folded into single spaces. */
	private static String plain(Intent email) {
		return email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.replace('\u00a0', ' ').replaceAll("[ \t]+", " ");
	}

	@Test
	public void glucoseTagsShowTheirMealsCarbsInDetailAndSharedLog() {
		// Eating's tags: 0 Breakfast, 1 Lunch, 2 Dinner, 3 Snack.
		CarbsUtil carbs = new CarbsUtil(app);
		// Meals 0 to 3 get 10, 20, 30 and 40 g, so the carbs in each row show which meal a tag was
		// mapped to.
		for (int meal = 0; meal < 4; meal++) {
			carbs.insert(10 * (meal + 1), meal);
		}
		// Before Breakfast, Before Lunch, Before Snack, Before Dinner, and After Lunch (no carbs).
		int[] tags = {0, 2, 4, 6, 3};
		for (int tag : tags) {
			// Each reading's value is 100 plus its tag, so the value identifies the tag; for
			// example, tag 4 gives 104, Before Snack, which must show the snack's 40 g.
			new BloodGlucoseUtil(app).insert(100 + tag, tag);
		}
		String[][] cases = {{"100", "Before Breakfast \t10"}, {"102", "Before Lunch \t20"},
				{"104", "Before Snack \t40"}, {"106", "Before Dinner \t30"}, {"103", "After Lunch \t"}};
		List<String> rows = detailRows(format("yyyy-MM-dd", System.currentTimeMillis()));
		assertEquals(5, rows.size());
		for (String[] c : cases) {
			// The value must be wrapped in " \t " and the same row must end with the expected tag
			// and carbs, which ties the carbs to that reading's row.
			assertTrue(c[1], rows.stream().anyMatch(r -> r.contains(" \t " + c[0] + " \t ") && r.endsWith(c[1])));
		}

		LogViewActivity log = Robolectric.buildActivity(LogViewActivity.class).setup().get();
		// SendEmail is called directly with 0 and an address, skipping the two share dialogs.
		log.SendEmail(0, "x@example.com");
		String body = plain(sentEmail(log));
		assertTrue(body.contains(" 100 Before Breakfast 10\n"));
		assertTrue(body.contains(" 102 Before Lunch 20\n"));
		assertTrue(body.contains(" 104 Before Snack 40\n"));
		assertTrue(body.contains(" 106 Before Dinner 30\n"));
		assertTrue(body.contains(" 103 After Lunch \n"));
	}

	@Test
	public void walkMinutesAreReadPerDateAndPartOfDay() {
		WalkUtil walk = new WalkUtil(app);
		long now = System.currentTimeMillis();
		String today = format("yyyy-MM-dd", now);
		// With nothing stored for the date and part of the day, the result is 0.
		assertEquals(0, walk.getstepsByDate(today, 0));

		walk.insert(30, 0);
		walk.insert(0, 1); // a zero is not stored
		assertEquals(30, walk.getstepsByDate(today, 0));
		assertEquals(0, walk.getstepsByDate(today, 1));
		// Minutes are kept per date, so yesterday reads 0.
		assertEquals(0, walk.getstepsByDate(format("yyyy-MM-dd", now - DAY), 0));

		walk.update(50, 0); // Exercising's second save of the day replaces the minutes
		assertEquals(50, walk.getstepsByDate(today, 0));
		// A full timestamp reads the same day.
		assertEquals(50, walk.getstepsByDate(format("yyyy-MM-dd HH:mm:ss", now), 0));
	}
}
