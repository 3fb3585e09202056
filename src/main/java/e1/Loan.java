package e1;

import java.util.Date;

/**
 * A saved loan: amount, term in years, annual interest in percent and start date.
 */
public class Loan {
	private final double amount, years, interest;
	private final Date startDate;
	private final boolean showByYear;

	public Loan(double amount, double years, double interest, Date startDate, boolean showByYear) {
		this.amount = amount;
		this.years = years;
		this.interest = interest;
		this.startDate = startDate;
		this.showByYear = showByYear;
	}

	public double getAmount() { return amount; }
	public double getYears() { return years; }
	public double getInterest() { return interest; }
	public Date getStartDate() { return startDate; }
	public boolean isShowByYear() { return showByYear; }

	/**
	 * Refuses a loan that the annuity payment formula cannot take. An infinite or missing term
	 * means the monthly payment never pays the interest off.
	 */
	public void validate() {
		if (!(amount > 0)) {
			throw new IllegalStateException("The loan amount must be above zero.");
		}
		if (!(interest > 0)) {
			throw new IllegalStateException("The interest rate must be above zero.");
		}
		if (!(years > 0) || Double.isInfinite(years)) {
			throw new IllegalStateException("The monthly payment must be above the monthly interest.");
		}
	}
}
