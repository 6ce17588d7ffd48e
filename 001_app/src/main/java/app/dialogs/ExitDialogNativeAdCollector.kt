/*
 * Shows native ads from the dialog fragment's ads controller in its native ad view, rebinding the
 * view each time the ad state emits a new ad.
 */
package app.dialogs

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ExitDialogNativeAdCollector(
    private val fragment: ExitAppDialogFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.nativeAdsController.adState.collectLatest {
            // A null ad is skipped, so the view keeps the ad that was last bound.
            it?: return@collectLatest
            // A binding failure is logged with Timber.e, and collection continues with later ads.
            try {
                fragment.binding.nativeAdView.bindNativeAd(it)
                fragment.binding.nativeAdView.visibility = View.VISIBLE
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
