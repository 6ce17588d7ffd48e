package app.recommendation.video

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the recommended videos while the fragment is started and passes each list to the epoxy controller. */
class VideosCollectorCoroutine(
    private val fragment: RecommendationVideosFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The block pauses while the fragment is below started and is cancelled when the fragment
        // is destroyed.
        fragment.whenStarted {
            fragment.viewModel.videosState.collectLatest { list ->
                fragment.epoxyController.setVideos(list)
            }
        }
    }
}
