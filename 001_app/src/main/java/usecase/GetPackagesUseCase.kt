package usecase

import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import app.remote.PackageListType
import billing.IapPackage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.snapx.data.remote.response.PackageResponse
import kotlinx.coroutines.withContext
import logging.ErrorLogger

/**
 * The IAP packages listed in the remote config ("iap_packages", a JSON array); entries without an
 * id are skipped, and a missing or malformed list gives no packages.
 */
class GetPackagesUseCase(
    private val scheduler: ThreadScheduler,
    private val repository: RemoteConfigRepository,
) {
    suspend operator fun invoke(params: Unit): List<IapPackage> = withContext(scheduler.io) {
        val json = FirebaseRemoteConfig.getInstance().getString("iap_packages")
        val packages: List<PackageResponse>? = try {
            repository.remoteDataSource.gson.fromJson(json, PackageListType().type)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
        packages.orEmpty().mapNotNull { item ->
            val id = item.id ?: return@mapNotNull null
            IapPackage(id, item.title ?: id, item.discountPrice, item.originalPrice)
        }
    }
}
