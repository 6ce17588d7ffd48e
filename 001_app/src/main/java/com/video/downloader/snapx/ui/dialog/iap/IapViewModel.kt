/*
 * ViewModel behind the purchase dialog. It loads the package list once and exposes billing state
 * from the repository: connection status, the product ids the user already owns and
 * acknowledgement progress. It also carries a shared flow of purchase parameters that the host
 * collects to launch billing. In init it watches the repository's purchases and writes the pro
 * flag to the datastore, so the stored flag always follows the latest purchase list.
 */
package com.video.downloader.snapx.ui.dialog.iap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.BillingModule as IapRepository
import app.datastore.setIsProUser
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import app.datastore.SnaptikDataStore as AppDatastore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.remote.RemoteConfig
import usecase.GetPackagesUseCase

class IapViewModel(
    private val iapRepository: IapRepository,
    private val getPackagesUseCase: GetPackagesUseCase,
    private val dataStore: AppDatastore,
    private val remoteConfigDataSource: RemoteConfig,
) : ViewModel() {

    /**
     * Eagerly starts the one-shot load as soon as the ViewModel is created; collectors see an
     * empty list until the use case returns.
     */
    val packages = flow {
        emit(getPackagesUseCase(Unit))
    }.stateIn(this.viewModelScope, SharingStarted.Eagerly, listOf())

    val events = MutableSharedFlow<Unit>()

    val billingModule get() = iapRepository

    // Purchase sheets to launch; the hosting activity collects them (MainActivity as buyProEvent).
    val purchaseRequests = MutableSharedFlow<BillingFlowParams>()
    val buyProEvent get() = purchaseRequests

    // True while completed purchases are being acknowledged.
    val loading get() = iapRepository.billing.acknowledgedFlow
    val openLoading get() = loading

    // Products the user already owns, preselected in the package list.
    val selectedIds = iapRepository.billing.purchasesFlow.map { purchases -> purchases.orEmpty().flatMap { it.products } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val isConnected = iapRepository.connectionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val lifetimeSkus = lazy {
        buildSet<String> {
            addAll(remoteConfigDataSource.lifetimeIds)
        }
    }

    /**
     * Built from remote config on first access. Lifetime ids are included, so owning a lifetime
     * product also counts as pro.
     */
    private val subscriptionSkus = lazy {
        buildSet<String> {
            addAll(remoteConfigDataSource.subIds)
            addAll(remoteConfigDataSource.lifetimeIds)
        }
    }

    init {
        viewModelScope.launch {
            // collectLatest drops work on a superseded list. A null list returns early, so the
            // stored pro flag keeps its previous value.
            iapRepository.purchases.collectLatest { purchases ->
                if (purchases == null) return@collectLatest

                // Ignore purchases that are still pending
                val nonPendingPurchases = purchases
                    .filter {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }

                // Pro when a completed purchase owns a subscription or lifetime sku
                val isPro =
                    purchases.isNotEmpty() &&
                            nonPendingPurchases.any { it.skus.intersect(subscriptionSkus.value).isNotEmpty() }

                // The flag is written on every non-null list, so it can also be reset. For
                // example, if the only purchase is a pending subscription, nonPendingPurchases is
                // empty, isPro is false, and false replaces an earlier true.
                dataStore.setIsProUser(isPro)
            }
        }
    }
}
