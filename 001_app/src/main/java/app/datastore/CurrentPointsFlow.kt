/*
 * Adapts a stream of Preferences snapshots into a stream of the current point total. Collecting
 * this flow collects the wrapped flow through the nested collector, which reads the points key
 * from each snapshot.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentPointsFlow(
    private val flow: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(CurrentPointsCollector(collector))
    }

    class CurrentPointsCollector(
        private val collector: FlowCollector<Long>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val long = value[SnaptikDataStore.currentPointsKey]
            // A snapshot without the key emits 0L, so collectors always receive a number. For
            // example, an empty store yields 0.
            collector.emit(long ?: 0L)
        }
    }
}
