/*
 * Bridges an asynchronous interstitial load to a suspended caller of the open-app controller. A
 * loaded ad is stored on the controller and result resumes with true, while a failure resumes with
 * false.
 */
package app.ads;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.CancellableContinuation;

import timber.log.Timber;

public final class OpenAppInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final OpenAppAdsController controller;
    /**
     * Resumed by whichever outcome callback runs; true means openInterstitialAd now holds the new
     * ad.
     */
    public final CancellableContinuation<Boolean> result;

    public OpenAppInterstitialLoadCallback(OpenAppAdsController openAppAdsController, CancellableContinuation<Boolean> continuation) {
        this.controller = openAppAdsController;
        this.result = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // isLoadingInterstitial is reset on both outcomes.
        this.controller.isLoadingInterstitial = false;
        // No ad is stored on failure, so openInterstitialAd keeps whatever value it had before the
        // load.
        this.result.resumeWith(Boolean.FALSE);
        Timber.e(new Throwable("loadInterstitialAdAsync: onAdFailedToLoad: " + loadAdError.getMessage()));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        OpenAppAdsController openAppAdsController = this.controller;
        // The ad is stored before the result is completed, so the resumed caller can already read
        // openInterstitialAd.
        openAppAdsController.openInterstitialAd = interstitialAd;
        openAppAdsController.isLoadingInterstitial = false;
        this.result.resumeWith(Boolean.TRUE);
        Timber.d("loadInterstitialAdAsync: onAdLoaded: " + openAppAdsController.openInterstitialAd);
    }
}
