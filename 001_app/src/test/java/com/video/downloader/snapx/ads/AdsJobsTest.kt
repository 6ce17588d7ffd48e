package com.video.downloader.snapx.ads

import android.content.Intent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.InterstitialAdManager.AdType
import app.ads.RewardedAdManager.RewardedAdType
import app.datastore.setIsProUser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.SnaptikApplication
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.menu.MenuActivity
import com.video.downloader.snapx.ui.splash.SplashScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** Ads as the app shows them: the open-app ad, interstitials by type, native ads per screen; none for pro users. */
@RunWith(AndroidHostRunner::class)
class AdsJobsTest {
    private val driver = AppDriver()

    @Before
    fun oneLogTree() {
        // Timber is static: the Applications of earlier tests in this sandbox planted their trees too.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree())
    }

    @After
    fun tearDown() {
        // Back to the in-app defaults, which leave these two unset.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("time_frequency_open_ads_when_close_video" to "", "show_ad_when_exit" to ""))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun shown(event: String) = ShadowLog.getLogsForTag("Analytics").count { it.msg.trim() == event }

    private fun nativeAd(root: View) = driver.texts(root).contains("Test ad (stand-in)")

    /** Whether the main screen, the menu and the exit dialog each show a native ad. */
    private fun nativeAdsOnEachScreen(main: MainActivity): List<Boolean> {
        val onMain = nativeAd(main.window.decorView)
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        driver.run(0.5)
        val onMenu = nativeAd(menu.window.decorView)
        main.onBackPressed()
        driver.run(0.5)
        return listOf(onMain, onMenu, nativeAd(driver.dialog()!!.window!!.decorView))
    }

    /**
     * The app comes to the foreground: the process lifecycle starts the open-app ads controller. ProcessLifecycleOwner is
     * static and keeps the activity counts and state of the earlier tests in this sandbox, so its start is sent here.
     */
    private fun appComesToTheForeground() {
        (driver.app as SnaptikApplication).adsInitializer.controller.onStart(ProcessLifecycleOwner.get())
        driver.run(0.5)
    }

    /** Starts from the launcher: the splash runs until it hands over to the main screen, which opens. */
    private fun start(): ActivityController<MainActivity> {
        // The earlier tests' process lifecycle started this Application's controller as it was added: the show that
        // start launched runs here, with no activity, and loads nothing, so the splash's own load is the first.
        driver.run(0.0)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        appComesToTheForeground()
        var next: Intent? = null
        driver.waitUntil("the main screen") {
            shadowOf(driver.app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { next = it } != null
        }
        splash.pause().stop().destroy()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { driver.run(0.5) }
    }

    @Test
    fun openAdAtTheSplashAndOnReturnsAndNativeAdsOnEachScreen() {
        val main = start()
        assertEquals(1, shown("show_ads_open_app"))
        repeat(5) { appComesToTheForeground() }
        // max_time_show_ad_on_resume is 3: three of the five returns show it.
        assertEquals(3, shown("show_ads_on_resume"))

        assertEquals(listOf(true, true, true), nativeAdsOnEachScreen(main.get()))
    }

    @Test
    fun openInterstitialAtTheSplashLeavesTheOpenAdToTheReturns() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("type_show_open_ads" to "inter"))
        start()
        assertEquals(1, shown("show_ads_open_app"))
        assertEquals(1, shown("show_ads_inter_true"))
        repeat(5) { appComesToTheForeground() }
        assertEquals(3, shown("show_ads_on_resume"))
    }

    @Test
    fun interstitialsFollowTheRulesOfTheirType() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("time_frequency_open_ads_when_close_video" to 60, "show_ad_when_exit" to 0))
        val main = driver.openMain()
        val ads = driver.home(main).interstitialAdsController
        ads.loadAd(AdType.EXIT_PLAYER)
        driver.run(0.2)
        val results = mutableListOf<Boolean>()
        fun show(type: AdType) {
            ads.showAd(type, main) { results += it }
            driver.run(0.3)
        }

        // The player's exit ad at most once a minute, and reloaded after; the app's exit ad only when switched on.
        show(AdType.EXIT_PLAYER)
        show(AdType.EXIT_PLAYER)
        show(AdType.EXIT_APP)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("show_ad_when_exit" to 1))
        show(AdType.EXIT_APP)
        assertEquals(listOf(true, false, false, true), results)
        assertNotNull(ads.interstitialAds[AdType.EXIT_PLAYER])
        assertNull(ads.interstitialAds[AdType.EXIT_APP])
    }

    @Test
    fun anAdThatFailsToShowMakesWayForANewOne() {
        val main = driver.openMain()
        val home = driver.home(main)
        driver.run(0.3)
        // A stand-in ad fails to show on a finished activity, and can't be shown again after.
        val finished = Robolectric.buildActivity(MenuActivity::class.java).setup().get().also { it.finish() }
        val results = mutableListOf<Boolean>()
        home.interstitialAdsController.showAd(AdType.DOWNLOAD_VIDEO, finished) { results += it }
        home.rewardedAdsController.showAd(finished, RewardedAdType.DOWNLOAD_VIDEOS) { results += it }
        driver.run(0.3)
        home.interstitialAdsController.showAd(AdType.DOWNLOAD_VIDEO, main) { results += it }
        home.rewardedAdsController.showAd(main, RewardedAdType.DOWNLOAD_VIDEOS) { results += it }
        driver.run(0.3)
        // The rewarded ad lets the caller go on either way; both new ads are shown.
        assertEquals(listOf(false, true, true, true), results)
        assertEquals(2, shown("show_ads_download_video"))
    }

    @Test
    fun proUsersGetNoAds() {
        runBlocking { driver.component.appPreferences.get().setIsProUser(true) }
        val main = start()
        appComesToTheForeground()
        assertEquals(0, ShadowLog.getLogsForTag("Analytics").count { it.msg.startsWith("show_ads") })

        val home = driver.home(main.get())
        assertTrue(home.interstitialAdsController.interstitialAds.values.all { it == null })
        assertTrue(home.rewardedAdsController.rewardedAds.values.all { it == null })
        assertEquals(listOf(false, false, false), nativeAdsOnEachScreen(main.get()))
    }
}
