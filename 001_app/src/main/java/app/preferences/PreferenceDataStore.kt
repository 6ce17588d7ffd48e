package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Passing a DataStore here means every read and write goes through that delegate.
 */
class PreferenceDataStore(private val delegate: DataStore<Preferences>) : DataStore<Preferences> {

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        // The delegate (the store preferencesDataStore makes) freezes what the transform returns.
        return delegate.updateData(transform)
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
