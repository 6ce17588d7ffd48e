/*
 * Tests points claimed from home's toolbar under a Remote Config rule that openHome sets before
 * the main screen opens. The first test starts with 1 point and watches two ads, which should give
 * a point each, reach the maximum and make the user pro. The second stores view counters straight
 * into preferences, waits for the view model to pick them up, and checks the message shown for
 * each limit. tearDown restores the config defaults and the MobileAds fill flag for later tests.
 */
package com.video.downloader.snapx.ui.dialog.checkpoint

import androidx.datastore.preferences.core.edit
import app.cyvodex.ClaimPointDialogFragment
import app.datastore.SetAccumulatePointCounterAction
import app.datastore.SnaptikDataStore
import app.datastore.edit
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter
import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Claim points from home's toolbar: rewarded ads credit points within their limits, and the maximum makes pro. */
@RunWith(AndroidHostRunner::class)
class ClaimPointsJobTest {
    private val driver = AppDriver()
    private val dataStore get() = driver.component.appPreferences.get()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // The second test turns fill off, and the flag outlives the test, so it is turned back on
        // here.
        MobileAds.fill = true
    }

    /** Home with the points rule on: 3 points make pro; 2 ads per 30-minute cycle, 4 a day. */
    private fun openHome(): HomeFragment {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("check_point_upgrade_pro" to
            """{"status":1,"max_point":3,"number_view_ads_consecutive":2,"wait_time_view_ads":30,"max_number_view_ads_to_day":4}"""))
        // The short run lets the points rule reach the toolbar before the check_point item is
        // read.
        return driver.home(driver.openMain()).also { driver.run(0.3) }
    }

    /**
     * singleOrNull gives null both when no points dialog exists and when more than one does.
     */
    private fun HomeFragment.pointsDialog() = childFragmentManager.fragments.filterIsInstance<ClaimPointDialogFragment>().singleOrNull()

    private fun HomeFragment.openPoints(): ClaimPointDialogFragment {
        // The entry must be visible; the first test expects it to be hidden once the user is pro.
        assertTrue(binding!!.toolbar.menu.findItem(R.id.check_point).isVisible)
        binding!!.toolbar.menu.performIdentifierAction(R.id.check_point, 0)
        driver.waitUntil("the points dialog") { pointsDialog() != null }
        driver.run(0.2)
        return pointsDialog()!!
    }

    @Test
    fun watchedAdsCreditPointsAndTheMaximumMakesPro() {
        // The stored points start at 1, so the dialog should read 1 of 3.
        runBlocking { dataStore.getDataStore().edit { it[SnaptikDataStore.currentPointsKey] = 1L } }
        val home = openHome()
        val main = home.requireActivity()
        val dialog = home.openPoints()
        assertEquals(listOf("Earn points", "1 / 3 points", "Watch ads to earn points. Reach 3 points to get Snaptik Pro.", "Watch ad (0 / 4 today)"),
            driver.texts(dialog.requireView()))

        // One watched ad should add one point, taking 1 to 2, and count once in both the cycle and
        // the day.
        driver.click(dialog.binding.watchAds)
        driver.waitUntil("the point") { home.claimPointViewModel.state.value.currentPoint == 2L }
        assertTrue(driver.texts(main.window.decorView).contains(main.getString(R.string.claim_points_success_message)))
        assertEquals(listOf(1, 1), home.claimPointViewModel.counter.value.let { listOf(it.viewCountInCycle, it.viewCountInDay) })
        assertFalse(dataStore.isProUser())

        // The second ad makes 3 points, the maximum, so the user turns pro, the counters reach 2
        // and 2, the title switches, and the points entry is hidden.
        driver.click(home.openPoints().binding.watchAds)
        driver.waitUntil("the upgrade message") { driver.dialog()?.let { driver.texts(it.window!!.decorView) }?.contains("Congratulations! You are now Snaptik Pro.") == true }
        assertTrue(dataStore.isProUser())
        assertEquals(listOf(2, 2), home.claimPointViewModel.counter.value.let { listOf(it.viewCountInCycle, it.viewCountInDay) })
        assertEquals(main.getString(R.string.app_name_pro), home.binding!!.toolbar.title)
        assertFalse(home.binding!!.toolbar.menu.findItem(R.id.check_point).isVisible)
    }

    @Test
    fun dayLimitCycleLimitAndNoAdEachGiveTheirMessage() {
        MobileAds.fill = false
        val home = openHome()
        val now = System.currentTimeMillis()
        // formatDate gives the day string stored in the counter, so a counter with today's date
        // counts against today's limit.
        val today = ClaimPointViewModel.formatDate(now)
        fun messageOnWatch(counter: ViewAdsAccumulateCounter): String {
            // Writes the counter to preferences, then waits until the view model's counter equals
            // it, so the click below is judged against it.
            runBlocking { dataStore.dataStore.edit(SetAccumulatePointCounterAction(dataStore, counter, null)) }
            driver.waitUntil("the counter") { home.claimPointViewModel.counter.value == counter }
            val dialog = home.openPoints()
            driver.click(dialog.binding.watchAds)
            // The reply to the click is a separate dialog; its first text is returned, after it
            // and the points dialog are closed.
            val message = driver.texts(driver.dialog()!!.window!!.decorView)
            driver.dialog()!!.dismiss()
            driver.click(dialog.binding.close)
            driver.run(0.2)
            assertEquals(null, home.pointsDialog())
            return message.first()
        }

        // Four views today, against a daily limit of 4, give the day-limit message, even though
        // the cycle count is 0.
        assertEquals(home.getString(R.string.claim_point_reach_max_day_views_message), messageOnWatch(ViewAdsAccumulateCounter(now - 3_600_000, 0, 4, today)))
        // The cycle's two ads were watched 9.5 minutes ago: 20 of its 30 minutes are left.
        assertEquals(home.getString(R.string.claim_point_has_no_ads_message, "20"), messageOnWatch(ViewAdsAccumulateCounter(now - 570_000, 2, 2, today)))
        // Within the limits but no ad loaded: try again in a minute.
        assertEquals(home.getString(R.string.claim_point_has_no_ads_message, "1"), messageOnWatch(ViewAdsAccumulateCounter(now - 3_600_000, 2, 2, today)))
        // None of these attempts credits a point, so the count stays at 0.
        assertEquals(0L, home.claimPointViewModel.state.value.currentPoint)
    }
}
