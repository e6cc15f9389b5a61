package de.calbetor.photoblender.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import de.calbetor.photoblender.utils.Constant;

/**
 * The editing canvas that stacks the two drawing panels, the frame and the magnifier. While it is
 * enabled (both images selected) it takes every touch itself and hands it to both panels, so
 * pan/zoom and erase act on the two images together.
 */
public class CustomLayout extends FrameLayout {

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return isEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof DrawingPanel) {
				DrawingPanel panel = (DrawingPanel) child;
				panel.OnTouchParent(event);
				if (panel.getTabMode() == Constant.ERASE) {
					panel.onTouch(panel, event);
				}
			}
		}
		return true;
	}
}
