// Plain stand-in for the store's billing service: there is no store here, so no purchase is ever made and nothing is owned.
package de.calbetor.photoblend.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String sku, boolean purchased, String message);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(Inventory inventory);
	}

	/** Only tests set this; app code never does. Static, so tests must reset it to false. */
	private static boolean testOwnsEverything = false;

	private boolean purchasePending = false;
	private int pendingRequestCode;

	public IabHelper(Context context) {
	}

	/** For tests only: true makes every purchase go through and every sku owned. */
	public static void setTestOwnsEverything(boolean ownsEverything) {
		testOwnsEverything = ownsEverything;
	}

	/** Records the request code and reports the result at once: refused unless a test set it paid. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener) {
		purchasePending = true;
		pendingRequestCode = requestCode;
		if (testOwnsEverything) {
			listener.onPurchaseFinished(sku, true, "Purchase made");
		} else {
			listener.onPurchaseFinished(sku, false, "Item unavailable");
		}
	}

	public void queryInventory(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new Inventory(testOwnsEverything));
	}

	/** True only for the request code of the purchase this helper started, which it then clears. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (!purchasePending || requestCode != pendingRequestCode) {
			return false;
		}
		purchasePending = false;
		return true;
	}

	public void dispose() {
		purchasePending = false;
	}
}
