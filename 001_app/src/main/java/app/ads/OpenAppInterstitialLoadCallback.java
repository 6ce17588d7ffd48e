package app.ads;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlinx.coroutines.CancellableContinuation;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Completes the waiting result with true when the ad loads and false when it fails.
 */
public final class OpenAppInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final OpenAppAdsController controller;
    public final CancellableContinuation<Boolean> result;

    public OpenAppInterstitialLoadCallback(OpenAppAdsController openAppAdsController, CancellableContinuation<Boolean> continuation) {
        this.controller = openAppAdsController;
        this.result = continuation;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // isRegistered is reset on both outcomes.
        this.controller.isRegistered = false;
        this.result.resumeWith(Boolean.FALSE);
        Throwable th = new Throwable("loadInterstitialAdAsync: onAdFailedToLoad: " + loadAdError.getMessage());
        Timber.e(th);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        OpenAppAdsController openAppAdsController = this.controller;
        // The ad is stored before the result is completed, so the resumed caller can already read
        // pendingAdRequest.
        openAppAdsController.pendingAdRequest = interstitialAd;
        openAppAdsController.isRegistered = false;
        this.result.resumeWith(Boolean.TRUE);
        String str = "loadInterstitialAdAsync: onAdLoaded: " + openAppAdsController.pendingAdRequest;
        Object[] args = new Object[0];
        Intrinsics.checkNotNullParameter(str, "message");
        Timber.d(str, Arrays.copyOf(args, 0));
    }
}
