/*
 * Lists saved loans, one line of text each, in the platform's one-line list item.
 */
package e1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each saved loan as its amount, rate and start date.
 */
public class LoanListAdapter extends ArrayAdapter<Loan> {

	public LoanListAdapter(Context context, ArrayList<Loan> loans) {
		super(context, android.R.layout.simple_list_item_1, loans);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		Loan loan = getItem(position);
		// One format argument feeds the month, day and year; an amount of 200000 and a rate of 6.0
		// give "$200,000.00 at 6.0%" ahead of the date.
		row.setText(String.format("$%1$,.2f at %2$s%% from %3$tb %3$td, %3$tY", loan.getAmount(),
				loan.getInterest(), loan.getStartDate()));
		return row;
	}
}
