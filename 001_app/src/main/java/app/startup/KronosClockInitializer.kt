package app.startup

import com.lyft.kronos.KronosClock

/**
 * Starts the NTP sync off the main thread, so the clock that signs the API tokens is right as soon
 * as possible.
 */
class KronosClockInitializer(private val kronosClock: KronosClock) {

    fun initialize() {
        kronosClock.syncInBackground()
    }
}
