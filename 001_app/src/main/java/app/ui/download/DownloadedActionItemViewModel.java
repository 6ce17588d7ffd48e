/*
 * Epoxy model that creates DownloadedActionItemView in code and drives two visibility flags and
 * four click listeners on it. Setters store values on the model. bind, or the diffing bind against
 * the previous model, copies them onto the view's fields, and handlePostBind then applies those
 * fields to the buttons. unbind clears the listeners when the view is released. Listeners count in
 * equals and hashCode only as set or unset. So swapping one non-null listener for another changes
 * neither equality nor what the diffing bind pushes.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.DownloadOtherVideoClickListener;
import app.home.PlayClickListener;
import app.home.RedownloadClickListener;
import app.home.ShareClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedActionItemViewModel extends EpoxyModel implements GeneratedModel<DownloadedActionItemView> {

    /**
     * By default both optional buttons are hidden and no listener is set, and no value is required
     * before addTo.
     */
    public boolean downloadOtherVideoButtonVisible = false;
    public boolean reDownloadButtonVisible = false;
    public View.OnClickListener playButtonClickListener = null;
    public View.OnClickListener shareButtonClickListener = null;
    public View.OnClickListener downloadOtherVideoClickListener = null;
    public View.OnClickListener redownloadClickListener = null;

    @Override
    public final int getDefaultLayout() {
        // buildView constructs the view, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {

        Context context = parent.getContext();
        // Throws before any view is made if the parent's context is null.
        Intrinsics.checkNotNullParameter(context, "context");

        // The view is built without XML attributes, so only its own defaults apply.
        View view = new DownloadedActionItemView(context, null);
        // Full width with height fitted to content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePostBind(DownloadedActionItemView downloadedActionItemView, int position) {

        // Fails if the model changed between being added and the end of this bind, comparing
        // against the state recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Apply the props stored on the view to its child views.
        downloadedActionItemView.binding.playButton
                .setOnClickListener(downloadedActionItemView.playButtonClickListener);

        // A null listener clears any listener previously set on the button.
        downloadedActionItemView.binding.shareButton
                .setOnClickListener(downloadedActionItemView.shareButtonClickListener);

        downloadedActionItemView.binding.downloadOtherVideoButton
                .setOnClickListener(downloadedActionItemView.downloadOtherVideoClickListener);

        // The constructor passes only non-null children into binding, so this check is expected to
        // pass.
        TextView downloadOtherVideoButton = downloadedActionItemView.binding.downloadOtherVideoButton;
        Intrinsics.checkNotNullExpressionValue(downloadOtherVideoButton, "binding.downloadOtherVideoButton");
        int visibility;
        // true shows the button, and false uses GONE so the button takes no space in the layout.
        boolean visible = downloadedActionItemView.downloadOtherVideoButtonVisible;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        downloadOtherVideoButton.setVisibility(visibility);

        downloadedActionItemView.binding.redownload
                .setOnClickListener(downloadedActionItemView.redownloadClickListener);

        TextView redownloadButton = downloadedActionItemView.binding.redownload;
        Intrinsics.checkNotNullExpressionValue(redownloadButton, "binding.redownload");
        // The redownload button uses the same mapping and reuses the visibility variable.
        boolean visible2 = downloadedActionItemView.reDownloadButtonVisible;
        if (visible2) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        redownloadButton.setVisibility(visibility);
    }

    @Override
    public final void bind(Object attr1) {
        // Copies all six values onto the view's fields; no child view changes until handlePostBind
        // runs.
        DownloadedActionItemView downloadedActionItemView = (DownloadedActionItemView) attr1;

        downloadedActionItemView.setReDownloadButtonVisible(reDownloadButtonVisible);

        downloadedActionItemView.setDownloadOtherVideoButtonVisible(downloadOtherVideoButtonVisible);

        downloadedActionItemView.setRedownloadClickListener(redownloadClickListener);

        downloadedActionItemView.setPlayButtonClickListener(playButtonClickListener);

        downloadedActionItemView.setShareButtonClickListener(shareButtonClickListener);

        downloadedActionItemView.setDownloadOtherVideoClickListener(downloadOtherVideoClickListener);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // There are no required values, so nothing is checked after adding.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final String toString() {
        return "DownloadedActionItemViewModel_{downloadOtherVideoButtonVisible_Boolean=" + downloadOtherVideoButtonVisible
                + ", reDownloadButtonVisible_Boolean=" + reDownloadButtonVisible
                + ", playButtonClickListener_OnClickListener=" + playButtonClickListener
                + ", shareButtonClickListener_OnClickListener=" + shareButtonClickListener
                + ", downloadOtherVideoClickListener_OnClickListener=" + downloadOtherVideoClickListener
                + ", redownloadClickListener_OnClickListener=" + redownloadClickListener
                + "}" + super.toString();
    }

    @Override
    public final void unbind(Object attr1) {
        // Clears only the listeners, so a recycled view keeps no reference to this model's
        // handlers. The visibility flags stay on the view until the next bind.
        DownloadedActionItemView downloadedActionItemView = (DownloadedActionItemView) attr1;
        downloadedActionItemView.setPlayButtonClickListener(null);
        downloadedActionItemView.setShareButtonClickListener(null);
        downloadedActionItemView.setDownloadOtherVideoClickListener(null);
        downloadedActionItemView.setRedownloadClickListener(null);
    }

    @Override
    public final void bind(Object attr2, EpoxyModel epoxyModel) {
        DownloadedActionItemView downloadedActionItemView = (DownloadedActionItemView) attr2;

        // A previous model of another type gives nothing to diff against, so every value is
        // applied.
        if (!(epoxyModel instanceof DownloadedActionItemViewModel)) {
            applyToView(downloadedActionItemView);
            return;
        }

        DownloadedActionItemViewModel that = (DownloadedActionItemViewModel) epoxyModel;

        // Each flag is written only when it differs from the previous model's value.
        boolean reDownloadButtonVisible = this.reDownloadButtonVisible;
        if (reDownloadButtonVisible != that.reDownloadButtonVisible) {
            downloadedActionItemView.setReDownloadButtonVisible(reDownloadButtonVisible);
        }

        boolean downloadOtherVideoButtonVisible = this.downloadOtherVideoButtonVisible;
        if (downloadOtherVideoButtonVisible != that.downloadOtherVideoButtonVisible) {
            downloadedActionItemView.setDownloadOtherVideoButtonVisible(downloadOtherVideoButtonVisible);
        }

        View.OnClickListener redownloadClickListener = this.redownloadClickListener;
        // Listeners are compared by presence only. For example, a previous null and a current
        // listener calls the setter, but two different non-null listeners do not.
        boolean redownloadUnset = redownloadClickListener == null;
        boolean previousRedownloadUnset = that.redownloadClickListener == null;
        if (redownloadUnset != previousRedownloadUnset) {
            downloadedActionItemView.setRedownloadClickListener(redownloadClickListener);
        }

        View.OnClickListener playButtonClickListener = this.playButtonClickListener;
        boolean listenerUnset = playButtonClickListener == null;
        boolean previousListenerUnset = that.playButtonClickListener == null;
        if (listenerUnset != previousListenerUnset) {
            downloadedActionItemView.setPlayButtonClickListener(playButtonClickListener);
        }

        View.OnClickListener shareButtonClickListener = this.shareButtonClickListener;
        listenerUnset = shareButtonClickListener == null;
        previousListenerUnset = that.shareButtonClickListener == null;
        if (listenerUnset != previousListenerUnset) {
            downloadedActionItemView.setShareButtonClickListener(shareButtonClickListener);
        }

        View.OnClickListener downloadOtherVideoClickListener = this.downloadOtherVideoClickListener;
        listenerUnset = downloadOtherVideoClickListener == null;
        previousListenerUnset = that.downloadOtherVideoClickListener == null;
        if (listenerUnset != previousListenerUnset) {
            downloadedActionItemView.setDownloadOtherVideoClickListener(downloadOtherVideoClickListener);
        }
    }
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, DownloadedActionItemView view, int position) {
        // Fails if the model changed after it was added but before binding started.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final DownloadedActionItemViewModel withDefaultId() {
        // Every model built this way shares the id downloaded_action_item_view.
        id("downloaded_action_item_view");
        return this;
    }

    public final DownloadedActionItemViewModel setReDownloadButtonVisible(boolean reDownloadButtonVisible) {
        // Each setter calls onMutation before writing its field.
        onMutation();
        this.reDownloadButtonVisible = reDownloadButtonVisible;
        return this;
    }

    public final DownloadedActionItemViewModel setDownloadOtherVideoButtonVisible(boolean downloadOtherVideoButtonVisible) {
        onMutation();
        this.downloadOtherVideoButtonVisible = downloadOtherVideoButtonVisible;
        return this;
    }

    /**
     * The parameter must be an OnClickListener because it is stored in one. Null is accepted and
     * means no listener.
     */
    public final DownloadedActionItemViewModel setPlayButtonClickListener(PlayClickListener playButtonClickListener) {
        onMutation();
        this.playButtonClickListener = playButtonClickListener;
        return this;
    }

    public final DownloadedActionItemViewModel setShareButtonClickListener(ShareClickListener shareButtonClickListener) {
        onMutation();
        this.shareButtonClickListener = shareButtonClickListener;
        return this;
    }

    public final DownloadedActionItemViewModel setDownloadOtherVideoClickListener(DownloadOtherVideoClickListener downloadOtherVideoClickListener) {
        onMutation();
        this.downloadOtherVideoClickListener = downloadOtherVideoClickListener;
        return this;
    }

    public final DownloadedActionItemViewModel setRedownloadClickListener(RedownloadClickListener redownloadClickListener) {
        onMutation();
        this.redownloadClickListener = redownloadClickListener;
        return this;
    }

    @Override
    public final DownloadedActionItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Models of other types, and null, are never equal.
        if (!(obj instanceof DownloadedActionItemViewModel)) {
            return false;
        }
        // The base class comparison runs before any field of this class is checked.
        if (!super.equals(obj)) {
            return false;
        }
        DownloadedActionItemViewModel that = (DownloadedActionItemViewModel) obj;
        if (downloadOtherVideoButtonVisible != that.downloadOtherVideoButtonVisible) {
            return false;
        }
        if (reDownloadButtonVisible != that.reDownloadButtonVisible) {
            return false;
        }
        // Listeners count only as present or absent, matching the diffing bind and hashCode.
        View.OnClickListener playButtonClickListener = this.playButtonClickListener;
        boolean listenerUnset = playButtonClickListener == null;
        boolean otherListenerUnset = that.playButtonClickListener == null;
        if (listenerUnset != otherListenerUnset) {
            return false;
        }
        View.OnClickListener shareButtonClickListener = this.shareButtonClickListener;
        listenerUnset = shareButtonClickListener == null;
        otherListenerUnset = that.shareButtonClickListener == null;
        if (listenerUnset != otherListenerUnset) {
            return false;
        }
        View.OnClickListener downloadOtherVideoClickListener = this.downloadOtherVideoClickListener;
        listenerUnset = downloadOtherVideoClickListener == null;
        otherListenerUnset = that.downloadOtherVideoClickListener == null;
        if (listenerUnset != otherListenerUnset) {
            return false;
        }
        View.OnClickListener redownloadClickListener = this.redownloadClickListener;
        listenerUnset = redownloadClickListener == null;
        otherListenerUnset = that.redownloadClickListener == null;
        // The last check: the presence of the redownload listener decides the result.
        return listenerUnset == otherListenerUnset;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The zero terms only scale by 31. For example, a base hash of 0 with only the play
        // listener set gives 31^3 = 29791.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (downloadOtherVideoButtonVisible ? 1 : 0);
        result = 31 * result + (reDownloadButtonVisible ? 1 : 0);
        result = 31 * result + (playButtonClickListener != null ? 1 : 0);
        result = 31 * result + (shareButtonClickListener != null ? 1 : 0);
        result = 31 * result + (downloadOtherVideoClickListener != null ? 1 : 0);
        result = 31 * result + (redownloadClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Writes all six values unconditionally, as bind(Object) does; the diffing bind uses it when
     * the previous model is of another type.
     */
    public final void applyToView(DownloadedActionItemView v) {
        v.setReDownloadButtonVisible(reDownloadButtonVisible);
        v.setDownloadOtherVideoButtonVisible(downloadOtherVideoButtonVisible);
        v.setRedownloadClickListener(redownloadClickListener);
        v.setPlayButtonClickListener(playButtonClickListener);
        v.setShareButtonClickListener(shareButtonClickListener);
        v.setDownloadOtherVideoClickListener(downloadOtherVideoClickListener);
    }
}
