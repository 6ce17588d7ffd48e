/*
 * Checks UrlParser with one link per outcome: a supported link is recognized and normalized, and
 * an unsupported or blank link is rejected.
 */
package aa

import com.video.downloader.snapx.domain.model.MediaSource
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlParserTest {
    private val parser = UrlParser()

    @Test
    fun supportedLinkIsNormalized() {
        val info = parser.parse("  https://VM.TikTok.com/ZMabc123/?_r=1#top ")
        assertEquals(MediaSource.TIKTOK, info.mediaSource)
        // The expected url is trimmed, has a lowercase host and drops the query and fragment but
        // keeps the path's case. originalUrl only loses the surrounding spaces.
        assertEquals("https://vm.tiktok.com/ZMabc123/", info.url)
        assertEquals("https://VM.TikTok.com/ZMabc123/?_r=1#top", info.originalUrl)
        val fb = parser.parse("www.facebook.com/watch/?v=42")
        assertEquals(MediaSource.FACEBOOK, fb.mediaSource)
        assertEquals("https://www.facebook.com/watch/?v=42", fb.url)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unsupportedLinkThrows() {
        parser.parse("https://www.youtube.com/watch?v=42")
    }

    @Test(expected = IllegalArgumentException::class)
    fun emptyLinkThrows() {
        parser.parse("   ")
    }
}
