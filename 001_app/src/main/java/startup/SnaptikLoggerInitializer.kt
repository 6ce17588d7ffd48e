package startup

import timber.log.Timber

/**
 * Sends the app's Timber logs (and the errors ErrorLogger reports) to logcat.
 */
class SnaptikLoggerInitializer {

    fun initialize() {
        Timber.plant(Timber.DebugTree())
    }
}
