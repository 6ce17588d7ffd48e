/*
 * Feeds MigrateFromFlutterDbToRoomDb an old file of JSON lines, together with a fake VideoDao that
 * only records inserts. The first test mixes a header, a TikTok record, a Twitter record, a record
 * of an unknown source and a line that is not JSON. It expects only the two known records to be
 * inserted as Media, and the file to be deleted. The second test expects no inserts when the file
 * is absent.
 */
package app.migration

import android.app.Application
import android.content.Context
import app.common.ThreadScheduler
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import dao.VideoDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterDbMigrationJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val inserted = mutableListOf<Media>()
    private val dao = object : VideoDao {
        override fun getAllMedia(): Flow<List<Media>> = flowOf(inserted)
        override suspend fun getMediaByUrl(url: String): Media? = null
        override suspend fun insertAll(vararg media: Media) { inserted += media }
        override suspend fun delete(media: Media) {}
        override suspend fun deleteAll() {}
    }
    private val migrator = MigrateFromFlutterDbToRoomDb(context, ThreadScheduler(), dao)
    /**
     * The path prepare reads: snaptik.db in the app's private flutter directory.
     */
    private val file = File(context.getDir("flutter", Context.MODE_PRIVATE), "snaptik.db")

    @Test
    fun migratesEachKnownRecordAndDeletesTheOldFile() = runBlocking {
        file.writeText(
            listOf(
                """{"version":1,"sembast":1}""",
                """{"key":1,"value":{"url":"https://t.co/a","gallery_path":"file:///sdcard/a.mp4","tiktok":{"des":"A","name":"ann","dl":"https://dl/a","thumbnail":"https://th/a"}}}""",
                """{"key":2,"value":{"url":"https://x.com/b","gallery_paths":["/sdcard/b.mp4"],"twitter":{"data":{"description":"B","author_name":"bob","cover_url":"https://th/b","playlists":[{"resolution":"720p","playlist_url":"https://pl/b"}]}}}}""",
                """{"key":3,"value":{"url":"https://c","youtube":{}}}""",
                """not json""",
            ).joinToString("\n")
        )

        migrator.prepare()

        // Only the TikTok and Twitter records are inserted, in file order. The header, the youtube
        // record and the broken line are skipped without failing the run.
        assertEquals(listOf("https://t.co/a", "https://x.com/b"), inserted.map { it.url })
        val tiktok = inserted[0]
        assertEquals(MediaSource.TIKTOK, tiktok.mediaSource)
        assertEquals("A", tiktok.title)
        assertEquals("https://dl/a", tiktok.downloadUrl)
        assertEquals(listOf("/sdcard/a.mp4"), tiktok.mediaPaths)
        // Each Twitter playlist becomes a quality item carrying its playlist_url.
        assertEquals("https://pl/b", inserted[1].videoQualityItems!!.single().url)
        assertFalse(file.exists())
    }

    @Test
    fun doesNothingWithoutTheOldFile() = runBlocking {
        file.delete()
        migrator.prepare()
        assertTrue(inserted.isEmpty())
    }
}
