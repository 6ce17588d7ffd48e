package usecase

import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes one downloaded media from the downloads list, and its files from the device.
 */
class DeleteMediaUseCase(private val videoDao: VideoDao) {

    suspend fun execute(media: Media) = withContext(Dispatchers.IO) {
        videoDao.delete(media)
        media.deleteFiles()
    }
}

internal fun Media.deleteFiles() = mediaPaths.orEmpty().forEach { File(it).delete() }
