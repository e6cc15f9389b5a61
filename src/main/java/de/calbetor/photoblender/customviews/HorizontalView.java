package de.calbetor.photoblender.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal thumbnail strip: the framework's Gallery scrolls the adapter's rows sideways and
 * reports a tap on a row through setOnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalView extends Gallery {

	public HorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
