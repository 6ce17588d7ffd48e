package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Passing a DataStore here means every read and write goes through that delegate.
 */
class PreferenceDataStore(delegate: DataStore<Preferences>) : DataStore<Preferences> {
    private val delegate: DataStore<Preferences> = delegate

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            // The transform must return a MutablePreferences, or the cast throws and the update
            // fails.
            transform(it).also { holder ->
                // The delegate (the store preferencesDataStore makes) freezes it once returned.
                holder as MutablePreferences
            }
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
