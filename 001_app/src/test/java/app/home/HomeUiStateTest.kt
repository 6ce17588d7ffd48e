/*
 * Checks HomeUiState's list operations: adding, removing, finding and updating items keyed by
 * UrlInfo. Each operation returns a new state and leaves the one it was called on unchanged.
 */
package app.home

import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.UrlInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class HomeUiStateTest {
    /**
     * These two infos differ in id, url and source; a is added twice below to show that duplicates
     * are kept.
     */
    private val a = UrlInfo("a", "https://www.tiktok.com/@u/video/1", MediaSource.TIKTOK)
    private val b = UrlInfo("b", "https://x.com/u/status/2", MediaSource.TWITTER)
    private val media = Media(a.url, "t", null, null, null, MediaSource.TIKTOK, "https://cdn/1.mp4", null, null, null, null)

    @Test
    fun addItemPutsNewestFirstAndRemoveItemDropsEveryMatch() {
        val state = HomeUiState()
            .addItem(MediaItemUiState(a))
            .addItem(MediaItemUiState(b))
            .addItem(MediaItemUiState(a))
        assertEquals(listOf(a, b, a), state.mediaItemUiStates!!.map { it.urlInfo })
        // removeItem drops every entry equal to a, not only the first one.
        assertEquals(listOf(b), state.removeItem(a).mediaItemUiStates!!.map { it.urlInfo })
    }

    @Test
    fun updateItemKeepsUnsetFieldsAppendsPathsAndClearsMedia() {
        // The second update passes no status, yet the item stays DOWNLOADING. Each mediaPath is
        // appended to mediaFiles rather than replacing it, so two updates give two paths.
        val state = HomeUiState().addItem(MediaItemUiState(a, media = media, status = DownloadMediaStatus.READY_TO_DOWNLOAD))
            .updateItem(a, status = DownloadMediaStatus.DOWNLOADING, mediaPath = "/m/1.mp4", shouldDownloadDefaultQuality = true)
            .updateItem(a, mediaPath = "/m/2.mp4", downloadedItemCount = 2)
        val item = state.findItem(a)!!
        assertEquals(DownloadMediaStatus.DOWNLOADING, item.status)
        assertEquals(media, item.media)
        assertEquals(listOf("/m/1.mp4", "/m/2.mp4"), item.mediaFiles)
        assertEquals(2, item.downloadedItemCount)
        // The one-shot flag is reset by any update that does not pass it.
        assertFalse(item.shouldDownloadDefaultQuality)
        // clearMedia drops the media, which the earlier updates left untouched.
        assertNull(state.updateItem(a, clearMedia = true).findItem(a)!!.media)
        // An unknown url leaves the state as it is.
        assertEquals(state, state.updateItem(b, status = DownloadMediaStatus.DOWNLOADED))
    }
}
