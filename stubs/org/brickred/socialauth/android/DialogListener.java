// Part of the plain stand-in for the SocialAuth sign-in SDK (see SocialAuthAdapter): hears how a sign-in ended.
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {

	void onComplete(Bundle values);

	void onError(String message);
}
