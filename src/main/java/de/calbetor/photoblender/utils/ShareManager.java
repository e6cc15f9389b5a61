package de.calbetor.photoblender.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthListener;

import java.io.File;

/**
 * Shares the finished picture. Email, Instagram and other apps get a file path through an
 * ACTION_SEND intent; Facebook and Twitter get the bitmap itself through SocialAuth.
 */
public class ShareManager {
	private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

	private final Activity activity;
	private SocialAuthAdapter adapter;
	private Bitmap bitmap;
	/** Display name of the network being signed in to, for the toasts. */
	private String network;

	public ShareManager(Activity activity) {
		this.activity = activity;
	}

	/** Sets up sign-in for Facebook and Twitter. */
	public void initalizeSharing() {
		adapter = new SocialAuthAdapter(new SignInListener());
		adapter.addProvider(SocialAuthAdapter.Provider.FACEBOOK);
		adapter.addProvider(SocialAuthAdapter.Provider.TWITTER);
	}

	public void sendEmail(String path, Activity activity) {
		if (path == null) {
			toast(activity, "The picture could not be saved, so it cannot be sent");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, "My PhotoBlend picture");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		try {
			activity.startActivity(Intent.createChooser(intent, "Send email"));
		} catch (ActivityNotFoundException e) {
			toast(activity, "No email app is installed");
		}
	}

	/** The picture the next Facebook or Twitter post sends. */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Signs in to "FaceBook" or "Twitter" (any case); once signed in, the bitmap from setBitmap is
	 * posted. Any other name does nothing.
	 */
	public void SharingOnFacebookTwitter(String which) {
		SocialAuthAdapter.Provider provider;
		if (which.equalsIgnoreCase("facebook")) {
			provider = SocialAuthAdapter.Provider.FACEBOOK;
			network = "Facebook";
		} else if (which.equalsIgnoreCase("twitter")) {
			provider = SocialAuthAdapter.Provider.TWITTER;
			network = "Twitter";
		} else {
			return;
		}
		adapter.authorize(activity, provider);
	}

	/**
	 * "Instagram" sends the file straight to the Instagram app; any other name ("All Other Apps")
	 * lets the user pick an app. Nothing is started when the picture was not saved or Instagram is
	 * not installed. The share panel is not used.
	 */
	public void shareIt(String which, boolean isSaved, String path,
			RelativeLayout layout) {
		if (!isSaved || path == null) {
			toast(activity, "The picture could not be saved, so it cannot be shared");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		try {
			if (which.equals("Instagram")) {
				if (!isInstalled(INSTAGRAM_PACKAGE)) {
					toast(activity, "Instagram is not installed");
					return;
				}
				intent.setPackage(INSTAGRAM_PACKAGE);
				activity.startActivity(intent);
			} else {
				activity.startActivity(Intent.createChooser(intent, "Share via"));
			}
		} catch (ActivityNotFoundException e) {
			toast(activity, "No app can share the picture");
		}
	}

	private boolean isInstalled(String packageName) {
		try {
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static void toast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	private class SignInListener implements DialogListener {
		@Override
		public void onComplete(Bundle values) {
			adapter.uploadImage("Made with PhotoBlend", bitmap, new PostListener());
		}

		@Override
		public void onError(String message) {
			toast(activity, "Could not sign in to " + network);
		}
	}

	private class PostListener implements SocialAuthListener {
		@Override
		public void onExecute(String provider, File posted) {
			toast(activity, "Posted to " + network);
		}

		@Override
		public void onError(String message) {
			toast(activity, "Could not post to " + network);
		}
	}
}
