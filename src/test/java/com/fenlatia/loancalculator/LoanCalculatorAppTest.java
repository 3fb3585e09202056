/*
 * Drives the app through Robolectric as a user would: enterLoan fills the input screen, click
 * presses a button and returns the intent it started, and each test then builds the target screen
 * from that intent and checks the text it shows. started and answer first run the main looper, so
 * that work posted from menus and dialogs has happened before the next started intent is read.
 * enterLoan and click are public so that the chart test can reuse them.
 */
package com.fenlatia.loancalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorAppTest {

	/** Starts the input screen and enters a loan, in the order of its fields. */
	public static LoanCalculatorActivity enterLoan(String... values) {
		// setupActivity takes the activity through create, start and resume, so the fields exist
		// before text is entered.
		LoanCalculatorActivity activity = Robolectric.setupActivity(LoanCalculatorActivity.class);
		// Same order as the input fragment's fields, with the start date last; callers must pass
		// all six values.
		int[] ids = { R.id.loan_amount, R.id.interest, R.id.current_monthly_payment, R.id.recasting_payment,
				R.id.recasting_cost, R.id.start_date };
		for (int i = 0; i < ids.length; i++) {
			((EditText) activity.findViewById(ids[i])).setText(values[i]);
		}
		return activity;
	}

	public static Intent click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// Null when the click started nothing, which is how the tests see refused input.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherOpensTheInputScreen() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.fenlatia.loancalculator");
		// Resolves the launcher intent against the app's own package to find which activity opens
		// first.
		ResolveInfo info = Robolectric.setupActivity(Activity.class).getPackageManager().resolveActivity(launcher, 0);
		assertEquals(LoanCalculatorActivity.class.getName(), info.activityInfo.name);
		Activity activity = Robolectric.setupActivity(LoanCalculatorActivity.class);
		assertEquals("Loan amount", ((EditText) activity.findViewById(R.id.loan_amount)).getHint().toString());
		assertEquals("Recasting fee", ((EditText) activity.findViewById(R.id.recasting_cost)).getHint().toString());
	}

	@Test
	public void calculateShowsTheRecastSchedule() {
		// 200000 at 6% paying 1199.10 a month, with 50000 paid down at a fee of 500, leaves 150000
		// to recast.
		Intent intent = click(enterLoan("200000", "6", "1199.10", "50000", "500", "01/15/2027"), R.id.calculate_button);
		assertEquals(LoanPaymentListActivity.class.getName(), intent.getComponent().getClassName());
		LoanPaymentListActivity schedule = Robolectric.buildActivity(LoanPaymentListActivity.class, intent).setup().get();

		assertEquals("$150,000.00", text(schedule, R.id.loan_amount_recast_textview));
		int payments = Integer.parseInt(text(schedule, R.id.monthly_payment_recast));
		// The annuity payment on 150000 at the monthly rate 0.005 over the number of payments the
		// screen shows.
		double recastPayment = 150000 * 0.005 / (1 - Math.pow(1.005, -payments));
		assertEquals(String.format("$%1$,.2f", recastPayment), text(schedule, R.id.monthly_payment_recast_textview));
		assertEquals("$500.00", text(schedule, R.id.loan_recast_cost_textview));
		assertEquals("Jan/27", text(schedule, R.id.start_date));

		ListView list = schedule.getListView();
		assertEquals(payments, list.getAdapter().getCount());
		assertEquals("Jan/27", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.pay_date)).getText());
		// The first month's interest is on the recast balance: 150000 × 0.005 = 750.
		assertEquals("$750.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.interest)).getText());

		Intent rates = click(schedule, R.id.google_sheet_button);
		assertEquals(Intent.ACTION_VIEW, rates.getAction());
		assertEquals("https://site-two.example/rates/mortgage?m=APRecast", rates.getDataString());

		// At 0% the 120 payments of 1000 are re-spread evenly over the remaining 60000.
		intent = click(enterLoan("120000", "0", "1000", "60000", "0", "01/15/2027"), R.id.calculate_button);
		schedule = Robolectric.buildActivity(LoanPaymentListActivity.class, intent).setup().get();
		assertEquals("120", text(schedule, R.id.monthly_payment_recast));
		assertEquals("$500.00", text(schedule, R.id.monthly_payment_recast_textview));
		assertEquals("$60,000.00", text(schedule, R.id.total_payments_recast));
	}

	@Test
	public void badInputIsRefused() {
		// An empty interest field fails to parse, so nothing starts and the toast names the field
		// by its hint.
		assertNull(click(enterLoan("200000", "", "1199.10", "50000", "500", "01/15/2027"), R.id.calculate_button));
		assertEquals("Please enter a number for Interest rate (%)", ShadowToast.getTextOfLatestToast());
		// A date that does not match MM/dd/yyyy is refused from the chart button too.
		assertNull(click(enterLoan("200000", "6", "1199.10", "50000", "500", "soon"), R.id.chart_button));
		assertEquals("Please enter the start date as MM/dd/yyyy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOpensItsScreens() {
		Intent loan = click(enterLoan("200000", "6", "1199.10", "50000", "500", "01/15/2027"), R.id.calculate_button);
		Activity[] screens = { Robolectric.setupActivity(LoanCalculatorActivity.class),
				Robolectric.buildActivity(LoanPaymentChartActivity.class, loan).setup().get(),
				Robolectric.buildActivity(LoanPaymentListActivity.class, loan).setup().get() };
		for (Activity screen : screens) {
			// The popup menu only supplies an empty Menu for onCreateOptionsMenu to fill.
			Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals("Rate this app", menu.findItem(R.id.rate_opt).getTitle().toString());
			shadowOf(screen).clickMenuItem(R.id.credits);
			assertEquals(OpenSourceLibrariesActivity.class.getName(), started(screen).getComponent().getClassName());
			shadowOf(screen).clickMenuItem(R.id.other_app);
			assertEquals(OtherAppActivity.class.getName(), started(screen).getComponent().getClassName());

			shadowOf(screen).clickMenuItem(R.id.rate_opt);
			// Two positive answers in a row lead to the app's store page.
			answer(AlertDialog.BUTTON_POSITIVE);
			answer(AlertDialog.BUTTON_POSITIVE);
			assertEquals("market://details?id=com.fenlatia.loancalculator", started(screen).getDataString());

			shadowOf(screen).clickMenuItem(R.id.rate_opt);
			// A negative answer opens the feedback screen instead.
			answer(AlertDialog.BUTTON_NEGATIVE);
			assertEquals(FeedbackActivity.class.getName(), started(screen).getComponent().getClassName());
		}
		Intent store = click(Robolectric.setupActivity(OtherAppActivity.class), R.id.store_button);
		// The search term is the package name up to its last dot.
		assertEquals("market://search?q=com.fenlatia", store.getDataString());
	}

	@Test
	public void feedbackIsMailed() {
		FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
		assertNull(click(feedback, R.id.send_button));
		assertEquals("Please enter your feedback.", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.feedback_text)).setText("Works well");
		// The started intent is the chooser; the mail intent it offers sits in its EXTRA_INTENT
		// extra.
		Intent mail = click(feedback, R.id.send_button).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent started(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void answer(int button) {
		// Presses a button of the dialog shown last, then idles the looper so what it posts runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
