package usecase

import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao

/**
 * Removes one downloaded media from the downloads list.
 */
class DeleteMediaUseCase(private val videoDao: VideoDao) {

    suspend fun execute(media: Media) {
        videoDao.delete(media)
    }
}
