/*
 * Wraps one deferred download as a no-argument function. It holds the fragment, the media item and
 * the chosen quality, and invoke passes them to requestPermissionAndDownloadVideo.
 * onQualityItemClicked hands it to UpgradeDialogFragment as the first of two actions.
 */
package app.home;

import com.video.downloader.snapx.domain.model.VideoQualityItem;
import com.video.downloader.snapx.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContinueDownloadAction extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final MediaItemUiState mediaItemUiState;
    public final VideoQualityItem videoQualityItem;

    public ContinueDownloadAction(HomeFragment homeFragment, MediaItemUiState mediaItemUiState, VideoQualityItem videoQualityItem) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.fragment = homeFragment;
        this.mediaItemUiState = mediaItemUiState;
        this.videoQualityItem = videoQualityItem;
    }

    @Override
    public final Object invoke() {
        this.fragment.requestPermissionAndDownloadVideo(this.mediaItemUiState, this.videoQualityItem);
        return Unit.INSTANCE;
    }
}
