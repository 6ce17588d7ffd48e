package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

/**
 * Runs one of the edit actions of this package (SuspendLambda classes over MutablePreferences)
 * as the store's edit transform.
 */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.edit(action: Function2<*, *, *>): Preferences =
    edit(action as suspend (MutablePreferences) -> Unit)

suspend fun SnaptikDataStore.setIsProUser(isPro: Boolean) {
    dataStore.edit(SetProUserAction(isPro, null))
}

suspend fun SnaptikDataStore.increaseOpenAppCounter() {
    dataStore.edit(IncreaseOpenAppCounterAction(null))
}

suspend fun SnaptikDataStore.resetDownloadedMediaCounter() {
    dataStore.edit(ResetDownloadedMediaCounterAction(null))
}

suspend fun SnaptikDataStore.increaseDownloadedMediaCounter() {
    dataStore.edit(IncreaseDownloadedMediaCounterAction(null))
}

/** One read of a flag that blocks the calling thread (for the Java members of SnaptikDataStore). */
fun readBlocking(read: IsPurchasedRead): Boolean = runBlocking { read.read() }

fun readBlocking(read: IsInAMissionPlanRead): Boolean = runBlocking { read.read() }

fun readBlocking(read: IsReachMaxPointRead): Boolean = runBlocking { read.read() }

fun readBlocking(read: IsRatedRead): Boolean = runBlocking { read.read() }
