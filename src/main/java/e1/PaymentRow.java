/*
 * Holds one schedule payment as five display strings, filled through setters; an unset field reads
 * back as null.
 */
package e1;

/**
 * One payment of a schedule, already formatted for display.
 */
public class PaymentRow {
	/**
	 * Values are stored as given, so any number formatting must happen before the setters are
	 * called.
	 */
	private String date, interest, principal, total, balance;

	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getInterest() { return interest; }
	public void setInterest(String interest) { this.interest = interest; }
	public String getPrincipal() { return principal; }
	public void setPrincipal(String principal) { this.principal = principal; }
	public String getTotal() { return total; }
	public void setTotal(String total) { this.total = total; }
	public String getBalance() { return balance; }
	public void setBalance(String balance) { this.balance = balance; }
}
