package app.menu.actions

import androidx.datastore.preferences.core.edit
import app.datastore.SnaptikDataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Records that the user rated the app (is_rated = true) from the rating dialog. The callers pass
 * the dialog and a null completion, as the compiled coroutine took them.
 */
class RecommendationAppEpoxyModel(
    private val fragment: RatingDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.reviewPrefs.dataStore.edit { it[SnaptikDataStore.isRatedKey] = true }
    }
}
