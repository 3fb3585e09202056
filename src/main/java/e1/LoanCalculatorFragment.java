package e1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenlatia.loancalculator.LoadLoanActivity;
import com.fenlatia.loancalculator.LoanPaymentChartActivity;
import com.fenlatia.loancalculator.LoanPaymentListActivity;
import com.fenlatia.loancalculator.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The loan input screen. Calculate opens the recast schedule and Chart the payment chart, both
 * with the entered values as extras; Save stores the loan and Load picks a saved one.
 */
public class LoanCalculatorFragment extends Fragment implements View.OnClickListener {
	// The field ids and the extra keys, in the order that applyLoan takes them.
	private static final int[] FIELD_IDS = { R.id.loan_amount, R.id.interest, R.id.current_monthly_payment,
			R.id.recasting_payment, R.id.recasting_cost };
	private static final String[] KEYS = { "loanAmount", "interest", "currentMonthlyPayment", "recastingPayment",
			"recastingCost" };
	private final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private EditText[] fields = new EditText[FIELD_IDS.length];
	private EditText startDateText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.loan_calculator_fragment, container, false);
		for (int i = 0; i < FIELD_IDS.length; i++) {
			fields[i] = (EditText) v.findViewById(FIELD_IDS[i]);
		}
		startDateText = (EditText) v.findViewById(R.id.start_date);
		v.findViewById(R.id.calculate_button).setOnClickListener(this);
		v.findViewById(R.id.chart_button).setOnClickListener(this);
		v.findViewById(R.id.save_button).setOnClickListener(this);
		v.findViewById(R.id.load_button).setOnClickListener(this);
		return v;
	}

	public void applyLoan(double loanAmount, double interest, double currentMonthlyPayment, double recastingPayment,
			double recastingCost, Date startDate) {
		double[] values = { loanAmount, interest, currentMonthlyPayment, recastingPayment, recastingCost };
		for (int i = 0; i < fields.length; i++) {
			fields[i].setText(String.valueOf(values[i]));
		}
		startDateText.setText(dateFormat.format(startDate));
	}

	public void onClick(View v) {
		if (v.getId() == R.id.load_button) {
			// Started from the activity, so that LoanCalculatorActivity.onActivityResult gets the loan.
			getActivity().startActivityForResult(new Intent(getActivity(), LoadLoanActivity.class), 1);
			return;
		}
		Intent intent = new Intent(getActivity(),
				v.getId() == R.id.chart_button ? LoanPaymentChartActivity.class : LoanPaymentListActivity.class);
		if (!readLoan(intent)) {
			return;
		}
		if (v.getId() == R.id.save_button) {
			saveLoan(intent);
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Puts the fields into the intent's extras, or shows which field is wrong and returns false.
	 */
	private boolean readLoan(Intent intent) {
		for (int i = 0; i < fields.length; i++) {
			try {
				intent.putExtra(KEYS[i], Double.parseDouble(fields[i].getText().toString()));
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "Please enter a number for " + fields[i].getHint(), Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		try {
			intent.putExtra("startDate", dateFormat.parse(startDateText.getText().toString()).getTime());
		} catch (ParseException e) {
			Toast.makeText(getActivity(), "Please enter the start date as MM/dd/yyyy", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Saves the loan with the term over which the current monthly payment pays the amount off:
	 * n = -ln(1 - r * P / M) / ln(1 + r) months at the monthly rate r.
	 */
	private void saveLoan(Intent values) {
		double amount = values.getDoubleExtra("loanAmount", 0);
		double interest = values.getDoubleExtra("interest", 0);
		double r = interest / 12 / 100;
		double months = -Math.log(1 - r * amount / values.getDoubleExtra("currentMonthlyPayment", 0)) / Math.log(1 + r);
		Loan loan = new Loan(amount, months / 12, interest, new Date(values.getLongExtra("startDate", 0)), true);
		try {
			loan.validate();
		} catch (IllegalStateException e) {
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		LoanStore store = new LoanStore(getActivity());
		store.open();
		store.saveLoan(loan);
		store.close();
		Toast.makeText(getActivity(), "Loan saved", Toast.LENGTH_SHORT).show();
	}
}
