/*
 * Exercises SnaptikDataStore under Robolectric: which flags make the user pro, and the starting
 * values and increments of its counters.
 */
package app.datastore

import android.app.Application
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnaptikDataStoreTest {
    private val store = SnaptikDataStore(RuntimeEnvironment.getApplication(), Gson())

    /**
     * Checks that the synchronous getter and the first value of the flow agree, so both read paths
     * are covered.
     */
    private fun assertPro(expected: Boolean) {
        assertTrue(store.isProUser() == expected)
        assertTrue(runBlocking { store.isProUserFlow().first() } == expected)
    }

    @Test
    fun proWhenPurchasedOrInAMissionPlanOrAtMaxPoints() = runBlocking {
        assertPro(false)

        store.setIsProUser(true)
        assertPro(true)
        store.setIsProUser(false)
        assertPro(false)

        store.dataStore.edit(SetInAMissionPlanAction(true, null))
        assertPro(true)
        store.dataStore.edit(SetInAMissionPlanAction(false, null))
        assertPro(false)

        store.dataStore.edit(SetReachMaxPointAction(true, null))
        assertPro(true)
    }

    @Test
    fun countersStartAtZeroAndCountUp() = runBlocking {
        // A fresh store reads 0 opens. Two increases give 2, one download increase gives 1, and
        // the rated flag stays false.
        assertTrue(store.openAppCount.first() == 0)
        store.increaseOpenAppCounter()
        store.increaseOpenAppCounter()
        assertTrue(store.openAppCount.first() == 2)
        store.increaseDownloadedMediaCounter()
        assertTrue(store.downloadCount.first() == 1)
        assertFalse(store.isAppRated())
    }
}
