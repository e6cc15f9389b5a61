/*
 * Runs the photo editor from a prepared intent and follows what happens once a composition exists.
 * Done captures the root layout into saveBitmap and shows the share panel. Each share button then
 * saves, sends or posts that bitmap and hides the panel again. setUp clears the preferences
 * singleton, so getInstance rebuilds it rather than keeping the previous test's object, and
 * presses the editor's first top-bar button before every test. Written files are checked by
 * decoding their bytes and comparing size or single pixels with saveBitmap. Started intents are
 * read from the activity shadow in order.
 */
package de.calbetor.photoblender.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.calbetor.photoblender.R;
import de.calbetor.photoblender.prefrences.PBPrefrences;
import de.calbetor.photoblender.utils.Constant;

/** Jobs 17-21: Done and Save, sharing, the rate dialog, Back to the main screen, purchase panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

	/**
	 * Package access lets the tests read saveBitmap and the layouts directly as fields.
	 */
	private EditPhotoActivity a;

	@Before
	public void setUp() {
		// Cleared before building the editor, so the share count and rating read during the test
		// come from a new instance.
		PBPrefrences.instance = null;
		a = Robolectric.buildActivity(EditPhotoActivity.class,
				EditPhotoActivityTest.editorIntent()).setup().get();
		idle();
		click(R.id.Img_topbar_Image_one);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		// performClick returns true only when a click listener ran, so this also proves that the
		// button is wired.
		assertTrue(a.findViewById(id).performClick());
		idle();
	}

	/** Done, then one share button; returns the composition that was shared. */
	private Bitmap share(int id) {
		click(R.id.Img_topbar_Ok);
		// Read right after Done, so the returned bitmap is the one that the following button acted
		// on.
		Bitmap composition = a.saveBitmap;
		click(id);
		// Every share button hides the share panel again.
		assertEquals(View.GONE, a.layout_share.getVisibility());
		return composition;
	}

	private static void assertSameSize(Bitmap expected, Bitmap actual) {
		assertNotNull(actual);
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
	}

	/** decodeFile would need java.io opened to Robolectric, so the bytes are read here. */
	private static Bitmap decode(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static File streamOf(Intent intent) {
		// The shared picture is addressed by a Uri whose path must name an existing file.
		Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(uri);
		File file = new File(uri.getPath());
		assertTrue(file.exists());
		return file;
	}

	private static Intent chooserTarget(Intent started) {
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		// The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
		Intent target = started.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, target.getAction());
		return target;
	}

	@Test
	public void doneCapturesCompositionAndSaveWritesItToPhotoBlend() throws IOException {
		assertEquals(View.GONE, a.layout_share.getVisibility());
		click(R.id.Img_topbar_Ok);
		assertEquals(View.VISIBLE, a.layout_share.getVisibility());
		Bitmap composition = a.saveBitmap;
		assertNotNull(composition);
		// The composition has exactly the root layout's size. The pixel at half width and a
		// quarter height must be fully opaque.
		assertEquals(a.layout_root.getWidth(), composition.getWidth());
		assertEquals(a.layout_root.getHeight(), composition.getHeight());
		int x = composition.getWidth() / 2, y = composition.getHeight() / 4;
		assertEquals(0xff, composition.getPixel(x, y) >>> 24);

		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoBlend");
		String[] old = dir.list();
		// dir.list() returns null when the folder does not exist yet, which counts as no earlier
		// files.
		Set<String> before = new HashSet<>(old == null ? Arrays.asList() : Arrays.asList(old));
		click(R.id.save_layout_img_save);
		assertEquals(View.GONE, a.layout_share.getVisibility());
		// Save adds exactly one file, named differently from the share temp file, matching the
		// composition in size and sample pixel.
		File[] now = dir.listFiles((d, name) -> !before.contains(name));
		assertNotNull(now);
		assertEquals(1, now.length);
		assertFalse(now[0].getName().startsWith("TempBlend"));
		Bitmap saved = decode(now[0]);
		assertSameSize(composition, saved);
		assertEquals(composition.getPixel(x, y), saved.getPixel(x, y));
	}

	@Test
	public void shareByEmailInstagramOtherAppsFacebookAndTwitter() throws IOException {
		// Email goes through a chooser, and its stream is TempBlend.png with the composition's
		// size.
		Bitmap shared = share(R.id.sharelayout_img_email);
		File temp = streamOf(chooserTarget(shadowOf(a).getNextStartedActivity()));
		assertEquals("TempBlend.png", temp.getName());
		assertSameSize(shared, decode(temp));

		share(R.id.sharelayout_img_instagram);
		// While the package is absent, the button only toasts and starts nothing. Once installed,
		// the same button sends straight to it, reusing the same temp file.
		assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		shadowOf(a.getPackageManager()).installPackage(instagram);
		share(R.id.sharelayout_img_instagram);
		Intent insta = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, insta.getAction());
		assertEquals("com.instagram.android", insta.getPackage());
		assertEquals(temp, streamOf(insta));

		share(R.id.sharelayout_img_flicker);
		// The other-apps button goes through a chooser with the same temp file.
		assertEquals(temp, streamOf(chooserTarget(shadowOf(a).getNextStartedActivity())));

		String[][] networks = {{"facebook", "Facebook"}, {"twitter", "Twitter"}};
		int[] buttons = {R.id.sharelayout_img_facebook, R.id.sharelayout_img_twitter};
		for (int i = 0; i < buttons.length; i++) {
			Bitmap composition = share(buttons[i]);
			// The two network buttons start no activity. Each writes a PNG under files/socialauth
			// named after the network and shows a "Posted to" toast.
			File posted = new File(a.getFilesDir(), "socialauth/" + networks[i][0] + "-1.png");
			assertSameSize(composition, decode(posted));
			assertEquals("Posted to " + networks[i][1], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	@Test
	public void rateDialogAfterThirdShareUntilRated() {
		share(R.id.sharelayout_img_facebook);
		share(R.id.sharelayout_img_twitter);
		// Two shares bring no dialog; the third one shows it.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		share(R.id.sharelayout_img_facebook);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Yes please!", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// The positive button records rating 1 and opens a store details page through ACTION_VIEW.
		assertEquals(1, PBPrefrences.getInstance(a).getRating());
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
		assertEquals("/store/apps/details", store.getData().getPath());

		// Three more shares after rating bring no new dialog: the latest one is still the old,
		// dismissed dialog.
		for (int i = 0; i < 3; i++) {
			share(R.id.sharelayout_img_twitter);
		}
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(dialog.isShowing());
	}

	private Intent assertBackToMain() {
		// Back carries slot one's choice, background index 2, as ImageType and ImagePath. It
		// starts nothing else and finishes the editor.
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(Constant.IMAGE_ONE_BACKGROUNDS_SELECTED, main.getIntExtra("ImageType", -1));
		assertEquals("2", main.getStringExtra("ImagePath"));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
		return main;
	}

	@Test
	public void backReturnsToMainWithPictureOneAndSlotTwoPopup() throws Exception {
		click(R.id.Img_topbar_Back);
		assertBackToMain();

		setUp(); // a fresh editor: the back key, with the share panel open
		click(R.id.Img_topbar_Ok);
		// With the share panel open, the first back press only closes the panel. The second one
		// leaves as the Back button does.
		a.onBackPressed();
		assertEquals(View.GONE, a.layout_share.getVisibility());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		a.onBackPressed();
		Intent intent = assertBackToMain();

		// A main screen started from the Back intent shows background index 2 in slot one at once.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ImageView one = main.findViewById(R.id.img_main_one);
		assertEquals(new Constant().background_large[2],
				shadowOf(one.getDrawable()).getCreatedFromResId());
		assertFalse(main.popup.isShowing());
		// The slot-two popup appears after a wall-clock delay, so the loop sleeps and runs the
		// looper until it shows or 5 seconds pass.
		for (long end = System.currentTimeMillis() + 5000; !main.popup.isShowing()
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(main.popup.isShowing());
		TextView row = main.popup.getContentView().findViewById(R.id.popup_qoutes);
		// The raw label, with its leading spaces, is slot two's Overlays row.
		assertEquals("  Overlays", row.getText().toString());
	}

	@Test
	public void purchaseAndRestoreEndUnpaidAndResultsKeepEditorWorking() {
		// The panel is shown by hand so the test can watch that each result leaves it visible.
		a.layout_inAppRoot.setVisibility(View.VISIBLE);
		click(R.id.Img_InApp_YesButton);
		assertEquals("Purchase failed: Item unavailable", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.layout_inAppRoot.getVisibility());
		click(R.id.Img_InApp_restorePurchase);
		assertEquals("Nothing to restore", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.layout_inAppRoot.getVisibility());

		// The purchase's own code (taken by the helper once, then passed on), and others.
		int purchase = new Constant().INAPP_REQUEST_CODE;
		// Data is null for code 0 and an empty intent for the others. No result may finish the
		// editor or hide the panel.
		for (int code : new int[] {purchase, purchase, 0, 42}) {
			a.onActivityResult(code, Activity.RESULT_OK, code == 0 ? null : new Intent());
			idle();
		}
		assertFalse(a.isFinishing());
		assertEquals(View.VISIBLE, a.layout_inAppRoot.getVisibility());
		// After the panel is cancelled, Done still builds a composition and shows the share panel.
		click(R.id.Img_InApp_Cancel);
		click(R.id.Img_topbar_Ok);
		assertEquals(View.VISIBLE, a.layout_share.getVisibility());
		assertNotNull(a.saveBitmap);
	}
}
