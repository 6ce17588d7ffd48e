/*
 * Queries product details through the billing client and returns the raw ProductDetailsResult,
 * suspending until the listener or a failed check completes the deferred. When the client is not
 * ready, or when p is false, the call is skipped. It then yields a preset response with an empty
 * list.
 */
package billing

import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.video.downloader.snapx.iap.BillingClientLifecycle
import coroutines.CompletableDeferred
import v9.i_2
import y4.f0_2
import y4.o0_2
import y4.p0_2

internal suspend fun BillingClientLifecycle.queryProductDetailsByType(params: QueryProductDetailsParams): ProductDetailsResult {
  val defPair = CompletableDeferred<ProductDetailsResult>()
  // Both listener values are packed into one result, so a single deferred carries them.
  val listener = ProductDetailsResponseListener { billingResult, list ->
    defPair.complete(ProductDetailsResult(billingResult, list))
  }
  billingClient.takeIf { c ->
    c.isReady || false.also { defPair.complete(ProductDetailsResult(f0_2.l, ArrayList())) }
  }?.takeIf { c ->
    c.p || false.also {
      i_2.g("BillingClient", "Querying product details is not supported.")
      defPair.complete(ProductDetailsResult(f0_2.q, ArrayList()))
    }
  }?.run {
    // 无法提交异步任务时以当前连接状态结束
    l(o0_2(this, params, listener), 30000L, p0_2(0, listener), j())
      ?: defPair.complete(ProductDetailsResult(k(), ArrayList()))
  }
  // Callers must read the response code, because a failure from a check still returns a non-null
  // empty list.
  return defPair.await()
}
