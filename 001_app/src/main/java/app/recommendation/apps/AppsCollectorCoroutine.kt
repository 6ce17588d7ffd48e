package app.recommendation.apps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the recommended apps and passes each list to the epoxy controller. */
class AppsCollectorCoroutine(
    private val fragment: RecommendationAppsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().appsState.collectLatest { apps ->
            fragment.epoxyController.setApps(apps)
        }
    }
}
