/*
 * Collects the home fragment's claim-point state and turns three one-shot flags into feedback: a
 * dialog for the pro upgrade, and a success or error snackbar for claiming points. Each flag is
 * set back to false through update right after its message is shown, so later emissions of the
 * same state don't show it again.
 */
package app.home

import app.common.MessageDialog
import app.ui.SnackbarUtils
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.dialog.checkpoint.copy
import com.video.downloader.snapx.ui.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun collectClaimPoints(fragment: HomeFragment) {
    fragment.claimPointViewModel.state.collectLatest {
        if (it.showUpgradeProMessage) {
            MessageDialog(
                fragment.requireContext(),
                positiveRes = R.string.cw_ok,
                message = fragment.getString(
                    R.string.claim_points_upgrade_to_pro_success,
                    fragment.getString(R.string.app_name_pro)
                )
            ).show()
            // Only this flag is cleared; the copy keeps every other field, so the branches below
            // still see their own flags.
            fragment.claimPointViewModel.state.update { state ->
                state.copy(showUpgradeProMessage = false)
            }
        }
        if (it.showClaimPointsSuccess) {
            // The fragment's binding must be non-null while this runs, because the !! throws
            // otherwise.
            SnackbarUtils.show(
                fragment.binding!!.root,
                fragment.getString(
                    R.string.claim_points_success_message
                ),
                SnackbarUtils.TYPE_SUCCESS
            )
            fragment.claimPointViewModel.state.update { state ->
                state.copy(showClaimPointsSuccess = false)
            }
        }
        if (it.showClaimPointsError) {
            SnackbarUtils.show(
                fragment.binding!!.root,
                fragment.getString(
                    R.string.claim_points_error_message
                ),
                SnackbarUtils.TYPE_ERROR
            )
            fragment.claimPointViewModel.state.update { state ->
                state.copy(showClaimPointsError = false)
            }
        }
    }
}
