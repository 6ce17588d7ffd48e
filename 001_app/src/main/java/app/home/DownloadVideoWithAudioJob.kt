/*
 * Starts a download that pairs one video URL with a separate audio URL. First it marks the item as
 * downloading in the view model's UI state and logs the start. Then it collects the use case's
 * flow of task updates and passes each one to DownloadWithAudioResultJob, which owns the saving
 * and error handling.
 */
package app.home

import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem
import com.video.downloader.snapx.ui.home.HomeViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ne.DownloadVideoWithAudioUseCase
import app.analytics.AnalyticsLogger

class DownloadVideoWithAudioJob(private val model: HomeViewModel, private val info: UrlInfo, private val item: VideoQualityItem, private val audioUrl: String) {

    suspend operator fun invoke() {
        model.uiState.update {
            it.updateItem(
                info,
                status = DownloadMediaStatus.DOWNLOADING,
                quality = item,
                progress = 0,
                totalItemCount = 1
            )
        }
        AnalyticsLogger.logDownloadStarted(info.mediaSource)
        val params = DownloadVideoWithAudioUseCase.Params(item.url.orEmpty(), audioUrl)
        // The buffer drops the oldest updates if the collector falls behind, and collectLatest
        // cancels the handling of an update once a newer one arrives.
        model.downloadVideoWithAudioUseCase(params)
            .buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .collectLatest { DownloadWithAudioResultJob(model, info)(it) }
    }
}
