/*
 * Forwards a redownload click, with the clicked view, to a static HomeEpoxyController handler,
 * passing the callbacks and item state captured at construction.
 */
package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The redownload button of a downloaded item.
 */
public final class RedownloadClickListener implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    /**
     * Fixed at construction, so later UI state emissions don't change what the click acts on.
     */
    public final MediaItemUiState mediaItemUiState;

    public RedownloadClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleRedownload(callbacks, mediaItemUiState, view);
    }
}
