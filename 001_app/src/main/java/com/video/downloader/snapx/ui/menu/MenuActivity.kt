/*
 * Builds the menu screen by inflating the layout, giving each menu button its own click listener
 * and filling in the app version text. It then starts several collectors, one per flow, through
 * launchAndRepeatOnLifecycleStarted. MenuViewModel's update results lead to an update dialog or a
 * "latest version" toast, and its boolean uiState toggles the payment button and the title.
 * IapViewModel's purchase requests go to BillingClientLifecycle, and its loading flag drives a
 * LoadingDialog. The ad and copied-URL controllers are registered as lifecycle observers before
 * their flows are collected, and binding must be assigned before all of this because every
 * collector uses it.
 */
package com.video.downloader.snapx.ui.menu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.ui.callbacks.ImmunityDialogClickListener
import app.ui.callbacks.IntroductionDialogClickListener
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.ads.NativeAdsController
import com.video.downloader.snapx.common.CopiedUrlController
import com.video.downloader.snapx.iap.BillingClientLifecycle
import com.video.downloader.snapx.ui.dialog.iap.IapViewModel
import app.common.launchAndRepeatOnLifecycleStarted
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMenuBinding
import app.dialogs.LoadingDialog
import app.dialogs.UpdateDialog
import app.home.RecommendationsHeaderAction
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.ui.ToastStyles
import app.menu.actions.ShareAppClickListener
import app.menu.actions.CloseActivityClickListener
import app.menu.actions.RateOrBackClickListener
import app.menu.actions.InjectableComponentActivity
import app.menu.actions.ShowIapDialogClickListener
import app.menu.actions.ShowMissionDialogClickListener
import app.menu.actions.CheckUpdateClickListener
import app.mission.ActionClickListener
import player.ToastLayoutBinding
import util.applyTitleStyle
import util.parse

@AndroidEntryPoint
class MenuActivity : InjectableComponentActivity() {
    val menuViewModel by viewModels<MenuViewModel>()
    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle
    private val iapViewModel: IapViewModel by viewModels()
    /**
     * Lazy, so the dialog is only constructed the first time the loading flow emits.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    /**
     * Assigned at the start of onCreate, before any listener or collector reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMenuBinding

    @Inject
    lateinit var nativeAdsController: NativeAdsController
    @Inject
    lateinit var copiedUrlController: CopiedUrlController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            close.setOnClickListener(CloseActivityClickListener(this@MenuActivity))
            mission.setOnClickListener(ShowMissionDialogClickListener(this@MenuActivity))
            share.setOnClickListener(ShareAppClickListener(this@MenuActivity))
            rate.setOnClickListener(RateOrBackClickListener(this@MenuActivity, 0))
            feedback.setOnClickListener(ActionClickListener(2, this@MenuActivity))
            checkUpdate.setOnClickListener(CheckUpdateClickListener(this@MenuActivity))
            payment.setOnClickListener(ShowIapDialogClickListener(this@MenuActivity))
            immunity.setOnClickListener(ImmunityDialogClickListener(this@MenuActivity, 1))
            introduction.setOnClickListener(IntroductionDialogClickListener(this@MenuActivity, 1))
            faq.setOnClickListener(RecommendationsHeaderAction(1, this@MenuActivity))

            // The same literal "0.3.1" is compared in the update check below, so the two must
            // change together.
            appVersion.text = getString(
                R.string.app_version_message,
                getString(R.string.app_name),
                "0.3.1"
            )
            appTitle.applyTitleStyle()
        }

        launchAndRepeatOnLifecycleStarted {
            // collectLatest cancels handling of an earlier result if a newer one arrives before it
            // finishes.
            menuViewModel.events.collectLatest { result ->
                when (result.status) {
                    // Status 0 does nothing inside the when, so it falls through to the "latest
                    // version" toast after it.
                    0 -> Unit
                    // Status 1 shows a dialog, with true as its last argument, and returns only
                    // when the comparison holds; otherwise it also falls through to the toast. A
                    // null maxVersionShow is compared as 0.
                    1 -> {
                        // Offer the update only while the installed version is not above maxVersionShow
                        if ("0.3.1".parse() <= (result.maxVersionShow?.parse() ?: 0)) {
                            UpdateDialog(
                                this@MenuActivity,
                                result.updateUrl,
                                result.title,
                                result.message,
                                true
                            ).show()
                            return@collectLatest
                        }
                    }
                    // Status 2 is skipped entirely while uiState is true; otherwise it shows the
                    // dialog with false as its last argument and never reaches the toast. Any
                    // other status returns without a toast.
                    2 -> {
                        if (menuViewModel.uiState.value)
                            return@collectLatest
                        UpdateDialog(
                            this@MenuActivity,
                            result.updateUrl,
                            result.title,
                            result.message,
                            false
                        ).show()
                        return@collectLatest
                    }
                    else -> return@collectLatest
                }
                // Reached only for status 0, or for status 1 when no dialog was shown.
                val message = getString(R.string.success_latest_version_message)
                // Builds a custom toast view; the same style index 1 is passed to both the icon
                // and background lookups so they stay matched.
                ToastLayoutBinding.inflate(LayoutInflater.from(this@MenuActivity)).apply {
                    icon.setImageResource(
                        ToastStyles.iconRes(1)
                    )
                    container.setBackgroundResource(
                        ToastStyles.toastBackgroundRes(1)
                    )
                    this.message.text = message
                }.run {
                    // Uses the inflated root as the toast view, a short duration, and pins it to
                    // the top edge with no offset.
                    Toast(this@MenuActivity).apply {
                        duration = Toast.LENGTH_SHORT
                        view = root
                        setGravity(Gravity.TOP, 0, 0)
                        show()
                    }
                }
            }
        }
        launchAndRepeatOnLifecycleStarted {
            // When true, the payment entry is hidden and app_name_pro goes into the title; when
            // false, the entry is shown and app_name is used. The same state also decides whether
            // status 2 above shows a dialog.
            menuViewModel.uiState.collect { uiState ->
                binding.payment.visibility = if (uiState) View.GONE else View.VISIBLE
                binding.appTitle.text = if (uiState) {
                    getString(R.string.app_title, getString(R.string.app_name_pro))
                } else {
                    getString(R.string.app_title, getString(R.string.app_name))
                }
            }
        }
        launchAndRepeatOnLifecycleStarted {
            iapViewModel.purchaseRequests.collectLatest {
                // Each emitted purchase request is passed along with this activity as the host of
                // the billing flow.
                billingClientLifecycle.launchBillingFlow(this@MenuActivity, it)
            }
        }
        launchAndRepeatOnLifecycleStarted {
            iapViewModel.loading.collectLatest {
                if (it) {
                    loadingDialog.show()
                } else {
                    loadingDialog.hide()
                }
            }
        }

        // Registers the controller so it receives this activity's lifecycle callbacks; its adState
        // is collected just below.
        lifecycle.addObserver(nativeAdsController)
        launchAndRepeatOnLifecycleStarted {
            nativeAdsController.adState.collectLatest { adState ->
                binding.nativeAdView.apply {
                    // A null adState hides the ad view; a non-null one shows the view and binds
                    // the ad into it.
                    visibility = if (adState != null) View.VISIBLE else View.GONE
                    adState?.let { bindNativeAd(it) }
                }
            }
        }

        // Registered the same way as the ad controller, before its events are collected.
        lifecycle.addObserver(copiedUrlController)
        launchAndRepeatOnLifecycleStarted {
            // Any emission closes this activity, whatever its value.
            copiedUrlController.urlCopiedEvents.collectLatest { finish() }
        }
    }
}
