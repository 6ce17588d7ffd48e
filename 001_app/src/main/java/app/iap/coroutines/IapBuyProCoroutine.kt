/*
 * Starts a purchase of the package at the given index by building billing flow parameters and
 * emitting them on the view model's purchase request flow. It first looks up the package id in the
 * billing module's product details. Only when none matches does it try the legacy sku details. If
 * neither matches, or the index is past the list's end, nothing is emitted.
 */
package app.iap.coroutines

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.video.downloader.snapx.ui.dialog.iap.IapViewModel

class IapBuyProCoroutine(
  private val index: Int,
  private val model: IapViewModel,
) {
  suspend operator fun invoke() {
    val pro = model.packages.value
    if (index < pro.size && pro.isNotEmpty()) {
      val id = pro[index].id
      val billing = model.billingModule
      // A null product list counts as empty, which sends the lookup to the legacy path.
      val proDetails = billing.billing.productDetails ?: emptyList()
      val productDetails =
        proDetails.firstOrNull { it.productId == id }
      if (productDetails != null) {
        // Uses the first offer only. With no subscription offers (a one-time product) no token is
        // set: the billing library refuses an empty one.
        val offerToken =
          productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: ""
        // There is one params entry per flow, built for the single matched product.
        val productDetailsParamsList =
          ProductDetailsParams.newBuilder().run {
            setProductDetails(productDetails)
            if (offerToken.isNotEmpty()) setOfferToken(offerToken)
            build()
          }
        model.purchaseRequests.emit(
          BillingFlowParams.newBuilder().run {
            setProductDetailsParamsList(listOf(productDetailsParamsList))
            build()
          },
        )
      } else {
        // Fall back to the legacy SkuDetails API
        billing.billing.skuDetails?.firstOrNull {
          // Legacy entries are matched by their sku string equal to the package id.
          it.sku == id
        }?.let {
          model.purchaseRequests.emit(
            BillingFlowParams.newBuilder().run {
              setSkuDetails(it)
            }.build(),
          )
        }
      }
    }
  }
}
