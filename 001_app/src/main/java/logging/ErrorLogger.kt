package logging

import timber.log.Timber

/**
 * Logs caught errors that the app goes on from; the logger initializer decides where they end up.
 */
object ErrorLogger {
    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }
}
