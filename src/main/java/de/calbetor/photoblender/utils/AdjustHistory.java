/*
 * Holds the adjustment state for two images: brightness, contrast and filter id for each, a blend
 * value, which image is selected, a first-touch flag and an adjust mode string. It is a plain
 * holder with accessors and no logic, so any range or meaning of the values comes from callers.
 * Numbers start at 0 and the flag at false.
 */
package de.calbetor.photoblender.utils;

public class AdjustHistory {

	public int getBrightnessValueOne() {
		return brightnessValueOne;
	}

	public void setBrightnessValueOne(int brightnessValueOne) {
		this.brightnessValueOne = brightnessValueOne;
	}

	public int getBrightnessValueTwo() {
		return brightnessValueTwo;
	}

	public void setBrightnessValueTwo(int brightnessValueTwo) {
		this.brightnessValueTwo = brightnessValueTwo;
	}

	public int getContastvalueOne() {
		return contastvalueOne;
	}

	public void setContastvalueOne(int contastvalueOne) {
		this.contastvalueOne = contastvalueOne;
	}

	public int getContastvalueTwo() {
		return contastvalueTwo;
	}

	public void setContastvalueTwo(int contastvalueTwo) {
		this.contastvalueTwo = contastvalueTwo;
	}

	public int getImageOnefilterId() {
		return ImageOnefilterId;
	}

	public void setImageOnefilterId(int imageOnefilterId) {
		ImageOnefilterId = imageOnefilterId;
	}

	public int getImageTwoFiltterId() {
		return imageTwoFiltterId;
	}

	public void setImageTwoFiltterId(int imageTwoFiltterId) {
		this.imageTwoFiltterId = imageTwoFiltterId;
	}

	public boolean isFirstTouch() {
		return isFirstTouch;
	}

	public void setFirstTouch(boolean isFirstTouch) {
		this.isFirstTouch = isFirstTouch;
	}

	public float getBlendValue() {
		return blendValue;
	}

	public void setBlendValue(float blendValue) {
		this.blendValue = blendValue;
	}

	public int getImageSelected() {
		return imageSelected;
	}

	public void setImageSelected(int imageSelected) {
		this.imageSelected = imageSelected;
	}

	private int brightnessValueOne;
	private int brightnessValueTwo;
	private int contastvalueOne;
	private int contastvalueTwo;
	/**
	 * Package-private, like blendValue, isFirstTouch and imageSelected, so other classes in this
	 * package can read or write it without the accessors.
	 */
	int ImageOnefilterId;
	int imageTwoFiltterId;
	/**
	 * Starts as an empty string rather than null, so getAdjustMode returns null only if a caller
	 * sets null.
	 */
	private String adjustMode = "";

	public String getAdjustMode() {
		return adjustMode;
	}

	public void setAdjustMode(String adjustMode) {
		this.adjustMode = adjustMode;
	}

	float blendValue;
	boolean isFirstTouch;
	int imageSelected;

}
