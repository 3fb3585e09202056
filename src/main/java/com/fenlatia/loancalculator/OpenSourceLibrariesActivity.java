package com.fenlatia.loancalculator;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lists the open-source libraries that the app ships, with their licence.
 */
public class OpenSourceLibrariesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_source_libraries_activity);
	}
}
