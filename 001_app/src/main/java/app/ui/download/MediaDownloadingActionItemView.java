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

/**
 * Holds the state for one download row. The fields are only stored here. The model's bind step
 * reads them to fill the child views.
 */
public final class MediaDownloadingActionItemView extends ConstraintLayout {
    public int downloadedItemCount;
    public MediaItemUiState mediaItemUiState;
    public View.OnClickListener pauseButtonClickListener;
    public boolean paused;
    public int progress;
    public int totalItemCount;
    public final MediaDownloadingActionItemViewBinding binding;
    public View.OnClickListener cancelButtonClickListener;

    public MediaDownloadingActionItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.media_downloading_action_item_view, this);
        // i always holds the ID being looked up, so the exception below names the first child
        // missing from the inflated layout.
        int i = R.id.cancel_button;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.cancel_button);
        if (textView != null) {
            i = R.id.download_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(this, R.id.download_progress);
            if (progressBar != null) {
                i = R.id.download_progress_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.download_progress_title);
                if (textView2 != null) {
                    i = R.id.downloading_button_divider;
                    View divider = ViewBindings.findChildViewById(this, R.id.downloading_button_divider);
                    if (divider != null) {
                        i = R.id.number_downloaded_item;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(this, R.id.number_downloaded_item);
                        if (textView3 != null) {
                            i = R.id.pause_button;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(this, R.id.pause_button);
                            if (textView4 != null) {
                                // Reached only when all six children exist. binding is final and
                                // is assigned nowhere else.
                                this.binding = new MediaDownloadingActionItemViewBinding(this, textView, progressBar, textView2, divider, textView3, textView4);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // For example, if pause_button is absent, the message ends with that resource's full name.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getCancelButtonClickListener() {
        return this.cancelButtonClickListener;
    }

    public final int getDownloadedItemCount() {
        return this.downloadedItemCount;
    }

    /**
     * Throws instead of returning null when no state was ever set on this view.
     */
    public final MediaItemUiState getMediaItemUiState() {
        MediaItemUiState mediaItemUiState2 = this.mediaItemUiState;
        if (mediaItemUiState2 != null) {
            return mediaItemUiState2;
        }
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

    public final void setCancelButtonClickListener(View.OnClickListener onClickListener) {
        this.cancelButtonClickListener = onClickListener;
    }

    public final void setDownloadedItemCount(int i) {
        this.downloadedItemCount = i;
    }

    public final void setMediaItemUiState(MediaItemUiState mediaItemUiState2) {
        this.mediaItemUiState = mediaItemUiState2;
    }

    public final void setPauseButtonClickListener(View.OnClickListener onClickListener) {
        this.pauseButtonClickListener = onClickListener;
    }

    public final void setPaused(boolean z) {
        this.paused = z;
    }

    public final void setProgress(int i) {
        this.progress = i;
    }

    public final void setTotalItemCount(int i) {
        this.totalItemCount = i;
    }
}
