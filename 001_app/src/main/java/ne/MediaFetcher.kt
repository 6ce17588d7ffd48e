package ne

import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao

/**
 * Finds a media that was already downloaded, by its url.
 */
class MediaFetcher(private val videoDao: VideoDao) {
    suspend fun loadMedia(url: String): Media? = videoDao.getMediaByUrl(url)
}
