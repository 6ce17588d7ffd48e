/*
 * Mirrors the view model's UI state onto the fragment's views, then hands it to the list
 * controller. Loading and empty views follow the state directly, and the recycler view uses the
 * same show rule as the ads collector.
 */
package app.download.coroutines

import android.view.View
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DownloadedVideosStateCollector(
  private val fragment: DownloadedVideosFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.getViewModel().uiState.collectLatest { state ->
      fragment.binding!!.run {
        loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Only an empty, non-null list shows the empty view, while a null list hides it.
        empty.empty.visibility =
          if (state.medias?.isEmpty() == true) View.VISIBLE else View.GONE
        recyclerView.visibility =
          if ((state.medias != null && state.medias.isNotEmpty() || fragment.epoxyController.nativeAdWrapper != null)) {
            View.VISIBLE
          } else {
            View.GONE
          }
      }
      // This runs after the visibility updates, on every emitted state.
      fragment.epoxyController.setUiState(state)
    }
  }
}
