/*
 * Forwards a click on one quality row, with the clicked view, to a static HomeEpoxyController
 * handler, along with the callbacks, item state and quality captured at construction.
 */
package app.home;

import android.view.View;

import com.video.downloader.snapx.domain.model.VideoQualityItem;
import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The download button of one quality row: downloads the item in that quality.
 */
public final class QualityClickListener implements View.OnClickListener {
    public final HomeEpoxyController.Callbacks callbacks;
    public final MediaItemUiState mediaItemUiState;
    /**
     * Set per row, so the clicked quality is known apart from the item's own quality field and the
     * shared callbacks.
     */
    public final VideoQualityItem videoQualityItem;

    public QualityClickListener(HomeEpoxyController.Callbacks callbacks, MediaItemUiState mediaItemUiState, VideoQualityItem videoQualityItem) {
        this.callbacks = callbacks;
        this.mediaItemUiState = mediaItemUiState;
        this.videoQualityItem = videoQualityItem;
    }

    @Override
    public final void onClick(View view) {
        HomeEpoxyController.handleQualityClick(callbacks, mediaItemUiState, videoQualityItem, view);
    }
}
