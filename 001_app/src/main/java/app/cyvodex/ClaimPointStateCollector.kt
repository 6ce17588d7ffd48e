/*
 * Combines the view model's state and counter flows and, for each pair, rewrites four dialog
 * texts: the title, current points out of maxPoint, the description naming the pro app, and
 * today's ad views out of the daily limit. collectLatest cancels an unfinished block when a newer
 * pair arrives.
 */
package app.cyvodex

import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Shows the points, the goal and today's ad views in the claim-point dialog.
 */
class ClaimPointStateCollector(private val fragment: ClaimPointDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        // combine first emits once both flows have a value, then again on every change of either.
        combine(viewModel.state, viewModel.counter) { state, counter -> state to counter }.collectLatest { (state, counter) ->
            val info = state.pointToUpgradeProInfo
            // Views counted on an earlier day don't count toward today's.
            val viewsToday = if (counter.date == ClaimPointViewModel.formatDate(viewModel.resolveNowMillis())) counter.viewCountInDay else 0
            // The binding is fetched inside the block, once per emission, and getBinding throws if
            // the view has been destroyed.
            val binding = fragment.getBinding()
            binding.title.text = fragment.getString(R.string.claim_point_title)
            binding.subtitle.text = fragment.getString(R.string.claim_point_subtitle, state.currentPoint, info.maxPoint)
            binding.des.text = fragment.getString(R.string.claim_point_des, info.maxPoint, fragment.getString(R.string.app_name_pro))
            // For example, with counter.date equal to today, viewCountInDay 3 and
            // maxNumberViewAdsToDay 10, the arguments are 3 and 10. An older date gives 0 and 10.
            binding.watchAdsText.text = fragment.getString(R.string.claim_point_watch_ads, viewsToday, info.maxNumberViewAdsToDay)
        }
    }
}
