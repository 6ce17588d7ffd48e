package com.video.downloader.snapx.common

import aa.UrlParser
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Watches the clipboard while an activity that observes it is resumed. A newly copied link to a
 * supported post is sent once to urlCopiedEvents, on which the viewer and the menu close (only while
 * they collect it), and is held in copiedUrl for the main screen and Home, which take it as they
 * collect it, at once or when they come forward. An observed screen that pauses while copiedUrl is
 * collected lets the held link go, so a later start does not take it again.
 */
class CopiedUrlController(private val context: Context) : DefaultLifecycleObserver {

    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val urlParser = UrlParser()
    private var lastClip: String? = null
    private val clipChangedListener = ClipboardManager.OnPrimaryClipChangedListener { checkClipboard() }

    private val _copiedUrl = MutableStateFlow<String?>(null)
    val copiedUrl: Flow<String> = _copiedUrl.filterNotNull()

    private val _urlCopiedEvents = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val urlCopiedEvents: SharedFlow<String> = _urlCopiedEvents

    override fun onResume(owner: LifecycleOwner) {
        clipboard.addPrimaryClipChangedListener(clipChangedListener)
        // The clipboard can only be read once the window has focus, shortly after resuming.
        owner.lifecycleScope.launch {
            delay(CLIPBOARD_READ_DELAY_MS)
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) checkClipboard()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        clipboard.removePrimaryClipChangedListener(clipChangedListener)
        // The screens collecting copiedUrl stay started until after this pause: they have had the link.
        if (_copiedUrl.subscriptionCount.value > 0) _copiedUrl.value = null
    }

    /** The first http(s) link in the text, or null when there is none. */
    fun extractUrl(text: String): String? = URL_REGEX.find(text)?.value

    private fun checkClipboard() {
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
        if (text == null || text == lastClip) return
        lastClip = text
        val url = extractUrl(text) ?: return
        if (runCatching { urlParser.parse(url) }.isSuccess) {
            _copiedUrl.value = url
            _urlCopiedEvents.tryEmit(url)
        }
    }

    companion object {
        private const val CLIPBOARD_READ_DELAY_MS = 1000L
        private val URL_REGEX = Regex("https?://[^\\s]+", RegexOption.IGNORE_CASE)
    }
}
