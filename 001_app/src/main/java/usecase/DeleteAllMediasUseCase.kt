package usecase

import dao.VideoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Removes every downloaded media from the downloads list, and their files from the device.
 */
class DeleteAllMediasUseCase(private val videoDao: VideoDao) {

    suspend fun execute() = withContext(Dispatchers.IO) {
        val medias = videoDao.getAllMedia().first()
        videoDao.deleteAll()
        medias.forEach { it.deleteFiles() }
    }
}
