package app.home

import app.dialog.UiState
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.RecommendationApp
import com.video.downloader.snapx.domain.model.RecommendationVideo
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem

// The Kotlin forms of HomeUiState's data-class helpers (copy and updateItem with named
// arguments), over the Java class.

fun HomeUiState.copy(
    mediaItemUiStates: List<MediaItemUiState>? = this.mediaItemUiStates,
    currentMediaSource: MediaSource = this.currentMediaSource,
    isLoading: Boolean = this.isLoading,
    errors: List<UiState>? = this.errors,
    isProUser: Boolean = this.isProUser,
    recommendationApps: List<RecommendationApp>? = this.recommendationApps,
    recommendationVideos: List<RecommendationVideo>? = this.recommendationVideos,
    isGuidelineVisible: Boolean = this.isGuidelineVisible,
    shouldShowDownloadMediaSuccessMessage: Boolean = this.shouldShowDownloadMediaSuccessMessage,
    shouldShowRatingOrSharePopup: Boolean = this.shouldShowRatingOrSharePopup,
): HomeUiState = HomeUiState(
    mediaItemUiStates, currentMediaSource, isLoading, errors, isProUser, recommendationApps,
    recommendationVideos, isGuidelineVisible, shouldShowDownloadMediaSuccessMessage, shouldShowRatingOrSharePopup
)

/**
 * Replaces the item of urlInfo. A null argument keeps the item's value; mediaPath is appended to
 * its files unless mediaPaths replaces them; shouldDownloadDefaultQuality and error are always
 * taken from the arguments; only clearMedia removes the media. The other arguments are named
 * after the item fields they set.
 */
fun HomeUiState.updateItem(
    urlInfo: UrlInfo,
    media: Media? = null,
    status: DownloadMediaStatus? = null,
    quality: VideoQualityItem? = null,
    progress: Int? = null,
    downloadId: Long? = null,
    mediaPath: String? = null,
    totalItemCount: Int? = null,
    downloadedItemCount: Int? = null,
    shouldDownloadDefaultQuality: Boolean = false,
    error: UiState? = null,
    reDownloadVisible: Boolean? = null,
    mediaPaths: List<String>? = null,
    clearMedia: Boolean = false,
): HomeUiState = HomeUiState.updateItem(
    this, urlInfo, media, status, quality, progress, downloadId, mediaPath, totalItemCount,
    downloadedItemCount, shouldDownloadDefaultQuality, error, reDownloadVisible, mediaPaths, clearMedia, 0
)
