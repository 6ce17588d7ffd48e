package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Sharing helpers of the home list: a post's link, or downloaded files.
 */
object UrlUtils {

    @JvmStatic
    fun shareUrl(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shares the files through the app's FileProvider (authority "<package>.provider"); link, when
     * set, goes along as the message text.
     */
    @JvmStatic
    fun shareFiles(context: Context, paths: List<String>, link: String?) {
        val uris = ArrayList<Uri>(paths.map { FileProvider.getUriForFile(context, context.packageName + ".provider", File(it)) })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (link != null) intent.putExtra(Intent.EXTRA_TEXT, link)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
