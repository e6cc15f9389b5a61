package de.calbetor.photoblender.utils;

import android.app.Activity;
import android.widget.Toast;

import de.calbetor.photoblend.inapp.IabHelper;
import de.calbetor.photoblender.views.PurchaseCompleteListener;

/**
 * Buys and restores in-app items through the billing helper. The activity passed in must
 * implement PurchaseCompleteListener; it is told only when an item is owned or the store reports
 * the purchase made. Nothing here records or unlocks anything by itself.
 */
public class InAppWorking {

	private final Activity activity;
	private final PurchaseCompleteListener listener;
	private final IabHelper helper;
	private final Constant constant = new Constant();
	/** The sku restorePurchase looks for: the last one asked for, else the test item. */
	private String lastSku;

	public InAppWorking(Activity activity) {
		this.activity = activity;
		this.listener = (PurchaseCompleteListener) activity;
		this.helper = new IabHelper(activity);
	}

	/**
	 * A flag of 1 means the item is already owned. Otherwise the store is asked, and a refusal is
	 * toasted.
	 */
	public void purchaseInAppItem(int purchasedFlag, String sku) {
		lastSku = sku;
		if (purchasedFlag == 1) {
			listener.onPurchaseCompleted();
			return;
		}
		helper.launchPurchaseFlow(activity, sku, constant.INAPP_REQUEST_CODE,
				(boughtSku, purchased, message) -> {
					if (purchased) {
						listener.onPurchaseCompleted();
					} else {
						Toast.makeText(activity, "Purchase failed: " + message,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void restorePurchase() {
		final String sku = lastSku != null ? lastSku : constant.TEST_ITEM_SKU;
		helper.queryInventory(inventory -> {
			if (inventory.hasPurchase(sku)) {
				listener.onPurchaseCompleted();
			} else {
				Toast.makeText(activity, "Nothing to restore", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public IabHelper returnHelper() {
		return helper;
	}
}
