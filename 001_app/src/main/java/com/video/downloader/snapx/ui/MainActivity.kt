/*
 * Hosts a two-tab screen where a ViewPager2 and a bottom navigation bar are kept in step, and
 * wires view-model, billing and clipboard flows to dialogs and page changes. onCreate first
 * inflates the binding and highlights the home item. It then links the pager and the nav bar both
 * ways: a page swipe sets the nav selection, and a nav selection calls setNavSELECT and moves the
 * pager. Update, purchase, loading and copied-URL events are each collected in their own
 * lifecycle-bound block, while back presses go through an exit dialog and touches outside a
 * focused text field dismiss the keyboard.
 */
package com.video.downloader.snapx.ui

import android.content.Intent
import com.video.downloader.snapx.ui.exit.ExitActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.common.CopiedUrlController
import com.video.downloader.snapx.iap.BillingClientLifecycle
import com.video.downloader.snapx.ui.dialog.iap.IapViewModel
import app.common.launchAndRepeatOnLifecycleStarted
import app.common.RecyclerViewScrollTouchListener
import app.core.ActivityLauncherCallback
import app.dialogs.ExitAppDialogFragment
import app.dialogs.LoadingDialog
import app.dialogs.UpdateDialog
import app.main.ScreenPagerAdapter
import app.main.BaseActivity
import app.ads.InterstitialAdManager
import utils.AppUtils
import host.MainActivityInjector
import app.player.ActivityMainBinding
import javax.inject.Inject

class MainActivity : BaseActivity() {

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires; results are handed to ActivityLauncherCallback.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityLauncherCallback(this)
    )
    private val mainViewModel: MainViewModel by viewModels()
    private val iapViewModel: IapViewModel by viewModels()
    /**
     * Built on first use, so no dialog object exists until openLoading first emits true.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var interstitialAdManager: InterstitialAdManager

    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle

    @Inject
    lateinit var copiedUrlController: CopiedUrlController

    override fun inject() {
        (generatedComponent() as MainActivityInjector).injectMainActivity(this)
    }

    /**
     * Shows the highlight background only behind the item whose id equals selectedNavId and hides
     * it on every other item, so an id that matches no item hides them all. It assumes the nav
     * view's first child is the menu view and that binding is already set, so it can only run
     * after setContentView. Each item's background is inflated once, at child index 0 so it sits
     * under the icon and label, and later calls find and reuse it.
     */
    fun setNavSELECT(selectedNavId: Int) {

        val navView = binding.navView // Lấy BottomNavigationView

        // Lấy BottomNavigationMenuView (ViewGroup bên trong)
        val menuView = navView.getChildAt(0) as BottomNavigationMenuView

        // Lặp qua tất cả các item view của menu
        menuView.children.forEach { view ->
            val itemView = view as BottomNavigationItemView

            // Kiểm tra xem background view đã được thêm chưa, nếu chưa thì thêm vào
            var backgroundView =
                itemView.findViewById<View>(R.id.bottom_navigation_item_background)
            if (backgroundView == null) {
                // Inflate layout background view và thêm vào item
                backgroundView = LayoutInflater.from(this).inflate(
                    R.layout.bottom_navigation_item_background_view,
                    null,
                    false
                )
                itemView.addView(backgroundView, 0) // Thêm vào làm view đầu tiên (phía dưới)
            }

            // Đặt visibility cho background view dựa trên item được chọn
            backgroundView.visibility = if (itemView.itemData?.itemId == selectedNavId) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called directly because the item selected listener is only attached further down in
        // onCreate.
        setNavSELECT(R.id.navigation_home)

        binding.viewPager.adapter =
            ScreenPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips an unselected position. Any other value indexes PagerTab.values() by
                // ordinal, so the adapter's page count must not exceed the number of PagerTab
                // entries.
                if (position == -1)
                    return

                when (PagerTab.values()[position]) {
                    PagerTab.HOME -> {
                        // Setting selectedItemId runs the item selected listener below, which
                        // refreshes the highlight. That listener's setCurrentItem then targets the
                        // page already shown.
                        binding.navView.selectedItemId = R.id.navigation_home
                    }
                    PagerTab.DASHBOARD -> {
                        binding.navView.selectedItemId = R.id.navigation_dashboard
                    }
                    else -> {}
                }
            }
        })

        // The pager's inner RecyclerView gets one listener for both touches and scrolls
        (binding.viewPager[0] as? RecyclerView)?.let { recyclerView ->
            val listener = RecyclerViewScrollTouchListener()
            recyclerView.addOnItemTouchListener(listener)
            recyclerView.addOnScrollListener(listener)
        }

        // Returning true accepts the selection. Returning false for any other id leaves the
        // current nav selection and page unchanged.
        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    setNavSELECT(R.id.navigation_home)
                    binding.viewPager.setCurrentItem(
                        PagerTab.HOME.ordinal,
                        true
                    )
                    true
                }

                R.id.navigation_dashboard -> {
                    setNavSELECT(R.id.navigation_dashboard)
                    binding.viewPager.setCurrentItem(
                        PagerTab.DASHBOARD.ordinal,
                        true
                    )
                    true
                }

                else -> false
            }
        }

        launchAndRepeatOnLifecycleStarted {

            // Status 0 shows nothing. Status 1 shows the dialog with true as its last argument
            // only when maxVersionShow, converted by AppUtils.versionToNumber, is at least the
            // number for "0.3.1"; a null maxVersionShow counts as 0. Status 2 shows it with false,
            // and only when the data store does not report a pro user, while any other status is
            // ignored.
            mainViewModel.updateEvents.collect { updateAppInfo ->
                if (updateAppInfo.status != 0) {
                    if (updateAppInfo.status == 1) {
                        if (
                            (AppUtils.versionToNumber("0.3.1") <= (updateAppInfo.maxVersionShow?.let {
                                AppUtils.versionToNumber(it)
                            } ?: 0))
                        ) {
                            UpdateDialog(
                                this@MainActivity,
                                updateAppInfo.updateUrl,
                                updateAppInfo.title,
                                updateAppInfo.message,
                                true
                            ).show()
                        }
                    } else if (updateAppInfo.status == 2 && !mainViewModel.dataStore.isProUser()) {
                        UpdateDialog(
                            this@MainActivity,
                            updateAppInfo.updateUrl,
                            updateAppInfo.title,
                            updateAppInfo.message,
                            false
                        ).show()
                    }
                }
            }
        }



        // Added as an observer before the purchase collector starts, so the billing client
        // receives this activity's lifecycle callbacks by the time launchPurchase is called.
        lifecycle.addObserver(billingClientLifecycle)

        launchAndRepeatOnLifecycleStarted {
            iapViewModel.buyProEvent.collect { params ->
                billingClientLifecycle.launchPurchase(
                    this@MainActivity,
                    params
                )
            }
        }

        launchAndRepeatOnLifecycleStarted {
            // True shows and false dismisses the same lazily built dialog, so repeated events
            // never stack several dialogs.
            iapViewModel.openLoading.collect { show ->
                if (show)
                    loadingDialog.show()
                else
                    loadingDialog.dismiss()
            }
        }

        lifecycle.addObserver(copiedUrlController)
        launchAndRepeatOnLifecycleStarted {
            // Every emission, whatever URL it carries, moves the pager to the first page.
            copiedUrlController.copiedUrl.collect {
                binding.viewPager.setCurrentItem(0)
            }
        }

    }

    override fun onBackPressed() {
        // Back does not finish the activity directly. Only a "close_app" result from the exit
        // dialog does, after opening the exit screen. Registering again under the same key
        // replaces the earlier listener.
        supportFragmentManager.setFragmentResultListener(
            "close_app", this
        ) { _, _ -> startActivity(Intent(this, ExitActivity::class.java)); finish() }
        ExitAppDialogFragment().show(supportFragmentManager, null)
    }

    /**
     * On each ACTION_DOWN outside the focused EditText's global visible rectangle, clears that
     * field's focus and hides the soft keyboard. Any exception in this step is swallowed by
     * runCatching. The event is always passed on to super, so the touch still reaches its target
     * view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            runCatching {
                val view = currentFocus
                if (view != null && view is EditText) {
                    val location = android.graphics.Rect()
                    view.getGlobalVisibleRect(location)
                    if (!location.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        view.clearFocus()
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
