/*
 * Routes a pause or resume click on a downloading row to the home controller's handler, together
 * with the stored callbacks.
 */
package listener;

import android.view.View;

import app.ui.download.MediaDownloadingActionItemView;
import app.ui.download.MediaDownloadingActionItemViewModel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.video.downloader.snapx.ui.home.HomeEpoxyController;

/**
 * The pause button of a downloading item; the item is read from the clicked model.
 */
public final class PauseResumeClickAdapter implements OnModelClickListener {
    public final HomeEpoxyController.Callbacks callbacks;

    public PauseResumeClickAdapter(HomeEpoxyController.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(EpoxyModel model, Object parentView, View clickedView, int position) {
        // The model and parent view are cast to the downloading-item types, so the listener must
        // be attached only to those models.
        HomeEpoxyController.handlePauseResumeClick(callbacks, (MediaDownloadingActionItemViewModel) model, (MediaDownloadingActionItemView) parentView, clickedView, position);
    }
}
