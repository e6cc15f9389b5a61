// Small replacement for the multitouch gesture library, written for this app.
package com.almeros.android.multitouch;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far the line from the first to the second pointer turns between events, while at
 * least two pointers are down. A clockwise turn on screen (y points down) gives a negative delta.
 */
public class RotateGestureDetector extends BaseGestureDetector {

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnRotateGestureListener mListener;
	private float mAngle;
	private float mDelta;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		mListener = listener;
	}

	/** Degrees the line turned since the last event, in (-180, 180]; clockwise is negative. */
	public float getRotationDegreesDelta() {
		return mDelta;
	}

	@Override
	boolean start(MotionEvent e, int skip) {
		mDelta = 0;
		mAngle = angle(e, skip);
		return !Float.isNaN(mAngle);
	}

	@Override
	boolean update(MotionEvent e) {
		float a = angle(e, -1);
		// On screen a growing atan2 angle turns clockwise, so the old angle minus the new one
		// is negative for a clockwise twist.
		float d = mAngle - a;
		if (d > 180)
			d -= 360;
		else if (d <= -180)
			d += 360;
		mAngle = a;
		mDelta = d;
		return mListener.onRotate(this);
	}

	/** Angle in degrees of the line between the first two pointers other than skip, or NaN. */
	private static float angle(MotionEvent e, int skip) {
		int a = skip == 0 ? 1 : 0;
		int b = skip == 0 || skip == 1 ? 2 : 1;
		if (b >= e.getPointerCount())
			return Float.NaN;
		return (float) Math.toDegrees(Math.atan2(e.getY(b) - e.getY(a), e.getX(b) - e.getX(a)));
	}
}
