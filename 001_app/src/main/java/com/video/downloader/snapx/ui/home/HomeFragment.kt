/*
 * Runs the app's home screen: it inflates the view binding, connects the toolbar menu and an Epoxy
 * list, and starts a set of collectors that run while the view is started. The download path
 * begins in requestPermissionAndDownloadVideo, which asks for storage permission. A granted
 * request then leads to a purchase or rewarded-ad prompt, a rewarded or interstitial ad, or a
 * direct download through homeViewModel.downloadMedia. Most steps read and rewrite one shared
 * state, homeViewModel.uiState, with update. The binding field is set only between onCreateView
 * and onDestroyView, so any code that dereferences it must run while the view exists.
 */
package com.video.downloader.snapx.ui.home

import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.ads.RewardedAdManager.RewardedAdType
import app.analytics.AnalyticsLogger
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.carousel.ScrollToTopObserver
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ads.ExitAppNativeAdsController
import com.video.downloader.snapx.ads.HomeAppNativeAdsController
import com.video.downloader.snapx.common.CopiedUrlController
import com.video.downloader.snapx.domain.model.VideoQualityItem
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel
import app.common.MessageDialog
import app.common.launchAndRepeatOnLifecycleStarted
import databinding.FragmentHomeBinding
import app.dialog.UiState
import extensions.setupEdgeToEdge
import home.BaseFragment
import app.home.ClaimPointsCollector
import app.home.CopiedUrlCollector
import app.home.HomeEpoxyCallbacks
import app.home.MediaItemUiState
import app.home.copy
import app.home.updateItem
import app.home.NativeAdsCollector
import app.home.AdPreloadCollector
import app.home.HomeUiStateCollector
import app.iap.coroutines.IapDialogFragment
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.flow.update
import menu.HomeMenuItemClickListener
import app.permission.FragmentPermissionHost
import app.permission.PermissionRequester
import app.permission.requestPermissions
import app.permission.PermissionRequester.RequestResult
import app.permission.AttachedActivityLambda
import app.remote.RemoteConfig
import app.ui.SnackbarUtils

class HomeFragment : BaseFragment() {
    /**
     * homeViewModel belongs to this fragment. claimPointViewModel is scoped to the host activity,
     * so every fragment of that activity shares the same instance.
     */
    val homeViewModel: HomeViewModel by viewModels()
    val claimPointViewModel: ClaimPointViewModel by activityViewModels()

    @JvmField var binding: FragmentHomeBinding? = null
    /**
     * Built when the fragment is constructed, with this fragment as the host that shows permission
     * requests.
     */
    val permissionRequester = PermissionRequester(FragmentPermissionHost(AttachedActivityLambda(this)))

    @Inject
    lateinit var epoxyController: HomeEpoxyController

    @Inject
    lateinit var nativeAdsController: HomeAppNativeAdsController

    @Inject
    lateinit var interstitialAdsController: InterstitialAdManager

    @Inject
    lateinit var rewardedAdsController: RewardedAdManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var copiedUrlController: CopiedUrlController

    @Inject
    lateinit var exitAppNativeAdsController: ExitAppNativeAdsController

    var downloadDialog: MessageDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to assert here because onCreateView has already assigned the field before
        // onViewCreated runs.
        val binding = binding!!

        binding.toolbar.setOnMenuItemClickListener(HomeMenuItemClickListener(this))

        binding.toolbar.setupEdgeToEdge()

        // Callbacks wrap this fragment, so list item actions call back into methods such as
        // downloadMediaDefaultQuality and removeError.
        epoxyController.setCallbacks(HomeEpoxyCallbacks(this))
        binding.recyclerView.setController(epoxyController)
        // The observer is attached to the adapter the controller installed. If the view has no
        // adapter, the `?.` skips registration.
        binding.recyclerView.adapter?.registerAdapterDataObserver(ScrollToTopObserver(binding.recyclerView))

        // Each collector receives this fragment and is handed to
        // launchAndRepeatOnLifecycleStarted, which ties its work to the started state.
        launchAndRepeatOnLifecycleStarted(HomeUiStateCollector(this, null))
        launchAndRepeatOnLifecycleStarted(AdPreloadCollector(this, null))
        // These observe the fragment lifecycle, not the view lifecycle. Lifecycle ignores an
        // observer that is already registered, so recreating the view does not add them twice.
        lifecycle.addObserver(exitAppNativeAdsController)
        lifecycle.addObserver(nativeAdsController)
        launchAndRepeatOnLifecycleStarted(NativeAdsCollector(this, null))
        launchAndRepeatOnLifecycleStarted(CopiedUrlCollector(this, null))
        launchAndRepeatOnLifecycleStarted(ClaimPointsCollector(this, null))
    }

    /**
     * Works on a copy of the errors list and removes only the first element equal to error. For
     * example, [A, B, A] minus A becomes [B, A], which is written back with copy. A null errors
     * list leaves the state untouched.
     */
    fun removeError(error: UiState) {
        val uiState = homeViewModel.uiState.value
        uiState.errors?.toMutableList()?.apply {
            remove(error)
            homeViewModel.uiState.update { it.copy(errors = this@apply) }
        }
    }

    @Suppress("DEPRECATION")
    fun requestPermissionAndDownloadVideo(
        item: MediaItemUiState,
        qualityItem: VideoQualityItem?,
    ) {
        // launchWhenStarted suspends the block while the view is below started and cancels it when
        // the view is destroyed. That API is deprecated, hence the @Suppress above.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // An item without media ends the request silently, before any permission prompt.
            val media = item.media ?: return@launchWhenStarted
            val urlInfo = item.urlInfo
            // Suspends until the user answers. Any result other than GRANTED removes the item from
            // the list.
            when (permissionRequester.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                RequestResult.GRANTED -> {
                    val uiState = homeViewModel.uiState.value
                    val pro = uiState.isProUser
                    // The free-download limit only matters for non-pro users, as checked just
                    // below.
                    val isMaxFreeDownload = homeViewModel.isLimitDownloadReached
                    if (!pro) {
                        if (isMaxFreeDownload) {
                            // A missing entry means no limit-download rewarded ad is loaded. In
                            // that case the prompt is skipped and the flow falls through to the
                            // normal ad gating, even with the limit reached.
                            val rewardedAd = rewardedAdsController.rewardedAds[RewardedAdType.LIMIT_DOWNLOAD_VIDEOS]
                            if (rewardedAd != null) {
                                MessageDialog(
                                    requireContext(),
                                    titleRes = R.string.popup_max_free_download_title,
                                    messageRes = R.string.popup_max_free_download_message,
                                    positiveRes = R.string.cw_buy_pro,
                                    negativeRes = R.string.watch_ads,
                                    onPositive = {
                                        IapDialogFragment.show(childFragmentManager)
                                    },
                                    onNegative = {
                                        rewardedAdsController.showAd(
                                            requireActivity(),
                                            RewardedAdType.LIMIT_DOWNLOAD_VIDEOS,
                                            { RewardedAdResultHandler(this@HomeFragment).invoke(it) }
                                        )
                                    }
                                ).show()
                                // After the prompt the download is not started here. Buying pro or
                                // the rewarded result handler decides what happens next.
                                return@launchWhenStarted
                            }
                        }

                        AnalyticsLogger.logEvent("start_show_ads_download_video")

                        // The download runs only when the ad reports a reward; otherwise an error
                        // snackbar appears. The `binding!!` throws if the ad finishes after the
                        // view is gone.
                        val onRewarded: (Boolean) -> Unit = { isRewarded ->
                            if (isRewarded) {
                                homeViewModel.downloadMedia(urlInfo, media, qualityItem)
                            } else {
                                SnackbarUtils.show(binding!!.root, getString(R.string.error_view_rewarded_ad), SnackbarUtils.TYPE_ERROR)
                            }
                        }

                        // The Boolean is ignored, so the download proceeds whether or not the
                        // interstitial was shown.
                        val onInterstitial: (Boolean) -> Unit = {
                            homeViewModel.downloadMedia(urlInfo, media, qualityItem)
                        }

                        val percentage = remoteConfig.getDouble("percent_show_video_ads_user_download")
                        // ratio is uniform in [0, 1). With percentage 0.3, a ratio of 0.25 takes
                        // the rewarded branch and 0.7 the interstitial one. A percentage of 1 or
                        // more always picks rewarded.
                        val ratio = Random.nextDouble()

                        // Rewarded ads are tried for the remote-configured share of downloads
                        if (ratio <= percentage) {
                            if (rewardedAdsController.rewardedAds[RewardedAdType.DOWNLOAD_VIDEOS] != null) {
                                rewardedAdsController.showAd(requireActivity(), RewardedAdType.DOWNLOAD_VIDEOS, onRewarded)
                            } else {
                                // With no rewarded ad loaded, one is requested for later downloads
                                // and this download falls back to the interstitial.
                                rewardedAdsController.loadAd(RewardedAdType.DOWNLOAD_VIDEOS)
                                interstitialAdsController.showDownloadVideoAd(requireActivity(), onInterstitial)
                            }
                        } else {
                            interstitialAdsController.showDownloadVideoAd(requireActivity(), onInterstitial)
                        }
                    } else {
                        // Pro users skip both the limit check and all ads.
                        homeViewModel.downloadMedia(urlInfo, media, qualityItem)
                    }
                }
                RequestResult.DENIED -> {
                    // The denied, permanently denied and cancelled branches behave identically:
                    // remove the item and offer the app settings page.
                    homeViewModel.uiState.update { it.removeItem(urlInfo) }
                    MessageDialog(
                        requireContext(),
                        titleRes = R.string.request_storage_permission_title,
                        positiveRes = R.string.cw_ok,
                        negativeRes = R.string.cw_cancel,
                        onPositive = {
                            context?.runCatching {
                                // Opens the system app-details page for the given package.
                                // runCatching absorbs a failing startActivity, and `context?.`
                                // skips everything once the fragment is detached.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", "com.snaptik5.videodownloader.nologo", null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        },
                        message = getString(R.string.request_storage_permission_message, getString(R.string.app_name))
                    ).show()
                }
                RequestResult.DENIED_DONT_ASK_AGAIN -> {
                    homeViewModel.uiState.update { it.removeItem(urlInfo) }
                    MessageDialog(
                        requireContext(),
                        titleRes = R.string.request_storage_permission_title,
                        positiveRes = R.string.cw_ok,
                        negativeRes = R.string.cw_cancel,
                        onPositive = {
                            context?.runCatching {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", "com.snaptik5.videodownloader.nologo", null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        },
                        message = getString(R.string.request_storage_permission_message, getString(R.string.app_name))
                    ).show()
                }
                else -> {
                    homeViewModel.uiState.update { it.removeItem(urlInfo) }
                    MessageDialog(
                        requireContext(),
                        titleRes = R.string.request_storage_permission_title,
                        positiveRes = R.string.cw_ok,
                        negativeRes = R.string.cw_cancel,
                        onPositive = {
                            context?.runCatching {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", "com.snaptik5.videodownloader.nologo", null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        },
                        message = getString(R.string.request_storage_permission_message, getString(R.string.app_name))
                    ).show()
                }
            }
        }
    }

    // Starts the pro users' automatic download once and clears its one-shot flag.
    fun downloadMediaDefaultQuality(mediaItemUiState: MediaItemUiState, qualityItem: VideoQualityItem?) {
        // The item is updated in the state synchronously, before the permission coroutine is
        // launched. The download flow therefore starts from the updated state.
        homeViewModel.uiState.update { it.updateItem(mediaItemUiState.urlInfo) }
        requestPermissionAndDownloadVideo(mediaItemUiState, qualityItem)
    }

    // Shares the app's store page.
    fun shareApp() {
        // Plain-text share of a store address built from the running package name. The chooser
        // title comes from resources.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
        startActivity(Intent.createChooser(intent, getString(R.string.cw_share_app)))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
