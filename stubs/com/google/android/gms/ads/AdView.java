// Stand-in for the ad banner of Google's ads library, which no registry here serves: ads are
// not rebuilt. It is an empty view that the layout inflates; loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * loadAd does nothing here, while the library's AdView fetches and shows an ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
