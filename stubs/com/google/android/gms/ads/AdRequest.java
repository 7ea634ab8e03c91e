// Stand-in for the ad request of Google's ads library, which no registry here serves: ads are
// not rebuilt. It carries nothing.
package com.google.android.gms.ads;

/**
 * Builder takes no options, unlike the library's, which sets keywords and extras.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
