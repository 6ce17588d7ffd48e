/*
 * Each time it is invoked, it runs the view model's delete-all use case and suspends until that
 * returns.
 */
package app.download.coroutines

import com.video.downloader.snapx.ui.download.DownloadedVideosViewModel

class DeleteAllMediasCoroutine(
  private val model: DownloadedVideosViewModel,
) {
  suspend operator fun invoke(): Unit =
    run {
      model.deleteAllMediasUseCase.execute()
    }
}
