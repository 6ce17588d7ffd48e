package app.cyvodex

import app.datastore.IncreaseCurrentPointAction
import app.datastore.SetAccumulatePointCounterAction
import app.datastore.SetReachMaxPointAction
import app.datastore.SnaptikDataStore
import app.datastore.edit
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Credits one watched rewarded ad: counts it in today's and the current cycle's views, adds a
 * point, and turns on pro once the points reach the configured maximum.
 */
class ClaimPointCoroutine(private val viewModel: ClaimPointViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = viewModel.appContainer.dataStore
        val info = viewModel.state.value.pointToUpgradeProInfo
        val now = viewModel.resolveNowMillis()
        val today = ClaimPointViewModel.formatDate(now)
        val counter = viewModel.counter.value
        // A new day restarts the day count; a cycle older than the wait time starts a new cycle now.
        val viewCountInDay = if (counter.date == today) counter.viewCountInDay else 0
        val cycleExpired = now - counter.startCycleTimeMillis > TimeUnit.MINUTES.toMillis(info.waitTimeViewAdsMinute)
        val updated = counter.copy(
            startCycleTimeMillis = if (cycleExpired) now else counter.startCycleTimeMillis,
            viewCountInCycle = (if (cycleExpired) 0 else counter.viewCountInCycle) + 1,
            viewCountInDay = viewCountInDay + 1,
            date = today,
        )
        dataStore.dataStore.edit(SetAccumulatePointCounterAction(dataStore, updated, null))
        val stored = dataStore.dataStore.edit(IncreaseCurrentPointAction(POINTS_PER_AD, null))

        val points = stored[SnaptikDataStore.currentPointsKey] ?: POINTS_PER_AD
        if (info.maxPoint in 1..points && !viewModel.state.value.isReachMaxPoint) {
            dataStore.dataStore.edit(SetReachMaxPointAction(true, null))
            var current: PointUiState
            do {
                current = viewModel.state.value
            } while (!viewModel.state.compareAndSet(current, PointUiState.copy(current, null, 0L, false, true, false, false, 0x37)))
        }
    }

    private companion object {
        const val POINTS_PER_AD = 1L
    }
}
