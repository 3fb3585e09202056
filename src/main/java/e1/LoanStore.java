/*
 * Keeps saved loans as rows of one table in a SQLite file, version 1. open must run before
 * saveLoan or loadLoans, since both use the database it sets; callers close it afterwards through
 * the inherited close.
 */
package e1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * The saved loans, in a SQLite database.
 */
public class LoanStore extends SQLiteOpenHelper {
	private SQLiteDatabase database;

	public LoanStore(Context context) {
		super(context, "loans.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id keeps insertion order for loadLoans; dates go in as epoch
		// milliseconds and the show-by-year flag as 0 or 1.
		db.execSQL("CREATE TABLE loans (_id INTEGER PRIMARY KEY AUTOINCREMENT, amount REAL, years REAL,"
				+ " interest REAL, start_date INTEGER, show_by_year INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		database = getWritableDatabase();
	}

	public void saveLoan(Loan loan) {
		ContentValues values = new ContentValues();
		values.put("amount", loan.getAmount());
		values.put("years", loan.getYears());
		values.put("interest", loan.getInterest());
		values.put("start_date", loan.getStartDate().getTime());
		values.put("show_by_year", loan.isShowByYear() ? 1 : 0);
		database.insert("loans", null, values);
	}

	public ArrayList<Loan> loadLoans() {
		ArrayList<Loan> loans = new ArrayList<Loan>();
		Cursor cursor = database.query("loans", new String[] { "amount", "years", "interest", "start_date",
				"show_by_year" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			// Indexes follow the projection order; an empty table yields an empty list.
			loans.add(new Loan(cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2),
					new Date(cursor.getLong(3)), cursor.getInt(4) != 0));
		}
		cursor.close();
		return loans;
	}
}
