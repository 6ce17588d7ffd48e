/*
 * Queries subscription and in-app purchases concurrently and passes the flattened list,
 * subscriptions first, to postPurchases once both finish.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.video.downloader.snapx.iap.BillingClientLifecycle
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 查询订阅和内购的购买记录，并将合并后的结果交给 postPurchases()。
 */
suspend fun BillingClientLifecycle.refreshPurchases() = coroutineScope {
    // 并发查询两种类型的购买
    val subResults = async {
        queryPurchasesOfType(BillingClient.SkuType.SUBS)
    }

    val inAppResults = async {
        queryPurchasesOfType(BillingClient.SkuType.INAPP)
    }

    // 等待所有查询完成
    val allResults = listOf(subResults, inAppResults).awaitAll()

    // 合并结果并通知
    val combinedResults = allResults.flatten()
    // Reached only if both queries succeed; if either throws, the other is cancelled and nothing
    // is posted.
    postPurchases(combinedResults)
}
