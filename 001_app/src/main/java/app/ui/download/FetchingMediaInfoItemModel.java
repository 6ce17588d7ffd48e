/*
 * Describes one list row for the Epoxy library: a link whose media info is being fetched and, if
 * the fetch fails, an error with retry, report and close actions. The model holds a required
 * MediaItemUiState and three optional click listeners. Its bind methods copy these onto a
 * FetchingMediaInfoView, and handlePostBind then reads them back from that view to set visibility,
 * text and click handlers on its children. Setters call onMutation, addTo requires the state to be
 * set, and equals and hashCode feed Epoxy's check that the model did not change after it was
 * added.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.home.CloseClickListener;
import app.home.MediaItemUiState;
import app.home.RetryClickListener;
import app.home.ReportClickListener;
import app.dialog.UiState;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.DownloadMediaStatus;

import java.util.BitSet;

public final class FetchingMediaInfoItemModel extends EpoxyModel
        implements GeneratedModel<FetchingMediaInfoView> {

    /**
     * Bit 0 records that mediaItemUiState was set through its builder method, and addTo checks it. No
     * other bit is used in this class.
     */
    public final BitSet assignedProps = new BitSet(4);

    /**
     * Required: addTo throws unless this was set through mediaItemUiState(...), which also rejects
     * null, so handlePostBind can read its status and URL without a null check.
     */
    public MediaItemUiState mediaItemUiState;

    /**
     * Optional, like the report and close listeners. When it is null, handlePostBind passes null
     * to setOnClickListener and the button gets no handler.
     */
    public View.OnClickListener retryClickListener = null;

    public View.OnClickListener reportClickListener = null;

    public View.OnClickListener closeClickListener = null;

    /**
     * The required-field check runs after super.addTo and addWithDebugValidation have returned, so
     * a model with no state fails with IllegalStateException only after those calls.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!assignedProps.get(0)) {
            throw new IllegalStateException("A value is required for setMediaItemUiState");
        }
    }

    @Override
    public final void handlePostBind(FetchingMediaInfoView view, int position) {
        // Compares the model's current hashCode with the one recorded when it was added, so a
        // setter called during bind makes this throw.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // State is read from the view, not from this model, so a bind method must have copied it onto the
        // view before this bind.
        DownloadMediaStatus status = view.getMediaItemUiState().status;
        boolean isFetchingInfo = status == DownloadMediaStatus.FETCHING_MEDIA_INFO;

        // Example: FETCHING_MEDIA_INFO shows the spinner and its label. FETCHING_MEDIA_INFO_ERROR
        // hides them and shows the error line and close button. Any other status hides all of
        // these.
        view.binding.progressBar.setVisibility(isFetchingInfo ? View.VISIBLE : View.GONE);
        view.binding.progressBar.invalidate();
        view.binding.labelProgressBar.setVisibility(isFetchingInfo ? View.VISIBLE : View.GONE);
        view.binding.downloadUrl.setText(view.getMediaItemUiState().urlInfo.getUrl());
        boolean hasError = view.getMediaItemUiState().status == DownloadMediaStatus.FETCHING_MEDIA_INFO_ERROR;

        // Retry and report are offered for fetch errors, except for private videos.
        boolean showRetry;
        if (hasError) {
            UiState error = view.getMediaItemUiState().error;
            Boolean isPrivateVideoError;
            if (error != null) {
                Integer stringId = error.getMessageRes();
                isPrivateVideoError = stringId != null && stringId.intValue() == R.string.error_download_private_video_message;
            } else {
                isPrivateVideoError = null;
            }
            // areEqual treats null as different from TRUE, so a missing error object still gives
            // true. Example: an error status with the private-video message gives false. An error
            // status with any other message, with no message, or with no error object gives true.
            showRetry = !Intrinsics.areEqual(isPrivateVideoError, Boolean.TRUE);
        } else {
            showRetry = false;
        }

        // The error line and close button follow hasError alone, while retry, report and the
        // divider follow showRetry. A private-video error therefore shows its message and close,
        // but no retry or report.
        view.binding.errorInfo.setVisibility(hasError ? View.VISIBLE : View.GONE);
        // Text is set only when a message resource exists. Otherwise it is cleared, so a recycled
        // view shows no text from its previous bind.
        view.binding.errorInfo.setText(null);
        // The message is applied whenever the state's error carries a resource, even if hasError
        // is false and the line is hidden.
        UiState error = view.getMediaItemUiState().error;
        if (error != null) {
            Integer stringId = error.getMessageRes();
            if (stringId != null) {
                int res = stringId.intValue();
                view.binding.errorInfo.setText(res);
            }
        }

        view.binding.retryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        // The button gets whatever the view's field holds at this moment. Because unbind nulls
        // these fields, the listeners are re-applied on every post-bind.
        view.binding.retryButton.setOnClickListener(view.retryClickListener);

        view.binding.reportButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        view.binding.reportButton.setOnClickListener(view.reportClickListener);

        view.binding.divider.setVisibility(showRetry ? View.VISIBLE : View.GONE);

        view.binding.close.setVisibility(hasError ? View.VISIBLE : View.GONE);
        view.binding.close.setOnClickListener(view.closeClickListener);
    }

    /**
     * Epoxy passes the model that was bound to this view before. If that model is of another
     * class, every field is copied as in bind(Object). Otherwise only fields that differ are
     * copied, with listeners compared only by whether they are null, as in equals.
     */
    @Override
    public final void bind(Object object, EpoxyModel epoxyModel) {
        FetchingMediaInfoView fetchingMediaInfoView = (FetchingMediaInfoView) object;
        if (!(epoxyModel instanceof FetchingMediaInfoItemModel)) {
            fetchingMediaInfoView.setRetryClickListener(this.retryClickListener);
            fetchingMediaInfoView.setCloseClickListener(this.closeClickListener);
            fetchingMediaInfoView.setMediaItemUiState(this.mediaItemUiState);
            fetchingMediaInfoView.setReportClickListener(this.reportClickListener);
        } else {
            FetchingMediaInfoItemModel fetchingMediaInfoItemModel = (FetchingMediaInfoItemModel) epoxyModel;
            View.OnClickListener retryListener = this.retryClickListener;
            if ((retryListener == null) != (fetchingMediaInfoItemModel.retryClickListener == null)) {
                fetchingMediaInfoView.setRetryClickListener(retryListener);
            }
            View.OnClickListener closeListener = this.closeClickListener;
            if ((closeListener == null) != (fetchingMediaInfoItemModel.closeClickListener == null)) {
                fetchingMediaInfoView.setCloseClickListener(closeListener);
            }
            MediaItemUiState mediaItemUiState = this.mediaItemUiState;
            // Example: a previous state that is equal by equals leaves the view's state untouched,
            // even when it is a different object.
            if (mediaItemUiState != null ? !mediaItemUiState.equals(fetchingMediaInfoItemModel.mediaItemUiState) : fetchingMediaInfoItemModel.mediaItemUiState != null) {
                fetchingMediaInfoView.setMediaItemUiState(this.mediaItemUiState);
            }
            View.OnClickListener reportListener = this.reportClickListener;
            if ((reportListener == null) != (fetchingMediaInfoItemModel.reportClickListener == null)) {
                fetchingMediaInfoView.setReportClickListener(reportListener);
            }
        }
    }

    /**
     * Copies all four values without comparing, ready for handlePostBind to render them.
     */
    @Override
    public final void bind(Object object) {
        FetchingMediaInfoView view = (FetchingMediaInfoView) object;
        view.setRetryClickListener(this.retryClickListener);
        view.setCloseClickListener(this.closeClickListener);
        view.setMediaItemUiState(this.mediaItemUiState);
        view.setReportClickListener(this.reportClickListener);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // A null AttributeSet means no XML attributes apply. The view is built in code because
        // getDefaultLayout supplies no layout.
        FetchingMediaInfoView fetchingMediaInfoView = new FetchingMediaInfoView(context, null);
        // Full width, height fits content.
        fetchingMediaInfoView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return fetchingMediaInfoView;
    }

    /**
     * Views come only from buildView, so any path that asks for a layout resource gets this
     * exception.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full count makes the row span every column of a grid.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Mixes the base hash with each field using the 31 multiplier. The zero terms add nothing, the
     * state adds its own hash, and each listener adds 1 if set or 0 if null. Example: swapping one
     * set retry listener for another keeps the hash, while setting it to null changes it.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode() * 31;
        MediaItemUiState mediaItemUiState = this.mediaItemUiState;
        return (((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (mediaItemUiState != null ? mediaItemUiState.hashCode() : 0)) * 31
                + (retryClickListener != null ? 1 : 0)) * 31 + (reportClickListener != null ? 1 : 0)) * 31
                + (closeClickListener != null ? 1 : 0);
    }

    @Override
    public final FetchingMediaInfoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FetchingMediaInfoItemViewModel_{mediaItemUiState_MediaItemUiState=");
        builder.append(mediaItemUiState);
        builder.append(", retryClickListener_OnClickListener=");
        builder.append(this.retryClickListener);
        builder.append(", reportClickListener_OnClickListener=");
        builder.append(this.reportClickListener);
        builder.append(", closeClickListener_OnClickListener=");
        builder.append(this.closeClickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Only the three listeners are cleared. The state stays on the view until a bind replaces it.
     */
    @Override
    public final void unbind(Object view) {
        ((FetchingMediaInfoView) view).setRetryClickListener(null);
        ((FetchingMediaInfoView) view).setReportClickListener(null);
        ((FetchingMediaInfoView) view).setCloseClickListener(null);
    }

    /**
     * The same hash check as in handlePostBind, run before bind, so a change made between addTo
     * and binding fails with its own message.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, FetchingMediaInfoView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation runs before the field is written, so the base class sees the change while the old
     * value is still in place.
     */
    public final FetchingMediaInfoItemModel closeClickListener(CloseClickListener closeClickListener) {
        onMutation();
        this.closeClickListener = closeClickListener;
        return this;
    }

    /**
     * Every model that calls this gets the same fixed string id.
     */
    public final FetchingMediaInfoItemModel withDefaultId() {
        id("fetching_media_info_item_view");
        return this;
    }

    public final FetchingMediaInfoItemModel reportClickListener(ReportClickListener reportClickListener) {
        onMutation();
        this.reportClickListener = reportClickListener;
        return this;
    }

    public final FetchingMediaInfoItemModel retryClickListener(RetryClickListener retryClickListener) {
        onMutation();
        this.retryClickListener = retryClickListener;
        return this;
    }

    public final FetchingMediaInfoItemModel mediaItemUiState(MediaItemUiState mediaItemUiState) {
        // Null is rejected here. This setter is the only place that sets bit 0, which addTo requires.
        if (mediaItemUiState == null) {
            throw new IllegalArgumentException("mediaItemUiState cannot be null");
        } else {
            this.assignedProps.set(0);
            onMutation();
            this.mediaItemUiState = mediaItemUiState;
            return this;
        }
    }

    /**
     * super.equals compares the base-class state first. After that, the state is compared by
     * equals and the listeners only by null or not, which matches hashCode so that equal models
     * hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FetchingMediaInfoItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        FetchingMediaInfoItemModel that = (FetchingMediaInfoItemModel) other;


        if (this.mediaItemUiState != null ? !this.mediaItemUiState.equals(that.mediaItemUiState) : that.mediaItemUiState != null) {
            return false;
        }
        if ((this.retryClickListener == null) != (that.retryClickListener == null)) {
            return false;
        }
        if ((this.reportClickListener == null) != (that.reportClickListener == null)) {
            return false;
        }
        return (this.closeClickListener == null) == (that.closeClickListener == null);
    }
}
