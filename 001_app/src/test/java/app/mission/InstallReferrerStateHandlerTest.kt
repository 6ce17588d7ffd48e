/*
 * Checks how InstallReferrerStateHandler ends a suspended wait for referrer details. setupResult
 * suspends a coroutine and hands the continuation and a client to the handler. It then reports a
 * setup response code and returns the message the wait failed with, or null if it succeeded.
 */
package app.mission

import android.app.Application
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerStateHandlerTest {

    /** A connected client whose remote call for the details fails. */
    private class FailingClient : InstallReferrerClient() {
        /**
         * Records endConnection, so the test can see that the handler closed the client after the
         * failed call.
         */
        var ended = false
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) = Unit
        override fun endConnection() {
            ended = true
        }
        /**
         * Setup reports success but reading the details throws, so this message is what should end
         * the wait.
         */
        override fun getInstallReferrer(): ReferrerDetails = throw RemoteException("binder died")
    }

    private fun setupResult(code: Int, client: InstallReferrerClient): String? = runBlocking {
        runCatching {
            // The two-second timeout turns a handler that never resumes the continuation into a
            // failure message instead of a hung test.
            withTimeout(2000) {
                suspendCancellableCoroutine<ReferrerDetails> { continuation ->
                    InstallReferrerStateHandler(continuation, client).onInstallReferrerSetupFinished(code)
                }
            }
        }.exceptionOrNull()?.message
    }

    // Setup results 1 (service unavailable), 2 (not supported) and others (developer error 3, service disconnected -1)
    // end the wait with their message, and so does a failed remote call after setup; each closes the client.
    @Test
    fun failedSetupOrRemoteCallEndsTheWaitWithAnError() {
        // Each code gets a fresh client from the real builder that is never connected, so only the
        // handler's reaction to the code is under test.
        val messages = listOf(1, 2, 3, -1).map { setupResult(it, InstallReferrerClient.newBuilder(RuntimeEnvironment.getApplication()).build()) }
        assertEquals(
            listOf("Service is Unavailable", "Feature is not supported", "Setup failed with response code 3", "Setup failed with response code -1"),
            messages,
        )
        val client = FailingClient()
        assertEquals("binder died", setupResult(0, client))
        assertEquals(true, client.ended)
    }
}
