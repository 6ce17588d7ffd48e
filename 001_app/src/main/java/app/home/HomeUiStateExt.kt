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
 * its files unless mediaPaths replaces them; isUserSelected and error are always taken from the
 * arguments; only clearMedia removes the media. The arguments set these item fields:
 * downloadingItem the quality, itemsCount totalItemCount, taskProgress downloadedItemCount,
 * isUserSelected shouldDownloadDefaultQuality, isDownloading reDownloadVisible.
 */
fun HomeUiState.updateItem(
    urlInfo: UrlInfo,
    media: Media? = null,
    status: DownloadMediaStatus? = null,
    downloadingItem: VideoQualityItem? = null,
    progress: Int? = null,
    downloadId: Long? = null,
    mediaPath: String? = null,
    itemsCount: Int? = null,
    taskProgress: Int? = null,
    isUserSelected: Boolean = false,
    error: UiState? = null,
    isDownloading: Boolean? = null,
    mediaPaths: List<String>? = null,
    clearMedia: Boolean = false,
): HomeUiState = HomeUiState.updateItem(
    this, urlInfo, media, status, downloadingItem, progress, downloadId, mediaPath, itemsCount,
    taskProgress, isUserSelected, error, isDownloading, mediaPaths, clearMedia, 0
)
