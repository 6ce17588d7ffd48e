/*
 * Builds the Epoxy model list for the downloaded-media screen from three observable properties:
 * the UI state holding the media list, an optional native ad wrapper and optional click callbacks.
 * Each setter writes through a Kotlin ObservableProperty whose afterChange asks Epoxy for a
 * rebuild, so buildModels reruns after any change and reads all three through the getters. Item
 * click listeners created in buildModels lead back into the static handlers, which forward to the
 * current callbacks only when one is set.
 */
package com.video.downloader.snapx.ui.download;

import kotlin.collections.CollectionsKt;

import android.view.View;

import app.ads.SnaptikNativeAdViewModel;
import app.ads.NativeAdWrapper;
import app.download.coroutines.DownloadedMediaInfoModel;
import app.download.coroutines.DownloadedMediaInfoView;
import app.download.coroutines.DownloadedMediasUiState;
import download.LoadingModel;
import app.download.coroutines.MediaItemClickListener;
import app.download.coroutines.MediaMenuClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.video.downloader.snapx.domain.model.Media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;

import java.util.Collection;

import kotlin.reflect.KProperty;

public final class DownloadedMediasEpoxyController extends EpoxyController {
    /**
     * Property metadata handed to each delegate, filled once in the static block; every getter and
     * setter pair must pass the same slot to its delegate.
     */
    public static final KProperty<Object>[] delegatedProperties;
    private final ReadWriteProperty callbacksDelegate;
    private final ReadWriteProperty nativeAdWrapperDelegate;
    private final ReadWriteProperty uiStateDelegate;

    /**
     * Receiver for item and overflow-menu clicks; the fragment installs one, and while none is
     * set, clicks are dropped without effect.
     */
    public interface Callbacks {
        void onMediaClick(View view, Media media);

        void onMoreClick(Media media);
    }

    // Called by the model click listener classes
    public static void handleMediaClick(DownloadedMediasEpoxyController controller, Media media, View view) {
        notifyMediaClick(controller, media, view);
    }

    /**
     * Forwards only the media and the clicked view; the model, bound view and position supplied by
     * the listener are not used.
     */
    public static void handleMoreClick(DownloadedMediasEpoxyController controller, Media media, DownloadedMediaInfoModel model, DownloadedMediaInfoView boundView, View view, int position) {
        notifyMoreClick(controller, media, view);
    }

    private static final void notifyMediaClick(DownloadedMediasEpoxyController controller, Media media, View view) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(media, "$media");
        // Callbacks are read at click time, not at build time, so replacing them affects the next
        // click even before a rebuild has run.
        Callbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            Intrinsics.checkNotNullExpressionValue(view, "clickedView");
            callbacks.onMediaClick(view, media);
        }
    }

    private static final void notifyMoreClick(DownloadedMediasEpoxyController controller, Media media, View view) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(media, "$media");
        Callbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            // The clicked view is not passed on; only the media item reaches onMoreClick.
            callbacks.onMoreClick(media);
        }
    }

    @Override
    public void buildModels() {
        Collection medias = getUiState().medias;
        // With no media yet and an ad available, the list shows one ad plus a loading row and
        // nothing else. The ad id equals the id the loop gives the ad before the first item, so
        // Epoxy matches it as the same model once media arrive. With no media and no ad, control
        // falls through and the empty loop adds no models at all.
        if ((medias == null || medias.isEmpty()) && getNativeAdWrapper() != null) {
            SnaptikNativeAdViewModel nativeAdModel = new SnaptikNativeAdViewModel();
            nativeAdModel.id("native_ad_0");
            NativeAdWrapper nativeAdWrapper = getNativeAdWrapper();
            // The wrapper is written before add(), because Epoxy rejects
            // changes to a model after it has been added.
            nativeAdModel.nativeAdWrapper = nativeAdWrapper;
            add(nativeAdModel);
            LoadingModel loadingModel = new LoadingModel();
            loadingModel.show();
            loadingModel.id("loading");
            add(loadingModel);
            return;
        }
        int index = 0;
        Iterable mediaList = getUiState().medias;
        if (mediaList != null) {
            for (Object item : mediaList) {
                int nextIndex = index + 1;
                // index goes negative only after an int overflow past Integer.MAX_VALUE items.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Media media = (Media) item;
                // A native ad goes before every third media item
                if (index % 3 == 0 && getNativeAdWrapper() != null) {
                    SnaptikNativeAdViewModel nativeAdModel = new SnaptikNativeAdViewModel();
                    nativeAdModel.id("native_ad_" + index);
                    NativeAdWrapper nativeAdWrapper = getNativeAdWrapper();
                    nativeAdModel.nativeAdWrapper = nativeAdWrapper;
                    add(nativeAdModel);
                }
                DownloadedMediaInfoModel downloadedMediaInfoModel = new DownloadedMediaInfoModel();
                // The media URL is the Epoxy id that matches a row across rebuilds, so two items
                // with the same URL share an id.
                downloadedMediaInfoModel.id(media.getUrl());
                downloadedMediaInfoModel.setMediaIconUrl(media.getThumbnailUrl());
                downloadedMediaInfoModel.setMediaTitle(media.getTitle());
                downloadedMediaInfoModel.setAuthorName(media.getAuthorName());
                downloadedMediaInfoModel.setDuration(media.getDuration());
                downloadedMediaInfoModel.setMediaSource(media.getMediaSource());
                // Both listeners capture this controller and the item's media, so a click reaches
                // the callbacks without looking up a position.
                downloadedMediaInfoModel.setMenuClickListener(new MediaMenuClickListener(this, media));
                downloadedMediaInfoModel.setClickListener(new MediaItemClickListener(this, media));
                add(downloadedMediaInfoModel);
                index = nextIndex;
            }
        }
    }

    public final Callbacks getCallbacks() {
        return (Callbacks) this.callbacksDelegate.getValue(this, delegatedProperties[0]);
    }

    public final NativeAdWrapper getNativeAdWrapper() {
        return (NativeAdWrapper) this.nativeAdWrapperDelegate.getValue(this, delegatedProperties[2]);
    }

    public final DownloadedMediasUiState getUiState() {
        return (DownloadedMediasUiState) this.uiStateDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * Any assignment, even of the same value, fires afterChange and so requests a model build.
     */
    public final void setCallbacks(Callbacks callbacks) {
        this.callbacksDelegate.setValue(this, delegatedProperties[0], callbacks);
    }

    public final void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapperDelegate.setValue(this, delegatedProperties[2], nativeAdWrapper);
    }

    public final void setUiState(DownloadedMediasUiState downloadedMediasUiState) {
        // Null is rejected here, which keeps getUiState non-null for buildModels; callbacks and
        // the ad wrapper, by contrast, may be null.
        Intrinsics.checkNotNullParameter(downloadedMediasUiState, "<set-?>");
        this.uiStateDelegate.setValue(this, delegatedProperties[1], downloadedMediasUiState);
    }

    static {
        // Slot order is callbacks, uiState, nativeAdWrapper; getters and setters index this array
        // directly, so reordering it hands a delegate the wrong property metadata.
        KProperty<Object>[] properties = new KProperty[3];
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(DownloadedMediasEpoxyController.class, "callbacks", "getCallbacks()Lcom/video/downloader/snapx/ui/download/DownloadedMediasEpoxyController$Callbacks;", 0));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(DownloadedMediasEpoxyController.class, "uiState", "getUiState()Lapp/download/coroutines/DownloadedMediasUiState;", 0));
        properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(DownloadedMediasEpoxyController.class, "nativeAdWrapper", "getNativeAdWrapper()Lapp/ads/NativeAdWrapper;", 0));
        delegatedProperties = properties;
    }

    public DownloadedMediasEpoxyController() {
        // Callbacks and ad wrapper start as null, and initial values do not fire afterChange, so
        // construction alone requests no rebuild.
        this.callbacksDelegate = new ObservableProperty<Callbacks>(null) {
            @Override
            public void afterChange(KProperty<?> property, Callbacks oldValue, Callbacks newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                DownloadedMediasEpoxyController.this.requestModelBuild();
            }
        };
        // uiState starts as a fresh default state rather than null, so buildModels can read it
        // before any setUiState call.
        DownloadedMediasUiState downloadedMediasUiState = new DownloadedMediasUiState();
        this.uiStateDelegate = new UiStateObserver(downloadedMediasUiState, this);
        this.nativeAdWrapperDelegate = new ObservableProperty<NativeAdWrapper>(null) {
            @Override
            public void afterChange(KProperty<?> property, NativeAdWrapper oldValue, NativeAdWrapper newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                DownloadedMediasEpoxyController.this.requestModelBuild();
            }
        };
    }
}
