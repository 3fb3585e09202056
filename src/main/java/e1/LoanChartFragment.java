package e1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenlatia.loancalculator.R;

import java.util.ArrayList;

/**
 * Charts the interest and the principal paid in each year of the loan at the current monthly
 * payment, from the values in its activity's intent.
 */
public class LoanChartFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.loan_chart_fragment, container, false);
		Intent intent = getActivity().getIntent();
		double balance = intent.getDoubleExtra("loanAmount", 0);
		double payment = intent.getDoubleExtra("currentMonthlyPayment", 0);
		double j = intent.getDoubleExtra("interest", 0) / 12 / 100;
		ChartView chart = (ChartView) v.findViewById(R.id.chart_view);

		// Capped at 600 months, as the schedule is. Every 12 payments close a year.
		double interestPaid = 0, principalPaid = 0;
		for (int month = 1; month <= 600 && balance > 0; month++) {
			double interest = balance * j;
			double principal = Math.min(payment - interest, balance);
			balance -= principal;
			interestPaid += interest;
			principalPaid += principal;
			if (month % 12 == 0 || balance <= 0) {
				chart.interestByYear.add(interestPaid);
				chart.principalByYear.add(principalPaid);
				interestPaid = 0;
				principalPaid = 0;
			}
		}
		return v;
	}

	/**
	 * Draws, for each year, a red bar for the interest and a blue bar for the principal.
	 */
	public static class ChartView extends View {
		final ArrayList<Double> interestByYear = new ArrayList<Double>();
		final ArrayList<Double> principalByYear = new ArrayList<Double>();
		private final Paint paint = new Paint();

		public ChartView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int years = interestByYear.size();
			double max = 1;
			for (int i = 0; i < years; i++) {
				max = Math.max(max, Math.max(interestByYear.get(i), principalByYear.get(i)));
			}
			float barWidth = getWidth() / (2f * Math.max(years, 1));
			int height = getHeight();
			for (int i = 0; i < years; i++) {
				paint.setColor(Color.RED);
				canvas.drawRect(2 * i * barWidth, (float) (height * (1 - interestByYear.get(i) / max)),
						(2 * i + 1) * barWidth, height, paint);
				paint.setColor(Color.BLUE);
				canvas.drawRect((2 * i + 1) * barWidth, (float) (height * (1 - principalByYear.get(i) / max)),
						(2 * i + 2) * barWidth, height, paint);
			}
		}
	}
}
