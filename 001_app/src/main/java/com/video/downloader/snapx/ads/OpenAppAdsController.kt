/*
 * Loads and shows one AdMob app-open ad, reused while it is under four hours old, when the app
 * comes back to the foreground over one of four known activities. As activity lifecycle callbacks
 * it keeps the started activity in currentActivity, and as a lifecycle observer its onStart
 * decides whether to show. loadAd and showAd turn the SDK's load and full-screen callbacks into
 * suspend functions whose Boolean comes from those callbacks. isLoading and isShowing stop
 * overlapping loads and shows, and each dismissal or failed show starts loading the next ad.
 */
package com.video.downloader.snapx.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.datastore.SnaptikDataStore
import app.remote.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.menu.MenuActivity
import com.video.downloader.snapx.ui.splash.SplashScreenActivity
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlin.coroutines.resume
import app.analytics.AnalyticsLogger
import app.analytics.VerifyAdWorkedTracker
import com.google.android.gms.ads.interstitial.InterstitialAd
import timber.log.Timber
import java.util.Date

class OpenAppAdsController(
    private val appContext: Context,
    private val dataStore: SnaptikDataStore,
    private val remoteConfigDataSource: RemoteConfig,
    private val remoteConfig: RemoteConfig,
    @JvmField val verifyAdWorkedTracker: VerifyAdWorkedTracker,
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the Main dispatcher
     * runs every launched load or show on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds only a started splash, main, menu or viewer activity, and is cleared when any activity
     * is destroyed; showAd gives up while it is null.
     */
    var currentActivity: Activity? = null
    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowing = false
    /**
     * Wall-clock time of the last successful load, which isAdFresh measures the four-hour age
     * from.
     */
    private var loadTimeMillis: Long = 0L
    /**
     * Counts foreground show attempts since onStart last saw the splash, which resets it to zero.
     */
    private var resumeShowCount = 0
    @JvmField var openInterstitialAd: InterstitialAd? = null

    @JvmField var isLoadingInterstitial = false
    @JvmField var isShowingInterstitial = false

    // The splash's open interstitial loads with the app context.
    val context: Context get() = appContext

    /**
     * Resumes false at once if a load is running, and true without a request if the cached ad is
     * fresh and forceLoad is false; otherwise it suspends until the SDK reports the load. For
     * example, an ad loaded one hour ago returns true immediately, unless forceLoad is true, which
     * fetches a replacement.
     */
    suspend fun loadAd(forceLoad: Boolean): Boolean = suspendCancellableCoroutine { cont ->
        if (isLoading) {
            cont.resume(false); return@suspendCancellableCoroutine
        }

        if (isAdFresh() && !forceLoad) {
            cont.resume(true); return@suspendCancellableCoroutine
        }

        // Set before the request, so a call made while the load is in flight returns false instead
        // of sending a second request.
        isLoading = true
        val adId = appContext.getString(R.string.admob_app_open_unit_id)
        AppOpenAd.load(
            appContext, adId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    cont.resume(false)
                    Timber.e(Throwable("onAdFailedToLoad: ${loadAdError.message}"))
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    loadTimeMillis = Date().time
                    cont.resume(true)
                    Timber.d("onAdLoaded: $appOpenAd")
                }
            }
        )
    }

    /**
     * Resumes false when an ad is already showing, no activity is tracked, or the ad is stale, and
     * a stale ad also starts a background load. Otherwise it suspends until the ad is dismissed
     * (true) or fails to show (false).
     */
    suspend fun showAd(): Boolean = suspendCancellableCoroutine { cont ->
        // Don't show if already showing or no activity
        if (isShowing || currentActivity == null) {
            cont.resume(false); return@suspendCancellableCoroutine
        }

        // Show only a fresh ad
        val canShow = isAdFresh()
        if (!canShow) {
            // Load new ad for next time
            loadOpenAd()
            cont.resume(false)
            return@suspendCancellableCoroutine
        }

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dropping the ad before loadOpenAd makes isAdFresh false, so the next load really
                // fetches instead of returning early on the spent ad.
                appOpenAd?.fullScreenContentCallback = null
                appOpenAd = null
                isShowing = false
                loadOpenAd()
                cont.resume(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd?.fullScreenContentCallback = null
                appOpenAd = null
                isShowing = false
                cont.resume(false)
                loadOpenAd()
                Timber.e(Throwable("onAdFailedToShowFullScreenContent: ${adError.message}"))
            }

            override fun onAdShowedFullScreenContent() {
                // The tracker flag limits this event to the first shown ad it has not yet seen.
                if (!verifyAdWorkedTracker.hasTracked) {
                    AnalyticsLogger.logEvent("show_ads_open_beta_true")
                    verifyAdWorkedTracker.hasTracked = true
                }
            }
        }

        val activity = currentActivity
        if (activity != null) {
            // Set before show, so an onStart during the display finds isShowing true and does not
            // start a second show.
            isShowing = true
            appOpenAd?.show(activity)
        }
        // cont resumed in callback (dismissed or failed)
    }

    // Freshness: within 4 hours
    private fun isAdFresh(): Boolean =
        appOpenAd != null && Date().time - loadTimeMillis < 4L * 3_600_000L

    // --- DefaultLifecycleObserver ---
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) {
        // Skip ad on cold-start splash
        if (currentActivity is SplashScreenActivity) {
            resumeShowCount = 0
            // On the splash, only preloads when the remote open-ads type check is false, and never
            // shows.
            if (!RemoteConfig.isOpenAdsType()) {
                loadOpenAd()
            }
            return
        }

        // Show ad on app foreground (max N times)
        if (canShowAd() && resumeShowCount < remoteConfigDataSource.getLong("max_time_show_ad_on_resume")) {
            scope.launch {
                val shown = showAd()
                if (shown) AnalyticsLogger.logEvent("show_ads_on_resume")
            }
            resumeShowCount++
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) = Unit
    override fun onDestroy(owner: LifecycleOwner) = Unit


    fun canShowAd(): Boolean {
        return !RemoteConfig.isAdsEnabledForVersion() && !dataStore.isProUser()
    }

    /**
     * Starts a load without waiting for it or reading its result, and does nothing when canShowAd
     * is false.
     */
    private fun loadOpenAd() {
        if (!canShowAd()) return
        scope.launch { loadAd(false) }
    }

    // --- ActivityLifecycleCallbacks ---
    override fun onActivityStarted(activity: Activity) {
        // Other activities clear the reference, so showAd returns false while they are in front.
        currentActivity = when (activity) {
            is SplashScreenActivity,
            is MainActivity,
            is MenuActivity,
            is MediaViewerActivity -> activity

            else -> null
        }
    }

    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

}
