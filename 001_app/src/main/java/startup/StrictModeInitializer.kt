package startup

import android.os.StrictMode

/**
 * Reports disk or network work on the main thread and leaked resources to the log; nothing is
 * stopped.
 */
class StrictModeInitializer {

    fun initialize() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
    }
}
