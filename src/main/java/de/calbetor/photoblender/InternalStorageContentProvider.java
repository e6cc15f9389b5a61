/*
 * Lets other apps open one of two fixed temp photo files inside the app's private files folder
 * through a content URI. openFile checks the name, creates the file if it is absent, and opens it
 * in the caller's mode. CONTENT_URI points at the first temp photo. Every other provider operation
 * does nothing and returns null or 0.
 */
package de.calbetor.photoblender;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import de.calbetor.photoblender.utils.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera app write a temp photo into the app's internal files folder when external
 * storage is not mounted. Only the two temp photo names are served.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://de.calbetor.photoblender.provider/"
			+ Constant.TEMP_PHOTO_FILE_NAME_ONE);

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String name = uri.getLastPathSegment();
		// Any name other than the two temp photo names is refused before a File is built, so no
		// other path under the files folder can be reached.
		if (!Constant.TEMP_PHOTO_FILE_NAME_ONE.equals(name)
				&& !Constant.TEMP_PHOTO_FILE_NAME_TWO.equals(name)) {
			throw new FileNotFoundException("not a temp photo: " + uri);
		}
		File file = new File(getContext().getFilesDir(), name);
		try {
			// createNewFile returns false and does nothing when the file already exists, so an
			// earlier photo is reopened as is. An IOException is rethrown as FileNotFoundException
			// because that is the only checked exception openFile may declare.
			file.createNewFile();
		} catch (IOException e) {
			throw new FileNotFoundException("cannot create " + file + ": " + e.getMessage());
		}
		// parseMode turns the caller's mode string, such as "r" or "rw", into open flags, so the
		// caller decides whether it reads or writes.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		// There is nothing to set up; returning true reports that the provider loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
