/*
 * Collects the fragment's native ad state and, for each value, sets or clears the list
 * controller's ad slot and then shows or hides the recycler view.
 */
package app.download.coroutines

import android.view.View
import app.ads.NativeAdWrapper
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DownloadedVideosAdsCollector(
  private val fragment: DownloadedVideosFragment,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.nativeAdsController.adState.collectLatest {
      // A null state clears the ad slot, and a non-null one is wrapped in a NativeAdWrapper.
      fragment.epoxyController.nativeAdWrapper = it?.let(::NativeAdWrapper)
      // Keep the list visible while an ad is shown, even without medias
      fragment.binding!!.recyclerView.visibility =
        if (fragment.epoxyController.uiState.medias.isNullOrEmpty() && it == null) {
          View.GONE
        } else {
          View.VISIBLE
        }
    }
  }
}
