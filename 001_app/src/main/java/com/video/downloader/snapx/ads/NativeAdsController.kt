/*
 * Loads and holds one AdMob native ad at a time in adState, and drops it for pro users. onCreate
 * starts collecting the pro-status flow in the owner's lifecycleScope. Each new status updates
 * isProUser and then either destroys the current ad or calls loadNativeAd when no ad is held and
 * none is pending. The loader's callbacks publish the ad and reset adRequested, the flag that
 * stops the collector from starting a second request. onDestroy destroys and clears the ad.
 */
package com.video.downloader.snapx.ads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.remote.RemoteConfig
import com.snaptik5.videodownloader.nologo.R
import app.datastore.SnaptikDataStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import app.analytics.VerifyAdWorkedTracker
import com.google.android.gms.ads.nativead.NativeAd

open class NativeAdsController(
    val context: Context,
    val remoteConfigDataSource: RemoteConfig,
    val dataStore: SnaptikDataStore,
    val verifyAdWorkedTracker: VerifyAdWorkedTracker
) : DefaultLifecycleObserver {

    /**
     * Mirrors the latest status from the collector in onCreate; it stays false until the first
     * value arrives.
     */
    var isProUser: Boolean = false

    /**
     * True from just before loadAd until the success or failure callback runs.
     */
    var adRequested = false

    /**
     * Null means no ad is held; collectors see the loaded ad, and then null after it is destroyed.
     */
    var adState = MutableStateFlow<NativeAd?>(null)

    fun loadNativeAd() {
        // No ads when disabled by remote config or for pro users
        if (RemoteConfig.isAdsEnabledForVersion() || isProUser) return

        val adUnitId = context.getString(R.string.admob_native_ad_unit_id)

        // Video starts muted; AdChoices top right; landscape media.
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
            .build()

        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Cleared so a later status change can request again; no retry is scheduled here.
                adRequested = false
                Timber.e(Throwable("onAdFailedToLoad: ${loadAdError.message}"))
            }
        }
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(nativeAdOptions)
            .withAdListener(adListener)
            .forNativeAd { nativeAd ->
                adState.value = nativeAd
                adRequested = false
            }
            .build()

        // Set before the asynchronous request starts, so the collector already sees a request
        // pending.
        adRequested = true
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Observe pro-user status and act accordingly
        owner.lifecycleScope.launch {
            // distinctUntilChanged skips repeated equal statuses, so re-emitting false does not
            // re-run the check; collection ends when the owner's lifecycleScope is cancelled.
            dataStore.isProUserFlow().distinctUntilChanged().collectLatest { isPro ->
                isProUser = isPro
                // For pro users, destroy releases the ad's resources before the reference is
                // dropped.
                if (isPro) {
                    // clear any active ad
                    adState.value?.destroy()
                    adState.value = null
                } else {
                    // Example: a switch from pro to non-pro with adState null and adRequested
                    // false starts a load, while the same switch with a request in flight does
                    // nothing.
                    if (adState.value == null && !adRequested) {
                        loadNativeAd()
                    }
                }
                Timber.d("isProUser: $isProUser")
            }
        }
    }

    /**
     * The resume, pause, start and stop callbacks do nothing.
     */
    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * destroy is called before the state is nulled, so collectors never receive an ad that is
     * already destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Clean up native ad if present
        adState.value?.destroy()
        adState.value = null
        Timber.d("onDestroy")
    }

}
