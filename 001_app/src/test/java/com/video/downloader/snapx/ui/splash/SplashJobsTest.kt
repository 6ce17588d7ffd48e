package com.video.downloader.snapx.ui.splash

import android.content.Context
import app.common.ThreadScheduler
import app.data.ReferrerRepository
import app.mission.fetchNumberReferrer
import app.mission.registerReferrer
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.ui.MainActivity
import common.AppHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the splash does at start: the old database's migration and the referral tier. */
@RunWith(AndroidHostRunner::class)
class SplashJobsTest {
    private val driver = AppDriver()
    private val dataStore get() = driver.component.appPreferences.get()

    @After
    fun tearDown() = driver.stopServer()

    /** Runs the launcher screen until it hands over to the main screen. */
    private fun splash() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        driver.waitUntil("the main screen") { shadowOf(driver.app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        splash.pause().stop().destroy()
    }

    @Test
    fun oldDatabaseIsMovedIntoTheMediaTableAtFirstStart() {
        val old = File(driver.app.getDir("flutter", Context.MODE_PRIVATE), "snaptik.db")
        old.writeText("""{"version":1,"sembast":1}""" + "\n" +
            """{"key":1,"value":{"url":"https://www.tiktok.com/@amy/video/1","gallery_path":"/sdcard/Movies/a.mp4","tiktok":{"des":"Dance","name":"amy"}}}""")
        splash()
        val media = runBlocking { driver.component.database.get().getMediaDao().getMediaByUrl("https://www.tiktok.com/@amy/video/1") }
        assertEquals(listOf("/sdcard/Movies/a.mp4"), media!!.mediaPaths)
        assertFalse(old.exists())
    }

    @Test
    fun referralsThroughTheSharedLinkEarnTheirTierAtTheSplash() {
        driver.startServer()
        val repository = ReferrerRepository(driver.component.referrerService.get(), ThreadScheduler())
        val userId = AppHelper.getUserId(driver.app)
        repeat(3) { runBlocking { registerReferrer(repository, "", "friend.app", "share_user_vip_$userId") } }

        // The first start asks the server for the month tier; the next one finds it running and turns on pro.
        splash()
        assertEquals("month", runBlocking { fetchNumberReferrer(repository, userId).vip })
        assertFalse(dataStore.isProUser())
        splash()
        assertTrue(dataStore.isProUser())
    }
}
