package app.dialogs

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import oh.a_2

class ConfirmExitDialogContinuation(
    private val fragment: ConfirmExitAppDialogFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.nativeAdsController.adState.collectLatest {
            // Null ad states are skipped, so the ad view keeps its previous content.
            it?: return@collectLatest
            // A binding failure is passed to a_2.a.b, and collection continues with later ads.
            try {
                fragment.binding.nativeAdView.setNativeAd(it)
                fragment.binding.nativeAdView.visibility = View.VISIBLE
            } catch (e: Exception) {
                a_2.a.b(e)
            }
        }
    }
}
