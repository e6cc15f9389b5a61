/*
 * Shared base for a screen that blends two photos: it holds the edit state, binds the layout's
 * views and switches which image receives edits. onCreate only inflates the layout, so
 * initialzeObjects and XmlViews must run after it, because XmlViews looks views up by id. The
 * selection methods record whichImageSelected and enable touches on one DrawingPanel, on neither,
 * or on the root layout. setStrokeForScaleImage reads that state together with whichTabSelected.
 * drawingpanel1 and drawingpanel2 are not assigned here and must be set before any selection
 * method runs. historyArrayMain records the kind of each undoable step, and the per-kind lists
 * hold its details.
 */
package de.calbetor.photoblender.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import de.calbetor.photoblender.R;
import de.calbetor.photoblender.adapters.HorizontalFilterdapter;
import de.calbetor.photoblender.adapters.HorizontalFrameAdapter;
import de.calbetor.photoblender.customviews.CustomLayout;
import de.calbetor.photoblender.customviews.DrawingPanel;
import de.calbetor.photoblender.customviews.HorizontalView;
import de.calbetor.photoblender.utils.AdjustHistory;
import de.calbetor.photoblender.utils.Constant;
import de.calbetor.photoblender.utils.EraseHistory;
import de.calbetor.photoblender.utils.FilterHistory;
import de.calbetor.photoblender.utils.ImageUtils;
import de.calbetor.photoblender.utils.InAppWorking;
import de.calbetor.photoblender.utils.ShareManager;
import de.calbetor.photoblender.utils.Utilties;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

import org.brickred.socialauth.android.SocialAuthAdapter;

public class EditBaseActivity extends Activity{
	public static File APP_FILE_PATH;
	public static String photoFile;
	GPUImageToneCurveFilter originfilter, lakefilter, cityfilter,
	filmfilter, nycfilter, countryfilter, forestfilter,
	oneq84filter, momentfilter, bookstorefilter,
	bandwfilter, redfilter, teafilter, lomofilter,
	vintagefilter;
	Constant constanObj;
	Utilties utiltiesObj;
	HorizontalView listView_filters;
	ImageUtils imageObj;
	InAppWorking inAppOj;
	ImageUtils imgObj;
	ShareManager shareObj;
	boolean isImageSaved=false;
	ProgressDialog mDialog;
	SocialAuthAdapter adapter;
	Display display;
	HorizontalFrameAdapter frameAdapter;
	
	GPUImageToneCurveFilter tonecurveFilter;
	ArrayList<GPUImageToneCurveFilter> listfilters;
	HorizontalFilterdapter filterAdapter;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the activity,
	 * which is the main thread, so callbacks posted to it can touch views.
	 */
	Handler seekBarHandler=new Handler();
	protected SeekBar mBlendingSeekbar;
	protected SeekBar mEraseSeekbar;
	protected SeekBar mContrastSeekbar;
	protected SeekBar mBrigthnessSeekbar;
	protected ImageView Img_tab_panZoom,Img_tab_Erase,Img_tab_Adjust,Img_tab_Frame,Img_tab_Filter,Img_tab_Undo;
	protected ImageView Img_InAppCancel,Img_InAppYes,Img_InAppRestore;
	protected ImageView Img_Tooltip_Edit,Img_Tooltop_adjust;
	LinearLayout activity_rootLayout;
	ImageView Img_topbar_ImageOne,Img_topbar_ImageTwo,Img_topbar_Done;
	ImageView Img_back;
	ImageView img;
	ImageView img_oneTemp,img_twoTemp,img_frameTemp;
	FrameLayout layout_saveimge,layout_darkbackground,layout_InAppbackground,layout_inAppRoot;
	LinearLayout layout_adjustments;
	RelativeLayout layout_scrollbar;
	ImageView Img_Save,Img_Email,Img_Facebook,Img_Instagram,Img_Twitter,Img_flickr,Img_Frame;
	FrameLayout layaout_bottomsharing;
	RelativeLayout layout_share,layout_topbar,layout_eraser;
	FrameLayout layout_top_share;


	View view_ads;

	
	public CustomLayout layout_root;

	String imageOnePath;
	String imageTwo_path;
	
	String imageOne_path=null;
	int imageOneType=0;
	int imageTwoType;
	/**
	 * Set in this class to Constant.NO_IMAGE_SELECTED, PHOTO_ONE_SELECTED, PHOTO_TWO_SELECTED or
	 * BOTH_IMAGE_SELECTED; it also decides the target stored in each new EraseHistory entry.
	 */
	public int whichImageSelected=0;
	public int whichPhoto=0; 
	/**
	 * firstTimeSelection starts this at Constant.ADJUST; setStrokeForScaleImage acts only while it
	 * equals Constant.ERASE.
	 */
	public int whichTabSelected=0;
	boolean undoStarted=false;
	boolean isSavedOnSdCard=false;
	Bitmap getBit,saveBitmap;
	BitmapFactory.Options options;
	Bitmap bitmap;
	Bitmap image,image1;
	Bitmap bitmapImageOneWithoutFilter,bitmapImageTwoWithoutFilters;
	public Bitmap bitmap_ImageOne,bitmap_ImageTwo;
	boolean isFisrstTimeCliked=false;
	/**
	 * Cleared by the first call to imageOneSelected or imageTwoSelected, so the coach-mark overlay
	 * is hidden and the adjustment panel shown only once; bothImageSelected does not clear it.
	 */
	boolean isFirstTime=true;
	int screenWidth=0;
	public  int initialStrokeSize_imageOne=30,initialStrokeSize_imageTwo=30;
	GPUImage mGPUImage1,mGPUImage2;
	public  Bitmap magnifierBitmap;
	String PURCHASE_FRAMES="android.test.purchased";
	String payload="";
	int purchasedFrames;
	public DrawingPanel drawingpanel1;
	public DrawingPanel drawingpanel2;
	ArrayList<Bitmap> bmplist=new ArrayList<Bitmap>();
	
	/**
	 * 
	 * For History
	 */
	public ArrayList<Integer> historyArrayMain=new ArrayList<Integer>();
	/**
	 * Per-kind step lists that sit alongside historyArrayMain, which records only the kind of each
	 * step.
	 */
	ArrayList<Integer> historyArrayFrames=new ArrayList<Integer>();

	ArrayList<AdjustHistory> historyArrayAdjust=new ArrayList<AdjustHistory>();
	ArrayList<FilterHistory> historyArrayFilters=new ArrayList<FilterHistory>();
	/**
	 * setUpinEraseHistory appends here and pushes Constant.ERASE onto historyArrayMain in the same
	 * step, so each erase entry it adds has a matching main entry.
	 */
	public ArrayList<EraseHistory> historyArrayErase=new ArrayList<EraseHistory>();


	GPUImageBrightnessFilter mGPUBrigthnessFilter;
	GPUImageContrastFilter mGPUContrastFilter;
	/**
	 * Starting brightness and contrast values, kept separately for image one, image two and both
	 * images.
	 */
	int brightness_imageOne = 255;
	int brightness_imageTwo = 255;
	int brightness_Both = 255;
	int contrast_imageOne=50,contrast_imageTwo=50,contrast_both=50;
	
	
	/**
	 * Only the super call and the layout inflation happen here; helper objects and view references
	 * stay null until initialzeObjects and XmlViews are called.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_edit);

	}


	/**
	 * getWindowManager needs the activity to be attached, so this must run after onCreate has
	 * begun, not from a field initializer.
	 */
	protected void initialzeObjects()
	{
		constanObj=new Constant();
		imageObj=new ImageUtils();
		shareObj=new ShareManager(this);
		display = getWindowManager().getDefaultDisplay();
		utiltiesObj=new Utilties(this);
		inAppOj=new InAppWorking(this);
	}

	/**
	 * The lookups assume setContentView has already inflated R.layout.activity_edit, otherwise
	 * findViewById returns null and the later setVisibility calls fail.
	 */
	protected void XmlViews()
	{
		activity_rootLayout=(LinearLayout)findViewById(R.id.layout_EditRootActivity);
		layout_topbar=(RelativeLayout)findViewById(R.id.layout_Topbar);
		Img_topbar_ImageOne=(ImageView)findViewById(R.id.Img_topbar_Image_one);
		Img_topbar_ImageTwo=(ImageView)findViewById(R.id.Img_topbar_Image_two);
		Img_topbar_Done=(ImageView)findViewById(R.id.Img_topbar_Ok);
		Img_back=(ImageView)findViewById(R.id.Img_topbar_Back);
		Img_Tooltip_Edit=(ImageView)findViewById(R.id.Img_editTootTip);
		view_ads=findViewById(R.id.view_adds);
		layout_root=(CustomLayout)findViewById(R.id.layout_EditingRoot);
		layout_saveimge=(FrameLayout)findViewById(R.id.layout_OnlyForSaving);
		layout_share=(RelativeLayout)findViewById(R.id.layout_share);

		layout_InAppbackground=(FrameLayout)findViewById(R.id.layout_InAppBackground);
		layout_inAppRoot=(FrameLayout)findViewById(R.id.layout_inAppRoot);

		layout_scrollbar=(RelativeLayout)findViewById(R.id.scroll_relative_layout);
		layout_scrollbar.setVisibility(View.GONE);
		layout_inAppRoot.setVisibility(View.GONE);

		Img_InAppCancel=(ImageView)findViewById(R.id.Img_InApp_Cancel);
		Img_InAppYes=(ImageView)findViewById(R.id.Img_InApp_YesButton);
		Img_InAppRestore=(ImageView)findViewById(R.id.Img_InApp_restorePurchase);

		layaout_bottomsharing=(FrameLayout)findViewById(R.id.layout_bottom_sharing);
		layout_share.setVisibility(View.GONE);
		layout_eraser=(RelativeLayout)findViewById(R.id.layout_eraser);
		layout_eraser.setVisibility(View.GONE);
		layout_saveimge.setVisibility(View.GONE);
		img_oneTemp=(ImageView)findViewById(R.id.Img_One_OnlyforSaving);
		img_twoTemp=(ImageView)findViewById(R.id.Img_Two_OnlyforSaving);
		img_frameTemp=(ImageView)findViewById(R.id.Img_Frame_OnlyforSaving);
		// layout_root must be bound first because the width is measured from it, and the
		// off-screen save frame becomes a square of that width, so a 720-pixel width gives a
		// 720×720 frame.
		screenWidth=Utilties.getScreenWidth(this, layout_root);
		FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(screenWidth, screenWidth);
		layout_saveimge.setLayoutParams(parms);
		Img_tab_panZoom=(ImageView)findViewById(R.id.Img_bottombar_PanZoom);
		Img_tab_Erase=(ImageView)findViewById(R.id.Img_bottombar_erase);
		Img_tab_Adjust=(ImageView)findViewById(R.id.Img_bottombar_adjust);
		Img_tab_Frame=(ImageView)findViewById(R.id.Img_bottombar_frame);
		Img_tab_Filter=(ImageView)findViewById(R.id.Img_bottombar_filter);
		Img_tab_Undo=(ImageView)findViewById(R.id.Img_bottombar_undo);
		layout_adjustments=(LinearLayout)findViewById(R.id.EditPhotoActivity_layout_adjustment);
		layout_adjustments.setVisibility(View.GONE);
		layout_darkbackground=(FrameLayout)findViewById(R.id.layout_Edit_coachmark);
		layout_darkbackground.setVisibility(View.VISIBLE);
		mBlendingSeekbar=(SeekBar)findViewById(R.id.adjustmentLayout_seekbar_blender);
		mBrigthnessSeekbar=(SeekBar)findViewById(R.id.adjustmentLayout_seekbar_brightness);
		mContrastSeekbar=(SeekBar)findViewById(R.id.adjustmentLayout_seekbar_contrast);
		mEraseSeekbar=(SeekBar)findViewById(R.id.seekbar_eraser);
		Img_Tooltop_adjust=(ImageView)findViewById(R.id.tooltip_adjustments);

		listView_filters=(HorizontalView)findViewById(R.id.EditPhotoActivity_lv_filter);
		listView_filters.setVisibility(View.VISIBLE);


		layout_share=(RelativeLayout)findViewById(R.id.layout_share);
		layout_top_share=(FrameLayout)findViewById(R.id.layout_top_share);
		layout_share.setVisibility(View.GONE);
		Img_Save=(ImageView)findViewById(R.id.save_layout_img_save);
		Img_Email=(ImageView)findViewById(R.id.sharelayout_img_email);
		Img_Facebook=(ImageView)findViewById(R.id.sharelayout_img_facebook);
		Img_Instagram=(ImageView)findViewById(R.id.sharelayout_img_instagram);
		Img_Twitter=(ImageView)findViewById(R.id.sharelayout_img_twitter);
		Img_flickr=(ImageView)findViewById(R.id.sharelayout_img_flicker);
		// These come last because both dereference views bound above, such as the top-bar images
		// and the tab buttons.
		firstTimeSelection();
		disableAllButtons();
	}

	/**
	 * The seekbars, the tab buttons and Done are disabled, while the two top-bar image buttons
	 * keep working and only show their unselected icons; mEraseSeekbar is not touched.
	 */
	protected void disableAllButtons()
	{
		mBlendingSeekbar.setEnabled(false);
		mBrigthnessSeekbar.setEnabled(false);
		mContrastSeekbar.setEnabled(false);
		Img_tab_panZoom.setEnabled(false);
		Img_tab_Erase.setEnabled(false);
		Img_tab_Adjust.setEnabled(false);
		Img_tab_Frame.setEnabled(false);
		Img_tab_Filter.setEnabled(false);
		Img_tab_Undo.setEnabled(false);
		Img_topbar_Done.setEnabled(false);
		
		Img_topbar_ImageOne.setImageResource(R.drawable.ic_image1_active);
		Img_topbar_ImageTwo.setImageResource(R.drawable.ic_image2_active);
		
	}
	/**
	 * Only the three adjustment seekbars are enabled; enableAllButtons does not enable these and
	 * the erase seekbar is handled elsewhere.
	 */
	protected void enableSeekBar()
	{
		mBlendingSeekbar.setEnabled(true);
		mBrigthnessSeekbar.setEnabled(true);
		mContrastSeekbar.setEnabled(true);
	}

	/**
	 * This is the counterpart of disableAllButtons for the tabs and Done, and it also enables the
	 * top-bar image buttons directly.
	 */
	protected void enableAllButtons()
	{


		Img_tab_panZoom.setEnabled(true);
		Img_tab_Erase.setEnabled(true);
		Img_tab_Adjust.setEnabled(true);
		Img_tab_Frame.setEnabled(true);
		Img_tab_Filter.setEnabled(true);
		Img_tab_Undo.setEnabled(true);
		Img_topbar_Done.setEnabled(true);


		Img_topbar_ImageOne.setEnabled(true);
		Img_topbar_ImageTwo.setEnabled(true);

	}

	/**
	 * Only drawingpanel1 accepts touches and layout_root is disabled, so gestures edit image one
	 * alone rather than the combined view.
	 */
	protected void imageOneSelected()
	{
		if(isFirstTime)
		{
			isFirstTime=false;
			layout_adjustments.setVisibility(View.VISIBLE);
			layout_darkbackground.setVisibility(View.GONE);
		}

		Img_topbar_ImageOne.setImageResource(R.drawable.ic_image1_selected);
		Img_topbar_ImageTwo.setImageResource(R.drawable.ic_image2_active);
		whichImageSelected=Constant.PHOTO_ONE_SELECTED;


		utiltiesObj.ShowToast("Image 1 selected");

		drawingpanel1.setEnabled(true);
		drawingpanel2.setEnabled(false);
		layout_root.setEnabled(false);
	}

	/**
	 * This mirrors imageOneSelected: only drawingpanel2 takes touches and the root layout is
	 * disabled.
	 */
	protected void imageTwoSelected()
	{
		if(isFirstTime)
		{
			isFirstTime=false;
			layout_adjustments.setVisibility(View.VISIBLE);
			layout_darkbackground.setVisibility(View.GONE);
		}


		Img_topbar_ImageOne.setImageResource(R.drawable.ic_image1_active);
		Img_topbar_ImageTwo.setImageResource(R.drawable.ic_image2_selected);
		whichImageSelected=Constant.PHOTO_TWO_SELECTED;

		utiltiesObj.ShowToast("Image 2 selected");
		drawingpanel1.setEnabled(false);
		drawingpanel2.setEnabled(true);

		layout_root.setEnabled(false);
	}
	/**
	 * Both panels are disabled and layout_root is enabled, so gestures act on the composite; erase
	 * stroke widths are then recomputed for the two scales.
	 */
	protected void bothImageSelected()
	{

		Img_topbar_ImageOne.setImageResource(R.drawable.ic_image1_selected);
		Img_topbar_ImageTwo.setImageResource(R.drawable.ic_image2_selected);

		whichImageSelected=Constant.BOTH_IMAGE_SELECTED;

		utiltiesObj.ShowToast("Both images selected");
		drawingpanel1.setEnabled(false);
		drawingpanel2.setEnabled(false);
		layout_root.setEnabled(true);
		setStrokeForScaleImage();
	}
	/**
	 * Each panel's stroke width is set to the other panel's scale times the erase seekbar
	 * progress, truncated to int. With progress 20, panel1 scale 2.0 and panel2 scale 1.0, panel1
	 * gets 20 and panel2 gets 40. With equal scales neither branch runs, so the stroke widths stay
	 * as they were and no history entry is added.
	 */
	public void setStrokeForScaleImage()
	{
		if(whichTabSelected==Constant.ERASE && whichImageSelected==Constant.BOTH_IMAGE_SELECTED)
		{
			Log.v("StrokeWidth", "drawingpanel2.mScaleFactor:"+drawingpanel2.mScaleFactor+" drawingpanel1.mScaleFactor:"+drawingpanel1.mScaleFactor);
			if(drawingpanel1.mScaleFactor>drawingpanel2.mScaleFactor)
			{
				int width=	(int) (drawingpanel2.mScaleFactor* mEraseSeekbar.getProgress());
				drawingpanel2.strokewidth=(int) (drawingpanel1.mScaleFactor*mEraseSeekbar.getProgress());
				drawingpanel1.strokewidth=width;
				// The stroke change is recorded as an erase step so undo can see it.
				setUpinEraseHistory();
				Log.v("StrokeWidth", "editphoto width drawingpanel2.strokewidth:"+drawingpanel2.strokewidth+" drawingpanel1:"+drawingpanel1.strokewidth);
			}
			else if(drawingpanel1.mScaleFactor<drawingpanel2.mScaleFactor)
			{
				int width=(int) (drawingpanel1.mScaleFactor*mEraseSeekbar.getProgress());
				drawingpanel1.strokewidth=(int) (drawingpanel2.mScaleFactor* mEraseSeekbar.getProgress());
				drawingpanel2.strokewidth=width;
				setUpinEraseHistory();
				Log.v("StrokeWidth", "editphoto width drawingpanel1.strokewidth:"+drawingpanel1.strokewidth+" drawingpanel2:"+drawingpanel2.strokewidth);
			}

		}
	}

	// Adds an erase step to the history unless the last erase entry is already a non-original one
	private void setUpinEraseHistory() {
		// An empty list always gets a new entry. Otherwise a new entry is added only when the last
		// one is marked original, so repeated stroke resyncs in a row produce a single history
		// step.
		if(historyArrayErase.size()>0) {
			if( historyArrayErase.get(historyArrayErase.size()-1).isOrignalpath()) {
				historyArrayMain.add(Constant.ERASE);
				EraseHistory erasrObj=new EraseHistory();
				erasrObj.setWhichImageSelected(whichImageSelected);
				erasrObj.setOrignalpath(false);
				historyArrayErase.add(erasrObj);
			}
		}else {
			historyArrayMain.add(Constant.ERASE);
			EraseHistory erasrObj=new EraseHistory();
			erasrObj.setWhichImageSelected(whichImageSelected);
			erasrObj.setOrignalpath(false);
			historyArrayErase.add(erasrObj);
		}
		Log.v("HistorySize", "historyArrayErase:"+historyArrayErase.size()+":historyArrayMain:"+historyArrayMain.size());
	}



	/**
	 * Resets the editor to no image and the Adjust tab, showing the Adjust tab as selected and
	 * both image buttons as unselected.
	 */
	protected void firstTimeSelection()
	{
		whichImageSelected=Constant.NO_IMAGE_SELECTED;
		Img_topbar_ImageOne.setImageResource(R.drawable.ic_image1_active);
		Img_topbar_ImageTwo.setImageResource(R.drawable.ic_image2_active);
		whichTabSelected=Constant.ADJUST;
		Img_tab_Adjust.setImageResource(R.drawable.ic_tab_adjust_selected);
	}
	/**
	 * Each bitmap is recycled and then nulled, so a repeated call passes over the ones already
	 * released. All child views of layout_root are then removed.
	 */
	protected void  clearResources()
	{
		if(saveBitmap!=null)
		{
			saveBitmap.recycle();
			saveBitmap=null;
		}
		if(bitmap_ImageOne!=null)
		{
			bitmap_ImageOne.recycle();
			bitmap_ImageOne=null;
		}
		if(bitmap_ImageTwo!=null)
		{
			bitmap_ImageTwo.recycle();
			bitmap_ImageTwo=null;
		}
		layout_root.removeAllViews();
	}
}
