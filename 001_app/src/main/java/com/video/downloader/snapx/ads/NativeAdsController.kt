package com.video.downloader.snapx.ads

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.remote.RemoteConfig
import com.snaptik5.videodownloader.nologo.R
import app.datastore.SnaptikDataStore
import e8.c_2
import e8.e_2
import e8.f_2
import e8.l_2
import e8.s_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import l8.n3_2
import l8.p3_2
import app.player.ct
import app.player.h90
import app.player.i30
import oh.a_2
import presenter.ExitDialogPresenter
import s8.b_2

/**
 * Holds at most one native ad in adState, and adRequested stops a second load from starting while
 * one is in flight.
 */
open class NativeAdsController(
    val context: Context,
    val remoteConfigDataSource: RemoteConfig,
    val dataStore: SnaptikDataStore,
    val verifyAdWorkedTracker: ExitDialogPresenter
) : DefaultLifecycleObserver {

    var isProUser: Boolean = false

    var adRequested = false

    var adState = MutableStateFlow<b_2?>(null)

    fun loadNativeAd() {
        // No ads when disabled by remote config or for pro users
        if (remoteConfigDataSource.isAdsEnabledForVersion() || isProUser) return

        val adUnitId = context.getString(R.string.admob_native_ad_unit_id)

        val nativeAdOptions = s_2(
            s_2.a_2().apply {
                a = true
            }
        )
        val builder = e_2.a_2(context, adUnitId)

        try {
            // Each builder step logs its RemoteException and moves on, so a failed step does not
            // stop the request from being sent.
            builder.b.H2(ct(4, false, -1, false, 1, n3_2(nativeAdOptions), false, 2))
        } catch (e: RemoteException) {
            h90.h("Failed to specify native ad options", e)
        }

        val adListener = object : c_2() {
            override fun g(loadAdError: l_2) {
                // Resetting the flag lets a later non-pro emission start a new load.
                adRequested = false
                a_2.a.b(Throwable("onAdFailedToLoad: ${loadAdError.b}"))
            }
        }
        try {
            builder.b.n4(p3_2(adListener))
        } catch (e: RemoteException) {
            h90.h("Failed to set AdListener.", e)
        }

        try {
            builder.b.R1(i30 { nativeAd ->
                adState.value = nativeAd
                adRequested = false
            })
        } catch (e: RemoteException) {
            h90.h("Failed to add google native ad listener", e)
        }

        val adLoader = builder.a()

        // The flag is set before the request goes out, so an emission that arrives while it is
        // pending does not start a second load.
        adRequested = true
        val request = f_2.a_2()
        adLoader.a(f_2(request))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Observe pro-user status and act accordingly
        owner.lifecycleScope.launch {
            // Repeated equal values are dropped, so a status that has not changed never triggers a
            // reload. A new value cancels the block still running for the old one.
            dataStore.isProUserFlow().distinctUntilChanged().collectLatest { isPro ->
                isProUser = isPro
                if (isPro) {
                    // clear any active ad
                    adState.value?.a()
                    adState.value = null
                } else {
                    if (adState.value == null && !adRequested) {
                        loadNativeAd()
                    }
                }
                a_2.a.a("isProUser: $isProUser")
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * After this a new onCreate starts from an empty adState.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Clean up native ad if present
        adState.value?.a()
        adState.value = null
        a_2.a.a("onDestroy")
    }

}
