/*
 * Finishes an open-app interstitial show for a suspended caller. When the controller's ad is
 * dismissed or fails to show, this callback detaches itself, clears the controller's stored ad and
 * showing flag, and resumes result with true or false. The controller's openInterstitialAd and
 * isShowingInterstitial fields are shared state that both of these outcomes reset.
 */
package app.ads;

import app.analytics.AnalyticsLogger;
import app.analytics.VerifyAdWorkedTracker;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlinx.coroutines.CancellableContinuation;

import timber.log.Timber;

public final class OpenAppFullScreenCallback extends FullScreenContentCallback {
    public final OpenAppAdsController controller;
    public final CancellableContinuation<Boolean> result;

    public OpenAppFullScreenCallback(OpenAppAdsController openAppAdsController, CancellableContinuation<Boolean> continuation) {
        this.controller = openAppAdsController;
        this.result = continuation;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Controller state is reset before the coroutine resumes, so code running after the
        // suspension sees no stored ad and no show in progress.
        InterstitialAd interstitialAd = this.controller.openInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        OpenAppAdsController openAppAdsController = this.controller;
        openAppAdsController.openInterstitialAd = null;
        openAppAdsController.isShowingInterstitial = false;
        // A dismissal resumes with true whether or not the user watched the whole ad.
        this.result.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAd interstitialAd = this.controller.openInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        OpenAppAdsController openAppAdsController = this.controller;
        openAppAdsController.openInterstitialAd = null;
        openAppAdsController.isShowingInterstitial = false;
        // A failed show resumes with false; as on dismissal, the stored ad is dropped, so the
        // controller holds no ad until another load succeeds.
        this.result.resumeWith(Boolean.FALSE);
        Timber.e(new Throwable("onAdFailedToShowFullScreenContent: " + adError.getMessage()));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Logs only the first successful show this tracker sees. InterstitialAdManager uses the
        // same flag.
        VerifyAdWorkedTracker tracker = this.controller.verifyAdWorkedTracker;
        if (!tracker.interstitialTrue) {
            AnalyticsLogger.logEvent("show_ads_inter_true");
            tracker.interstitialTrue = true;
        }
    }
}
