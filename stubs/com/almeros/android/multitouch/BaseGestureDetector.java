// Small replacement for the multitouch gesture library, written for this app.
package com.almeros.android.multitouch;

import android.view.MotionEvent;

/**
 * Follows the pointers of a touch stream. Whenever the set of pointers changes the subclass takes
 * its reference state afresh, so deltas never jump; each MOVE of an active gesture is reported.
 */
abstract class BaseGestureDetector {
	private boolean mActive;

	/** Returns whether a gesture is in progress, or on a MOVE what the listener returned. */
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			mActive = start(e, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The lifted pointer is still in this event, so it is left out.
			mActive = start(e, e.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mActive = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mActive)
				return update(e);
			break;
		}
		return mActive;
	}

	/** Takes the reference state from the pointers except index skip (-1: none); false if too few. */
	abstract boolean start(MotionEvent e, int skip);

	/** Computes the change since the last event, keeps the new state and calls the listener. */
	abstract boolean update(MotionEvent e);
}
