/*
 * Queries subscription and in-app SKU details concurrently and merges them into one list,
 * subscriptions first; a null list adds nothing.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.video.downloader.snapx.iap.BillingClientLifecycle
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * 查询两种类型的商品：订阅和内购
 */
suspend fun BillingClientLifecycle.querySkuDetails() = coroutineScope {
    // 使用 async 并发查询两种类型
    val subResult = async {
        val subSkus = skuList.subsSkus()
        querySkuDetailsOfType(BillingClient.SkuType.SUBS, subSkus)
    }

    // Both queries run in parallel; if one throws, coroutineScope cancels the other.
    val inAppResult = async {
        val inappSkus = skuList.inAppSkus()
        querySkuDetailsOfType(BillingClient.SkuType.INAPP, inappSkus)
    }

    // 等待所有查询完成并合并结果
    listOf(subResult, inAppResult)
        .awaitAll()
        .flatMap { it.skuDetailsList ?: emptyList() }
}
