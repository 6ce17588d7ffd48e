/* Stand-in for Google Mobile Ads (play-services-ads, not served): no ad service is rebuilt here; every
 * ad load fills on the main thread with a plain stand-in ad; with MobileAds.fill set to false every load
 * fails with a no-fill LoadAdError instead, so the app goes on as with no ad. */
package com.google.android.gms.ads;

/** A request for one ad; this stand-in carries no targeting. */
public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
