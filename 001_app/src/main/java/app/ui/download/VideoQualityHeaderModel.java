/*
 * Describes a fixed quality-list header for Epoxy that carries no data of its own. buildView
 * creates a full-width VideoQualityHeaderView, and both bind methods leave that view as it is.
 * equals and hashCode reduce to the base model, so two headers differ only in base state such as
 * the id. withHeaderId gives the header a constant string id, so it stays the same item each time
 * the list is rebuilt.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class VideoQualityHeaderModel extends EpoxyModel implements GeneratedModel<VideoQualityHeaderView> {
    @Override
	public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Unlike the item models, no required field is checked here, because the header has none.
        addWithDebugValidation(epoxyController);
    }

    @Override
	public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        VideoQualityHeaderView videoQualityHeaderView = new VideoQualityHeaderView(context, null);
        // Full width, height fits content.
        videoQualityHeaderView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return videoQualityHeaderView;
    }

    @Override
	public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoQualityHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
	public final void bind(Object obj) {
    }

    /**
     * Returns 0 so the view type is not taken from the layout, which getDefaultLayout cannot
     * provide.
     */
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
        // Full span; with 2 columns this returns 2.
        return totalSpanCount;
    }

    @Override
	public final int hashCode() {
        // The four zero terms leave this equal to the base hash times 31^4; for example, a base
        // hash of 1 yields 923521.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
	public final VideoQualityHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
	public final String toString() {
        return new StringBuilder("VideoQualityHeaderItemViewModel_{}").append(super.toString()).toString();
    }

    @Override
	public final void unbind(Object obj) {
    }

    @Override
	public final void handlePreBind(EpoxyViewHolder holder, VideoQualityHeaderView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
	public final void handlePostBind(VideoQualityHeaderView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
	public final void bind(Object obj, EpoxyModel epoxyModel) {
        VideoQualityHeaderView videoQualityHeaderView = (VideoQualityHeaderView) obj;
        if (epoxyModel instanceof VideoQualityHeaderModel) {
            VideoQualityHeaderModel previousModel = (VideoQualityHeaderModel) epoxyModel;
        }
    }

    public final VideoQualityHeaderModel withHeaderId() {
        // Every header built through this call shares one id.
        id("quality_header_item_view");
        return this;
    }
}
