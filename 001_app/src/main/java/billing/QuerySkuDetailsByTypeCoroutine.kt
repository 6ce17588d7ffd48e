/*
 * Turns the billing client's callback-based SKU detail query into a suspend call on the IO
 * dispatcher, returning the result and SKU list as one SkuDetailsResult.
 */
package billing

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.video.downloader.snapx.iap.BillingClientLifecycle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询特定类型的商品详情
 */
suspend fun BillingClientLifecycle.querySkuDetailsByType(
    params: SkuDetailsParams
): SkuDetailsResult = withContext(Dispatchers.IO) {
    val deferred = CompletableDeferred<SkuDetailsResult>()

    val client = billingClient

    // 查询结果（包括未连接或参数错误时的错误结果）经回调交给 deferred
    client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
        deferred.complete(SkuDetailsResult(billingResult, skuDetailsList))
    }

    // Suspends until the callback completes the deferred, then returns its value.
    deferred.await()
}
