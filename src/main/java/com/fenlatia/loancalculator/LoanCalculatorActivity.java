/*
 * Hosts a LoanCalculatorFragment through the base activity's fragment hook and feeds loan terms
 * returned by another activity back into it. onActivityResult reads six extras, each with a fixed
 * fallback, and passes them to the fragment's applyLoan, so createFragment must have run before a
 * result arrives. The options menu opens a credits screen, an other-apps screen or a two-step
 * rating dialog. The rating dialog's answers lead either to the app's store page or to a feedback
 * screen.
 */
package com.fenlatia.loancalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import e1.LoanCalculatorFragment;
import e1.BaseCalculatorActivity;

import java.util.Calendar;
import java.util.Date;

public class LoanCalculatorActivity extends BaseCalculatorActivity {
	private LoanCalculatorFragment inputFragment;
	
	@Override
	protected Fragment createFragment() {
		inputFragment = new LoanCalculatorFragment();
		return inputFragment;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a RESULT_FIRST_USER result that carries an intent is applied. Any other result
		// code, including RESULT_OK or a cancel, leaves the fragment unchanged.
		if (resultCode == Activity.RESULT_FIRST_USER && data != null)
	    {
			double loanAmount = data.getDoubleExtra("LoanAmount", 550000);
			double interest   = data.getDoubleExtra("Interest", 5.95);
			double currentMonthlyPayment = data.getDoubleExtra("currentlyMonthlyPayment", 3215.43);
			double recastingPayment = data.getDoubleExtra("recastingPayment", 75000);
	        double recastingCost = data.getDoubleExtra("recastingCost", 750);
			// A missing StartDate extra falls back to the current time in milliseconds.
			Date startDate    = new Date(data.getLongExtra("StartDate",Calendar.getInstance().getTime().getTime()));
			
			inputFragment.applyLoan(loanAmount, interest, currentMonthlyPayment, recastingPayment, recastingCost, startDate);			
	    }
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.loan_calculator_menu, menu);
    	return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; unknown ids go to the superclass.
        switch (item.getItemId()) {
        case R.id.credits:
        	Intent crd = new Intent(LoanCalculatorActivity.this, OpenSourceLibrariesActivity.class);
        	startActivity(crd);
        	return true;
        case R.id.other_app:
        	Intent app = new Intent(LoanCalculatorActivity.this, OtherAppActivity.class);
        	startActivity(app);
        	return true;
        case R.id.rate_opt:
        	// Answering YES opens a second dialog that asks for a rating; answering NO opens
        	// FeedbackActivity instead.
        	AlertDialog.Builder builder1 = new AlertDialog.Builder(LoanCalculatorActivity.this);
        	builder1.setMessage("Do you like our app?");
        	builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int id) {
        			AlertDialog.Builder builder2 = new AlertDialog.Builder(LoanCalculatorActivity.this);
        			builder2.setMessage("Would you like to rate this app? 5 star is the best, 1 star is the worst.");
        			builder2.setPositiveButton("YES", new DialogInterface.OnClickListener()
        			{
        			    public void onClick(DialogInterface dialog, int id)
        			    {
        			    	try{
        			    		String packageName = getPackageName();
        			    		// Opens the store listing through the market scheme with this
        			    		// app's package name. If starting it throws, for example because
        			    		// no installed app handles that scheme, a toast is shown instead
        			    		// of crashing.
        			    		startActivity(new Intent(Intent.ACTION_VIEW, 
        			    				Uri.parse("market://details?id=" + packageName)));
        			    	} catch (Exception e) {
        			    		Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
        			    	}			
        			    }
        			});
        			builder2.setNegativeButton("NO", new DialogInterface.OnClickListener()
        			{
        			    // The handler is empty, so the dialog only closes through the button's
        			    // default dismissal and nothing else happens.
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
        			Intent fdb = new Intent(LoanCalculatorActivity.this, FeedbackActivity.class);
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
