/*
 * Creates a new fragment for each pager position by taking the PagerTab constant at that index, so
 * page order follows the enum's declaration order.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.video.downloader.snapx.ui.PagerTab
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment
import com.video.downloader.snapx.ui.home.HomeFragment

/** MainActivity's pages, one per PagerTab: Home, then the downloaded videos. */
class ScreenPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = PagerTab.values().size

    /**
     * The when has no else, so a new PagerTab will not compile until it gets a page. A position
     * past the tab count throws ArrayIndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = when (PagerTab.values()[position]) {
        PagerTab.HOME -> HomeFragment()
        PagerTab.DASHBOARD -> DownloadedVideosFragment()
    }
}
