/*
 * Checks the clipboard link controller under Robolectric. The first test covers extractUrl, which
 * returns the first link in a text, or null when there is none. The second test drives a
 * hand-built lifecycle owner through onResume and onPause, collects copiedUrl eagerly, and writes
 * clips through the same application's clipboard service. It idles the main looper after each
 * batch of clips so queued clipboard work runs before the list of emitted links is checked.
 */
package com.video.downloader.snapx.common

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CopiedUrlControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The controller and the clipboard the test writes to come from the same Robolectric
     * application, so clips set below reach the controller.
     */
    private val controller = CopiedUrlController(context)

    @Test
    fun extractsTheFirstLink() {
        // The text holds two links, and only the first is expected back, with its trailing slash
        // kept.
        assertEquals("https://vm.tiktok.com/ZM1/", controller.extractUrl("look https://vm.tiktok.com/ZM1/ and http://x.com/2"))
        assertNull(controller.extractUrl("no link here"))
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun emitsOnlyNewlyCopiedSupportedLinksWhileResumed() {
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry that skips its main-thread checks.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The registry is moved to RESUMED before onResume is called, so the owner's state agrees
        // with the callback.
        owner.registry.currentState = Lifecycle.State.RESUMED
        controller.onResume(owner)
        val seen = mutableListOf<String?>()
        // Unconfined with UNDISPATCHED starts collecting on this thread before launch returns, so
        // clips set afterwards are not missed; since seen must end with a single entry, the flow
        // must hand no initial value to a new collector.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { controller.copiedUrl.collect { seen.add(it) } }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // The first link's site is expected to be ignored, the second clip to be emitted once, and
        // the identical third clip to be dropped as a repeat.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.youtube.com/watch?v=1"))
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see https://www.instagram.com/p/abc/"))
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see https://www.instagram.com/p/abc/"))
        // Idling runs main-looper work queued by the clipboard changes before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("https://www.instagram.com/p/abc/"), seen)

        owner.registry.currentState = Lifecycle.State.STARTED
        // After onPause, a newly copied link must add nothing, so seen stays at one entry.
        controller.onPause(owner)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://x.com/u/status/2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }
}
