package ne

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.snaptik5.videodownloader.nologo.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The gallery folders downloads are saved in: a folder named after the app under the public Movies
 * (videos) or Pictures (images) folder.
 */
class LocalStore(private val context: Context) {

    fun mediaDir(isVideo: Boolean): File {
        val parent = Environment.getExternalStoragePublicDirectory(
            if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        )
        return File(parent, context.getString(R.string.app_name)).apply { mkdirs() }
    }

    // Makes a saved file visible to the gallery.
    fun scan(path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /**
     * Moves a finished temporary video into the gallery folder and returns its new path. A failed
     * copy (e.g. no space left) is returned as the failure.
     */
    suspend fun copy(path: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val source = File(path)
            val target = source.copyTo(File(mediaDir(true), source.name), overwrite = true)
            source.delete()
            scan(target.path)
            target.path
        }
    }
}
