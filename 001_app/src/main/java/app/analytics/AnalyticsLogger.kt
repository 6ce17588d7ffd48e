package app.analytics

import android.os.Bundle
import com.video.downloader.snapx.domain.model.MediaSource
import timber.log.Timber

/**
 * The app's analytics events. No analytics backend is linked in, so each event goes to the log.
 */
object AnalyticsLogger {

    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, params: Bundle? = null) {
        Timber.tag("Analytics").i("%s %s", name, params ?: "")
    }

    @JvmStatic
    fun withError(name: String) {
        Timber.tag("Analytics").e("%s", name)
    }

    // A media-info request was sent for a link of this source.
    @JvmStatic
    fun sendMediaInfoEvent(mediaSource: MediaSource) = logEvent("get_media_info_" + mediaSource.name.lowercase())

    @JvmStatic
    fun sendMediaInfoSuccessEvent(mediaSource: MediaSource) = logEvent("get_media_info_success_" + mediaSource.name.lowercase())

    @JvmStatic
    fun logDownloadStarted(mediaSource: MediaSource) = logEvent("start_download_" + mediaSource.name.lowercase())

    // A download of this source finished and was saved.
    @JvmStatic
    fun sendDownloadMediaEvent(mediaSource: MediaSource) = logEvent("download_media_" + mediaSource.name.lowercase())
}
