package app.common;

import android.view.View;

import app.menu.actions.RatingDialogFragment;

import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * One listener type for two buttons. kind 2: the "download other video" button of a downloaded
 * home item (target: the home callbacks). Any other kind: the first star of the rating dialog
 * (target: the RatingDialogFragment). The target must match kind, or the cast throws.
 */
public final class DownloadOtherVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DownloadOtherVideoClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            HomeEpoxyController.handleDownloadOtherVideo((HomeEpoxyController.Callbacks) target, view);
        } else {
            ((RatingDialogFragment) target).setRating(1);
        }
    }
}
