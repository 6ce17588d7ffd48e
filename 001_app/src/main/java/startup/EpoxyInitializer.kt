package startup

import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyController

/**
 * Makes every Epoxy controller build its models and diff them on one shared background thread
 * instead of the main thread.
 */
class EpoxyInitializer {

    fun initialize() {
        val handler = EpoxyAsyncUtil.getAsyncBackgroundHandler()
        EpoxyController.defaultModelBuildingHandler = handler
        EpoxyController.defaultDiffingHandler = handler
    }
}
