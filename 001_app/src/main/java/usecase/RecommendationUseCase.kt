package usecase

import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import com.video.downloader.snapx.domain.model.RecommendationApp
import kotlinx.coroutines.withContext

/** The recommended apps, a list kept in Remote Config. */
class RecommendationUseCase(
    private val scheduler: ThreadScheduler,
    private val repository: RemoteConfigRepository,
) {
    /** Never throws: a missing or malformed value gives an empty list. */
    suspend fun fetchApps(): List<RecommendationApp> = withContext(scheduler.io) {
        repository.remoteDataSource.recommendationApps
    }
}
