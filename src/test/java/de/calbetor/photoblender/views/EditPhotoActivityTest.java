/*
 * Robolectric tests that start EditPhotoActivity with the extras from editorIntent and drive it as
 * a user would. They click the top and bottom bars, feed seek bar changes through each bar's
 * listener, send synthetic touch gestures to the root layout, and click items on the thumbnail
 * strip. Each test gets a fresh activity from open, which also records colourOne. Results are
 * checked on the panels' bitmaps, on renderings from shot, and on toasts and dialogs; idle drains
 * the main looper after each action so posted work has finished.
 */
package de.calbetor.photoblender.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.calbetor.photoblender.R;
import de.calbetor.photoblender.adapters.HorizontalFrameAdapter;
import de.calbetor.photoblender.customviews.DrawingPanel;
import de.calbetor.photoblender.customviews.MagnifierView;
import de.calbetor.photoblender.utils.Constant;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's jobs, from the extras MainActivity sends: background 3 under overlay 2.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoActivityTest {

	EditPhotoActivity activity;
	Constant constant = new Constant();
	/**
	 * Pixel (5, 5) of background_large[2], decoded straight from resources; picture one's bitmap
	 * should match it until an edit changes it.
	 */
	int colourOne;

	/** The extras MainActivity sends for background 3 under overlay 2. */
	static Intent editorIntent() {
		Intent intent = new Intent();
		intent.putExtra("ImageOneType", Constant.IMAGE_ONE_BACKGROUNDS_SELECTED);
		// The path extras are zero-based indices passed as strings: "2" is the third background
		// and "1" the second overlay, as the class comment says.
		intent.putExtra("ImageOnePath", "2");
		intent.putExtra("ImageTwoType", Constant.IMAGE_TWO_OVERLAYS_SELECTED);
		intent.putExtra("ImageTwoPath", "1");
		return intent;
	}

	@Before
	public void open() {
		// setup runs the activity through create, start and resume until it is visible; idle then
		// lets pending work finish before any test acts.
		activity = Robolectric.buildActivity(EditPhotoActivity.class, editorIntent()).setup().get();
		idle();
		colourOne = BitmapFactory.decodeResource(activity.getResources(),
				constant.background_large[2]).getPixel(5, 5);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		assertTrue(activity.findViewById(id).performClick());
		idle();
	}

	/**
	 * Replays a user drag on the bar's own listener (start, change with fromUser true, stop), so
	 * code that reacts at any of the three points runs.
	 */
	void seek(int id, int progress) {
		SeekBar bar = activity.findViewById(id);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(progress);
		listener.onProgressChanged(bar, progress, true);
		listener.onStopTrackingTouch(bar);
	}

	/** One pointer per float pair of each step: down, the moves, up. */
	void touch(View view, float[]... steps) {
		long down = SystemClock.uptimeMillis();
		// Each float pair in a step is one pointer, so the first step's length sets the finger
		// count for the whole gesture; only one or two fingers are handled.
		int fingers = steps[0].length / 2;
		for (int i = 0; i < steps.length; i++) {
			if (i == 0) {
				// The first step opens the gesture: ACTION_DOWN for pointer 0 and, with two
				// fingers, a POINTER_DOWN that carries index 1 in its action bits.
				send(view, down, MotionEvent.ACTION_DOWN, steps[0], 1);
				if (fingers == 2) {
					send(view, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), steps[0], 2);
				}
			} else {
				// Moves are stamped 20 ms apart after the down time, so their event times keep
				// increasing.
				send(view, down + i * 20, MotionEvent.ACTION_MOVE, steps[i], fingers);
			}
		}
		float[] last = steps[steps.length - 1];
		if (fingers == 2) {
			// The lift happens at the last step's positions, the second pointer before the first,
			// as in a real two-finger release.
			send(view, down + steps.length * 20, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), last, 2);
		}
		send(view, down + steps.length * 20, MotionEvent.ACTION_UP, last, 1);
	}

	void send(View view, long down, int action, float[] xy, int count) {
		// Pointer ids run 0 to count - 1, each taking the next x,y pair from xy. The trailing
		// arguments to obtain are meta state 0, buttons 0, x and y precision 1, device 0, edge
		// flags 0, source 0 and flags 0.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int p = 0; p < count; p++) {
			properties[p] = new MotionEvent.PointerProperties();
			properties[p].id = p;
			coords[p] = new MotionEvent.PointerCoords();
			coords[p].x = xy[2 * p];
			coords[p].y = xy[2 * p + 1];
			coords[p].pressure = 1;
			coords[p].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(down, down + 10, action, count, properties, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		// dispatchTouchEvent lets the root's interception run first, as it does for a real touch.
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The panel as it is drawn on screen. */
	Bitmap shot(View view) {
		// Draws the view as its own draw code renders it, at its laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void opensWithBothPicturesStackedAndTheCoachMark() {
		// The root holds four children, with the two panels at the bottom of the stack; panel two
		// starts at half opacity.
		assertEquals(4, activity.layout_root.getChildCount());
		assertTrue(activity.layout_root.getChildAt(0) == activity.drawingpanel1);
		assertTrue(activity.layout_root.getChildAt(1) == activity.drawingpanel2);
		assertEquals(0.5f, activity.drawingpanel2.getAlpha(), 0.001f);
		assertEquals(colourOne, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_Edit_coachmark).getVisibility());
		// Erase stays disabled until a picture is selected.
		assertFalse(activity.findViewById(R.id.Img_bottombar_erase).isEnabled());
	}

	@Test
	public void imageButtonsCycleTheSelectionWithAToast() {
		// Each button adds its picture to the selection, or removes it when the other picture is
		// also selected, and the toast names the result.
		click(R.id.Img_topbar_Image_two);
		assertEquals("Image 2 selected", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.Img_bottombar_erase).isEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_Edit_coachmark).getVisibility());
		click(R.id.Img_topbar_Image_one);
		assertEquals("Both images selected", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.layout_root.isEnabled());
		click(R.id.Img_topbar_Image_one);
		assertEquals("Image 2 selected", ShadowToast.getTextOfLatestToast());
		// Pressing the button of the only selected picture keeps it selected rather than leaving
		// none.
		click(R.id.Img_topbar_Image_two);
		assertEquals("Image 2 selected", ShadowToast.getTextOfLatestToast());
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_topbar_Image_two);
		assertEquals("Image 1 selected", ShadowToast.getTextOfLatestToast());
		// With one picture selected, only its panel is enabled.
		assertTrue(activity.drawingpanel1.isEnabled());
		assertFalse(activity.drawingpanel2.isEnabled());
	}

	@Test
	public void adjustBarsChangeTheSelectedPictureAndUndoStepsBack() {
		click(R.id.Img_topbar_Image_one);
		int two = activity.drawingpanel2.getBitmap().getPixel(5, 5);
		// Brightness progress 300 is an offset of 300 - 255 = 45, so red and blue each gain 45,
		// capped at 255.
		seek(R.id.adjustmentLayout_seekbar_brightness, 300);
		int brighter = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		assertEquals(Math.min(255, Color.red(colourOne) + 45), Color.red(brighter));
		assertEquals(Math.min(255, Color.blue(colourOne) + 45), Color.blue(brighter));
		// Contrast 100 is scale 2 about 128, so a channel v becomes 2v - 128, clamped to 0..255,
		// applied on top of the brightness; 100 becomes 72. The tolerance of 1 allows for
		// rounding.
		seek(R.id.adjustmentLayout_seekbar_contrast, 100);
		int stretched = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		int expected = Math.max(0, Math.min(255, 2 * Color.green(brighter) - 128));
		assertEquals(expected, Color.green(stretched), 1);
		// Only picture one is selected, so picture two's pixel is unchanged.
		assertEquals(two, activity.drawingpanel2.getBitmap().getPixel(5, 5));

		// One undo removes the contrast step: its bar returns to the neutral 50 and the pixel to
		// the brightened value.
		click(R.id.Img_bottombar_undo);
		assertEquals(50, ((SeekBar) activity.findViewById(R.id.adjustmentLayout_seekbar_contrast)).getProgress());
		assertEquals(brighter, activity.drawingpanel1.getBitmap().getPixel(5, 5));

		// Picture one's step undone while picture two is selected leaves picture two alone.
		int twoBefore = activity.drawingpanel2.getBitmap().getPixel(160, 40);
		seek(R.id.adjustmentLayout_seekbar_brightness, 350);
		// Two then one leaves picture two alone selected when the undo runs.
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_undo);
		// The undo still reverts picture one's brightness 350 step, back to the +45 value.
		assertEquals(brighter, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		assertEquals(twoBefore, activity.drawingpanel2.getBitmap().getPixel(160, 40));

		seek(R.id.adjustmentLayout_seekbar_blender, 20);
		// The blender bar sets panel two's alpha to progress / 100, so 20 gives 0.2; undo returns
		// it to 0.5.
		assertEquals(0.2f, activity.drawingpanel2.getAlpha(), 0.001f);
		click(R.id.Img_bottombar_undo);
		assertEquals(0.5f, activity.drawingpanel2.getAlpha(), 0.001f);
	}

	@Test
	public void brightnessActsOnBothPicturesWhenBothAreSelected() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_topbar_Image_two);
		int two = activity.drawingpanel2.getBitmap().getPixel(160, 160);
		// Progress 200 is an offset of -55, applied to both pictures because both are selected;
		// results stop at 0.
		seek(R.id.adjustmentLayout_seekbar_brightness, 200);
		assertEquals(Math.max(0, Color.red(colourOne) - 55),
				Color.red(activity.drawingpanel1.getBitmap().getPixel(5, 5)));
		assertEquals(Math.max(0, Color.green(two) - 55),
				Color.green(activity.drawingpanel2.getBitmap().getPixel(160, 160)));
	}

	@Test
	public void panZoomMovesTurnsAndScalesOnlyTheSelectedPicture() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_PanZoom);
		DrawingPanel one = activity.drawingpanel1;
		// Panel two's opaque pixel is recorded so that later equality shows panel two did not
		// move.
		int two = shot(activity.drawingpanel2).getPixel(20, 208);
		assertEquals(255, Color.alpha(two));
		assertEquals(colourOne, shot(one).getPixel(25, 200));
		// A one-finger drag of 50 by 30 in PanZoom moves picture one: x 25 becomes transparent,
		// and the colour that was there appears 50 px to the right at x 75.
		touch(activity.layout_root, new float[] {100, 100}, new float[] {120, 110}, new float[] {150, 130});
		Bitmap moved = shot(one);
		assertEquals(Color.TRANSPARENT, moved.getPixel(25, 200));
		assertEquals(colourOne, moved.getPixel(75, 200));
		assertEquals(two, shot(activity.drawingpanel2).getPixel(20, 208));

		// Two fingers move apart from 200 to 280 px, which should raise picture one's scale factor
		// above 1.1.
		touch(activity.layout_root, new float[] {60, 180, 260, 180}, new float[] {40, 180, 280, 180},
				new float[] {20, 180, 300, 180});
		float scale = one.mScaleFactor;
		assertTrue(scale > 1.1f);

		Bitmap scaled = shot(one);
		// The finger span stays near 200 (200, about 197, about 201) while the line between the
		// fingers turns about 30 degrees, so the scale holds within 0.05 but the rendering
		// changes.
		touch(activity.layout_root, new float[] {60, 180, 260, 180}, new float[] {63, 164, 257, 196},
				new float[] {73, 130, 247, 230});
		assertEquals(scale, one.mScaleFactor, 0.05f);
		assertFalse(shot(one).sameAs(scaled));
		assertEquals(two, shot(activity.drawingpanel2).getPixel(20, 208));
	}

	@Test
	public void withBothSelectedADragMovesBothPictures() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_bottombar_PanZoom);
		Bitmap twoBefore = shot(activity.drawingpanel2);
		// A 200 px drag down moves both panels: picture one no longer covers row 100, and picture
		// two's pixel from y 160 now shows at y 360.
		touch(activity.layout_root, new float[] {100, 100}, new float[] {100, 200}, new float[] {100, 300});
		assertEquals(Color.TRANSPARENT, shot(activity.drawingpanel1).getPixel(160, 100));
		assertEquals(twoBefore.getPixel(160, 160), shot(activity.drawingpanel2).getPixel(160, 360));
	}

	@Test
	public void eraseStrokesClearTheSelectedPictureAndUndoRestores() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_erase);
		// The eraser bar's progress becomes the panel's stroke width as is.
		seek(R.id.seekbar_eraser, 60);
		assertEquals(60, activity.drawingpanel1.strokewidth);
		// The panel is drawn once before the strokes, as it would be on screen.
		shot(activity.drawingpanel1);
		// Two 60 px wide strokes at y 150 and y 250 clear the bands 120 to 180 and 220 to 280. So
		// y 175 lies inside the first band, and y 205 lies in the 40 px gap between them.
		touch(activity.layout_root, new float[] {40, 150}, new float[] {160, 150}, new float[] {280, 150});
		touch(activity.layout_root, new float[] {40, 250}, new float[] {160, 250}, new float[] {280, 250});
		Bitmap erased = shot(activity.drawingpanel1);
		assertEquals(Color.TRANSPARENT, erased.getPixel(160, 150));
		assertEquals(Color.TRANSPARENT, erased.getPixel(160, 175));
		assertEquals(Color.TRANSPARENT, erased.getPixel(160, 250));
		assertEquals(colourOne, erased.getPixel(60, 205));
		// Picture two's path list still holds its single entry, so the strokes went to picture one
		// only.
		assertEquals(1, activity.drawingpanel2.paths.size());

		// Undo removes only the second stroke: the first band stays clear, and y 250 shows the
		// picture again.
		click(R.id.Img_bottombar_undo);
		Bitmap undone = shot(activity.drawingpanel1);
		assertEquals(Color.TRANSPARENT, undone.getPixel(160, 150));
		assertEquals(colourOne, undone.getPixel(60, 250));

		// A size change on top of a stroke is undone with that stroke alone, with picture two now
		// selected.
		touch(activity.layout_root, new float[] {40, 250}, new float[] {160, 250}, new float[] {280, 250});
		// Two then one leaves picture two alone selected before the eraser size changes.
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_topbar_Image_one);
		seek(R.id.seekbar_eraser, 40);
		click(R.id.Img_bottombar_undo);
		undone = shot(activity.drawingpanel1);
		// The first stroke still shows, while the redrawn stroke at y 250 is gone.
		assertEquals(Color.TRANSPARENT, undone.getPixel(160, 150));
		assertEquals(colourOne, undone.getPixel(60, 250));

		// The magnifier shows the picture scaled 1.2 times about the zoom point, on every draw.
		int[] halves = new int[100 * 100];
		for (int i = 0; i < halves.length; i++) {
			// Left half red and right half blue, so the boundary at x 50 shows where the zoom
			// moves it.
			halves[i] = i % 100 < 50 ? Color.RED : Color.BLUE;
		}
		MagnifierView magnifier = activity.mafnifierView;
		magnifier.bitmapShader(Bitmap.createBitmap(halves, 100, 100, Bitmap.Config.ARGB_8888));
		magnifier.zoomPos.set(0, 0);
		magnifier.layout(0, 0, 100, 100);
		shot(magnifier);
		// The first shot draws the view once; the asserted pixels come from this second draw.
		Bitmap zoomed = shot(magnifier);
		// Scaled 1.2 times about the zoom point (0, 0), view x 55 maps back to about 46 and x 65
		// to about 54, which fall on either side of the boundary at 50.
		assertEquals(Color.RED, zoomed.getPixel(55, 50));
		assertEquals(Color.BLUE, zoomed.getPixel(65, 50));
	}

	@Test
	public void withBothSelectedAStrokeErasesBothPictures() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_bottombar_erase);
		shot(activity.drawingpanel1);
		shot(activity.drawingpanel2);
		// One stroke reaches both panels because both are selected and the mode is erase.
		touch(activity.layout_root, new float[] {40, 150}, new float[] {160, 150}, new float[] {280, 150});
		assertEquals(Color.TRANSPARENT, shot(activity.drawingpanel1).getPixel(160, 150));
		assertEquals(Color.TRANSPARENT, shot(activity.drawingpanel2).getPixel(160, 150));
	}

	@Test
	public void framesLayOverThePictureAndUndoReturnsThePreviousOne() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_frame);
		HorizontalFrameAdapter frames = (HorizontalFrameAdapter) activity.listView_filters.getAdapter();
		// The frame strip lists 51 entries.
		assertEquals(51, frames.getCount());
		pick(3);
		pick(5);
		assertEquals(View.VISIBLE, activity.Img_Frame.getVisibility());
		// getCreatedFromResId shows which resource the frame drawable was loaded from.
		assertEquals(constant.frames_large[5], shadowOf(activity.Img_Frame.getDrawable()).getCreatedFromResId());
		click(R.id.Img_bottombar_undo);
		assertEquals(constant.frames_large[3], shadowOf(activity.Img_Frame.getDrawable()).getCreatedFromResId());
		pick(0);
		// Position 0 hides the frame.
		assertEquals(View.GONE, activity.Img_Frame.getVisibility());
	}

	void pick(int position) {
		// Fires the strip's item listener as a tap at that position would, with id equal to
		// position.
		activity.listView_filters.performItemClick(null, position, position);
		idle();
	}

	@Test
	public void filtersApplyTheirToneCurveToTheChosenPictures() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_filter);
		assertEquals(15, activity.listView_filters.getAdapter().getCount());
		Set<Integer> thumbnails = new HashSet<>();
		for (Bitmap thumbnail : activity.bmplist) {
			thumbnails.add(thumbnail.getPixel(50, 20));
		}
		// At least 12 distinct thumbnail colours at (50, 20) show that most of the 15 filters
		// render differently.
		assertTrue(thumbnails.size() >= 12);

		int two = activity.drawingpanel2.getBitmap().getPixel(160, 160);
		// The negative button applies filter 12 to the selected picture only (picture one here),
		// so picture two must stay the same.
		choose(12, DialogInterface.BUTTON_NEGATIVE);
		int red = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		// Filter 12 raises red and lowers blue, unless a channel is already at its limit.
		assertTrue(Color.red(red) > Color.red(colourOne) || Color.red(colourOne) == 255);
		assertTrue(Color.blue(red) < Color.blue(colourOne) || Color.blue(colourOne) == 0);
		assertEquals(two, activity.drawingpanel2.getBitmap().getPixel(160, 160));

		// The positive button applies filter 6 to both pictures.
		choose(6, DialogInterface.BUTTON_POSITIVE);
		assertNotEquals(red, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		assertNotEquals(two, activity.drawingpanel2.getBitmap().getPixel(160, 160));

		click(R.id.Img_bottombar_undo);
		// Undo returns picture one to filter 12's result.
		assertEquals(red, activity.drawingpanel1.getBitmap().getPixel(5, 5));
	}

	void choose(int position, int button) {
		// Picking a filter opens a dialog, and the given button answers it.
		pick(position);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void undoWithOneStepLeftResetsThePictures() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_frame);
		pick(4);
		DrawingPanel before = activity.drawingpanel1;
		// With one step in history, undo rebuilds the panels: a new panel object, still four root
		// children, no frame and an empty history.
		click(R.id.Img_bottombar_undo);
		assertTrue(activity.drawingpanel1 != before);
		assertEquals(4, activity.layout_root.getChildCount());
		assertEquals(View.GONE, activity.Img_Frame.getVisibility());
		assertEquals(0, activity.historyArrayMain.size());

		// A bar dragged for picture one, then picture two (or both) selected, then a reset.
		seek(R.id.adjustmentLayout_seekbar_contrast, 80);
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_bottombar_undo);
		click(R.id.Img_topbar_Image_two);
		seek(R.id.adjustmentLayout_seekbar_brightness, 300);
		// The contrast from before the reset is not brought back.
		assertEquals(Color.green(colourOne) + 45, Color.green(activity.drawingpanel1.getBitmap().getPixel(5, 5)));
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_topbar_Image_one);
		before = activity.drawingpanel1;
		// Undoing the single brightness step rebuilds picture one again, back at colourOne.
		click(R.id.Img_bottombar_undo);
		assertTrue(activity.drawingpanel1 != before);
		assertEquals(colourOne, activity.drawingpanel1.getBitmap().getPixel(5, 5));
	}

	@Test
	public void undoReturnsEachStepToTheStateBeforeIt() {
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_bottombar_frame);
		pick(3);
		pick(5);
		pick(0);
		// Undoing the hide brings back frame 5; the next undo brings back frame 3.
		click(R.id.Img_bottombar_undo);
		assertEquals(constant.frames_large[5], shadowOf(activity.Img_Frame.getDrawable()).getCreatedFromResId());
		click(R.id.Img_bottombar_undo);
		assertEquals(View.VISIBLE, activity.Img_Frame.getVisibility());
		assertEquals(constant.frames_large[3], shadowOf(activity.Img_Frame.getDrawable()).getCreatedFromResId());

		// A lone filter is taken off, and a later drag does not bring it back.
		click(R.id.Img_bottombar_filter);
		choose(12, DialogInterface.BUTTON_NEGATIVE);
		assertNotEquals(colourOne, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		click(R.id.Img_bottombar_undo);
		assertEquals(colourOne, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		// Progress 255 is offset 0, so the pixel must stay at colourOne.
		seek(R.id.adjustmentLayout_seekbar_brightness, 255);
		assertEquals(colourOne, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		click(R.id.Img_bottombar_undo);

		// Undoing the last adjust step keeps the filter applied before it.
		choose(6, DialogInterface.BUTTON_POSITIVE);
		int filtered = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		seek(R.id.adjustmentLayout_seekbar_blender, 80);
		seek(R.id.adjustmentLayout_seekbar_brightness, 350);
		click(R.id.Img_bottombar_undo);
		// Two undos remove the brightness and blender steps in turn, keeping the filter and
		// bringing alpha back to 0.5.
		click(R.id.Img_bottombar_undo);
		assertEquals(filtered, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		assertEquals(0.5f, activity.drawingpanel2.getAlpha(), 0.001f);

		// A stroke over both pictures is one step; its undo leaves the filter step alone.
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_bottombar_erase);
		int one = shot(activity.drawingpanel1).getPixel(160, 150);
		int two = shot(activity.drawingpanel2).getPixel(160, 150);
		touch(activity.layout_root, new float[] {40, 150}, new float[] {160, 150}, new float[] {280, 150});
		assertEquals(Color.TRANSPARENT, shot(activity.drawingpanel1).getPixel(160, 150));
		click(R.id.Img_bottombar_undo);
		assertEquals(one, shot(activity.drawingpanel1).getPixel(160, 150));
		assertEquals(two, shot(activity.drawingpanel2).getPixel(160, 150));
		assertEquals(filtered, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		// The frame picked earlier survives the stroke's undo.
		assertEquals(View.VISIBLE, activity.Img_Frame.getVisibility());

		// A filter undone after an earlier one: picture two's newer filter goes, picture one's stays.
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_bottombar_filter);
		// Only picture one is selected here, so filter 3 goes to it alone.
		choose(3, DialogInterface.BUTTON_NEGATIVE);
		int three = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		two = activity.drawingpanel2.getBitmap().getPixel(160, 160);
		click(R.id.Img_topbar_Image_two);
		click(R.id.Img_topbar_Image_one);
		// With picture two alone selected, filter 7 goes to two only (negative) or to both
		// (positive). Either way, one undo returns picture two to its earlier pixel and keeps
		// picture one at filter 3.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			choose(7, button);
			assertNotEquals(two, activity.drawingpanel2.getBitmap().getPixel(160, 160));
			click(R.id.Img_bottombar_undo);
			assertEquals(two, activity.drawingpanel2.getBitmap().getPixel(160, 160));
			assertEquals(three, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		}

		// The brightness set between two filters stays when the second is undone.
		click(R.id.Img_topbar_Image_one);
		click(R.id.Img_topbar_Image_two);
		// The two clicks above leave picture one alone selected; progress 380 is an offset of 125.
		seek(R.id.adjustmentLayout_seekbar_brightness, 380);
		int brighter = activity.drawingpanel1.getBitmap().getPixel(5, 5);
		assertNotEquals(three, brighter);
		choose(7, DialogInterface.BUTTON_NEGATIVE);
		click(R.id.Img_bottombar_undo);
		assertEquals(brighter, activity.drawingpanel1.getBitmap().getPixel(5, 5));
		// A second undo drops the brightness, back to filter 3's result.
		click(R.id.Img_bottombar_undo);
		assertEquals(three, activity.drawingpanel1.getBitmap().getPixel(5, 5));
	}
}
