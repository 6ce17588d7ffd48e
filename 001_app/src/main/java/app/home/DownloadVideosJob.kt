/*
 * Turns one media record into a list of (url, isVideo) pairs, with one pair per file to fetch. It
 * sets the item's starting state from that list and then streams the use case's task updates into
 * DownloadVideosResultJob. The number of pairs depends on the source: it is one pair for every
 * source except Instagram.
 */
package app.home

import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.InstaMediaItemType
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem
import com.video.downloader.snapx.ui.home.HomeViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ne.DownloadVideosUseCase
import app.analytics.AnalyticsLogger

/**
 * Builds the (url, isVideo) pairs for the media, marks it as downloading and collects
 * the download results.
 */

class DownloadVideosJob(
    private val model: HomeViewModel,
    private val media: Media,
    private val item: VideoQualityItem?,
    private val info: UrlInfo,
) {

    suspend operator fun invoke() {
        // Because the when is used as a value it must cover every MediaSource, so adding a source
        // to the enum forces a new branch here.
        val urlsAndIsVideo = when (media.mediaSource) {
            MediaSource.TIKTOK -> {
                listOf(Pair(media.downloadUrl.orEmpty(), true))
            }

            MediaSource.INSTAGRAM -> {
                // An Instagram post yields one pair per media item, and a pair counts as video
                // when its type matches the GRAPH_VIDEO type ignoring case. If mediaItems is null
                // the list is empty, so the item's total count is 0.
                media.mediaItems?.map {
                    Pair(
                        it.url.orEmpty(),
                        it.type.equals(InstaMediaItemType.GRAPH_VIDEO.type, ignoreCase = true)
                    )
                }.orEmpty()
            }

            MediaSource.FACEBOOK -> {
                // Facebook and Twitter download the chosen quality's URL, and a null item gives an
                // empty URL string.
                listOf(Pair(item?.url.orEmpty(), true))
            }

            MediaSource.TWITTER -> {
                listOf(Pair(item?.url.orEmpty(), true))
            }
        }

        // totalItemCount is the number of pairs, e.g. 3 for a three-item Instagram post.
        model.uiState.update {
            it.updateItem(
                info,
                status = DownloadMediaStatus.DOWNLOADING,
                quality = item,
                progress = 0,
                totalItemCount = urlsAndIsVideo.size
            )
        }
        AnalyticsLogger.logDownloadStarted(info.mediaSource)

        // Older buffered updates are dropped when the buffer overflows, and collectLatest drops an
        // unfinished handler when a newer update comes in.
        model.downloadVideosUseCase(DownloadVideosUseCase.Params(urlsAndIsVideo))
            .buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .collectLatest { DownloadVideosResultJob(model, info)(it) }
    }
}
