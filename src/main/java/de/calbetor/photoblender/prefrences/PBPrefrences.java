/*
 * Keeps app settings in one private SharedPreferences file through a single shared instance that
 * is created on first use. The settings are integer purchase values for six content kinds, an
 * integer rating and a first-run flag. Each setter opens an editor, writes one key and commits.
 * Each int getter returns 0 for a key never written, while isFirstTime returns true until it is
 * set. Callers reach it only through getInstance, because the constructor is private.
 */
package de.calbetor.photoblender.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

public class PBPrefrences {

	/**
	 * Shared by all callers; only the Context from the first getInstance call is kept, and later
	 * contexts are ignored.
	 */
	public static PBPrefrences instance;

	/**
	 * Name of the preferences file; changing it leaves earlier saved values unreachable.
	 */
	private String prefName = "hellaTechQuiz";

	private SharedPreferences prefs;

	/**
	 * Stored key strings; renaming one makes its earlier value read back as the default 0.
	 */
	private String BACKGROUND_KEY = "background_key";
	private String Quotes_ONE_KEY = "quotes_one_key";
	private String QUOTES_TWO_KEY = "quotes_two_key";
	private String OVERLAY_KEY = "overlay_key";
	private String FRAME_KEY = "frame_key";
	private String FILTER_KEY = "filter_key";
	private String Rate_KEY = "rate_key";

	private Context context;

	private PBPrefrences(Context context) {

		this.context = context;

		prefs = this.context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
	}

	public static PBPrefrences getInstance(Context context) {
		if (instance == null) {
			instance = new PBPrefrences(context);
		}
		return instance;
	}

	public void setBackgroundPurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(BACKGROUND_KEY, purchase);
		// commit writes synchronously before returning; its boolean success result is not checked.
		editor.commit();

	}

	public int getBackgroundPurchase() {
		int value = prefs.getInt(BACKGROUND_KEY, 0);
		return value;
	}

	public void setOverlayPurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(OVERLAY_KEY, purchase);
		editor.commit();

	}

	public int getOverlayPurchase() {
		int value = prefs.getInt(OVERLAY_KEY, 0);
		return value;
	}

	public void setFramePurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(FRAME_KEY, purchase);
		editor.commit();

	}

	public int getFramePurchase() {
		int value = prefs.getInt(FRAME_KEY, 0);
		return value;
	}

	public void setQuotesOnePurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(Quotes_ONE_KEY, purchase);
		editor.commit();
	}

	public int getQuotesOnePurchase() {
		int value = prefs.getInt(Quotes_ONE_KEY, 0);
		return value;
	}

	public void setQuotesTwoPurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(QUOTES_TWO_KEY, purchase);
		editor.commit();
	}

	public int getQuotesTwoPurchase() {
		int value = prefs.getInt(QUOTES_TWO_KEY, 0);
		return value;
	}

	public void setFilterPurchase(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(FILTER_KEY, purchase);
		editor.commit();
	}

	public int getFilterPurchase() {
		int value = prefs.getInt(FILTER_KEY, 0);
		return value;
	}

	/**
	 * The argument is stored under the rating key even though the parameter is named purchase.
	 */
	public void setRating(int purchase) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(Rate_KEY, purchase);
		editor.commit();
	}

	public int getRating() {
		int value = prefs.getInt(Rate_KEY, 0);
		return value;
	}
	
	public void setIsFirstTime(boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("IsFirstTime", value);
		editor.commit();
	}

	public boolean isFirstTime() {
		// Defaults to true, so a fresh install counts as a first run until setIsFirstTime(false)
		// is committed.
		boolean value = prefs.getBoolean("IsFirstTime",true);
		return value;
	}
	
}
