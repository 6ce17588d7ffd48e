/*
 * Reads the already-shared-in-mission flag once from the store's first snapshot, returning false
 * when the key is absent.
 */
package app.datastore

import kotlinx.coroutines.flow.first

class AlreadySharedAppInMissionRead(private val dataStore: SnaptikDataStore) {

  suspend fun read(): Boolean {
    return dataStore.dataStore.data.first()[SnaptikDataStore.alreadySharedAppInMissionKey] ?: false
  }
}
