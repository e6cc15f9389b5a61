// Stand-in for Google Mobile Ads' AdRequest; there is no ad network here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	/** The reason every load fails with: there is no network to ask. */
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
