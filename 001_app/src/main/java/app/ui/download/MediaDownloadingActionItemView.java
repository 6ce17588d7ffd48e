/*
 * Holds the state of one download-progress row and builds its view binding. The constructor
 * inflates the row layout and collects its six children into a binding, and plain fields hold the
 * paused flag, progress, item counts, media item state and the pause and cancel listeners. Nothing
 * here draws. MediaDownloadingActionItemViewModel writes these fields through the setters during
 * bind, then reads them back in handlePostBind to fill in the binding's widgets. The setters
 * therefore have to run before that pass for a bind to show new values.
 */
package app.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;

import databinding.MediaDownloadingActionItemViewBinding;

import app.home.MediaItemUiState;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDownloadingActionItemView extends ConstraintLayout {
    /**
     * Paired with totalItemCount in the model's count label; for example, 2 of 5 shows as '2/5'.
     */
    public int downloadedItemCount;
    public MediaItemUiState mediaItemUiState;
    public View.OnClickListener pauseButtonClickListener;
    /**
     * Read by the model's handlePostBind to choose between the paused and running looks; it is
     * written only through setPaused, which has no matching getter.
     */
    public boolean paused;
    /**
     * The percentage given to the ProgressBar and, while running, to the title text; for example,
     * 45 shows 'Downloading: 45%'.
     */
    public int progress;
    /**
     * The count label is hidden when this is 1 or less.
     */
    public int totalItemCount;
    /**
     * Assigned only once every child is found; every other constructor path throws, so a
     * constructed view always has a binding.
     */
    public final MediaDownloadingActionItemViewBinding binding;
    public View.OnClickListener cancelButtonClickListener;

    public MediaDownloadingActionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as the root attaches the layout's views to this view, so the lookups
        // below find them among its own children.
        LayoutInflater.from(context).inflate(R.layout.media_downloading_action_item_view, this);
        // missingId always holds the ID being looked up, so the exception below names the first child
        // missing from the inflated layout.
        int missingId = R.id.cancel_button;
        TextView cancelButton = ViewBindings.findChildViewById(this, R.id.cancel_button);
        if (cancelButton != null) {
            missingId = R.id.download_progress;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(this, R.id.download_progress);
            if (downloadProgress != null) {
                missingId = R.id.download_progress_title;
                TextView downloadProgressTitle = ViewBindings.findChildViewById(this, R.id.download_progress_title);
                if (downloadProgressTitle != null) {
                    missingId = R.id.downloading_button_divider;
                    View divider = ViewBindings.findChildViewById(this, R.id.downloading_button_divider);
                    if (divider != null) {
                        missingId = R.id.number_downloaded_item;
                        TextView numberDownloadedItem = ViewBindings.findChildViewById(this, R.id.number_downloaded_item);
                        if (numberDownloadedItem != null) {
                            missingId = R.id.pause_button;
                            TextView pauseButton = ViewBindings.findChildViewById(this, R.id.pause_button);
                            if (pauseButton != null) {
                                // Passes this as the root, then the six children in the order they
                                // were looked up.
                                this.binding = new MediaDownloadingActionItemViewBinding(this, cancelButton, downloadProgress, downloadProgressTitle, divider, numberDownloadedItem, pauseButton);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so a missing pause button
        // gives a message ending in 'id/pause_button'.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getCancelButtonClickListener() {
        return this.cancelButtonClickListener;
    }

    public final int getDownloadedItemCount() {
        return this.downloadedItemCount;
    }

    public final MediaItemUiState getMediaItemUiState() {
        MediaItemUiState mediaItemUiState = this.mediaItemUiState;
        if (mediaItemUiState != null) {
            return mediaItemUiState;
        }
        // Reading before setMediaItemUiState throws UninitializedPropertyAccessException naming
        // the field; the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mediaItemUiState");
        throw null;
    }

    public final View.OnClickListener getPauseButtonClickListener() {
        return this.pauseButtonClickListener;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getTotalItemCount() {
        return this.totalItemCount;
    }

    public final void setCancelButtonClickListener(View.OnClickListener cancelButtonClickListener) {
        this.cancelButtonClickListener = cancelButtonClickListener;
    }

    public final void setDownloadedItemCount(int downloadedItemCount) {
        this.downloadedItemCount = downloadedItemCount;
    }

    public final void setMediaItemUiState(MediaItemUiState mediaItemUiState) {
        this.mediaItemUiState = mediaItemUiState;
    }

    public final void setPauseButtonClickListener(View.OnClickListener pauseButtonClickListener) {
        this.pauseButtonClickListener = pauseButtonClickListener;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }
}
