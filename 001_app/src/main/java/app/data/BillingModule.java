package app.data;

import com.android.billingclient.api.Purchase;
import com.video.downloader.snapx.iap.BillingClientLifecycle;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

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

   // True while the billing client is connected.
   public final MutableStateFlow<Boolean> getConnectionState() {
      return billing.getConnectionState();
   }

   // The latest purchases the billing client reported; null until the first report.
   public final MutableStateFlow<List<Purchase>> getPurchases() {
      return billing.getPurchasesFlow();
   }
}
