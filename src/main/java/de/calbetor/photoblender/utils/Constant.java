/*
 * Holds the app's shared lookup values: integer codes for editing tools, image slots, image
 * sources, adjustment modes and activity request codes, two temporary file names, prompt strings,
 * and ordered tables of drawable and raw resource IDs. The static int fields that are not final
 * act as process-wide mutable state that any class can read or overwrite, and the ones that record
 * a current choice start at 0. The strings and resource tables are instance fields, so reading
 * them needs a Constant object, and each construction builds fresh copies of every array.
 * Thumbnail and large tables come in pairs of equal length whose entries line up by position.
 */
package de.calbetor.photoblender.utils;

import android.net.Uri;

import de.calbetor.photoblender.R;

/**
 * Declares no constructor, so Java supplies the default no-argument one; each `new Constant()`
 * runs every instance initializer below and allocates all eleven resource arrays and four strings
 * again. The static fields are shared across every instance and exist without any instance.
 */
public class Constant {
	/**
	 * The two names differ, so files written under each can exist side by side in one directory
	 * without one replacing the other.
	 */
	public static final String TEMP_PHOTO_FILE_NAME_ONE = "temp_photoone.jpg";
	public static final String TEMP_PHOTO_FILE_NAME_TWO = "temp_phototwo.jpg";
	private static final String TAG = "com.chartboost.sdk.sample.cbtest.inappbilling";
	/**
	 * Tool codes 1 through 7, each distinct. These fields are static but not final, so they are
	 * not compile-time constants: Java rejects them as switch case labels, callers must compare
	 * them with if/else, and any assignment anywhere changes the value every other reader sees.
	 */
	public static int PANZOOM = 1;
	public static int ERASE = 2;
	public static int ADJUST = 3;
	public static int FRAME = 4;
	public static int FILTER = 5;
	public static int UNDO = 6;
	public static int SAVE = 7;
	/**
	 * Starts as null and stays null until some code assigns it. Being static, one value is shared
	 * by the whole process and is lost when the process ends.
	 */
	public static Uri path_uri;
	
	/**
	 * Slot codes: 1 for the first photo, 2 for the second, 3 for both. The three values are
	 * distinct, so a simple equality test tells them apart.
	 */
	public static int PHOTO_ONE_SELECTED=1;
	public static int PHOTO_TWO_SELECTED=2;
	public static int BOTH_IMAGE_SELECTED=3;
	/**
	 * Current slot choice. It starts at 0, which matches NO_IMAGE_SELECTED rather than any of the
	 * three slot codes, so a fresh process reads as nothing chosen until something assigns 1, 2 or
	 * 3.
	 */
	public static int Which_IMAGE_SELECTED=0;
	
	
	/**
	 * Also starts at 0, the same value as NO_IMAGE_SELECTED, so it reads as no click recorded
	 * until assigned.
	 */
	public static int WHICH_IMAGE_CLICKED = 0;
	/**
	 * The value 0 is reused by BRIGHNESS, WHICH_TYPE_IMAGE_ONE_SELECTED and
	 * WHICH_TYPE_IMAGE_TWO_SELECTED as well, so a stored 0 means "none" only when it is known to
	 * hold a slot code.
	 */
	public static int NO_IMAGE_SELECTED = 0;
	
	/**
	 * Adjustment mode codes 0, 1 and 2. They overlap numerically with the slot and tool codes
	 * (CONTRAST and PANZOOM are both 1, for example), so an int from one group must never be
	 * compared against constants from another group.
	 */
	public static int BRIGHNESS=0;
	public static int CONTRAST =1;
	public static int BOTH_FILTERS=2;
	
	/**
	 * Source of the first slot's image; starts at 0, which is none of the codes 1 to 4 below, so
	 * it reads as no source chosen.
	 */
	public static int WHICH_TYPE_IMAGE_ONE_SELECTED=0;
	/**
	 * First-slot source codes run 1 to 4, one per source type.
	 */
	public static int IMAGE_ONE_CAMERA_SELECTED=1;
	public static int IMAGE_ONE_GALLERY_SELECTED=2;
	public static int IMAGE_ONE_BACKGROUNDS_SELECTED=3;
	public static int IMAGE_ONE_QUOTES_SELECTED=4;
	
	/**
	 * Source of the second slot's image; like the first-slot field it starts at 0, outside the
	 * range 5 to 8.
	 */
	public static int WHICH_TYPE_IMAGE_TWO_SELECTED=0;
	/**
	 * Second-slot source codes run 5 to 8, disjoint from the first slot's 1 to 4, so a single
	 * value identifies both slot and source: 6, for example, can only mean the second slot from
	 * the gallery, and 2 can only mean the first slot from the gallery.
	 */
	public static int IMAGE_TWO_CAMERA_SELECTED=5;
	public static int IMAGE_TWO_GALLERY_SELECTED=6;
	public static int IMAGE_TWO_OVERLAYS_SELECTED=7;
	public static int IMAGE_TWO_QUOTES_SELECTED=8;
	
	/**
	 * Activity request codes. Unlike the tool and slot codes these are static final compile-time
	 * constants, so they can serve as switch case labels. With REQUEST_CODE_GALLERY (1) and
	 * REQUEST_CODE_TAKE_PICTURE (2) they form the distinct set 1, 2, 3; any new code has to avoid
	 * these values so results stay distinguishable.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	/**
	 * An instance field, so reading it needs a Constant object, unlike the static request codes.
	 * Its value 10001 differs from 1, 2 and 3, so a purchase result cannot be confused with an
	 * image result in a shared handler.
	 */
	public int INAPP_REQUEST_CODE=10001;
	/**
	 * android.test.purchased is the reserved test product ID of Google Play in-app billing, which
	 * answers with a successful purchase without charging anyone.
	 */
	public String TEST_ITEM_SKU = "android.test.purchased";
	

	/**
	 * Gallery and camera request codes; together with REQUEST_CODE_CROP_IMAGE above they use 1, 2
	 * and 3, each once.
	 */
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	
	
	/**
	 * Prompt texts held as string literals rather than read from resources, so changing the
	 * wording means editing this class. The escaped \" sequences in the next two strings put real
	 * quote marks around Just this image in the resulting text.
	 */
	public String rateStr = "If you enjoy using PhotoBlend, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for you support!";
	public String justthisStr = "Would you like \"Just this image\" for FREE? Please, rate us 5 stars!";
	public String saveStr = "Would you like to upgrade filters on \"Just this image\" for FREE? Please, rate us 5 stars!";
	public String shareStr = "Please help us keep improving it by rating it in play store.";

	/**
	 * 65 drawable IDs for small background previews, paired by position with background_large:
	 * index 0 holds background_thumnail_1 and background_large index 0 holds background_large1, up
	 * to index 64 for number 65 in both. The trailing comma before the closing brace is legal Java
	 * and adds no element, so the length stays 65. Inserting or removing an entry in only one of
	 * the pair leaves the lengths unequal and misaligns every later index.
	 */
	public int[] background_thumbnail = { R.drawable.background_thumnail_1,
			R.drawable.background_thumnail_2, R.drawable.background_thumnail_3,
			R.drawable.background_thumnail_4, R.drawable.background_thumnail_5,
			R.drawable.background_thumnail_6, R.drawable.background_thumnail_7,
			R.drawable.background_thumnail_8, R.drawable.background_thumnail_9,
			R.drawable.background_thumnail_10,
			R.drawable.background_thumnail_11,
			R.drawable.background_thumnail_12,
			R.drawable.background_thumnail_13,
			R.drawable.background_thumnail_14,
			R.drawable.background_thumnail_15,
			R.drawable.background_thumnail_16,
			R.drawable.background_thumnail_17,
			R.drawable.background_thumnail_18,
			R.drawable.background_thumnail_19,
			R.drawable.background_thumnail_20,
			R.drawable.background_thumnail_21,
			R.drawable.background_thumnail_22,
			R.drawable.background_thumnail_23,
			R.drawable.background_thumnail_24,
			R.drawable.background_thumnail_25,
			R.drawable.background_thumnail_26,
			R.drawable.background_thumnail_27,
			R.drawable.background_thumnail_28,
			R.drawable.background_thumnail_29,
			R.drawable.background_thumnail_30,
			R.drawable.background_thumnail_31,
			R.drawable.background_thumnail_32,
			R.drawable.background_thumnail_33,
			R.drawable.background_thumnail_34,
			R.drawable.background_thumnail_35,
			R.drawable.background_thumnail_36,
			R.drawable.background_thumnail_37,
			R.drawable.background_thumnail_38,
			R.drawable.background_thumnail_39,
			R.drawable.background_thumnail_40,
			R.drawable.background_thumnail_41,
			R.drawable.background_thumnail_42,
			R.drawable.background_thumnail_43,
			R.drawable.background_thumnail_44,
			R.drawable.background_thumnail_45,
			R.drawable.background_thumnail_46,
			R.drawable.background_thumnail_47,
			R.drawable.background_thumnail_48,
			R.drawable.background_thumnail_49,
			R.drawable.background_thumnail_50,
			R.drawable.background_thumnail_51,
			R.drawable.background_thumnail_52,
			R.drawable.background_thumnail_53,
			R.drawable.background_thumnail_54,
			R.drawable.background_thumnail_55,
			R.drawable.background_thumnail_56,
			R.drawable.background_thumnail_57,
			R.drawable.background_thumnail_58,
			R.drawable.background_thumnail_59,
			R.drawable.background_thumnail_60,
			R.drawable.background_thumnail_61,
			R.drawable.background_thumnail_62,
			R.drawable.background_thumnail_63,
			R.drawable.background_thumnail_64,
			R.drawable.background_thumnail_65,

	};

	/**
	 * Full-size counterpart of background_thumbnail, also 65 entries, valid indexes 0 to 64; entry
	 * number n sits at index n minus 1.
	 */
	public int[] background_large = { R.drawable.background_large1,
			R.drawable.background_large2, R.drawable.background_large3,
			R.drawable.background_large4, R.drawable.background_large5,
			R.drawable.background_large6, R.drawable.background_large7,
			R.drawable.background_large8, R.drawable.background_large9,
			R.drawable.background_large10, R.drawable.background_large11,
			R.drawable.background_large12, R.drawable.background_large13,
			R.drawable.background_large14, R.drawable.background_large15,
			R.drawable.background_large16, R.drawable.background_large17,
			R.drawable.background_large18, R.drawable.background_large19,
			R.drawable.background_large20, R.drawable.background_large21,
			R.drawable.background_large22, R.drawable.background_large23,
			R.drawable.background_large24, R.drawable.background_large25,
			R.drawable.background_large26, R.drawable.background_large27,
			R.drawable.background_large28, R.drawable.background_large29,
			R.drawable.background_large30, R.drawable.background_large31,
			R.drawable.background_large32, R.drawable.background_large33,
			R.drawable.background_large34, R.drawable.background_large35,
			R.drawable.background_large36, R.drawable.background_large37,
			R.drawable.background_large38, R.drawable.background_large39,
			R.drawable.background_large40, R.drawable.background_large41,
			R.drawable.background_large42, R.drawable.background_large43,
			R.drawable.background_large44, R.drawable.background_large45,
			R.drawable.background_large46, R.drawable.background_large47,
			R.drawable.background_large48, R.drawable.background_large49,
			R.drawable.background_large50, R.drawable.background_large51,
			R.drawable.background_large52, R.drawable.background_large53,
			R.drawable.background_large54, R.drawable.background_large55,
			R.drawable.background_large56, R.drawable.background_large57,
			R.drawable.background_large58, R.drawable.background_large59,
			R.drawable.background_large60, R.drawable.background_large61,
			R.drawable.background_large62, R.drawable.background_large63,
			R.drawable.background_large64, R.drawable.background_large65, };

	/**
	 * 50 overlay preview IDs, paired by position with overlays_large; index i holds
	 * overlay_thumnail_(i+1), so index 49 is the last one, number 50.
	 */
	public int[] overlays_thumbail = { R.drawable.overlay_thumnail_1,
			R.drawable.overlay_thumnail_2, R.drawable.overlay_thumnail_3,
			R.drawable.overlay_thumnail_4, R.drawable.overlay_thumnail_5,
			R.drawable.overlay_thumnail_6, R.drawable.overlay_thumnail_7,
			R.drawable.overlay_thumnail_8, R.drawable.overlay_thumnail_9,
			R.drawable.overlay_thumnail_10, R.drawable.overlay_thumnail_11,
			R.drawable.overlay_thumnail_12, R.drawable.overlay_thumnail_13,
			R.drawable.overlay_thumnail_14, R.drawable.overlay_thumnail_15,
			R.drawable.overlay_thumnail_16, R.drawable.overlay_thumnail_17,
			R.drawable.overlay_thumnail_18, R.drawable.overlay_thumnail_19,
			R.drawable.overlay_thumnail_20, R.drawable.overlay_thumnail_21,
			R.drawable.overlay_thumnail_22, R.drawable.overlay_thumnail_23,
			R.drawable.overlay_thumnail_24, R.drawable.overlay_thumnail_25,
			R.drawable.overlay_thumnail_26, R.drawable.overlay_thumnail_27,
			R.drawable.overlay_thumnail_28, R.drawable.overlay_thumnail_29,
			R.drawable.overlay_thumnail_30, R.drawable.overlay_thumnail_31,
			R.drawable.overlay_thumnail_32, R.drawable.overlay_thumnail_33,
			R.drawable.overlay_thumnail_34, R.drawable.overlay_thumnail_35,
			R.drawable.overlay_thumnail_36, R.drawable.overlay_thumnail_37,
			R.drawable.overlay_thumnail_38, R.drawable.overlay_thumnail_39,
			R.drawable.overlay_thumnail_40, R.drawable.overlay_thumnail_41,
			R.drawable.overlay_thumnail_42, R.drawable.overlay_thumnail_43,
			R.drawable.overlay_thumnail_44, R.drawable.overlay_thumnail_45,
			R.drawable.overlay_thumnail_46, R.drawable.overlay_thumnail_47,
			R.drawable.overlay_thumnail_48, R.drawable.overlay_thumnail_49,
			R.drawable.overlay_thumnail_50, };

	/**
	 * Full-size counterpart of overlays_thumbail, 50 entries, numbered 1 to 50 in the same order
	 * so both tables share indexes 0 to 49.
	 */
	public int[] overlays_large = { R.drawable.overlay_large1,
			R.drawable.overlay_large2, R.drawable.overlay_large3,
			R.drawable.overlay_large4, R.drawable.overlay_large5,
			R.drawable.overlay_large6, R.drawable.overlay_large7,
			R.drawable.overlay_large8, R.drawable.overlay_large9,
			R.drawable.overlay_large10, R.drawable.overlay_large11,
			R.drawable.overlay_large12, R.drawable.overlay_large13,
			R.drawable.overlay_large14, R.drawable.overlay_large15,
			R.drawable.overlay_large16, R.drawable.overlay_large17,
			R.drawable.overlay_large18, R.drawable.overlay_large19,
			R.drawable.overlay_large20, R.drawable.overlay_large21,
			R.drawable.overlay_large22, R.drawable.overlay_large23,
			R.drawable.overlay_large24, R.drawable.overlay_large25,
			R.drawable.overlay_large26, R.drawable.overlay_large27,
			R.drawable.overlay_large28, R.drawable.overlay_large29,
			R.drawable.overlay_large30, R.drawable.overlay_large31,
			R.drawable.overlay_large32, R.drawable.overlay_large33,
			R.drawable.overlay_large34, R.drawable.overlay_large35,
			R.drawable.overlay_large36, R.drawable.overlay_large37,
			R.drawable.overlay_large38, R.drawable.overlay_large39,
			R.drawable.overlay_large40, R.drawable.overlay_large41,
			R.drawable.overlay_large42, R.drawable.overlay_large43,
			R.drawable.overlay_large44, R.drawable.overlay_large45,
			R.drawable.overlay_large46, R.drawable.overlay_large47,
			R.drawable.overlay_large48, R.drawable.overlay_large49,
			R.drawable.overlay_large50, };

	/**
	 * 60 quote preview IDs paired with qoutes_one_large. The resource names here begin with
	 * quote_one_thumnail_ while the large table's begin with qoutes_one_large, but both are
	 * numbered 1 to 60 in order, so index 59 pairs number 60 with number 60.
	 */
	public int[] qoutes_one_thumnails = { R.drawable.quote_one_thumnail_1,
			R.drawable.quote_one_thumnail_2, R.drawable.quote_one_thumnail_3,
			R.drawable.quote_one_thumnail_4, R.drawable.quote_one_thumnail_5,
			R.drawable.quote_one_thumnail_6, R.drawable.quote_one_thumnail_7,
			R.drawable.quote_one_thumnail_8, R.drawable.quote_one_thumnail_9,
			R.drawable.quote_one_thumnail_10, R.drawable.quote_one_thumnail_11,
			R.drawable.quote_one_thumnail_12, R.drawable.quote_one_thumnail_13,
			R.drawable.quote_one_thumnail_14, R.drawable.quote_one_thumnail_15,
			R.drawable.quote_one_thumnail_16, R.drawable.quote_one_thumnail_17,
			R.drawable.quote_one_thumnail_18, R.drawable.quote_one_thumnail_19,
			R.drawable.quote_one_thumnail_20, R.drawable.quote_one_thumnail_21,
			R.drawable.quote_one_thumnail_22, R.drawable.quote_one_thumnail_23,
			R.drawable.quote_one_thumnail_24, R.drawable.quote_one_thumnail_25,
			R.drawable.quote_one_thumnail_26, R.drawable.quote_one_thumnail_27,
			R.drawable.quote_one_thumnail_28, R.drawable.quote_one_thumnail_29,
			R.drawable.quote_one_thumnail_30, R.drawable.quote_one_thumnail_31,
			R.drawable.quote_one_thumnail_32, R.drawable.quote_one_thumnail_33,
			R.drawable.quote_one_thumnail_34, R.drawable.quote_one_thumnail_35,
			R.drawable.quote_one_thumnail_36, R.drawable.quote_one_thumnail_37,
			R.drawable.quote_one_thumnail_38, R.drawable.quote_one_thumnail_39,
			R.drawable.quote_one_thumnail_40, R.drawable.quote_one_thumnail_41,
			R.drawable.quote_one_thumnail_42, R.drawable.quote_one_thumnail_43,
			R.drawable.quote_one_thumnail_44, R.drawable.quote_one_thumnail_45,
			R.drawable.quote_one_thumnail_46, R.drawable.quote_one_thumnail_47,
			R.drawable.quote_one_thumnail_48, R.drawable.quote_one_thumnail_49,
			R.drawable.quote_one_thumnail_50, R.drawable.quote_one_thumnail_51,
			R.drawable.quote_one_thumnail_52, R.drawable.quote_one_thumnail_53,
			R.drawable.quote_one_thumnail_54, R.drawable.quote_one_thumnail_55,
			R.drawable.quote_one_thumnail_56, R.drawable.quote_one_thumnail_57,
			R.drawable.quote_one_thumnail_58, R.drawable.quote_one_thumnail_59,R.drawable.quote_one_thumnail_60  };

	/**
	 * Full-size counterpart of qoutes_one_thumnails, 60 entries with valid indexes 0 to 59.
	 */
	public int[] qoutes_one_large = { 
			R.drawable.qoutes_one_large1, R.drawable.qoutes_one_large2,
			R.drawable.qoutes_one_large3, R.drawable.qoutes_one_large4,
			R.drawable.qoutes_one_large5, R.drawable.qoutes_one_large6,
			R.drawable.qoutes_one_large7, R.drawable.qoutes_one_large8,
			R.drawable.qoutes_one_large9, R.drawable.qoutes_one_large10,
			R.drawable.qoutes_one_large11, R.drawable.qoutes_one_large12,
			R.drawable.qoutes_one_large13, R.drawable.qoutes_one_large14,
			R.drawable.qoutes_one_large15, R.drawable.qoutes_one_large16,
			R.drawable.qoutes_one_large17, R.drawable.qoutes_one_large18,
			R.drawable.qoutes_one_large19, R.drawable.qoutes_one_large20,
			R.drawable.qoutes_one_large21, R.drawable.qoutes_one_large22,
			R.drawable.qoutes_one_large23, R.drawable.qoutes_one_large24,
			R.drawable.qoutes_one_large25, R.drawable.qoutes_one_large26,
			R.drawable.qoutes_one_large27, R.drawable.qoutes_one_large28,
			R.drawable.qoutes_one_large29, R.drawable.qoutes_one_large30,
			R.drawable.qoutes_one_large31, R.drawable.qoutes_one_large32,
			R.drawable.qoutes_one_large33, R.drawable.qoutes_one_large34,
			R.drawable.qoutes_one_large35, R.drawable.qoutes_one_large36,
			R.drawable.qoutes_one_large37, R.drawable.qoutes_one_large38,
			R.drawable.qoutes_one_large39, R.drawable.qoutes_one_large40,
			R.drawable.qoutes_one_large41, R.drawable.qoutes_one_large42,
			R.drawable.qoutes_one_large43, R.drawable.qoutes_one_large44,
			R.drawable.qoutes_one_large45, R.drawable.qoutes_one_large46,
			R.drawable.qoutes_one_large47, R.drawable.qoutes_one_large48,
			R.drawable.qoutes_one_large49, R.drawable.qoutes_one_large50,
			R.drawable.qoutes_one_large51, R.drawable.qoutes_one_large52,
			R.drawable.qoutes_one_large53, R.drawable.qoutes_one_large54,
			R.drawable.qoutes_one_large55, R.drawable.qoutes_one_large56,
			R.drawable.qoutes_one_large57, R.drawable.qoutes_one_large58,
			R.drawable.qoutes_one_large59, R.drawable.qoutes_one_large60, };

	/**
	 * Second set of 60 quote preview IDs, paired by position with quote_two_large; kept separate
	 * from the first set, so an index into one set says nothing about the other.
	 */
	public int[] qoutes_two_thumnails = { R.drawable.quote_two_thumnail_1,
			R.drawable.quote_two_thumnail_2, R.drawable.quote_two_thumnail_3,
			R.drawable.quote_two_thumnail_4, R.drawable.quote_two_thumnail_5,
			R.drawable.quote_two_thumnail_6, R.drawable.quote_two_thumnail_7,
			R.drawable.quote_two_thumnail_8, R.drawable.quote_two_thumnail_9,
			R.drawable.quote_two_thumnail_10, R.drawable.quote_two_thumnail_11,
			R.drawable.quote_two_thumnail_12, R.drawable.quote_two_thumnail_13,
			R.drawable.quote_two_thumnail_14, R.drawable.quote_two_thumnail_15,
			R.drawable.quote_two_thumnail_16, R.drawable.quote_two_thumnail_17,
			R.drawable.quote_two_thumnail_18, R.drawable.quote_two_thumnail_19,
			R.drawable.quote_two_thumnail_20, R.drawable.quote_two_thumnail_21,
			R.drawable.quote_two_thumnail_22, R.drawable.quote_two_thumnail_23,
			R.drawable.quote_two_thumnail_24, R.drawable.quote_two_thumnail_25,
			R.drawable.quote_two_thumnail_26, R.drawable.quote_two_thumnail_27,
			R.drawable.quote_two_thumnail_28, R.drawable.quote_two_thumnail_29,
			R.drawable.quote_two_thumnail_30, R.drawable.quote_two_thumnail_31,
			R.drawable.quote_two_thumnail_32, R.drawable.quote_two_thumnail_33,
			R.drawable.quote_two_thumnail_34, R.drawable.quote_two_thumnail_35,
			R.drawable.quote_two_thumnail_36, R.drawable.quote_two_thumnail_37,
			R.drawable.quote_two_thumnail_38, R.drawable.quote_two_thumnail_39,
			R.drawable.quote_two_thumnail_40, R.drawable.quote_two_thumnail_41,
			R.drawable.quote_two_thumnail_42, R.drawable.quote_two_thumnail_43,
			R.drawable.quote_two_thumnail_44, R.drawable.quote_two_thumnail_45,
			R.drawable.quote_two_thumnail_46, R.drawable.quote_two_thumnail_47,
			R.drawable.quote_two_thumnail_48, R.drawable.quote_two_thumnail_49,
			R.drawable.quote_two_thumnail_50, R.drawable.quote_two_thumnail_51,
			R.drawable.quote_two_thumnail_52, R.drawable.quote_two_thumnail_53,
			R.drawable.quote_two_thumnail_54, R.drawable.quote_two_thumnail_55,
			R.drawable.quote_two_thumnail_56, R.drawable.quote_two_thumnail_57,
			R.drawable.quote_two_thumnail_58, R.drawable.quote_two_thumnail_59,R.drawable.quote_two_thumnail_60, };

	/**
	 * Full-size counterpart of qoutes_two_thumnails, 60 entries, numbered 1 to 60 so index i holds
	 * qoutes_two_large(i+1).
	 */
	public int[] quote_two_large = { R.drawable.qoutes_two_large1,
			R.drawable.qoutes_two_large2, R.drawable.qoutes_two_large3,
			R.drawable.qoutes_two_large4, R.drawable.qoutes_two_large5,
			R.drawable.qoutes_two_large6, R.drawable.qoutes_two_large7,
			R.drawable.qoutes_two_large8, R.drawable.qoutes_two_large9,
			R.drawable.qoutes_two_large10, R.drawable.qoutes_two_large11,
			R.drawable.qoutes_two_large12, R.drawable.qoutes_two_large13,
			R.drawable.qoutes_two_large14, R.drawable.qoutes_two_large15,
			R.drawable.qoutes_two_large16, R.drawable.qoutes_two_large17,
			R.drawable.qoutes_two_large18, R.drawable.qoutes_two_large19,
			R.drawable.qoutes_two_large20, R.drawable.qoutes_two_large21,
			R.drawable.qoutes_two_large22, R.drawable.qoutes_two_large23,
			R.drawable.qoutes_two_large24, R.drawable.qoutes_two_large25,
			R.drawable.qoutes_two_large26, R.drawable.qoutes_two_large27,
			R.drawable.qoutes_two_large28, R.drawable.qoutes_two_large29,
			R.drawable.qoutes_two_large30, R.drawable.qoutes_two_large31,
			R.drawable.qoutes_two_large32, R.drawable.qoutes_two_large33,
			R.drawable.qoutes_two_large34, R.drawable.qoutes_two_large35,
			R.drawable.qoutes_two_large36, R.drawable.qoutes_two_large37,
			R.drawable.qoutes_two_large38, R.drawable.qoutes_two_large39,
			R.drawable.qoutes_two_large40, R.drawable.qoutes_two_large41,
			R.drawable.qoutes_two_large42, R.drawable.qoutes_two_large43,
			R.drawable.qoutes_two_large44, R.drawable.qoutes_two_large45,
			R.drawable.qoutes_two_large46, R.drawable.qoutes_two_large47,
			R.drawable.qoutes_two_large48, R.drawable.qoutes_two_large49,
			R.drawable.qoutes_two_large50, R.drawable.qoutes_two_large51,
			R.drawable.qoutes_two_large52, R.drawable.qoutes_two_large53,
			R.drawable.qoutes_two_large54, R.drawable.qoutes_two_large55,
			R.drawable.qoutes_two_large56, R.drawable.qoutes_two_large57,
			R.drawable.qoutes_two_large58, R.drawable.qoutes_two_large59, R.drawable.qoutes_two_large60, };

	/**
	 * 51 full-size frame IDs. Unlike the other pairs this large table comes before its thumbnail
	 * table, but the two still match in length and order, with index 50 holding number 51 in both.
	 */
	public int[] frames_large = { R.drawable.frame_large1,
			R.drawable.frame_large2, R.drawable.frame_large3,
			R.drawable.frame_large4, R.drawable.frame_large5,
			R.drawable.frame_large6, R.drawable.frame_large7,
			R.drawable.frame_large8, R.drawable.frame_large9,
			R.drawable.frame_large10, R.drawable.frame_large11,
			R.drawable.frame_large12, R.drawable.frame_large13,
			R.drawable.frame_large14, R.drawable.frame_large15,
			R.drawable.frame_large16, R.drawable.frame_large17,
			R.drawable.frame_large18, R.drawable.frame_large19,
			R.drawable.frame_large20, R.drawable.frame_large21,
			R.drawable.frame_large22, R.drawable.frame_large23,
			R.drawable.frame_large24, R.drawable.frame_large25,
			R.drawable.frame_large26, R.drawable.frame_large27,
			R.drawable.frame_large28, R.drawable.frame_large29,
			R.drawable.frame_large30, R.drawable.frame_large31,
			R.drawable.frame_large32, R.drawable.frame_large33,
			R.drawable.frame_large34, R.drawable.frame_large35,
			R.drawable.frame_large36, R.drawable.frame_large37,
			R.drawable.frame_large38, R.drawable.frame_large39,
			R.drawable.frame_large40, R.drawable.frame_large41,
			R.drawable.frame_large42, R.drawable.frame_large43,
			R.drawable.frame_large44, R.drawable.frame_large45,
			R.drawable.frame_large46, R.drawable.frame_large47,
			R.drawable.frame_large48, R.drawable.frame_large49,
			R.drawable.frame_large50, R.drawable.frame_large51, };
	/**
	 * Frame preview IDs, 51 entries aligned by position with frames_large.
	 */
	public int[] frames_thumbnail = { R.drawable.frame_thumnail_1,
			R.drawable.frame_thumnail_2, R.drawable.frame_thumnail_3,
			R.drawable.frame_thumnail_4, R.drawable.frame_thumnail_5,
			R.drawable.frame_thumnail_6, R.drawable.frame_thumnail_7,
			R.drawable.frame_thumnail_8, R.drawable.frame_thumnail_9,
			R.drawable.frame_thumnail_10, R.drawable.frame_thumnail_11,
			R.drawable.frame_thumnail_12, R.drawable.frame_thumnail_13,
			R.drawable.frame_thumnail_14, R.drawable.frame_thumnail_15,
			R.drawable.frame_thumnail_16, R.drawable.frame_thumnail_17,
			R.drawable.frame_thumnail_18, R.drawable.frame_thumnail_19,
			R.drawable.frame_thumnail_20, R.drawable.frame_thumnail_21,
			R.drawable.frame_thumnail_22, R.drawable.frame_thumnail_23,
			R.drawable.frame_thumnail_24, R.drawable.frame_thumnail_25,
			R.drawable.frame_thumnail_26, R.drawable.frame_thumnail_27,
			R.drawable.frame_thumnail_28, R.drawable.frame_thumnail_29,
			R.drawable.frame_thumnail_30, R.drawable.frame_thumnail_31,
			R.drawable.frame_thumnail_32, R.drawable.frame_thumnail_33,
			R.drawable.frame_thumnail_34, R.drawable.frame_thumnail_35,
			R.drawable.frame_thumnail_36, R.drawable.frame_thumnail_37,
			R.drawable.frame_thumnail_38, R.drawable.frame_thumnail_39,
			R.drawable.frame_thumnail_40, R.drawable.frame_thumnail_41,
			R.drawable.frame_thumnail_42, R.drawable.frame_thumnail_43,
			R.drawable.frame_thumnail_44, R.drawable.frame_thumnail_45,
			R.drawable.frame_thumnail_46, R.drawable.frame_thumnail_47,
			R.drawable.frame_thumnail_48, R.drawable.frame_thumnail_49,
			R.drawable.frame_thumnail_50, R.drawable.frame_thumnail_51, };

	/**
	 * 15 raw resource IDs at positions 0 to 14 in the order listed, with no thumbnail or large
	 * partner. R.raw entries are files packaged unprocessed rather than compiled drawables, so
	 * they must be opened as streams, not loaded as drawables.
	 */
	public int[] filters = {  R.raw.bandw, R.raw.bookstore, R.raw.city,
	  R.raw.country, R.raw.film, R.raw.forest, R.raw.lake, R.raw.lomo,
	  R.raw.moment, R.raw.nyc, R.raw.oneq84, R.raw.origin, R.raw.red,
	  R.raw.tea, R.raw.vintage };
	 

}
