// Plain stand-in for the SocialAuth sign-in SDK: there is no network, so authorize() signs in at once, and
// uploadImage() posts nothing but keeps each picture as <app files>/socialauth/<provider>-<n>.png so a run can see what was posted.
package org.brickred.socialauth.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Locale;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK, TWITTER
	}

	private final DialogListener dialogListener;
	private final EnumSet<Provider> providers = EnumSet.noneOf(Provider.class);
	private Context context;
	private Provider signedIn;

	public SocialAuthAdapter(DialogListener listener) {
		dialogListener = listener;
	}

	public void addProvider(Provider provider) {
		providers.add(provider);
	}

	/**
	 * Signs in to the provider at once and calls the listener's onComplete before returning. A
	 * provider that was never added is reported to onError instead.
	 */
	public void authorize(Context context, Provider provider) {
		if (!providers.contains(provider)) {
			dialogListener.onError(provider + " was not added to the adapter");
			return;
		}
		this.context = context.getApplicationContext();
		signedIn = provider;
		dialogListener.onComplete(new Bundle());
	}

	/**
	 * Posts to the network last signed in to: writes the bitmap as PNG to
	 * getFilesDir()/socialauth/<provider lowercase>-<n>.png, n being the first unused number from 1,
	 * then reports to the listener before returning. The message is not kept.
	 */
	public void uploadImage(String message, Bitmap bitmap, SocialAuthListener listener) {
		if (signedIn == null) {
			listener.onError("Not signed in");
			return;
		}
		String name = signedIn.name().toLowerCase(Locale.ROOT);
		File dir = new File(context.getFilesDir(), "socialauth");
		dir.mkdirs();
		int n = 1;
		File file = new File(dir, name + "-" + n + ".png");
		while (file.exists()) {
			n++;
			file = new File(dir, name + "-" + n + ".png");
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("the picture could not be encoded");
			}
		} catch (IOException e) {
			file.delete();
			listener.onError(e.getMessage());
			return;
		}
		listener.onExecute(name, file);
	}
}
