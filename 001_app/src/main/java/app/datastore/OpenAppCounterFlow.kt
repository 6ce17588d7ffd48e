/*
 * Adapts a stream of Preferences snapshots into a stream of the app-open count. Collecting this
 * flow collects the wrapped flow through the nested collector, which reads the counter key from
 * each snapshot.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenAppCounterFlow(
    private val flow: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(OpenAppCounterCollector(collector))
    }

    class OpenAppCounterCollector(
        private val collector: FlowCollector<Int>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val count = value[SnaptikDataStore.openAppCounterKey]
            // A missing counter emits 0. Every snapshot is forwarded, so an unchanged count is
            // emitted again.
            collector.emit(count ?: 0)
        }
    }
}
