package usecase

import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao
import kotlinx.coroutines.flow.Flow

/**
 * Observes the downloaded medias: the whole list, emitted again whenever it
 * changes.
 */
class GetDownloadedMediasUseCase(private val videoDao: VideoDao) {

    operator fun invoke(params: Unit): Flow<List<Media>> = videoDao.getAllMedia()
}
