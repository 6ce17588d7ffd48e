package app.mission

import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerStateHandlerTest {

    // Setup results 1 (service unavailable) and 2 (not supported) end the wait with their message.
    @Test
    fun unavailableOrUnsupportedSetupEndsTheWaitWithAnError() = runBlocking {
        val messages = listOf(1, 2).map { code ->
            runCatching {
                suspendCancellableCoroutine<ReferrerDetails> { continuation ->
                    val client = InstallReferrerClient.newBuilder(RuntimeEnvironment.getApplication()).build()
                    InstallReferrerStateHandler(continuation, client).onInstallReferrerSetupFinished(code)
                }
            }.exceptionOrNull()?.message
        }
        assertEquals(listOf("Service is Unavailable", "Feature is not supported"), messages)
    }
}
