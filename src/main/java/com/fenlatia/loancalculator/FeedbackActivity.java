/*
 * Reads the typed feedback and, unless it is blank after trimming, offers it to the user's choice
 * of mail app as a send intent with a fixed subject; blank input only shows a toast and starts
 * nothing.
 */
package com.fenlatia.loancalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Mails the user's feedback through a chooser.
 */
public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		final EditText feedbackText = (EditText) findViewById(R.id.feedback_text);
		findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String feedback = feedbackText.getText().toString().trim();
				if (feedback.length() == 0) {
					Toast.makeText(FeedbackActivity.this, "Please enter your feedback.", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Loan Calculator Feedback");
				emailIntent.putExtra(Intent.EXTRA_TEXT, feedback);
				// The chooser wraps the send intent, so the picker appears even when one mail app
				// is the default.
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
	}
}
