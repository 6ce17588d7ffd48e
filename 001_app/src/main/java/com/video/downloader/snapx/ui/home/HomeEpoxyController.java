/*
 * Builds the home screen's Epoxy list from a HomeUiState and sends taps on its rows to a Callbacks
 * listener. buildModels picks one of two layouts by isProUser. The non-pro layout shows either a
 * URL input or the first media item, then an ad, the guide and two recommendation carousels. The
 * pro layout always shows the input, followed by every media item, the guide and the carousels.
 * The state, the ad wrapper and the callbacks sit behind observable delegates, so each setter
 * requests a rebuild. The static handle methods forward a click to the matching Callbacks method
 * and do nothing when the Callbacks given is null.
 */
package com.video.downloader.snapx.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.SnaptikNativeAdViewModel;
import app.ads.NativeAdWrapper;
import listener.PauseResumeClickAdapter;
import listener.CancelClickAdapter;
import app.carousel.CarouselModel;
import app.common.DownloadOtherVideoClickListener;
import app.dialogs.HomeClickListener;
import app.dialogs.MultiClickListener;
import app.home.PlayClickListener;
import app.home.QualityClickListener;
import app.home.CloseClickListener;
import app.home.RedownloadClickListener;
import app.home.DefaultQualityClickListener;
import app.home.HomeUiState;
import app.home.MediaItemUiState;
import app.home.RetryClickListener;
import app.home.ReportClickListener;
import app.home.RecommendationsHeaderAction;
import com.video.downloader.snapx.ui.recommendation.RecommendationActivity;
import app.home.ShareClickListener;

import download.CarouselHeaderEpoxyModel;
import app.ui.download.DownloadActionsEpoxyModel;
import app.ui.download.DownloadGuideItemViewModel;
import app.ui.download.DownloadedActionItemViewModel;
import app.ui.download.FetchingMediaInfoItemModel;
import app.ui.download.InputDownloadItemModel;
import app.ui.download.MediaDownloadingActionItemView;
import app.ui.download.MediaDownloadingActionItemViewModel;
import app.ui.download.MediaInfoItemViewModel;
import app.recommendation.apps.AppItemViewModel;
import app.ui.download.RecommendationVideoItemModel;
import app.ui.download.VideoQualityHeaderModel;
import app.ui.download.VideoQualityItemModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.GroupModel_;
import com.video.downloader.snapx.domain.model.DownloadMediaStatus;
import com.video.downloader.snapx.domain.model.Media;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.domain.model.RecommendationVideo;
import com.video.downloader.snapx.domain.model.UrlInfo;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.KProperty;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class HomeEpoxyController extends EpoxyController {
    /**
     * Property references for the three delegates, indexed 0 uiState, 1 nativeAdWrapper, 2
     * callbacks. Each getter and setter passes its own index, so reordering this array would hand
     * a delegate the wrong property.
     */
    public static final KProperty<Object>[] delegatedProperties;
    private final Context context;
    /**
     * A UiStateObserver, so every assignment of the state requests a model build.
     */
    private final ReadWriteProperty uiStateDelegate;
    /**
     * Both start as null and request a model build after every set, even a set to the same value,
     * because ObservableProperty runs afterChange without comparing old and new values.
     */
    private final ReadWriteProperty nativeAdWrapperDelegate;
    private final ReadWriteProperty callbacksDelegate;

    static {
        KProperty[] properties = new KProperty[3];
        properties[0] = new MutablePropertyReference1Impl(HomeEpoxyController.class, "uiState", "getUiState()Lapp/home/HomeUiState;", 0);
        properties[1] = new MutablePropertyReference1Impl(HomeEpoxyController.class, "nativeAdWrapper", "getNativeAdWrapper()Lapp/ads/NativeAdWrapper;", 0);
        properties[2] = new MutablePropertyReference1Impl(HomeEpoxyController.class, "callbacks", "getCallbacks()Lcom/video/downloader/snapx/ui/home/HomeEpoxyController$Callbacks;", 0);
        delegatedProperties = properties;
    }

    /**
     * Adds nothing unless isGuidelineVisible is set; the row is configured with the current media
     * source and the pro flag.
     */
    private final void buildGuideModelView() {
        if(!getUiState().isGuidelineVisible) {
            return;
        }
        MediaSource mediaSource = getUiState().currentMediaSource;
        boolean pro = getUiState().isProUser;
        DownloadGuideItemViewModel guideItemViewModel = new DownloadGuideItemViewModel();
        guideItemViewModel.withDefaultId();
        guideItemViewModel.setMediaSource(mediaSource);
        guideItemViewModel.setPro(pro);
        add(guideItemViewModel);
    }


    /**
     * Builds one grouped row for a media item. A media info header comes first whenever media is
     * loaded and no fetch is running or failed. The action rows chosen by status follow it. A null
     * status adds no action row, and isProUser only changes which buttons the action rows show.
     */
    private final void buildMediaItemModel(MediaItemUiState mediaItemUiState, boolean isProUser) {
        GroupModel_ modelGroup;
        UrlInfo urlInfo = mediaItemUiState.urlInfo;
        DownloadMediaStatus status = mediaItemUiState.status;
        // Read once per group and handed to every listener, so clicks go to the Callbacks current
        // at build time; setCallbacks requests a rebuild, which refreshes them.
        Callbacks callbacks = getCallbacks();
        modelGroup = new GroupModel_();
        // The group id is the item's URL, so two items with the same URL share an id; urlInfo must
        // not be null here.
        modelGroup.id(urlInfo.getUrl());
        modelGroup.layout(com.snaptik5.videodownloader.nologo.R.layout.download_video_item_group);

        // The fetching states get their own row from the switch instead of the media header.
        if(status != DownloadMediaStatus.FETCHING_MEDIA_INFO && status != DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR) {
            Media media = mediaItemUiState.media;
            if(media != null) {
                MediaInfoItemViewModel mediaInfoItemViewModel = new MediaInfoItemViewModel();
                mediaInfoItemViewModel.withDefaultId();
                mediaInfoItemViewModel.mediaIconUrl(media.getThumbnailUrl());
                mediaInfoItemViewModel.mediaTitle(media.getTitle());
                mediaInfoItemViewModel.authorName(media.getAuthorName());
                mediaInfoItemViewModel.duration(media.getDuration());
                mediaInfoItemViewModel.downloaded(status == DownloadMediaStatus.DOWNLOADED);
                mediaInfoItemViewModel.mediaSource(media.getMediaSource());
                modelGroup.add(mediaInfoItemViewModel);
            }
        }

        if(status != null){
            List videoQualityItems;
            switch(status) {
                // States where a download can be started again. Example: READY_TO_DOWNLOAD with
                // qualities 720p and 1080p adds a quality header, two quality rows and the actions
                // row. With no qualities, or no media, only the actions row is added, and it is
                // told the list is empty.
                case DOWNLOAD_ERROR: case READY_TO_DOWNLOAD: case CANCELLED: {
                    Media media = mediaItemUiState.media;
                    if (media != null) {
                        videoQualityItems = media.getVideoQualityItems();
                    } else {
                        videoQualityItems = null;
                    }
                    // A missing media object and a null quality list are both treated as an empty
                    // list, so the code below never sees null.
                    if (videoQualityItems == null) {
                        videoQualityItems = EmptyList.INSTANCE;
                    }
                    if (!videoQualityItems.isEmpty()) {
                        VideoQualityHeaderModel videoQualityHeaderModel = new VideoQualityHeaderModel();
                        videoQualityHeaderModel.withHeaderId();
                        modelGroup.add(videoQualityHeaderModel);
                        for(VideoQualityItem qualityItem : (List<VideoQualityItem>) videoQualityItems){
                            VideoQualityItemModel qualityItemModel = new VideoQualityItemModel();
                            // Quality rows are identified by name, so two qualities with the same
                            // name share an id.
                            qualityItemModel.id(qualityItem.getName());
                            qualityItemModel.videoQualityItem(qualityItem);
                            // Each row's listener is built with its own quality item alongside the
                            // callbacks and the item state.
                            QualityClickListener qualityClick = new QualityClickListener(callbacks, mediaItemUiState, qualityItem);
                            qualityItemModel.downloadButtonClickListener(qualityClick);
                            modelGroup.add(qualityItemModel);
                        }
                    }
                    DownloadActionsEpoxyModel actionsEpoxyModel = new DownloadActionsEpoxyModel();
                    actionsEpoxyModel.withDefaultId();
                    DefaultQualityClickListener downloadClick = new DefaultQualityClickListener(callbacks, mediaItemUiState);
                    actionsEpoxyModel.setDownloadClickListener(downloadClick);
                    HomeClickListener downloadOtherVideoClick = new HomeClickListener(1, callbacks);
                    actionsEpoxyModel.setDownloadOtherVideoClickListener(downloadOtherVideoClick);
                    MultiClickListener audioDefaultQualityClick = new MultiClickListener(1, callbacks);
                    actionsEpoxyModel.setAudioDefaultQualityClickListener(audioDefaultQualityClick);
                    boolean isVideoQualityItemsEmpty = videoQualityItems.isEmpty();
                    actionsEpoxyModel.setVideoQualityItemsEmpty(isVideoQualityItemsEmpty);
                    // Exactly one of the two flags is true.
                    actionsEpoxyModel.setNormalUser(!isProUser);
                    actionsEpoxyModel.setProUser(isProUser);
                    modelGroup.add(actionsEpoxyModel);
                    break;
                }
                // Finished downloads get play, share and redownload actions; the download-other
                // button is hidden for pro users and redownload follows the item's
                // reDownloadVisible flag.
                case DOWNLOADED: {
                    DownloadedActionItemViewModel downloadedActionItemViewModel = new DownloadedActionItemViewModel();
                    downloadedActionItemViewModel.withDefaultId();
                    PlayClickListener playClick = new PlayClickListener(callbacks, mediaItemUiState);
                    downloadedActionItemViewModel.setPlayButtonClickListener(playClick);
                    ShareClickListener shareClick = new ShareClickListener(callbacks, mediaItemUiState);
                    downloadedActionItemViewModel.setShareButtonClickListener(shareClick);
                    DownloadOtherVideoClickListener downloadOtherVideoClick = new DownloadOtherVideoClickListener(2, callbacks);
                    downloadedActionItemViewModel.setDownloadOtherVideoClickListener(downloadOtherVideoClick);
                    downloadedActionItemViewModel.setDownloadOtherVideoButtonVisible(!isProUser);
                    RedownloadClickListener redownloadClick = new RedownloadClickListener(callbacks, mediaItemUiState);
                    downloadedActionItemViewModel.setRedownloadClickListener(redownloadClick);
                    downloadedActionItemViewModel.setReDownloadButtonVisible(mediaItemUiState.reDownloadVisible);
                    modelGroup.add(downloadedActionItemViewModel);
                    break;
                }
                // Fetching and fetch-error share one row that receives the whole item state plus
                // retry, close and report listeners.
                case FETCHING_MEDIA_INFO: case FETCHING_MEDIA_INFO_ERROR: {
                    FetchingMediaInfoItemModel fetchingMediaInfoItemModel = new FetchingMediaInfoItemModel();
                    fetchingMediaInfoItemModel.withDefaultId();
                    fetchingMediaInfoItemModel.mediaItemUiState(mediaItemUiState);
                    RetryClickListener retryClick = new RetryClickListener(callbacks, mediaItemUiState);
                    fetchingMediaInfoItemModel.retryClickListener(retryClick);
                    CloseClickListener closeClick = new CloseClickListener(callbacks, mediaItemUiState);
                    fetchingMediaInfoItemModel.closeClickListener(closeClick);
                    ReportClickListener reportClick = new ReportClickListener(callbacks, mediaItemUiState);
                    fetchingMediaInfoItemModel.reportClickListener(reportClick);
                    modelGroup.add(fetchingMediaInfoItemModel);
                    break;
                }
                // One row serves both states; paused is derived from the status below.
                case DOWNLOADING: case PAUSED: {
                    MediaDownloadingActionItemViewModel mediaDownloadingItemViewModel = new MediaDownloadingActionItemViewModel();
                    mediaDownloadingItemViewModel.withDefaultId();
                    mediaDownloadingItemViewModel.progress(mediaItemUiState.progress);
                    // Null counts show as 0, so a download without counts renders 0 of 0 items
                    // instead of failing on unboxing.
                    Integer totalItemCount = mediaItemUiState.totalItemCount;
                    int totalItemCountValue;
                    if(totalItemCount != null) {
                        totalItemCountValue = totalItemCount.intValue();
                    }else{
                        totalItemCountValue = 0;
                    }
                    mediaDownloadingItemViewModel.totalItemCount(totalItemCountValue);
                    Integer downloadedItemCount = mediaItemUiState.downloadedItemCount;
                    int downloadedItemCountValue;
                    if(downloadedItemCount != null) {
                        downloadedItemCountValue = downloadedItemCount.intValue();
                    }else{
                        downloadedItemCountValue = 0;
                    }
                    mediaDownloadingItemViewModel.downloadedItemCount(downloadedItemCountValue);
                    boolean isPaused = mediaItemUiState.status == DownloadMediaStatus.PAUSED;
                    mediaDownloadingItemViewModel.paused(isPaused);
                    mediaDownloadingItemViewModel.mediaItemUiState(mediaItemUiState);
                    // The pause and cancel handle methods read the item state from the clicked
                    // model, which is why mediaItemUiState is set on the model above rather than
                    // passed here.
                    PauseResumeClickAdapter pauseClick = new PauseResumeClickAdapter(callbacks);
                    mediaDownloadingItemViewModel.pauseButtonClickListener(pauseClick);
                    CancelClickAdapter cancelClick = new CancelClickAdapter(callbacks);
                    mediaDownloadingItemViewModel.cancelButtonClickListener(cancelClick);
                    modelGroup.add(mediaDownloadingItemViewModel);
                }
            }
        }
        // Added in every case, even when status and media are both null and the group has no
        // children.
        add(modelGroup);
    }


    // Entry points used by the click listener classes of the media item models.
    public static void handleMediaItemRetry(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemRetry(callbacks, mediaItemUiState, clickView);
    }

    /**
     * The null check on the item state runs before the callbacks check, so a null state throws
     * even when no Callbacks was given.
     */
    private static final void notifyMediaItemRetry(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onRetryClicked(mediaItemUiState);
        }
    }

    public static void handleMediaItemClear(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemClear(callbacks, mediaItemUiState, clickView);
    }

    private static final void notifyMediaItemClear(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onClearClicked(mediaItemUiState);
        }
    }

    public static void handleMediaItemReport(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemReport(callbacks, mediaItemUiState, clickView);
    }

    private static final void notifyMediaItemReport(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onReportClicked(mediaItemUiState);
        }
    }

    public static void handleQualityClick(Callbacks callbacks, MediaItemUiState mediaItemUiState, VideoQualityItem qualityItem, View clickView){
        notifyQualityClick(callbacks, mediaItemUiState, qualityItem, clickView);
    }

    /**
     * Both the item state and the chosen quality must be non-null here, unlike the default-quality
     * path.
     */
    private static final void notifyQualityClick(Callbacks callbacks, MediaItemUiState mediaItemUiState, VideoQualityItem qualityItem, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        Intrinsics.checkNotNullParameter(qualityItem, "$qualityItem");
        if(callbacks != null){
            callbacks.onQualityItemClicked(mediaItemUiState, qualityItem);
        }
    }

    public static void handleMediaItemDefaultQuality(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemDefaultQuality(callbacks, mediaItemUiState, clickView);
    }

    /**
     * Passes null as the quality, so implementations of onQualityItemClicked must accept a null
     * quality for this path.
     */
    private static final void notifyMediaItemDefaultQuality(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onQualityItemClicked(mediaItemUiState, null);
        }
    }

    public static void handleActionsDownloadOtherVideo(Callbacks callbacks, View clickView){
        notifyActionsDownloadOtherVideo(callbacks, clickView);
    }

    /**
     * Ends in the same callback as notifyDownloadOtherVideo; the actions row and the downloaded
     * row each have their own entry.
     */
    private static final void notifyActionsDownloadOtherVideo(Callbacks callbacks, View clickView) {
        if(callbacks != null){
            callbacks.onDownloadOtherVideoClicked();
        }
    }

    public static void handleAudioDefaultQuality(Callbacks callbacks, View clickView){
        notifyAudioDefaultQuality(callbacks, clickView);
    }

    /**
     * Takes no item state; the callback alone decides what audio download to start.
     */
    private static final void notifyAudioDefaultQuality(Callbacks callbacks, View clickView) {
        if(callbacks != null){
            callbacks.onAudioDefaultQualityClicked();
        }
    }

    public static void handlePauseResumeClick(Callbacks callbacks, MediaDownloadingActionItemViewModel downloadingModel, MediaDownloadingActionItemView downloadingActionItemView, View clickView, int position){
        notifyPauseResumeClick(callbacks, downloadingModel, downloadingActionItemView, clickView, position);
    }

    private static final void notifyPauseResumeClick(Callbacks callbacks, MediaDownloadingActionItemViewModel downloadingModel, MediaDownloadingActionItemView downloadingActionItemView, View clickView, int position) {
        if(callbacks != null){
            // The state comes from the clicked model as it was last bound, not from a value
            // captured at build time; the check throws if the model has none.
            MediaItemUiState itemUiState = downloadingModel.mediaItemUiState;
            Intrinsics.checkNotNullExpressionValue(itemUiState, "model.mediaItemUiState()");
            callbacks.onPauseResumeClicked(itemUiState);
        }

    }

    public static void handleCancelClick(Callbacks callbacks, MediaDownloadingActionItemViewModel downloadingModel, MediaDownloadingActionItemView downloadingActionItemView, View clickView, int position){
        notifyCancelClick(callbacks, downloadingModel, downloadingActionItemView, clickView, position);
    }

    private static final void notifyCancelClick(Callbacks callbacks, MediaDownloadingActionItemViewModel downloadingModel, MediaDownloadingActionItemView downloadingActionItemView, View clickView, int position) {
        if(callbacks != null){
            // Same lookup as pause and resume, ending in onCancelClicked.
            MediaItemUiState itemUiState = downloadingModel.mediaItemUiState;
            Intrinsics.checkNotNullExpressionValue(itemUiState, "model.mediaItemUiState()");
            callbacks.onCancelClicked(itemUiState);
        }
    }

    public static void handleMediaItemOpen(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemOpen(callbacks, mediaItemUiState, clickView);
    }

    /**
     * Forwards a play tap on a finished download.
     */
    private static final void notifyMediaItemOpen(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onMediaItemOpenClicked(mediaItemUiState);
        }
    }

    public static void handleMediaItemShare(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyMediaItemShare(callbacks, mediaItemUiState, clickView);
    }

    private static final void notifyMediaItemShare(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onMediaItemShareClicked(mediaItemUiState);
        }

    }

    public static void handleDownloadOtherVideo(Callbacks callbacks, View clickView){
        notifyDownloadOtherVideo(callbacks, clickView);
    }

    private static final void notifyDownloadOtherVideo(Callbacks callbacks, View clickView) {
        if(callbacks != null){
            callbacks.onDownloadOtherVideoClicked();
        }
    }

    public static void handleRedownload(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView){
        notifyRedownload(callbacks, mediaItemUiState, clickView);
    }

    /**
     * Reached from the downloaded row's redownload button when that button is visible.
     */
    private static final void notifyRedownload(Callbacks callbacks, MediaItemUiState mediaItemUiState, View clickView) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "$mediaItemUiState");
        if(callbacks != null){
            callbacks.onRedownloadClicked(mediaItemUiState);
        }
    }

    /**
     * The recommended videos' header: the full list of videos, type 0 of RecommendationActivity (the apps'
     * header asks for type 1 through onSeeAllClicked).
     */
    private static final void notifyRecommendationsHeaderClicked(HomeEpoxyController homeEpoxyController, View clickView) {
        Intrinsics.checkNotNullParameter(homeEpoxyController, "this$0");
        // Starts the screen with the clicked view's context, not the controller's stored context.
        Context context = clickView.getContext();
        context.startActivity(new Intent(context, RecommendationActivity.class).putExtra("type", RecommendationActivity.DEFAULT_TYPE));
    }

    /**
     * Non-pro layout; only the first media item is considered. Without loaded media it shows the
     * input row, and once that item has media its group takes the input's place. Then come the ad
     * when one is set, the guide and the two carousels, in that list order.
     */
    private final void buildModelsForNormalUser(){
        MediaItemUiState mediaItemUiState;
        List<MediaItemUiState> mediaItemUiStates = getUiState().mediaItemUiStates;
        if(mediaItemUiStates != null){
            mediaItemUiState = (MediaItemUiState) CollectionsKt.firstOrNull(mediaItemUiStates);
        }else{
            mediaItemUiState = null;
        }
        Media media;
        String url;
        if(mediaItemUiState != null) {
            media = mediaItemUiState.media;
        }else{
            media = null;
        }
        // Example: a first item in FETCHING_MEDIA_INFO with no media yet gives the input row
        // prefilled with that item's URL and loading true. With no items at all, the URL is null
        // and loading is false.
        if(media == null){
            InputDownloadItemModel inputDownloadItemModel = new InputDownloadItemModel();
            inputDownloadItemModel.id("input_download_view");
            if(mediaItemUiState != null){
                UrlInfo urlInfo = mediaItemUiState.urlInfo;
                if(urlInfo != null){
                    url = urlInfo.getUrl();
                }else{
                    url = null;
                }
            }else{
                url = null;
            }
            inputDownloadItemModel.downloadUrl = url;
            // selectedPosition is the current source's index among the app's sources, or -1 when
            // it is not in that list.
            List<MediaSource> list = MediaSource.Companion.getMediaSourcesForApp();
            MediaSource mediaSource = getUiState().currentMediaSource;

            int index = list.indexOf(mediaSource);
            inputDownloadItemModel.selectedPosition = index;

            boolean loading;
            if(mediaItemUiState != null) {
                loading = mediaItemUiState.status == DownloadMediaStatus.FETCHING_MEDIA_INFO;
            }else{
                loading = false;
            }
            inputDownloadItemModel.loading = loading;

            // Reads the callbacks at tap time, so a Callbacks set after this build still receives
            // tab changes; the selected source arrives as an Object and is cast, and a null source
            // throws.
            final class InputDownloadItemModelCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object mediaSource) {
                    Callbacks callbacks = HomeEpoxyController.this.getCallbacks();
                    if(callbacks != null){
                        Intrinsics.checkNotNullExpressionValue((MediaSource)mediaSource, "mediaSource");
                        callbacks.onMediaSourceSelected((MediaSource)mediaSource);
                    }
                    return Unit.INSTANCE;
                }

                public InputDownloadItemModelCallback() {
                    super(1);
                }
            }
            InputDownloadItemModelCallback inputCallBack = new InputDownloadItemModelCallback();
            inputDownloadItemModel.onTabClickListener = inputCallBack;

            // Forwards the text from the paste action to onUrlEntered without a null check.
            final class InputDownloadItemModelQueryCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object updatedUrl) {
                    Callbacks callbacks = HomeEpoxyController.this.getCallbacks();
                    if(callbacks != null){
                        callbacks.onUrlEntered((String)updatedUrl);
                    }
                    return Unit.INSTANCE;
                }

                public InputDownloadItemModelQueryCallback() {
                    super(1);
                }
            }
            InputDownloadItemModelQueryCallback queryCallBack = new InputDownloadItemModelQueryCallback();
            inputDownloadItemModel.pasteButtonClickListener = queryCallBack;
            add(inputDownloadItemModel);
        }else{
            // False because only non-pro users reach this path.
            buildMediaItemModel(mediaItemUiState, false);
        }

        // The ad row appears only in the non-pro layout and only once a wrapper has been set.
        NativeAdWrapper nativeAdWrapper = getNativeAdWrapper();
        if(nativeAdWrapper != null){
            buildNativeAdModels(nativeAdWrapper);
        }

        buildGuideModelView();

        buildRecommendationAppModels();
        buildRecommendationVideoModels();

    }

    /**
     * Pro layout: the input row always comes first, then a group for every media item, then the
     * guide and recommendations; no ad row is built.
     */
    private final void buildModelsForProUser(){
        InputDownloadItemModel inputDownloadItemModel = new InputDownloadItemModel();
        inputDownloadItemModel.id("input_download_view");
        // Unlike the non-pro path, the input never shows an item's URL or a loading state.
        inputDownloadItemModel.downloadUrl = "";
        List<MediaSource> list = MediaSource.Companion.getMediaSourcesForApp();
        MediaSource mediaSource = getUiState().currentMediaSource;

        int index = list.indexOf(mediaSource);
        inputDownloadItemModel.selectedPosition = index;

        boolean loading = false;
        inputDownloadItemModel.loading = loading;

        final class InputDownloadItemModelCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object mediaSource) {
                Callbacks callbacks = HomeEpoxyController.this.getCallbacks();
                if(callbacks != null){
                    Intrinsics.checkNotNullExpressionValue((MediaSource)mediaSource, "mediaSource");
                    callbacks.onMediaSourceSelected((MediaSource)mediaSource);
                }
                return Unit.INSTANCE;
            }

            public InputDownloadItemModelCallback() {
                super(1);
            }
        }
        InputDownloadItemModelCallback inputCallBack = new InputDownloadItemModelCallback();
        inputDownloadItemModel.onTabClickListener = inputCallBack;

        final class InputDownloadItemModelQueryCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object updatedUrl) {
                Callbacks callbacks = HomeEpoxyController.this.getCallbacks();
                if(callbacks != null){
                    callbacks.onUrlEntered((String)updatedUrl);
                }
                return Unit.INSTANCE;
            }

            public InputDownloadItemModelQueryCallback() {
                super(1);
            }
        }
        InputDownloadItemModelQueryCallback queryCallBack = new InputDownloadItemModelQueryCallback();
        inputDownloadItemModel.pasteButtonClickListener = queryCallBack;
        add(inputDownloadItemModel);

        // A null list adds no item groups; items are added in list order.
        Iterable mediaItemUiStates = getUiState().mediaItemUiStates;
        if(mediaItemUiStates != null){
            Iterable iterable = mediaItemUiStates;
            for(Object media : iterable){
                MediaItemUiState mediaItemUiState = (MediaItemUiState)media;
                buildMediaItemModel(mediaItemUiState, true);
            }
        }

        buildGuideModelView();
        buildRecommendationAppModels();
        buildRecommendationVideoModels();
    }

    /**
     * The fixed id keeps a single ad row, so setting a new wrapper updates that row on the next
     * build.
     */
    private final void buildNativeAdModels(NativeAdWrapper nativeAdWrapper){
        SnaptikNativeAdViewModel nativeAdViewModel = new SnaptikNativeAdViewModel();
        nativeAdViewModel.id("native_ad");
        nativeAdViewModel.nativeAdWrapper = nativeAdWrapper;
        add(nativeAdViewModel);
    }

    /**
     * Adds a group holding a header and a carousel of recommended apps, or nothing when the list
     * is null or empty. Tapping the header calls onSeeAllClicked; tapping an app calls
     * onRecommendationAppClicked with that app.
     */
    private final void buildRecommendationAppModels() {
        List recommendationApps = getUiState().recommendationApps;
        if(recommendationApps != null) {
            List iterable = recommendationApps;
            // An empty list is folded into the null case, so both skip the whole group.
            if(iterable.isEmpty()){
                iterable = null;
            }
            if(iterable != null){
                GroupModel_ modelGroup = new GroupModel_();
                modelGroup.id("recommendation_apps_group");
                modelGroup.layout(com.snaptik5.videodownloader.nologo.R.layout.download_video_item_group);

                CarouselHeaderEpoxyModel header = new CarouselHeaderEpoxyModel();
                header.id("recommendation_apps_header");

                String s = context.getString(com.snaptik5.videodownloader.nologo.R.string.recommended_apps);
                // A null title throws instead of building a header without one.
                if(s == null){
                    throw new IllegalArgumentException("title cannot be null");
                }
                header.assignedAttributes.set(0);
                header.title = s;

                HomeEpoxyController controller = this;
                // Reads the callbacks when tapped, not when built.
                View.OnClickListener onClickListener = (view) -> {
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Callbacks callbacks = controller.getCallbacks();
                    if(callbacks != null){
                        callbacks.onSeeAllClicked();
                    }
                };

                header.clickListener = onClickListener;
                modelGroup.add(header);

                iterable = recommendationApps;
                CarouselModel carouselModel = new CarouselModel();
                carouselModel.id("recommendation_apps_carousel");

                Iterable iterable2 = iterable;
                // Presized to the list's size, one model per app; collectionSizeOrDefault falls
                // back to 10 only for iterables that are not collections.
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)iterable2, 10));
                Iterator iterator = iterable2.iterator();
                while(iterator.hasNext()){
                    Object next = iterator.next();
                    RecommendationApp recommendationApp = (RecommendationApp)next;
                    AppItemViewModel epoxyModel = new AppItemViewModel();
                    // Apps are identified by title, so two apps with the same title share an id in
                    // the carousel.
                    epoxyModel.id(recommendationApp.getTitle());
                    epoxyModel.assignedFlags.set(0);
                    epoxyModel.app = recommendationApp;
                    HomeEpoxyController controller2 = this;
                    // Each lambda captures its own app, so a tap reports the app of that card.
                    View.OnClickListener onClickListener2 = (clickView) -> {
                        Intrinsics.checkNotNullParameter(controller2, "this$0");
                        Intrinsics.checkNotNullParameter(recommendationApp, "$app");
                        Callbacks callbacks = controller2.getCallbacks();
                        if(callbacks != null){
                            callbacks.onRecommendationAppClicked(recommendationApp);
                        }
                    };
                    epoxyModel.clickListener = onClickListener2;
                    collection.add(epoxyModel);
                }
                Iterable iterable3 = collection;
                carouselModel.assignedAttributes.set(7);
                carouselModel.models = (List)iterable3;
                carouselModel.hasFixedSize = true;
                // 8 dp of padding around the carousel and 8 dp between its items.
                carouselModel.padding(Carousel.Padding.dp(8, 8));
                carouselModel.defaultNumViewsToShow();
                modelGroup.add(carouselModel);
                add(modelGroup);
            }
        }
    }

    /**
     * Same structure as the app carousel, but for videos: ids come from names, and taps go to
     * onRecommendationVideoClicked. The header gets a RecommendationsHeaderAction instead of a
     * lambda.
     */
    private final void buildRecommendationVideoModels() {
        List recommendationVideos = getUiState().recommendationVideos;

        if(recommendationVideos != null){
            List iterable = recommendationVideos;
            if(iterable.isEmpty()){
                iterable = null;
            }
            if(iterable != null){
                GroupModel_ modelGroup = new GroupModel_();
                modelGroup.id("recommendation_videos_group");
                modelGroup.layout(com.snaptik5.videodownloader.nologo.R.layout.download_video_item_group);

                CarouselHeaderEpoxyModel header = new CarouselHeaderEpoxyModel();
                header.id("recommendation_videos_header");

                String s = context.getString(com.snaptik5.videodownloader.nologo.R.string.recommended_videos);
                if(s == null){
                    throw new IllegalArgumentException("title cannot be null");
                }
                header.assignedAttributes.set(0);
                header.title = s;

                RecommendationsHeaderAction onClickListener = new RecommendationsHeaderAction(0, this);

                header.clickListener = onClickListener;
                modelGroup.add(header);

                iterable = recommendationVideos;
                CarouselModel carouselModel = new CarouselModel();
                carouselModel.id("recommendation_videos_carousel");

                Iterable iterable2 = iterable;
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)iterable2, 10));
                Iterator iterator = iterable2.iterator();
                while(iterator.hasNext()){
                    Object next = iterator.next();
                    RecommendationVideo recommendationVideo = (RecommendationVideo)next;
                    RecommendationVideoItemModel videoItemModel = new RecommendationVideoItemModel();
                    // Videos are identified by name; equal names share an id.
                    videoItemModel.id(recommendationVideo.getName());
                    videoItemModel.setFields.set(0);
                    videoItemModel.video = recommendationVideo;
                    HomeEpoxyController controller2 = this;
                    // Captures this card's video, and the callbacks are read at tap time.
                    View.OnClickListener onClickListener2 = (clickView) -> {
                        Intrinsics.checkNotNullParameter(controller2, "this$0");
                        Intrinsics.checkNotNullParameter(recommendationVideo, "$video");
                        Callbacks callbacks = controller2.getCallbacks();
                        if(callbacks != null){
                            callbacks.onRecommendationVideoClicked(recommendationVideo);
                        }
                    };
                    videoItemModel.clickListener = onClickListener2;
                    collection.add(videoItemModel);
                }
                Iterable iterable3 = collection;
                carouselModel.assignedAttributes.set(7);
                carouselModel.models = (List)iterable3;
                carouselModel.hasFixedSize = true;
                carouselModel.padding(Carousel.Padding.dp(8, 8));
                carouselModel.defaultNumViewsToShow();
                modelGroup.add(carouselModel);
                add(modelGroup);
            }
        }
    }


    @Override
    public void buildModels(){
        if(getUiState().isProUser){
            buildModelsForProUser();
        }else{
            buildModelsForNormalUser();
        }
    }

    /**
     * The context is kept for the carousel header titles. The state starts as a fresh HomeUiState,
     * so the first build has a state to read before setUiState is called.
     */
    public HomeEpoxyController(Context context){
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        HomeUiState uiState = new HomeUiState(0);
        this.uiStateDelegate = new UiStateObserver(uiState, this);
        this.nativeAdWrapperDelegate = new ObservableProperty<NativeAdWrapper>(null) {
            @Override
            protected final void afterChange(KProperty<?> property, NativeAdWrapper oldValue, NativeAdWrapper newValue) {
                HomeEpoxyController.this.requestModelBuild();
            }
        };
        this.callbacksDelegate = new ObservableProperty<Callbacks>(null) {
            @Override
            protected final void afterChange(KProperty<?> property, Callbacks oldValue, Callbacks newValue) {
                HomeEpoxyController.this.requestModelBuild();
            }
        };
    }

    /**
     * Public entry for the header click handling that opens the recommendation screen.
     */
    public static void handleRecommendationsHeaderClick(HomeEpoxyController homeEpoxyController, View view){
        notifyRecommendationsHeaderClicked(homeEpoxyController, view);
    }

    public final HomeUiState getUiState(){
        return (HomeUiState) uiStateDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Rejects null and triggers a rebuild through UiStateObserver.
     */
    public final void setUiState(HomeUiState uiState){
        Intrinsics.checkNotNullParameter(uiState, "<set-?>");
        uiStateDelegate.setValue(this, delegatedProperties[0], uiState);
    }

    public final NativeAdWrapper getNativeAdWrapper(){
        return (NativeAdWrapper) nativeAdWrapperDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * Null is allowed and drops the ad row from the non-pro layout on the next build.
     */
    public final void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper){
        nativeAdWrapperDelegate.setValue(this, delegatedProperties[1], nativeAdWrapper);
    }

    public final Callbacks getCallbacks(){
        return (Callbacks) callbacksDelegate.getValue(this, delegatedProperties[2]);
    }

    /**
     * Null is allowed; clicks are then dropped by the null checks in the listeners and handle
     * methods.
     */
    public final void setCallbacks(Callbacks callbacks){
        callbacksDelegate.setValue(this, delegatedProperties[2], callbacks);
    }

    /**
     * Receives every user action from the list rows. onQualityItemClicked may get a null quality
     * from the default download path, and onUrlEntered gets the pasted text.
     */
    public interface Callbacks {

        void onPauseResumeClicked(MediaItemUiState mediaItemUiState);

        void onRedownloadClicked(MediaItemUiState mediaItemUiState);

        void onCancelClicked(MediaItemUiState mediaItemUiState);

        void onMediaItemOpenClicked(MediaItemUiState mediaItemUiState);

        void onReportClicked(MediaItemUiState mediaItemUiState);

        void onDownloadOtherVideoClicked();

        void onMediaItemShareClicked(MediaItemUiState mediaItemUiState);

        void onMediaSourceSelected(MediaSource mediaSource);

        void onQualityItemClicked(MediaItemUiState mediaItemUiState, VideoQualityItem qualityItem);

        void onRecommendationAppClicked(RecommendationApp app);

        void onAudioDefaultQualityClicked();

        void onRecommendationVideoClicked(RecommendationVideo video);

        void onRetryClicked(MediaItemUiState mediaItemUiState);

        void onSeeAllClicked();

        void onClearClicked(MediaItemUiState mediaItemUiState);

        void onUrlEntered(String url);
    }


}
