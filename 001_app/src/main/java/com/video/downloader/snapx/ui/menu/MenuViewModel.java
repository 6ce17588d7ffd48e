package com.video.downloader.snapx.ui.menu;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.datastore.AppDataStore;
import app.domain.VideoListUseCase;
import app.util.FlowCollectKt;
import app.util.Utils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MenuViewModel extends ViewModel {

    public final VideoListUseCase repository;
    public final MutableSharedFlow events;
    public final StateFlow uiState;

    public MenuViewModel(VideoListUseCase videoListUseCase, AppDataStore dataStore) {
        super();
        // Only dataStore is null-checked, and videoListUseCase is stored as given.
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.repository = videoListUseCase;
        this.events = Utils.MutableSharedFlow(0, 7);
        // uiState reads false until the data store emits. Collection is tied to viewModelScope and
        // ends when the view model is cleared.
        this.uiState = FlowCollectKt.stateIn(dataStore.isProUserFlow(), ViewModelKt.getViewModelScope(this), Boolean.FALSE);
    }
}
