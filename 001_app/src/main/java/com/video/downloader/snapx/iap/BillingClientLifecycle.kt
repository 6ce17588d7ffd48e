/*
 * Wraps the Play Billing client in a lifecycle observer. onCreate builds and connects the client,
 * and a successful setup launches two coroutines on a main-thread scope: one loads subscription
 * product details and the other loads owned purchases. Purchases from either that refresh or the
 * purchase listener pass through processPurchases, which keeps only completed ones, acknowledges
 * any not yet acknowledged, re-queries after a successful acknowledgement and publishes the result
 * to purchasesFlow. Blocking billing calls run on threadScheduler.io. billingClient is lateinit,
 * so onCreate must run before anything touches it, and onDestroy ends the connection.
 */
package com.video.downloader.snapx.iap

import kotlinx.coroutines.SupervisorJob
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import app.remote.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.common.ThreadScheduler

class BillingClientLifecycle(private val context: Context, private val remoteConfig: RemoteConfig, private val threadScheduler: ThreadScheduler) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * SupervisorJob keeps one failing coroutine, such as a failed query, from cancelling its
     * siblings, and the Main dispatcher means flow values are set on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Filled only when the client reports PRODUCT_DETAILS as unsupported; otherwise it stays null
     * and purchases is filled instead.
     */
    var skuDetails: List<SkuDetails>? = null
    lateinit var billingClient: BillingClient
    /**
     * Null until the first processed list; afterwards it holds only PURCHASED purchases and is
     * also the value processPurchases compares against to skip repeats.
     */
    val purchasesFlow = MutableStateFlow<List<Purchase>?>(null)
    /**
     * True while processPurchases works on a batch that contains unacknowledged purchases, and set
     * back to false once that batch is published.
     */
    val acknowledgedFlow = MutableStateFlow(false)
    /**
     * Holds subscription ProductDetails loaded by querySkuDetails; productDetails is a read-only
     * alias for it.
     */
    var purchases: List<ProductDetails>? = null
    val productDetails get() = purchases
    // True while the client is connected.
    val connectionState = MutableStateFlow(false)

    /**
     * An empty id list skips the billing call and returns an empty list. Each id becomes one
     * Product entry of the same type, so a single request covers the whole list.
     */
    private suspend fun queryProductDetails(productType: String, productIds: List<String>): ProductDetailsResult {
        if (productIds.isEmpty()) {
            return ProductDetailsResult(BillingResult(), emptyList())
        }
        val productList = ArrayList<QueryProductDetailsParams.Product>(productIds.size)
        for (productId in productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().apply {
                setProductId(productId)
                setProductType(productType)
            }.build())
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        return withContext(threadScheduler.io) {
            billingClient.queryProductDetails(params)
        }
    }

    /**
     * Picks the ProductDetails API or the older SkuDetails API by asking the client whether
     * PRODUCT_DETAILS is supported. Only the subscription ids in remoteConfig.productIds are
     * queried, and a null result list is stored as empty.
     */
    private suspend fun querySkuDetails() {
        val productDetailsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            .responseCode == BillingClient.BillingResponseCode.OK

        if (!productDetailsSupported) {
            skuDetails = supervisorScope {
                querySkuDetailsByType(BillingClient.SkuType.SUBS, remoteConfig.productIds).skuDetailsList.orEmpty()
            }
        } else {
            purchases = supervisorScope {
                queryProductDetails(BillingClient.ProductType.SUBS, remoteConfig.productIds).productDetailsList.orEmpty()
            }
        }
    }

    /**
     * If the client is not ready, this starts a new connection but does not wait for setup to
     * finish before it issues the query.
     */
    private suspend fun queryPurchasesByType(productType: String): PurchasesResult {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
        return withContext(threadScheduler.io) {
            billingClient.queryPurchasesAsync(productType)
        }
    }

    private suspend fun querySkuDetailsByType(productType: String, productIds: List<String>): SkuDetailsResult {
        if (productIds.isEmpty()) {
            return SkuDetailsResult(BillingResult(), emptyList())
        }
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(ArrayList(productIds))
            setType(productType)
        }.build()
        return withContext(threadScheduler.io) {
            billingClient.querySkuDetails(params)
        }
    }

    /**
     * Registers this object as both the purchase listener and the connection listener. Pending
     * purchases are enabled, so PENDING purchases can arrive; processPurchases filters them out.
     */
    override fun onCreate(owner: LifecycleOwner) {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Only response code 0 (OK) is handled. It marks the connection as up, resets the retry budget
     * and starts product loading and purchase loading in parallel. Any other code leaves
     * connectionState unchanged.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                connectionState.value = true
                retryCount = 0
                scope.launch {
                    querySkuDetails()
                }
                scope.launch {
                    refreshPurchases()
                }
            }
        }
    }

    /**
     * A non-OK result, including a user cancel, is only logged, and its purchase list is ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> processPurchases(purchaseList)
            else -> Throwable("onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}").let { error ->
                timber.log.Timber.e(error)
            }
        }
    }

    fun launchPurchase(activity: Activity, params: BillingFlowParams) = launchBillingFlow(activity, params)

    /**
     * When the client is not ready, the flow is not launched. The error is logged and a reconnect
     * is started, so the caller has to try again.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        if (billingClient.isReady) {
            billingClient.launchBillingFlow(activity, params)
        } else {
            Throwable("launchBillingFlow: BillingClient is not ready").let { error ->
                timber.log.Timber.e(error)
            }
            billingClient.startConnection(this)
        }
    }

    /**
     * Example: [PURCHASED unacknowledged A, PENDING B] becomes [A]. If that differs from
     * purchasesFlow.value, A is acknowledged, a refresh follows and [A] is published. A null list
     * or an unchanged list does nothing.
     */
    fun processPurchases(purchaseList: List<Purchase>?) {
        val completedList = purchaseList?.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        if (completedList != null && completedList != purchasesFlow.value) {
            scope.launch {
                val unacknowledgedList = completedList.filter {
                    !it.isAcknowledged
                }
                // Equivalent to unacknowledgedList being non-empty.
                acknowledgedFlow.value = completedList.any { !it.isAcknowledged }
                var needsRefresh = false

                for (purchase in unacknowledgedList) {
                    val token = purchase.purchaseToken
                    val didAcknowledge = withContext(threadScheduler.io) {
                        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                        billingClient.acknowledgePurchase(params).responseCode == BillingClient.BillingResponseCode.OK
                    }
                    if (didAcknowledge) {
                        needsRefresh = true
                    }
                }
                // The refresh sends the re-queried list back through processPurchases, which
                // handles it in a separate launch on the same scope rather than inside this
                // coroutine.
                if (needsRefresh) {
                    refreshPurchases()
                }

                // completedList is published as it was built before acknowledgement, so its
                // isAcknowledged flags may still read false.
                acknowledgedFlow.value = false
                purchasesFlow.value = completedList
            }
        }
    }

    /**
     * The subscription query and the in-app query run concurrently. coroutineScope waits for both,
     * and a failure in one cancels the other. In the merged list, subscriptions come first.
     */
    private suspend fun refreshPurchases() {
        coroutineScope {
            val subscriptions = async { queryPurchasesByType(BillingClient.ProductType.SUBS) }
            val inAppPurchases = async { queryPurchasesByType(BillingClient.ProductType.INAPP) }
            processPurchases(subscriptions.await().purchasesList + inAppPurchases.await().purchasesList)
        }
    }

    /**
     * Reset to 0 on each successful setup, so the limit of five retries applies to each run of
     * disconnects.
     */
    private var retryCount = 0

    // Product ids by type, as the billing/ helpers read them: subscriptions and lifetime (in-app).
    val productConfig = ProductIds()
    val skuList get() = productConfig

    /**
     * Being an inner class, it reads remoteConfig on every call. The Skus methods return the same
     * lists as the ProductIds methods.
     */
    inner class ProductIds {
        fun subsProductIds(): List<String> = remoteConfig.subIds
        fun inAppProductIds(): List<String> = remoteConfig.lifetimeIds
        fun subsSkus() = subsProductIds()
        fun inAppSkus() = inAppProductIds()
    }

    suspend fun queryProductDetailsByType(productType: String, productIds: List<String>) = queryProductDetails(productType, productIds)

    suspend fun querySkuDetailsOfType(productType: String, productIds: List<String>) = querySkuDetailsByType(productType, productIds)

    /**
     * Returns only the purchase list; the response code is dropped.
     */
    suspend fun queryPurchasesOfType(productType: String) = queryPurchasesByType(productType).purchasesList

    fun postPurchases(purchaseList: List<Purchase>?) = processPurchases(purchaseList)

    // Reconnects after a lost connection, at most five times.
    override fun onBillingServiceDisconnected() {
        // After five attempts without a successful setup, no further reconnects start here.
        // launchBillingFlow and queryPurchasesByType still start connections on their own.
        connectionState.value = false
        if (retryCount < 5) {
            billingClient.startConnection(this)
            retryCount++
        }
    }

    /**
     * endConnection is skipped when the client is not ready.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }
}
