package app.result

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Hands the link of a "download this video" fragment result (key "download_url_key") to onUrl.
 * A result without a link is ignored.
 */
class FragmentResultListenerAdapter(private val onUrl: (String) -> Any?) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getString("download_url_key")?.let { onUrl(it) }
    }
}
