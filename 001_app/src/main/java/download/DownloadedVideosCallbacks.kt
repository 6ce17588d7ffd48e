package download

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.common.MessageDialog
import app.common.UrlUtils
import app.download.coroutines.DeleteMediaCoroutine
import app.remote.RemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.ui.MainActivity
import com.video.downloader.snapx.ui.download.DownloadedMediasEpoxyController
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlinx.coroutines.launch

/**
 * Row clicks of the downloads list: a row opens the media in the viewer (through MainActivity's
 * launcher, which reacts to the viewer's result); its "more" button offers to share or delete it.
 */
class DownloadedVideosCallbacks(private val fragment: DownloadedVideosFragment) : DownloadedMediasEpoxyController.Callbacks {

    override fun onMediaClick(view: View, media: Media) {
        val activity = fragment.requireActivity() as MainActivity
        MediaViewerActivity.Launcher.launch(activity.activityLauncher, fragment.requireContext(), media.mediaPaths.orEmpty())
    }

    // The row's menu: share its files, or delete it after a confirmation.
    override fun onMoreClick(media: Media) {
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setItems(arrayOf(context.getString(R.string.cw_share), context.getString(R.string.cw_delete))) { _, which ->
                if (which == 0) UrlUtils.shareFiles(context, media.mediaPaths.orEmpty(), RemoteConfig.getLinkShareApps())
                else confirmDelete(media)
            }
            .show()
    }

    private fun confirmDelete(media: Media) {
        MessageDialog(
            fragment.requireContext(),
            messageRes = R.string.confirm_delete_media_dialog_message,
            positiveRes = R.string.cw_delete,
            negativeRes = R.string.cw_cancel,
            onPositive = {
                val model = fragment.getViewModel()
                model.viewModelScope.launch { DeleteMediaCoroutine(model, media)() }
            },
        ).show()
    }
}
