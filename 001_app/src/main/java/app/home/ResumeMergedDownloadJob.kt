package app.home

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsLogger
import app.datastore.increaseDownloadedMediaCounter
import app.dialog.UiState
import me.DownloadEvent
import ne.SaveDownloadedMediaUseCase
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.ui.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Finishes a merge that completed while paused, once it is resumed. The
 * item's progress is advanced in five one-second steps, then the
 * downloaded file is copied into place and the result is written back
 * into the UI state of [HomeViewModel].
 *
 * On success the downloaded media is saved, the downloaded-media counter
 * is increased and the media source is logged; on failure the item is
 * marked as failed and a "not enough disk space" message is queued.
 */
internal class ResumeMergedDownloadJob(
    private val homeViewModel: HomeViewModel,
    private val urlInfo: UrlInfo,
    private val completed: DownloadEvent.Completed,
    private val downloadId: Long,
) {
    suspend fun run() {
        // Returns without writing anything if the item is no longer in the UI state or has no
        // media.
        val mediaItemUiState = homeViewModel.uiState.value.findItem(urlInfo) ?: return
        val media = mediaItemUiState.media ?: return
        // Each of the five ticks adds a fifth of the remaining progress, so the bar ends at or
        // just under 100. Example: starting at 40 gives 12 per tick, showing 52, 64, 76, 88 and
        // 100.
        val total = (100 - mediaItemUiState.progress) / 5f
        var accumulatedProgress = 0f

        // 5 simulated progress ticks over ~5 seconds.
        repeat(5) {
            accumulatedProgress += total
            // Adds to the starting progress captured before the loop, not to the live state.
            // Truncating the running float total, rather than each step, keeps fractional parts
            // from being lost.
            val progress = mediaItemUiState.progress + accumulatedProgress.toInt()
            homeViewModel.uiState.update {
                it.updateItem(
                    urlInfo = urlInfo,
                    status = DownloadMediaStatus.DOWNLOADING,
                    progress = progress,
                    downloadId = downloadId,
                )
            }
            delay(1.seconds)
        }

        // The copy runs only after all five ticks, so the bar is already near 100 before its
        // result is known.
        val result = homeViewModel.localStore.copy(completed.path)
        if (result.isSuccess) {
            // Success
            homeViewModel.uiState.update {
                it.updateItem(
                    urlInfo = urlInfo,
                    status = DownloadMediaStatus.DOWNLOADED,
                    mediaPath = result.getOrNull(),
                    downloadedItemCount = 1,
                    reDownloadVisible = false,
                ).copy(
                    shouldShowDownloadMediaSuccessMessage = true,
                )
            }
            // Not awaited: saving the media and bumping the counter run in the view model's
            // scope and can finish after this method returns or after the analytics log below.
            homeViewModel.viewModelScope.launch {
                homeViewModel.saveDownloadedMediaUseCase(
                    SaveDownloadedMediaUseCase.Params(
                        filePaths = listOf(result.getOrThrow()),
                        media = media,
                    ),
                )
                homeViewModel.dataStore.increaseDownloadedMediaCounter()
            }
            AnalyticsLogger.sendDownloadMediaEvent(urlInfo.mediaSource)
        } else {
            // Any copy failure is reported as lack of disk space, queued after any earlier
            // messages.
            homeViewModel.uiState.update {
                it.updateItem(
                    urlInfo = urlInfo,
                    status = DownloadMediaStatus.DOWNLOAD_ERROR,
                    downloadedItemCount = 1,
                ).copy(
                    errors = it.errors.orEmpty() + listOf(
                        UiState.NormalErrorUiState(
                            R.string.error_not_enough_disk_space_message,
                        ),
                    ),
                )
            }
        }
    }
}
