package com.fenlatia.loancalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Tells of the maker's other apps and opens the store's search for them.
 */
public class OtherAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_app_activity);
		findViewById(R.id.store_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The maker's apps share the package name up to its last part.
				String packageName = getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=" + packageName.substring(0, packageName.lastIndexOf('.')))));
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
