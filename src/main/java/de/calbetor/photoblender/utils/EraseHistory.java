/*
 * Records one erase step: which image it applied to and a flag for the original path. These start
 * as 0 and false.
 */
package de.calbetor.photoblender.utils;

public class EraseHistory {
	private boolean isOrignalpath;
	private int whichImageSelected;

	public boolean isOrignalpath() {
		return isOrignalpath;
	}

	public void setOrignalpath(boolean orignalpath) {
		this.isOrignalpath = orignalpath;
	}

	public int getWhichImageSelected() {
		return whichImageSelected;
	}

	public void setWhichImageSelected(int whichImageSelected) {
		this.whichImageSelected = whichImageSelected;
	}

}
