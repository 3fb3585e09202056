/*
 * Computes a loan recast comparison from intent extras and lists the recast amortization schedule.
 * onCreate first walks the original loan month by month until the balance reaches zero or 600
 * payments, recording the payment count i and the total interest. It then re-amortizes the
 * principal minus the lump sum over the same i months, builds a second schedule and fills the
 * summary views with both totals and the net savings. Only the recast rows go to ScheduleAdapter,
 * which binds each PaymentRow to an inflated row layout.
 */
package com.fenlatia.loancalculator;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import e1.AdsSetup;
import e1.PaymentRow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LoanPaymentListActivity extends ListActivity {
    /**
     * loanAmount starts as the principal, but both schedule loops overwrite it as the running
     * balance. After onCreate it holds the final recast balance, not the loan amount.
     */
    private double loanAmount, interest;
    private double monthlyPayment, recastingPayment, recastingCost;
    private String printUrl, saveUrl;
    private Date startDate;
    private boolean showByYear;
    private Button aprRecastButton;
    /**
     * Gets one row per original monthly payment, with dates formatted as four-digit years; filled
     * in onCreate.
     */
    private ArrayList<PaymentRow> originalSchedule = new ArrayList<PaymentRow>();
    /**
     * Gets one row per recast payment, with month/year dates; this list backs the on-screen list.
     */
    private ArrayList<PaymentRow> recastSchedule = new ArrayList<PaymentRow>();
    private String summary = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_payment_list_with_recast_layout);
        AdsSetup.initialize(this);
        printUrl = "https://site-one.example/print-loan-amortization.php";
        saveUrl = "https://site-one.example/save-pdf-loan-amortization.php";
        final Intent detailIntent = getIntent();
        // Every numeric extra falls back to 0 when absent. With a positive loan amount and a zero
        // monthlyPayment, the original balance never falls, so the first loop runs to its cap.
        loanAmount = detailIntent.getDoubleExtra("loanAmount", 0);
        monthlyPayment = detailIntent.getDoubleExtra("currentMonthlyPayment", 0);
        recastingPayment = detailIntent.getDoubleExtra("recastingPayment", 0);
        recastingCost = detailIntent.getDoubleExtra("recastingCost", 0);
        interest = detailIntent.getDoubleExtra("interest", 0);
        // A missing startDate extra yields Date(-1), one millisecond before the epoch.
        startDate = new Date(detailIntent.getLongExtra("startDate", -1));
        showByYear = detailIntent.getBooleanExtra("showByYear", true);
        // principal keeps the untouched loan amount because loanAmount itself is used up as the
        // balance below.
        double principal = loanAmount;
        double originalTotalInterest = 0;
        // Monthly rate as a fraction: an annual interest of 6 gives 6 / 12 / 100 = 0.005.
        double j = (interest / 12) / 100;
        
        aprRecastButton = (Button)findViewById(R.id.google_sheet_button);
        
        // Opens a fixed web page in whichever app handles ACTION_VIEW for it.
        aprRecastButton.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
        		String sheetUrl = "https://site-two.example/rates/mortgage?m=APRecast";
        		Intent sheetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sheetUrl));
        		startActivity(sheetIntent);
        	}
        });


        // Two calendars start at the same date. startCal advances through the original schedule
        // and is then reset to compute the end date, while recastStartCal advances only through
        // the recast schedule.
        Calendar startCal = new GregorianCalendar();
        Calendar recastStartCal = new GregorianCalendar();
        startCal.setTime(startDate);
        recastStartCal.setTime(startDate);

        // Both formats use the device's default locale, so month abbreviations follow the system
        // language.
        DateFormat monthYearFormat = new SimpleDateFormat("MMM/yy");
        DateFormat yearFormat = new SimpleDateFormat("yyyy");

        // Original schedule: the loanAmount field carries the running balance
        int i = 0;
        // Capped at 600 months. After a break, i is the number of payments made; if the cap is
        // reached without payoff, i is set back to the 600 payments made.
        for (i = 1; i <= 600; i++) {
            // One month of the original loan: with a balance of 200000, j = 0.005 and a payment of
            // 1199.10, interest is 1000, principal 199.10 and the new balance 199800.90.
            double interestPayment = loanAmount * j;
            double prin = monthlyPayment - interestPayment;
            double balance = loanAmount - prin;

            // The last payment is cut down to the remaining balance. A balance of 500 with
            // interest 2.50 and a payment of 1199.10 gives principal 1196.60 and balance −696.60,
            // so principal becomes 500, balance 0 and the row total 502.50.
            if (balance <= 0) {
                prin = prin + balance;
                balance = 0;
            }
            loanAmount = balance;

            // The date is read before advancing, so the first row carries the start date itself.
            Date payDate = startCal.getTime();
            startCal.add(Calendar.MONTH, 1);
            
            PaymentRow pr1 = new PaymentRow();
            pr1.setDate(yearFormat.format(payDate));
            pr1.setInterest("$" + String.format("%1$,.2f", interestPayment));
            pr1.setPrincipal("$" + String.format("%1$,.2f", prin));
            pr1.setTotal("$" + String.format("%1$,.2f", interestPayment + prin));
            pr1.setBalance("$" + String.format("%1$,.2f", balance));
            
            originalSchedule.add(pr1);
            // The original schedule's interest is summed for the savings figure.
            originalTotalInterest = originalTotalInterest + interestPayment;
            // If the payment never exceeds the monthly interest, the balance does not fall, so no
            // break occurs and all 600 rows are built.
            if (balance <= 0) {
                break;
            }
        }
        i = Math.min(i, 600);

        // The recast principal is the original principal minus the lump sum, re-amortized over the
        // same i months. For example, 200000 − 50000 = 150000 at j = 0.005 over 360 months gives
        // a recast payment of about 899.33. At a zero rate the principal is simply split over the
        // i months.
        double recastAmount = principal - recastingPayment;
        // A lump sum larger than the principal makes recastAmount negative, which gives negative
        // payments and interest throughout.
        double recastPayment = j == 0 ? recastAmount / i
                : (recastAmount * j) / (1 - (1 / Math.pow((1 + j), i)));
        
        // The first loop advanced startCal, so it is reset before adding i − 1 months. The end
        // date is the month of the last payment, for example 359 months after the start when i is
        // 360.
        startCal.setTime(startDate);
        startCal.add(Calendar.MONTH, i - 1);
        Date endDate = startCal.getTime();
        
        // The running balance restarts at the recast principal for the second loop.
        loanAmount = recastAmount;
        double recastTotalPayments = 0;
        double recastTotalInterest = 0;

        // i never exceeds 600, so this branch always runs.
        if (i <= 650) {

            // The loop runs exactly i times, which matches the row count of the original schedule
            // because that loop added a row before each break.
            for (int q = 1; q <= i; q++) {
                double interestPayment = loanAmount * j;
                double recastPrincipal = recastPayment - interestPayment;
                double bal = loanAmount - recastPrincipal;

                // Only the balance is clamped. The principal part stays the payment minus the
                // interest, so the total of payments equals the recast payment × i.
                if (bal < 0) {
                    bal = 0;
                }
                loanAmount = bal;
                recastTotalPayments = recastTotalPayments + interestPayment + recastPrincipal;
                // Dates again advance one month per row from the start date, separately from the
                // original loop's calendar.
                Date recastPayDate = recastStartCal.getTime();
                recastStartCal.add(Calendar.MONTH, 1);

                PaymentRow pr2 = new PaymentRow();
                pr2.setDate( monthYearFormat.format(recastPayDate));
                pr2.setInterest("$" + String.format("%1$,.2f", interestPayment));
                pr2.setPrincipal("$" + String.format("%1$,.2f", recastPrincipal));
                pr2.setTotal("$" + String.format("%1$,.2f", interestPayment + recastPrincipal));
                pr2.setBalance("$" + String.format("%1$,.2f", bal));
                
                recastTotalInterest += interestPayment;
                recastSchedule.add(pr2);
            }
        }

        TextView recastAmountTextView = (TextView) findViewById(R.id.loan_amount_recast_textview);
        recastAmountTextView.setText("$" + String.format("%1$,.2f", recastAmount));

        TextView recastPaymentTextView = (TextView) findViewById(R.id.monthly_payment_recast_textview);
        recastPaymentTextView.setText("$" + String.format("%1$,.2f", recastPayment));

        // Shows the number of payments i, not a money amount.
        TextView paymentCountTextView = (TextView) findViewById(R.id.monthly_payment_recast);
        paymentCountTextView.setText(String.valueOf(i));

        TextView startDateTextView = (TextView) findViewById(R.id.start_date);
        // Start and end dates share the month/year format used for the recast rows.
        startDateTextView.setText(monthYearFormat.format(startDate));

        TextView endDateTextView = (TextView) findViewById(R.id.end_date);
        endDateTextView.setText(monthYearFormat.format(endDate));

        TextView recastTotalInterestTextView = (TextView) findViewById(R.id.total_interest_recast);
        recastTotalInterestTextView.setText("$" + String.format("%1$,.2f", recastTotalInterest));

        TextView recastTotalPaymentsTextView = (TextView) findViewById(R.id.total_payments_recast);
        recastTotalPaymentsTextView.setText("$" + String.format("%1$,.2f", recastTotalPayments));
        
        TextView currentPaymentLabel = (TextView) findViewById(R.id.current_monthly_payment_label);
        currentPaymentLabel.setText("$" + String.format("%1$,.2f", monthlyPayment));
        TextView recastPaymentLabel = (TextView) findViewById(R.id.recast_monthly_payment_label);
        recastPaymentLabel.setText("$" + String.format("%1$,.2f", recastPayment));
        TextView originalTotalInterestLabel = (TextView) findViewById(R.id.original_total_interest_label);
        originalTotalInterestLabel.setText("$" + String.format("%1$,.2f", originalTotalInterest));
        TextView recastTotalInterestLabel = (TextView) findViewById(R.id.recast_total_interest_label);
        recastTotalInterestLabel.setText("$" + String.format("%1$,.2f", recastTotalInterest));
        TextView recastCostText = (TextView) findViewById(R.id.loan_recast_cost_textview);
        recastCostText.setText("$" + String.format("%1$,.2f", recastingCost));
        // Net savings are original interest minus recast interest minus the recast cost; for
        // example 100000 − 70000 − 750 gives 29250. The figure can be negative when the cost
        // exceeds the interest saved.
        TextView totalSavingsText = (TextView) findViewById(R.id.total_savings_textview);
        totalSavingsText.setText("$"
                + String.format("%1$,.2f", originalTotalInterest - recastTotalInterest - recastingCost));

        // Only the recast schedule is shown in the list.
        setListAdapter( new ScheduleAdapter(recastSchedule));
        
        // The banner request is built and loaded after AdsSetup.initialize ran at the start of
        // onCreate.
        AdView mAdView = (AdView) findViewById(R.id.ads_bottom_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    
    /**
     * Binds PaymentRow items to the payments_row layout. The getView override replaces the
     * simple_list_item_1 layout passed to the superclass.
     */
    private class ScheduleAdapter extends ArrayAdapter<PaymentRow> {
    	
    	public ScheduleAdapter(ArrayList<PaymentRow> inputSchedule) {
    		super(LoanPaymentListActivity.this, android.R.layout.simple_list_item_1, inputSchedule);
    	}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled row is reused as it is, so each of the five text fields is set on every
			// call to avoid showing another row's values.
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.payments_row, null);
			}
			
			PaymentRow row = getItem(position);
			
			TextView dateView = (TextView)convertView.findViewById(R.id.pay_date);
			dateView.setText(row.getDate());
			
			TextView interestView = (TextView)convertView.findViewById(R.id.interest);
			interestView.setText(row.getInterest());
			
			TextView principalView = (TextView)convertView.findViewById(R.id.principal);
			principalView.setText(row.getPrincipal());
			
			TextView totalView = (TextView)convertView.findViewById(R.id.total);
			totalView.setText(row.getTotal());
			
			TextView balanceView = (TextView)convertView.findViewById(R.id.balance);
			balanceView.setText(row.getBalance());
		
			return convertView;
		}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.loan_calculator_menu, menu);
    	return true;
    }
    
    /**
     * Handled items return true; other ids fall through to the superclass. YES on the first dialog
     * asks about rating, and NO opens FeedbackActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.credits:
        	Intent crd = new Intent(LoanPaymentListActivity.this, OpenSourceLibrariesActivity.class);
        	startActivity(crd);
        	return true;
        case R.id.other_app:
        	Intent app = new Intent(LoanPaymentListActivity.this, OtherAppActivity.class);
        	startActivity(app);
        	return true;
        case R.id.rate_opt:
        	AlertDialog.Builder builder1 = new AlertDialog.Builder(LoanPaymentListActivity.this);
        	builder1.setMessage("Do you like our app?");
        	builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int id) {
        			AlertDialog.Builder builder2 = new AlertDialog.Builder(LoanPaymentListActivity.this);
        			builder2.setMessage("Would you like to rate this app? 5 star is the best, 1 star is the worst.");
        			builder2.setPositiveButton("YES", new DialogInterface.OnClickListener()
        			{
        			    public void onClick(DialogInterface dialog, int id)
        			    {
        			    	try{
        			    		String packageName = getPackageName();
        			    		// Opens the store page for this package through the market scheme.
        			    		// Any exception while starting it is caught and shown as a long
        			    		// toast.
        			    		startActivity(new Intent(Intent.ACTION_VIEW, 
        			    				Uri.parse("market://details?id=" + packageName)));
        			    	} catch (Exception e) {
        			    		Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
        			    	}			
        			    }
        			});
        			builder2.setNegativeButton("NO", new DialogInterface.OnClickListener()
        			{
        			    // Left empty so NO only dismisses the dialog.
        			    public void onClick(DialogInterface dialog, int id)
        			    {
        			    	
        			    }
        			});
        			builder2.create().show();
        		}
        	});

        	builder1.setNegativeButton("NO", new DialogInterface.OnClickListener()
        	{
        	    public void onClick(DialogInterface dialog, int id)
        	    {
        			Intent fdb = new Intent(LoanPaymentListActivity.this, FeedbackActivity.class);
        	    	startActivity(fdb);
        	    }
        	});
        	builder1.create().show();
        	return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
