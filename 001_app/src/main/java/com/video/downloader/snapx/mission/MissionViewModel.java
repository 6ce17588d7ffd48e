/*
 * Holds a data store and a referrer repository passed in by the caller, and exposes a mutable
 * integer state flow that starts at 0. Nothing in this class reads or updates them.
 */
package com.video.downloader.snapx.mission;

import androidx.lifecycle.ViewModel;

import app.data.ReferrerRepository;

import app.datastore.SnaptikDataStore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MissionViewModel extends ViewModel {
    public final SnaptikDataStore dataStore;
    public final ReferrerRepository repository;
    public final MutableStateFlow<Integer> state;

    public MissionViewModel(SnaptikDataStore dataStore, ReferrerRepository repository) {
        this.dataStore = dataStore;
        this.repository = repository;
        this.state = StateFlowKt.MutableStateFlow(0);

    }

}
