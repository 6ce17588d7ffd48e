/*
 * Holds one media and, when invoked, passes it to the view model's delete use case, suspending
 * until that returns.
 */
package app.download.coroutines

import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.ui.download.DownloadedVideosViewModel

class DeleteMediaCoroutine(
  private val model: DownloadedVideosViewModel,
  private val media: Media,
) {
  suspend operator fun invoke() {
    model.deleteMediaUseCase.execute(media)
  }
}
