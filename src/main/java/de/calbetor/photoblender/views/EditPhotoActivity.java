/*
 * Edits a blend of two pictures, then saves or shares it. The intent extras name the two sources.
 * Each one is decoded, scaled to a square the width of the display and put in its own
 * DrawingPanel; the panels are stacked in layout_root with the second at half opacity. Filter,
 * brightness and contrast form a chain, and the three steps must run in this order:
 * applyGeneralFilter makes a filtered base, applyBrightnessFilter draws that base through a
 * brightness color filter, and applyContrastFilter draws the result through a contrast filter onto
 * the panel. Each edit appends a mode code to historyArrayMain and a record to that mode's own
 * list, and undo pops both.
 */
package de.calbetor.photoblender.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.calbetor.photoblender.R;
import de.calbetor.photoblender.adapters.HorizontalFilterdapter;
import de.calbetor.photoblender.adapters.HorizontalFrameAdapter;
import de.calbetor.photoblender.customviews.CustomLayout;
import de.calbetor.photoblender.customviews.DrawingPanel;
import de.calbetor.photoblender.customviews.MagnifierView;
import de.calbetor.photoblender.prefrences.PBPrefrences;
import de.calbetor.photoblender.utils.AdjustHistory;
import de.calbetor.photoblender.utils.ColorFilterGenerator;
import de.calbetor.photoblender.utils.Constant;
import de.calbetor.photoblender.utils.EraseHistory;
import de.calbetor.photoblender.utils.FilterHistory;
import de.calbetor.photoblender.utils.ImageUtils;
import de.calbetor.photoblender.utils.ToastAdListener;
import de.calbetor.photoblender.utils.Utilties;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;

/**
 * Receives the clicks of every button on the screen, and the purchase callback that refreshes the
 * frame list and hides the purchase panel.
 */
public class EditPhotoActivity extends EditBaseActivity implements
		View.OnClickListener, PurchaseCompleteListener {
	/**
	 * Created only in showFullScreenAd, which shows it as soon as it has loaded.
	 */
	private InterstitialAd mInterstitial;
	/**
	 * The banner is hidden in onCreate, but it is still paused and destroyed along with the
	 * activity.
	 */
	private AdView mAdView;
	/**
	 * Counts down from 7 across undos in a row; the first undo after any tab click sets it back to
	 * 7 before counting.
	 */
	int undoCount = 7;
	/**
	 * Shares since the last rating prompt. Reaching 3 while no rating is stored shows the prompt
	 * and sets this back to 0.
	 */
	int sharecount = 0;
	File tempFile;
	MediaScannerConnection conn;
	Dialog dialog_rateUs;
	AlertDialog alertDialog;
	/**
	 * Index into listfilters of the second picture's filter. -1 means no filter, so the picture's
	 * base is its unfiltered scaled bitmap.
	 */
	int filterTwoPosition = -1;

	/**
	 * Middle stage of the chain: the filtered bases after the brightness color filter.
	 * applyContrastFilter reads them, and its contrast results are what the panels show.
	 */
	Bitmap btimapOne_brightness, bitmapTwo_brightness, bitmapTwo_Contrast,
			bitmapOne_contrast;
	/**
	 * Filtered base of the first picture: bitmap_ImageOne itself when no filter is chosen,
	 * otherwise the GPUImage rendering read back from drawingpanel1.
	 */
	Bitmap bitmap_filterOne;

	/**
	 * Filtered base of the second picture, built in the same way from bitmap_ImageTwo and
	 * drawingpanel2.
	 */
	Bitmap bitmapFilterTwo;
	/**
	 * Outputs of applyFilter, which puts the GPUImage result straight on the panels without the
	 * brightness and contrast stages.
	 */
	Bitmap filterBitmapOne = null;
	Bitmap filterBitmapTwo = null;
	int brightness = 0;
	int contrast = 0;
	Dialog dialog_layers;
	AlertDialog layersDialog;
	/**
	 * Index into listfilters of the first picture's filter; -1 means no filter.
	 */
	int filterPosition = -1;
	/**
	 * Added to layout_root after the panels and the frame, so it draws above them.
	 */
	public MagnifierView mafnifierView;
	/**
	 * While true, setContrastFilter treats every brightness value as 0, so the pictures are not
	 * brightened until the brightness bar is first touched. addViewsOnCanvas sets it, and that
	 * first touch clears it.
	 */
	public boolean isFirstTouch = false;
	/**
	 * Set by the first undo after a tab click, so that later undos keep counting undoCount down
	 * instead of restarting it.
	 */
	public boolean isUndoClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. The magnifier must exist before getBitmapsfromIntent, because
		// addViewsOnCanvas adds it to the root. The bitmaps must be decoded before
		// intializeFilterCode keeps them as the originals.
		initialzeObjects();
		XmlViews();
		mafnifierView = new MagnifierView(this);
		mafnifierView.setOnTouchListener(null);
		RegisterOnClickListeners();
		getBitmapsfromIntent();
		intializeFilterCode();

		mAdView = (AdView) findViewById(R.id.adView);

		mAdView.setVisibility(View.GONE);

		// Sharing is set up once here; the share buttons later hand it the snapshot taken by the
		// Ok button.
		shareObj.initalizeSharing();

		setEraserSize();
	}

	/**
	 * A new stroke width takes effect only when the user lets go of the bar. With both pictures
	 * selected and the two panels zoomed differently, setStrokeForScaleImage picks the widths.
	 * Otherwise both panels take the raw progress, so a progress of 30 gives each panel a width of
	 * 30.
	 */
	public void setEraserSize() {
		mEraseSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.v("Erasersize", "" + seekBar.getProgress());
				int progress = seekBar.getProgress();

				if (drawingpanel1.mScaleFactor != drawingpanel2.mScaleFactor
						&& whichImageSelected == Constant.BOTH_IMAGE_SELECTED) {
					setStrokeForScaleImage();

				} else {
					drawingpanel1.strokewidth = progress;
					drawingpanel2.strokewidth = progress;
				}

				// A width change is logged as an ERASE entry whose original-path flag is false,
				// which erasePaths treats as a marker. A marker is added only when the list is
				// empty or its last entry has the flag set, so several width changes in a row
				// leave a single marker. This class never sets the flag to true.
				if (historyArrayErase.size() > 0) {
				if (historyArrayErase.get(historyArrayErase.size() - 1)
						.isOrignalpath()) {
					historyArrayMain.add(Constant.ERASE);
					EraseHistory erasrObj = new EraseHistory();

					erasrObj.setWhichImageSelected(whichImageSelected);
					erasrObj.setOrignalpath(false);
					historyArrayErase.add(erasrObj);
				}
				} else {
					historyArrayMain.add(Constant.ERASE);
					EraseHistory erasrObj = new EraseHistory();

					erasrObj.setWhichImageSelected(whichImageSelected);
					erasrObj.setOrignalpath(false);
					historyArrayErase.add(erasrObj);
				}
				Log.v("HistorySize", "historyArrayErase:"
						+ historyArrayErase.size() + ":historyArrayMain:"
						+ historyArrayMain.size());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
	}

	/**
	 * Called from onCreate after XmlViews. Besides the clicks, it wires the shared filter and
	 * frame list and the three adjustment bars.
	 */
	private void RegisterOnClickListeners() {
		Img_topbar_ImageOne.setOnClickListener(this);
		Img_topbar_ImageTwo.setOnClickListener(this);
		Img_topbar_Done.setOnClickListener(this);
		Img_back.setOnClickListener(this);
		Img_tab_panZoom.setOnClickListener(this);
		Img_tab_Erase.setOnClickListener(this);
		Img_tab_Adjust.setOnClickListener(this);
		Img_tab_Frame.setOnClickListener(this);
		Img_tab_Filter.setOnClickListener(this);
		Img_tab_Undo.setOnClickListener(this);
		Img_InAppCancel.setOnClickListener(this);
		Img_InAppYes.setOnClickListener(this);
		Img_InAppRestore.setOnClickListener(this);
		layout_InAppbackground.setOnClickListener(this);
		layout_top_share.setOnClickListener(this);

		Img_Save.setOnClickListener(this);
		Img_Email.setOnClickListener(this);
		Img_Facebook.setOnClickListener(this);
		Img_Instagram.setOnClickListener(this);
		Img_Twitter.setOnClickListener(this);
		Img_flickr.setOnClickListener(this);
		layaout_bottomsharing.setOnClickListener(this);

		setFilters();
		setContrast();
		setBrightness();
		setBlending();

	}

	@Override
	protected void onPause() {
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each tab button first hides the adjust tooltip and then switches the mode. The share buttons
	 * all work on the snapshot that the Ok button took.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Img_bottombar_PanZoom:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}

			panZoomTabCliked();
			break;

		case R.id.Img_bottombar_erase:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}

			eraseTabClicked();
			break;

		case R.id.Img_bottombar_adjust:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}
			adjustTabClicked();
			break;

		case R.id.Img_bottombar_frame:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}
			frameTabClicked();
			break;

		case R.id.Img_bottombar_filter:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}
			filterTabClicked();
			break;

		case R.id.Img_bottombar_undo:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}
			undoTabClicked();
			break;

		// Returns to MainActivity carrying the first picture's type and path; clearResources runs
		// before the new activity starts.
		case R.id.Img_topbar_Back:
			clearResources();
			Intent i = new Intent(EditPhotoActivity.this, MainActivity.class);
			i.putExtra("ImageType", imageOneType);
			i.putExtra("ImagePath", imageOnePath);
			startActivity(i);

			finish();
			break;

		case R.id.Img_topbar_Ok:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}

			// The previous snapshot is recycled before a new screenshot of layout_root replaces
			// it. Every save and share button below uses this saveBitmap, so Ok has to come first.
			if (saveBitmap != null) {
				saveBitmap.recycle();
				saveBitmap = null;
			}
			layout_share.setVisibility(View.VISIBLE);
			isSavedOnSdCard = false;

			saveBitmap = imageObj.screenShot(layout_root);
			isImageSaved = true;

			break;
		case R.id.Img_topbar_Image_two:
			topbarImageTwoClicked();

			break;
		case R.id.Img_topbar_Image_one:
			topbarImageOneClicked();

			break;
		case R.id.Img_InApp_Cancel:
			layout_inAppRoot.setVisibility(View.GONE);

			break;
		case R.id.Img_InApp_restorePurchase:
			inAppOj.restorePurchase();
			break;
		case R.id.Img_InApp_YesButton:
			// The stored frame purchase state goes to the purchase flow together with the
			// PURCHASE_FRAMES code. Its result is routed through onActivityResult to the helper.
			purchasedFrames = PBPrefrences.getInstance(getBaseContext())
					.getFramePurchase();

			inAppOj.purchaseInAppItem(purchasedFrames, PURCHASE_FRAMES);

			break;
		case R.id.layout_top_share:
			if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
				Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
			}

			if (layout_share.getVisibility() == View.VISIBLE) {
				layout_share.setVisibility(View.GONE);

			}
			break;
		case R.id.save_layout_img_save:
			layout_share.setVisibility(View.GONE);
			// Writes the snapshot in the "peramnent" mode; the share buttons use "temporary".
			imageObj.saveComposition("peramnent", saveBitmap, this);
			if (PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
			}
			break;
		// Email, Instagram and other-app shares first write the snapshot to a temporary file and
		// pass its path. Facebook and Twitter get the bitmap itself. Every share raises
		// sharecount, and on the third share with no rating stored the counter goes back to 0 and
		// the prompt shows. For example, shares 1 and 2 do nothing and share 3 prompts. Once a
		// rating is stored, the counter grows past 3 and the check no longer matches.
		case R.id.sharelayout_img_email:
			sharecount++;
			layout_share.setVisibility(View.GONE);

			isSavedOnSdCard = imageObj.saveComposition("temporary", saveBitmap,
					this);
			shareObj.sendEmail(imageObj.getFilePath(), this);

			if (sharecount == 3
					&& PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
				sharecount = 0;
				rateUsAlertDialog("Do you ❤ Photoblend?", constanObj.shareStr,
						"Remind later", "Yes please!");
			}

			break;
		case R.id.sharelayout_img_facebook:
			sharecount++;
			layout_share.setVisibility(View.GONE);
			// The bitmap is handed over directly, with no file written.
			shareObj.setBitmap(saveBitmap);
			shareObj.SharingOnFacebookTwitter("FaceBook");
			if (sharecount == 3
					&& PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
				sharecount = 0;
				rateUsAlertDialog("Do you ❤ Photoblend?", constanObj.shareStr,
						"Remind later", "Yes please!");

			}

			break;
		case R.id.sharelayout_img_instagram:
			sharecount++;
			layout_share.setVisibility(View.GONE);
			isSavedOnSdCard = imageObj.saveComposition("temporary", saveBitmap,
					this);
			shareObj.shareIt("Instagram", isSavedOnSdCard, imageObj.getFilePath(),layout_share);
			if (sharecount == 3
					&& PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
				sharecount = 0;
				rateUsAlertDialog("Do you ❤ Photoblend?", constanObj.shareStr,
						"Remind later", "Yes please!");

			}

			break;
		case R.id.sharelayout_img_twitter:
			sharecount++;
			layout_share.setVisibility(View.GONE);

			shareObj.setBitmap(saveBitmap);
			shareObj.SharingOnFacebookTwitter("Twitter");
			if (sharecount == 3
					&& PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
				sharecount = 0;
				rateUsAlertDialog("Do you ❤ Photoblend?", constanObj.shareStr,
						"Remind later", "Yes please!");

			}

			break;
		case R.id.sharelayout_img_flicker:
			sharecount++;
			layout_share.setVisibility(View.GONE);
			isSavedOnSdCard = imageObj.saveComposition("temporary", saveBitmap,
					this);
			shareObj.shareIt("All Other Apps", isSavedOnSdCard,
					imageObj.getFilePath(),layout_share);

			if (sharecount == 3
					&& PBPrefrences.getInstance(getBaseContext()).getRating() == 0) {
				sharecount = 0;
				rateUsAlertDialog("Do you ❤ Photoblend?", constanObj.shareStr,
						"Remind later", "Yes please!");

			}

			break;
		default:
			break;
		}

	}

	/**
	 * Must run after the bitmaps are decoded, because it keeps references to them as the
	 * unfiltered originals and as the filtered bases until a filter is chosen.
	 */
	private void intializeFilterCode() {
		// Two GPUImage instances keep the filter state of each picture apart.
		mGPUImage1 = new GPUImage(this);
		mGPUImage2 = new GPUImage(this);

		mGPUBrigthnessFilter = new GPUImageBrightnessFilter();
		mGPUContrastFilter = new GPUImageContrastFilter();
		// ImageUtils fills listfilters. An index into it is the list position that is stored in
		// filterPosition and filterTwoPosition and used for the thumbnails.
		listfilters = new ArrayList<>();
		bitmapImageOneWithoutFilter = bitmap_ImageOne;
		bitmapImageTwoWithoutFilters = bitmap_ImageTwo;
		bitmap_filterOne = bitmap_ImageOne;
		bitmapFilterTwo = bitmap_ImageTwo;

		mGPUImage1.setImage(bitmap_ImageOne);
		mGPUImage2.setImage(bitmap_ImageTwo);

		imageObj = new ImageUtils();
		imageObj.initalizeFilters(this, listfilters);

	}

	/**
	 * For backgrounds, quotes and overlays, the path extra holds a decimal index into the matching
	 * large resource array. For camera pictures it holds a file path. With no extras, nothing is
	 * decoded and no panels are added. An inSampleSize of 1 decodes at full size.
	 */
	private void getBitmapsfromIntent() {
		Bundle b = getIntent().getExtras();

		if (b != null) {

			imageOneType = b.getInt("ImageOneType");
			imageTwoType = b.getInt("ImageTwoType");
			imageOnePath = b.getString("ImageOnePath");

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;

			// ImageOne
			if (imageOneType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
				int position = Integer.valueOf((b.getString("ImageOnePath")));

				bitmap_ImageOne = BitmapFactory.decodeResource(getResources(),
						constanObj.background_large[position], options);

			} else if (imageOneType == Constant.IMAGE_ONE_QUOTES_SELECTED) {

				int position = Integer.valueOf((b.getString("ImageOnePath")));

				bitmap_ImageOne = BitmapFactory.decodeResource(getResources(),
						constanObj.qoutes_one_large[position], options);

			} else if (imageOneType == Constant.IMAGE_ONE_CAMERA_SELECTED) {

				String path = b.getString("ImageOnePath");
				bitmap_ImageOne = BitmapFactory.decodeFile(path, options);

			}

			// ImageTwo
			if (imageTwoType == Constant.IMAGE_TWO_QUOTES_SELECTED) {

				int position = Integer.valueOf((b.getString("ImageTwoPath")));

				bitmap_ImageTwo = BitmapFactory.decodeResource(getResources(),
						constanObj.quote_two_large[position], options);

			} else if (imageTwoType == Constant.IMAGE_TWO_OVERLAYS_SELECTED) {
				int position = Integer.valueOf((b.getString("ImageTwoPath")));

				bitmap_ImageTwo = BitmapFactory.decodeResource(getResources(),
						constanObj.overlays_large[position], options);
				Log.v("IntentData", "IMAGE_TWO_OVERLAYS_SELECTED:" + position);
			} else if (imageTwoType == Constant.IMAGE_TWO_CAMERA_SELECTED) {

				String pathtwo = b.getString("ImageTwoPath");
				bitmap_ImageTwo = BitmapFactory.decodeFile(pathtwo, options);

			}

			// Runs only when extras exist, after both bitmaps have been decoded.
			addViewsOnCanvas();
		}
	}

	/**
	 * Sets the bars to the same defaults that clearAdjustHistory uses: blend 50, contrast 50,
	 * brightness 255. It then scales both pictures and stacks panel one, panel two, the frame and
	 * the magnifier in that order, so each later view draws over the earlier ones. An
	 * OutOfMemoryError is printed and the remaining steps are skipped.
	 */
	private void addViewsOnCanvas() {
		try {
			mBlendingSeekbar.setProgress(50);
			mBlendingSeekbar.refreshDrawableState();
			mContrastSeekbar.setProgress(50);
			mContrastSeekbar.refreshDrawableState();
			mBrigthnessSeekbar.setProgress(255);
			mBlendingSeekbar.refreshDrawableState();

			isFirstTouch = true;

			// Width is used for both sides, so a display 1080 pixels wide gives 1080 by 1080
			// bitmaps whatever the source's aspect ratio. The copy is mutable ARGB_8888.
			Bitmap b = Bitmap.createScaledBitmap(bitmap_ImageOne,
					display.getWidth(), display.getWidth(), false);
			bitmap_ImageOne = b.copy(Bitmap.Config.ARGB_8888, true);

			Bitmap b1 = Bitmap.createScaledBitmap(bitmap_ImageTwo,
					display.getWidth(), display.getWidth(), false);
			bitmap_ImageTwo = b1.copy(Bitmap.Config.ARGB_8888, true);

			drawingpanel1 = new DrawingPanel(EditPhotoActivity.this, 0,
					bitmap_ImageOne);
			drawingpanel2 = new DrawingPanel(EditPhotoActivity.this, 0,
					bitmap_ImageTwo);

			layout_root.addView(drawingpanel1);
			layout_root.addView(drawingpanel2);

			drawingpanel1.setBottomTabMode(whichTabSelected);
			drawingpanel2.setBottomTabMode(whichTabSelected);

			// Only the selected picture's panel takes touches. With both pictures selected, the
			// root layout takes them instead.
			if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
			
				drawingpanel1.setEnabled(true);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(false);
			} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(true);
				layout_root.setEnabled(false);
			} else {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(true);
			}

			CustomLayout.LayoutParams params = new CustomLayout.LayoutParams(
					CustomLayout.LayoutParams.MATCH_PARENT,
					CustomLayout.LayoutParams.MATCH_PARENT);
			Img_Frame = new ImageView(this);
			Img_Frame.setScaleType(ImageView.ScaleType.FIT_XY);
			Img_Frame.setVisibility(View.GONE);
			layout_root.addView(Img_Frame, params);
			layout_root.addView(mafnifierView);
			// Matches the blend bar's default of 50, since 50 / 100 = 0.5.
			drawingpanel2.setAlpha(0.5f);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moving the bar sets the second panel's opacity directly, so a progress of 75 gives an alpha
	 * of 0.75. The history entry is made when a drag starts, so it holds the value from before the
	 * drag, and undo returns to that value.
	 */
	private void setBlending() {
		mBlendingSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

						if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
							enableAllButtons();
							Img_Tooltop_adjust.setVisibility(View.GONE);
						}

						AdjustHistory historyObj = new AdjustHistory();
						historyObj.setBlendValue(seekBar.getProgress());
						Log.v("SeekbarProgress",
								"Blend:" + seekBar.getProgress());

						historyObj.setAdjustMode("Blend");

						historyObj.setImageSelected(whichImageSelected);
						historyArrayAdjust.add(historyObj);
						historyArrayMain.add(Constant.ADJUST);

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						float alpha = progress / 100f;
						Log.v("EditActivity", "alpha" + alpha);
						drawingpanel2.setAlpha(alpha);

					}
				});

	}

	/**
	 * The stored brightness of each picture changes only when a drag ends. During the drag, the
	 * picture is redrawn with the live bar value and the stored contrast. The start of a drag
	 * records the state before it and rebuilds the filtered bases.
	 */
	private void setBrightness() {

		mBrigthnessSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// With both pictures or none selected, both pictures take the value.
						if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
							brightness_imageOne = seekBar.getProgress();
						} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
							brightness_imageTwo = seekBar.getProgress();
						} else {
							brightness_imageOne = seekBar.getProgress();
							brightness_imageTwo = seekBar.getProgress();
						}

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
							enableAllButtons();
							Img_Tooltop_adjust.setVisibility(View.GONE);
						}
						// The first brightness touch ends the neutral start, so from here on
						// setContrastFilter uses the real brightness value.
						isFirstTouch = false;
						AdjustHistory historyObj = new AdjustHistory();

						historyObj.setImageSelected(whichImageSelected);

						historyObj.setBrightnessValueOne(brightness_imageOne);
						historyObj.setBrightnessValueTwo(brightness_imageTwo);
						historyObj.setContastvalueOne(contrast_imageOne);
						historyObj.setContastvalueTwo(contrast_imageTwo);

						Log.v("SeekbarProgress",
								"brighnes:" + seekBar.getProgress());

						historyObj.setAdjustMode("Brightness");

						historyObj.setImageOnefilterId(filterPosition);
						historyObj.setImageTwoFiltterId(filterTwoPosition);
						historyObj.setFirstTouch(isFirstTouch);
						historyArrayAdjust.add(historyObj);
						historyArrayMain.add(Constant.ADJUST);

						// Rebuilds the filtered bases, so the brightness and contrast drawn during
						// the drag start from the current filters.
						applyGeneralFilter(filterPosition,
								filterTwoPosition, whichImageSelected);
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Only a drag renders; undo and reset render the pictures themselves.
						if (!fromUser) {
							return;
						}

						// The 0 passed for the other picture is ignored, because each apply method
						// reads only the value of the picture it renders.
						if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
							applyBrightnessFilter(seekBar.getProgress(), 0,
									whichImageSelected);
							applyContrastFilter(contrast_imageOne, 0,
									whichImageSelected);

						} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
							applyBrightnessFilter(0, seekBar.getProgress(),
									whichImageSelected);
							applyContrastFilter(0, contrast_imageTwo,
									whichImageSelected);

						} else {
							applyBrightnessFilter(seekBar.getProgress(),
									seekBar.getProgress(), whichImageSelected);
							applyContrastFilter(contrast_imageOne,
									contrast_imageTwo, whichImageSelected);
						}
					}
				});

	}

	/**
	 * Second stage of the chain. It draws each selected picture's filtered base through a
	 * brightness color filter into the brightness bitmaps, but does not update the panels, so
	 * applyContrastFilter must follow. Any exception is swallowed and the earlier brightness
	 * bitmap stays. With NO_IMAGE_SELECTED, no branch runs.
	 */
	private void applyBrightnessFilter(int brightnessValueOne,
			int brighnessValueTwo, int whichImageSelected) {

		try {
			if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {

				if (btimapOne_brightness != null) {
					btimapOne_brightness = null;

				}
				btimapOne_brightness = setContrastFilter(bitmap_filterOne,
						brightnessValueOne, Constant.BRIGHNESS);

			} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
				if (bitmapTwo_brightness != null) {
					bitmapTwo_brightness = null;

				}
				bitmapTwo_brightness = setContrastFilter(bitmapFilterTwo,
						brighnessValueTwo, Constant.BRIGHNESS);

			} else if (whichImageSelected == Constant.BOTH_IMAGE_SELECTED) {
				if (btimapOne_brightness != null) {
					btimapOne_brightness = null;

				}
				if (bitmapTwo_brightness != null) {
					bitmapTwo_brightness = null;

				}

				btimapOne_brightness = setContrastFilter(bitmap_filterOne,
						brightnessValueOne, Constant.BRIGHNESS);
				bitmapTwo_brightness = setContrastFilter(bitmapFilterTwo,
						brighnessValueTwo, Constant.BRIGHNESS);

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Last stage of the chain. It draws the brightness bitmaps through a contrast color filter and
	 * puts the result on the panels. Because it reads the previous stage's bitmaps,
	 * applyBrightnessFilter must already have run for the same picture.
	 */
	private void applyContrastFilter(int contrastValueOne,
			int contrastValueTwo, int whichImageSelected) {

		if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
			if (bitmapOne_contrast != null) {
				bitmapOne_contrast = null;

			}
			bitmapOne_contrast = setContrastFilter(btimapOne_brightness,
					contrastValueOne, Constant.CONTRAST);

			drawingpanel1.setBitmap(bitmapOne_contrast);

		} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
			if (bitmapTwo_Contrast != null) {
				bitmapTwo_Contrast = null;

			}
			bitmapTwo_Contrast = setContrastFilter(bitmapTwo_brightness,
					contrastValueTwo, Constant.CONTRAST);

			drawingpanel2.setBitmap(bitmapTwo_Contrast);

		} else if (whichImageSelected == Constant.BOTH_IMAGE_SELECTED) {
			if (bitmapOne_contrast != null) {
				bitmapOne_contrast = null;

			}
			if (bitmapTwo_Contrast != null) {
				bitmapTwo_Contrast = null;
			}

			bitmapOne_contrast = setContrastFilter(btimapOne_brightness,
					contrastValueOne, Constant.CONTRAST);
			bitmapTwo_Contrast = setContrastFilter(bitmapTwo_brightness,
					contrastValueTwo, Constant.CONTRAST);

			drawingpanel1.setBitmap(bitmapOne_contrast);
			drawingpanel2.setBitmap(bitmapTwo_Contrast);

		}

	}

	/**
	 * First stage of the chain. It rebuilds the filtered base of each selected picture from that
	 * picture's unfiltered scaled bitmap. A position of -1 makes the base that bitmap. Any other
	 * position renders the listfilters entry at that index through the picture's GPUImage, shows
	 * the result and reads the base back from the panel. The -1 case leaves the panel untouched,
	 * so the next two stages are needed to show it. Any selection other than one or two handles
	 * both pictures.
	 */
	private void applyGeneralFilter(int imageOneFilterposition,
			int imageTwoFilterPosition, int whichImageSelected) {

		if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
			if (bitmap_filterOne != null) {
				bitmap_filterOne = null;

			}

			if (imageOneFilterposition != -1) {
				mGPUImage1.setImage(bitmap_ImageOne);
				mGPUImage1.setFilter(listfilters.get(imageOneFilterposition));
				drawingpanel1.setBitmap(mGPUImage1.getBitmapWithFilterApplied());
				bitmap_filterOne = drawingpanel1.getBitmap();

			} else {
				bitmap_filterOne = bitmap_ImageOne;
			}

		} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
			if (bitmapFilterTwo != null) {
				bitmapFilterTwo = null;

			}
			if (imageTwoFilterPosition != -1) {
				mGPUImage2.setImage(bitmap_ImageTwo);
				mGPUImage2.setFilter(listfilters.get(imageTwoFilterPosition));
				drawingpanel2.setBitmap(mGPUImage2.getBitmapWithFilterApplied());
				bitmapFilterTwo = drawingpanel2.getBitmap();

			} else {
				bitmapFilterTwo = bitmap_ImageTwo;

			}

		} else {

			if (bitmap_filterOne != null) {
				bitmap_filterOne = null;

			}
			if (bitmapFilterTwo != null) {
				bitmapFilterTwo = null;
			}
			mGPUImage1.setImage(bitmap_ImageOne);
			mGPUImage2.setImage(bitmap_ImageTwo);

			if (imageOneFilterposition != -1) {
				mGPUImage1.setFilter(listfilters.get(imageOneFilterposition));
				drawingpanel1.setBitmap(mGPUImage1.getBitmapWithFilterApplied());
				bitmap_filterOne = drawingpanel1.getBitmap();

			} else {
				bitmap_filterOne = bitmap_ImageOne;

			}

			if (imageTwoFilterPosition != -1) {
				mGPUImage2.setFilter(listfilters.get(imageTwoFilterPosition));

				drawingpanel2.setBitmap(mGPUImage2.getBitmapWithFilterApplied());
				bitmapFilterTwo = drawingpanel2.getBitmap();

			} else {
				bitmapFilterTwo = bitmap_ImageTwo;
			}

		}

	}

	/**
	 * Follows the same pattern as brightness: history at the start of a drag, live rendering
	 * during it with the stored brightness, and the stored contrast updated when it ends. Contrast
	 * values reach setContrastFilter unchanged, with 50 as the default.
	 */
	private void setContrast() {
		mContrastSeekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						Utilties.range(seekBar.getProgress(), 0.0f, 2.0f);
						if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
							contrast_imageOne = seekBar.getProgress();
						} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
							contrast_imageTwo = seekBar.getProgress();
						} else {
							contrast_imageOne = seekBar.getProgress();
							contrast_imageTwo = seekBar.getProgress();
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						if (Img_Tooltop_adjust.getVisibility() == View.VISIBLE) {
							enableAllButtons();
							Img_Tooltop_adjust.setVisibility(View.INVISIBLE);

						}

						AdjustHistory historyObj = new AdjustHistory();
						historyObj.setImageSelected(whichImageSelected);
						historyObj.setAdjustMode("Contrast");

						Log.v("SeekbarProgress",
								"Contrast:" + seekBar.getProgress());

						historyObj.setBrightnessValueOne(brightness_imageOne);
						historyObj.setBrightnessValueTwo(brightness_imageTwo);

						historyObj.setContastvalueOne(contrast_imageOne);
						historyObj.setContastvalueTwo(contrast_imageTwo);
						historyObj.setFirstTouch(isFirstTouch);
						historyObj.setImageOnefilterId(filterPosition);
						historyObj.setImageTwoFiltterId(filterTwoPosition);

						historyArrayAdjust.add(historyObj);
						historyArrayMain.add(Constant.ADJUST);

						applyGeneralFilter(filterPosition,
								filterTwoPosition, whichImageSelected);

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Moves made in code, such as by undo or reset, do not render here.
						if (!fromUser) {
							return;
						}
						if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
							applyBrightnessFilter(brightness_imageOne, 0,
									whichImageSelected);
							applyContrastFilter(seekBar.getProgress(), 0,
									whichImageSelected);

						} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
							applyBrightnessFilter(0, brightness_imageTwo,
									whichImageSelected);
							applyContrastFilter(0, seekBar.getProgress(),
									whichImageSelected);

						} else {
							applyBrightnessFilter(brightness_imageOne,
									brightness_imageTwo, whichImageSelected);

							applyContrastFilter(seekBar.getProgress(),
									seekBar.getProgress(), whichImageSelected);
						}
					}
				});

	}

	/**
	 * One horizontal list serves both the filter and frame tabs. The current tab decides whether a
	 * tap goes to the layer dialog for a filter or to setFrames.
	 */
	private void setFilters() {
		listView_filters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (whichTabSelected == Constant.FILTER) {

					selectAlertLayerDialog(position);

				} else {
					setFrames(position);

				}
			}
		});

	}

	/**
	 * Position 0 means no frame. Its frame entry is 0, which shows no image when undo restores it.
	 */
	protected void setFrames(int position) {

		Img_Frame.setVisibility(View.VISIBLE);

		if (position == 0) {
			Img_Frame.setVisibility(View.GONE);
			img_frameTemp.setVisibility(View.GONE);
			// historyArrayFrames keeps the frame resource shown after each choice, and undo reads
			// it back. For example, choosing 3 and then 0 adds frames_large[3] and then 0.
			historyArrayFrames.add(0);
			historyArrayMain.add(Constant.FRAME);
		} else {
			Img_Frame.setVisibility(View.VISIBLE);
			img_frameTemp.setVisibility(View.VISIBLE);
			Img_Frame.setImageResource(constanObj.frames_large[position]);
			img_frameTemp.setImageResource(constanObj.frames_large[position]);
			historyArrayFrames.add(constanObj.frames_large[position]);
			historyArrayMain.add(Constant.FRAME);

		}

	}

	/**
	 * Puts each selected picture's current GPUImage rendering straight on its panel, skipping the
	 * brightness and contrast stages; exceptions are printed. The brightness and contrast
	 * parameters are only logged.
	 */
	@SuppressWarnings("deprecation")
	private void applyFilter(int whichImageSelected, int brightness,
			int contrast) {

		try {
			Log.v("Brightness", "brightness:" + brightness + " contrast:"
					+ contrast);

			if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {

				if (filterBitmapOne != null) {
					filterBitmapOne = null;

				}
				filterBitmapOne = mGPUImage1.getBitmapWithFilterApplied();
				drawingpanel1.setBitmap(filterBitmapOne);

			} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
				if (filterBitmapTwo != null) {
					filterBitmapTwo = null;

				}
				filterBitmapTwo = mGPUImage2.getBitmapWithFilterApplied();
				drawingpanel2.setBitmap(filterBitmapTwo);

			} else {
				if (filterBitmapOne != null) {
					filterBitmapOne = null;

				}
				if (filterBitmapTwo != null) {
					filterBitmapTwo = null;

				}
				filterBitmapOne = mGPUImage1.getBitmapWithFilterApplied();
				filterBitmapTwo = mGPUImage2.getBitmapWithFilterApplied();
				drawingpanel1.setBitmap(filterBitmapOne);
				drawingpanel2.setBitmap(filterBitmapTwo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * While the edit tooltip shows, a tap enables the controls and swaps that tooltip for the
	 * adjust tooltip; later taps hide the adjust tooltip. The current selection then decides the
	 * call: one or none calls imageOneSelected, both calls imageTwoSelected, and two calls
	 * bothImageSelected.
	 */
	private void topbarImageOneClicked() {
		if (Img_Tooltip_Edit.getVisibility() == View.VISIBLE) {
			enableSeekBar();
			enableAllButtons();
			Img_Tooltip_Edit.setVisibility(View.INVISIBLE);
			Img_Tooltop_adjust.setVisibility(View.VISIBLE);
			Img_topbar_ImageOne.setEnabled(true);
			Img_topbar_ImageTwo.setEnabled(true);
			Img_Tooltop_adjust.setVisibility(View.VISIBLE);

		} else {
			Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
		}

		if ((whichImageSelected == Constant.PHOTO_ONE_SELECTED)
				|| (whichImageSelected == Constant.NO_IMAGE_SELECTED)) {

			imageOneSelected();

		} else if ((whichImageSelected == Constant.BOTH_IMAGE_SELECTED)) {
			imageTwoSelected();

		} else if ((whichImageSelected == Constant.PHOTO_TWO_SELECTED)) {
			bothImageSelected();
		}
	}

	/**
	 * Handles the tooltips as button one does, and also shows the selected icon. Selection: one
	 * calls bothImageSelected, both calls imageOneSelected, and two or none calls
	 * imageTwoSelected.
	 */
	private void topbarImageTwoClicked() {
		if (Img_Tooltip_Edit.getVisibility() == View.VISIBLE) {
			enableSeekBar();
			enableAllButtons();
			Img_topbar_ImageTwo
					.setImageResource(R.drawable.ic_image2_selected);
			Img_topbar_ImageOne.setEnabled(true);
			Img_topbar_ImageTwo.setEnabled(true);
			Img_Tooltip_Edit.setVisibility(View.INVISIBLE);
			Img_Tooltop_adjust.setVisibility(View.VISIBLE);
			Img_Tooltop_adjust.setVisibility(View.VISIBLE);
		} else {
			Img_Tooltop_adjust.setVisibility(View.INVISIBLE);
		}
		if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
			bothImageSelected();
		} else if (whichImageSelected == Constant.BOTH_IMAGE_SELECTED) {
			imageOneSelected();
		} else if ((whichImageSelected == Constant.PHOTO_TWO_SELECTED)
				|| (whichImageSelected == Constant.NO_IMAGE_SELECTED)) {
			imageTwoSelected();
		}

	}

	/**
	 * Each tab handler clears isUndoClicked, so the next undo restarts undoCount. It also swaps
	 * the tab icons and decides through setDrawingPanelCondtions which view takes touches.
	 */
	private void panZoomTabCliked() {
		isUndoClicked = false;
		whichTabSelected = Constant.PANZOOM;
		layout_scrollbar.setVisibility(View.GONE);
		layout_adjustments.setVisibility(View.GONE);
		layout_eraser.setVisibility(View.GONE);
		Img_tab_panZoom.setImageResource(R.drawable.ic_tab_panzoom_selected);
		Img_tab_Erase.setImageResource(R.drawable.ic_tab_erase);
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust);
		Img_tab_Filter.setImageResource(R.drawable.ic_tab_filters);
		Img_tab_Frame.setImageResource(R.drawable.ic_tab_frame);
		Img_tab_Undo.setImageResource(R.drawable.ic_tab_undo);

		setDrawingPanelCondtions();
		drawingpanel1.setBottomTabMode(whichTabSelected);
		drawingpanel2.setBottomTabMode(whichTabSelected);
	}

	private void eraseTabClicked() {
		isUndoClicked = false;
		whichTabSelected = Constant.ERASE;
		layout_scrollbar.setVisibility(View.GONE);
		layout_adjustments.setVisibility(View.GONE);
		layout_eraser.setVisibility(View.VISIBLE);
		// Any magnifier bitmap is recycled when the erase tab opens, and the stroke is then fitted
		// to the current zoom.
		if (magnifierBitmap != null) {
			magnifierBitmap.recycle();
			magnifierBitmap = null;
		}

		Img_tab_panZoom.setImageResource(R.drawable.ic_tab_panzoom);
		Img_tab_Erase.setImageResource(R.drawable.ic_tab_erase_selected);
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust);
		Img_tab_Filter.setImageResource(R.drawable.ic_tab_filters);
		Img_tab_Frame.setImageResource(R.drawable.ic_tab_frame);
		Img_tab_Undo.setImageResource(R.drawable.ic_tab_undo);
		setDrawingPanelCondtions();
		drawingpanel1.setBottomTabMode(whichTabSelected);
		drawingpanel2.setBottomTabMode(whichTabSelected);
		setStrokeForScaleImage();
	}

	private void adjustTabClicked() {
		isUndoClicked = false;
		whichTabSelected = Constant.ADJUST;
		layout_scrollbar.setVisibility(View.GONE);
		layout_eraser.setVisibility(View.GONE);
		layout_adjustments.setVisibility(View.VISIBLE);
		Img_tab_panZoom.setImageResource(R.drawable.ic_tab_panzoom);
		Img_tab_Erase.setImageResource(R.drawable.ic_tab_erase);
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust_selected);
		Img_tab_Filter.setImageResource(R.drawable.ic_tab_filters);
		Img_tab_Frame.setImageResource(R.drawable.ic_tab_frame);
		Img_tab_Undo.setImageResource(R.drawable.ic_tab_undo);
		setDrawingPanelCondtions();
		drawingpanel1.setBottomTabMode(whichTabSelected);
		drawingpanel2.setBottomTabMode(whichTabSelected);

	}

	/**
	 * The frame tab does not hide the shared list; setBackgroundsAdapter fills it with frame
	 * thumbnails and shows it.
	 */
	private void frameTabClicked() {
		isUndoClicked = false;
		whichTabSelected = Constant.FRAME;
		layout_adjustments.setVisibility(View.GONE);
		layout_eraser.setVisibility(View.GONE);
		Img_tab_panZoom.setImageResource(R.drawable.ic_tab_panzoom);
		Img_tab_Erase.setImageResource(R.drawable.ic_tab_erase);
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust);
		Img_tab_Filter.setImageResource(R.drawable.ic_tab_filters);
		Img_tab_Frame.setImageResource(R.drawable.ic_tab_frame_selected);
		Img_tab_Undo.setImageResource(R.drawable.ic_tab_undo);

		setDrawingPanelCondtions();
		setBackgroundsAdapter();
	}

	/**
	 * The thumbnails come from a snapshot of layout_root taken with the frame hidden, so no frame
	 * shows in them.
	 */
	private void filterTabClicked() {
		isUndoClicked = false;
		whichTabSelected = Constant.FILTER;
		layout_scrollbar.setVisibility(View.VISIBLE);
		layout_adjustments.setVisibility(View.GONE);
		layout_eraser.setVisibility(View.GONE);
		// After the check, false means the frame was visible and must be shown again once the
		// snapshot is taken.
		boolean isFrameWasVisible = true;
		if (Img_Frame.getVisibility() == View.VISIBLE) {
			Img_Frame.setVisibility(View.GONE);
			isFrameWasVisible = false;
		}
		Bitmap b = imageObj.getBitmapforscrollView(layout_root);

		if (!isFrameWasVisible) {
			Img_Frame.setVisibility(View.VISIBLE);
		}
		// The thumbnails are rendered only the first time, one for each listfilters entry in the
		// same order, so later edits do not change them.
		if (!isFisrstTimeCliked) {
			GPUImage mGPUImageView = new GPUImage(this);
			mGPUImageView.setImage(b);
			for (int i = 0; i < listfilters.size(); i++) {
				mGPUImageView.setFilter(listfilters.get(i));
				bmplist.add(mGPUImageView.getBitmapWithFilterApplied());
			}
			isFisrstTimeCliked = true;
		}

		// The adapter gets the snapshot and the thumbnails; with no thumbnails, the list keeps its
		// earlier adapter.
		if (bmplist.size() > 0) {
			filterAdapter = new HorizontalFilterdapter(
					EditPhotoActivity.this, b, listfilters, bmplist);
			listView_filters.setAdapter(filterAdapter);
			layout_scrollbar.setVisibility(View.VISIBLE);
		}
		setDrawingPanelCondtions();
		Img_tab_panZoom.setImageResource(R.drawable.ic_tab_panzoom);
		Img_tab_Erase.setImageResource(R.drawable.ic_tab_erase);
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust);
		Img_tab_Filter.setImageResource(R.drawable.ic_tab_filters_selected);
		Img_tab_Frame.setImageResource(R.drawable.ic_tab_frame);
		Img_tab_Undo.setImageResource(R.drawable.ic_tab_undo);
	}

	private void undoTabClicked() {

		if (!isUndoClicked) {
			isUndoClicked = true;

			undoCount = 7;

		}
		undoCount--;

		// Each tap undoes one step.
		retrieveHistory();
	}

	/**
	 * Reads the mode code at the end of historyArrayMain, restores that mode from its own list,
	 * and then drops the code. With one code or none left, resetImage rebuilds the whole image.
	 * For example, after a single brightness drag there is one code, so undo resets everything.
	 */
	private void retrieveHistory() {

		int size = historyArrayMain.size();
		Log.v("HistorySize", "historyArrayErase retrieveHistory:"
				+ historyArrayErase.size() + ":historyArrayMain:"
				+ historyArrayMain.size());
		if (size > 1) {
			int mode = historyArrayMain.get(size - 1);
			Log.v("HistorySize", "Mode" + mode);
			if (mode == Constant.ADJUST) {
				// The last adjust record holds the state from before the last drag. With one
				// record or none left, the defaults are applied instead.
				if (historyArrayAdjust.size() > 1) {
					AdjustHistory historyObj = historyArrayAdjust
							.get(historyArrayAdjust.size() - 1);
					retrieveAdjustHistory(historyObj);
				} else {
					clearAdjustHistory();

				}
			} else if (mode == Constant.FRAME) {
				// The list holds the frame shown after each choice, so the second to last one is
				// restored. With one left, the list is cleared and the frames are hidden. For
				// example, after choosing A, B and C, undo shows B and leaves A and B.
				if (historyArrayFrames.size() >= 1) {
					if (historyArrayFrames.size() > 1) {
						Log.v("HistorySize",
								"Mode in frames and size"
										+ historyArrayFrames.size());
						retrieveFrameHistory(
								historyArrayFrames.get(historyArrayFrames
										.size() - 2));

					} else {

						Log.v("HistorySize", "Mode in frames else");
						historyArrayFrames.clear();
						Img_Frame.setVisibility(View.GONE);
						img_frameTemp.setVisibility(View.GONE);
					}
				}

			} else if (mode == Constant.FILTER) {
				// Filter entries hold the state after each filter choice, so the filters of the
				// second to last are restored. A single filter entry is restored without its filters.
				if (historyArrayFilters.size() > 1) {
					retrieveFilterHistory(historyArrayFilters
							.get(historyArrayFilters.size() - 2));
				} else {
					FilterHistory filterObj = historyArrayFilters.get(0);
					filterObj.setImageOnefilterId(-1);
					filterObj.setImageTwoFilterId(-1);
					retrieveFilterHistory(filterObj);

				}
			} else if (mode == Constant.ERASE) {
				// An empty erase list leaves the pictures as they are, and only the code is
				// dropped.
				if (historyArrayErase.size() > 0) {
					Log.v("HistorySize", "Mode in erase");
					erasePaths();
				}

			}
			// For an erase marker, erasePaths has already dropped one code, so two codes go in
			// total.
			historyArrayMain.remove(historyArrayMain.size() - 1);
		} else if (size<=1) {
			resetImage();
		}
	}

	/**
	 * If the last erase entry is a width-change marker, it and its main code are removed first,
	 * and the picture is read from the entry that is now last. For example, with the entries
	 * [stroke on picture two, marker], the marker and its code go, a path is removed from picture
	 * two, and then the stroke entry is dropped.
	 */
	private void erasePaths() {
		int whichimage = historyArrayErase.get(historyArrayErase.size() - 1)
				.getWhichImageSelected();

		boolean isOriginalpath = historyArrayErase.get(
				historyArrayErase.size() - 1).isOrignalpath();
		if (!isOriginalpath) {
			historyArrayErase.remove(historyArrayErase.size() - 1);
			historyArrayMain.remove(historyArrayMain.size() - 1);
			Log.v("HistorySize", "historyArrayErase no original path:"
					+ historyArrayErase.size() + " historyArrayMain:"
					+ historyArrayMain.size());
			if (historyArrayErase.size() >= 1) {
				whichimage = historyArrayErase.get(historyArrayErase.size() - 1)
						.getWhichImageSelected();
			}
		}
		
		
		// Runs whether or not a marker was found, and removes the stroke's path.
		removePath(whichimage);
		
		// The entry for the undone stroke is dropped here.
		if (historyArrayErase.size()>=1) {
			historyArrayErase.remove(historyArrayErase.size() - 1);
		}

		Log.v("HistorySize", "historyArrayErase  original path:"
				+ historyArrayErase.size() + " historyArrayMain:"
				+ historyArrayMain.size());

	}

	/**
	 * Removes the second to last path of the chosen panel, or of both panels when both were
	 * selected, and redraws; the last path stays. With three paths, index 1 is removed. A panel
	 * with one path or none is left alone.
	 */
	private void removePath(int whichimage) {
		if (whichimage == Constant.PHOTO_ONE_SELECTED) {
			if (drawingpanel1.paths.size() > 1) {

				drawingpanel1.paths.remove(drawingpanel1.paths.size() - 2);
				drawingpanel1.invalidate(); // causes a redraw of the screen
			}

		} else if (whichimage == Constant.PHOTO_TWO_SELECTED) {
			if (drawingpanel2.paths.size() > 1) {

				drawingpanel2.paths.remove(drawingpanel2.paths.size() - 2);
				drawingpanel2.invalidate();
			}
		} else {
			if (drawingpanel1.paths.size() > 1) {

				drawingpanel1.paths.remove(drawingpanel1.paths.size() - 2);
				drawingpanel1.invalidate(); // causes a redraw of the screen

			}
			if (drawingpanel2.paths.size() > 1) {

				drawingpanel2.paths.remove(drawingpanel2.paths.size() - 2);
				drawingpanel2.invalidate();
			}

		}
	}

	/**
	 * Clears all history, rebuilds the canvas from the stored source bitmaps and new filter
	 * objects, and then clears both filter indices and the adjust values.
	 */
	public void resetImage() {
		historyArrayMain.clear();
		historyArrayAdjust.clear();
		historyArrayFrames.clear();
		historyArrayFilters.clear();
		historyArrayErase.clear();
		layout_root.removeAllViews();
		// The eraser bar goes back to 30. The old panels, with their erase paths, were removed
		// above.
		mEraseSeekbar.setProgress(30);
		mEraseSeekbar.refreshDrawableState();
		addViewsOnCanvas();
		// Runs after addViewsOnCanvas, so the originals and the filtered bases point at the new
		// scaled bitmaps. It also creates new GPUImage instances and a new filter list.
		intializeFilterCode();
		filterPosition=-1;
		filterTwoPosition=-1;
		brightness_imageOne = brightness_imageTwo = brightness_Both = 255;
		contrast_imageOne = contrast_imageTwo = contrast_both = 50;

	}

	/**
	 * Used when the adjust list has one record or none. It sets the stored values back to the
	 * defaults and redraws with them; brightness 255 becomes an offset of 0 in setContrastFilter.
	 */
	private void clearAdjustHistory() {

		historyArrayAdjust.clear();
		brightness_imageOne = 255;
		brightness_imageTwo = 255;
		brightness_Both = 255;
		contrast_imageOne = 50;
		contrast_imageTwo = 50;
		contrast_both = 50;
		// The bars are only moved here; their listeners render drags alone.
		mContrastSeekbar.setProgress(50);
		mContrastSeekbar.refreshDrawableState();

		// The defaults are applied over the filtered bases, so the filters chosen earlier stay.
		applyGeneralFilter(filterPosition, filterTwoPosition, whichImageSelected);
		applyBrightnessFilter(255, 255, whichImageSelected);
		applyContrastFilter(50, 50, whichImageSelected);

		mBrigthnessSeekbar.setProgress(255);
		mBlendingSeekbar.refreshDrawableState();
		mBlendingSeekbar.setProgress(50);
		mBlendingSeekbar.refreshDrawableState();

		// The blend goes back to 50, so the second panel's alpha is 0.5.
		drawingpanel2.setAlpha(50 / 100f);

	}

	/**
	 * Shows the given frame and drops the last entry, which is the one being undone.
	 */
	private void retrieveFrameHistory(int frameId) {
		Img_Frame.setVisibility(View.VISIBLE);
		img_frameTemp.setVisibility(View.VISIBLE);
		Img_Frame.setImageResource(frameId);
		img_frameTemp.setImageResource(frameId);
		historyArrayFrames.remove(historyArrayFrames.size() - 1);
	}

	private void retrieveFilterHistory(FilterHistory filterobj) {
		// The undone entry gives the picture(s) it changed and the brightness and contrast in force
		// before it, since a filter choice changes neither; the restored entry gives the filters.
		FilterHistory undoneObj = historyArrayFilters.get(historyArrayFilters.size() - 1);
		int whichImage = undoneObj.getWhichImageSelected();
		filterPosition = filterobj.getImageOnefilterId();
		filterTwoPosition = filterobj.getImageTwoFilterId();

		applyGeneralFilter(filterobj.getImageOnefilterId(),
				filterobj.getImageTwoFilterId(), whichImage);

		applyBrightnessFilter(undoneObj.getBrigtnessOne(),
				undoneObj.getBrightnessTwo(), whichImage);

		applyContrastFilter(undoneObj.getContrastOne(),
				undoneObj.getContrastTwo(), whichImage);

		// The undone entry is removed last, because it was read above.
		historyArrayFilters.remove(historyArrayFilters.size() - 1);
	}

	/**
	 * Each record holds the values from before its drag, so running them through the three stages
	 * restores that picture. The stored per-picture values are also set, so the next drag builds
	 * on them. The record is dropped at the end whatever its mode.
	 */
	private void retrieveAdjustHistory(AdjustHistory historyObj) {
		if (historyObj.getAdjustMode().equalsIgnoreCase("Blend")) {
			// The stored progress becomes opacity again and the bar moves to it. That move also
			// sets the opacity through the blend listener, which does not check fromUser.
			float alpha = historyObj.getBlendValue() / 100;
			drawingpanel2.setAlpha(alpha);
			int progress = (int) historyObj.getBlendValue();
			Log.v("SeekbarProgress", "mBlendingSeekbar:" + progress);
			mBlendingSeekbar.setProgress(progress);
			mBlendingSeekbar.refreshDrawableState();

		} else if (historyObj.getAdjustMode().equalsIgnoreCase("Brightness")) {
			applyGeneralFilter(historyObj.getImageOnefilterId(),
					historyObj.getImageTwoFiltterId(),
					historyObj.getImageSelected());
			applyBrightnessFilter(historyObj.getBrightnessValueOne(),
					historyObj.getBrightnessValueTwo(),
					historyObj.getImageSelected());
			applyContrastFilter(historyObj.getContastvalueOne(),
					historyObj.getContastvalueTwo(),
					historyObj.getImageSelected());

			if (historyObj.getImageSelected() == Constant.PHOTO_ONE_SELECTED) {
				brightness_imageOne = historyObj.getBrightnessValueOne();
				contrast_imageOne = historyObj.getContastvalueOne();

				// Only the bar of the mode being undone is moved.
				mBrigthnessSeekbar.setProgress(brightness_imageOne);
				mBrigthnessSeekbar.refreshDrawableState();

			} else if (historyObj.getImageSelected() == Constant.PHOTO_TWO_SELECTED) {
				brightness_imageTwo = historyObj.getBrightnessValueTwo();
				contrast_imageTwo = historyObj.getContastvalueTwo();

				mBrigthnessSeekbar.setProgress(brightness_imageTwo);
				mBrigthnessSeekbar.refreshDrawableState();

			} else {
				brightness_imageOne = historyObj.getBrightnessValueOne();
				contrast_imageOne = historyObj.getContastvalueOne();
				brightness_imageTwo = historyObj.getBrightnessValueTwo();
				contrast_imageTwo = historyObj.getContastvalueTwo();

				mBrigthnessSeekbar.setProgress(brightness_imageOne);
				mBrigthnessSeekbar.refreshDrawableState();

			}

		} else if (historyObj.getAdjustMode().equalsIgnoreCase("Contrast")) {

			applyGeneralFilter(historyObj.getImageOnefilterId(),
					historyObj.getImageTwoFiltterId(),
					historyObj.getImageSelected());
			applyBrightnessFilter(historyObj.getBrightnessValueOne(),
					historyObj.getBrightnessValueTwo(),
					historyObj.getImageSelected());

			applyContrastFilter(historyObj.getContastvalueOne(),
					historyObj.getContastvalueTwo(),
					historyObj.getImageSelected());

			if (historyObj.getImageSelected() == Constant.PHOTO_ONE_SELECTED) {
				brightness_imageOne = historyObj.getBrightnessValueOne();
				contrast_imageOne = historyObj.getContastvalueOne();

				mContrastSeekbar.setProgress(contrast_imageOne);
				mContrastSeekbar.refreshDrawableState();

			} else if (historyObj.getImageSelected() == Constant.PHOTO_TWO_SELECTED) {
				brightness_imageTwo = historyObj.getBrightnessValueTwo();
				contrast_imageTwo = historyObj.getContastvalueTwo();

				mContrastSeekbar.setProgress(contrast_imageTwo);
				mContrastSeekbar.refreshDrawableState();

			} else {
				brightness_imageOne = historyObj.getBrightnessValueOne();
				contrast_imageOne = historyObj.getContastvalueOne();
				brightness_imageTwo = historyObj.getBrightnessValueTwo();
				contrast_imageTwo = historyObj.getContastvalueTwo();

				mContrastSeekbar.setProgress(contrast_imageOne);
				mContrastSeekbar.refreshDrawableState();

			}
		}
		historyArrayAdjust.remove(historyArrayAdjust.size() - 1);
	}

	/**
	 * In pan/zoom and erase, touches go to the selected picture's panel, or to the root layout
	 * when both are selected; in the other tabs, nothing takes them. With NO_IMAGE_SELECTED, the
	 * enable states stay as they were. The tab mode is passed to both panels last.
	 */
	private void setDrawingPanelCondtions() {

		if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
			if ((whichTabSelected == Constant.PANZOOM)
					|| (whichTabSelected == Constant.ERASE)) {
				drawingpanel1.setEnabled(true);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(false);

			} else {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(false);

			}
		} else if (whichImageSelected == Constant.BOTH_IMAGE_SELECTED) {
			if ((whichTabSelected == Constant.PANZOOM)
					|| (whichTabSelected == Constant.ERASE)) {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(true);

			} else {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(false);

			}
		} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
			if ((whichTabSelected == Constant.PANZOOM)
					|| (whichTabSelected == Constant.ERASE)) {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(true);
				layout_root.setEnabled(false);

			} else {
				drawingpanel1.setEnabled(false);
				drawingpanel2.setEnabled(false);
				layout_root.setEnabled(false);

			}
		}
		drawingpanel1.setBottomTabMode(whichTabSelected);
		drawingpanel2.setBottomTabMode(whichTabSelected);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (!inAppOj.returnHelper().handleActivityResult(requestCode,
				resultCode, data)) {

			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("INAPP", "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Puts the frame thumbnails in the list shared with filters, so taps on it call setFrames.
	 */
	private void setBackgroundsAdapter() {

		layout_scrollbar.setVisibility(View.VISIBLE);
		frameAdapter = new HorizontalFrameAdapter(EditPhotoActivity.this,
				constanObj.frames_thumbnail);
		listView_filters.setAdapter(frameAdapter);

	}

	/**
	 * Closes an open share panel, or else an open purchase panel, one per press. Otherwise it
	 * leaves for MainActivity just as the back button does.
	 */
	@Override
	public void onBackPressed() {
		if (layout_share.getVisibility() == View.VISIBLE) {
			layout_share.setVisibility(View.GONE);
		} else if (layout_inAppRoot.getVisibility() == View.VISIBLE) {
			layout_inAppRoot.setVisibility(View.GONE);
		} else {
			clearResources();
			Intent i = new Intent(EditPhotoActivity.this, MainActivity.class);
			i.putExtra("ImageType", imageOneType);
			i.putExtra("ImagePath", imageOnePath);
			startActivity(i);
			finish();
			super.onBackPressed();
		}
	}

	/**
	 * Renders bmp through a color filter into a new bitmap of the same size and config, leaving
	 * the input as it is. For brightness the bar value is shifted by 255, so 255 gives 0, 300
	 * gives 45 and 100 gives -155; while isFirstTouch holds, the value is 0 instead. Contrast
	 * values pass through unchanged. BOTH_FILTERS ignores filterValue and reads the live bar
	 * values.
	 */
	private Bitmap setContrastFilter(Bitmap bmp, int filterValue, int type) {
		Log.v("FilterValue", "imagefilter" + filterValue);
		if ((isFirstTouch) && (type == Constant.BRIGHNESS)) {
			filterValue = 0;
		} else {
			if (type == Constant.BRIGHNESS) {
				filterValue = filterValue - 255;
			}
		}

		Log.v("FilterValue", "filter:" + filterValue);

		Paint mPaint;
		ColorFilter cm1;
		if (type == Constant.BOTH_FILTERS) {
			cm1 = ColorFilterGenerator.adjustColorBoth(
					mBrigthnessSeekbar.getProgress(),
					mContrastSeekbar.getProgress());

		} else {
			cm1 = ColorFilterGenerator.adjustColor(filterValue, type);
		}

		Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
				bmp.getConfig());

		Canvas canvas = new Canvas(ret);

		mPaint = new Paint();
		mPaint.setColorFilter(cm1);
		canvas.drawBitmap(bmp, 0, 0, mPaint);

		return ret;
	}

	@Override
	public void onPurchaseCompleted() {
		// Redraws the frame list.
		frameAdapter.notifyDataSetChanged();

		layout_inAppRoot.setVisibility(View.GONE);

	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * The positive button puts the filter on both pictures whatever the selection. The negative
	 * button puts it on the selected picture only, or on both when both or none are selected.
	 * Either way, the filter is rendered through all three stages with the current brightness and
	 * contrast. A FilterHistory holding the resulting filters, the selection and those values is
	 * then pushed with a FILTER code.
	 */
	private void selectAlertLayerDialog(final int position) {

		layersDialog = new AlertDialog.Builder(EditPhotoActivity.this)
				.setMessage("Do you want to apply on both images or just this one?")
				.setPositiveButton("Both Images",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								layersDialog.dismiss();
								filterPosition = position;
								filterTwoPosition = position;

								applyGeneralFilter(filterPosition,
										filterTwoPosition, Constant.BOTH_IMAGE_SELECTED);
								applyBrightnessFilter(brightness_imageOne,
										brightness_imageTwo,
										Constant.BOTH_IMAGE_SELECTED);

								applyContrastFilter(contrast_imageOne,
										contrast_imageTwo,
										Constant.BOTH_IMAGE_SELECTED);
								FilterHistory historyObj = new FilterHistory();
								historyObj.setImageOnefilterId(filterPosition);
								historyObj
										.setImageTwoFilterId(filterTwoPosition);
								historyObj
										.setWhichImageSelected(Constant.BOTH_IMAGE_SELECTED);
								historyObj.setBrigtnessOne(brightness_imageOne);
								historyObj.setBrightnessTwo(brightness_imageTwo);
								historyObj.setContrastOne(contrast_imageOne);
								historyObj.setContrastTwo(contrast_imageTwo);

								historyObj.setFirsttouch(isFirstTouch);
								historyArrayFilters.add(historyObj);
								historyArrayMain.add(Constant.FILTER);

							}
						})
				.setNegativeButton("Just this Image",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								layersDialog.dismiss();

								if (whichImageSelected == Constant.PHOTO_ONE_SELECTED) {
									
									// The other picture keeps its index, which still goes into the
									// history.
									filterPosition = position;
									applyGeneralFilter(filterPosition,
											filterTwoPosition,
											whichImageSelected);
									applyBrightnessFilter(brightness_imageOne,
											0, whichImageSelected);
									applyContrastFilter(contrast_imageOne, 0,
											whichImageSelected);

								} else if (whichImageSelected == Constant.PHOTO_TWO_SELECTED) {
									filterTwoPosition = position;
									applyGeneralFilter(filterPosition,
											filterTwoPosition,
											whichImageSelected);
									applyBrightnessFilter(0,
											brightness_imageTwo,
											whichImageSelected);
									applyContrastFilter(0, contrast_imageTwo,
											whichImageSelected);

								} else {
									
									filterPosition = position;
									filterTwoPosition = position;
									applyGeneralFilter(filterPosition,
											filterTwoPosition,
											whichImageSelected);
									applyBrightnessFilter(brightness_imageOne,
											brightness_imageTwo,
											whichImageSelected);

									applyContrastFilter(contrast_imageOne,
											contrast_imageTwo,
											whichImageSelected);

								}

								FilterHistory historyObj = new FilterHistory();
								historyObj.setImageOnefilterId(filterPosition);
								historyObj
										.setImageTwoFilterId(filterTwoPosition);
								historyObj.setWhichImageSelected(whichImageSelected);
								historyObj.setBrigtnessOne(brightness_imageOne);
								historyObj.setBrightnessTwo(brightness_imageTwo);
								historyObj.setContrastOne(contrast_imageOne);
								historyObj.setContrastTwo(contrast_imageTwo);
								historyObj.setFirsttouch(isFirstTouch);
								historyArrayFilters.add(historyObj);
								historyArrayMain.add(Constant.FILTER);

							}
						}).show();

	}

	/**
	 * Builds a custom rating dialog. Without the smiley, only the left heading and the detail
	 * show; with it, the heart image and the right heading also appear. Rating stores a rating of
	 * 1, which stops the share prompts, and opens the store page; cancel only dismisses.
	 */
	private void rateUsDialog(String textOne, String textTwo, String detail,
			boolean ishaveSmiley, String cancelStr, String yesStr) {

		dialog_rateUs = new Dialog(EditPhotoActivity.this);
		dialog_rateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = dialog_rateUs.getWindow()
				.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog_rateUs.getWindow().setAttributes(params);
		dialog_rateUs.getWindow().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.popup_filterimage));
		dialog_rateUs.setContentView(R.layout.dialog_rate);

		final TextView txt_HeadingLeft = (TextView) dialog_rateUs
				.findViewById(R.id.text_heading_left);
		final TextView txt_Rate = (TextView) dialog_rateUs
				.findViewById(R.id.text_rate);

		final ImageView Img_smily = (ImageView) dialog_rateUs
				.findViewById(R.id.dialog_heart);
		final TextView txt_HeadingRight = (TextView) dialog_rateUs
				.findViewById(R.id.text_heading_right);

		final TextView btn_rateUs = (TextView) dialog_rateUs
				.findViewById(R.id.btn_rateUs);

		final TextView btn_cancel = (TextView) dialog_rateUs
				.findViewById(R.id.btn_cancel);

		btn_rateUs.setText(yesStr);
		btn_cancel.setText(cancelStr);

		if (!ishaveSmiley) {
			txt_HeadingLeft.setText(textOne);
			Img_smily.setVisibility(View.GONE);
			txt_HeadingRight.setVisibility(View.GONE);
			txt_Rate.setText(detail);
		} else {
			txt_HeadingLeft.setText(textOne);
			Img_smily.setVisibility(View.VISIBLE);
			txt_HeadingRight.setText(textTwo);
			txt_Rate.setText(detail);

		}

		// goto google play website
		btn_rateUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_rateUs.dismiss();
				PBPrefrences.getInstance(getBaseContext()).setRating(1);
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoblendpro"));
				startActivity(i);

			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_rateUs.dismiss();
			}
		});

		dialog_rateUs.show();
	}

	/**
	 * Loads an interstitial with the unit id from resources and shows it as soon as it has loaded.
	 * A failed load goes only to the base listener.
	 */
	private void showFullScreenAd() {

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_full_id));

		// Toast on full screen ads loaded and failed
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// Show ad when ad is loaded
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest);

	}

	/**
	 * The alert form of the rating prompt, shown after shares. Yes stores a rating of 1, so the
	 * share check stops matching, and opens the store listing; the other button only dismisses.
	 */
	private void rateUsAlertDialog(String title, String details,
			String cancelBtnText, String yesBtnText) {
		alertDialog = new AlertDialog.Builder(EditPhotoActivity.this)
				.setTitle(title)
				.setMessage(details)
				.setPositiveButton(yesBtnText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
								PBPrefrences.getInstance(getBaseContext())
										.setRating(1);
								Intent i = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id=example.photoblend.pro"));
								startActivity(i);
							}
						})
				.setNegativeButton(cancelBtnText,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
							}
						}).show();

	}

}
