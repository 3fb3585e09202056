package e1;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Sets up the ad SDK once for the whole app.
 */
public final class AdsSetup {
	private static boolean initialized;

	public static synchronized void initialize(Context context) {
		if (!initialized) {
			MobileAds.initialize(context.getApplicationContext());
			initialized = true;
		}
	}
}
