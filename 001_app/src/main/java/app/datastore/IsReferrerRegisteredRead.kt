/*
 * Reads the referrer-registered flag once from the first snapshot, treating a missing key as
 * false.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * invoke ignores the passed scope and simply delegates to read.
 */
class IsReferrerRegisteredRead(private val dataStore: SnaptikDataStore) : suspend (CoroutineScope) -> Boolean {

  /** Lets the read run as a coroutineScope block. */
  override suspend fun invoke(scope: CoroutineScope): Boolean = read()

  suspend fun read(): Boolean {
    return dataStore.dataStore.data.first()[SnaptikDataStore.isReferrerRegisteredKey] ?: false
  }
}
