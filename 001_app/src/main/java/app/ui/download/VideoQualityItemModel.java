/*
 * Describes one video-quality row for Epoxy: a required VideoQualityItem plus an optional click
 * listener for its download button. The two chainable setters report changes through onMutation,
 * and the item setter also marks the required bit that addTo checks. bind copies both values into
 * the VideoQualityItemView fields, either fully or only where they differ from the previous model.
 * handlePostBind reads them back to show the quality name and attach the listener to the button.
 * equals, hashCode and the diff share one rule: the item is compared by equals, the listener only
 * by whether it is null.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import app.home.QualityClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

public final class VideoQualityItemModel extends EpoxyModel implements GeneratedModel<VideoQualityItemView> {
    // Bit 0 records whether the required quality item has been assigned
    public final BitSet setFields = new BitSet(2);
    /**
     * Only whether the listener is null counts in equals, hashCode and the diff in bind.
     */
    public View.OnClickListener downloadButtonClickListener = null;
    public VideoQualityItem videoQualityItem;

    @Override
	public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The required check runs after the model is already added, so a missing item fails at
        // addTo with IllegalStateException.
        addWithDebugValidation(epoxyController);
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for setVideoQualityItem");
        }
    }

    /**
     * Uses the view's fields set by the bind methods. The listener is attached to the download button
     * only, not the whole row.
     */
    @Override
	public final void handlePostBind(VideoQualityItemView videoQualityItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's getter throws if no item was stored, so this line depends on a bind call
        // having run first.
        videoQualityItemView.binding.quality.setText(videoQualityItemView.getVideoQualityItem().getName());
        // A null listener leaves the button with no click handler.
        videoQualityItemView.binding.downloadButton.setOnClickListener(videoQualityItemView.downloadButtonClickListener);
    }

    @Override
	public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        VideoQualityItemView videoQualityItemView = new VideoQualityItemView(context, null);
        // Full width, with the height wrapping the content.
        videoQualityItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return videoQualityItemView;
    }

    @Override
	public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoQualityItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VideoQualityItemModel videoQualityItemViewModel = (VideoQualityItemModel) obj;
        VideoQualityItem currentItem = this.videoQualityItem;
        // Null-safe item check: both null counts as equal, and exactly one null counts as
        // different.
        if (currentItem == null ? videoQualityItemViewModel.videoQualityItem != null : !currentItem.equals(videoQualityItemViewModel.videoQualityItem)) {
            return false;
        }
        return (this.downloadButtonClickListener == null) == (videoQualityItemViewModel.downloadButtonClickListener == null);
    }

    @Override
	public final void bind(Object obj) {
        VideoQualityItemView videoQualityItemView = (VideoQualityItemView) obj;
        // The listener is stored before the item here and in the diff bind. setVideoQualityItem
        // throws on a null item, so a model whose item was set to null fails on the next line with
        // the listener already stored.
        videoQualityItemView.setDownloadButtonClickListener(this.downloadButtonClickListener);
        videoQualityItemView.setVideoQualityItem(this.videoQualityItem);
    }

    @Override
	public final int getViewType() {
        return 0;
    }

    @Override
	public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
	public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills every span; for example, 4 in a 4-column grid.
        return totalSpanCount;
    }

    @Override
	public final int hashCode() {
        int hashCode = super.hashCode();
        VideoQualityItem currentItem = this.videoQualityItem;
        // Base hash times 31^4, then times 31 plus the item hash, then times 31 plus 1 if a
        // listener is set. For example, base 0, item hash 5 and no listener give 5·31 = 155.
        return (((((((((((hashCode * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (currentItem != null ? currentItem.hashCode() : 0)) * 31) + (this.downloadButtonClickListener == null ? 0 : 1);
    }

    @Override
	public final VideoQualityItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
	public final String toString() {
        StringBuilder builder = new StringBuilder("VideoQualityItemViewModel_{videoQualityItem_VideoQualityItem=");
        builder.append(this.videoQualityItem);
        builder.append(", downloadButtonClickListener_OnClickListener=");
        builder.append(this.downloadButtonClickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Clears only the view's field; the button keeps the listener handlePostBind attached until the next
     * handlePostBind call.
     */
    @Override
	public final void unbind(Object obj) {
        ((VideoQualityItemView) obj).setDownloadButtonClickListener(null);
    }

    @Override
	public final void handlePreBind(EpoxyViewHolder holder, VideoQualityItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

	/**
	 * The QualityClickListener is stored as the View.OnClickListener field. onMutation runs before the
	 * field changes. Returns this for chaining.
	 */
	public final VideoQualityItemModel downloadButtonClickListener(QualityClickListener clickListener) {
		onMutation();
		this.downloadButtonClickListener = clickListener;
        return this;
    }

	public final VideoQualityItemModel videoQualityItem(VideoQualityItem videoQualityItem) {
		// The bit is set even for a null argument, so addTo accepts a null item; the view's setter
		// then rejects that null during bind.
		this.setFields.set(0);
		onMutation();
		this.videoQualityItem = videoQualityItem;
		return this;
	}

	@Override
	public final void bind(Object obj, EpoxyModel epoxyModel) {
        VideoQualityItemView videoQualityItemView = (VideoQualityItemView) obj;
        // With no comparable previous model, the view may still hold another model's values, so
        // both fields are written.
        if (!(epoxyModel instanceof VideoQualityItemModel)) {
            videoQualityItemView.setDownloadButtonClickListener(this.downloadButtonClickListener);
            videoQualityItemView.setVideoQualityItem(this.videoQualityItem);
            return;
        }
        VideoQualityItemModel previousModel = (VideoQualityItemModel) epoxyModel;
        View.OnClickListener listener = this.downloadButtonClickListener;
        if ((listener == null) != (previousModel.downloadButtonClickListener == null)) {
            videoQualityItemView.setDownloadButtonClickListener(listener);
        }
        VideoQualityItem currentItem = this.videoQualityItem;
        VideoQualityItem previousItem = previousModel.videoQualityItem;
        // Two equal items skip the write, and the view keeps the instance it already holds.
        if (currentItem != null ? !currentItem.equals(previousItem) : previousItem != null) {
            videoQualityItemView.setVideoQualityItem(this.videoQualityItem);
        }
    }
}
