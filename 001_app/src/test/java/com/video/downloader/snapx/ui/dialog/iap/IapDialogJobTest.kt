/*
 * Tests the purchase dialog with two packages set from Remote Config before each test. Billing has
 * no Play Store to reach here, so the test treats a billing log line about the client not being
 * ready as proof that a purchase was handed over. It covers which package is selected and what Buy
 * does with or without product details. It also checks that the dialog opens both from the upgrade
 * prompt and from the menu, and that pro follows the purchases the billing lifecycle processes.
 */
package com.video.downloader.snapx.ui.dialog.iap

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialogs.LoadingDialog
import app.iap.coroutines.IapDialogFragment
import app.ui.PackageItemView
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.snaptik5.videodownloader.nologo.R
import com.video.downloader.snapx.AndroidHostRunner
import com.video.downloader.snapx.AppDriver
import com.video.downloader.snapx.domain.model.DownloadMediaStatus
import com.video.downloader.snapx.ui.menu.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The purchase dialog: its entries, the packages from Remote Config, buying, and pro from purchases. */
@RunWith(AndroidHostRunner::class)
class IapDialogJobTest {
    private val driver = AppDriver()

    @Before
    fun packages() {
        // One subscription id and one lifetime id, plus the two packages shown for them; only the
        // month package has an original price.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "all_sub_ids" to """["pro_month"]""", "all_lifetime_ids" to """["pro_lifetime"]""",
            "iap_packages" to """[{"id":"pro_month","title":"1 month","discount_price":"1.99","original_price":"3.99"},""" +
                """{"id":"pro_lifetime","title":"Lifetime","discount_price":"9.99"}]"""))
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // Restoring the defaults keeps this package list from leaking into other tests.
        driver.stopServer()
    }

    private fun FragmentManager.iapDialog(): IapDialogFragment {
        // The dialog opens asynchronously, so the test waits for the fragment and then lets it lay
        // out before reading it.
        driver.waitUntil("the purchase dialog") { fragments.any { it is IapDialogFragment } }
        driver.run(0.2)
        return fragments.filterIsInstance<IapDialogFragment>().single()
    }

    /**
     * The billing client logs this line when launchBillingFlow is called before it has connected,
     * so seeing it means a purchase flow was built and handed over.
     */
    private fun handedToBillingClient() = ShadowLog.getLogs().any { it.msg.contains("launchBillingFlow: BillingClient is not ready") }

    @Test
    fun packagesAreShownAndBuyHandsTheSelectedProductToTheBillingClient() {
        val main = driver.openMain()
        val home = driver.home(main)
        home.binding!!.toolbar.menu.performIdentifierAction(R.id.buy_pro, 0)
        val dialog = home.childFragmentManager.iapDialog()
        // The month package shows its discount price and its struck original price, while the
        // lifetime package shows only its discount price.
        assertEquals(listOf("Upgrade to Pro", "1 month", "$1.99", "$3.99", "Lifetime", "$9.99", "Buy Pro"), driver.texts(dialog.requireView()))
        val items = driver.find(dialog.requireView(), PackageItemView::class.java)
        // The first package is selected when the dialog opens.
        assertEquals(listOf(true, false), items.map { it.isSelected })

        // Play has no details of the month package here: buying it builds no purchase flow.
        driver.click(dialog.binding!!.buyPro)
        driver.run(0.3)
        assertFalse(handedToBillingClient())
        // ProductDetails is built through its non-public String constructor by reflection from
        // JSON, giving details for the lifetime product only.
        main.billingClientLifecycle.purchases = listOf(ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"pro_lifetime","type":"inapp","title":"Lifetime","name":"Lifetime","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}}"""))
        driver.click(items[1])
        // Clicking the second package moves the selection to it alone.
        assertEquals(listOf(false, true), items.map { it.isSelected })
        driver.click(dialog.binding!!.buyPro)
        driver.run(0.3)
        // The client has no Play Store to reach, so it reconnects instead of opening the purchase sheet.
        assertTrue(handedToBillingClient())
        // A handed-over purchase by itself does not make the user pro.
        assertFalse(driver.component.appPreferences.get().isProUser())
    }

    @Test
    fun upgradeDialogAndMenuOpenThePurchaseDialog() {
        driver.startServer()
        val home = driver.home(driver.openMain())
        // A link entered on home should produce a card ready to download.
        driver.enter(home, "https://www.facebook.com/watch?v=concert")
        driver.waitUntil("the card") { driver.item(home)?.status == DownloadMediaStatus.READY_TO_DOWNLOAD }
        driver.run(0.2)
        // Index 1 picks the second visible download button, the one whose path leads to the
        // upgrade prompt tapped next.
        driver.find(home.binding!!.root, TextView::class.java).filter { it.isShown && it.text == home.getString(R.string.cw_download) }[1].performClick()
        driver.run(0.2)
        driver.tap(home.binding!!.root, home.getString(R.string.cw_upgrade_pro))
        home.childFragmentManager.iapDialog().dismiss()

        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        driver.tap(menu.window.decorView, menu.getString(R.string.menu_payment))
        // The menu's payment entry opens the same dialog, with one package view for each of the
        // two configured packages.
        assertEquals(2, menu.supportFragmentManager.iapDialog().binding!!.packagesView.childCount)
    }

    @Test
    fun purchasesShowTheLoadingDialogWhileAcknowledgedAndProLastsWhileTheyDo() {
        val main = driver.openMain()
        val home = driver.home(main)
        val billing = main.billingClientLifecycle
        // A completed, not yet acknowledged purchase of a configured product should make the user
        // pro; the loading dialog has to have been shown and closed again by then.
        billing.processPurchases(listOf(Purchase("""{"productId":"pro_lifetime","purchaseState":0,"purchaseToken":"t","acknowledged":false}""", "")))
        driver.waitUntil("pro") { home.binding!!.toolbar.title == main.getString(R.string.app_name_pro) }
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog && !it.isShowing })

        // Processing an empty list should drop pro and restore the free app name.
        billing.processPurchases(emptyList())
        driver.waitUntil("free again") { home.binding!!.toolbar.title == main.getString(R.string.app_name) }
    }
}
