// Stand-in for Google Mobile Ads' AdListener; there is no ad network here, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
