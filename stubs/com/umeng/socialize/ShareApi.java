// Stand-in for the Umeng share SDK, which no registry serves and whose share platforms can't be
// reached here: a share is taken as sent.
package com.umeng.socialize;

public class ShareApi {
	/** Shares title, text, link and image on the named platform; true when it was sent. */
	public static boolean share(String platform, String title, String text, String url, String img) {
		return true;
	}
}
