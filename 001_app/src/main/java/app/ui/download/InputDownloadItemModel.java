/*
 * Describes the link-input row for the Epoxy library: a URL, a selected source tab, a loading flag
 * and two callbacks. Its bind methods copy these onto an InputDownloadView. handlePostBind then
 * reads them back from the view to refresh the tabs, fill the URL field, and swap the paste button
 * for a progress indicator while loading. No field is required, so addTo adds no check of its own.
 * equals and hashCode feed Epoxy's check that the model did not change after it was added.
 */
package app.ui.download;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.ProgressView;

public final class InputDownloadItemModel extends EpoxyModel implements GeneratedModel<InputDownloadView> {


    /**
     * Null is allowed. handlePostBind then sets null text, which leaves the field empty.
     */
    public String downloadUrl = null;

    /**
     * The default of 0 selects the first tab. This model passes the value to the view without any
     * range check.
     */
    public int selectedPosition = 0;

    /**
     * When true, handlePostBind hides the paste button and shows the progress view. When false, it
     * does the reverse.
     */
    public boolean loading = false;

    /**
     * Listeners count in equals, hashCode and the diffing bind only by whether they are null.
     */
    public Function1<? super MediaSource, Unit> onTabClickListener = null;

    public Function1<? super String, Unit> pasteButtonClickListener = null;

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Mixes the base hash, selectedPosition, downloadUrl, loading, and 0 or 1 for each listener,
     * using the 31 multiplier. Example: changing selectedPosition from 0 to 1 after addTo changes
     * the hash and so fails the check run before and after bind.
     */
    @Override
    public final int hashCode() {
        int result = (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + this.selectedPosition) * 31;
        return (((result + (this.downloadUrl != null ? this.downloadUrl.hashCode() : 0)) * 31 + (this.loading ? 1 : 0)) * 31
                + (this.onTabClickListener != null ? 1 : 0)) * 31 + (this.pasteButtonClickListener != null ? 1 : 0);
    }

    /**
     * The listeners are left out of the text.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InputDownloadViewModel_{selectedPosition_Int=").append(this.selectedPosition).append(", downloadUrl_String=").append(this.downloadUrl).append(", loading_Boolean=").append(this.loading).append("}");

        return builder.append(super.toString()).toString();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, InputDownloadView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new InputDownloadView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
    @Override
    public final boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if ( !(other instanceof InputDownloadItemModel) ) {
                return false;
            } else if ( !super.equals(other) ) {
                return false;
            } else {

                InputDownloadItemModel that = (InputDownloadItemModel ) other;
                if (this.selectedPosition != that.selectedPosition) {
                    return false;
                } else if ((this.downloadUrl != null) ? !this.downloadUrl. equals(that.downloadUrl) : (that.downloadUrl != null)) {
                    return false;
                } else if (this.loading != that.loading) {
                    return false;
                } else if ((this.onTabClickListener == null) != (that.onTabClickListener == null)) {
                    return false;
                } else {
                    return (this.pasteButtonClickListener == null) == (that.pasteButtonClickListener == null);
                }
            }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Unlike FetchingMediaInfoItemModel, no required field is checked after adding.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(InputDownloadView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refreshTabs reads selectedPosition from the view, so a bind method must have copied it there
        // first.
        view.refreshTabs();
        // The field's text is reset to the model's downloadUrl on every post-bind, replacing
        // whatever was typed since the last bind.
        view.binding.downloadUrl.setText(view.getDownloadUrl());
        View pasteButton = view.binding.pasteButton;

        // For either value of loading, exactly one of the paste button and the loading indicator
        // is visible.
        pasteButton.setVisibility(view.loading ? View.GONE : View.VISIBLE);
        ProgressView loadingProgress = view.binding.loadingProgress;
        loadingProgress.setVisibility(view.loading ? View.VISIBLE : View.GONE);
    }

    /**
     * With a previous model of this class, each field is pushed to the view only when it differs.
     * Otherwise all five are copied. Example: if only loading flipped from false to true, just
     * setLoading runs, and handlePostBind still redraws everything from the view's fields.
     */
    @Override
    public final void bind(Object object, EpoxyModel epoxyModel) {
        InputDownloadView view = (InputDownloadView) object;
        if (!(epoxyModel instanceof InputDownloadItemModel)) {
            view.setPasteButtonClickListener(this.pasteButtonClickListener);
            view.setSelectedPosition(this.selectedPosition);
            view.setLoading(this.loading);
            view.setOnTabClickListener(this.onTabClickListener);
            view.setDownloadUrl(this.downloadUrl);
        } else {
           InputDownloadItemModel that = (InputDownloadItemModel ) epoxyModel;

            if ( (this.pasteButtonClickListener == null) != (that.pasteButtonClickListener == null)) {
                view.setPasteButtonClickListener(this.pasteButtonClickListener);
            }

            if (this.selectedPosition != that.selectedPosition) {
                view.setSelectedPosition(this.selectedPosition);
            }

            if (this.loading != that.loading) {
                view.setLoading(this.loading);
            }

            if ((this.onTabClickListener == null) != (that.onTabClickListener == null)) {
                view.setOnTabClickListener(this.onTabClickListener);
            }

            if ((this.downloadUrl != null) ? !this.downloadUrl. equals(that.downloadUrl) : (that.downloadUrl != null)) {
                view.setDownloadUrl(this.downloadUrl);
            }
        }
    }

    @Override
    public final void bind(Object object) {
        InputDownloadView view = (InputDownloadView) object;
        view.setPasteButtonClickListener(this.pasteButtonClickListener);
        view.setSelectedPosition(this.selectedPosition);
        view.setLoading(this.loading);
        view.setOnTabClickListener(this.onTabClickListener);
        view.setDownloadUrl(this.downloadUrl);
    }

    /**
     * Only the two callbacks are cleared. URL, position and loading stay on the view.
     */
    @Override
    public final void unbind(Object object) {
        InputDownloadView view = (InputDownloadView) object;
        view.setOnTabClickListener(null);
        view.setPasteButtonClickListener(null);
    }

    @Override
    public final InputDownloadItemModel id(long id) {
        super.id(id);
        return this;
    }

}
