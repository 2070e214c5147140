/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which Maven Central does not serve: an
 * empty view that takes the unit id and size and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * Empty here, while the SDK requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	/** No ad was loaded, so there is nothing to release. */
	public void destroy() {
	}
}
