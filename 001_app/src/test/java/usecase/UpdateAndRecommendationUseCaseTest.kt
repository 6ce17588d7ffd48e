package usecase

import android.app.Application
import app.api.AppApiService
import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import app.remote.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.video.downloader.snapx.domain.model.RecommendationApp
import com.video.downloader.snapx.domain.model.UpdateAppInfo
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateAndRecommendationUseCaseTest {
    // Neither use case calls the backend.
    private val api = Proxy.newProxyInstance(AppApiService::class.java.classLoader, arrayOf(AppApiService::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as AppApiService
    private val repository = RemoteConfigRepository(api, null, RemoteConfig(Gson()))

    private fun set(key: String, value: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(key to value))
    }

    @Test
    fun updateInfoIsParsedAndAnythingElseMeansNoPrompt() {
        val useCase = GetUpdateAppInfoUseCase(ThreadScheduler(), repository)
        set("update_app_info", """{"max_version_show":"0.3.1","status":1,"title":"New","message":"Update","url_update":"https://u"}""")
        assertEquals(UpdateAppInfo("0.3.1", 1, "New", "Update", "https://u"), runBlocking { useCase(Unit) })

        set("update_app_info", "not json")
        assertEquals(0, runBlocking { useCase(Unit) }.status)
        set("update_app_info", "")
        assertEquals(0, runBlocking { useCase(Unit) }.status)
    }

    @Test
    fun recommendedAppsAreParsedOrEmpty() {
        val useCase = RecommendationUseCase(ThreadScheduler(), repository)
        set("recommendation_apps", """[{"title":"A","icon":"https://i","url":"https://a"}]""")
        assertEquals(listOf(RecommendationApp("A", "https://i", "https://a")), runBlocking { useCase.fetchApps() })

        set("recommendation_apps", "{}")
        assertEquals(emptyList<RecommendationApp>(), runBlocking { useCase.fetchApps() })
    }
}
