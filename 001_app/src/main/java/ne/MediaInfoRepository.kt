/*
 * Turns a parsed link into a Media by calling the backend endpoint for its source on the IO
 * dispatcher and wrapping the outcome in a Result. TikTok and Twitter answers go through private
 * mappers that first check for the shared PRIVATE marker, then pick a download link or build a
 * quality list. Instagram and Facebook answers only get the requested url and their source stamped
 * on. An exception from a call or a mapper becomes Result.failure instead of escaping.
 */
package ne

import app.api.AppApiService
import com.video.downloader.snapx.data.remote.response.TiktokMediaResponse
import com.video.downloader.snapx.data.remote.response.TwitterMediaResponse
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the backend for the download details of a post. Network failures come back as the
 * UnknownHostException / SocketTimeoutException that OkHttp throws; a private post as
 * PrivateVideoError.
 */
class MediaInfoRepository(private val api: AppApiService) {

    /**
     * The default message is the same marker the responses carry, so a caller can match on either
     * the type or the text.
     */
    class PrivateVideoError(message: String = PRIVATE) : Exception(message)

    suspend fun getMediaInfo(urlInfo: UrlInfo): Result<Media> = withContext(Dispatchers.IO) {
        runCatching {
            when (urlInfo.mediaSource) {
                MediaSource.TIKTOK -> api.fetchTiktokMedia(urlInfo.url).toMedia(urlInfo)
                MediaSource.TWITTER -> api.fetchTwitterMedia(urlInfo.url).toMedia(urlInfo)
                // These two answer in the shape of Media itself.
                MediaSource.INSTAGRAM -> api.fetchInstagramMedia(urlInfo.url).copy(url = urlInfo.url, mediaSource = MediaSource.INSTAGRAM)
                MediaSource.FACEBOOK -> api.fetchFacebookMedia(urlInfo.url).copy(url = urlInfo.url, mediaSource = MediaSource.FACEBOOK)
            }
        }
    }

    private fun TiktokMediaResponse.toMedia(urlInfo: UrlInfo): Media {
        if (message == PRIVATE) throw PrivateVideoError()
        // The first non-null link wins, in this order: a response with both dlFullHd and dl
        // downloads dlFullHd, and one with none of the four fails with the backend's message.
        val downloadUrl = dlFullHd ?: dl ?: snapxcdn ?: videoLink
            ?: throw IllegalStateException("No download link: $message")
        return Media(urlInfo.url, des, name, thumbnail ?: videoThumbnail, null, MediaSource.TIKTOK, downloadUrl, null, null, null, music)
    }

    private fun TwitterMediaResponse.toMedia(urlInfo: UrlInfo): Media {
        if (message == PRIVATE) throw PrivateVideoError()
        val data = data ?: throw IllegalStateException("No media: $message")
        // Each playlist becomes a quality item with its flag false, and the Media's single
        // download link is left null.
        val qualities = data.playlists.map { VideoQualityItem(it.resolution, it.playlistUrl, false) }
        return Media(urlInfo.url, data.description, data.authorName, data.coverUrl, null, MediaSource.TWITTER, null, null, null, qualities, null)
    }

    companion object {
        private const val PRIVATE = "error_video_private"
    }
}
