/*
 * Adapts a preference-editing block into a transform that returns new Preferences.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class EditContinuation(
    private val transform: suspend (MutablePreferences) -> Unit
) {
    suspend operator fun invoke(data: Preferences): Preferences {
        // Edits go to a mutable copy, so the passed data stays unchanged.
        val mutablePreferences = data.toMutablePreferences()
        transform(mutablePreferences)

        return mutablePreferences
    }
}
