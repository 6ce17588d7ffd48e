package aa

import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.UrlInfo
import java.net.URI

/**
 * Reads a link to a TikTok, Instagram, Facebook or Twitter post into a UrlInfo.
 */
class UrlParser {

    /**
     * Throws IllegalArgumentException (or URISyntaxException) for an empty, malformed or unsupported
     * link. The url is normalized to https with a lower-case host and no fragment; the query is kept
     * only for Facebook, where it can carry the video id. originalUrl keeps the trimmed input.
     */
    fun parse(url: String): UrlInfo {
        val originalUrl = url.trim()
        require(originalUrl.isNotEmpty()) { "Empty link" }
        val uri = URI(if (originalUrl.contains("://")) originalUrl else "https://$originalUrl")
        val host = uri.host?.lowercase() ?: throw IllegalArgumentException("No host in $url")
        val mediaSource = when {
            host.isDomain("tiktok.com") -> MediaSource.TIKTOK
            host.isDomain("instagram.com") || host.isDomain("instagr.am") -> MediaSource.INSTAGRAM
            host.isDomain("facebook.com") || host.isDomain("fb.watch") || host.isDomain("fb.com") -> MediaSource.FACEBOOK
            host.isDomain("twitter.com") || host.isDomain("x.com") -> MediaSource.TWITTER
            else -> throw IllegalArgumentException("Unsupported link: $url")
        }
        val query = if (mediaSource == MediaSource.FACEBOOK && uri.rawQuery != null) "?" + uri.rawQuery else ""
        return UrlInfo(originalUrl, "https://" + host + uri.rawPath.orEmpty() + query, mediaSource)
    }

    private fun String.isDomain(domain: String) = this == domain || endsWith(".$domain")
}
