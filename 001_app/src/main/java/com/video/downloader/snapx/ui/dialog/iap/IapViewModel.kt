package com.video.downloader.snapx.ui.dialog.iap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.IapRepository
import com.android.billingclient.api.Purchase
import datastore.AppDatastore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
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

    val packages = flow {
        emit(getPackagesUseCase(Unit))
    }.stateIn(this.viewModelScope, SharingStarted.Eagerly, listOf())

    val events = MutableSharedFlow<Unit>()

    val isConnected = iapRepository.connectionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val lifetimeSkus = lazy {
        buildSet<String> {
            addAll(remoteConfigDataSource.lifetimeIds)
        }
    }

    private val subscriptionSkus = lazy {
        buildSet<String> {
            addAll(remoteConfigDataSource.subIds)
            addAll(remoteConfigDataSource.lifetimeIds)
        }
    }

    init {
        viewModelScope.launch {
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

                dataStore.setIsProUser(isPro)
            }
        }
    }
}
