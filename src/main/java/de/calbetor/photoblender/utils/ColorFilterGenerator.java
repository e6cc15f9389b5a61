package de.calbetor.photoblender.utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the Adjust tab. Brightness adds an offset to red, green and blue; contrast
 * scales each channel around mid-grey (128).
 */
public class ColorFilterGenerator {

	/**
	 * For Constant.BRIGHNESS, value is the offset (-255 to 255, 0 keeps the image); for
	 * Constant.CONTRAST, value is the bar's progress (0 to 100, 50 keeps the image).
	 */
	public static ColorFilter adjustColor(int value, int type) {
		if (type == Constant.BRIGHNESS) {
			return new ColorMatrixColorFilter(matrix(1f, value));
		}
		return new ColorMatrixColorFilter(matrix(Utilties.range(value, 0f, 2f), 0));
	}

	/**
	 * Both bars at once, from their progress: brightness 255 and contrast 50 are neutral.
	 */
	public static ColorFilter adjustColorBoth(int brightnessProgress,
			int contrastProgress) {
		return new ColorMatrixColorFilter(matrix(
				Utilties.range(contrastProgress, 0f, 2f), brightnessProgress - 255));
	}

	private static ColorMatrix matrix(float scale, float offset) {
		float translate = 128f * (1f - scale) + offset;
		return new ColorMatrix(new float[] {
				scale, 0, 0, 0, translate,
				0, scale, 0, 0, translate,
				0, 0, scale, 0, translate,
				0, 0, 0, 1, 0 });
	}
}
