/*
 * Stand-in for the ad SDK's entry point; setting it up does nothing, as no ad service is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context) {
	}
}
