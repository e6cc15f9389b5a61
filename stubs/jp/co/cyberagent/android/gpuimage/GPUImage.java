// Stand-in for the GPUImage library: renders on the CPU because OpenGL is not available here.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

	private Bitmap image;
	private GPUImageToneCurveFilter filter;

	public GPUImage(Context context) {
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	public void setFilter(GPUImageToneCurveFilter filter) {
		this.filter = filter;
	}

	/** Returns a new mutable ARGB_8888 copy of the image with the filter applied (alpha kept). */
	public Bitmap getBitmapWithFilterApplied() {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] pixels = new int[w * h];
		image.getPixels(pixels, 0, w, 0, 0, w, h);
		if (filter != null) {
			int[][] t = filter.tables;
			for (int i = 0; i < pixels.length; i++) {
				int p = pixels[i];
				pixels[i] = (p & 0xff000000) | (t[0][(p >> 16) & 0xff] << 16)
						| (t[1][(p >> 8) & 0xff] << 8) | t[2][p & 0xff];
			}
		}
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}
}
