/* Stand-in for Google Mobile Ads (play-services-ads, not served): no ad service is rebuilt here; every
 * ad load fails with a no-fill LoadAdError on the main thread, so the app goes on as with no ad. */
package com.google.android.gms.ads;

/** The error an ad load reports through its callback. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
