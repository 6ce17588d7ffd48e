package menu

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ads.InterstitialAdManager
import app.home.ShowClaimPointDialogAction
import app.iap.coroutines.IapDialogFragment
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ui.home.HomeFragment
import com.video.downloader.snapx.ui.menu.MenuActivity

/**
 * The home toolbar: buy pro opens the purchase dialog; check points shows the gift-box
 * interstitial (when one is loaded) and then the points dialog; the menu item opens the menu screen.
 */
class HomeMenuItemClickListener(private val fragment: HomeFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.buy_pro -> {
            IapDialogFragment.show(fragment.childFragmentManager)
            true
        }
        R.id.check_point -> {
            fragment.interstitialAdsController.showAd(
                InterstitialAdManager.AdType.GIFT_BOX, fragment.requireActivity()
            ) { ShowClaimPointDialogAction(fragment).invoke(it) }
            true
        }
        R.id.open_menu -> {
            fragment.startActivity(Intent(fragment.requireContext(), MenuActivity::class.java))
            true
        }
        else -> false
    }
}
