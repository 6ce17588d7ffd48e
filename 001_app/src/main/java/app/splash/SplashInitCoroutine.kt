/*
 * Drives the splash start-up as one suspending sequence: it flags loading, resets trackers,
 * handles a non-empty referrer, then waits for Remote Config (capped at ten seconds) and for the
 * Mobile Ads SDK to initialise. Ad preloading is launched in the view model's scope without being
 * awaited, while the open-app ad load is awaited under its own ten-second cap. Loading and showing
 * both choose, by RemoteConfig flags, between the controller's own ad and an interstitial, sharing
 * the controller's isLoadingInterstitial, isShowingInterstitial and openInterstitialAd state. The
 * sequence ends by setting showAdsState to true.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ads.OpenAppAdsController
import com.video.downloader.snapx.ui.splash.SplashScreenViewModel
import app.remote.RemoteConfig
import app.analytics.AnalyticsLogger
import app.ads.InterstitialAdManager.AdType
import app.ads.OpenAppInterstitialLoadCallback as InterstitialLoadCallback
import app.ads.OpenAppFullScreenCallback as InterstitialShowCallback
import app.ads.RewardedAdManager.RewardedAdType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Runs the splash start-up sequence: remote config, ads SDK set-up, ad preloading
 * and the open-app interstitial, then signals that the splash may continue.
 */
class SplashInitCoroutine(
    private val viewModel: SplashScreenViewModel,
    private val referrer: String,
) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        viewModel.verifyAdWorkedTracker.reset()
        viewModel.downloadToastTracker.reset()
        if (referrer.isNotEmpty()) {
            SplashScreenViewModel.checkReferrer(viewModel, referrer)
        }
        viewModel.flutterDbMigration.prepare()
        // If the fetch takes longer than 10,000 ms, withTimeoutOrNull cancels it and returns null,
        // and start-up carries on.
        withTimeoutOrNull(10_000L) { FirebaseRemoteConfigFetchCoroutine(viewModel.remoteConfig).invoke() }
        // suspendCoroutine is not cancellable, so start-up waits here until the SDK's
        // initialisation callback runs.
        suspendCoroutine<Unit> { cont ->
            MobileAds.initialize(viewModel.adsInitializer.context) { cont.resume(Unit) }
        }
        // Launched rather than called, so the preload calls do not hold up the open-app ad load on
        // the next line.
        viewModel.viewModelScope.launch { SplashTasksCoroutine(viewModel).invoke() }
        // The Boolean result is discarded; it does not gate the show attempt.
        withTimeoutOrNull(10_000L) { InterstitialAdLoadCoroutine(viewModel.openAppAdsController).invoke() }
        // Loading is cleared before any ad is shown, not after it closes.
        viewModel.loadingState.value = false
        // The event is logged only when showOpenAd returns true.
        if (showOpenAd(viewModel.openAppAdsController)) {
            AnalyticsLogger.logEvent("show_ads_open_app")
        }
        // Waits 300 ms after the show attempt before showAdsState is set to true.
        delay(300L)
        viewModel.showAdsState.value = true
    }

    /**
     * Returns false without showing anything if the controller refuses or the version flag is off.
     */
    private suspend fun showOpenAd(openAppAdsController: OpenAppAdsController): Boolean {
        if (!openAppAdsController.canShowAd()) return false
        if (RemoteConfig.isOpenAdsVersionOff()) return false
        if (RemoteConfig.isOpenAdsType()) return openAppAdsController.showAd()
        // Suspends until InterstitialShowCallback resumes the continuation, or resumes false at
        // once when no ad can be shown.
        return suspendCancellableCoroutine { cont ->
            val interstitialAd = openAppAdsController.openInterstitialAd
            // Declines if an interstitial is already showing, no activity is current or no ad was
            // loaded.
            if (!openAppAdsController.isShowingInterstitial && openAppAdsController.currentActivity != null && interstitialAd != null) {
                // The callback holds the continuation, so the result of this function comes from
                // the show callbacks.
                interstitialAd.fullScreenContentCallback = InterstitialShowCallback(openAppAdsController, cont)
                val activity = openAppAdsController.currentActivity
                if (activity != null) {
                    // Set before show, so a concurrent call fails the isShowingInterstitial check.
                    openAppAdsController.isShowingInterstitial = true
                    openAppAdsController.openInterstitialAd?.show(activity)
                }
            } else {
                cont.resume(false)
            }
        }
    }

    /** Fetches and activates Firebase Remote Config, resuming once the task completes. */
    class FirebaseRemoteConfigFetchCoroutine(
        private val remoteConfig: RemoteConfig,
    ) {
        suspend operator fun invoke() {
            // The listener resumes on any completion, so a failed fetch still lets the sequence
            // continue without throwing.
            suspendCancellableCoroutine<Unit> { cont ->
                FirebaseRemoteConfig.getInstance()
                    .fetchAndActivate()
                    .addOnCompleteListener { cont.resume(Unit) }
            }
        }
    }

    /** Preloads the rewarded, interstitial and native ads. */
    class SplashTasksCoroutine(
        private val viewModel: SplashScreenViewModel,
    ) {
        /**
         * Not suspending: each call only starts a load, and this returns right away.
         */
        operator fun invoke() {
            viewModel.rewardedAdsController.loadAd(RewardedAdType.DOWNLOAD_VIDEOS)
            viewModel.interstitialAdsController.loadAd(AdType.DOWNLOAD_VIDEO)
            viewModel.homeAppNativeAdsController.loadNativeAd()
        }
    }

    /** Loads the open-app interstitial if needed and reports whether one is available. */
    class InterstitialAdLoadCoroutine(
        private val openAppAdsController: OpenAppAdsController,
    ) {
        suspend operator fun invoke(): Boolean {
            if (!openAppAdsController.canShowAd()) return false
            if (RemoteConfig.isOpenAdsVersionOff()) return false
            if (RemoteConfig.isOpenAdsType()) return openAppAdsController.loadAd(true)
            return suspendCancellableCoroutine { cont ->
                when {
                    // A load already in progress reports false instead of waiting for it.
                    openAppAdsController.isLoadingInterstitial -> cont.resume(false)
                    openAppAdsController.openInterstitialAd == null -> {
                        // Marked before loading, so a concurrent call returns false at the
                        // isLoadingInterstitial check instead of starting a second load.
                        openAppAdsController.isLoadingInterstitial = true
                        val context = openAppAdsController.context
                        // The interstitial unit id is read from string resources through the
                        // controller's context.
                        val unitId = context.getString(R.string.admob_interstitial_unit_id)
                        InterstitialAd.load(
                            context,
                            unitId,
                            AdRequest.Builder().build(),
                            InterstitialLoadCallback(openAppAdsController, cont),
                        )
                    }
                    else -> cont.resume(true)
                }
            }
        }
    }
}
