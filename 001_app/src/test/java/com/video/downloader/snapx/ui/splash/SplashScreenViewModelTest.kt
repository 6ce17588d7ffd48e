package com.video.downloader.snapx.ui.splash

import android.app.Application
import app.ads.AppAdsHolder
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.analytics.VerifyAdWorkedTracker
import app.api.ReferrerResponse
import app.api.ReferrerService
import app.api.RegisterReferrerRequest
import app.common.ThreadScheduler
import app.data.ReferrerRepository
import app.datastore.SnaptikDataStore
import app.home.DownloadToastTracker
import app.migration.MigrateFromFlutterDbToRoomDb
import app.remote.RemoteConfig
import com.google.gson.Gson
import com.video.downloader.snapx.ads.HomeAppNativeAdsController
import com.video.downloader.snapx.ads.OpenAppAdsController
import com.video.downloader.snapx.domain.model.Media
import dao.VideoDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashScreenViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dataStore = SnaptikDataStore(context, Gson())
    private var response = ReferrerResponse(0, null, null)
    private val requestedTiers = mutableListOf<String>()
    private val service = object : ReferrerService {
        override suspend fun fetchReferrer(clientId: String) = response
        override suspend fun fetchVip(clientId: String, tier: String): Response<Unit> {
            requestedTiers += tier
            return Response.success(Unit)
        }
        override suspend fun registerReferrer(request: RegisterReferrerRequest): Response<Unit> = Response.success(Unit)
    }
    private val dao = object : VideoDao {
        override fun getAllMedia(): Flow<List<Media>> = emptyFlow()
        override suspend fun getMediaByUrl(url: String): Media? = null
        override suspend fun insertAll(vararg media: Media) {}
        override suspend fun delete(media: Media) {}
        override suspend fun deleteAll() {}
    }
    private val viewModel: SplashScreenViewModel = run {
        val remoteConfig = RemoteConfig(Gson())
        val tracker = VerifyAdWorkedTracker()
        val downloadToastTracker = DownloadToastTracker()
        val openAds = OpenAppAdsController(context, dataStore, remoteConfig, remoteConfig, tracker)
        SplashScreenViewModel(
            ReferrerRepository(service, ThreadScheduler()), openAds, dataStore, remoteConfig,
            MigrateFromFlutterDbToRoomDb(context, ThreadScheduler(), dao),
            RewardedAdManager(context, dataStore, remoteConfig, tracker, downloadToastTracker),
            InterstitialAdManager(context, dataStore, remoteConfig, tracker, downloadToastTracker),
            HomeAppNativeAdsController(context, remoteConfig, dataStore, tracker),
            tracker, AppAdsHolder(openAds, context), downloadToastTracker,
        )
    }

    private fun daysAgo(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() - days * 86_400_000L))

    private fun check(numberReferrer: Int, vip: String?, startedDaysAgo: Int): Boolean = runBlocking {
        response = ReferrerResponse(numberReferrer, vip, daysAgo(startedDaysAgo))
        SplashScreenViewModel.checkReferrer(viewModel, "client")
        dataStore.isProUser()
    }

    @Test
    fun tierFollowsTheReferralCountAndPremiumLastsItsPeriod() {
        assertEquals(true, check(2, "week", 3))
        assertEquals(false, check(2, "week", 10))
        assertEquals(true, check(3, null, 10))
        assertEquals(false, check(4, "month", 40))
        assertEquals(true, check(5, "lifetime", 400))
        // Only the tiers the server did not hold yet were requested.
        assertEquals(listOf("month"), requestedTiers)
    }

    @Test
    fun noReferralsChangesNothing() {
        assertEquals(false, check(0, null, 0))
        assertEquals(emptyList<String>(), requestedTiers)
    }
}
