package app.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that repositories and use cases switch to for network, disk and database work,
 * so none of it runs on the main thread.
 */
class ThreadScheduler {
    val io: CoroutineDispatcher = Dispatchers.IO

    // The referrer calls name the same IO dispatcher this way.
    val dispatcher: CoroutineDispatcher get() = io
}
