package app.ads;

import app.analytics.AnalyticsLogger;
import app.analytics.ExitDialogPresenter;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import e8.k_2;

/**
 * Completes the waiting result once per show: true on dismissal, false on a show failure.
 */
public final class OpenAppFullScreenCallback extends k_2 {
    public final OpenAppAdsController controller;
    public final og.j_2<Boolean> result;

    public OpenAppFullScreenCallback(OpenAppAdsController openAppAdsController, og.k_2 continuation) {
        this.controller = openAppAdsController;
        this.result = continuation;
    }

    @Override
    public final void a() {
        // On dismissal the callback is detached and the ad dropped, so the same ad cannot be shown
        // twice.
        o8.a_2 interstitialAd = this.controller.pendingAdRequest;
        if (interstitialAd != null) {
            interstitialAd.c(null);
        }
        OpenAppAdsController openAppAdsController = this.controller;
        openAppAdsController.pendingAdRequest = null;
        openAppAdsController.isInitialized = false;
        this.result.i(Boolean.TRUE);
    }

    @Override
    public final void b(e8.a_2 adError) {
        // Same cleanup as on dismissal, but the result is false and the error is logged.
        o8.a_2 interstitialAd = this.controller.pendingAdRequest;
        if (interstitialAd != null) {
            interstitialAd.c(null);
        }
        OpenAppAdsController openAppAdsController = this.controller;
        openAppAdsController.pendingAdRequest = null;
        openAppAdsController.isInitialized = false;
        this.result.i(Boolean.FALSE);
        Throwable th = new Throwable("onAdFailedToShowFullScreenContent: " + adError.b);
        oh.a_2.a.b(th);
    }

    @Override
    public final void c() {
        // Logs only the first successful show this presenter sees. InterstitialAdManager uses the
        // same flag.
        ExitDialogPresenter exitDialogPresenter = this.controller.verifyAdWorkedTracker;
        if (!exitDialogPresenter.interstitialTrue) {
            AnalyticsLogger.logEvent(AnalyticsLogger.INSTANCE, "show_ads_inter_true");
            exitDialogPresenter.interstitialTrue = true;
        }
    }
}
