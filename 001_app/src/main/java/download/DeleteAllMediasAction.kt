package download

import androidx.lifecycle.viewModelScope
import app.download.coroutines.DeleteAllMediasCoroutine
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment
import kotlinx.coroutines.launch

/**
 * Run when the user confirms "delete all": empties the downloads list.
 */
class DeleteAllMediasAction(private val fragment: DownloadedVideosFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.getViewModel()
        model.viewModelScope.launch { DeleteAllMediasCoroutine(model)() }
    }
}
