/* Stand-in for Google Mobile Ads (play-services-ads, not served): no ad service is rebuilt here; every
 * ad load fills on the main thread with a plain stand-in ad; with MobileAds.fill set to false every load
 * fails with a no-fill LoadAdError instead, so the app goes on as with no ad. */
package com.google.android.gms.ads;

/** Events of a full-screen ad being shown; every method may be left as it is. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
