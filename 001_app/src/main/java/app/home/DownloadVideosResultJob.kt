/*
 * Forwards each task update for one UrlInfo to the view model's shared result handler.
 */
package app.home

import com.video.downloader.snapx.domain.model.UrlInfo
import com.video.downloader.snapx.ui.home.HomeViewModel
import me.TaskUpdate

class DownloadVideosResultJob(private val model: HomeViewModel, private val info: UrlInfo) {

    suspend operator fun invoke(result: TaskUpdate) {
        model.handleDownloadResult(info, result)
    }
}
