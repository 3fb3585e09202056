/*
 * Checks the yearly bars that LoanChartFragment computes from the intent the chart button starts.
 */
package e1;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenlatia.loancalculator.LoanCalculatorAppTest;
import com.fenlatia.loancalculator.LoanPaymentChartActivity;
import com.fenlatia.loancalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanChartFragmentTest {

	@Test
	public void chartShowsEachYearsInterestAndPrincipal() {
		Intent intent = LoanCalculatorAppTest.click(
				LoanCalculatorAppTest.enterLoan("200000", "6", "1199.10", "50000", "500", "01/15/2027"), R.id.chart_button);
		assertEquals(LoanPaymentChartActivity.class.getName(), intent.getComponent().getClassName());
		LoanPaymentChartActivity activity = Robolectric.buildActivity(LoanPaymentChartActivity.class, intent).setup().get();

		LoanChartFragment.ChartView chart = (LoanChartFragment.ChartView) activity.findViewById(R.id.chart_view);
		assertEquals(11933, chart.interestByYear.get(0), 1);
		// In a full year, principal is the twelve payments less that year's interest.
		assertEquals(12 * 1199.10 - chart.interestByYear.get(0), chart.principalByYear.get(0), 0.01);
		double principal = 0;
		for (double year : chart.principalByYear) {
			principal += year;
		}
		// The last payment is cut to the balance, so the principal bars add up to the amount:
		// 1199.10 at 6% on 200000 pays it off within the 600-month cap.
		assertEquals(200000, principal, 0.01);
	}
}
