package com.video.downloader.snapx.domain.model

/**
 * Where a media item on the home list stands, from fetching its info to having its files saved.
 */
enum class DownloadMediaStatus {
    FETCHING_MEDIA_INFO,
    FETCHING_MEDIA_INFO_ERROR,
    READY_TO_DOWNLOAD,
    DOWNLOADING,
    PAUSED,
    CANCELLED,
    DOWNLOAD_ERROR,
    DOWNLOADED
}
