package startup

import android.content.Context
import com.downloader.PRDownloader

/**
 * Sets up the downloader that saves the media files.
 */
class PrDownloaderInitializer {

    fun initialize(context: Context) {
        PRDownloader.initialize(context.applicationContext)
    }
}
