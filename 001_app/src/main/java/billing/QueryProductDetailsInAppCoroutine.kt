/*
 * Queries INAPP product details for the in-app ids that productConfig supplies.
 */
package billing

import com.android.billingclient.api.BillingClient.ProductType
import com.video.downloader.snapx.iap.BillingClientLifecycle

internal suspend fun queryProductDetailsInApp(billing: BillingClientLifecycle) = billing.run {
  queryProductDetailsByType(ProductType.INAPP, productConfig.inAppProductIds())
}
