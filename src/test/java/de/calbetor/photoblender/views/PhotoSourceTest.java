/*
 * Plays the gallery and the camera for the main screen and runs the crop screen on what they
 * return. A flow goes choose (the top-bar button and popup row yield the outside request), then
 * answer or shoot (the test supplies a picture and receives MainActivity's crop request). It
 * continues with crop (CropImage run to a button press, optionally after a drag), and finally
 * feeds the crop result back to MainActivity. Slot one's result is read from img_main_one. After
 * slot two, the editor intent and both files are checked. Each picture splits vertically into two
 * colours, so one pixel on either side of a crop tells which part was kept.
 */
package de.calbetor.photoblender.views;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import de.calbetor.photoblender.R;
import de.calbetor.photoblender.crop.CropImage;
import de.calbetor.photoblender.utils.Constant;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: a gallery or camera photo, through the crop screen, into slot one or (then to the
 * editor) slot two. The test plays gallery and camera with 60x40 two-colour pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSourceTest {

	/**
	 * Opaque ARGB colours. JPEG shifts them slightly, so assertColour compares within a tolerance
	 * rather than exactly.
	 */
	private static final int RED = 0xffff0000, BLUE = 0xff0000ff, GREEN = 0xff00ff00,
			YELLOW = 0xffffff00;

	@Test
	public void galleryPhotoFillsSlotOneThenSlotTwoOpensEditor() throws Exception {
		MainActivity main = start();
		Intent pick = choose(main, R.id.Img_topbar_Image_one, R.id.popup_gallery);
		// The gallery request is ACTION_PICK.
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery answers with a file Uri to a picture split at x=30. The crop request names
		// the path that the crop later overwrites.
		Intent crop = answer(main, pick, new Intent().setData(Uri.fromFile(save(30, RED, BLUE))));
		String one = crop.getStringExtra("image-path");
		// With no drag the crop keeps the centred 40x40 square, spanning x=10 to 50. With the
		// split at 30, the square is red on its left and blue on its right.
		assertEquals(RESULT_OK, crop(crop, "Save", 0));
		assertCrop(BitmapFactory.decodeFile(one), RED, BLUE);
		// The crop screen ran outside MainActivity, so its result is delivered by hand against the
		// same request intent.
		shadowOf(main).receiveResult(crop, RESULT_OK, null);
		assertCrop(slotOne(main), RED, BLUE);

		pick = choose(main, R.id.Img_topbar_Image_two, R.id.popup_gallery);
		crop = answer(main, pick, new Intent().setData(Uri.fromFile(save(30, GREEN, YELLOW))));
		assertEquals(RESULT_OK, crop(crop, "Save", 0));
		shadowOf(main).receiveResult(crop, RESULT_OK, null);
		assertEditor(main, one, crop.getStringExtra("image-path"), GREEN, YELLOW);
	}

	@Test
	public void cameraPhotoFillsSlotOneWithStorageMounted() throws Exception {
		// With storage mounted, the capture target is a file Uri. The provider registered next
		// answers the media call made for it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		MainActivity main = start();
		Intent capture = choose(main, R.id.Img_topbar_Image_one, R.id.popup_camera);
		Uri out = shoot(capture, Constant.TEMP_PHOTO_FILE_NAME_ONE, RED, BLUE);
		// The slot-one temp name sits directly in external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(),
				Constant.TEMP_PHOTO_FILE_NAME_ONE), new File(out.getPath()));
		// The camera returns no data, so MainActivity must take the picture from the Uri it handed
		// out.
		Intent crop = answer(main, capture, null);
		// The crop works on the very file the camera wrote.
		assertEquals(out.getPath(), crop.getStringExtra("image-path"));
		assertEquals(RESULT_OK, crop(crop, "Save", 0));
		shadowOf(main).receiveResult(crop, RESULT_OK, null);
		assertCrop(slotOne(main), RED, BLUE);
	}

	/** Unmounted: the camera writes through the provider, and slot two's Uri has its own file. */
	@Test
	public void cameraPhotoForSlotTwoWithoutStorageKeepsSlotOnesPhoto() throws Exception {
		MainActivity main = start();
		Intent capture = choose(main, R.id.Img_topbar_Image_one, R.id.popup_camera);
		// Without mounted storage the capture target is a content Uri instead of a file Uri.
		assertEquals("content", shoot(capture, Constant.TEMP_PHOTO_FILE_NAME_ONE, RED, BLUE).getScheme());
		Intent crop = answer(main, capture, null);
		String one = crop.getStringExtra("image-path");
		assertEquals(RESULT_OK, crop(crop, "Save", 0));
		shadowOf(main).receiveResult(crop, RESULT_OK, null);

		capture = choose(main, R.id.Img_topbar_Image_two, R.id.popup_camera);
		assertEquals("content", shoot(capture, Constant.TEMP_PHOTO_FILE_NAME_TWO, GREEN, YELLOW).getScheme());
		crop = answer(main, capture, null);
		String two = crop.getStringExtra("image-path");
		// Slot two's crop path is its own name under the app's files directory, apart from slot
		// one's path. assertEditor then checks that slot one still decodes red and blue.
		assertEquals(new File(main.getFilesDir(), Constant.TEMP_PHOTO_FILE_NAME_TWO).getPath(), two);
		assertEquals(RESULT_OK, crop(crop, "Save", 0));
		shadowOf(main).receiveResult(crop, RESULT_OK, null);
		assertEditor(main, one, two, GREEN, YELLOW);
	}

	@Test
	public void cropCancelLeavesSlotAsItWas() throws Exception {
		MainActivity main = start();
		// Kept so that the check after cancelling can demand the identical drawable object, not
		// merely an equal one.
		Object before = ((ImageView) main.findViewById(R.id.img_main_one)).getDrawable();
		Intent pick = choose(main, R.id.Img_topbar_Image_one, R.id.popup_gallery);
		Intent crop = answer(main, pick, new Intent().setData(Uri.fromFile(save(30, RED, BLUE))));
		// Cancel writes nothing back: the picked file still decodes at its full width of 60.
		assertEquals(RESULT_CANCELED, crop(crop, "Cancel", 0));
		assertEquals(60, BitmapFactory.decodeFile(crop.getStringExtra("image-path")).getWidth());
		shadowOf(main).receiveResult(crop, RESULT_CANCELED, null);
		idle();
		// The slot keeps its old drawable, the next plain started intent is the crop request, and
		// the main screen stays open.
		assertSame(before, ((ImageView) main.findViewById(R.id.img_main_one)).getDrawable());
		assertEquals(CropImage.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main.isFinishing());
	}

	/** Red left of x=20: the centred square would start red; dragged right it is all blue. */
	@Test
	public void dragMovesCropArea() throws Exception {
		// Split at x=20. At rest the square spans x=10 to 50 and begins in the red. The drag must
		// push its left edge past x=17, so that crop pixel 3 is blue as well.
		File file = save(20, RED, BLUE);
		// The crop request is built by hand with a 2:2 aspect, bypassing MainActivity. The drag is
		// half the image view's width.
		assertEquals(RESULT_OK, crop(new Intent().putExtra("image-path", file.getPath())
				.putExtra("aspectX", 2).putExtra("aspectY", 2), "Save", 0.5f));
		assertCrop(BitmapFactory.decodeFile(file.getPath()), BLUE, BLUE);
	}

	@Test
	public void cropOfUnreadableFileCancelsAtOnce() throws Exception {
		File file = File.createTempFile("bad", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		// Bytes that no image decoder accepts, under a .jpg name.
		Files.write(file.toPath(), "not a picture".getBytes("UTF-8"));
		CropImage crop = Robolectric.buildActivity(CropImage.class,
				new Intent().putExtra("image-path", file.getPath())).setup().get();
		// The crop screen gives up during setup itself, finishing with RESULT_CANCELED before any
		// button exists.
		assertTrue(crop.isFinishing());
		assertEquals(RESULT_CANCELED, shadowOf(crop).getResultCode());
	}

	/** Android (app target below 30) asks the media provider to scan a camera's file Uri. */
	public static class MediaScan extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MainActivity start() {
		// Started with the default intent, so no slot is preset.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Clicks a top-bar button, then a row of the popup it opens; returns the request started. */
	private static Intent choose(MainActivity main, int button, int row) {
		main.findViewById(button).performClick();
		idle();
		// The latest popup in the application is the one this click just opened.
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(row).performClick();
		idle();
		// Takes the oldest pending for-result request, which in these flows is the one the row
		// just started.
		return shadowOf(main).getNextStartedActivityForResult().intent;
	}

	/** The camera app: writes a picture to the request's EXTRA_OUTPUT, which must name the file. */
	private static Uri shoot(Intent capture, String name, int left, int right) throws Exception {
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The Uri's last segment must be the slot's temp name, so slot one and slot two write
		// separate files.
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(name, out.getLastPathSegment());
		// Writing through the content resolver handles both the file Uri of the mounted case and
		// the content Uri of the unmounted case.
		try (OutputStream stream = RuntimeEnvironment.getApplication().getContentResolver()
				.openOutputStream(out)) {
			// Split at 30, the same layout the gallery pictures use.
			bitmap(30, left, right).compress(Bitmap.CompressFormat.JPEG, 100, stream);
		}
		return out;
	}

	/** Answers the other app's request; returns MainActivity's request to the crop screen. */
	private static Intent answer(MainActivity main, Intent request, Intent data) {
		// receiveResult finds the request code that MainActivity used for this intent and calls
		// onActivityResult with it.
		shadowOf(main).receiveResult(request, RESULT_OK, data);
		idle();
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(Constant.REQUEST_CODE_CROP_IMAGE, crop.requestCode);
		// The crop must be square: aspectX equals aspectY. The different defaults, 0 and -1, make
		// it fail when both extras are absent.
		assertEquals(crop.intent.getIntExtra("aspectX", 0), crop.intent.getIntExtra("aspectY", -1));
		return crop.intent;
	}

	/** Runs the crop screen, drags by a share of its width, presses a button; returns its result. */
	private static int crop(Intent request, String text, float drag) {
		CropImage crop = Robolectric.buildActivity(CropImage.class, request).setup().get();
		idle();
		View root = crop.getWindow().getDecorView();
		// A zero drag skips touch entirely. The touched view is the first child of the content
		// view's first child.
		if (drag != 0) {
			View view = ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content))
					.getChildAt(0)).getChildAt(0);
			assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
			// Presses at the view's centre and moves horizontally by drag times the view's width,
			// keeping y fixed.
			float x = view.getWidth() / 2f, y = view.getHeight() / 2f, to = x + drag * view.getWidth();
			// Down, move and up at 0, 50 and 100 ms, forming one continuous gesture.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, to, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, to, y, 0));
		}
		button(root, text).performClick();
		// Either button ends the crop screen. Its result code is what the caller compares.
		assertTrue(crop.isFinishing());
		return shadowOf(crop).getResultCode();
	}

	/**
	 * Depth-first search from the decor view for the first Button whose text equals the given
	 * text. Returns null when none matches.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Bitmap slotOne(MainActivity main) {
		// Assumes the slot holds a BitmapDrawable, as set from a decoded crop file.
		return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.img_main_one)).getDrawable())
				.getBitmap();
	}

	/** The editor gets both crops as camera files, slot one's still red and blue. */
	private static void assertEditor(MainActivity main, String one, String two, int left, int right) {
		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(Constant.IMAGE_ONE_CAMERA_SELECTED, editor.getIntExtra("ImageOneType", 0));
		assertEquals(one, editor.getStringExtra("ImageOnePath"));
		assertEquals(Constant.IMAGE_TWO_CAMERA_SELECTED, editor.getIntExtra("ImageTwoType", 0));
		assertEquals(two, editor.getStringExtra("ImageTwoPath"));
		assertTrue(main.isFinishing());
		// Slot one's file is decoded again after slot two's crop, showing that it was not
		// overwritten.
		assertCrop(BitmapFactory.decodeFile(one), RED, BLUE);
		assertCrop(BitmapFactory.decodeFile(two), left, right);
	}

	/**
	 * Every crop is the 40x40 square. Pixels 3 and 36 on the middle row sample each side, well
	 * clear of the split at crop x=20.
	 */
	private static void assertCrop(Bitmap crop, int left, int right) {
		assertEquals(40, crop.getWidth());
		assertEquals(40, crop.getHeight());
		assertColour(left, crop.getPixel(3, 20));
		assertColour(right, crop.getPixel(36, 20));
	}

	/**
	 * Sums the absolute red, green and blue differences, and a sum under 90 passes. The actual
	 * colour in hex is the failure message.
	 */
	private static void assertColour(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual)) < 90);
	}

	/**
	 * A 60x40 picture filled with left, then painted with right from x=split to the right edge
	 * across the full height.
	 */
	private static Bitmap bitmap(int split, int left, int right) {
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(left);
		Paint paint = new Paint();
		paint.setColor(right);
		new Canvas(bitmap).drawRect(split, 0, 60, 40, paint);
		return bitmap;
	}

	private static File save(int split, int left, int right) throws Exception {
		// A fresh temp file in the cache directory, saved as JPEG at quality 100.
		File file = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap(split, left, right).compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}
}
