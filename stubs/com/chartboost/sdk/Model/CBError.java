// Stand-in for the Chartboost SDK's CBError; there is no ad network here, so every request ends in one of these plain reasons.
package com.chartboost.sdk.Model;

public final class CBError {

	public enum CBImpressionError {
		INTERNET_UNAVAILABLE, NO_AD_FOUND
	}

	public enum CBClickError {
		INTERNET_UNAVAILABLE
	}

	private CBError() {
	}
}
