/*
 * Epoxy model for the download-progress row. Chained setters store the paused flag, progress, item
 * counts, media item state and two click listeners, and each calls onMutation first so Epoxy can
 * check the model may still change. The controller adds it with addTo, which demands a media item
 * state. buildView makes the row in code, bind or its diffing form copies the fields onto the
 * view's fields, and handlePostBind then pushes those values into the text, buttons and progress
 * bar. equals and hashCode cover every field but treat each listener only as set or unset.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.snaptik5.videodownloader.nologo.R;

import app.home.MediaItemUiState;

import java.util.BitSet;

import listener.PauseResumeClickAdapter;
import listener.CancelClickAdapter;

import util.ContextUtils;

public final class MediaDownloadingActionItemViewModel extends EpoxyModel implements GeneratedModel<MediaDownloadingActionItemView> {
    /**
     * The setter wraps the given adapter in a new WrappedEpoxyModelClickListener, so two models
     * given the same adapter still hold distinct objects; equality sidesteps this by comparing
     * only nullness.
     */
    public WrappedEpoxyModelClickListener cancelButtonClickListener;
    public int downloadedItemCount;
    public MediaItemUiState mediaItemUiState;
    public WrappedEpoxyModelClickListener pauseButtonClickListener;
    public boolean paused;
    public int progress;
    /**
     * Bit 4 (mediaItemUiState) is the only bit set or checked here, and the BitSet takes no part
     * in equals or hashCode.
     */
    public final BitSet requiredFields = new BitSet(7);
    public int totalItemCount;

    /**
     * Adds to the controller first and checks the required state afterwards, so a model that never
     * got setMediaItemUiState throws IllegalStateException from inside the add.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // bit 4 is set once a media item UI state has been assigned
        if (!this.requiredFields.get(4)) {
            throw new IllegalStateException("A value is required for setMediaItemUiState");
        }
    }

    /**
     * Runs after bind has copied the model's fields onto the view, so every value read below is
     * the view's copy; it first re-checks that the model was not changed while binding.
     */
    @Override
    public void handlePostBind(MediaDownloadingActionItemView mediaDownloadingActionItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The buttons take their listeners from the view's fields rather than from the model, so
        // they reflect whatever the last bind wrote.
        mediaDownloadingActionItemView.binding.pauseButton.setOnClickListener(mediaDownloadingActionItemView.pauseButtonClickListener);
        mediaDownloadingActionItemView.binding.cancelButton.setOnClickListener(mediaDownloadingActionItemView.cancelButtonClickListener);
        boolean showCount = true;
        // Paused shows the pause title, a resume label with the download icon and fixed dodger
        // blue text; running shows the percentage, a pause label with the pause icon and the
        // theme's hint color.
        if (mediaDownloadingActionItemView.paused) {
            mediaDownloadingActionItemView.binding.downloadProgressTitle.setText(R.string.cw_pause);
            mediaDownloadingActionItemView.binding.pauseButton.setText(R.string.cw_resume);
            mediaDownloadingActionItemView.binding.pauseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_download_black_24dp, 0, 0, 0);
            mediaDownloadingActionItemView.binding.pauseButton.setTextColor(ContextCompat.getColor(mediaDownloadingActionItemView.getContext(), R.color.dodger_blue));
        } else {
            // Example: progress 45 gives 'Downloading: 45%'; the '%' char is appended as text, not
            // added to the number.
            mediaDownloadingActionItemView.binding.downloadProgressTitle.setText("Downloading: " + mediaDownloadingActionItemView.progress + '%');
            mediaDownloadingActionItemView.binding.pauseButton.setText(R.string.cw_pause);
            mediaDownloadingActionItemView.binding.pauseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_circle_outline_black_24dp, 0, 0, 0);
            TextView pauseButton = mediaDownloadingActionItemView.binding.pauseButton;
            Context context = mediaDownloadingActionItemView.getContext();
            pauseButton.setTextColor(ContextUtils.getColorFromAttr(context, R.attr.uiTextColorHint));
        }
        // The bar is set in both states, so a paused row keeps its last percentage.
        mediaDownloadingActionItemView.binding.downloadProgress.setProgress(mediaDownloadingActionItemView.progress);
        TextView numberDownloadedItem = mediaDownloadingActionItemView.binding.numberDownloadedItem;
        // The count only shows for a batch: a total of 3 with 1 done shows '1/3', while a total of
        // 1 or 0 hides the label.
        if (mediaDownloadingActionItemView.totalItemCount <= 1) {
            showCount = false;
        }
        numberDownloadedItem.setVisibility(showCount ? View.VISIBLE : View.GONE);
        // The text is written even when the label is hidden, so it is already correct if a later
        // bind shows it.
        mediaDownloadingActionItemView.binding.numberDownloadedItem.setText(mediaDownloadingActionItemView.downloadedItemCount + "/" + mediaDownloadingActionItemView.totalItemCount);
    }

    /**
     * The view is built in code with a null AttributeSet, so no XML attributes reach it; this is
     * also why getDefaultLayout throws.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        MediaDownloadingActionItemView mediaDownloadingActionItemView = new MediaDownloadingActionItemView(context, null);
        // Full width, height fits content.
        mediaDownloadingActionItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mediaDownloadingActionItemView;
    }

    public MediaDownloadingActionItemViewModel cancelButtonClickListener(CancelClickAdapter cancelButtonClickListener) {
        onMutation();
        this.cancelButtonClickListener = new WrappedEpoxyModelClickListener<>(cancelButtonClickListener);
        return this;
    }

    public MediaDownloadingActionItemViewModel downloadedItemCount(int downloadedItemCount) {
        onMutation();
        this.downloadedItemCount = downloadedItemCount;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full span count makes the row take a whole line in a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns 0 directly, because the base lookup through the layout would reach getDefaultLayout
     * and throw.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public MediaDownloadingActionItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Every model that uses this gets the same id, hashed from the fixed string.
     */
    public MediaDownloadingActionItemViewModel withDefaultId() {
        id("media_downloading_action_item_view");
        return this;
    }

    /**
     * The only setter that checks for null: a null value throws IllegalArgumentException and
     * leaves both the field and bit 4 untouched.
     */
    public MediaDownloadingActionItemViewModel mediaItemUiState(MediaItemUiState mediaItemUiState) {
        if (mediaItemUiState != null) {
            this.requiredFields.set(4);
            onMutation();
            this.mediaItemUiState = mediaItemUiState;
            return this;
        }
        throw new IllegalArgumentException("mediaItemUiState cannot be null");
    }

    public MediaDownloadingActionItemViewModel paused(boolean paused) {
        onMutation();
        this.paused = paused;
        return this;
    }

    public MediaDownloadingActionItemViewModel pauseButtonClickListener(PauseResumeClickAdapter pauseButtonClickListener) {
        onMutation();
        this.pauseButtonClickListener = new WrappedEpoxyModelClickListener<>(pauseButtonClickListener);
        return this;
    }

    public MediaDownloadingActionItemViewModel progress(int progress) {
        onMutation();
        this.progress = progress;
        return this;
    }

    public MediaDownloadingActionItemViewModel totalItemCount(int totalItemCount) {
        onMutation();
        this.totalItemCount = totalItemCount;
        return this;
    }

    /**
     * Clears only the listener fields on the view; the next handlePostBind copies fresh values
     * from these fields onto the buttons.
     */
    @Override
    public void unbind(Object obj) {
        MediaDownloadingActionItemView mediaDownloadingActionItemView = (MediaDownloadingActionItemView) obj;
        mediaDownloadingActionItemView.setPauseButtonClickListener(null);
        mediaDownloadingActionItemView.setCancelButtonClickListener(null);
    }

    /**
     * Fails if the model no longer matches the state recorded when it was added, which catches
     * edits made between addTo and bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MediaDownloadingActionItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Copies every field onto the view with no comparison. bind(Object) and the fallback in bind(Object, EpoxyModel) use it.
     */
    public final void applyProperties(MediaDownloadingActionItemView mediaDownloadingActionItemView) {
        mediaDownloadingActionItemView.setCancelButtonClickListener(this.cancelButtonClickListener);
        mediaDownloadingActionItemView.setPaused(this.paused);
        mediaDownloadingActionItemView.setProgress(this.progress);
        mediaDownloadingActionItemView.setPauseButtonClickListener(this.pauseButtonClickListener);
        mediaDownloadingActionItemView.setMediaItemUiState(this.mediaItemUiState);
        mediaDownloadingActionItemView.setDownloadedItemCount(this.downloadedItemCount);
        mediaDownloadingActionItemView.setTotalItemCount(this.totalItemCount);
    }

    @Override
    public void bind(Object obj) {
        applyProperties((MediaDownloadingActionItemView) obj);
    }

    /**
     * Diffing bind, where the second argument is the model last bound to this view: only fields
     * that differ are written, and a previous model of another type falls back to a full
     * applyProperties.
     */
    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        MediaDownloadingActionItemView mediaDownloadingActionItemView = (MediaDownloadingActionItemView) obj;
        if (!(epoxyModel instanceof MediaDownloadingActionItemViewModel)) {
            applyProperties(mediaDownloadingActionItemView);
            return;
        }
        MediaDownloadingActionItemViewModel mediaDownloadingActionItemViewModel = (MediaDownloadingActionItemViewModel) epoxyModel;
        // Listeners are compared only by nullness: the view's field is rewritten when exactly one
        // side is null, and nothing is written when both are null or both are set.
        if (!(this.cancelButtonClickListener == null) == (mediaDownloadingActionItemViewModel.cancelButtonClickListener == null)) {
            mediaDownloadingActionItemView.setCancelButtonClickListener(this.cancelButtonClickListener);
        }
        boolean paused = this.paused;
        if (paused != mediaDownloadingActionItemViewModel.paused) {
            mediaDownloadingActionItemView.setPaused(paused);
        }
        int progress = this.progress;
        if (progress != mediaDownloadingActionItemViewModel.progress) {
            mediaDownloadingActionItemView.setProgress(progress);
        }
        // The same nullness-only test written the other way round; it is true only when exactly
        // one of the two listeners is null.
        if (!(this.pauseButtonClickListener == null) != (mediaDownloadingActionItemViewModel.pauseButtonClickListener != null)) {
            mediaDownloadingActionItemView.setPauseButtonClickListener(this.pauseButtonClickListener);
        }
        MediaItemUiState mediaItemUiState = this.mediaItemUiState;
        // Null-safe comparison: it writes when exactly one side is null, or when both are set and
        // equals returns false.
        if ((mediaItemUiState == null ? mediaDownloadingActionItemViewModel.mediaItemUiState != null : !mediaItemUiState.equals(mediaDownloadingActionItemViewModel.mediaItemUiState))) {
            mediaDownloadingActionItemView.setMediaItemUiState(this.mediaItemUiState);
        }
        int downloadedItemCount = this.downloadedItemCount;
        if (downloadedItemCount != mediaDownloadingActionItemViewModel.downloadedItemCount) {
            mediaDownloadingActionItemView.setDownloadedItemCount(downloadedItemCount);
        }
        int totalItemCount = this.totalItemCount;
        if (totalItemCount != mediaDownloadingActionItemViewModel.totalItemCount) {
            mediaDownloadingActionItemView.setTotalItemCount(totalItemCount);
        }
    }

    /**
     * Lists each field as name_Type=value, then appends the base model's string.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MediaDownloadingActionItemViewModel_{paused_Boolean=");
        builder.append(this.paused);
        builder.append(", progress_Int=");
        builder.append(this.progress);
        builder.append(", totalItemCount_Int=");
        builder.append(this.totalItemCount);
        builder.append(", downloadedItemCount_Int=");
        builder.append(this.downloadedItemCount);
        builder.append(", mediaItemUiState_MediaItemUiState=");
        builder.append(this.mediaItemUiState);
        builder.append(", pauseButtonClickListener_OnClickListener=");
        builder.append(this.pauseButtonClickListener);
        builder.append(", cancelButtonClickListener_OnClickListener=");
        builder.append(this.cancelButtonClickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * super.equals covers the base model state before any fields are read; listeners count as
     * equal whenever both are set or both are unset, which matches hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaDownloadingActionItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MediaDownloadingActionItemViewModel mediaDownloadingActionItemViewModel = (MediaDownloadingActionItemViewModel) obj;
        if (this.paused != mediaDownloadingActionItemViewModel.paused) {
            return false;
        }
        if (this.progress != mediaDownloadingActionItemViewModel.progress) {
            return false;
        }
        if (this.totalItemCount != mediaDownloadingActionItemViewModel.totalItemCount) {
            return false;
        }
        if (this.downloadedItemCount != mediaDownloadingActionItemViewModel.downloadedItemCount) {
            return false;
        }
        MediaItemUiState mediaItemUiState = this.mediaItemUiState;
        if (mediaItemUiState == null ? mediaDownloadingActionItemViewModel.mediaItemUiState != null : !mediaItemUiState.equals(mediaDownloadingActionItemViewModel.mediaItemUiState)) {
            return false;
        }
        if (!(this.pauseButtonClickListener == null) != (mediaDownloadingActionItemViewModel.pauseButtonClickListener != null)) {
            return false;
        }
        if (!(this.cancelButtonClickListener == null) != (mediaDownloadingActionItemViewModel.cancelButtonClickListener != null)) {
            return false;
        }
        return true;
    }

    /**
     * Folds super.hashCode and then the fields in the same order as equals, with 31 as the
     * multiplier; the four '+ 0' steps only multiply, each listener adds 1 if set and 0 if not,
     * and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.paused ? 1 : 0)) * 31 + this.progress) * 31 + this.totalItemCount)
                * 31 + this.downloadedItemCount) * 31;
        MediaItemUiState mediaItemUiState = this.mediaItemUiState;
        return ((hashCode + (mediaItemUiState != null ? mediaItemUiState.hashCode() : 0)) * 31 + (this.pauseButtonClickListener != null ? 1 : 0)) * 31 + (this.cancelButtonClickListener != null ? 1 : 0);
    }
}
