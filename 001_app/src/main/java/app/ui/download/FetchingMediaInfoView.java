/*
 * Holds the child views of the fetching-media-info row and the values that
 * FetchingMediaInfoItemModel copies onto it. The constructor inflates the layout into this
 * ConstraintLayout and finds nine required children. If one is missing, it fails with a
 * NullPointerException that names the first missing child. The state and listener fields are plain
 * storage: setting them changes nothing on screen until the model's handlePostBind reads them and
 * updates the children.
 */
package app.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FetchingMediaInfoBinding;
import app.home.MediaItemUiState;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;

public final class FetchingMediaInfoView extends ConstraintLayout {

    /**
     * Assigned only when all nine lookups succeed, so it is never null once the constructor has
     * returned.
     */
    public final FetchingMediaInfoBinding binding;

    /**
     * Set by the model's bind methods and read by handlePostBind without a null check. The model's
     * unbind leaves it in place.
     */
    public MediaItemUiState mediaItemUiState;

    /**
     * Applied to retry_button by handlePostBind. The model's unbind sets it back to null, as it
     * does the report and close listeners.
     */
    public View.OnClickListener retryClickListener;

    public View.OnClickListener reportClickListener;

    public View.OnClickListener closeClickListener;

    public FetchingMediaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views directly as children of this view,
        // which is where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.downloading_media_info_item_view, this);
        // missingId always holds the ID being looked up at that moment, so whichever lookup returns
        // null, the exception below names that exact view.
        int missingId = R.id.close;
        // The lookups run in the order close, divider, download_url, error_info,
        // label_progress_bar, progress_bar, progress_bar_layout, report_button, retry_button, and
        // the first null lookup ends the chain.
        ImageView close = ViewBindings.findChildViewById(this, R.id.close);
        if (close != null) {
            missingId = R.id.divider;
            View divider = ViewBindings.findChildViewById(this, R.id.divider);
            if (divider != null) {
                missingId = R.id.download_url;
                TextView downloadUrl = ViewBindings.findChildViewById(this, R.id.download_url);
                if (downloadUrl != null) {
                    missingId = R.id.error_info;
                    TextView errorInfo = ViewBindings.findChildViewById(this, R.id.error_info);
                    if (errorInfo != null) {
                        missingId = R.id.label_progress_bar;
                        TextView labelProgressBar = ViewBindings.findChildViewById(this, R.id.label_progress_bar);
                        if (labelProgressBar != null) {
                            missingId = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(this, R.id.progress_bar);
                            if (progressBar != null) {
                                missingId = R.id.progress_bar_layout;
                                ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(this, R.id.progress_bar_layout);
                                if (progressBarLayout != null) {
                                    missingId = R.id.report_button;
                                    AppCompatTextView reportButton = ViewBindings.findChildViewById(this, R.id.report_button);
                                    if (reportButton != null) {
                                        missingId = R.id.retry_button;
                                        AppCompatTextView retryButton = ViewBindings.findChildViewById(this, R.id.retry_button);
                                        if (retryButton != null) {
                                            // progress_bar_layout is kept in the binding as
                                            // progressBarLayout.
                                            this.binding = new FetchingMediaInfoBinding(this, close, divider, downloadUrl, errorInfo, labelProgressBar, progressBar, progressBarLayout, reportButton, retryButton);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing. getResourceName turns missingId into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(this.getResources().getResourceName(missingId)));
    }

    public final View.OnClickListener getCloseClickListener() {
        return this.closeClickListener;
    }

    /**
     * Returns whatever the last bind stored, which may be a state from an earlier model if no bind
     * has replaced it.
     */
    public final MediaItemUiState getMediaItemUiState() {
        return this.mediaItemUiState;
    }


    public final View.OnClickListener getReportClickListener() {
        return this.reportClickListener;
    }

    public final View.OnClickListener getRetryClickListener() {
        return this.retryClickListener;
    }

    public final void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    /**
     * Only stores the value. Nothing is redrawn until handlePostBind runs.
     */
    public final void setMediaItemUiState(MediaItemUiState mediaItemUiState) {
        this.mediaItemUiState = mediaItemUiState;
    }

    public final void setReportClickListener(View.OnClickListener reportClickListener) {
        this.reportClickListener = reportClickListener;
    }

    public final void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }
}
