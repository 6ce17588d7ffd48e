/*
 * Observable holder for the home UI state that asks its HomeEpoxyController to rebuild models
 * after every assignment, whether or not the value changed.
 */
package com.video.downloader.snapx.ui.home;

import app.home.HomeUiState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class UiStateObserver extends ObservableProperty<HomeUiState> {
    public final HomeEpoxyController controller;

    public UiStateObserver(HomeUiState uiState, HomeEpoxyController controller) {
        super(uiState);
        this.controller = controller;
    }

    @Override
    protected final void afterChange(KProperty<?> property, HomeUiState oldValue, HomeUiState newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Rebuilds even for an identical state.
        controller.requestModelBuild();
    }
}
