package usecase

import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import com.video.downloader.snapx.domain.model.UpdateAppInfo
import kotlinx.coroutines.withContext

/** The update prompt the app should show, kept in Remote Config; status 0 means none. */
class GetUpdateAppInfoUseCase(
    private val scheduler: ThreadScheduler,
    private val repository: RemoteConfigRepository,
) {
    suspend operator fun invoke(params: Unit): UpdateAppInfo = withContext(scheduler.io) {
        repository.remoteDataSource.updateAppInfo
    }
}
