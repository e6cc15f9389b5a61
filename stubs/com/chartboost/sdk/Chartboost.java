// Stand-in for the Chartboost SDK's Chartboost class; there is no ad network here, so nothing is ever loaded or shown.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public final class Chartboost {

	private static ChartboostDelegate delegate;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	/** Nothing is ever on screen, so back is never consumed. */
	public static boolean onBackPressed() {
		return false;
	}

	/** Nothing is ever cached. */
	public static boolean hasMoreApps(String location) {
		return false;
	}

	/** With no network the request fails at once; nothing is shown. */
	public static void showMoreApps(String location) {
		if (delegate != null && delegate.shouldRequestMoreApps(location)) {
			delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}
}
