/*
 * An ads load listener that shows a short toast with the outcome of each load: a plain success
 * message, or a failure with a reason built by reason. Every toast uses the context given to the
 * constructor.
 */
package de.calbetor.photoblender.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Toasts the outcome of every ad load.
 */
public class ToastAdListener extends AdListener {

	private final Context context;

	public ToastAdListener(Context context) {
		this.context = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(context, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Toast.makeText(context, "Ad failed to load: " + reason(errorCode),
				Toast.LENGTH_SHORT).show();
	}

	private static String reason(int errorCode) {
		// Only the network error gets its own wording; any other code is shown as its number.
		if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
			return "network error";
		}
		return "error code " + errorCode;
	}
}
