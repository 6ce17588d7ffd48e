/*
 * Turns a list of recommended apps into Epoxy item models and passes item clicks to an optional
 * Callbacks receiver. The apps list and the callbacks are both delegated properties whose setters
 * request a model build, so assigning either one redraws the list. buildModels makes one
 * AppItemViewModel per app, keyed by title. A click reaches onItemClick, which forwards the app to
 * the callbacks when they are set.
 */
package com.video.downloader.snapx.ui.recommendation.app;

import android.view.View;

import app.recommendation.apps.AppClickListener;
import app.recommendation.apps.AppItemViewModel;

import com.airbnb.epoxy.EpoxyController;
import com.video.downloader.snapx.domain.model.RecommendationApp;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class RecommendationAppsEpoxyController extends EpoxyController {

    /**
     * Property metadata handed to the delegates: index 0 describes callbacks and index 1 describes
     * apps. The getters and setters below must use the matching index.
     */
    public static final KProperty<Object>[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(RecommendationAppsEpoxyController.class, "callbacks", "getCallbacks()Lcom/video/downloader/snapx/ui/recommendation/app/RecommendationAppsEpoxyController$Callbacks;", 0), new MutablePropertyReference1Impl(RecommendationAppsEpoxyController.class, "apps", "getApps()Ljava/util/List;", 0)};
    /**
     * Starts null, so clicks are dropped until setCallbacks is called; setting it also requests a
     * rebuild.
     */
    private final ReadWriteProperty callbacksDelegate = new ObservableProperty<Callbacks>(null) {
        @Override
        public final void afterChange(KProperty<?> kProperty, Callbacks oldValue, Callbacks newValue) {
            Intrinsics.checkNotNullParameter(kProperty, "property");
            RecommendationAppsEpoxyController.this.requestModelBuild();
        }
    };

    private final ReadWriteProperty appsDelegate = new AppsDelegate(this);

    public interface Callbacks {
        void onAppClick(RecommendationApp recommendationApp);
    }

    @Override
    public void buildModels() {
        // Iterates the list current at build time; the initial empty list yields no models.
        for (final RecommendationApp recommendationApp : getApps()) {
            AppItemViewModel appItemViewModel = new AppItemViewModel();
            // The title becomes the Epoxy model id, which Epoxy uses to match items between
            // builds, so apps with equal titles share an id.
            appItemViewModel.id(recommendationApp.getTitle());
            appItemViewModel.setApp(recommendationApp);
            appItemViewModel.setClickListener(new AppClickListener(this, recommendationApp));
            add(appItemViewModel);
        }
    }

    // Entry point for the item click listener built in buildModels.
    public static void onItemClick(RecommendationAppsEpoxyController controller, RecommendationApp app, View view) {
        notifyAppClick(controller, app, view);
    }

    private static final void notifyAppClick(RecommendationAppsEpoxyController controller,
            RecommendationApp app, View view) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(app, "$it");
        Callbacks callbacks = controller.getCallbacks();
        // Without callbacks the click does nothing.
        if (callbacks != null) {
            callbacks.onAppClick(app);
        }
    }

    public final List<RecommendationApp> getApps() {
        return (List) this.appsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final Callbacks getCallbacks() {
        return (Callbacks) this.callbacksDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setApps(List<RecommendationApp> list) {
        // A null list is rejected here, before the delegate stores it or requests a build.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.appsDelegate.setValue(this, delegatedProperties[1], list);
    }

    public final void setCallbacks(Callbacks callbacks) {
        this.callbacksDelegate.setValue(this, delegatedProperties[0], callbacks);
    }
}
