package app.review

import android.app.Activity
import android.content.Context
import app.datastore.SnaptikDataStore
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google Play's in-app review: asks Play for a review flow and shows it over an activity. Play
 * decides whether the sheet really appears, and tells nobody.
 */
class InAppReviewController(context: Context, @JvmField val dataStore: SnaptikDataStore) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context.applicationContext)

    /** True once the flow ran to its end, false when Play refused to start it. */
    suspend fun launchReview(activity: Activity): Boolean {
        val request = reviewManager.requestReviewFlow().awaitTask() ?: return false
        if (!request.isSuccessful) return false
        return reviewManager.launchReviewFlow(activity, request.result).awaitTask()?.isSuccessful == true
    }

    private suspend fun <T> Task<T>.awaitTask(): Task<T>? = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { continuation.resume(it) }
    }
}
