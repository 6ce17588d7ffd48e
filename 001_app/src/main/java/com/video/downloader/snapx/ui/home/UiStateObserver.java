package com.video.downloader.snapx.ui.home;

import app.home.HomeUiState;

import fg.Intrinsics;

import hg.ObservableProperty;

import lg.KProperty;

/**
 * Holds the home ui state for the controller. Every change asks the controller to build its models
 * again.
 */
public final class UiStateObserver extends ObservableProperty<HomeUiState> {
    public final HomeEpoxyController controller;

    public UiStateObserver(HomeUiState uiState, HomeEpoxyController controller) {
        super(uiState);
        this.controller = controller;
    }

    @Override
    public final void c(KProperty property) {
        Intrinsics.f(property, "property");
        controller.requestModelBuild();
    }
}
