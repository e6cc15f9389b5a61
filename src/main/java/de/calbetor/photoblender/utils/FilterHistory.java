/*
 * Snapshot for one filter step on two images: a filter id, brightness, contrast and saved Bitmap
 * for each, plus the selected image and a first-touch flag. It only stores and returns values. The
 * Bitmap setters keep the reference they are given, so later changes to that bitmap show up in the
 * snapshot too.
 */
package de.calbetor.photoblender.utils;

import android.graphics.Bitmap;

public class FilterHistory {

	private int ImageOnefilterId;
	private int ImageTwoFilterId;
	private Bitmap saveBitmapOne;
	private int brightnessTwo;

	/**
	 * Accessor names such as getBrigtnessOne must be called exactly as spelled; they differ from
	 * the field pattern used for image two.
	 */
	public int getBrigtnessOne() {
		return brigtnessOne;
	}

	public void setBrigtnessOne(int brigtnessOne) {
		this.brigtnessOne = brigtnessOne;
	}

	public int getBrightnessTwo() {
		return brightnessTwo;
	}

	public void setBrightnessTwo(int brightnessTwo) {
		this.brightnessTwo = brightnessTwo;
	}

	public int getContrastOne() {
		return contrastOne;
	}

	public void setContrastOne(int contrastOne) {
		this.contrastOne = contrastOne;
	}

	public int getContrastTwo() {
		return ContrastTwo;
	}

	public void setContrastTwo(int contrastTwo) {
		this.ContrastTwo = contrastTwo;
	}

	private int ContrastTwo;
	private Bitmap SaveBitmapTwo;
	/**
	 * Package-private with no private modifier, so package code can bypass setFirsttouch.
	 */
	boolean isFirsttouch;

	public int getImageOnefilterId() {
		return ImageOnefilterId;
	}

	public void setImageOnefilterId(int imageOnefilterId) {
		this.ImageOnefilterId = imageOnefilterId;
	}

	public int getImageTwoFilterId() {
		return ImageTwoFilterId;
	}

	public void setImageTwoFilterId(int imageTwoFilterId) {
		this.ImageTwoFilterId = imageTwoFilterId;
	}

	public boolean isFirsttouch() {
		return isFirsttouch;
	}

	public void setFirsttouch(boolean isFirsttouch) {
		this.isFirsttouch = isFirsttouch;
	}

	public Bitmap getSaveBitmapOne() {
		return saveBitmapOne;
	}

	public void setSaveBitmapOne(Bitmap saveBitmapOne) {
		this.saveBitmapOne = saveBitmapOne;
	}

	public Bitmap getSaveBitmapTwo() {
		return SaveBitmapTwo;
	}

	public void setSaveBitmapTwo(Bitmap saveBitmapTwo) {
		this.SaveBitmapTwo = saveBitmapTwo;
	}

	public int getWhichImageSelected() {
		return whichImageSelected;
	}

	public void setWhichImageSelected(int whichImageSelected) {
		this.whichImageSelected = whichImageSelected;
	}

	private int whichImageSelected;
	private int brigtnessOne;
	private int contrastOne;

}
