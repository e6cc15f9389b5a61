// Plain stand-in for the store's billing inventory: there is no store here, so nothing is owned unless a test says so.
package de.calbetor.photoblend.inapp;

public class Inventory {

	private final boolean ownsEverything;

	Inventory(boolean ownsEverything) {
		this.ownsEverything = ownsEverything;
	}

	public boolean hasPurchase(String sku) {
		return ownsEverything;
	}
}
