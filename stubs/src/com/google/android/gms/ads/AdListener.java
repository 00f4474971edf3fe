// Stand-in for the Google Mobile Ads listener; loads and shows nothing, so it is never called back.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
