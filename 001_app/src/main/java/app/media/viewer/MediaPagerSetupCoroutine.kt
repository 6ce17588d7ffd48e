/*
 * Asks for storage read and write permissions, then turns the intent's list of file paths into
 * photo or video models for the view pager, or closes the viewer if permission is refused or the
 * list is missing. MediaPagerSetupCoroutine wraps that setup as a suspend function taking a
 * CoroutineScope, so it can be handed to code expecting such a block.
 */
package app.media.viewer

import android.Manifest
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity
import kotlinx.coroutines.CoroutineScope
import app.permission.PermissionRequester.RequestResult.GRANTED

suspend fun MediaViewerActivity.setupMediaPager() {
    when (permissionRequester.requestPermissions(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    )) {
        // Only GRANTED builds the pager; any other permission result closes the viewer.
        GRANTED -> {
            val mediaList = intent.getStringArrayListExtra("medias_bundle_key")
            // A null or empty extra closes the viewer and returns before any adapter is attached.
            if (mediaList.isNullOrEmpty()) {
                finish()
                return
            }

            // Files ending in .mp4 are shown as videos, everything else as photos.
            val mediaItemList = mediaList.map {
                MediaUiModel(
                    it,
                    if (it.split(".").last().equals("mp4", true)) MediaType.VIDEO else MediaType.PHOTO
                )
            }

            binding.viewPager.adapter = MediaPagerAdapter(
                ArrayList(mediaItemList), this
            )

            // With one item the indicator is hidden; with more, the mediator's empty callback
            // leaves every tab unlabelled.
            if (mediaItemList.size > 1) {
                TabLayoutMediator(
                    binding.tabIndicator, binding.viewPager
                ) { _, _ -> }.attach()
            } else {
                binding.tabIndicator.visibility = View.GONE
            }
        }

        else -> finish()
    }
}

/** The viewer's launchWhenCreated block: sets up the pager through setupMediaPager. */
class MediaPagerSetupCoroutine(
    private val activity: MediaViewerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.setupMediaPager()
}
