// Small replacement for the multitouch gesture library, written for this app.
package com.almeros.android.multitouch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/** Reports how far the focal point (the average of all pointers down) moves between events. */
public class MoveGestureDetector extends BaseGestureDetector {

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnMoveGestureListener mListener;
	private final PointF mFocus = new PointF();
	private final PointF mFocusDelta = new PointF();

	public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
		mListener = listener;
	}

	/** Movement of the focal point since the last event, in pixels. */
	public PointF getFocusDelta() {
		return mFocusDelta;
	}

	@Override
	boolean start(MotionEvent e, int skip) {
		mFocusDelta.set(0, 0);
		return focus(e, skip, mFocus);
	}

	@Override
	boolean update(MotionEvent e) {
		float x = mFocus.x, y = mFocus.y;
		focus(e, -1, mFocus);
		mFocusDelta.set(mFocus.x - x, mFocus.y - y);
		return mListener.onMove(this);
	}

	private static boolean focus(MotionEvent e, int skip, PointF out) {
		float x = 0, y = 0;
		int n = 0;
		for (int i = 0; i < e.getPointerCount(); i++) {
			if (i == skip)
				continue;
			x += e.getX(i);
			y += e.getY(i);
			n++;
		}
		if (n > 0)
			out.set(x / n, y / n);
		return n > 0;
	}
}
