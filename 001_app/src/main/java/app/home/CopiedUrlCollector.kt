/*
 * Sends each non-null URL from the fragment's copied-URL controller to the home view model for
 * parsing, with false as the second argument.
 */
package app.home

import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun collectCopiedUrl(fragment: HomeFragment) {
    // Collection starts only after a 500 ms pause.
    delay(500)
    fragment.copiedUrlController.copiedUrl.collectLatest { url ->
        if (url != null) {
            fragment.homeViewModel.parseUrl(url, false)
        }
    }
}
