package dao

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.convert.MediaItemListConverter
import app.convert.MediaSourceConverter
import app.convert.StringListConverter
import app.convert.VideoQualityListConverter
import com.google.gson.Gson
import com.video.downloader.snapx.data.local.room.SnaptikRoomDatabase
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaItem
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.VideoQualityItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDaoTest {
    private val gson = Gson()

    // The builder calls of the app's database provider.
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), SnaptikRoomDatabase::class.java, "snaptik.db"
    )
        .addTypeConverter(MediaItemListConverter(gson))
        .addTypeConverter(MediaSourceConverter())
        .addTypeConverter(VideoQualityListConverter(gson))
        .addTypeConverter(StringListConverter(gson))
        .fallbackToDestructiveMigration()
        .build()
    private val dao = database.mediaDao

    @After
    fun close() = database.close()

    private fun media(url: String, createdAt: Long) = Media(
        url = url, title = "title $url", authorName = "author", thumbnailUrl = null, duration = "0:15",
        mediaSource = MediaSource.INSTAGRAM, downloadUrl = "$url/dl",
        mediaPaths = listOf("/sdcard/a.mp4", "/sdcard/b.jpg"),
        mediaItems = listOf(MediaItem("$url/1.mp4", "GraphVideo")),
        videoQualityItems = listOf(VideoQualityItem("HD", "$url/hd.mp4", true)),
        music = null, createdAt = createdAt
    )

    @Test
    fun savesReadsAndDeletesMediaWithItsListsSourceAndQualities() = runBlocking {
        val older = media("https://example.com/p/1", 1L)
        val newer = media("https://example.com/p/2", 2L)
        dao.insertAll(older, newer)

        assertEquals(listOf(newer, older), dao.getAllMedia().first())
        assertEquals(older, dao.getMediaByUrl(older.url))

        dao.insertAll(older.copy(title = "replaced"))
        assertEquals("replaced", dao.getMediaByUrl(older.url)?.title)

        dao.delete(newer)
        assertNull(dao.getMediaByUrl(newer.url))
        dao.deleteAll()
        assertEquals(emptyList<Media>(), dao.getAllMedia().first())
    }
}
