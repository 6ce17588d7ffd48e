package app.home

import app.datastore.resetDownloadedMediaCounter
import com.video.downloader.snapx.ui.home.HomeViewModel

/**
 * Holds no state of its own, so an instance can be invoked repeatedly.
 */
class ResetFreeCounterJob(private val model: HomeViewModel) {

    /**
     * Resets the stored counter of media downloaded for free.
     */

     suspend operator fun invoke() {
        model.dataStore.resetDownloadedMediaCounter()
    }
}
