package app.home

import app.datastore.increaseDownloadedMediaCounter
import com.video.downloader.snapx.domain.model.Media
import com.video.downloader.snapx.ui.home.HomeViewModel
import ne.SaveDownloadedMediaUseCase

/**
 * Saves a finished download with its file paths, so it shows in the Downloaded tab, and counts it
 * towards the free download limit.
 */
class SaveDownloadedMediaAction(
    private val viewModel: HomeViewModel,
    private val mediaPaths: List<String>,
    private val media: Media,
) {
    suspend operator fun invoke() {
        viewModel.saveDownloadedMediaUseCase(SaveDownloadedMediaUseCase.Params(filePaths = mediaPaths, media = media))
        viewModel.dataStore.increaseDownloadedMediaCounter()
    }
}
