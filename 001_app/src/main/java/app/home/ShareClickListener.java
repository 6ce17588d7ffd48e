/*
 * Click listener that keeps the item's callbacks and UI state from when it was built, and on click
 * passes them with the clicked view to HomeEpoxyController.handleMediaItemShare.
 */
package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The share button of a downloaded item: shares its files.
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Both fields are final, so a click always uses the state captured at construction, not any
     * newer state of the item.
     */
    public final HomeEpoxyController.Callbacks callbacks;
    public final MediaItemUiState mediaItemUiState;

    public ShareClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleMediaItemShare(callbacks, mediaItemUiState, view);
    }
}
