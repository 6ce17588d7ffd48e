/*
 * Fetches a referrer's number from the repository on its settings dispatcher and publishes it as
 * the mission view model's state. Any failure is swallowed and leaves the state unchanged.
 */
package app.mission

import com.video.downloader.snapx.mission.MissionViewModel
import kotlinx.coroutines.withContext

class ReferrerNumberFetch(
    private val model: MissionViewModel,
    private val referrer: String,
) {

    suspend operator fun invoke() {
        val referrerNumber = runCatching {
            withContext(model.repository.settings.dispatcher) {
                fetchNumberReferrer(model.repository, referrer)
            }.numberReferrer
        }
        if (referrerNumber.isSuccess) {
            model.state.value = referrerNumber.getOrThrow()
        }
    }
}
