/*
 * Adapts a stream of Preferences snapshots into a stream of the in-a-mission-plan flag. Collecting
 * this flow collects the wrapped flow through the nested collector, which maps each snapshot to
 * one Boolean and forwards it downstream.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanValueFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(BooleanValueCollector(collector))
    }

    class BooleanValueCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A snapshot without the key yields false, never null. Equal values are not filtered,
            // so repeated snapshots emit repeated flags.
            val boolean = value[SnaptikDataStore.isInAMissionPlanKey] ?: false
            collector.emit(boolean)
        }
    }
}
