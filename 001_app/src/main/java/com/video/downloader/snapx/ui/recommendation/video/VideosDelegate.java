/*
 * Holds the videos list for RecommendationVideosEpoxyController as an observable property. It
 * begins as an empty list, and every assignment asks the controller to rebuild its Epoxy models.
 */
package com.video.downloader.snapx.ui.recommendation.video;

import com.video.downloader.snapx.domain.model.RecommendationVideo;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class VideosDelegate extends ObservableProperty<List<? extends RecommendationVideo>> {

    public final RecommendationVideosEpoxyController controller;

    public VideosDelegate(RecommendationVideosEpoxyController recommendationVideosEpoxyController) {
        super(EmptyList.INSTANCE);
        this.controller = recommendationVideosEpoxyController;
    }

    @Override
    public final void afterChange(KProperty<?> kProperty, List<? extends RecommendationVideo> oldValue, List<? extends RecommendationVideo> newValue) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        // afterChange runs after every assignment, including one with an identical list, because
        // ObservableProperty always accepts the change by default.
        this.controller.requestModelBuild();
    }
}
