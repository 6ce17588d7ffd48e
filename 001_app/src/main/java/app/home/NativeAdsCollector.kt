/*
 * Wraps each non-null native ad from the fragment's ad controller and passes it to the Epoxy
 * controller.
 */
package app.home

import app.ads.NativeAdWrapper
import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectNativeAds(fragment: HomeFragment) {
    fragment.nativeAdsController.adState.collectLatest { nativeAd ->
        nativeAd?.let {
            fragment.epoxyController.setNativeAdWrapper(NativeAdWrapper(it))
        }
    }
}
