// Stand-in for the Chartboost SDK's CBLogging; there is no ad network here and the level is ignored.
package com.chartboost.sdk.Libraries;

public final class CBLogging {

	public enum Level {
		ALL
	}

	private CBLogging() {
	}
}
