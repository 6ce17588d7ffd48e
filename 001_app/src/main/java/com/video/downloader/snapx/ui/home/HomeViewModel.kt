package com.video.downloader.snapx.ui.home

import aa.UrlParser
import app.datastore.SnaptikDataStore
import app.datastore.increaseOpenAppCounter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.DownloadVideoWithAudioJob
import app.home.DownloadVideosJob
import app.home.HomeUiState
import app.home.MediaItemUiState
import app.home.ResetFreeCounterJob
import app.home.ResumeMergedDownloadJob
import app.home.SaveDownloadedMediaAction
import app.home.copy
import app.home.updateItem
import com.arthenica.ffmpegkit.FFmpegKit
import com.downloader.PRDownloader
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem
import app.remote.RemoteConfig
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.DownloadEvent
import me.TaskUpdate
import ne.DownloadVideosUseCase
import ne.DownloadVideoWithAudioUseCase
import ne.LocalStore
import ne.MediaFetcher
import ne.MediaInfoRepository
import usecase.RecommendationUseCase
import ne.SaveDownloadedMediaUseCase
import usecase.VideoRecommendationUseCase
import app.analytics.AnalyticsLogger
import java.util.Locale
import timber.log.Timber
import app.dialog.UiState.NetworkErrorUiState
import app.dialog.UiState.NormalErrorUiState
import app.dialog.UiState.ToastErrorUiState

/**
 * Holds the home screen state, a list of media items keyed by UrlInfo. It drives parsing, fetching
 * media info and applying download task updates to those items.
 */
class HomeViewModel(
    private val urlParser: UrlParser,
    private val mediaInfoRepository: MediaInfoRepository,
    val downloadVideosUseCase: DownloadVideosUseCase,
    val downloadVideoWithAudioUseCase: DownloadVideoWithAudioUseCase,
    val saveDownloadedMediaUseCase: SaveDownloadedMediaUseCase,
    private val mediaFetcher: MediaFetcher,
    val localStore: LocalStore,
    private val recommendationUseCase: RecommendationUseCase,
    videoRecommendationUseCase: VideoRecommendationUseCase,
    val dataStore: SnaptikDataStore,
    private val remoteConfigDataSource: RemoteConfig
) : ViewModel() {

    @JvmField val uiState = MutableStateFlow(HomeUiState())
    private val loadingState = MutableStateFlow(false)
    // Merges (video plus audio) that finished while paused, kept so a resume can save them.
    @JvmField val completedDownloads = HashSet<DownloadEvent.Completed>()

    private var lastParsedUrl: String? = null

    // Set once the download count reaches the free download limit
    private var downloadLimitReached = false
    val isLimitDownloadReached get() = downloadLimitReached
    val isProUserFlow get() = dataStore.isProUserFlow()

    init {
        // Load recommended apps
        viewModelScope.launch {
            uiState.update {
                it.copy(recommendationApps = recommendationUseCase.fetchApps())
            }
        }

        // Load recommended videos for the device's country
        viewModelScope.launch {
            val videos = videoRecommendationUseCase.fetchVideos(deviceCountryCode = Locale.getDefault().country)
            uiState.update { it.copy(recommendationVideos = videos) }
        }

        // Guideline visibility based on app-open count
        viewModelScope.launch {
            // The counter is increased before collecting, so this open is included in the count
            // that decides visibility.
            dataStore.increaseOpenAppCounter()
            dataStore.openAppCount.collectLatest { count ->
                uiState.update {
                    // The guideline shows only while the open count is at most 1.
                    it.copy(isGuidelineVisible = count <= 1)
                }
            }
        }

        // Pro status — update ui state reactively
        viewModelScope.launch {
            dataStore.isProUserFlow().collectLatest { isPro ->
                uiState.update { it.copy(isProUser = isPro) }
                // loadingState mirrors the pro flag on every emission.
                loadingState.update { isPro }
                // When a user becomes pro, the first item is auto-selected, but only if it is
                // already ready to download.
                if (isPro) {
                    // Select the first item if it is ready to download
                    uiState.value.mediaItemUiStates?.firstOrNull()
                        ?.takeIf { it.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
                        ?.let { item ->
                            uiState.update {
                                it.updateItem(
                                    urlInfo = item.urlInfo,
                                    shouldDownloadDefaultQuality = true
                                )
                            }
                        }
                }
            }
        }

        // Free-download limit (from remote config)
        viewModelScope.launch {
            // Recomputed on every count change against the remote "max_download_free" value. The
            // limit counts as reached once downloads are equal to it.
            dataStore.downloadCount.collectLatest { downloaded ->
                downloadLimitReached = downloaded >= remoteConfigDataSource.getLong("max_download_free")
            }
        }
    }

    fun parseUrl(url: String, isFromShareMedia: Boolean) {
        // Repeats of the last failed url are ignored unless they come from a share. lastParsedUrl
        // is written only on parse failure, so duplicate successful urls are caught by the
        // findItem check below.
        if (url == lastParsedUrl && !isFromShareMedia) return
        viewModelScope.launch {
            runCatching { urlParser.parse(url) }
                .onSuccess {
                    val item = uiState.value.findItem(it)
                    val isDownloadError = (item?.status == DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR
                            || item?.status == DownloadMediaStatus.DOWNLOAD_ERROR)

                    // An item in an error state is dropped and fetched again. Any other existing
                    // item for this url stops the parse, so no duplicate is added.
                    if (isDownloadError) uiState.update { state -> state.removeItem(it) }
                    else if (item != null) return@launch

                    selectMediaSource(it.mediaSource)

                    // Local media? Show it immediately.
                    val localMedia = mediaFetcher.loadMedia(it.url)
                    // Media already on the device is shown as DOWNLOADED at 100% with no network
                    // fetch.
                    if (localMedia != null) {
                        uiState.update { state ->
                            state.addItem(
                                MediaItemUiState(
                                    urlInfo = it,
                                    media = localMedia,
                                    status = DownloadMediaStatus.DOWNLOADED,
                                    reDownloadVisible = true,
                                    progress = 100,
                                    mediaFiles = localMedia.mediaPaths
                                )
                            )
                        }
                    } else {
                        fetchMediaInfo(it)
                    }
                }
                .onFailure {
                    Timber.e(it)
                    lastParsedUrl = url
                    val error = ToastErrorUiState(R.string.error_unsupport_link_message)
                    // Unlike the other error paths, this appends to the existing error list
                    // instead of replacing it.
                    val errors = (uiState.value.errors?.toMutableList() ?: mutableListOf())
                        .apply { add(error) }

                    uiState.update { current ->
                        current.copy(errors = errors)
                    }
                }
        }
    }

    // Fetches media info for the url and updates the matching item.
    fun fetchMediaInfo(
        urlInfo: UrlInfo,
    ) {
        viewModelScope.launch {
            // Add a new item when fetch
            uiState.update { state ->
                val item = state.findItem(urlInfo)
                // A new url gets a fresh item. A refetch of an existing item clears its stored
                // paths and shows loading.
                if (item == null) state.addItem(
                    MediaItemUiState(
                        urlInfo = urlInfo,
                        status = DownloadMediaStatus.FETCHING_MEDIA_INFO,
                    )
                ) else state.updateItem(
                    urlInfo = urlInfo,
                    status = DownloadMediaStatus.FETCHING_MEDIA_INFO,
                    mediaPaths = emptyList(),
                )
            }

            // Notify fetch new info
            AnalyticsLogger.sendMediaInfoEvent(urlInfo.mediaSource)
            mediaInfoRepository.getMediaInfo(urlInfo)
                .onSuccess { media ->
                    // Update item with loaded media info
                    uiState.update { state ->
                        val shouldDownloadDefaultQuality = state.isProUser
                        // Pro users get the default quality downloaded and pass no status. Free
                        // users get READY_TO_DOWNLOAD.
                        state.updateItem(
                            urlInfo = urlInfo,
                            media = media,
                            status = if (!state.isProUser)
                                DownloadMediaStatus.READY_TO_DOWNLOAD else
                                null,
                            shouldDownloadDefaultQuality = shouldDownloadDefaultQuality
                        )
                    }

                    // Notify fetch new info success
                    AnalyticsLogger.sendMediaInfoSuccessEvent(urlInfo.mediaSource)
                }
                .onFailure {
                    // Only a PrivateVideoError whose message is exactly "error_video_private"
                    // (case-sensitive) gets the private-video message. For any other type the safe
                    // cast yields null, and null.equals(...) is false.
                    val error = if ((it as? MediaInfoRepository.PrivateVideoError)?.message
                            .equals("error_video_private", ignoreCase = false)
                    ) {
                        NormalErrorUiState(R.string.error_download_private_video_message)
                    } else if (it is UnknownHostException
                        || it is SocketTimeoutException
                    ) {
                        NetworkErrorUiState.INSTANCE
                    } else {
                        NormalErrorUiState(R.string.error_get_video_information_message)
                    }

                    // Update item with error message
                    uiState.update { current ->
                        var state = current.updateItem(
                            urlInfo = urlInfo,
                            clearMedia = true,
                            status = DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR,
                            error = error
                        )

                        // The error is only raised on the screen for free users and replaces any
                        // earlier errors. Pro users see it on the item only.
                        if (!current.isProUser) {
                            state = state.copy(errors = listOf(error))
                        }

                        state
                    }
                }
        }
    }

    fun downloadMedia(
        urlInfo: UrlInfo,
        media: Media,
        item: VideoQualityItem?
    ) {
        if (media.mediaSource == MediaSource.FACEBOOK) {
            if (item?.rendered == true) {
                // A rendered Facebook quality is downloaded together with the separate music
                // track. A missing track is passed as an empty url.
                val audioUrl = media.music ?: ""
                viewModelScope.launch {
                    DownloadVideoWithAudioJob(
                        model = this@HomeViewModel,
                        info = urlInfo,
                        item = item,
                        audioUrl = audioUrl
                    )
                        .invoke()
                }
            } else {
                viewModelScope.launch {
                    DownloadVideosJob(
                        model = this@HomeViewModel,
                        media = media,
                        item = item,
                        info = urlInfo,
                    )
                        .invoke()
                }
            }
        } else {
            viewModelScope.launch {
                DownloadVideosJob(
                    model = this@HomeViewModel,
                    media = media,
                    item = item,
                    info = urlInfo,
                )
                    .invoke()
            }
        }
    }

    fun pauseDownload(info: UrlInfo, downloadId: Long, isMerged: Boolean) {
        val item = uiState.value.findItem(info) ?: return
        // Finished or cancelled items cannot be paused; a missing item is ignored.
        if (item.status == DownloadMediaStatus.DOWNLOADED ||
            item.status == DownloadMediaStatus.CANCELLED) return

        uiState.update {
            it.updateItem(
                urlInfo = info,
                status = DownloadMediaStatus.PAUSED,
                downloadId = downloadId
            )
        }

        if (!isMerged) {
            // downloadId is truncated to Int to index the queue, so ids outside the Int range map
            // to a different key.
            // Mark the queued request as paused
            PRDownloader.pause(downloadId.toInt())
        }
    }

    // Cancels an ongoing download and updates the UI state.
    fun cancelDownload(urlInfo: UrlInfo, downloadId: Long, isMerged: Boolean) {

        uiState.update {
            it.updateItem(
                urlInfo = urlInfo,
                status = DownloadMediaStatus.CANCELLED,
                downloadId = downloadId
            )
        }

        // For a merged download the download id is used as the FFmpeg session id. Otherwise the request
        // is cancelled through PRDownloader.
        if (isMerged) {
            FFmpegKit.cancel(downloadId)
        } else {
            PRDownloader.cancel(downloadId.toInt())
        }
    }

    // Resumes a paused merge that finished meanwhile: shows its last progress, then saves it.
    fun resumeMergedDownload(urlInfo: UrlInfo, download: DownloadEvent.Completed, downloadId: Long) {
        viewModelScope.launch { ResumeMergedDownloadJob(this@HomeViewModel, urlInfo, download, downloadId).run() }
    }

    // After a rewarded ad: the free downloads start again from zero.
    fun resetDownloadedMediaCounter() {
        viewModelScope.launch { ResetFreeCounterJob(this@HomeViewModel)() }
    }

    fun selectMediaSource(mediaSource: MediaSource) {
        uiState.update {
            it.copy(currentMediaSource = mediaSource)
        }
    }

    // Handles a completed file of a download task and updates the UI state
    // accordingly.
    private fun handleCompletedFile(
        info: UrlInfo,
        taskUpdate: TaskUpdate
    ) {
        // Requires taskUpdate.event to be DownloadEvent.Completed, because the cast throws for any other
        // event type. Finished events reach here from handleDownloadResult without a type check
        // whenever the item is not a merge.
        val path = (taskUpdate.event as DownloadEvent.Completed).path

        if (taskUpdate.isFinished) {
            val item = uiState.value.findItem(info) ?: return
            // Starts from the paths already stored on the item and appends this path unless it is
            // empty. If nothing ends up in the list, the download is reported as a disk-space
            // error.
            val mediaPaths = (item.mediaFiles?.toMutableList() ?: mutableListOf()).apply {
                if (path.isNotEmpty()) add(path)
            }

            if (mediaPaths.isEmpty()) {
                // Download file error
                uiState.update {
                    it.updateItem(
                        urlInfo = info,
                        status = DownloadMediaStatus.DOWNLOAD_ERROR,
                        downloadedItemCount = taskUpdate.finishedCount
                    ).copy(
                        errors = listOf(ToastErrorUiState(R.string.error_not_enough_disk_space_message))
                    )
                }
            } else {
                // Finished download
                uiState.update {
                    it.updateItem(
                        urlInfo = info,
                        status = DownloadMediaStatus.DOWNLOADED,
                        mediaPath = path,
                        downloadedItemCount = taskUpdate.finishedCount,
                        reDownloadVisible = false
                    ).copy(shouldShowDownloadMediaSuccessMessage = true)
                }

                // Save downloaded media
                val media = item.media!!
                viewModelScope.launch {
                    SaveDownloadedMediaAction(
                        viewModel = this@HomeViewModel,
                        mediaPaths = mediaPaths,
                        media = media
                    )
                        .invoke()
                }

                // Notify downloaded event
                AnalyticsLogger.sendDownloadMediaEvent(info.mediaSource)
            }

        } else {
            uiState.update {
                it.updateItem(
                    urlInfo = info,
                    status = DownloadMediaStatus.DOWNLOADING,
                    mediaPath = path,
                    downloadedItemCount = taskUpdate.finishedCount
                )
            }
        }
    }

    // Applies a download task update to the matching item, depending on its current status.
    fun handleDownloadResult(
        info: UrlInfo,
        taskUpdate: TaskUpdate
    ) {
        val currentItem = uiState.value.findItem(info)
        // A finished event for an item that is not a merge (video plus audio), or that is no longer in the
        // list, is handled before any status check, so CANCELLED and PAUSED are not consulted.
        if (taskUpdate.isFinished && currentItem?.isMerged() != true) {
            handleCompletedFile(info, taskUpdate)
            return
        }

        if (currentItem?.status == DownloadMediaStatus.CANCELLED) {
            // A merge (isMerged) is cancelled
            // through FFmpegKit rather than the download queue. This runs again on every update
            // that arrives while the item stays CANCELLED.
            cancelDownload(info, taskUpdate.event.id(), currentItem.isMerged())
        }
        else if (currentItem?.status == DownloadMediaStatus.PAUSED) {
            // Keep the completed file path on a paused item
            if (taskUpdate.event is DownloadEvent.Completed &&
                currentItem.isMerged() != true) {

                uiState.update {
                    it.updateItem(
                        urlInfo = info,
                        status = DownloadMediaStatus.PAUSED,
                        mediaPath = taskUpdate.event.path,
                        downloadedItemCount = taskUpdate.finishedCount
                    )
                }
            }

            // The pause is re-applied on every update received while the item is PAUSED, with the
            // same merge mapping as cancel.
            pauseDownload(info, taskUpdate.event.id(), currentItem.isMerged())
        }
        else {
            when (taskUpdate.event) {
                is DownloadEvent.Cancelled -> {
                    uiState.update {
                        it.updateItem(
                            urlInfo = info,
                            status = DownloadMediaStatus.CANCELLED
                        )
                    }
                }

                is DownloadEvent.Completed -> {
                    handleCompletedFile(info, taskUpdate)
                }

                is DownloadEvent.Progress -> {
                    // Percent is capped at 100 and then truncated. For example, 512 of 2048 bytes
                    // gives 25. With total 0 and downloaded above 0 the division is Infinity,
                    // which is capped to 100. With 0/0 the result is NaN, and NaN.toInt() is 0.
                    val progress = min(
                        taskUpdate.event.downloaded.toFloat() / taskUpdate.event.total * 100,
                        100f
                    ).toInt()

                    uiState.update {
                        it.updateItem(
                            urlInfo = info,
                            status = DownloadMediaStatus.DOWNLOADING,
                            downloadId = taskUpdate.event.id(),
                            progress = progress
                        )
                    }
                }

                is DownloadEvent.Paused -> {
                    uiState.update {
                        it.updateItem(
                            urlInfo = info,
                            status = DownloadMediaStatus.PAUSED
                        )
                    }
                }

                is DownloadEvent.Resumed -> {
                    uiState.update {
                        it.updateItem(
                            urlInfo = info,
                            status = DownloadMediaStatus.DOWNLOADING,
                            downloadId = taskUpdate.event.id()
                        )
                    }
                }

                is DownloadEvent.Failed -> {
                    val result = taskUpdate.event.result
                    // A connection error shows the network error. Any other result,
                    // including null, shows the cannot-download toast.
                    val error = if (result?.isConnectionError == true) NetworkErrorUiState.INSTANCE
                    else ToastErrorUiState(R.string.error_cannot_download_video_message)

                    // Update item with error message
                    uiState.update {
                        val state = it.copy(
                            errors = listOf(error)
                        )

                        state.updateItem(
                            urlInfo = info,
                            status = if (state.isProUser) DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR
                            else DownloadMediaStatus.DOWNLOAD_ERROR,
                            error = error
                        )
                    }
                }
            }
        }
    }
}
