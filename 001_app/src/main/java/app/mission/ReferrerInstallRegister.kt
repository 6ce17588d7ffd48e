/*
 * Registers the app install's referrer token with a backend through the repository. A stored flag
 * is read first, and a set flag ends the call. The token comes from the Play install referrer
 * service: a connection is started inside suspendCancellableCoroutine, and the listener delivers
 * the outcome. The signature, package name and token are then sent, and the success result is
 * saved back to the data store. If the referrer lookup throws, the error is logged and
 * registration is still tried with a null token, but the flag is not written.
 */
package app.mission

import android.content.Context
import app.datastore.edit
import app.common.AppCommon
import app.data.ReferrerRepository
import app.datastore.IsReferrerRegisteredRead
import app.datastore.SetReferrerRegisteredAction
import app.datastore.SnaptikDataStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.ErrorLogger

class ReferrerInstallRegister(
    private val service: ReferrerRepository,
    private val dataStore: SnaptikDataStore,
    private val context: Context,
) {

    private suspend fun connectClient(): ReferrerDetails {
        return suspendCancellableCoroutine { continuation ->
            val client = InstallReferrerClient.newBuilder(context).build()
            val listener = InstallReferrerStateHandler(continuation, client)
            client.startConnection(listener)
            continuation.invokeOnCancellation(ServiceDisconnectAction(client))
        }
    }

    suspend fun register() {
        val isReferrerRegistered = coroutineScope(block = IsReferrerRegisteredRead(dataStore))
        // When the stored flag is set, both the referrer lookup and the backend call are skipped.
        if (isReferrerRegistered) return

        val result = runCatching { connectClient() }
        if (result.isFailure) {
            ErrorLogger.log(result.exceptionOrNull()!!)
            registerReferrerToken(AppCommon.getSignature(context), context.packageName, null)
            return
        }

        val response = result.getOrThrow()
        val isRegistered = registerReferrerToken(
            signature = AppCommon.getSignature(context),
            packageName = context.packageName,
            referrerToken = response.installReferrer,
        )

        dataStore.dataStore.edit(SetReferrerRegisteredAction(isRegistered, null))
    }

    private suspend fun registerReferrerToken(signature: String, packageName: String, referrerToken: String?): Boolean {
        return try {
            val response = withContext(service.settings.dispatcher) {
                registerReferrer(service, signature, packageName, referrerToken)
            }
            // Only 2xx codes count as registered, so 204 gives true and 400 gives false. A thrown
            // exception is logged and also gives false.
            response.code() in 200..299
        } catch (error: Exception) {
            ErrorLogger.log(error)
            false
        }
    }
}
