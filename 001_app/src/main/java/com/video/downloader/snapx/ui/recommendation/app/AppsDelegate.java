/*
 * Backs the apps list of RecommendationAppsEpoxyController as an observable property. It starts as
 * an empty list and asks the controller to rebuild its Epoxy models after each assignment.
 */
package com.video.downloader.snapx.ui.recommendation.app;

import com.video.downloader.snapx.domain.model.RecommendationApp;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class AppsDelegate extends ObservableProperty<List<? extends RecommendationApp>> {

    public final RecommendationAppsEpoxyController controller;

    public AppsDelegate(RecommendationAppsEpoxyController recommendationAppsEpoxyController) {
        super(EmptyList.INSTANCE);
        this.controller = recommendationAppsEpoxyController;
    }

    @Override
    public final void afterChange(KProperty<?> kProperty, List<? extends RecommendationApp> oldValue, List<? extends RecommendationApp> newValue) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        // ObservableProperty calls afterChange on every set, even when the new list equals the old
        // one, so each setApps triggers a rebuild.
        this.controller.requestModelBuild();
    }
}
