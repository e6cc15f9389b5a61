/*
 * Collects bitmap helpers for capture, scaling and saving, plus a network check and tone-curve
 * filter loading. getBitmapforscrollView and getBitmapforaving read a layout's drawing cache and
 * rescale it through getResizedBitmap. screenShot instead draws a view into a new bitmap.
 * saveComposition writes PNGs under DCIM/PhotoBlend on external storage, stores the temporary path
 * for getFilePath, and passes permanent saves to the media scanner through the conn field.
 * initalizeFilters loads fifteen curve filters from raw resources in Constant's order, and both
 * memory_check and saveComposition set the static APP_FILE_PATH.
 */
package de.calbetor.photoblender.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import de.calbetor.photoblender.customviews.CustomLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class ImageUtils {
	Bitmap bitmap;

	public ImageUtils() {
		bitmap = null;
	}

	/**
	 * Gives a fixed 100x100 thumbnail, so the aspect ratio of the layout is not kept.
	 */
	public Bitmap getBitmapforscrollView(CustomLayout layout_root) {

		layout_root.buildDrawingCache();
		Bitmap bm = layout_root.getDrawingCache();
		bm = getResizedBitmap(bm, 100, 100);
		return bm;
	}

	public Bitmap getBitmapforaving(FrameLayout layout_root, int sizeBitmap) {

		layout_root.buildDrawingCache();
		Bitmap bitMap = layout_root.getDrawingCache();
		// Copies the view-owned cache into a separate mutable ARGB_8888 bitmap before scaling, so
		// the result does not depend on the view's cache.
		bitMap = bitMap.copy(Bitmap.Config.ARGB_8888, true);
		bitMap = getResizedBitmap(bitMap, sizeBitmap, sizeBitmap);
		return bitMap;

	}

	/**
	 * Height comes before width in the parameters. For example, 400x200 scaled to (100, 100) gives
	 * scaleWidth 0.25 and scaleHeight 0.5, so the output is 100x100 and the image is stretched;
	 * the true flag turns on filtered scaling.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		

		// The float cast avoids integer division, which would give 0 for any downscale such as
		// 100/400.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	/**
	 * Uses the view's current measured size; before layout the width or height is 0, and
	 * Bitmap.createBitmap throws for zero dimensions.
	 */
	public Bitmap screenShot(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Set only after a successful temporary save; otherwise it keeps its previous value, which is
	 * null at first.
	 */
	String filePath;

	/**
	 * Static, so every instance shares it; the scanner callbacks read it after saveComposition has
	 * returned.
	 */
	public static File APP_FILE_PATH;

	

	File tempFile;

	/**
	 * The mode "temporary" (any case) overwrites the single TempBlend file and returns false if
	 * the write fails. Any other mode writes a timestamped file and starts a media scan, or returns
	 * false if the write fails.
	 */
	public boolean saveComposition(String mode, Bitmap bitmap, Context c) {
		
		// A null mode throws NullPointerException here.
		if (mode.equalsIgnoreCase("temporary")) {
			boolean isSaved = true;
			File sdCard = Environment.getExternalStorageDirectory();
			File tempBlendFile = new File(sdCard + "/DCIM/PhotoBlend/" + "TempBlend.png");
			// The old temp file is deleted before writing, so if the write then fails there is no
			// TempBlend.png and false is returned.
			if(tempBlendFile.exists()){
				tempBlendFile.delete();
			}
			tempFile = new File(sdCard +"/DCIM/PhotoBlend");
			
			if(!tempFile.exists()){
				tempFile.mkdirs();
			}
			try {
				FileOutputStream fos = new FileOutputStream(new File(
						tempFile + "/TempBlend.png"));
				
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				filePath = tempFile + "/TempBlend.png";

			} catch (FileNotFoundException e) {
				isSaved = false;

			} catch (IOException e) {
				isSaved = false;
			}

			return isSaved;
		} else {

			APP_FILE_PATH = new File(
					Environment.getExternalStorageDirectory()
							+ "/DCIM/PhotoBlend");

			if (!APP_FILE_PATH.exists()) {
				APP_FILE_PATH.mkdirs();
			}

			// The name is local time to the second, so two saves within one second target the same
			// file and the later one overwrites the earlier.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd hh-mm-ss");
			String currentDateandTime = sdf.format(new Date());
			final String photoFile = currentDateandTime + ".png";
			try {
				FileOutputStream fos = new FileOutputStream(new File(
						APP_FILE_PATH + "/" + photoFile));

				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				return false;
			}

			// Scanning registers the new file with the media store so galleries list it. conn is a
			// field so the anonymous callbacks can use it, and the method returns before scanning
			// finishes.
			conn = new MediaScannerConnection(c,
					new MediaScannerConnection.MediaScannerConnectionClient() {
						@Override
						public void onMediaScannerConnected() {
							// A null MIME type lets the scanner infer the type from the .png
							// extension.
							conn.scanFile(APP_FILE_PATH + "/" + photoFile,
									null);

						}

						@Override
						public void onScanCompleted(String path, Uri uri) {
							// Disconnects only when the completed path is the file that was just
							// saved.
							if (path.equals(APP_FILE_PATH + "/" + photoFile)) {
								Log.i("Scan Status", "Completed");
								Log.i("uri: ", String.valueOf(uri));
								conn.disconnect();
							}

						}
					});
			conn.connect();

		}

		// Only the permanent branch reaches this after a successful write, since the temporary
		// branch has already returned.
		return true;

	}

	/**
	 * Replaced on every permanent save; an earlier connection that is still scanning keeps its own
	 * callbacks.
	 */
	MediaScannerConnection conn;

	public String getFilePath() {
		return filePath;
	}

	/**
	 * Checks only the wifi and mobile network types; any other connection type gives false.
	 */
	public boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// devices without a mobile radio (or wifi) return no info for that type
		if ((wifi != null && wifi.isConnected())
				|| (mobile != null && mobile.isConnected())) {
			return true;
		} else
			return false;

	}

	GPUImageToneCurveFilter bandwfilter;
	GPUImageToneCurveFilter bookstorefilter;
	GPUImageToneCurveFilter cityfilter;
	GPUImageToneCurveFilter countryfilter;
	GPUImageToneCurveFilter filmfilter;
	GPUImageToneCurveFilter forestfilter;
	GPUImageToneCurveFilter lakefilter;
	GPUImageToneCurveFilter lomofilter;
	GPUImageToneCurveFilter momentfilter;
	GPUImageToneCurveFilter nycfilter;
	GPUImageToneCurveFilter oneq84filter;
	GPUImageToneCurveFilter originfilter;
	GPUImageToneCurveFilter redfilter;
	GPUImageToneCurveFilter teafilter;
	GPUImageToneCurveFilter vintagefilter;
	/**
	 * The parameter of initalizeFilters shadows this field, so that method fills the caller's list
	 * and not this one.
	 */
	ArrayList<GPUImageToneCurveFilter> listfilters;

	/**
	 * Appends in the same order as obj.filters[0..14], so list index i holds the curve from
	 * filters[i]. Calling it twice on one list adds 30 entries, and Constant.filters needs at
	 * least 15 entries.
	 */
	public void initalizeFilters(Context c,
			ArrayList<GPUImageToneCurveFilter> listfilters) {
		Constant obj = new Constant();
		bandwfilter = new GPUImageToneCurveFilter();
		bookstorefilter = new GPUImageToneCurveFilter();
		cityfilter = new GPUImageToneCurveFilter();
		countryfilter = new GPUImageToneCurveFilter();
		filmfilter = new GPUImageToneCurveFilter();
		forestfilter = new GPUImageToneCurveFilter();
		lakefilter = new GPUImageToneCurveFilter();
		lomofilter = new GPUImageToneCurveFilter();
		momentfilter = new GPUImageToneCurveFilter();
		nycfilter = new GPUImageToneCurveFilter();
		oneq84filter = new GPUImageToneCurveFilter();
		originfilter = new GPUImageToneCurveFilter();
		redfilter = new GPUImageToneCurveFilter();
		teafilter = new GPUImageToneCurveFilter();
		vintagefilter = new GPUImageToneCurveFilter();
		bandwfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[0]));
		bookstorefilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[1]));
		cityfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[2]));
		countryfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[3]));
		filmfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[4]));
		forestfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[5]));
		lakefilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[6]));
		lomofilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[7]));
		momentfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[8]));
		nycfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[9]));
		oneq84filter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[10]));
		originfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[11]));
		redfilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[12]));
		teafilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[13]));
		vintagefilter.setFromCurveFileInputStream(c.getResources()
				.openRawResource(obj.filters[14]));
		listfilters.add(bandwfilter);
		listfilters.add(bookstorefilter);
		listfilters.add(cityfilter);
		listfilters.add(countryfilter);
		listfilters.add(filmfilter);
		listfilters.add(forestfilter);
		listfilters.add(lakefilter);
		listfilters.add(lomofilter);
		listfilters.add(momentfilter);
		listfilters.add(nycfilter);
		listfilters.add(oneq84filter);
		listfilters.add(originfilter);
		listfilters.add(redfilter);
		listfilters.add(teafilter);
		listfilters.add(vintagefilter);
	}

	/**
	 * Returns true when storage is mounted and no exception is thrown; the mkdirs result is not
	 * checked, so true does not prove the directory exists.
	 */
	public boolean memory_check(Context c) {
		boolean isMemoryExist = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				// create the directory
				APP_FILE_PATH = new File(
						Environment.getExternalStorageDirectory()
								+ "/DCIM/PhotoBlend");
				// check if already exist
				if (!APP_FILE_PATH.exists()) {
					// create the directory
					APP_FILE_PATH.mkdirs();

				}
				isMemoryExist = true;

			} catch (Exception e) {
				e.printStackTrace();

			}
		} else {

			// show() does not block; the method goes on to return false at once.
			new AlertDialog.Builder(c)
					.setTitle("Warning")
					.setMessage("Please insert SD Card")
					.setNeutralButton("Close",
							new DialogInterface.OnClickListener() {
								// The handler is empty, so pressing the neutral button just
								// dismisses the dialog.
								@Override
								public void onClick(
										DialogInterface dialogInterface,
										int i) {
								}
							}).show();

		}

		return isMemoryExist;
	}

	
}
