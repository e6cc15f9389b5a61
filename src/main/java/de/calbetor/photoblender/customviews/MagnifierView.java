/*
 * Draws a zoomed copy of a bitmap, centred on zoomPos, for use as a magnifier while erasing.
 * bitmapShader must be called first to supply the bitmap; until then, or while either coordinate
 * of zoomPos is -1, onDraw draws nothing. Other threads can post a message with what = -1 to
 * mHandler to request a redraw.
 */
package de.calbetor.photoblender.customviews;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import de.calbetor.photoblender.utils.ImageUtils;
import de.calbetor.photoblender.views.EditPhotoActivity;

public class MagnifierView extends ImageView {

	Paint paintEraser;

	Paint shaderPaint;

	private static final float FACTOR = 1.5f;

	public PointF zoomPos = new PointF(0, 0);

	Matrix m = new Matrix();
	Bitmap bmp;
	BitmapShader mShader;
	boolean isErasing = false;

	private boolean isFirstDraw = true;

	/**
	 * dispatchMessage is overridden, so only what = -1 causes a redraw and every other code is
	 * ignored.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {

			switch (msg.what) {

			case -1:
				invalidate();
				break;

			default:
				break;
			}

		}
	};
	
	ImageUtils imgObj;
	EditPhotoActivity context;

	public MagnifierView(EditPhotoActivity context) {
		super(context);
		this.context = context;
		
		imgObj = new ImageUtils();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if(zoomPos.x!=-1 && zoomPos.y!=-1 && mShader!=null)
		{
			try {
				// The scale is set afresh on each draw, so it stays 1.2.
				m.setScale(1.2f, 1.2f, zoomPos.x, zoomPos.y);
				mShader.setLocalMatrix(m);
				// Fills the whole view with the shader, and CLAMP repeats the edge pixels beyond
				// the bitmap's bounds.
				canvas.drawPaint(shaderPaint);
			} catch (Exception e) {
				
				e.printStackTrace();
			}

		}

	}
	

	public void bitmapShader(Bitmap bitmap) {
		bmp = bitmap;
		mShader = new BitmapShader(bmp, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		shaderPaint = new Paint();
		shaderPaint.setShader(mShader);
	}
}
