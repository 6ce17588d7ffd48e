package app.home;

import android.view.View;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The download button of the actions row: downloads the item in its default quality.
 */
public final class DefaultQualityClickListener implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    public final MediaItemUiState mediaItemUiState;

    public DefaultQualityClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleMediaItemDefaultQuality(callbacks, mediaItemUiState, view);
    }
}
