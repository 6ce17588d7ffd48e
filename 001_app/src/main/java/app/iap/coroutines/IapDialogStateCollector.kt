/*
 * Rebuilds the dialog's row of package buttons each time the view model's package list changes.
 * For each package it adds one equally weighted PackageItemView with a click listener that carries
 * its index. It picks a left, middle or right background for that item. After all items are added
 * it marks the preselected position. The row is hidden when the list is empty.
 */
package app.iap.coroutines

import android.view.View
import android.widget.LinearLayout
import app.ui.IapPackageClickListener
import app.ui.PackageItemView
import util.Dimensions
import com.snaptik5.videodownloader.nologo.R
import kotlinx.coroutines.flow.collectLatest

class IapDialogStateCollector(
  private val fragment: IapDialogFragment,
) {
  suspend operator fun invoke() {
    fragment.viewModel.packages.collectLatest { packages ->
      // Preselect the first package whose id is already selected, otherwise the first one
      val selectedIndex =
        packages.indexOfFirst {
          it.id in fragment.viewModel.selectedIds.value
        }.takeIf { it != -1 } ?: 0
      fragment.binding!!.packagesView
        .run {
          visibility = if (packages.isNotEmpty()) View.VISIBLE else View.GONE
          // Clearing first stops old items from piling up when the list is emitted again.
          removeAllViews()
          packages.forEachIndexed { index, pkg ->
            val count = packages.size
            val itemView =
              PackageItemView(context, null).apply {
                layoutParams =
                  LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                    // There is a 2 dp gap before every item except the first.
                    marginStart = if (index == 0) 0 else Dimensions.dpToPx(context, 2)
                  }
                // First and last items get rounded outer corners
                setBackgroundResource(
                  when (index) {
                    // With a single package, index 0 matches first, so that item gets the left
                    // background.
                    0 -> R.drawable.subscription_left_item_bg
                    count - 1 -> R.drawable.subscription_right_item_bg
                    else -> R.drawable.subcription_middle_item_bg
                  },
                )
                // The listener gets the row and this item's index, which is its position in the
                // list.
                setOnClickListener(IapPackageClickListener(this@run, index))
                setPackage(pkg)
              }
            addView(itemView)
          }
          // This is called after all items exist, and with an empty list it still passes 0.
          setSelectedPosition(selectedIndex)
        }
    }
  }
}
