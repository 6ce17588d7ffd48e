package usecase

import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import com.video.downloader.snapx.domain.model.RecommendationVideo
import kotlinx.coroutines.withContext

/** The videos the backend recommends for a country. */
class VideoRecommendationUseCase(
    private val scheduler: ThreadScheduler,
    private val repository: RemoteConfigRepository,
) {
    /** A failed request gives an empty list, so the screens show no rows instead of failing. */
    suspend fun fetchVideos(deviceCountryCode: String): List<RecommendationVideo> = withContext(scheduler.io) {
        try {
            repository.service.fetchVideos(deviceCountryCode)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            emptyList()
        }
    }
}
