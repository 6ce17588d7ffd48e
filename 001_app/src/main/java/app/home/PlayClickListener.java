/*
 * Forwards a click, with the clicked view, to a static HomeEpoxyController handler, passing the
 * callbacks and item state captured at construction.
 */
package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The play button of a downloaded item: opens its files.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    /**
     * Fixed at construction, so a click acts on the item as it was then.
     */
    public final MediaItemUiState mediaItemUiState;

    public PlayClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleMediaItemOpen(callbacks, mediaItemUiState, view);
    }
}
