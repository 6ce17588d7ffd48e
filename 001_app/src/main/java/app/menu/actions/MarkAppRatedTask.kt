package app.menu.actions

import androidx.datastore.preferences.core.edit
import app.datastore.SnaptikDataStore
import kotlinx.coroutines.CoroutineScope

/** Records that the user rated the app (is_rated = true) from the rating dialog. */
class MarkAppRatedTask(
    private val fragment: RatingDialogFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.reviewPrefs.dataStore.edit { it[SnaptikDataStore.isRatedKey] = true }
    }
}
