/*
 * Checks that the downloaded-media view model first reports loading with no list, then publishes
 * the rows from an in-memory DAO, and publishes again after one row or all rows are deleted. The
 * fake DAO holds its table in a MutableStateFlow, so each write emits a new list to whoever
 * collects getAllMedia. This is how the model sees the deletes. The test dispatcher is installed
 * as Main before each test and removed after it, so runTest's virtual clock drives the view
 * model's coroutines.
 */
package com.video.downloader.snapx.ui.download

import android.app.Application
import app.download.coroutines.DeleteAllMediasCoroutine
import app.download.coroutines.DeleteMediaCoroutine
import app.remote.RemoteConfig
import com.google.gson.Gson
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import dao.VideoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.GetDownloadedMediasUseCase
import usecase.DeleteAllMediasUseCase
import usecase.DeleteMediaUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedVideosViewModelTest {
    /**
     * StandardTestDispatcher queues coroutines instead of running them at once. Sharing it between
     * setMain and runTest lets advanceTimeBy step the view model's delays in virtual milliseconds.
     */
    private val dispatcher = StandardTestDispatcher()

    /** The media table as a flow, as Room's DAO gives it. */
    private class FakeVideoDao(vararg medias: Media) : VideoDao {
        // Each write assigns a new list instead of mutating the old one; a StateFlow emits only
        // when the new value is not equal to the current one.
        val table = MutableStateFlow(medias.toList())
        override fun getAllMedia(): Flow<List<Media>> = table
        override suspend fun getMediaByUrl(url: String) = table.value.firstOrNull { it.url == url }
        override suspend fun insertAll(vararg media: Media) { table.value = table.value + media }
        // The minus operator drops the first element equal to the argument and leaves the rest in
        // order.
        override suspend fun delete(media: Media) { table.value = table.value - media }
        override suspend fun deleteAll() { table.value = emptyList() }
    }

    /**
     * Only the url varies, and the single file path is built from it: "a" gives /sdcard/a.mp4.
     */
    private fun media(url: String) = Media(url, "title", "author", null, "00:15", MediaSource.TIKTOK, null,
        listOf("/sdcard/$url.mp4"), null, null, null)

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun showsLoadingThenTheSavedMediasAndFollowsDeletes() = runTest(dispatcher) {
        val first = media("a")
        val second = media("b")
        val dao = FakeVideoDao(first, second)
        val model = DownloadedVideosViewModel(GetDownloadedMediasUseCase(dao), DeleteMediaUseCase(dao),
            DeleteAllMediasUseCase(dao), RemoteConfig(Gson()))

        // At 100 virtual ms the list is expected to be still unloaded, and by 600 ms in total it
        // is expected to be published, so the model's first emission must fall between the two.
        advanceTimeBy(100)
        assertTrue(model.uiState.value.isLoading)
        assertNull(model.uiState.value.medias)

        advanceTimeBy(500)
        assertEquals(listOf(first, second), model.uiState.value.medias)
        assertTrue(!model.uiState.value.isLoading)

        // The coroutine object is called as a function; advanceUntilIdle then runs the delete and
        // the DAO flow's new emission through to uiState.
        DeleteMediaCoroutine(model, first)()
        advanceUntilIdle()
        assertEquals(listOf(second), model.uiState.value.medias)

        // Deleting everything leaves a loaded, empty list: the empty state.
        DeleteAllMediasCoroutine(model)()
        advanceUntilIdle()
        assertEquals(emptyList<Media>(), model.uiState.value.medias)
    }
}
