/*
 * Handles the updates of a video-with-audio download. Events other than completion go straight to
 * the view model's shared handler. A completed file is copied by localStore, and the copy's path
 * is reported. If the copy fails, the item is marked as an error instead.
 */
package app.home

import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.ui.home.HomeViewModel
import kotlinx.coroutines.flow.update
import me.DownloadEvent
import me.TaskUpdate

class DownloadWithAudioResultJob(private val model: HomeViewModel, private val info: UrlInfo) {

    suspend operator fun invoke(result: TaskUpdate) {
        val event = result.event
        if (event !is DownloadEvent.Completed) {
            model.handleDownloadResult(info, result)
            return
        }
        // The completed event is recorded before the pause check, so it is kept even when the file
        // is not saved.
        model.completedDownloads.add(event)
        // A null item state (item not found) is not paused or cancelled, so the copy still goes
        // ahead.
        val itemState = model.uiState.value.findItem(info)
        // a paused or cancelled download is not saved
        if (itemState?.status == DownloadMediaStatus.PAUSED || itemState?.status == DownloadMediaStatus.CANCELLED) {
            return
        }
        // Only the copied path reaches handleDownloadResult, so the UI and later steps never see
        // the temporary download path.
        model.localStore.copy(event.path)
            .onSuccess { newPath ->
                model.handleDownloadResult(info, result.copy(event = event.copy(path = newPath)))
            }
            .onFailure {
                // Setting errors to a one-item list replaces any errors already in the state.
                // Counting one downloaded item closes the single-item total set when the download
                // started.
                model.uiState.update { uiState ->
                    uiState.updateItem(info, status = DownloadMediaStatus.DOWNLOAD_ERROR, downloadedItemCount = 1)
                        .copy(errors = listOf(app.dialog.UiState.ToastErrorUiState(R.string.error_not_enough_disk_space_message)))
                }
            }
    }
}
