/*
 * Builds Epoxy item models from a list of recommended videos and routes item clicks to an optional
 * Callbacks receiver. The videos list and the callbacks are delegated observable properties, and
 * setting either one requests a model build. buildModels emits one VideoItemViewModel per video,
 * keyed by name, with a listener that leads to onItemClick. onItemClick hands the video to the
 * callbacks if any are set.
 */
package com.video.downloader.snapx.ui.recommendation.video;

import android.view.View;

import app.recommendation.video.RecommendationClickListener;
import app.recommendation.video.VideoItemViewModel;

import com.airbnb.epoxy.EpoxyController;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RecommendationVideosEpoxyController extends EpoxyController {

    /**
     * Metadata for the two delegated properties: index 0 is callbacks and index 1 is videos. Each
     * accessor below passes the entry for its own property.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(RecommendationVideosEpoxyController.class, "callbacks", "getCallbacks()Lcom/video/downloader/snapx/ui/recommendation/video/RecommendationVideosEpoxyController$Callbacks;", 0), new MutablePropertyReference1Impl(RecommendationVideosEpoxyController.class, "videos", "getVideos()Ljava/util/List;", 0)};
    /**
     * Initially null; replacing the receiver also triggers requestModelBuild, although the built
     * models do not read it.
     */
    private final ReadWriteProperty callbacksDelegate = new ObservableProperty<Callbacks>(null) {
        @Override
        public final void afterChange(KProperty<?> kProperty, Callbacks oldValue, Callbacks newValue) {
            Intrinsics.checkNotNullParameter(kProperty, "property");
            RecommendationVideosEpoxyController.this.requestModelBuild();
        }
    };

    private final ReadWriteProperty videosDelegate = new VideosDelegate(this);

    public interface Callbacks {
        void onVideoClick(RecommendationVideo recommendationVideo);
    }

    @Override
    public void buildModels() {
        // Runs over whatever list the delegate holds when Epoxy builds; the starting empty list
        // produces no items.
        for (final RecommendationVideo recommendationVideo : getVideos()) {
            VideoItemViewModel videoItemViewModel = new VideoItemViewModel();
            // The video name is the model id Epoxy uses to match items across rebuilds, so two
            // videos with the same name get the same id.
            videoItemViewModel.id(recommendationVideo.getName());
            videoItemViewModel.setVideo(recommendationVideo);
            videoItemViewModel.setClickListener(new RecommendationClickListener(this, recommendationVideo));
            add(videoItemViewModel);
        }
    }

    // Entry point for the item click listener built in buildModels.
    public static void onItemClick(RecommendationVideosEpoxyController controller, RecommendationVideo video, View view) {
        notifyVideoClick(controller, video, view);
    }

    private static final void notifyVideoClick(RecommendationVideosEpoxyController controller,
            RecommendationVideo video, View view) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(video, "$it");
        Callbacks callbacks = controller.getCallbacks();
        // A click that arrives while no callbacks are set is silently ignored.
        if (callbacks != null) {
            callbacks.onVideoClick(video);
        }
    }

    public final Callbacks getCallbacks() {
        return (Callbacks) this.callbacksDelegate.getValue(this, delegatedProperties[0]);
    }

    public final List<RecommendationVideo> getVideos() {
        return (List) this.videosDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setCallbacks(Callbacks callbacks) {
        this.callbacksDelegate.setValue(this, delegatedProperties[0], callbacks);
    }

    public final void setVideos(List<RecommendationVideo> list) {
        // Null is refused before the list is stored, so the delegate always holds a list and
        // buildModels can iterate it directly.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.videosDelegate.setValue(this, delegatedProperties[1], list);
    }
}
