package ne

import android.app.Application
import app.api.AppApiService
import com.google.gson.Gson
import com.video.downloader.snapx.data.remote.response.TiktokMediaResponse
import com.video.downloader.snapx.data.remote.response.TwitterMediaResponse
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.domain.model.MediaSource
import com.video.downloader.snapx.domain.model.RecommendationVideo
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.domain.model.VideoQualityItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs in Robolectric's sandbox like the other tests: run plainly first, it left the JVM in a state
// where the sandboxed tests after it could not start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaInfoRepositoryTest {
    // Answers as the backend's JSON would, read with Gson as Retrofit does.
    private class JsonApi(private val json: String) : AppApiService {
        private val gson = Gson()
        override suspend fun fetchTiktokMedia(url: String): TiktokMediaResponse = gson.fromJson(json, TiktokMediaResponse::class.java)
        override suspend fun fetchTwitterMedia(url: String): TwitterMediaResponse = gson.fromJson(json, TwitterMediaResponse::class.java)
        override suspend fun fetchInstagramMedia(url: String): Media = gson.fromJson(json, Media::class.java)
        override suspend fun fetchFacebookMedia(url: String): Media = gson.fromJson(json, Media::class.java)
        override suspend fun fetchVideos(deviceCountryCode: String) = emptyList<RecommendationVideo>()
    }

    private fun info(source: MediaSource) = UrlInfo("u", "https://example/$source", source)

    @Test
    fun tiktokAnswerBecomesMediaWithTheBestDownloadLink() = runBlocking {
        val json = """{"status":"ok","des":"Dance","name":"anna","thumbnail":"https://t/1.jpg","dl":"https://d/sd.mp4","dl_full_hd":"https://d/hd.mp4","music":"https://d/a.mp3"}"""
        val media = MediaInfoRepository(JsonApi(json)).getMediaInfo(info(MediaSource.TIKTOK)).getOrThrow()
        assertEquals("https://d/hd.mp4", media.downloadUrl)
        assertEquals("Dance", media.title)
        assertEquals("anna", media.authorName)
        assertEquals(MediaSource.TIKTOK, media.mediaSource)
        assertEquals("https://example/TIKTOK", media.url)
    }

    @Test
    fun privatePostFailsWithPrivateVideoError() = runBlocking {
        val result = MediaInfoRepository(JsonApi("""{"status":"error","message":"error_video_private"}""")).getMediaInfo(info(MediaSource.TIKTOK))
        val error = result.exceptionOrNull()
        assertTrue(error is MediaInfoRepository.PrivateVideoError)
        assertEquals("error_video_private", error!!.message)
    }

    @Test
    fun twitterPlaylistsBecomeQualities() = runBlocking {
        val json = """{"status_code":200,"data":{"author_name":"bob","description":"goal","cover_url":"https://t/c.jpg","playlists":[{"resolution":"720p","playlist_url":"https://v/720.mp4"},{"resolution":"360p","playlist_url":"https://v/360.mp4"}]}}"""
        val media = MediaInfoRepository(JsonApi(json)).getMediaInfo(info(MediaSource.TWITTER)).getOrThrow()
        assertEquals(listOf(VideoQualityItem("720p", "https://v/720.mp4", false), VideoQualityItem("360p", "https://v/360.mp4", false)), media.videoQualityItems)
        assertEquals("bob", media.authorName)
    }
}
