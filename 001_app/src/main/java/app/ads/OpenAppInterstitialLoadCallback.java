package app.ads;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import e8.l_2;

import fg.j_2;

import java.util.Arrays;

/**
 * Completes the waiting result with true when the ad loads and false when it fails.
 */
public final class OpenAppInterstitialLoadCallback extends o8.b_2 {
    public final OpenAppAdsController controller;
    public final og.j_2<Boolean> result;

    public OpenAppInterstitialLoadCallback(OpenAppAdsController openAppAdsController, og.k_2 continuation) {
        this.controller = openAppAdsController;
        this.result = continuation;
    }

    @Override
    public final void a(l_2 loadAdError) {
        // isRegistered is reset on both outcomes.
        this.controller.isRegistered = false;
        this.result.i(Boolean.FALSE);
        Throwable th = new Throwable("loadInterstitialAdAsync: onAdFailedToLoad: " + loadAdError.b);
        oh.a_2.a.b(th);
    }

    @Override
    public final void b(Object obj) {
        o8.a_2 interstitialAd = (o8.a_2) obj;
        OpenAppAdsController openAppAdsController = this.controller;
        // The ad is stored before the result is completed, so the resumed caller can already read
        // pendingAdRequest.
        openAppAdsController.pendingAdRequest = interstitialAd;
        openAppAdsController.isRegistered = false;
        this.result.i(Boolean.TRUE);
        String str = "loadInterstitialAdAsync: onAdLoaded: " + openAppAdsController.pendingAdRequest;
        Object[] args = new Object[0];
        j_2.f(str, "message");
        oh.a_2.a.a(str, Arrays.copyOf(args, 0));
    }
}
