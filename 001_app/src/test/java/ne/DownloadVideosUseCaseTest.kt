package ne

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.DelicateCoroutinesApi
import me.DownloadEvent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadVideosUseCaseTest {
    private val body = ByteArray(100_000) { (it % 251).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/missing.mp4") {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    // Collects the flow off the main thread while the main looper runs the downloader's callbacks.
    @OptIn(DelicateCoroutinesApi::class)
    private fun download(vararg urls: Pair<String, Boolean>) = runBlocking {
        val useCase = DownloadVideosUseCase(LocalStore(RuntimeEnvironment.getApplication()))
        val result = GlobalScope.async(Dispatchers.IO) { useCase(DownloadVideosUseCase.Params(urls.toList())).toList() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        result.await()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}/$path"

    @Test
    fun downloadsEachFileIntoTheGalleryAndMarksTheLastOneFinished() {
        val updates = download(url("a.mp4") to true, url("b.jpg") to false)
        val done = updates.filter { it.event is DownloadEvent.Completed }
        assertEquals(listOf(1, 2), done.map { it.finishedCount })
        assertEquals(listOf(false, true), done.map { it.isFinished })
        val video = File((done[0].event as DownloadEvent.Completed).path)
        val image = File((done[1].event as DownloadEvent.Completed).path)
        assertTrue(video.path.endsWith(".mp4") && image.path.endsWith(".jpg"))
        assertArrayEquals(body, video.readBytes())
        assertArrayEquals(body, image.readBytes())
    }

    @Test
    fun aFailedFileEndsTheDownload() {
        val updates = download(url("missing.mp4") to true, url("b.mp4") to true)
        assertTrue(updates.last().event is DownloadEvent.Failed)
        assertTrue(updates.none { it.event is DownloadEvent.Completed })
    }
}
