package app.common

import aa.w
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import f.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Uses the view lifecycle, so the work is cancelled with the view; call only while the view
 * exists.
 */
fun Fragment.launchAndRepeatOnLifecycleStarted(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        w.a(this@launchAndRepeatOnLifecycleStarted) {
            block()
        }
    }
}

fun h_2.launchAndRepeatOnLifecycleStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        w.a(this@launchAndRepeatOnLifecycleStarted) {
            block()
        }
    }
}
