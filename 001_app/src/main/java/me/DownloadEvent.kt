package me

import com.downloader.Error

/**
 * One event of a running download. downloadId is the PRDownloader id, or the FFmpeg session id
 * while a video and its audio are merged.
 */
sealed class DownloadEvent {
    abstract val downloadId: Long

    fun id(): Long = downloadId

    // One file is finished and saved at path.
    data class Completed(override val downloadId: Long, val path: String) : DownloadEvent()

    data class Progress(override val downloadId: Long, val downloaded: Long, val total: Long) : DownloadEvent()

    data class Paused(override val downloadId: Long) : DownloadEvent()

    data class Resumed(override val downloadId: Long) : DownloadEvent()

    data class Cancelled(override val downloadId: Long) : DownloadEvent()

    // result is null when the failure did not come from the downloader (e.g. a failed merge).
    data class Failed(override val downloadId: Long, val result: Error?) : DownloadEvent()
}
