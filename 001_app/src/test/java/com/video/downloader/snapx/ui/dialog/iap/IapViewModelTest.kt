/*
 * Builds the billing lifecycle, preferences store, Remote Config wrapper and package use case by
 * hand, without the app component. The first test shows that a created IapViewModel sets the
 * store's pro flag from whatever list is placed in purchasesFlow. The second feeds different
 * package lists through Remote Config defaults and checks what GetPackagesUseCase returns.
 */
package com.video.downloader.snapx.ui.dialog.iap

import android.app.Application
import android.os.Looper
import app.api.AppApiService
import app.common.ThreadScheduler
import app.data.BillingModule
import app.data.RemoteConfigRepository
import app.datastore.SnaptikDataStore
import app.remote.RemoteConfig
import billing.IapPackage
import com.android.billingclient.api.Purchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.video.downloader.snapx.iap.BillingClientLifecycle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import usecase.GetPackagesUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IapViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val remoteConfig = RemoteConfig(Gson())
    private val store = SnaptikDataStore(app, Gson())
    private val billing = BillingClientLifecycle(app, remoteConfig, ThreadScheduler())
    /**
     * The service is built against localhost only because RemoteConfigRepository needs one; both
     * tests read their data from Remote Config defaults.
     */
    private val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(AppApiService::class.java)
    private val getPackages = GetPackagesUseCase(ThreadScheduler(), RemoteConfigRepository(api, null, remoteConfig))

    // purchaseState 0 is a completed purchase, 4 a pending one.
    private fun purchase(productId: String, purchaseState: Int) =
        Purchase("""{"productId":"$productId","purchaseState":$purchaseState,"purchaseToken":"t-$productId"}""", "")

    /**
     * Pro is written asynchronously, so this polls up to 200 times, idling the main looper and
     * sleeping 10 ms each turn, which comes to about two seconds before failing.
     */
    private fun awaitPro(expected: Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (store.isProUser() == expected) return
            Thread.sleep(10)
        }
        throw AssertionError("isProUser never became $expected")
    }

    @Test
    fun proOnlyForACompletedPurchaseOfAConfiguredProduct() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "all_sub_ids" to """["pro_month"]""", "all_lifetime_ids" to """["pro_lifetime"]"""))
        // The view model is created only for its effect; it is not kept, yet it is expected to
        // react to every later change of purchasesFlow.
        IapViewModel(BillingModule(billing), getPackages, store, remoteConfig)

        // Each assignment replaces the whole list: a completed subscription gives pro, a pending
        // lifetime purchase alone removes it, a completed lifetime purchase restores it, and a
        // completed purchase of an unconfigured product removes it again.
        billing.purchasesFlow.value = listOf(purchase("pro_month", 0))
        awaitPro(true)
        billing.purchasesFlow.value = listOf(purchase("pro_lifetime", 4))
        awaitPro(false)
        billing.purchasesFlow.value = listOf(purchase("pro_lifetime", 0))
        awaitPro(true)
        billing.purchasesFlow.value = listOf(purchase("stickers", 0))
        awaitPro(false)
    }

    @Test
    fun packagesComeFromTheRemoteConfigList() = runBlocking {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf<String, Any>("iap_packages" to
            """[{"id":"pro_month","title":"1 month","discount_price":"1.99","original_price":"3.99"},{"title":"no id"}]"""))
        // The entry without an id is dropped and the valid one is kept.
        assertEquals(listOf(IapPackage("pro_month", "1 month", "1.99", "3.99")), getPackages(Unit))

        config.setDefaultsAsync(mapOf<String, Any>("iap_packages" to "not json"))
        // Text that is not JSON gives an empty list rather than an error, and so does an empty
        // value below.
        assertEquals(emptyList<IapPackage>(), getPackages(Unit))

        config.setDefaultsAsync(mapOf<String, Any>("iap_packages" to ""))
        assertEquals(emptyList<IapPackage>(), getPackages(Unit))
    }
}
