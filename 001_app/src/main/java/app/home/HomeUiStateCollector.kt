/*
 * Turns each emission of the home view model's UI state into fragment-side effects: the list
 * update, messages and dialogs, a pending download and toolbar changes. Effects that must happen
 * once are acknowledged by writing back to shared state: the shown error goes to
 * fragment.removeError and the success flags are reset with uiState.update. With collectLatest, a
 * newer state cancels the handling of an older one. The fragment's binding must be non-null for
 * the whole collection, because it is read with !! at several points.
 */
package app.home

import android.graphics.drawable.AnimationDrawable
import androidx.appcompat.app.AlertDialog
import app.common.orFalse
import app.dialog.UiState
import app.menu.actions.RatingDialogFragment
import app.common.MessageDialog
import app.ui.SnackbarUtils
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Collects the home view model's UI state inside onViewCreated. On every
 * state the collector:
 *
 * 1. Pushes the state into [HomeEpoxyController.setUiState].
 * 2. Renders the first pending message: the network, disk-space,
 *    private-video and unsupported-link errors are shown as a snackbar or
 *    a dialog depending on their type, every other message opens the
 *    "cannot get video info" dialog. The message is consumed afterwards.
 * 3. Shows the download success snackbar, followed by the rating dialog or
 *    the share prompt when requested, and clears both flags.
 * 4. Starts the default-quality download for the first item that asks
 *    for it.
 * 5. Refreshes the toolbar's buy-pro and check-point items and the title.
 */
internal class HomeUiStateCollector(
    private val fragment: HomeFragment,
) {
    /**
     * uiState is a mutable state flow, so this call does not return while collection runs; the
     * caller's coroutine decides how long it lasts.
     */
    suspend fun collect() {
        fragment.homeViewModel.uiState.collectLatest { uiState ->
            fragment.epoxyController.setUiState(uiState)
            // The root is taken once for the error snackbars; later steps read the binding again.
            val root = fragment.binding!!.root

            // Only the first queued error is rendered for each state; the rest wait for later
            // emissions.
            val errorUiState = uiState.errors?.firstOrNull()
            if (errorUiState != null) {
                // The outer when picks by message resource and the inner one by error type, so a
                // known resource can still be shown as a snackbar or a dialog depending on its
                // class.
                when (errorUiState.messageRes) {
                    R.string.error_network_message,
                    R.string.error_not_enough_disk_space_message,
                    R.string.error_download_private_video_message,
                    R.string.error_unsupport_link_message,
                    -> when (errorUiState) {
                        is UiState.NetworkErrorUiState -> {
                            // A network error always shows the fixed network string, whatever text
                            // the error carries.
                            SnackbarUtils.show(
                                root,
                                fragment.getString(R.string.error_network_message),
                                SnackbarUtils.TYPE_ERROR,
                            )
                        }
                        is UiState.NormalErrorUiState -> {
                            // The resource id takes priority over the raw text; if both are null
                            // nothing is shown, but the error is still removed below.
                            val message = errorUiState.messageRes?.let { fragment.getString(it) }
                                ?: errorUiState.message
                            if (message != null) {
                                SnackbarUtils.show(root, message, SnackbarUtils.TYPE_ERROR)
                            }
                        }
                        is UiState.DialogErrorUiState -> {
                            // A plain dialog whose OK button only dismisses it; the message can be
                            // null if the error has neither field.
                            AlertDialog.Builder(fragment.requireContext())
                                .setMessage(errorUiState.messageRes?.let { fragment.getString(it) } ?: errorUiState.message)
                                .setPositiveButton(R.string.cw_ok, null)
                                .create()
                                .show()
                        }
                        is UiState.ToastErrorUiState -> {
                            val message = errorUiState.messageRes?.let { fragment.getString(it) }
                                ?: errorUiState.message
                            if (message != null) {
                                SnackbarUtils.show(root, message, SnackbarUtils.TYPE_ERROR)
                            }
                        }
                    }
                    else -> {
                        // Show dialog if failed to get information.
                        val mediaItemUiState = fragment.homeViewModel.uiState.value
                            .mediaItemUiStates?.firstOrNull()
                        // This reads the view model's current value rather than the emitted state,
                        // and captures the first item's urlInfo for the retry and report
                        // callbacks.
                        val urlInfo = mediaItemUiState?.urlInfo
                        // If the first item has no media yet, the problem was fetching video info.
                        // If media exists, the download itself failed.
                        val messageRes = if (mediaItemUiState?.media == null) {
                            R.string.error_get_video_information_message
                        } else {
                            R.string.error_cannot_download_video_message
                        }
                        // Any earlier download dialog is dismissed first, so the fragment keeps a
                        // reference to only the newest one.
                        fragment.downloadDialog?.dismiss()
                        fragment.downloadDialog = MessageDialog(
                            context = fragment.requireContext(),
                            titleRes = messageRes,
                            positiveRes = R.string.cw_retry,
                            negativeRes = R.string.cw_report,
                            onPositive = { RetryFetchAction(urlInfo, fragment).invoke() },
                            onNegative = { ReportUrlAction(urlInfo, fragment).invoke() },
                            message = fragment.getString(
                                R.string.popup_cannot_get_video_info_des,
                                fragment.getString(R.string.contact_email),
                            ),
                        ).apply {
                            show()
                        }
                    }
                }
                // Removing the error after it is rendered keeps it from being shown again on the
                // next emission.
                fragment.removeError(errorUiState)
            }
            if (uiState.shouldShowDownloadMediaSuccessMessage) {
                SnackbarUtils.show(
                    fragment.binding!!.root,
                    fragment.getString(R.string.success_download_video_message),
                    SnackbarUtils.TYPE_SUCCESS,
                )
                // Rating dialog if the app is not rated yet, otherwise the share prompt.
                if (uiState.shouldShowRatingOrSharePopup) {
                    // If the app is not rated yet, the rating dialog is shown. If it is already
                    // rated, the share prompt is shown instead.
                    if (!fragment.homeViewModel.dataStore.isAppRated()) {
                        RatingDialogFragment.RatingDialogLauncher.show(fragment.childFragmentManager)
                    } else {
                        MessageDialog(
                            context = fragment.requireContext(),
                            titleRes = R.string.cw_share_app,
                            positiveRes = R.string.cw_share,
                            onPositive = { fragment.shareApp() },
                            message = fragment.getString(
                                R.string.popup_share_message,
                                fragment.getString(R.string.app_name),
                            ),
                        ).show()
                    }
                }
                // Resetting both flags makes the snackbar and popup appear once; the resulting
                // state passes through this collector again with both flags false.
                fragment.homeViewModel.uiState.update {
                    it.copy(
                        shouldShowDownloadMediaSuccessMessage = false,
                        shouldShowRatingOrSharePopup = false,
                    )
                }
            }
            // Only the first item that asks for a default-quality download is started per
            // emission; nothing in this collector clears its flag.
            val pendingItem = uiState.mediaItemUiStates?.firstOrNull {
                it.shouldDownloadDefaultQuality.orFalse()
            }
            if (pendingItem != null) {
                // The quality passed is the media's first quality item, or null when the media or
                // its list is missing.
                fragment.downloadMediaDefaultQuality(
                    mediaItemUiState = pendingItem,
                    qualityItem = pendingItem.media?.videoQualityItems?.firstOrNull(),
                )
            }

            // Pro/check-point visibility.
            fragment.binding!!.toolbar.menu.findItem(R.id.buy_pro).isVisible = !uiState.isProUser
            // The check-point item is visible only to free users when the point-upgrade feature is
            // enabled; its animated icon is started or stopped to match.
            fragment.binding!!.toolbar.menu.findItem(R.id.check_point).apply {
                isVisible = !uiState.isProUser &&
                    fragment.claimPointViewModel.state.value.pointToUpgradeProInfo.isFeatureEnabled()
                if (isVisible) {
                    (this.icon as? AnimationDrawable)?.start()
                } else {
                    (this.icon as? AnimationDrawable)?.stop()
                }
            }
            // The title switches between the pro and regular app name on every emission.
            fragment.binding!!.toolbar.title = fragment.getString(
                if (uiState.isProUser) {
                    R.string.app_name_pro
                } else {
                    R.string.app_name
                },
            )
        }
    }
}
