package app.review

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import app.datastore.SnaptikDataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows Play's in-app review over the activity, then records the app as rated, so the next five-star
 * rating goes to the store listing instead.
 */
class InAppReviewBlock(
    private val controller: InAppReviewController,
    private val activity: AppCompatActivity,
) : suspend (CoroutineScope) -> Unit {
    /** The form the rating dialog calls; the completion it passes (null) is not used. */
    constructor(controller: InAppReviewController, activity: AppCompatActivity, completion: Continuation<*>?) :
        this(controller, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        if (controller.launchReview(activity)) {
            controller.dataStore.dataStore.edit { it[SnaptikDataStore.isRatedKey] = true }
        }
    }
}
