/*
 * Carries the actions row's three flags and three click listeners to a DownloadActionsItemView.
 * Each setter reports the change through onMutation before storing it. bind copies the props onto
 * the view, which only keeps them until handlePostBind turns them into button listeners and
 * visibility. When Epoxy binds against a previous model of this class, only props that differ are
 * pushed, and a listener differs only when exactly one of the two is null. equals and hashCode
 * follow the same rule, so diffing ignores which non-null listener the model holds.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Epoxy model for DownloadActionsItemView, built in code with no required props; listeners count
 * only by whether they are set.
 */
public final class DownloadActionsEpoxyModel extends EpoxyModel implements GeneratedModel<DownloadActionsItemView> {
    /**
     * All props start false or null, so a model with no setter calls ends with every button hidden
     * after the view's post-bind step.
     */
    public boolean videoQualityItemsEmpty = false;
    public boolean normalUser = false;
    public boolean proUser = false;
    public View.OnClickListener downloadClickListener = null;
    public View.OnClickListener downloadOtherVideoClickListener = null;
    public View.OnClickListener audioDefaultQualityClickListener = null;

    /**
     * Views come from buildView instead, so any request for a layout resource throws.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Builds a new item view in the parent's context, at the parent's full width and wrap-content
     * height.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new DownloadActionsItemView(context, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, DownloadActionsItemView view, int position) {
        // When Epoxy's debug validation is on, this fails if a setter changed the model after it
        // was added to the controller, checked before any bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Applies the props stored on the view: the default-quality download button only when there
     * is no quality list, audio for pro users, "download other video" for normal users.
     */
    @Override
    public final void handlePostBind(DownloadActionsItemView view, int position) {
        // Runs after bind, so the view's fields already hold this model's props when they are
        // applied below.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.binding.downloadButton.setOnClickListener(view.downloadClickListener);
        view.binding.downloadButton.setVisibility(view.videoQualityItemsEmpty ? View.VISIBLE : View.GONE);
        view.binding.audioButton.setOnClickListener(view.audioDefaultQualityClickListener);
        view.binding.audioButton.setVisibility(view.proUser ? View.VISIBLE : View.GONE);
        view.binding.downloadOtherVideoButton.setOnClickListener(view.downloadOtherVideoClickListener);
        view.binding.downloadOtherVideoButton.setVisibility(view.normalUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bind(Object object) {
        applyToView((DownloadActionsItemView) object);
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        DownloadActionsItemView view = (DownloadActionsItemView) object;
        // A null previous model, or one of another class, fails instanceof and gets the full copy.
        if (!(previouslyBoundModel instanceof DownloadActionsEpoxyModel)) {
            applyToView(view);
            return;
        }
        DownloadActionsEpoxyModel that = (DownloadActionsEpoxyModel) previouslyBoundModel;
        // Unchanged flags are not set again.
        if (videoQualityItemsEmpty != that.videoQualityItemsEmpty) {
            view.setVideoQualityItemsEmpty(videoQualityItemsEmpty);
        }
        if (normalUser != that.normalUser) {
            view.setNormalUser(normalUser);
        }
        if (proUser != that.proUser) {
            view.setProUser(proUser);
        }
        // A different non-null listener replacing a non-null one is not pushed, so the view keeps
        // the listener from the earlier bind.
        if ((downloadClickListener == null) != (that.downloadClickListener == null)) {
            view.setDownloadClickListener(downloadClickListener);
        }
        if ((downloadOtherVideoClickListener == null) != (that.downloadOtherVideoClickListener == null)) {
            view.setDownloadOtherVideoClickListener(downloadOtherVideoClickListener);
        }
        if ((audioDefaultQualityClickListener == null) != (that.audioDefaultQualityClickListener == null)) {
            view.setAudioDefaultQualityClickListener(audioDefaultQualityClickListener);
        }
    }

    @Override
    public final void unbind(Object object) {
        DownloadActionsItemView view = (DownloadActionsItemView) object;
        // Only listeners are cleared, so a recycled view keeps no click handler from this model;
        // the flags stay on the view.
        view.setDownloadClickListener(null);
        view.setDownloadOtherVideoClickListener(null);
        view.setAudioDefaultQualityClickListener(null);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the change checks run in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes all spans, e.g. 3 of 3 in a three-column grid, so the row spans the full width.
        return totalSpanCount;
    }

    /**
     * Copies all six props with no comparison; the post-bind step then applies them.
     */
    public final void applyToView(DownloadActionsItemView view) {
        view.setVideoQualityItemsEmpty(videoQualityItemsEmpty);
        view.setNormalUser(normalUser);
        view.setProUser(proUser);
        view.setDownloadClickListener(downloadClickListener);
        view.setDownloadOtherVideoClickListener(downloadOtherVideoClickListener);
        view.setAudioDefaultQualityClickListener(audioDefaultQualityClickListener);
    }

    /**
     * Fixed id: one actions row per media card group.
     */
    public final DownloadActionsEpoxyModel withDefaultId() {
        id("download_actions_item_view");
        return this;
    }

    public final DownloadActionsEpoxyModel setVideoQualityItemsEmpty(boolean videoQualityItemsEmpty) {
        // onMutation runs before the field changes so Epoxy can flag an edit to a model already
        // added; each setter returns this for chaining.
        onMutation();
        this.videoQualityItemsEmpty = videoQualityItemsEmpty;
        return this;
    }

    public final DownloadActionsEpoxyModel setNormalUser(boolean normalUser) {
        onMutation();
        this.normalUser = normalUser;
        return this;
    }

    public final DownloadActionsEpoxyModel setProUser(boolean proUser) {
        onMutation();
        this.proUser = proUser;
        return this;
    }

    public final DownloadActionsEpoxyModel setDownloadClickListener(View.OnClickListener downloadClickListener) {
        onMutation();
        this.downloadClickListener = downloadClickListener;
        return this;
    }

    public final DownloadActionsEpoxyModel setDownloadOtherVideoClickListener(View.OnClickListener downloadOtherVideoClickListener) {
        onMutation();
        this.downloadOtherVideoClickListener = downloadOtherVideoClickListener;
        return this;
    }

    public final DownloadActionsEpoxyModel setAudioDefaultQualityClickListener(View.OnClickListener audioDefaultQualityClickListener) {
        onMutation();
        this.audioDefaultQualityClickListener = audioDefaultQualityClickListener;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the base model state, such as the id, before the props are
        // checked.
        if (!(obj instanceof DownloadActionsEpoxyModel) || !super.equals(obj)) {
            return false;
        }
        DownloadActionsEpoxyModel that = (DownloadActionsEpoxyModel) obj;
        // Listeners compare only by whether they are set, so two models that differ only in which
        // non-null listener they hold are equal, and a diff sees no change.
        return videoQualityItemsEmpty == that.videoQualityItemsEmpty
                && normalUser == that.normalUser
                && proUser == that.proUser
                && (downloadClickListener == null) == (that.downloadClickListener == null)
                && (downloadOtherVideoClickListener == null) == (that.downloadOtherVideoClickListener == null)
                && (audioDefaultQualityClickListener == null) == (that.audioDefaultQualityClickListener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // With base hash h, only proUser true and no listeners, the six steps give h·31^6 + 31^3,
        // that is h·31^6 + 29791, with int overflow wrapping.
        result = 31 * result + (videoQualityItemsEmpty ? 1 : 0);
        result = 31 * result + (normalUser ? 1 : 0);
        result = 31 * result + (proUser ? 1 : 0);
        result = 31 * result + (downloadClickListener != null ? 1 : 0);
        result = 31 * result + (downloadOtherVideoClickListener != null ? 1 : 0);
        result = 31 * result + (audioDefaultQualityClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints only the flags, never the listeners.
        return "DownloadActionsEpoxyModel_{videoQualityItemsEmpty_Boolean=" + videoQualityItemsEmpty
                + ", normalUser_Boolean=" + normalUser
                + ", proUser_Boolean=" + proUser
                + "}" + super.toString();
    }
}
