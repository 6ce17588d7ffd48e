/*
 * Suspends until the billing client reports an acknowledgement result for one purchase token, and
 * returns true only for an OK response code. Each check that fails completes the deferred with its
 * own preset result and skips the client call. Otherwise the request goes through l with 30000L,
 * and a null from l completes the deferred with k().
 */
package billing

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.video.downloader.snapx.iap.BillingClientLifecycle
import coroutines.CompletableDeferred
import v9.i_2
import y4.f0_2
import y4.q0_2
import y4.r0_2

internal suspend fun BillingClientLifecycle.acknowledgePurchase(purchaseToken : String?) : Boolean {
  // A null token throws IllegalArgumentException before the client is touched.
  requireNotNull(purchaseToken){ "Purchase token must be set"}
  val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
  val defer = CompletableDeferred<BillingResult>()
  val listener = AcknowledgePurchaseResponseListener { defer.complete(it) }
  // A failed check completes the deferred and then yields null, so the later takeIf steps and the
  // run block are skipped.
  billingClient.takeIf { c ->
    c.isReady || false.also { defer.complete(f0_2.l) }
  }?.takeIf { !TextUtils.isEmpty(params.purchaseToken) || false.also {
    i_2.g("BillingClient", "Please provide a valid purchase token.")
    defer.complete(f0_2.i)
  }}?.takeIf { it.k || false.also {
    defer.complete(f0_2.b)
  }}?.run {
    // 无法提交异步任务时以当前连接状态结束
    l(q0_2(this, params, listener), 30000L, r0_2(0, listener), j())
      ?: defer.complete(k())
  }
  // Results preset by failed checks count as failures unless their code is OK.
  return defer.await().responseCode == BillingResponseCode.OK
}
