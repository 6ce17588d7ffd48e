package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The retry button of an item whose media info could not be fetched.
 */
public final class OpenSourceAction implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    public final MediaItemUiState mediaItemUiState;

    public OpenSourceAction(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleMediaItemRetry(callbacks, mediaItemUiState, view);
    }
}
