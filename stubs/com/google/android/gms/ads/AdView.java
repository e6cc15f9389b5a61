// Stand-in for Google Mobile Ads' AdView; there is no ad network here, so it is an empty view that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
