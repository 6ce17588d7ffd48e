package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The close button of an item whose media info is being fetched or failed: removes it.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    public final MediaItemUiState mediaItemUiState;

    public CloseClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleMediaItemClear(callbacks, mediaItemUiState, view);
    }
}
