/*
 * Tests HomeViewModel under Robolectric with a plain Application, built from the app's own use
 * cases over an in-memory DAO and an API whose media lookups all throw. Setup swaps the main
 * dispatcher for a StandardTestDispatcher, and teardown restores it. Each test runs on that same
 * dispatcher, so advanceUntilIdle drains the coroutines the model starts. One test sends an
 * unsupported link through parseUrl and reads the error list. The other seeds a downloading item,
 * feeds it a progress update and then a final completion through handleDownloadResult, and checks
 * both the ui state and the rows the DAO received.
 */
package com.video.downloader.snapx.ui.home

import aa.UrlParser
import android.app.Application
import app.api.AppApiService
import app.common.ThreadScheduler
import app.data.RemoteConfigRepository
import app.datastore.SnaptikDataStore
import app.dialog.UiState
import app.home.MediaItemUiState
import app.remote.RemoteConfig
import com.google.gson.Gson
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.data.remote.response.TiktokMediaResponse
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.RecommendationVideo
import com.video.downloader.snapx.domain.model.UrlInfo
import dao.VideoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import me.DownloadEvent
import me.TaskUpdate
import ne.SaveDownloadedMediaUseCase
import ne.DownloadVideoWithAudioUseCase
import ne.DownloadVideosUseCase
import ne.LocalStore
import ne.MediaFetcher
import ne.MediaInfoRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import usecase.RecommendationUseCase
import usecase.VideoRecommendationUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * One scheduler serves both Dispatchers.Main and runTest, so work the model launches on Main
     * runs only when the test advances it.
     */
    private val dispatcher = StandardTestDispatcher()

    private class FakeVideoDao : VideoDao {
        // Held in a StateFlow so getAllMedia observers see each change; insertAll appends without
        // checking for duplicates, and delete drops only the first equal entry.
        val table = MutableStateFlow(listOf<Media>())
        override fun getAllMedia(): Flow<List<Media>> = table
        override suspend fun getMediaByUrl(url: String) = table.value.firstOrNull { it.url == url }
        override suspend fun insertAll(vararg media: Media) { table.value = table.value + media }
        override suspend fun delete(media: Media) { table.value = table.value - media }
        override suspend fun deleteAll() { table.value = emptyList() }
    }

    // A backend that knows no post: every lookup fails as a network error would.
    private object OfflineApi : AppApiService {
        /**
         * Each platform lookup throws UnknownHostException carrying the link, so any fetch the
         * model tries fails as it would with no network.
         */
        override suspend fun fetchTiktokMedia(url: String): TiktokMediaResponse = throw java.net.UnknownHostException(url)
        override suspend fun fetchTwitterMedia(url: String) = throw java.net.UnknownHostException(url)
        override suspend fun fetchInstagramMedia(url: String): Media = throw java.net.UnknownHostException(url)
        override suspend fun fetchFacebookMedia(url: String): Media = throw java.net.UnknownHostException(url)
        /**
         * The recommendation fetch returns an empty list instead of throwing.
         */
        override suspend fun fetchVideos(deviceCountryCode: String) = emptyList<RecommendationVideo>()
    }

    private val dao = FakeVideoDao()
    private lateinit var model: HomeViewModel

    @Before
    fun setUp() {
        // This must be set before the model is built, so work it starts on viewModelScope, which
        // runs on Main, lands on the test scheduler.
        Dispatchers.setMain(dispatcher)
        val context = RuntimeEnvironment.getApplication()
        val gson = Gson()
        val repository = RemoteConfigRepository(OfflineApi, dao, RemoteConfig(gson))
        val localStore = LocalStore(context)
        model = HomeViewModel(UrlParser(), MediaInfoRepository(OfflineApi), DownloadVideosUseCase(localStore),
            DownloadVideoWithAudioUseCase(context), SaveDownloadedMediaUseCase(dao), MediaFetcher(dao), localStore,
            RecommendationUseCase(ThreadScheduler(), repository), VideoRecommendationUseCase(ThreadScheduler(), repository),
            SnaptikDataStore(context, gson), RemoteConfig(gson))
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun unsupportedLinkRaisesTheUnsupportedMessage() = runTest(dispatcher) {
        // A YouTube link is expected to yield only the unsupported-link toast and no media items.
        model.parseUrl("https://www.youtube.com/watch?v=1", isFromShareMedia = true)
        advanceUntilIdle()
        assertEquals(listOf<UiState>(UiState.ToastErrorUiState(R.string.error_unsupport_link_message)), model.uiState.value.errors)
        assertEquals(null, model.uiState.value.mediaItemUiStates)
    }

    @Test
    fun progressThenLastFileMarksTheItemDownloadedAndSavesIt() = runTest(dispatcher) {
        // Work the model queued when it was built runs first, so it cannot interleave with the
        // updates below.
        advanceUntilIdle()
        val info = UrlInfo("https://vm.tiktok.com/1", "https://vm.tiktok.com/1", MediaSource.TIKTOK)
        val media = Media(info.url, "t", null, null, null, MediaSource.TIKTOK, "https://cdn/1.mp4", null, null, null, null)
        // The item is seeded straight into the state as DOWNLOADING with one file expected, so no
        // fetch through the failing API is needed.
        model.uiState.update { it.addItem(MediaItemUiState(info, media, DownloadMediaStatus.DOWNLOADING, totalItemCount = 1)) }

        // Progress(7, 512, 2048) is 512 of 2048 bytes, which the model turns into 25 percent and
        // records download 7 on the item.
        model.handleDownloadResult(info, TaskUpdate(DownloadEvent.Progress(7, 512, 2048), 0))
        var item = model.uiState.value.findItem(info)!!
        assertEquals(25, item.progress)
        assertEquals(7L, item.downloadId)

        // The update for file index 1 is marked isFinished; advanceUntilIdle then lets the save
        // reach the DAO before the asserts read it.
        model.handleDownloadResult(info, TaskUpdate(DownloadEvent.Completed(7, "/movies/1.mp4"), 1, isFinished = true))
        advanceUntilIdle()
        item = model.uiState.value.findItem(info)!!
        assertEquals(DownloadMediaStatus.DOWNLOADED, item.status)
        assertEquals(listOf("/movies/1.mp4"), item.mediaFiles)
        assertTrue(model.uiState.value.shouldShowDownloadMediaSuccessMessage)
        assertEquals(listOf("/movies/1.mp4"), dao.table.value.single().mediaPaths)
    }
}
