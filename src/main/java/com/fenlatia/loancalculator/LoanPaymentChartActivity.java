/*
 * Shows a LoanChartFragment through the base activity's fragment hook and adds the shared options
 * menu. The menu opens credits or other-apps screens, or a two-step rating dialog that leads
 * either to the app's store page or to a feedback screen.
 */
package com.fenlatia.loancalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import e1.LoanChartFragment;
import e1.BaseCalculatorActivity;

public class LoanPaymentChartActivity extends BaseCalculatorActivity {
	@Override
	protected Fragment createFragment() {
		// A new fragment is returned on each call, and the activity keeps no reference to it.
		return new LoanChartFragment();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	// Uses the same menu resource as the calculator screen, so the same three item ids are
    	// handled below.
    	inflater.inflate(R.menu.loan_calculator_menu, menu);
    	return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the click; any other id is passed to the
        // superclass.
        switch (item.getItemId()) {
        case R.id.credits:
        	Intent crd = new Intent(LoanPaymentChartActivity.this, OpenSourceLibrariesActivity.class);
        	startActivity(crd);
        	return true;
        case R.id.other_app:
        	Intent app = new Intent(LoanPaymentChartActivity.this, OtherAppActivity.class);
        	startActivity(app);
        	return true;
        case R.id.rate_opt:
        	// YES leads to a second dialog that offers rating; NO opens FeedbackActivity.
        	AlertDialog.Builder builder1 = new AlertDialog.Builder(LoanPaymentChartActivity.this);
        	builder1.setMessage("Do you like our app?");
        	builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int id) {
        			AlertDialog.Builder builder2 = new AlertDialog.Builder(LoanPaymentChartActivity.this);
        			builder2.setMessage("Would you like to rate this app? 5 star is the best, 1 star is the worst.");
        			builder2.setPositiveButton("YES", new DialogInterface.OnClickListener()
        			{
        			    public void onClick(DialogInterface dialog, int id)
        			    {
        			    	try{
        			    		String packageName = getPackageName();
        			    		// The market scheme with the package name opens the store page.
        			    		// Any exception from starting it is caught and reported with a
        			    		// long toast.
        			    		startActivity(new Intent(Intent.ACTION_VIEW, 
        			    				Uri.parse("market://details?id=" + packageName)));
        			    	} catch (Exception e) {
        			    		Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
        			    	}			
        			    }
        			});
        			builder2.setNegativeButton("NO", new DialogInterface.OnClickListener()
        			{
        			    // Left empty: the NO button only dismisses the dialog.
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
        			Intent fdb = new Intent(LoanPaymentChartActivity.this, FeedbackActivity.class);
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
