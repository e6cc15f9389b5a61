/*
 * Lets the user pick two images and then hands both choices to EditPhotoActivity. The first image
 * is a background, a quote, or a camera or gallery photo. The second is a quote, an overlay, or a
 * photo. The top-bar buttons open a source popup. Catalog sources fill the horizontal list with
 * thumbnails, and a list click records an index into the large-image arrays. Camera and gallery
 * sources write a per-slot temp file, pass it through CropImage and are decoded in
 * onActivityResult. The fields whichPhoto (the slot being edited), whichphotoChoosed (the kind of
 * first image) and the recorded indexes carry the state between these steps. The activity also
 * drives an in-app purchase panel and forwards lifecycle calls to the banner AdView, Chartboost
 * and the billing helper.
 */
package de.calbetor.photoblender.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import de.calbetor.photoblend.inapp.IabHelper;
import de.calbetor.photoblend.inapp.Inventory;
import de.calbetor.photoblender.InternalStorageContentProvider;
import de.calbetor.photoblender.R;
import de.calbetor.photoblender.adapters.HorizontalBackgroundAdapter;
import de.calbetor.photoblender.adapters.HorizontalOverlayAdapter;
import de.calbetor.photoblender.adapters.HorizontalQuoteOneAdapter;
import de.calbetor.photoblender.adapters.HorizontalQuoteTwoAdapter;
import de.calbetor.photoblender.crop.CropImage;
import de.calbetor.photoblender.customviews.HorizontalView;
import de.calbetor.photoblender.prefrences.PBPrefrences;
import de.calbetor.photoblender.utils.Constant;
import de.calbetor.photoblender.utils.InAppWorking;
import de.calbetor.photoblender.utils.Utilties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements both click handling for the top bar, main images and in-app panel, and the
 * PurchaseCompleteListener callback that InAppWorking uses after a purchase or restore.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		PurchaseCompleteListener {

	/**
	 * Log tag shared by the Chartboost callbacks and the billing messages in onActivityResult and
	 * onDestroy.
	 */
	private final static String TAG = "Chartboost";

	
	/**
	 * Set from the gallery result. The copied temp file, not this URI, is what later steps read.
	 */
	Uri selectedImageUri;
	
	private AdView mAdView;

	Constant constanObj;

	RelativeLayout layout_scrollbar;
	HorizontalView listView_backgrounds;
	RelativeLayout layout_topbar;
	FrameLayout layout_InAppbackground;

	Bitmap BitmapimageOne;

	/**
	 * Temp files for slot one and slot two, chosen in setCameraTempFiles. The camera writes into
	 * them, the gallery result is copied into them, and CropImage and the final decode read them
	 * back.
	 */
	private File mFileTempOne;
	private File mFileTempTwo;

	/**
	 * Which slot the current popup, list or activity result applies to. It starts at 0 until a
	 * top-bar click, the launch extras or BackgroundAsyncTask assigns it.
	 */
	private int whichPhoto = 0;
	/**
	 * Kind of the committed first image. startEditActivity and the crop-result branch turn it into
	 * ImageOne extras, and any value other than backgrounds or quotes is sent as a camera image
	 * with fileOnePath.
	 */
	private int whichphotoChoosed = 0;
	/**
	 * Which catalog the list currently shows for each slot, set by the popup entries and read by
	 * the list click to pick the handler.
	 */
	private int workingImageOneType = 0;
	private int workingImageTwoType = 0;

	ImageView Img_toolTipOne, Img_toolTipTwo;

	HorizontalBackgroundAdapter adapter_backgrounds;
	HorizontalQuoteOneAdapter adapter_quotesOne;
	HorizontalQuoteTwoAdapter adapter_quotesTwo;
	HorizontalOverlayAdapter adapter_overlay;

	PopupWindow popup;
	String state;

	FrameLayout layout_inAppRoot;
	
	boolean isImageOneSelected = false;
	boolean isImageTwoSelected = false;

	ImageView Img_topbar_One, Img_topbar_two, Img_topbar_Done;
	FrameLayout layout_images;

	View view_Ads;

	ImageView Img_Main_One, Img_Main_Two;

	/**
	 * Indexes into the Constant large-image arrays. They are forwarded to the editor as decimal
	 * strings, so an index of 4 travels as "4".
	 */
	int backgroundPosition = 0;
	int imageone_quotePostion = 0;
	int imageTwo_quotePostion = 0;
	int overlayPostion = 0;
	int isFistTime = 0;
	int imageType;
	String ImgpathStr = "";
	private InterstitialAd mInterstitial;
	String fileOnePath = "";
	int imageTwoType = 0;
	ImageView Img_InAppCancel, Img_InAppYes, Img_InAppRestore;
	IabHelper mHelper;
	Inventory inventory;
	InAppWorking inAppOj;

	/**
	 * Remembers which catalog a purchase or restore was started for, so that onPurchaseCompleted
	 * refreshes the matching adapter.
	 */
	int QueryType = 0;

	/**
	 * Purchase flags loaded from PBPrefrences by loadData. They are passed unchanged to
	 * InAppWorking.purchaseInAppItem.
	 */
	int purchasedBackground, purchasedQuotesOne, purchasedQuotesTwo,
			purchaseOverlays;

	/**
	 * Product ids handed to InAppWorking, one per catalog. All four currently hold the same
	 * string.
	 */
	String PURCHASE_BACKGROUND = "android.test.purchased";
	String PURCHASE_QUOTES_ONE = "android.test.purchased";
	String PURCHASE_QUOTES_TWO = "android.test.purchased";
	String PURCHASE_OVERLAYS = "android.test.purchased";
	String base64EncodedPublicKey;
	String payload = "";

	/**
	 * The call order matters: xmlViews must bind the views before registerListeners attaches to
	 * them, and getBitmapsfromIntent needs the bound image views and the temp files that xmlViews
	 * sets up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		constanObj = new Constant();
		inAppOj = new InAppWorking(this);
		
		// Initiate CHartBoost
		inializechartboost();
		   
		mAdView = (AdView) findViewById(R.id.adView);

		// The banner view is bound only so that it can be hidden here and paused, resumed and
		// destroyed with the activity.
		mAdView.setVisibility(View.GONE);

		xmlViews();

		registerListeners();

		getBitmapsfromIntent();

		loadData();
		
	    
	}

	/**
	 * Starts Chartboost with the app id and signature from string resources. The delegate field is
	 * already assigned here because field initializers run before onCreate.
	 */
	private void inializechartboost() {
		Chartboost.startWithAppId(this, getResources()
				.getString(R.string.appId), getResources().getString(
				R.string.appSignature));
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);
	}

	/**
	 * Binds the views and sets the starting visibility. The thumbnail strip and the in-app panel
	 * stay hidden until a catalog is chosen or a purchase is offered.
	 */
	private void xmlViews() {

		Img_toolTipOne = (ImageView) findViewById(R.id.Img_tooltipOne);
		Img_toolTipTwo = (ImageView) findViewById(R.id.Img_tooltipTwo);
		layout_inAppRoot = (FrameLayout) findViewById(R.id.layout_inAppRoot);
		layout_topbar = (RelativeLayout) findViewById(R.id.layout_Topbar);
		layout_InAppbackground = (FrameLayout) findViewById(R.id.layout_InAppBackground);
		layout_scrollbar = (RelativeLayout) findViewById(R.id.scroll_main_layout);
		view_Ads = findViewById(R.id.View_addView);

		// GONE removes the list area from the layout until one of the set*Adapter methods shows it
		// again.
		layout_scrollbar.setVisibility(View.GONE);
		layout_inAppRoot.setVisibility(View.GONE);

		Img_InAppCancel = (ImageView) findViewById(R.id.Img_InApp_Cancel);
		Img_InAppYes = (ImageView) findViewById(R.id.Img_InApp_YesButton);
		Img_InAppRestore = (ImageView) findViewById(R.id.Img_InApp_restorePurchase);

		Img_topbar_One = (ImageView) findViewById(R.id.Img_topbar_Image_one);
		Img_topbar_two = (ImageView) findViewById(R.id.Img_topbar_Image_two);

		Img_topbar_Done = (ImageView) findViewById(R.id.Img_topbar_Done);
		Img_topbar_Done.setVisibility(View.VISIBLE);
		Img_topbar_Done.setEnabled(true);

		layout_images = (FrameLayout) findViewById(R.id.layout_main_root);
		Utilties.setpanel(this, layout_images);

		Img_Main_One = (ImageView) findViewById(R.id.img_main_one);
		Img_Main_Two = (ImageView) findViewById(R.id.img_main_Two);

		listView_backgrounds = (HorizontalView) findViewById(R.id.listView_backgrounds);

		listView_backgrounds.setVisibility(View.VISIBLE);

		// Runs here so that both temp files exist before any camera, gallery or crop flow can
		// start.
		setCameraTempFiles();
	}

	/**
	 * Reads the launch extras "ImageType" and "ImagePath". The path "FromSplash" means no first
	 * image yet, so only tooltip one is shown. Otherwise ImagePath carries a decimal index for
	 * backgrounds or quotes, or a file path for a camera image. For example, a backgrounds type
	 * with "3" shows background_large[3] and stores backgroundPosition 3.
	 */
	private void getBitmapsfromIntent() {
		// Created before the extras are checked, so the later isShowing and dismiss calls always
		// have a window object to test.
		popup = new PopupWindow(MainActivity.this);

		Bundle b = getIntent().getExtras();

		if (b != null) {
			imageType = b.getInt("ImageType");
			ImgpathStr = b.getString("ImagePath");

			// Whenever extras exist they must include ImagePath, because it is compared here
			// before the type is examined.
			if (!ImgpathStr.equalsIgnoreCase("FromSplash")) {

				Img_toolTipOne.setVisibility(View.INVISIBLE);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 decodes the camera file at full resolution.
				options.inSampleSize = 1;

				if (imageType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
					// For catalog types ImagePath must parse as an integer inside the large
					// array's bounds, otherwise valueOf or the array lookup throws.
					int position = Integer.valueOf(b.getString("ImagePath"));
					whichphotoChoosed = Constant.IMAGE_ONE_BACKGROUNDS_SELECTED;
					backgroundPosition = position;
					Img_Main_One.setImageResource(constanObj.background_large[position]);

				} else if (imageType == Constant.IMAGE_ONE_QUOTES_SELECTED) {

					int position = Integer.valueOf(b.getString("ImagePath"));
					imageone_quotePostion = position;
					whichphotoChoosed = Constant.IMAGE_ONE_QUOTES_SELECTED;
					Img_Main_One.setImageResource(constanObj.qoutes_one_large[position]);

				} else if (imageType == Constant.IMAGE_ONE_CAMERA_SELECTED) {
					String path = b.getString("ImagePath");
					BitmapimageOne = BitmapFactory.decodeFile(path, options);

					Img_Main_One.setImageBitmap(BitmapimageOne);
					whichphotoChoosed = Constant.IMAGE_ONE_CAMERA_SELECTED;
					fileOnePath = path;

				}

				// Once a first image is set, slot two becomes active and its top-bar icon is shown
				// as selected.
				whichPhoto = Constant.PHOTO_TWO_SELECTED;
				Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
				Img_topbar_two.setImageResource(R.drawable.ic_addimage_selected);
				Img_topbar_two.setEnabled(true);
				isImageOneSelected = true;
				// Opens the slot-two source popup after the task's half-second pause.
				new BackgroundAsyncTask().execute();
			} else {
				Img_toolTipOne.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Picks the external storage root when it is mounted, otherwise the app's internal files
	 * directory. takePicture makes the same mounted check so that its output URI points at the
	 * matching place.
	 */
	private void setCameraTempFiles() {

		state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTempOne = new File(Environment.getExternalStorageDirectory(),
					Constant.TEMP_PHOTO_FILE_NAME_ONE);
			mFileTempTwo = new File(Environment.getExternalStorageDirectory(),
					Constant.TEMP_PHOTO_FILE_NAME_TWO);
		} else {
			mFileTempOne = new File(getFilesDir(), Constant.TEMP_PHOTO_FILE_NAME_ONE);
			mFileTempTwo = new File(getFilesDir(), Constant.TEMP_PHOTO_FILE_NAME_TWO);
		}

	}

	private void registerListeners() {

		Img_topbar_One.setOnClickListener(this);
		Img_topbar_two.setOnClickListener(this);
		Img_topbar_Done.setOnClickListener(this);
		Img_Main_One.setOnClickListener(this);
		Img_Main_Two.setOnClickListener(this);
		Img_InAppCancel.setOnClickListener(this);
		Img_InAppYes.setOnClickListener(this);
		Img_InAppRestore.setOnClickListener(this);
		layout_InAppbackground.setOnClickListener(this);

		// Dispatches a thumbnail click by slot and catalog. In slot one it commits the first image
		// and prompts for the second. In slot two it commits the second image and immediately
		// launches the editor.
		listView_backgrounds.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
					isImageOneSelected = true;
					if (workingImageOneType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
						setImageOneBackGround(position);
					} else {
						setImageOneQuotes(position);
					}
					Img_toolTipTwo.setVisibility(View.VISIBLE);
					Img_topbar_One.setEnabled(true);
				} else {
					Img_topbar_One.setEnabled(true);
					// Any slot-two catalog other than quotes is treated as overlays.
					if (workingImageTwoType == Constant.IMAGE_TWO_QUOTES_SELECTED) {

						setQuoteTwoImage(position);

					} else {

						setOverlayImage(position);
					}
				}

			}
		});

	}

	/**
	 * The list must be showing overlays_thumbail, so that position indexes the parallel
	 * overlays_large array.
	 */
	protected void setOverlayImage(int position) {
		Img_Main_Two.setImageResource(constanObj.overlays_large[position]);
		overlayPostion = position;
		startEditActivity();
	}

	protected void setQuoteTwoImage(int position) {
		Img_Main_Two.setImageResource(constanObj.quote_two_large[position]);
		imageTwo_quotePostion = position;
		startEditActivity();
	}

	/**
	 * Builds the editor intent with both images. Catalog images travel as index strings and a
	 * camera image as a file path, so quote one at 2 plus overlay 5 gives ImageOnePath "2" and
	 * ImageTwoPath "5". The activity then finishes, so back navigation does not return here.
	 */
	protected void startEditActivity() {
		Intent i = new Intent(MainActivity.this, EditPhotoActivity.class);

		if (whichphotoChoosed == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
			i.putExtra("ImageOneType",
					Constant.IMAGE_ONE_BACKGROUNDS_SELECTED);
			i.putExtra("ImageOnePath", String.valueOf(backgroundPosition));
		} else if (whichphotoChoosed == Constant.IMAGE_ONE_QUOTES_SELECTED) {
			i.putExtra("ImageOneType", Constant.IMAGE_ONE_QUOTES_SELECTED);
			i.putExtra("ImageOnePath", String.valueOf(imageone_quotePostion));
		} else {
			i.putExtra("ImageOneType", Constant.IMAGE_ONE_CAMERA_SELECTED);
			i.putExtra("ImageOnePath", fileOnePath);
		}

		if (workingImageTwoType == Constant.IMAGE_TWO_QUOTES_SELECTED) {
			i.putExtra("ImageTwoType", Constant.IMAGE_TWO_QUOTES_SELECTED);
			i.putExtra("ImageTwoPath", String.valueOf(imageTwo_quotePostion));
			startActivity(i);
			finish();

		} else {
			i.putExtra("ImageTwoType", Constant.IMAGE_TWO_OVERLAYS_SELECTED);
			i.putExtra("ImageTwoPath", String.valueOf(overlayPostion));
			startActivity(i);
			finish();
		}
	}

	/**
	 * Commits a slot-one quote, hides the strip with INVISIBLE so it keeps its space, and shows
	 * tooltip two to prompt for the second image.
	 */
	protected void setImageOneQuotes(int position) {
		Img_Main_One.setImageResource(constanObj.qoutes_one_large[position]);
		imageone_quotePostion = position;
		Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
		Img_topbar_two.setImageResource(R.drawable.ic_addimage_active);
		whichphotoChoosed = Constant.IMAGE_ONE_QUOTES_SELECTED;
		layout_scrollbar.setVisibility(View.INVISIBLE);
		Img_toolTipTwo.setVisibility(View.VISIBLE);
	}

	/**
	 * Same steps as setImageOneQuotes, but for the background catalog.
	 */
	protected void setImageOneBackGround(int position) {
		Img_Main_One.setImageResource(constanObj.background_large[position]);
		backgroundPosition = position;
		Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
		Img_topbar_two.setImageResource(R.drawable.ic_addimage_active);
		whichphotoChoosed = Constant.IMAGE_ONE_BACKGROUNDS_SELECTED;
		layout_scrollbar.setVisibility(View.INVISIBLE);
		Img_toolTipTwo.setVisibility(View.VISIBLE);
	}

	/**
	 * Each top-bar click dismisses any open source popup before opening a new one, so only one
	 * popup shows at a time.
	 */
	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.Img_topbar_Image_one:

			Point p = Utilties.getViewLocationOnWindow(v);
			whichPhoto = Constant.PHOTO_ONE_SELECTED;
			Img_topbar_One.setImageResource(R.drawable.ic_addimage_selected);
			layout_scrollbar.setVisibility(View.GONE);
			if (Img_toolTipOne.getVisibility() == View.VISIBLE) {
				Img_toolTipOne.setVisibility(View.INVISIBLE);
			}
			if (popup.isShowing()) {
				popup.dismiss();
			}
			// Once the first image exists, choosing slot one again leaves button two enabled and
			// shown as active.
			if (isImageOneSelected) {
				Img_topbar_two.setImageResource(R.drawable.ic_addimage_active);
				Img_topbar_two.setEnabled(true);
			}
			showPopupWindow(this, p, Constant.PHOTO_ONE_SELECTED);

			break;

		case R.id.Img_topbar_Image_two:

			// The slot-two button does nothing until a first image has been chosen.
			if (isImageOneSelected) {
				Img_topbar_two.setImageResource(R.drawable.ic_addimage_selected);
				Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
				Point p1 = Utilties.getViewLocationOnWindow(v);
				whichPhoto = Constant.PHOTO_TWO_SELECTED;
				layout_scrollbar.setVisibility(View.GONE);
				if (Img_toolTipTwo.getVisibility() == View.VISIBLE) {
					Img_toolTipTwo.setVisibility(View.INVISIBLE);
					Img_topbar_One.setEnabled(true);
				}
				Img_topbar_One.setEnabled(true);
				if (popup.isShowing()) {
					popup.dismiss();
				}
				showPopupWindow(this, p1, Constant.PHOTO_TWO_SELECTED);
			}

			break;
		// Done closes any open source popup and then shows the More Apps menu.
		case R.id.Img_topbar_Done:

			if (popup.isShowing()) {
				Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
				if (whichPhoto == Constant.PHOTO_TWO_SELECTED) {

				} else if (whichPhoto == Constant.PHOTO_TWO_SELECTED) {
				}
				Img_topbar_One.setEnabled(true);
				popup.dismiss();
			}

			showPopupMenu(v, "More Apps");

			break;

		// Cancel only hides the in-app panel. No purchase state changes.
		case R.id.Img_InApp_Cancel:
			layout_inAppRoot.setVisibility(View.GONE);
			break;
			
		case R.id.Img_InApp_restorePurchase:
			restoreItem();
			break;
			
		case R.id.Img_InApp_YesButton:
			purchaseInAppItem();
			break;

		}

	}

	/**
	 * Reloads the purchase flags, records in QueryType the catalog in view for the current slot,
	 * and asks InAppWorking to restore. The result arrives through onPurchaseCompleted.
	 */
	private void restoreItem() {
		loadData();
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			// Working Image One
		
			if (workingImageOneType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
				QueryType = Constant.IMAGE_ONE_BACKGROUNDS_SELECTED;

			} else {
				QueryType = Constant.IMAGE_ONE_QUOTES_SELECTED;

			}

		} else {

			if (workingImageTwoType == Constant.IMAGE_TWO_QUOTES_SELECTED) {

				QueryType = Constant.IMAGE_TWO_QUOTES_SELECTED;
			} else {

				QueryType = Constant.IMAGE_TWO_OVERLAYS_SELECTED;
			}
		}
		inAppOj.restorePurchase();
	}

	/**
	 * Sends the flag and product id of the catalog in view. For example, slot one showing quotes
	 * sends purchasedQuotesOne with PURCHASE_QUOTES_ONE and sets QueryType to
	 * IMAGE_ONE_QUOTES_SELECTED.
	 */
	private void purchaseInAppItem() {
		loadData();
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			// Working Image One

			if (workingImageOneType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
				QueryType = Constant.IMAGE_ONE_BACKGROUNDS_SELECTED;
				inAppOj.purchaseInAppItem(purchasedBackground,
						PURCHASE_BACKGROUND);
			} else {
				QueryType = Constant.IMAGE_ONE_QUOTES_SELECTED;
				inAppOj.purchaseInAppItem(purchasedQuotesOne,
						PURCHASE_QUOTES_ONE);
			}

		} else {

			if (workingImageTwoType == Constant.IMAGE_TWO_QUOTES_SELECTED) {

				QueryType = Constant.IMAGE_TWO_QUOTES_SELECTED;
				inAppOj.purchaseInAppItem(purchasedQuotesTwo, PURCHASE_QUOTES_TWO);
			} else {

				QueryType = Constant.IMAGE_TWO_OVERLAYS_SELECTED;
				inAppOj.purchaseInAppItem(purchaseOverlays, PURCHASE_OVERLAYS);
			}
		}
	}

	/**
	 * Hides both tooltips, inflates popup_window, shows it, and relabels and wires its four
	 * entries for the current slot. The field popup is reassigned to the new window, so the
	 * dismiss calls in these handlers and in onClick and onBackPressed act on the window that is
	 * showing.
	 */
	private void showPopupWindow(final Activity context, Point p,
			int imageSelected) {
		
	    if(Img_toolTipOne.getVisibility() == View.VISIBLE){
	    	Img_toolTipOne.setVisibility(View.GONE);
	    }
		
	    if(Img_toolTipTwo.getVisibility() == View.VISIBLE){
	    	Img_toolTipTwo.setVisibility(View.GONE);
	    }
	    
		int popupWidthHight = WindowManager.LayoutParams.WRAP_CONTENT;

		int[] viewLocationUp = new int[2];
		// getLocationOnScreen fills x then y. Only the y value is used, as the popup's top edge.
		view_Ads.getLocationOnScreen(viewLocationUp);

		LinearLayout viewGroup = (LinearLayout) context
				.findViewById(R.id.layout_popup);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup_window, viewGroup);
		popup.setContentView(layout);
		popup.setWidth(popupWidthHight);
		popup.setHeight(popupWidthHight);

		popup.setFocusable(true);
		popup = new PopupWindow(layout,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The x offset is the screen width minus 20 pixels, measured from the top-left with
		// NO_GRAVITY. On a 1080-pixel-wide screen the popup is placed at x 1060.
		int scrrenWidth = metrics.widthPixels;
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, scrrenWidth - 20,
					viewLocationUp[1]);
		} else {
			popup.showAtLocation(layout, Gravity.NO_GRAVITY, scrrenWidth - 20,
					viewLocationUp[1]);
		}

		final TextView popup_Camera = (TextView) layout
				.findViewById(R.id.popup_camera);
		TextView popup_Gallery = (TextView) layout
				.findViewById(R.id.popup_gallery);
		TextView popup_Backgrounds = (TextView) layout
				.findViewById(R.id.popup_backgrounds);
		TextView popup_Qoutes = (TextView) layout
				.findViewById(R.id.popup_qoutes);

		// The two lower entries are reused: slot one offers Backgrounds and Quotes, slot two
		// offers Quotes and Overlays. Their handlers branch on whichPhoto in the same way.
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			popup_Backgrounds.setText("  Backgrounds  ");
			popup_Qoutes.setText("  Quotes  ");
		} else {
			popup_Backgrounds.setText("  Quotes");
			popup_Qoutes.setText("  Overlays");
		}

		// Starts the camera for the current slot. The temp file chosen by whichPhoto receives the
		// shot.
		popup_Camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup_Camera.setBackgroundColor(getResources().getColor(
						R.color.color_light_brown));
				Img_topbar_One.setEnabled(true);
				takePicture();
				popup.dismiss();
			}
		});

		popup_Gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				openGallery();

				popup.dismiss();
				Img_topbar_One.setEnabled(true);
			}
		});

		// The first catalog entry sets the working type before binding the adapter, so the list
		// click already knows which handler to call.
		popup_Backgrounds.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
					workingImageOneType = Constant.IMAGE_ONE_BACKGROUNDS_SELECTED;
					setBackgroundsAdapter();
				} else {
					workingImageTwoType = Constant.IMAGE_TWO_QUOTES_SELECTED;
					setQuotesAdapter();
				}
				Img_topbar_One.setEnabled(true);
				popup.dismiss();
			}
		});

		// The second catalog entry: quotes for slot one, overlays for slot two.
		popup_Qoutes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
					workingImageOneType = Constant.IMAGE_ONE_QUOTES_SELECTED;
					setQuotesAdapter();
				} else {
					workingImageTwoType = Constant.IMAGE_TWO_OVERLAYS_SELECTED;
					setOverLayAdapter();
				}

				Img_topbar_One.setEnabled(true);
				popup.dismiss();
			}
		});

	}

	/**
	 * Shows the strip and binds the background thumbnails. A thumbnail index equals the
	 * background_large index used when the thumbnail is clicked.
	 */
	private void setBackgroundsAdapter() {
		layout_scrollbar.setVisibility(View.VISIBLE);
		adapter_backgrounds = new HorizontalBackgroundAdapter(this,
				constanObj.background_thumbnail);
		listView_backgrounds.setAdapter(adapter_backgrounds);
	}

	/**
	 * Binds the first-image or second-image quote thumbnails depending on the slot.
	 */
	private void setQuotesAdapter() {

		layout_scrollbar.setVisibility(View.VISIBLE);
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			adapter_quotesOne = new HorizontalQuoteOneAdapter(this,
					constanObj.qoutes_one_thumnails);
			listView_backgrounds.setAdapter(adapter_quotesOne);
		} else {
			adapter_quotesTwo = new HorizontalQuoteTwoAdapter(this,
					constanObj.qoutes_two_thumnails);
			listView_backgrounds.setAdapter(adapter_quotesTwo);
		}

	}

	private void setOverLayAdapter() {
		layout_scrollbar.setVisibility(View.VISIBLE);
		adapter_overlay = new HorizontalOverlayAdapter(this,
				constanObj.overlays_thumbail);
		listView_backgrounds.setAdapter(adapter_overlay);
	}

	/**
	 * Inflates R.menu.popup onto the Done button. Only the menu_camera item is handled, and it
	 * opens Chartboost's More Apps for the "Game Screen" location. The listener returns true only
	 * for that item.
	 */
	private void showPopupMenu(View v, String whichButton) {

		final PopupMenu popup = new PopupMenu(this, v);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.popup, popup.getMenu());

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				boolean handled = false;

				switch (item.getItemId()) {

				case R.id.menu_camera:

					String toastStr = "Loading More Apps";

					// hasMoreApps reports whether the page is already cached. It only changes the
					// logged text.
					if (Chartboost.hasMoreApps("Game Screen"))
						toastStr = "Loading More Apps From Cache";
					Log.i(TAG, toastStr);
					Chartboost.showMoreApps("Game Screen");

					handled = true;
					break;

				}
				return handled;
			}
		});

		popup.show();
	}

	/**
	 * Sets EXTRA_OUTPUT so the camera writes straight into the slot's temp location. With storage
	 * mounted that is a file URI. Otherwise slot one uses
	 * InternalStorageContentProvider.CONTENT_URI and slot two a content URI of the provider's
	 * authority plus TEMP_PHOTO_FILE_NAME_TWO. If no camera app exists, the error is only logged.
	 */
	private void takePicture() {
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
					mImageCaptureUri = Uri.fromFile(mFileTempOne);
				} else {
					mImageCaptureUri = Uri.fromFile(mFileTempTwo);
				}
			} else {
				// No external storage: let the camera write through the internal content provider
				mImageCaptureUri = whichPhoto == Constant.PHOTO_ONE_SELECTED ? InternalStorageContentProvider.CONTENT_URI
						: Uri.withAppendedPath(Uri.parse("content://" + InternalStorageContentProvider.CONTENT_URI.getAuthority()), Constant.TEMP_PHOTO_FILE_NAME_TWO);
			}
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
					mImageCaptureUri);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, Constant.REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			Log.d("MainActivity", "cannot take picture", e);
		}
	}

	/**
	 * The picked image comes back under REQUEST_CODE_GALLERY, where it is copied into the slot's
	 * temp file before cropping.
	 */
	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, Constant.REQUEST_CODE_GALLERY);
	}

	/**
	 * Hands the current slot's temp file to CropImage through "image-path". For slot one the path
	 * is also kept in fileOnePath, so that a later editor launch can send it as the camera first
	 * image.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		String filepath = null;
		if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
			filepath = mFileTempOne.getPath();
			fileOnePath = filepath;
			intent.putExtra("image-path", mFileTempOne.getPath());
		} else {
			filepath = mFileTempTwo.getPath();
			intent.putExtra("image-path", mFileTempTwo.getPath());
		}

		ExifInterface exif;
		try {
			exif = new ExifInterface(filepath);

			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, -1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		intent.putExtra("scale", true);

		// crop to square
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);

		// start cropping activity for pre-acquired image saved on the device
		startActivityForResult(intent, Constant.REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Handles the three picture request codes here and passes every other code to the billing
	 * helper. A non-OK picture result resets the current slot's icon and returns. The OK flow is:
	 * gallery copies into the temp file and crops, camera crops the file it already wrote, and
	 * crop decodes the file and either shows image one or launches the editor for image two.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == Constant.REQUEST_CODE_GALLERY
				|| requestCode == Constant.REQUEST_CODE_CROP_IMAGE
				|| requestCode == Constant.REQUEST_CODE_TAKE_PICTURE)) {
			if (resultCode != RESULT_OK) {
				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
					Img_topbar_One.setImageResource(R.drawable.ic_addimage_active);
				} else {
					Img_topbar_two.setImageResource(R.drawable.ic_addimage_active);
				}
				return;
			} 
			switch (requestCode) {
			case Constant.REQUEST_CODE_GALLERY:
				try {
					selectedImageUri = data.getData();
					if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {

						InputStream inputStream = getContentResolver()
								.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTempOne);
						// The streams are closed only after a successful copy. Any failure is
						// logged and cropping is not started.
						Utilties.copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();
						startCropImage();

					} else {

						InputStream inputStream = getContentResolver()
								.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTempTwo);
						Utilties.copyStream(inputStream, fileOutputStream);
						fileOutputStream.close();
						inputStream.close();

						startCropImage();

					}
				} catch (Exception e) {
					Log.e("MaonActivity", "Error while creating temp file", e);
				}
				break;
			case Constant.REQUEST_CODE_TAKE_PICTURE:

				// The camera has already written into the EXTRA_OUTPUT target, so the crop reads
				// the same temp file.
				startCropImage();

				break;
			case Constant.REQUEST_CODE_CROP_IMAGE:

				Bitmap bitmap;
				if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {

					isImageOneSelected = true;
					// Marks the first image as a camera image, so the editor extras later use
					// fileOnePath.
					whichphotoChoosed = Constant.IMAGE_ONE_CAMERA_SELECTED;

					bitmap = BitmapFactory
							.decodeFile(mFileTempOne.getPath());

					Img_Main_One.setImageBitmap(bitmap);
					Img_topbar_One
							.setImageResource(R.drawable.ic_addimage_active);
					Img_topbar_two
							.setImageResource(R.drawable.ic_addimage_active);

					Img_toolTipTwo.setVisibility(View.VISIBLE); // Enable tooltip
																// two

				} else {

					isImageTwoSelected = true;
					imageTwoType = Constant.IMAGE_ONE_CAMERA_SELECTED;
					Img_topbar_One.setEnabled(true);
					bitmap = BitmapFactory.decodeFile(mFileTempTwo.getPath());
					Img_Main_Two.setImageBitmap(bitmap);
					Intent i = new Intent(MainActivity.this,
							EditPhotoActivity.class);

					// Builds the ImageOne extras in the same way as startEditActivity.
					if (whichphotoChoosed == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
						i.putExtra("ImageOneType",
								Constant.IMAGE_ONE_BACKGROUNDS_SELECTED);
						i.putExtra("ImageOnePath",
								String.valueOf(backgroundPosition));
					} else if (whichphotoChoosed == Constant.IMAGE_ONE_QUOTES_SELECTED) {
						i.putExtra("ImageOneType",
								Constant.IMAGE_ONE_QUOTES_SELECTED);
						i.putExtra("ImageOnePath",
								String.valueOf(imageone_quotePostion));
					} else {
						i.putExtra("ImageOneType",
								Constant.IMAGE_ONE_CAMERA_SELECTED);
						i.putExtra("ImageOnePath", fileOnePath);
					}

					// The second image is always sent as a file path with
					// IMAGE_TWO_CAMERA_SELECTED, and the activity finishes after the launch.
					i.putExtra("ImageTwoType",
							Constant.IMAGE_TWO_CAMERA_SELECTED);
					i.putExtra("ImageTwoPath", mFileTempTwo.getPath());

					startActivity(i);
					finish();
				}
				break;
			}

			super.onActivityResult(requestCode, resultCode, data);
		}// not for Google Pay
		else {
			// handleActivityResult returns true when the result belonged to a billing request.
			// Only unclaimed results reach the default handling.
			if (!inAppOj.returnHelper().handleActivityResult(requestCode,
					resultCode, data)) {
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to
				// in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}// For google PAY

	}

	/**
	 * Chartboost is told about start and stop so that it can track the activity's visibility.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

	/**
	 * Destroys the banner, then disposes the billing helper. Any exception from the disposal is
	 * ignored.
	 */
	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
		try {
			Log.d(TAG, "Destroying helper.");
			if (inAppOj.returnHelper() != null)
				inAppOj.returnHelper().dispose();

		} catch (Exception e) {
		}

	}

	/**
	 * Sleeps 500 ms on a worker thread, then on the UI thread makes slot two current and opens its
	 * source popup anchored below the ad view.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Point p = Utilties.getViewLocationOnWindow(Img_topbar_two);
			whichPhoto = Constant.PHOTO_TWO_SELECTED;
			showPopupWindow(MainActivity.this, p, Constant.PHOTO_TWO_SELECTED);
		}

	}

	/**
	 * The banner is paused before super.onPause, and Chartboost is notified after it.
	 */
	@Override
	protected void onPause() {
		mAdView.pause();
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
		Chartboost.onResume(this);
	}

	/**
	 * Handles back in priority order. A Chartboost view that consumes back stops here. An open
	 * source popup is dismissed and the slot icons restored. A visible in-app panel is hidden.
	 * Otherwise the process is killed, and the catch path does the same.
	 */
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (Chartboost.onBackPressed())
			return;
		else {
			try {
				if (popup.isShowing()) {
					popup.dismiss();
					if (whichPhoto == Constant.PHOTO_ONE_SELECTED) {
						Img_topbar_One
								.setImageResource(R.drawable.ic_addimage_active);
						Img_topbar_One.setEnabled(true);

					} else {
						Img_topbar_One.setEnabled(true);
						Img_topbar_two
								.setImageResource(R.drawable.ic_addimage_active);
						Img_topbar_two.setEnabled(true);
					}
				} else if (layout_inAppRoot.getVisibility() == View.VISIBLE) {
					layout_inAppRoot.setVisibility(View.GONE);
				} else {
					android.os.Process.killProcess(android.os.Process.myPid());
					System.gc();
					super.onBackPressed();
				}
			} catch (Exception e) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.gc();
				super.onBackPressed();
			}
		}
	}

	// Chartboost callbacks: each event is logged, load and click failures are also toasted.
	private ChartboostDelegate delegate = new ChartboostDelegate() {

		// Returning true from the should* callbacks lets Chartboost request and display every
		// interstitial, More Apps page and rewarded video.
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG,
					"SHOULD REQUEST INTERSTITIAL '"
							+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG,
					"SHOULD DISPLAY INTERSTITIAL '"
							+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '"
					+ (location != null ? location : "null"));
		}

		// Failure callbacks also show a toast. Concatenating a null location prints "null".
		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '"
					+ (location != null ? location : "null") + " Error: "
					+ error.name());
			Toast.makeText(
					getApplicationContext(),
					"INTERSTITIAL '" + location + "' REQUEST FAILED - "
							+ error.name(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG,
					"DID DISMISS INTERSTITIAL: "
							+ (location != null ? location : "null"));

		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: "
					+ (location != null ? location : "null"));

		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: "
					+ (location != null ? location : "null"));

		}

		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: "
					+ (location != null ? location : "null"));
		}
		 
		@Override
		public boolean shouldRequestMoreApps(String location) {
			Log.i(TAG, "SHOULD REQUEST MORE APPS: "
					+ (location != null ? location : "null"));
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps(String location) {
			Log.i(TAG, "SHOULD DISPLAY MORE APPS: "
					+ (location != null ? location : "null"));
			return true;
		}

		// A More Apps load failure shows its error name in a toast as well as in the log.
		@Override
		public void didFailToLoadMoreApps(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG,
					"DID FAIL TO LOAD MOREAPPS "
							+ (location != null ? location : "null")
							+ " Error: " + error.name());
			Toast.makeText(getApplicationContext(),
					"MORE APPS REQUEST FAILED - " + error.name(),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void didCacheMoreApps(String location) {
			Log.i(TAG, "DID CACHE MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didDismissMoreApps(String location) {
			Log.i(TAG, "DID DISMISS MORE APPS "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didCloseMoreApps(String location) {
			Log.i(TAG, "DID CLOSE MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didClickMoreApps(String location) {
			Log.i(TAG, "DID CLICK MORE APPS: "
					+ (location != null ? location : "null"));
		}

		@Override
		public void didDisplayMoreApps(String location) {
			Log.i(TAG, "DID DISPLAY MORE APPS: "
					+ (location != null ? location : "null"));
		}

		// A click that could not be recorded is both logged and toasted, with a null URI shown as
		// "null".
		@Override
		public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			Log.i(TAG,
					"DID FAILED TO RECORD CLICK "
							+ (uri != null ? uri : "null") + ", error: "
							+ error.name());
			Toast.makeText(getApplicationContext(),
					"FAILED TO RECORD CLICK " + (uri != null ? uri : "null")
							+ ", error: " + error.name(), Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			Log.i(TAG,
					String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
			return true;
		}

		@Override
		public void didCacheRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
		}

		// The toast formats location directly, so a null location appears as "null".
		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location != null ? location : "null", error.name()));
			Toast.makeText(getApplicationContext(),
					String.format("DID FAIL TO LOAD REWARDED VIDEO '%s' because %s", location, error.name()),
					Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void didDismissRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didCloseRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		@Override
		public void didClickRewardedVideo(String location) {
			Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));
		}

		// The reward amount is only logged and is not stored anywhere in this activity.
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			Log.i(TAG,
					String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location != null ? location
							: "null", reward));
		}

		@Override
		public void didDisplayRewardedVideo(String location) {
			Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
		}

		@Override
		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
		}

	};

	/**
	 * Reads the four purchase flags from the PBPrefrences instance. It runs at creation, before
	 * every purchase or restore, and after each completion, so the flags sent to InAppWorking are
	 * current.
	 */
	void loadData() {

		purchasedBackground = PBPrefrences.getInstance(getBaseContext())
				.getBackgroundPurchase();
		purchasedQuotesOne = PBPrefrences.getInstance(getBaseContext())
				.getQuotesOnePurchase();
		purchasedQuotesTwo = PBPrefrences.getInstance(getBaseContext())
				.getQuotesTwoPurchase();
		purchaseOverlays = PBPrefrences.getInstance(getBaseContext())
				.getOverlayPurchase();

	}

	/**
	 * Refreshes the adapter of the catalog named by QueryType so its rows redraw with the new
	 * purchase state, then reloads the flags and hides the in-app panel.
	 */
	@Override
	public void onPurchaseCompleted() {
		if (QueryType == Constant.IMAGE_ONE_BACKGROUNDS_SELECTED) {
			adapter_backgrounds.notifyDataSetChanged();
		} else if (QueryType == Constant.IMAGE_ONE_QUOTES_SELECTED) {
			adapter_quotesOne.notifyDataSetChanged();
		} else if (QueryType == Constant.IMAGE_TWO_QUOTES_SELECTED) {
			adapter_quotesTwo.notifyDataSetChanged();
		} else if (QueryType == Constant.IMAGE_TWO_OVERLAYS_SELECTED) {
			adapter_overlay.notifyDataSetChanged();
		}
		loadData();
		layout_inAppRoot.setVisibility(View.GONE);

	}

}
