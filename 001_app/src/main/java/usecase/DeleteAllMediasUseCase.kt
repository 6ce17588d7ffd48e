package usecase

import dao.VideoDao

/**
 * Removes every downloaded media from the downloads list.
 */
class DeleteAllMediasUseCase(private val videoDao: VideoDao) {

    suspend fun execute() {
        videoDao.deleteAll()
    }
}
