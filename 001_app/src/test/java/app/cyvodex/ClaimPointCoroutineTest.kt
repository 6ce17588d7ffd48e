/*
 * Runs ClaimPointCoroutine against a real SnaptikDataStore under Robolectric, with a clock frozen
 * at one instant and the claim rules given as Remote Config defaults. Each test builds a view
 * model and waits until its flows reflect the store and the config. It then runs claims and checks
 * the stored ViewAdsAccumulateCounter and the pro flag.
 */
package app.cyvodex

import android.app.Application
import android.os.Looper
import com.video.downloader.snapx.ui.dialog.checkpoint.AppContainer
import app.datastore.SetAccumulatePointCounterAction
import app.datastore.SnaptikDataStore
import app.datastore.edit
import app.remote.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClaimPointCoroutineTest {
    private val now = 1_700_000_000_000L
    private val store = SnaptikDataStore(RuntimeEnvironment.getApplication(), Gson())
    /**
     * Every time query answers the frozen instant and sync does nothing, so the counter's
     * timestamp and formatted date in the assertions are predictable.
     */
    private val clock = object : KronosClock {
        override fun getCurrentTimeMs() = now
        override fun getElapsedTimeMs() = 0L
        override fun getCurrentNtpTimeMs(): Long? = now
        override fun getCurrentTime() = KronosTime(now, null)
        override fun sync() = true
        override fun syncInBackground() = Unit
        override fun shutdown() = Unit
    }

    private fun viewModel(maxPoint: Int): ClaimPointViewModel {
        // The view model reads its rules from this JSON default. The second and fifth numbers, 3
        // and 10, are the limits the stale counter in the second test sits at, and max_point
        // changes per test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("check_point_upgrade_pro" to
            """{"status":1,"max_point":$maxPoint,"number_view_ads_consecutive":3,"wait_time_view_ads":30,"max_number_view_ads_to_day":10}"""))
        return ClaimPointViewModel(AppContainer(RemoteConfig(Gson()), store), clock)
    }

    // Lets the view model's collectors catch up with the store.
    private fun awaitState(viewModel: ClaimPointViewModel, done: () -> Boolean) {
        // Polls up to 200 times, draining the main looper and sleeping 10 ms between checks, so a
        // stuck view model fails after about two seconds instead of hanging.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("view model never caught up: ${viewModel.state.value} ${viewModel.counter.value}")
    }

    @Test
    fun eachWatchedAdAddsAPointAndTheMaximumTurnsOnPro() {
        val viewModel = viewModel(maxPoint = 2)
        // Claiming before the config arrives would run against a different maximum, so the test
        // waits for max_point 2.
        awaitState(viewModel) { viewModel.state.value.pointToUpgradeProInfo.maxPoint == 2L }

        runBlocking { ClaimPointCoroutine(viewModel).invoke(this) }
        awaitState(viewModel) { viewModel.state.value.currentPoint == 1L && viewModel.counter.value.viewCountInDay == 1 }
        // With one point of two, the user is not yet pro and no upgrade message shows.
        assertFalse(store.isProUser())
        assertFalse(viewModel.state.value.showUpgradeProMessage)

        runBlocking { ClaimPointCoroutine(viewModel).invoke(this) }
        awaitState(viewModel) { viewModel.state.value.currentPoint == 2L }
        // The second point reaches max_point, which both makes the store report pro and raises the
        // upgrade message.
        assertTrue(store.isProUser())
        assertTrue(viewModel.state.value.showUpgradeProMessage)
        val counter = runBlocking { store.viewAdsAccumulateCounterFlow.first() }
        assertEquals(ViewAdsAccumulateCounter(now, 2, 2, ClaimPointViewModel.formatDate(now)), counter)
    }

    @Test
    fun aNewDayAndAnExpiredCycleStartTheirCountsAgain() {
        val viewModel = viewModel(maxPoint = 100)
        // A counter stamped 31 minutes earlier on a past date, with its counts already at 3 and
        // 10.
        val old = ViewAdsAccumulateCounter(now - 31 * 60_000L, 3, 10, "01/01/2020")
        runBlocking { store.dataStore.edit(SetAccumulatePointCounterAction(store, old, null)) }
        awaitState(viewModel) { viewModel.counter.value == old && viewModel.state.value.pointToUpgradeProInfo.maxPoint == 100L }

        runBlocking { ClaimPointCoroutine(viewModel).invoke(this) }

        val counter = runBlocking { store.viewAdsAccumulateCounterFlow.first() }
        // Both counts restart at 1 instead of the claim being refused at the limits, and the
        // timestamp and date move to the frozen time.
        assertEquals(ViewAdsAccumulateCounter(now, 1, 1, ClaimPointViewModel.formatDate(now)), counter)
        // With max_point 100, one point does not make the user pro.
        assertFalse(store.isProUser())
    }
}
