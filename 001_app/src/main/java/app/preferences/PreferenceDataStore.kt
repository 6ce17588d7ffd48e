package app.preferences

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import t0.q_2

/**
 * Passing a q_2 here means every read and write goes through that delegate.
 */
class PreferenceDataStore(delegate: q_2<Preferences>) : DataStore<Preferences> {
    private val delegate: DataStore<Preferences> = delegate

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences): Preferences {
        return delegate.updateData {
            // The transform must return a MutablePreferences, or the cast throws and the update
            // fails.
            transform(it).also { holder ->
                (holder as MutablePreferences).b.set(true)
            }
        }
    }

    override val data: Flow<Preferences>
        get() = delegate.data
}
