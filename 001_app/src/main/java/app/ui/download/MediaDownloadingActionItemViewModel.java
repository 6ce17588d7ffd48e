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

import listener.StatusClickAdapter;
import listener.StatusLongClickAdapter;

import util.ContextUtils;

/**
 * Epoxy model for the download progress row. mediaItemUiState is its only required field, checked
 * when the model is added.
 */
public final class MediaDownloadingActionItemViewModel extends EpoxyModel implements GeneratedModel<MediaDownloadingActionItemView> {
    public WrappedEpoxyModelClickListener cancelButtonClickListener;
    public int downloadedItemCount;
    public MediaItemUiState mediaItemUiState;
    public WrappedEpoxyModelClickListener pauseButtonClickListener;
    public boolean paused;
    public int progress;
    /**
     * Seven bits are allocated, but only bit 4 is set or read here.
     */
    public final BitSet requiredFields = new BitSet(7);
    public int totalItemCount;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model is added before the required-field check, so a missing state throws after
        // addInternal has already run.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // bit 4 is set once a media item UI state has been assigned
        if (!this.requiredFields.get(4)) {
            throw new IllegalStateException("A value is required for setMediaItemUiState");
        }
    }

    @Override
    public void handlePostBind(MediaDownloadingActionItemView obj, int i) {
        MediaDownloadingActionItemView mediaDownloadingActionItemView = (MediaDownloadingActionItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Listeners and labels come from the view's fields, not this model's, so this shows
        // whatever was last applied to the view.
        mediaDownloadingActionItemView.binding.pauseButton.setOnClickListener(mediaDownloadingActionItemView.pauseButtonClickListener);
        mediaDownloadingActionItemView.binding.cancelButton.setOnClickListener(mediaDownloadingActionItemView.cancelButtonClickListener);
        boolean z = true;
        // When paused, the row offers resume with a download icon in dodger blue. Otherwise the
        // title carries the percentage: progress 42 gives "Downloading: 42%".
        if (mediaDownloadingActionItemView.paused) {
            mediaDownloadingActionItemView.binding.downloadProgressTitle.setText(R.string.cw_pause);
            mediaDownloadingActionItemView.binding.pauseButton.setText(R.string.cw_resume);
            mediaDownloadingActionItemView.binding.pauseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_download_black_24dp, 0, 0, 0);
            mediaDownloadingActionItemView.binding.pauseButton.setTextColor(ContextCompat.getColor(mediaDownloadingActionItemView.getContext(), R.color.dodger_blue));
        } else {
            mediaDownloadingActionItemView.binding.downloadProgressTitle.setText("Downloading: " + mediaDownloadingActionItemView.progress + '%');
            mediaDownloadingActionItemView.binding.pauseButton.setText(R.string.cw_pause);
            mediaDownloadingActionItemView.binding.pauseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_circle_outline_black_24dp, 0, 0, 0);
            TextView textView = mediaDownloadingActionItemView.binding.pauseButton;
            Context context = mediaDownloadingActionItemView.getContext();
            textView.setTextColor(ContextUtils.getColorFromAttr(context, R.attr.uiTextColorHint));
        }
        mediaDownloadingActionItemView.binding.downloadProgress.setProgress(mediaDownloadingActionItemView.progress);
        TextView textView2 = mediaDownloadingActionItemView.binding.numberDownloadedItem;
        // The count is GONE for a download of zero or one item. With totalItemCount 5 and 3 done
        // it reads "3/5".
        if (mediaDownloadingActionItemView.totalItemCount <= 1) {
            z = false;
        }
        textView2.setVisibility(z ? 0 : 8);
        mediaDownloadingActionItemView.binding.numberDownloadedItem.setText(mediaDownloadingActionItemView.downloadedItemCount + "/" + mediaDownloadingActionItemView.totalItemCount);
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        MediaDownloadingActionItemView mediaDownloadingActionItemView = new MediaDownloadingActionItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mediaDownloadingActionItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return mediaDownloadingActionItemView;
    }

    public MediaDownloadingActionItemViewModel cancelButtonClickListener(StatusLongClickAdapter onLongClickListener) {
        onMutation();
        this.cancelButtonClickListener = new WrappedEpoxyModelClickListener<>(onLongClickListener);
        return this;
    }

    public MediaDownloadingActionItemViewModel downloadedItemCount(int i) {
        onMutation();
        this.downloadedItemCount = i;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource ID to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument unchanged, so the row takes the whole span it is given.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public MediaDownloadingActionItemViewModel id(long j) {
        super.id(j);
        return this;
    }

    public MediaDownloadingActionItemViewModel layout() {
        id("media_downloading_action_item_view");
        return this;
    }

    public MediaDownloadingActionItemViewModel mediaItemUiState(MediaItemUiState mediaItemUiState2) {
        // Null is rejected before bit 4 is set, so only a real value raises the required-field
        // flag.
        if (mediaItemUiState2 != null) {
            this.requiredFields.set(4);
            onMutation();
            this.mediaItemUiState = mediaItemUiState2;
            return this;
        }
        throw new IllegalArgumentException("mediaItemUiState cannot be null");
    }

    public MediaDownloadingActionItemViewModel paused(boolean z) {
        onMutation();
        this.paused = z;
        return this;
    }

    public MediaDownloadingActionItemViewModel pauseButtonClickListener(StatusClickAdapter onClickListener) {
        onMutation();
        this.pauseButtonClickListener = new WrappedEpoxyModelClickListener<>(onClickListener);
        return this;
    }

    public MediaDownloadingActionItemViewModel progress(int i) {
        onMutation();
        this.progress = i;
        return this;
    }

    public MediaDownloadingActionItemViewModel totalItemCount(int i) {
        onMutation();
        this.totalItemCount = i;
        return this;
    }

    @Override
    public void unbind(Object obj) {
        MediaDownloadingActionItemView mediaDownloadingActionItemView = (MediaDownloadingActionItemView) obj;
        // Drops the view's stored listener references.
        mediaDownloadingActionItemView.setPauseButtonClickListener(null);
        mediaDownloadingActionItemView.setCancelButtonClickListener(null);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MediaDownloadingActionItemView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Copies every field onto the view with no comparison. f and the fallback in e use it.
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

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        // A previous model of another type cannot be diffed, so every property is applied.
        MediaDownloadingActionItemView mediaDownloadingActionItemView = (MediaDownloadingActionItemView) obj;
        if (!(epoxyModel instanceof MediaDownloadingActionItemViewModel)) {
            applyProperties(mediaDownloadingActionItemView);
            return;
        }
        MediaDownloadingActionItemViewModel mediaDownloadingActionItemViewModel = (MediaDownloadingActionItemViewModel) epoxyModel;
        // Listeners are compared by nullness only. Replacing one non-null listener with another is
        // not seen as a change.
        if (!(this.cancelButtonClickListener == null) == (mediaDownloadingActionItemViewModel.cancelButtonClickListener == null)) {
            mediaDownloadingActionItemView.setCancelButtonClickListener(this.cancelButtonClickListener);
        }
        boolean z2 = this.paused;
        if (z2 != mediaDownloadingActionItemViewModel.paused) {
            mediaDownloadingActionItemView.setPaused(z2);
        }
        int i = this.progress;
        if (i != mediaDownloadingActionItemViewModel.progress) {
            mediaDownloadingActionItemView.setProgress(i);
        }
        if (!(this.pauseButtonClickListener == null) != (mediaDownloadingActionItemViewModel.pauseButtonClickListener != null)) {
            mediaDownloadingActionItemView.setPauseButtonClickListener(this.pauseButtonClickListener);
        }
        MediaItemUiState mediaItemUiState2 = this.mediaItemUiState;
        if ((mediaItemUiState2 == null ? mediaDownloadingActionItemViewModel.mediaItemUiState != null : !mediaItemUiState2.equals(mediaDownloadingActionItemViewModel.mediaItemUiState))) {
            mediaDownloadingActionItemView.setMediaItemUiState(this.mediaItemUiState);
        }
        int i2 = this.downloadedItemCount;
        if (i2 != mediaDownloadingActionItemViewModel.downloadedItemCount) {
            mediaDownloadingActionItemView.setDownloadedItemCount(i2);
        }
        int i3 = this.totalItemCount;
        if (i3 != mediaDownloadingActionItemViewModel.totalItemCount) {
            mediaDownloadingActionItemView.setTotalItemCount(i3);
        }
    }

    @Override
    public String toString() {
        StringBuilder c = new StringBuilder("MediaDownloadingActionItemViewModel_{paused_Boolean=");
        c.append(this.paused);
        c.append(", progress_Int=");
        c.append(this.progress);
        c.append(", totalItemCount_Int=");
        c.append(this.totalItemCount);
        c.append(", downloadedItemCount_Int=");
        c.append(this.downloadedItemCount);
        c.append(", mediaItemUiState_MediaItemUiState=");
        c.append(this.mediaItemUiState);
        c.append(", pauseButtonClickListener_OnClickListener=");
        c.append(this.pauseButtonClickListener);
        c.append(", cancelButtonClickListener_OnClickListener=");
        c.append(this.cancelButtonClickListener);
        c.append("}");
        c.append(super.toString());
        return c.toString();
    }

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
        MediaItemUiState mediaItemUiState2 = this.mediaItemUiState;
        if (mediaItemUiState2 == null ? mediaDownloadingActionItemViewModel.mediaItemUiState != null : !mediaItemUiState2.equals(mediaDownloadingActionItemViewModel.mediaItemUiState)) {
            return false;
        }
        // As in the diff, listeners count only by whether they are set. This matches hashCode,
        // which adds 1 or 0 for each.
        if (!(this.pauseButtonClickListener == null) != (mediaDownloadingActionItemViewModel.pauseButtonClickListener != null)) {
            return false;
        }
        if (!(this.cancelButtonClickListener == null) != (mediaDownloadingActionItemViewModel.cancelButtonClickListener != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four zero terms are fixed and never vary. Only paused, progress, the counts, the
        // state and listener presence change the hash.
        int hashCode = ((((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.paused ? 1 : 0)) * 31 + this.progress) * 31 + this.totalItemCount)
                * 31 + this.downloadedItemCount) * 31;
        MediaItemUiState mediaItemUiState2 = this.mediaItemUiState;
        return ((hashCode + (mediaItemUiState2 != null ? mediaItemUiState2.hashCode() : 0)) * 31 + (this.pauseButtonClickListener != null ? 1 : 0)) * 31 + (this.cancelButtonClickListener != null ? 1 : 0);
    }
}
