package app.home

import app.ads.InterstitialAdManager.AdType
import app.ads.RewardedAdManager.RewardedAdType
import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's pro-user flag inside onViewCreated. Whenever
 * the flag is off (free user), all interstitial and rewarded ad types are
 * preloaded so they are ready when they are needed.
 */
internal class AdPreloadCollector(
    private val fragment: HomeFragment,
) {
    suspend fun collect() {
        // Runs on every emission of the flag. Becoming pro stops further loading here but does not
        // release ads already loaded.
        fragment.homeViewModel.isProUserFlow.collectLatest { isProUser ->
            // Only load the ads for non pro users.
            if (!isProUser) {
                // Every false emission requests all seven ad types again.
                fragment.interstitialAdsController.loadAd(AdType.DOWNLOAD_VIDEO)
                fragment.interstitialAdsController.loadAd(AdType.EXIT_APP)
                fragment.interstitialAdsController.loadAd(AdType.GIFT_BOX)
                val rewardedAdsController = fragment.rewardedAdsController
                rewardedAdsController.loadAd(RewardedAdType.DOWNLOAD_VIDEOS)
                rewardedAdsController.loadAd(RewardedAdType.LIMIT_DOWNLOAD_VIDEOS)
                rewardedAdsController.loadAd(RewardedAdType.CHECK_POINTS1)
                rewardedAdsController.loadAd(RewardedAdType.CHECK_POINTS2)
            }
        }
    }
}
