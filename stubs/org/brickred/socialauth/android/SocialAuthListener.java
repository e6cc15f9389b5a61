// Part of the plain stand-in for the SocialAuth sign-in SDK (see SocialAuthAdapter): hears how a post ended.
package org.brickred.socialauth.android;

import java.io.File;

public interface SocialAuthListener {

	/** provider is the network's lowercase name; posted is the file the picture was kept in. */
	void onExecute(String provider, File posted);

	void onError(String message);
}
