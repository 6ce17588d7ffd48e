/*
 * Queries SUBS product details for the subscription ids that productConfig supplies.
 */
package billing

import com.android.billingclient.api.BillingClient.ProductType
import com.video.downloader.snapx.iap.BillingClientLifecycle

internal suspend fun queryProductDetailsSubs(billing: BillingClientLifecycle) = billing.run {
  queryProductDetailsByType(ProductType.SUBS, productConfig.subsProductIds())
}
