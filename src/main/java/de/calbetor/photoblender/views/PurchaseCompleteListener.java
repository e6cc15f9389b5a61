/*
 * Callback interface with one method, onPurchaseCompleted, for implementers.
 */
package de.calbetor.photoblender.views;

public interface PurchaseCompleteListener {
	void onPurchaseCompleted();
}
