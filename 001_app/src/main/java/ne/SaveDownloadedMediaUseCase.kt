package ne

import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao

/**
 * Saves a downloaded media with the paths of its files, so it shows in the Downloaded tab and is
 * found again by its url. A media saved before under the same url is replaced.
 */
class SaveDownloadedMediaUseCase(private val videoDao: VideoDao) {

    data class Params(val filePaths: List<String>, val media: Media)

    suspend operator fun invoke(params: Params) {
        videoDao.insertAll(params.media.copy(mediaPaths = params.filePaths, createdAt = System.currentTimeMillis()))
    }
}
