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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Watches the clipboard while an activity that observes it is resumed, and emits each newly copied
 * link to a supported post once. Nothing is replayed, so a collector only sees copies made while
 * it collects.
 */
class CopiedUrlController(private val context: Context) : DefaultLifecycleObserver {

    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val urlParser = UrlParser()
    private var lastClip: String? = null
    private val clipChangedListener = ClipboardManager.OnPrimaryClipChangedListener { checkClipboard() }

    private val _copiedUrl = MutableSharedFlow<String?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val copiedUrl: SharedFlow<String?> = _copiedUrl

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
    }

    /** The first http(s) link in the text, or null when there is none. */
    fun extractUrl(text: String): String? = URL_REGEX.find(text)?.value

    private fun checkClipboard() {
        val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString()
        if (text == null || text == lastClip) return
        lastClip = text
        val url = extractUrl(text) ?: return
        if (runCatching { urlParser.parse(url) }.isSuccess) _copiedUrl.tryEmit(url)
    }

    companion object {
        private const val CLIPBOARD_READ_DELAY_MS = 1000L
        private val URL_REGEX = Regex("https?://[^\\s]+", RegexOption.IGNORE_CASE)
    }
}
