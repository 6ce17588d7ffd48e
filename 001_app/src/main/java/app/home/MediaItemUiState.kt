package app.home

import app.dialog.UiState
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem

/**
 * One media item on the home list, keyed by its urlInfo. The fields are read from Java as fields.
 */
data class MediaItemUiState(
    @JvmField val urlInfo: UrlInfo,
    @JvmField val media: Media? = null,
    @JvmField val status: DownloadMediaStatus? = null,
    // The quality being downloaded; null for the default one.
    @JvmField val quality: VideoQualityItem? = null,
    @JvmField val progress: Int = 0,
    @JvmField val mediaFiles: List<String>? = null,
    @JvmField val downloadId: Long? = null,
    @JvmField val totalItemCount: Int? = null,
    // Files finished so far, shown as "n/m".
    @JvmField val downloadedItemCount: Int? = null,
    // One-shot: the home screen starts the default-quality download (pro users) and clears it.
    @JvmField val shouldDownloadDefaultQuality: Boolean = false,
    @JvmField val error: UiState? = null,
    @JvmField val reDownloadVisible: Boolean = false,
) {
    // A rendered quality is downloaded as video plus audio and merged by FFmpeg, so it is paused,
    // resumed and cancelled through that merge rather than the download queue.
    fun isMerged(): Boolean = quality?.rendered == true
}
