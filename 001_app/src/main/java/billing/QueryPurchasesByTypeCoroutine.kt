/*
 * Suspends until the billing client returns the purchases of one product type, then gives back
 * only the purchase list. Failed checks call the same listener directly, with a preset result and
 * b_2.E. As a result, every path completes the deferred through the listener. A successful check
 * passes the request to l with 30000L; a null from l reports k() instead.
 */
package billing

import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import com.video.downloader.snapx.iap.BillingClientLifecycle
import coroutines.CompletableDeferred
import v9.b_2
import v9.i_2
import y4.a0_2
import y4.f0_2
import y4.x_2

internal suspend fun BillingClientLifecycle.queryPurchasesByType(
  @BillingClient.ProductType productType: String?) : List<Purchase> {
  // A null type throws IllegalArgumentException before the client is used.
  requireNotNull(productType){ "Product type must be set"}
  val pq = CompletableDeferred<PurchasesResult>()
  val listener = PurchasesResponseListener { billingResult, purchases ->
    pq.complete(PurchasesResult(billingResult, purchases))
  }
  billingClient.takeIf { c ->
    c.isReady || false.also { listener.onQueryPurchasesResponse(f0_2.l, b_2.E) }
  }?.takeIf { !TextUtils.isEmpty(productType) || false.also {
    i_2.g("BillingClient", "Please provide a valid product type.")
    listener.onQueryPurchasesResponse(f0_2.g, b_2.E)
  }}?.run {
    // 无法提交异步任务时以当前连接状态结束
    l(a0_2(this, productType, listener), 30000L, x_2(0, listener), j())
      ?: listener.onQueryPurchasesResponse(k(), b_2.E)
  }
  // The billing response code is dropped here, so on each failed check the caller receives only
  // b_2.E.
  return pq.await().purchasesList
}
