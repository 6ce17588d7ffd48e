/*
 * Fetches subscription and in-app product details at the same time in the given scope and merges
 * them into one list, with subscriptions first.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.video.downloader.snapx.iap.BillingClientLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun BillingClientLifecycle.queryProductDetails(scope: CoroutineScope) : List<ProductDetails>{
  /* 有 subscriptions & inapp 两个异步任务 */
  return scope.run {
    // Both jobs start before either one is awaited, so the two queries overlap.
    listOf(async { queryProductDetailsSubs(this@queryProductDetails) },
      async { queryProductDetailsInApp(this@queryProductDetails) })
  }.run {
    // A null product list from either query adds nothing instead of failing the merge.
    awaitAll().map { result -> result.productDetailsList ?: listOf() }
  }.flatten()
}
