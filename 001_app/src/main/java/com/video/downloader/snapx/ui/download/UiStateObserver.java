/*
 * Kotlin property delegate for the controller's uiState: every assignment, including one of an
 * equal state, makes it request a new Epoxy model build.
 */
package com.video.downloader.snapx.ui.download;

import app.download.coroutines.DownloadedMediasUiState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.KProperty;

public final class UiStateObserver extends ObservableProperty<DownloadedMediasUiState> {
    public final DownloadedMediasEpoxyController controller;

    public UiStateObserver(DownloadedMediasUiState uiState, DownloadedMediasEpoxyController controller) {
        super(uiState);
        this.controller = controller;
    }

    @Override
    public void afterChange(KProperty<?> property, DownloadedMediasUiState oldValue, DownloadedMediasUiState newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The new state is not read here; buildModels fetches it through getUiState.
        this.controller.requestModelBuild();
    }
}
