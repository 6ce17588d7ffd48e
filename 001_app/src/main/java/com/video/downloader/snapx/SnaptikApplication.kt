/*
 * Runs one-time process startup by invoking each injected initializer in a fixed sequence on the
 * main thread during onCreate. Only the clock step is guarded, so a failure there is skipped while
 * a failure in any other step propagates out of onCreate.
 */
package com.video.downloader.snapx

import androidx.lifecycle.ProcessLifecycleOwner
import app.di.SnaptikBaseApplication
import app.startup.KronosClockInitializer
import app.startup.RemoteConfigInitializer
import javax.inject.Inject
import app.ads.AppAdsHolder
import startup.EpoxyInitializer
import startup.PrDownloaderInitializer
import startup.SnaptikLoggerInitializer
import startup.StrictModeInitializer

class SnaptikApplication : SnaptikBaseApplication() {

    @Inject
    lateinit var remoteConfigInitializer: RemoteConfigInitializer

    @Inject
    lateinit var prDownloaderInitializer: PrDownloaderInitializer

    @Inject
    lateinit var adsInitializer: AppAdsHolder

    @Inject
    lateinit var epoxyInitializer: EpoxyInitializer

    @Inject
    lateinit var snaptikLoggerInitializer: SnaptikLoggerInitializer

    @Inject
    lateinit var kronosClockInitializer: KronosClockInitializer

    @Inject
    lateinit var strictModeInitializer: StrictModeInitializer

    override fun onCreate() {
        // Called before any lateinit injected field is used; reading one that has not been set
        // throws UninitializedPropertyAccessException.
        super.onCreate()

        strictModeInitializer.initialize()

        // Clock sync failures are ignored
        val kronosClock = kronosClockInitializer
        // runCatching catches any Throwable from initialize(), so startup continues with the
        // remaining initializers.
        runCatching {
            kronosClock.initialize()
        }

        // Provide default values for Remote Config parameters
        remoteConfigInitializer.initialize()

        // Create and cache epoxy controller's handler
        epoxyInitializer.initialize()

        // The same controller object is passed here as activity callbacks and below as a process
        // lifecycle observer, so its type must satisfy both interfaces.
        registerActivityLifecycleCallbacks(adsInitializer.controller)

        ProcessLifecycleOwner.get().lifecycle.addObserver(adsInitializer.controller)

        // Initialize pr-downloader
        prDownloaderInitializer.initialize(this)

        // Start SnaptikLogger
        snaptikLoggerInitializer.initialize()
    }

}
