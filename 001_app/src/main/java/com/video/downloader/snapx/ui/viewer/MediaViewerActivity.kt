/*
 * An activity that shows downloaded media and returns a result to whoever opened it. Launcher
 * builds the intent with the media list and starts it through the caller's ActivityResultLauncher.
 * onCreate inflates the layout, starts the pager setup coroutine and listens for copied-URL
 * events, which close the viewer with RESULT_OK. It also preloads the exit interstitial, which
 * onBackPressed shows before finishing.
 */
package com.video.downloader.snapx.ui.viewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.ads.InterstitialAdManager
import app.common.launchAndRepeatOnLifecycleStarted
import app.media.viewer.BaseViewerActivity
import app.media.viewer.MediaPagerSetupCoroutine
import com.video.downloader.snapx.common.CopiedUrlController
import app.menu.actions.RateOrBackClickListener
import databinding.ActivityMediaViewerBinding
import kotlinx.coroutines.flow.collectLatest
import app.analytics.AnalyticsLogger
import app.permission.FragmentPermissionHost
import app.permission.ActivityLambda
import app.permission.PermissionRequester

class MediaViewerActivity : BaseViewerActivity() {
    /**
     * Set in onCreate after super.onCreate; reading it earlier throws.
     */
    lateinit var binding: ActivityMediaViewerBinding

    /**
     * Must be assigned before onCreate or onBackPressed uses it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAdsController: InterstitialAdManager

    /**
     * Like the ad manager, it must be assigned before onCreate reaches it.
     */
    lateinit var copiedUrlController: CopiedUrlController

    val permissionRequester = PermissionRequester(FragmentPermissionHost(ActivityLambda(this)))

    object Launcher {
        fun launch(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            context: Context,
            mediaList: List<String>,
        ) {
            Intent(context, MediaViewerActivity::class.java).apply {
                // The list is copied into an ArrayList<CharSequence>, as this extra type requires;
                // the key must match wherever the list is read back.
                putCharSequenceArrayListExtra("medias_bundle_key", ArrayList<CharSequence>(mediaList))
                activityResultLauncher.launch(this)
            }
            AnalyticsLogger.logEvent("click_play_video_downloaded")
        }
    }

    override fun onBackPressed() = with(interstitialAdsController) {
        // Back does not close the activity directly; finish runs only when showAd invokes this
        // callback.
        showAd(InterstitialAdManager.AdType.EXIT_PLAYER, this@MediaViewerActivity) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMediaViewerBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(RateOrBackClickListener(this, 1))

        // Runs once the lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated(MediaPagerSetupCoroutine(this))

        lifecycle.addObserver(copiedUrlController)
        // A copied URL closes the viewer with a positive result
        launchAndRepeatOnLifecycleStarted {
            // Collection stops below STARTED and restarts on return; the OK result reaches the
            // launcher passed to Launcher.launch.
            copiedUrlController.urlCopiedEvents.collectLatest {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Loaded at creation so the ad can be ready by the time back is pressed.
        interstitialAdsController.loadAd(InterstitialAdManager.AdType.EXIT_PLAYER)
    }

}
