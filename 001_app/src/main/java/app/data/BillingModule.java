package app.data;

import com.video.downloader.snapx.iap.BillingClientLifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the billing client lifecycle, which must be non-null.
 */
public final class BillingModule {
   public final BillingClientLifecycle billing;

   public BillingModule(BillingClientLifecycle billingClientLifecycle) {
      Intrinsics.checkNotNullParameter(billingClientLifecycle, "billingClientLifecycle");
      this.billing = billingClientLifecycle;
   }
}
