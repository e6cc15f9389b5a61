/*
 * Drives the main screen under Robolectric. Each test launches it fresh from the package's launch
 * intent. It then clicks top-bar buttons, the rows of the popups they open and the items of the
 * strip those rows fill. Afterwards it checks the image slots, panel visibility, toasts and the
 * intent handed to the editor. The click helpers run the main looper after every action, so posted
 * work and popups have settled before assertions read them. The billing switch in IabHelper is
 * static, so the after-hook turns it off again.
 */
package de.calbetor.photoblender.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.calbetor.photoblend.inapp.IabHelper;
import de.calbetor.photoblender.R;
import de.calbetor.photoblender.customviews.HorizontalView;
import de.calbetor.photoblender.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Used only to read the resource ids the strips load, so that a tapped position can be matched
	 * to the drawable that appears in a slot.
	 */
	private final Constant constant = new Constant();
	private MainActivity activity;

	@Before
	public void start() {
		// Resolves the manifest's launcher entry and checks that it names this activity before
		// starting it with exactly that intent.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("de.calbetor.photoblender");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// view positions and widths read by the tests are laid out.
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		idle();
	}

	@After
	public void resetBilling() {
		// The flag is static and would otherwise carry one test's owned state into whatever test
		// runs next in the same JVM.
		IabHelper.setTestOwnsEverything(false);
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so work the activity posted in response to a
		// click has happened before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private PopupWindow click(int id) {
		activity.findViewById(id).performClick();
		idle();
		// Returns the most recently shown popup in the whole application, or null if none has been
		// shown since the test started.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static TextView row(PopupWindow popup, int id) {
		return popup.getContentView().findViewById(id);
	}

	/** Clicks a row of the popup the top-bar button opens and returns the strip it fills. */
	private HorizontalView openList(int topbarButton, int popupRow) {
		PopupWindow popup = click(topbarButton);
		// Choosing a row must dismiss its popup. The result is read from one shared strip view
		// that every list fills.
		row(popup, popupRow).performClick();
		idle();
		assertFalse(popup.isShowing());
		return activity.findViewById(R.id.listView_backgrounds);
	}

	private static void tap(HorizontalView strip, int position) {
		// Builds the row view from the adapter because an item click needs a view. The position
		// doubles as the item id.
		View item = strip.getAdapter().getView(position, null, strip);
		strip.performItemClick(item, position, position);
		idle();
	}

	private int resIdIn(int imageViewId) {
		ImageView image = activity.findViewById(imageViewId);
		// Reads back which resource the slot's drawable was decoded from, so it can be compared
		// with an id held in Constant.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	@Test
	public void startShowsTopBarAndEmptySlots() {
		assertTrue(view(R.id.Img_topbar_Image_one).isShown());
		assertTrue(view(R.id.Img_topbar_Image_two).isShown());
		assertTrue(view(R.id.Img_topbar_Done).isShown());
		View one = view(R.id.Img_topbar_Image_one);
		View two = view(R.id.Img_topbar_Image_two);
		View done = view(R.id.Img_topbar_Done);
		// Left-to-right order is slot one, then slot two, then Done, with all three inside the top
		// bar's width.
		assertTrue(one.getLeft() >= 0 && one.getRight() <= two.getLeft());
		assertTrue(two.getRight() <= done.getLeft() && done.getRight() <= view(R.id.layout_Topbar).getWidth());
		assertNull(((ImageView) view(R.id.img_main_one)).getDrawable());
		assertNull(((ImageView) view(R.id.img_main_Two)).getDrawable());
		// The strip and the purchase panel stay hidden until a list is chosen or a panel is called
		// for.
		assertEquals(View.GONE, view(R.id.scroll_main_layout).getVisibility());
		assertEquals(View.GONE, view(R.id.layout_inAppRoot).getVisibility());
	}

	@Test
	public void slotOneFromBackgroundsThenFromQuotes() {
		PopupWindow popup = click(R.id.Img_topbar_Image_one);
		assertTrue(popup.isShowing());
		// Row labels carry leading spaces (the share test reads "  Overlays"), hence the trim
		// before comparing.
		assertEquals("Backgrounds", row(popup, R.id.popup_backgrounds).getText().toString().trim());
		assertEquals("Quotes", row(popup, R.id.popup_qoutes).getText().toString().trim());

		HorizontalView strip = openList(R.id.Img_topbar_Image_one, R.id.popup_backgrounds);
		assertEquals(View.VISIBLE, view(R.id.scroll_main_layout).getVisibility());
		// 65 backgrounds. Position 3 must put the large version at index 3 into slot one and leave
		// slot two empty.
		assertEquals(65, strip.getAdapter().getCount());
		tap(strip, 3);
		assertEquals(constant.background_large[3], resIdIn(R.id.img_main_one));
		assertNull(((ImageView) view(R.id.img_main_Two)).getDrawable());

		// The same row ids serve again. The second row now loads 60 quotes into the same strip,
		// and tapping one replaces slot one's picture.
		strip = openList(R.id.Img_topbar_Image_one, R.id.popup_qoutes);
		assertEquals(60, strip.getAdapter().getCount());
		tap(strip, 5);
		assertEquals(constant.qoutes_one_large[5], resIdIn(R.id.img_main_one));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void slotTwoOverlayOpensEditorWithBothChoices() {
		activity.findViewById(R.id.Img_topbar_Image_two).performClick();
		idle();
		// With slot one still empty, slot two's button opens no popup at all.
		assertNull("Image 2 must wait for slot one",
				shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		tap(openList(R.id.Img_topbar_Image_one, R.id.popup_backgrounds), 2);
		PopupWindow popup = click(R.id.Img_topbar_Image_two);
		assertTrue(popup.isShowing());
		// For slot two the same two row ids read Quotes and Overlays, so popup_qoutes leads to the
		// 50 overlays here.
		assertEquals("Quotes", row(popup, R.id.popup_backgrounds).getText().toString().trim());
		assertEquals("Overlays", row(popup, R.id.popup_qoutes).getText().toString().trim());

		HorizontalView strip = openList(R.id.Img_topbar_Image_two, R.id.popup_qoutes);
		assertEquals(50, strip.getAdapter().getCount());
		tap(strip, 4);
		// Filling slot two goes straight to the editor: background index 2 with overlay index 4,
		// each position passed as a string.
		assertEditor(Constant.IMAGE_ONE_BACKGROUNDS_SELECTED, "2",
				Constant.IMAGE_TWO_OVERLAYS_SELECTED, "4");
	}

	@Test
	public void slotTwoQuoteAfterSlotOneQuoteOpensEditor() {
		tap(openList(R.id.Img_topbar_Image_one, R.id.popup_qoutes), 7);
		// popup_backgrounds is slot two's Quotes row, so the strip holds 60 quotes.
		HorizontalView strip = openList(R.id.Img_topbar_Image_two, R.id.popup_backgrounds);
		assertEquals(60, strip.getAdapter().getCount());
		tap(strip, 9);
		assertEditor(Constant.IMAGE_ONE_QUOTES_SELECTED, "7",
				Constant.IMAGE_TWO_QUOTES_SELECTED, "9");
	}

	private void assertEditor(int oneType, String onePath, int twoType, String twoPath) {
		// Takes the next started activity in order. The -1 defaults make a missing int extra fail
		// instead of matching a zero constant.
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertNotNull(editor);
		assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(oneType, editor.getIntExtra("ImageOneType", -1));
		assertEquals(onePath, editor.getStringExtra("ImageOnePath"));
		assertEquals(twoType, editor.getIntExtra("ImageTwoType", -1));
		assertEquals(twoPath, editor.getStringExtra("ImageTwoPath"));
		// The main screen finishes once it has handed both choices to the editor.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void doneClosesPopupAndMoreAppsReportsAdFailure() {
		PopupWindow popup = click(R.id.Img_topbar_Image_one);
		// Done dismisses slot one's open popup and shows a popup menu whose first item is More
		// Apps.
		click(R.id.Img_topbar_Done);
		assertFalse(popup.isShowing());

		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		assertNotNull(menu);
		MenuItem item = menu.getMenu().getItem(0);
		assertEquals("More Apps", item.getTitle().toString());
		// The listener is called directly through the shadow menu and must report the click as
		// handled.
		assertTrue(shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item));
		idle();
		assertEquals("MORE APPS REQUEST FAILED - NO_AD_FOUND", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesPopupThenPanelThenLeaves() {
		PopupWindow popup = click(R.id.Img_topbar_Image_one);
		// The purchase panel is shown by hand so that three layers are open for the back-key
		// sequence.
		view(R.id.layout_inAppRoot).setVisibility(View.VISIBLE);

		// Each back press undoes one layer: first the popup, then the purchase panel, and only the
		// third press finishes the activity.
		activity.onBackPressed();
		assertFalse(popup.isShowing());
		assertEquals(View.VISIBLE, view(R.id.layout_inAppRoot).getVisibility());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertEquals(View.GONE, view(R.id.layout_inAppRoot).getVisibility());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void purchaseAndRestoreAnswerUnpaid() {
		openList(R.id.Img_topbar_Image_one, R.id.popup_backgrounds);
		view(R.id.layout_inAppRoot).setVisibility(View.VISIBLE);

		// With ownership off, the purchase ends in a failure toast and restore in "Nothing to
		// restore", and both leave the panel shown.
		view(R.id.Img_InApp_YesButton).performClick();
		idle();
		assertEquals("Purchase failed: Item unavailable", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(R.id.layout_inAppRoot).getVisibility());

		view(R.id.Img_InApp_restorePurchase).performClick();
		idle();
		assertEquals("Nothing to restore", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, view(R.id.layout_inAppRoot).getVisibility());
	}

	@Test
	public void paidPurchaseAndRestoreHidePanel() {
		// With every item reported owned, both buttons hide the panel. It is shown again before
		// each one so both start from the same state.
		IabHelper.setTestOwnsEverything(true);
		openList(R.id.Img_topbar_Image_one, R.id.popup_backgrounds);
		for (int button : new int[] { R.id.Img_InApp_YesButton, R.id.Img_InApp_restorePurchase }) {
			view(R.id.layout_inAppRoot).setVisibility(View.VISIBLE);
			view(button).performClick();
			idle();
			assertEquals(View.GONE, view(R.id.layout_inAppRoot).getVisibility());
		}
	}
}
