package de.calbetor.photoblender.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import de.calbetor.photoblender.customviews.CustomLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small screen, view and stream helpers shared by the two activities.
 */
public class Utilties {

	Activity activity;

	public Utilties(Activity activity) {
		this.activity = activity;
	}

	public void ShowToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The display's width in pixels; the editing pictures are squares of this size.
	 */
	public static int getScreenWidth(Activity activity, CustomLayout layout) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Makes the slot area a square as wide as the display.
	 */
	public static void setpanel(Activity activity, FrameLayout panel) {
		int width = getScreenWidth(activity, null);
		ViewGroup.LayoutParams params = panel.getLayoutParams();
		params.width = width;
		params.height = width;
		panel.setLayoutParams(params);
	}

	public static Point getViewLocationOnWindow(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new Point(location[0], location[1]);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = input.read(buffer)) != -1) {
			output.write(buffer, 0, read);
		}
	}

	/**
	 * Maps a 0-100 seek bar progress onto [min, max]: 0 gives min, 50 the middle, 100 max.
	 */
	public static float range(int progress, float min, float max) {
		return min + (max - min) * progress / 100f;
	}
}
