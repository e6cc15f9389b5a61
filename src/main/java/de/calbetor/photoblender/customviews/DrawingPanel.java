/*
 * Shows one photo as an erasable, movable layer that can be scaled, rotated and dragged with
 * multi-touch gestures, and cut through with freehand strokes. A touch is handled in one of two
 * ways, chosen by the tab mode. In PANZOOM mode the gesture detectors update the scale, rotation
 * and focus point, and from these the transform matrix is rebuilt. In ERASE mode the touch point
 * is mapped back through the inverse matrix into image space, and a path is extended there. Each
 * finished stroke is kept in paths with its stroke width, and onDraw redraws every stroke with a
 * CLEAR paint over the transformed photo. Each finished stroke is also logged to the activity's
 * history lists.
 */
package de.calbetor.photoblender.customviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;

import de.calbetor.photoblender.utils.Constant;
import de.calbetor.photoblender.utils.CustomEraser;
import de.calbetor.photoblender.utils.EraseHistory;
import de.calbetor.photoblender.views.EditPhotoActivity;

import java.util.ArrayList;

public class DrawingPanel extends ImageView implements View.OnTouchListener {
  
	boolean isTouchDown;

	Paint shaderPaint;
	public Paint paintEraser ;

	/**
	 * Zero means every ACTION_MOVE passes the distance test in touch_move, since an absolute
	 * difference is never below zero.
	 */
	private static final float TOUCH_TOLERANCE = 0;
	public Paint mPaint;
	
	Bitmap bmp;
	BitmapShader mShader;

	Paint shaderPaint2;
	BitmapShader mShader2;
	int w;
	int h;
	Bitmap overlay;
	Bitmap overlayDefault;

	Bitmap bmp2;
	Bitmap bgrBitmap;
	
	private Canvas mCanvas;
	
	
	/**
	 * Both are 0 when the constructor runs before layout; onSizeChanged refreshes them, and they
	 * set the centre used for rotation and focus.
	 */
	private int mImageHeight, mImageWidth;
	private Matrix mMatrix = new Matrix();

	private ScaleGestureDetector mScaleDetector;
	public float mScaleFactor = 1.f;
	private RotateGestureDetector mRotateDetector;
	private MoveGestureDetector mMoveDetector;
	float imgWith;

	private float mRotationDegrees = 0.f;
	private float mFocusX = 0.f;
	private float mFocusY = 0.f;
	
	private int mAlpha = 255;
	
	private boolean isMoving = false;
	
	boolean isPanAndzooming = false;
	
	private Path mPath;
	float angle = 0;
	
	int whichTabSelected = 0;
	int whichImageSelected = 0;
	Display display;
	
	public int strokewidth = 30;

	/**
	 * The last entry always holds the live mPath that the next stroke draws into, because
	 * setUpPath and touch_up each append an entry that wraps a fresh path.
	 */
	public ArrayList<CustomEraser> paths = new ArrayList<CustomEraser>();

	int count = 0;
	int width = 0;
	int height = 0;
	/**
	 * Inverse of mMatrix, rebuilt only in onDraw, so touch points are mapped with the transform of
	 * the last drawn frame.
	 */
	Matrix tempMatrix = new Matrix();
	Matrix m = new Matrix();
	EditPhotoActivity context;

	@SuppressLint({"NewApi", "ClickableViewAccessibility"})
	public DrawingPanel(EditPhotoActivity context, int colorPaint, Bitmap bmp) {
		super(context);

		
		// createBitmap must run before the Canvas below is made, because it creates the overlay
		// that the Canvas wraps.
		setFocus(context);
		createBitmap(bmp);

		this.context = context;
		display = context.getWindowManager().getDefaultDisplay();

		mImageHeight = getHeight();
		mImageWidth = getWidth();
		mFocusX = display.getWidth() / 2.f;
		mFocusY = display.getHeight() / 2.f;
		
		setUpGestures(context);
		setUpEraserPaint();

		setOnTouchListener(this);

		mCanvas = new Canvas(overlay);

		setupPathPaint(colorPaint);

		setUpPath();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mImageHeight = getHeight();
		mImageWidth = getWidth();
		width = w;
		height = h;
		mCanvas = new Canvas(overlay);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Turning on a hardware layer gives the view its own buffer, so the CLEAR strokes in onDraw
	 * make this view's pixels transparent instead of painting black.
	 */
	private void setFocus(Context context) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} // use a hardware layer where the API supports it
		// set the focus in the centre of the screen
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

		mFocusX = display.getWidth() / 2.f;
		mFocusY = display.getHeight() / 2.f;

	}

	/**
	 * Canvas needs a mutable bitmap, so the source is copied as mutable ARGB_8888; overlayDefault
	 * keeps the source photo and is redrawn into the copy on each frame.
	 */
	private void createBitmap(Bitmap bitmap) {

		try {

			overlayDefault = bitmap;

			overlay = overlayDefault;
			overlay = overlay.copy(Bitmap.Config.ARGB_8888, true);
			overlay.setHasAlpha(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts a new pending stroke entry that uses the current strokewidth; touch_start calls this
	 * when the brush size has changed, so strokes already made keep their own width.
	 */
	public void setUpPath()
	{
		mPath = new Path();
		CustomEraser eraserpath = new CustomEraser();
		eraserpath.setStrokeSize(strokewidth);
		eraserpath.setPaths(mPath);
		eraserpath.setTempPath(true);
		paths.add(eraserpath);
	}
	
	private void setupPathPaint(int colorPaint) {

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		
		mPaint.setColor(colorPaint);	
		mPaint.setAlpha(100);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(strokewidth);

	}


	/**
	 * CLEAR mode removes pixels whatever the colour, so each stroke drawn with this paint cuts a
	 * transparent line through the layer.
	 */
	private void setUpEraserPaint() {

			paintEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
			paintEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paintEraser.setColor(Color.TRANSPARENT);
			paintEraser.setStyle(Paint.Style.STROKE);
			paintEraser.setStrokeJoin(Paint.Join.ROUND);
			paintEraser.setStrokeCap(Paint.Cap.ROUND);
			paintEraser.setStrokeWidth(strokewidth);
			paintEraser.setAntiAlias(true);
	}

	private void setUpGestures(Context context) {

		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleListener());

		mRotateDetector = new RotateGestureDetector(context,
				new RotateListener());

		mMoveDetector = new MoveGestureDetector(context,
				new MoveListener());
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// Repaints the untouched photo into overlay on every frame, so overlay itself never
			// receives the strokes; the erasing exists only in the view's drawn output.
			mCanvas.drawBitmap(overlayDefault, 0, 0, null);
			
			// Scales first, then rotates about the centre of the scaled image, then moves that
			// centre onto the focus point. For example, width 400 at scale 2 gives mid 400, so a
			// focus X of 540 shifts the image by 140.
			float mid = mImageWidth * mScaleFactor / 2;
			float mid2 = mImageHeight * mScaleFactor / 2;
			mMatrix.reset();
			mMatrix.postScale(mScaleFactor, mScaleFactor);
			mMatrix.postRotate(mRotationDegrees, mid, mid2);
			mMatrix.postTranslate(mFocusX - mid, mFocusY - mid2);

			// The inverse undoes scale, rotation and shift, so onTouch can map screen touches into
			// bitmap coordinates.
			mMatrix.invert(tempMatrix);

			canvas.setMatrix(mMatrix);
			
			if (overlay != null) {
				canvas.drawBitmap(overlay, 0, 0, null);
			} else
				canvas.drawBitmap(overlayDefault, 0, 0, null);

			// The shared paint's width is changed for each path, so every stroke is drawn at the
			// width it was made with.
			for (int i = 0; i < paths.size(); i++) {
				paintEraser.setStrokeWidth(paths.get(i).getStrokeSize());
				canvas.drawPath(paths.get(i).getPaths(), paintEraser);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public Bitmap getBitmap() {
		return this.overlay;
	}

	public void setBitmap(Bitmap bmp) {
		this.overlay = bmp;
		invalidate();
	}

	/**
	 * mPath is the same object as the last entry in paths, so resetting it clears that pending
	 * entry and starts the new stroke there.
	 */
	public void touch_start(float x, float y) {
		if(paths.size()>0)
		{
		int strokesize = paths.get(paths.size()-1).getStrokeSize();
		if(strokesize!=strokewidth)
			setUpPath();
		}
		Log.v("PathDraw", "touch_start");
		
		mPath.reset();
		mPath.moveTo(x, y);
		isTouchDown = true;
		mX = x;
		mY = y;
		invalidate();
	}
	
	 public float mX, mY;
	public void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Uses the previous point as the control point and ends at the midpoint, which smooths
			// the line. For example, a move from 10 to 20 ends this segment at 15.
			mPath.quadTo(mX, mY, (mX + x) / 2, (mY + y) / 2);
			mX = x;
			mY = y;
		}
		invalidate();
	}
	
	
	/**
	 * Ends the stroke at the last point, which stays in its entry, and appends an empty entry
	 * wrapping a new mPath for the next stroke.
	 */
	public void touch_up() {
		mPath.lineTo(mX, mY);
		Log.v("PathDraw", "touch_up");
		isTouchDown = false;
		mPath = new Path();
		CustomEraser erasrpathObj = new CustomEraser();
		erasrpathObj.setStrokeSize(strokewidth);
		erasrpathObj.setPaths(mPath);
		erasrpathObj.setTempPath(false);
		paths.add(erasrpathObj);
		addToMainArray(true);

		invalidate();
	}

	/**
	 * The condition holds for a single-photo selection, or for the first panel when both photos
	 * are selected.
	 */
	private void addToMainArray(boolean isOrignalPath) {
		// A stroke made with both photos selected reaches both panels and is recorded once, by the
		// first panel.
		if (context.whichImageSelected == Constant.PHOTO_ONE_SELECTED   || context.whichImageSelected == Constant.PHOTO_TWO_SELECTED  || this == context.drawingpanel1) {
			context.historyArrayMain.add(Constant.ERASE);
			EraseHistory erasrObj =  new EraseHistory();
			erasrObj.setWhichImageSelected(context.whichImageSelected);
			erasrObj.setOrignalpath(true);
			context.historyArrayErase.add(erasrObj);
			Log.v("historyArrayErase", "size:"+context.historyArrayErase.size()+"");
		}
		Log.v("HistorySize", "historyArrayErase panel:" + context.historyArrayErase.size()+":historyArrayMain:"+context.historyArrayMain.size());
	}
	
	/**
	 * Lets the parent pass gestures on to this panel in PANZOOM mode; other modes ignore the
	 * event.
	 */
	public void OnTouchParent(MotionEvent event)
	{
		if(getTabMode() == Constant.PANZOOM)
		{
			mScaleDetector.onTouchEvent(event);
			mRotateDetector.onTouchEvent(event);
			mMoveDetector.onTouchEvent(event);

			float mid = mImageWidth * mScaleFactor / 2;
			float mid2 = mImageHeight * mScaleFactor / 2;
			mMatrix.reset();
			mMatrix.postScale(mScaleFactor, mScaleFactor);
			mMatrix.postRotate(mRotationDegrees, mid, mid2);
			mMatrix.postTranslate(mFocusX - mid, mFocusY - mid2);
			invalidate();
		}
		
	}

	/**
	 * Returning true consumes ACTION_DOWN, so the view goes on getting the MOVE and UP events of
	 * the same gesture.
	 */
	@Override
	public boolean onTouch(View views, MotionEvent event) {
		
		if(getTabMode() == Constant.PANZOOM)
		{
			setUpPanandZoom(views,event);
		}
		
		// map the touch point back into the untransformed image space
		float[] coord = new float[] { event.getX(), event.getY() };
		tempMatrix.mapPoints(coord);

		final float x = coord[0];
		final float y = coord[1];

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(getTabMode() == Constant.ERASE)
			{
				touch_start(x, y);
				if (context.whichImageSelected != Constant.BOTH_IMAGE_SELECTED) {
					invalidate();
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			
			if(getTabMode() == Constant.ERASE)
			{
				touch_move(x, y);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			
			if(getTabMode() == Constant.ERASE)
			{
				touch_up();
				invalidate();
			}
			break;
		}
		invalidate();
		return true;
	}
	
	private void setUpPanandZoom(View views, MotionEvent event)
	{
		mScaleDetector.onTouchEvent(event);
		mRotateDetector.onTouchEvent(event);
		mMoveDetector.onTouchEvent(event);

		float mid = mImageWidth * mScaleFactor / 2;
		float mid2 = mImageHeight * mScaleFactor / 2;
		mMatrix.reset();
		mMatrix.postScale(mScaleFactor, mScaleFactor);
		mMatrix.postRotate(mRotationDegrees, mid, mid2);
		mMatrix.postTranslate(mFocusX - mid, mFocusY - mid2);
		ImageView view = (ImageView) views;
		view.setImageMatrix(mMatrix);
		view.setAlpha(mAlpha);
	}
	
	/**
	 * Changing the tab also sets isFirstTime back to true.
	 */
	public void setBottomTabMode(int whichTabSelected) {

		this.whichTabSelected = whichTabSelected;
		isFirstTime = true;
	}
	
	public int getTabMode() {

		return this.whichTabSelected;
	}

	 boolean isFirstTime = true;

	// image scaling
	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			mScaleFactor *= detector.getScaleFactor();

			// Don't let the object get too small or too large.
			mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 3.0f));
		
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector sgd) {
			// Records the activity's stroke size for image one and the current display width when
			// a pinch starts.
			tempstrokewidth = context.initialStrokeSize_imageOne;
			displaywidth = display.getWidth();

			return super.onScaleBegin(sgd);

		}
	}

	int displaywidth;
	float widthsratio = 0;
	float tempstrokewidth =0;
	float tempwidth =0;

	// image rotating
	private class RotateListener extends
			RotateGestureDetector.SimpleOnRotateGestureListener {

		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// Subtracts the detector's delta, so the image turns in the opposite sense of the
			// value the detector reports.
			mRotationDegrees -= detector.getRotationDegreesDelta();
			Log.v("mRotationDegrees", "" + mRotationDegrees);
			return true;
		}

	}

	// image moving
	private class MoveListener extends
			MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			// Adds the finger movement to the focus point, which the next matrix rebuild turns
			// into a translation.
			PointF d = detector.getFocusDelta();
			mFocusX += d.x;
			mFocusY += d.y;
			isMoving = true;
			return true;
		}
	}
}
