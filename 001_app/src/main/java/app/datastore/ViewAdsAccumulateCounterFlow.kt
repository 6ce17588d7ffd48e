/*
 * Turns each Preferences snapshot from the upstream flow into a ViewAdsAccumulateCounter by
 * reading one JSON string key and decoding it with Gson.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The ads-accumulate counter, stored as Gson JSON; an unset key emits an all-zero counter.
 */
class ViewAdsAccumulateCounterFlow(
    private val flow: Flow<Preferences>,
    private val gson: Gson,
) : Flow<ViewAdsAccumulateCounter> {
    override suspend fun collect(collector: FlowCollector<ViewAdsAccumulateCounter>) {
        flow.collect { value ->
            val json = value[SnaptikDataStore.accumulatePointCounterKey]
            // Every upstream emission is decoded again; malformed JSON makes Gson's fromJson
            // throw, which ends the collection.
            collector.emit(json?.let { gson.fromJson(it, ViewAdsAccumulateCounter::class.java) } ?: ViewAdsAccumulateCounter())
        }
    }
}
