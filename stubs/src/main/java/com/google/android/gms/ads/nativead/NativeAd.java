/* Stand-in for Google Mobile Ads (play-services-ads, not served): no ad service is rebuilt here; every
 * ad load fills on the main thread with a plain stand-in ad; with MobileAds.fill set to false every load
 * fails with a no-fill LoadAdError instead, so the app goes on as with no ad. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

/** A native ad's assets. AdLoader hands out a plain stand-in whose text says so, with no icon or media. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
