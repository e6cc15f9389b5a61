/*
 * Crop screen: onCreate decodes the file and builds a CropView that keeps the crop rectangle in
 * bitmap pixels, shown above a Cancel/Save row. The view maps that rectangle to the screen with
 * the scale and offsets from onSizeChanged, and each drag moves it while keeping it inside the
 * bitmap. On Save, saveCrop reads the same rectangle, rounds and clamps it to whole pixels, cuts
 * it out and writes it over the source path.
 */
package de.calbetor.photoblender.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image file at the extra "image-path" in place. The crop area has the aspect
 * "aspectX":"aspectY", starts as large as fits and centred, and is moved by dragging. Save
 * overwrites the file as JPEG and returns RESULT_OK; Cancel, or a file that cannot be decoded,
 * returns RESULT_CANCELED.
 */
public class CropImage extends Activity {

	private String path;
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("image-path");
		// A missing extra and a file that cannot be decoded both leave bitmap null, and the
		// activity then ends before any view is built.
		bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// Missing aspect extras default to 1:1. CropView turns values of zero or below into 1.
		cropView = new CropView(this, bitmap, getIntent().getIntExtra("aspectX", 1),
				getIntent().getIntExtra("aspectY", 1));

		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(saveCrop() ? RESULT_OK : RESULT_CANCELED);
				finish();
			}
		});

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 on both buttons splits the row evenly between them.
		buttons.addView(cancel, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(save, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the crop view take all the height the button row leaves.
		root.addView(cropView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	/** Writes the crop area, in the bitmap's own pixels, back to path. */
	private boolean saveCrop() {
		RectF c = cropView.crop;
		// Rounding can push the size one pixel past the bitmap, so it is capped at the bitmap size
		// and kept at least 1, which gives createBitmap a non-empty area.
		int w = Math.max(1, Math.min(Math.round(c.width()), bitmap.getWidth()));
		int h = Math.max(1, Math.min(Math.round(c.height()), bitmap.getHeight()));
		// Left and top are clamped so that x + w and y + h stay inside the bitmap. For example, on
		// a 1000 px wide bitmap, width 600.4 at left 399.6 gives w 600 and x 400, ending exactly
		// at 1000.
		int x = Math.max(0, Math.min(Math.round(c.left), bitmap.getWidth() - w));
		int y = Math.max(0, Math.min(Math.round(c.top), bitmap.getHeight() - h));
		Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// compress returns false when encoding fails, and the Save button turns false into
			// RESULT_CANCELED.
			return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e("CropImage", "cannot write " + path, e);
			return false;
		} finally {
			// out is still null when the stream could not be opened, so only a stream that was
			// opened gets closed.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e("CropImage", "cannot close " + path, e);
				}
			}
		}
	}

	/**
	 * Draws the bitmap fitted and centred in the view, dims everything outside the crop area and
	 * outlines it. The crop area is kept in bitmap coordinates; scale and offset map it to the view.
	 */
	static class CropView extends View {

		final Bitmap bitmap;
		final RectF crop;
		private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Paint dimPaint = new Paint();
		private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF shown = new RectF();
		private float scale, offsetX, offsetY, lastX, lastY;

		CropView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
			super(context);
			this.bitmap = bitmap;
			float bw = bitmap.getWidth(), bh = bitmap.getHeight();
			// Aspect values of zero or below fall back to 1, so the divisions below never divide
			// by zero.
			float ax = aspectX > 0 ? aspectX : 1, ay = aspectY > 0 ? aspectY : 1;
			// The crop starts at full width with its height taken from the aspect; if that is
			// taller than the bitmap, it is fitted to full height instead. Example: a 1000x600
			// bitmap at 1:1 first gives 1000x1000, which is too tall, so the crop becomes 600x600,
			// placed at left 200, top 0.
			float cw = bw, ch = bw * ay / ax;
			if (ch > bh) {
				ch = bh;
				cw = bh * ax / ay;
			}
			// The size is rounded to whole pixels and kept at least 1, so the area is never empty.
			cw = Math.max(1, Math.round(cw));
			ch = Math.max(1, Math.round(ch));
			crop = new RectF(0, 0, cw, ch);
			crop.offsetTo((bw - cw) / 2, (bh - ch) / 2);
			dimPaint.setColor(0x99000000);
			outlinePaint.setColor(0xffffffff);
			outlinePaint.setStyle(Paint.Style.STROKE);
			// A 2 dp stroke, converted to pixels with the display density.
			outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Taking the smaller ratio keeps the whole bitmap visible. Example: a 1000x600 bitmap
			// in a 500x500 view gives scale 0.5, drawn 500x300 with offsetX 0 and offsetY 100.
			scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			offsetX = (w - bitmap.getWidth() * scale) / 2;
			offsetY = (h - bitmap.getHeight() * scale) / 2;
			shown.set(offsetX, offsetY, offsetX + bitmap.getWidth() * scale,
					offsetY + bitmap.getHeight() * scale);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// scale stays 0 until the first onSizeChanged, so nothing is drawn before the view has
			// a size.
			if (scale <= 0) {
				return;
			}
			canvas.drawBitmap(bitmap, null, shown, bitmapPaint);
			// The crop edges go from bitmap to view coordinates with the same scale and offsets
			// used to draw the bitmap, so the outline sits on the pixels saveCrop will cut.
			float l = offsetX + crop.left * scale, t = offsetY + crop.top * scale;
			float r = offsetX + crop.right * scale, b = offsetY + crop.bottom * scale;
			// Four dim bands: full width above and below the crop, then left and right of it
			// between its top and bottom, so no area is dimmed twice.
			canvas.drawRect(shown.left, shown.top, shown.right, t, dimPaint);
			canvas.drawRect(shown.left, b, shown.right, shown.bottom, dimPaint);
			canvas.drawRect(shown.left, t, l, b, dimPaint);
			canvas.drawRect(r, t, shown.right, b, dimPaint);
			canvas.drawRect(l, t, r, b, outlinePaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				// Returning true on down is what makes the view receive the move events that
				// follow.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (scale > 0) {
					// Finger movement in view pixels is divided by scale to give movement in
					// bitmap pixels; at scale 0.5, a 10 px drag moves the crop 20 px.
					float left = crop.left + (event.getX() - lastX) / scale;
					float top = crop.top + (event.getY() - lastY) / scale;
					// Only the position is clamped, so the crop stays inside the bitmap and its
					// size never changes.
					left = Math.max(0, Math.min(left, bitmap.getWidth() - crop.width()));
					top = Math.max(0, Math.min(top, bitmap.getHeight() - crop.height()));
					crop.offsetTo(left, top);
					invalidate();
				}
				// The last position is updated even when scale is 0, so the next move measures
				// from the latest finger position.
				lastX = event.getX();
				lastY = event.getY();
				return true;
			default:
				return super.onTouchEvent(event);
			}
		}
	}
}
