/*
 * Holds the menu screen's state: a pro-user flag mirrored from the data store, and an event stream
 * of update-app information. The update use case sits in a public field for callers.
 */
package com.video.downloader.snapx.ui.menu;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.datastore.SnaptikDataStore;
import usecase.GetUpdateAppInfoUseCase;
import com.video.downloader.snapx.domain.model.UpdateAppInfo;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MenuViewModel extends ViewModel {

    public final GetUpdateAppInfoUseCase updateInfoUseCase;
    public final MutableSharedFlow<UpdateAppInfo> events;
    public final StateFlow<Boolean> uiState;

    public MenuViewModel(GetUpdateAppInfoUseCase updateInfoUseCase, SnaptikDataStore dataStore) {
        super();
        // Only dataStore is null-checked, and updateInfoUseCase is stored as given.
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.updateInfoUseCase = updateInfoUseCase;
        // With no replay and no buffer, emit suspends until every current collector has taken the
        // value. A value emitted while nothing is collecting is dropped.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Eagerly starts collecting the data store's flow right away in viewModelScope. uiState
        // reads false until the first value arrives and stops updating once the ViewModel is
        // cleared.
        this.uiState = FlowKt.stateIn(dataStore.isProUserFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Boolean.FALSE);
    }
}
