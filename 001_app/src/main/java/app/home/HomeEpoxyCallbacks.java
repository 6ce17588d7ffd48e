/*
 * Routes the clicks that the home list's Epoxy controller reports to the one HomeFragment it
 * holds. Some item actions write the view model's uiState directly through compareAndSet loops:
 * clear, resume and download another video. Others call view model methods to cancel, pause,
 * fetch, parse or select a source. The remaining handlers start activities, show dialogs and
 * sheets on the child fragment manager, or share through UrlUtils. Handlers that need a context
 * either require one, which throws when the fragment is detached, or read getContext and skip the
 * work when it is null.
 */
package app.home;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsLogger;
import app.common.BrowserUtils;
import app.common.UrlUtils;
import app.remote.RemoteConfig;
import app.dialogs.UpgradeDialogFragment;
import me.DownloadEvent;
import app.iap.coroutines.IapDialogFragment;
import app.recommendation.video.RecommendationVideoPlayerSheet;
import app.result.FragmentResultListenerAdapter;

import com.video.downloader.snapx.common.CopiedUrlController;
import com.video.downloader.snapx.domain.model.DownloadMediaStatus;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.domain.model.RecommendationVideo;
import com.video.downloader.snapx.domain.model.UrlInfo;
import com.video.downloader.snapx.domain.model.VideoQualityItem;
import com.video.downloader.snapx.ui.home.HomeEpoxyController;
import com.video.downloader.snapx.ui.home.HomeFragment;
import com.video.downloader.snapx.ui.home.HomeViewModel;
import com.video.downloader.snapx.ui.recommendation.RecommendationActivity;
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.core.os.BundleKt;

import com.downloader.PRDownloader;

public final class HomeEpoxyCallbacks implements HomeEpoxyController.Callbacks {
    public final HomeFragment fragment;

    public HomeEpoxyCallbacks(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Shows the in-app purchase dialog in the child fragment manager, the same way
     * ShowIapDialogAction does.
     */
    @Override
    public final void onAudioDefaultQualityClicked() {
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        IapDialogFragment.Companion.show(childFragmentManager);
    }

    /**
     * Removes the item from the shown list by its urlInfo. Only the state is changed here; no
     * download call is made.
     */
    @Override
    public final void onClearClicked(MediaItemUiState mediaItemUiState) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        HomeViewModel homeViewModel = this.fragment.getHomeViewModel();
        UrlInfo urlInfo = mediaItemUiState.urlInfo;
        Intrinsics.checkNotNullParameter(urlInfo, "urlInfo");
        MutableStateFlow<HomeUiState> uiStateFlow = homeViewModel.uiState;
        // Builds the new state from the value just read and repeats with a fresh read whenever
        // compareAndSet returns false; it ends only once it returns true. removeItem drops every
        // item with an equal urlInfo.
        while (true) {
            HomeUiState value = uiStateFlow.getValue();
            if (uiStateFlow.compareAndSet(value, value.removeItem(urlInfo))) {
                return;
            }
        }
    }

    @Override
    public final void onCancelClicked(MediaItemUiState mediaItemUiState) {
        // Only items that already have a download id can be cancelled; a click on any other
        // item is ignored.
        Long downloadId = mediaItemUiState.downloadId;
        if (downloadId != null) {
            long id = downloadId.longValue();
            this.fragment.getHomeViewModel().cancelDownload(mediaItemUiState.urlInfo, id, mediaItemUiState.isMerged());
        }
    }

    /**
     * Opens the item's downloaded files in MediaViewerActivity. A null file list returns before
     * anything happens, including the analytics event. An empty list still opens the viewer.
     */
    @Override
    public final void onMediaItemOpenClicked(MediaItemUiState mediaItemUiState) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        List<String> list = mediaItemUiState.mediaFiles;
        if (list == null) {
            return;
        }
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = this.fragment.requireContext();
        Intent intent = new Intent(context, MediaViewerActivity.class);
        // The files are copied into a new ArrayList because this extra takes an ArrayList of
        // CharSequence. They are stored under the key medias_bundle_key.
        intent.putCharSequenceArrayListExtra("medias_bundle_key", new ArrayList<>(list));
        context.startActivity(intent);
        AnalyticsLogger.logEvent("click_play_video_downloaded");
    }

    /**
     * Toggles a download by its status: PAUSED resumes, any other status pauses, and an item
     * without a downloadId is ignored. Example: a DOWNLOADING item with id 7 goes to
     * pauseDownload(urlInfo, 7, isMerged).
     */
    @Override
    public final void onPauseResumeClicked(MediaItemUiState mediaItemUiState) {
        Object obj;
        HomeViewModel homeViewModel = this.fragment.getHomeViewModel();
        Long downloadId = mediaItemUiState.downloadId;
        if (downloadId != null) {
            // The id stays a long for the view model calls and is narrowed with an int cast only
            // for PRDownloader.resume.
            long id = downloadId.longValue();
            if (mediaItemUiState.status == DownloadMediaStatus.PAUSED) {
                UrlInfo urlInfo = mediaItemUiState.urlInfo;
                boolean isMerged = mediaItemUiState.isMerged();
                MutableStateFlow<HomeUiState> uiStateFlow = homeViewModel.uiState;
                // The state is marked DOWNLOADING before anything resumes. The resume work runs
                // once, only after the compareAndSet that succeeds.
                while (true) {
                    HomeUiState value = uiStateFlow.getValue();
                    // Mask 16378 leaves only the status argument in effect. Other fields keep the
                    // item's values, but shouldDownloadDefaultQuality resets to false and the item error to null.
                    if (uiStateFlow.compareAndSet(value, HomeUiState.updateItem(value, urlInfo, null, DownloadMediaStatus.DOWNLOADING, null, null, null, null, null, null, false, null, null, null, false, 16378))) {
                        // Merged downloads resume through the in-app list matched by id; others go
                        // back to the downloader library's request map. When neither has a match,
                        // the item stays marked DOWNLOADING with nothing running.
                        if (isMerged) {
                            // Linear search for the first completed event whose id equals the
                            // item's download id.
                            Iterator<DownloadEvent.Completed> it = homeViewModel.completedDownloads.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    obj = null;
                                    break;
                                } else {
                                    obj = it.next();
                                    if (((DownloadEvent.Completed) obj).id() == id) {
                                        break;
                                    }
                                }
                            }
                            DownloadEvent.Completed download = (DownloadEvent.Completed) obj;
                            if (download != null) {
                                homeViewModel.resumeMergedDownload(urlInfo, download, id);
                                return;
                            }
                            return;
                        }
                        // Requeue the paused download in the downloader library
                        PRDownloader.resume((int) id);
                        return;
                    }
                }
            } else {
                homeViewModel.pauseDownload(mediaItemUiState.urlInfo, id, mediaItemUiState.isMerged());
            }
        }
    }

    /**
     * Shares the item's files through UrlUtils.shareFiles together with the remote list of share
     * apps. A null file list is shared as an empty list. The click is logged even when no context
     * is available.
     */
    @Override
    public final void onMediaItemShareClicked(MediaItemUiState mediaItemUiState) {
        List list;
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        HomeFragment homeFragment = this.fragment;
        Context context = homeFragment.getContext();
        if (context != null) {
            if (mediaItemUiState.mediaFiles != null) {
                list = mediaItemUiState.mediaFiles;
            } else {
                list = EmptyList.INSTANCE;
            }
            // This only checks that the remoteConfig field is set, and an unset field throws. The
            // share-app list itself comes from the static RemoteConfig.getLinkShareApps.
            if (homeFragment.remoteConfig != null) {
                String linkShareApps = RemoteConfig.getLinkShareApps();
                // The context must be a Hilt FragmentContextWrapper, or the cast throws
                // ClassCastException.
                UrlUtils.shareFiles((ViewComponentManager.FragmentContextWrapper) context, list, linkShareApps);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                throw null;
            }
        }
        AnalyticsLogger.logEvent("click_share_video_downloaded");
    }

    /**
     * Shares the item's source URL. When the fragment has no context, nothing happens; otherwise
     * the context must be a ContextWrapper for the cast.
     */
    @Override
    public final void onReportClicked(MediaItemUiState mediaItemUiState) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        Context context = this.fragment.getContext();
        if (context != null) {
            UrlUtils.shareUrl((ContextWrapper) context, mediaItemUiState.urlInfo.getUrl());
        }
    }

    @Override
    public final void onRedownloadClicked(MediaItemUiState mediaItemUiState) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        // Redownload refetches media info for the item, as retry does.
        this.fragment.getHomeViewModel().fetchMediaInfo(mediaItemUiState.urlInfo);
    }

    @Override
    public final void onMediaSourceSelected(MediaSource mediaSource) {
        Intrinsics.checkNotNullParameter(mediaSource, "mediaSource");
        this.fragment.getHomeViewModel().selectMediaSource(mediaSource);
    }

    /**
     * Free users who picked a quality see UpgradeDialogFragment with ContinueDownloadAction and
     * ShowIapDialogAction. Pro users, and calls with a null quality, go straight to
     * requestPermissionAndDownloadVideo. Example: isProUser false with a quality item shows the
     * dialog, while isProUser false with null downloads at once.
     */
    @Override
    public final void onQualityItemClicked(MediaItemUiState mediaItemUiState, VideoQualityItem videoQualityItem) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        // Reads the uiState value current at click time; a later change to isProUser does not
        // affect this click.
        if (!((HomeUiState) this.fragment.getHomeViewModel().uiState.getValue()).isProUser && videoQualityItem != null) {
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            new UpgradeDialogFragment(new ContinueDownloadAction(this.fragment, mediaItemUiState, videoQualityItem), new ShowIapDialogAction(this.fragment)).show(childFragmentManager, (String) null);
            return;
        }
        this.fragment.requestPermissionAndDownloadVideo(mediaItemUiState, videoQualityItem);
    }

    /**
     * Opens the app's URL in a browser, and nothing opens without a context. A null URL is passed
     * on as an empty string.
     */
    @Override
    public final void onRecommendationAppClicked(RecommendationApp recommendationApp) {
        Intrinsics.checkNotNullParameter(recommendationApp, "app");
        Context context = this.fragment.getContext();
        if (context != null) {
            String url = recommendationApp.getUrl();
            if (url == null) {
                url = "";
            }
            BrowserUtils.openUrl(context, url);
        }
    }

    /**
     * Opens RecommendationActivity with the int extra type set to 1. requireContext throws when
     * the fragment is detached.
     */
    @Override
    public final void onSeeAllClicked() {
        Context context = this.fragment.requireContext();
        Intent intent = new Intent(context, RecommendationActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * Shows RecommendationVideoPlayerSheet for the clicked video. Its download result is wired
     * back into parseUrl through DownloadVideoRequestHandler.
     */
    @Override
    public final void onRecommendationVideoClicked(RecommendationVideo recommendationVideo) {
        Intrinsics.checkNotNullParameter(recommendationVideo, "video");
        HomeFragment homeFragment = this.fragment;
        DownloadVideoRequestHandler requestHandler = new DownloadVideoRequestHandler(homeFragment);
        Intrinsics.checkNotNullParameter(homeFragment, "fragment");
        // The listener must be registered before the sheet is shown so that its
        // "DOWNLOAD_VIDEO_REQUEST" result reaches DownloadVideoRequestHandler. Because it is bound to the
        // view lifecycle, it is dropped when the view is destroyed. Registering again replaces the
        // earlier listener for the key.
        homeFragment.getChildFragmentManager().setFragmentResultListener("DOWNLOAD_VIDEO_REQUEST", homeFragment.getViewLifecycleOwner(), new FragmentResultListenerAdapter(requestHandler));
        RecommendationVideoPlayerSheet playerSheet = new RecommendationVideoPlayerSheet();
        // The video travels in the sheet's arguments under the key video. bundleOf throws
        // IllegalArgumentException if the value's type cannot be stored in a Bundle.
        playerSheet.setArguments(BundleKt.bundleOf(new Pair<>("video", recommendationVideo)));
        playerSheet.show(homeFragment.getChildFragmentManager(), (String) null);
    }

    @Override
    public final void onRetryClicked(MediaItemUiState mediaItemUiState) {
        Intrinsics.checkNotNullParameter(mediaItemUiState, "mediaItemUiState");
        HomeViewModel homeViewModel = this.fragment.getHomeViewModel();
        // Retry starts a fresh fetch, the same call onRedownloadClicked makes.
        homeViewModel.fetchMediaInfo(mediaItemUiState.urlInfo);
    }

    /**
     * Mask 1022 keeps every field except mediaItemUiStates, and the list argument is null. The
     * state therefore ends with a null item list, which drops every shown item in one step.
     */
    @Override
    public final void onDownloadOtherVideoClicked() {
        MutableStateFlow<HomeUiState> uiStateFlow = this.fragment.getHomeViewModel().uiState;
        while (true) {
            HomeUiState homeUiState = uiStateFlow.getValue();
            if (uiStateFlow.compareAndSet(homeUiState, HomeUiState.copyWithMask(homeUiState, null, null, false, null, false, null, false, false, 1022))) {
                return;
            }
        }
    }

    /**
     * Parses the URL found in typed or pasted text with the flag true, where
     * DownloadVideoRequestHandler passes false. Text with no URL is ignored, and an unset
     * copiedUrlController throws.
     */
    @Override
    public final void onUrlEntered(String str) {
        CopiedUrlController copiedUrlController = this.fragment.copiedUrlController;
        if (copiedUrlController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("copiedUrlController");
            throw null;
        }
        String url = copiedUrlController.extractUrl(str);
        if (url != null) {
            this.fragment.getHomeViewModel().parseUrl(url, true);
        }
    }
}
