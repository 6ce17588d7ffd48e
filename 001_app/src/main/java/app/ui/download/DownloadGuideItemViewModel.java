/*
 * Epoxy model that creates DownloadGuideItemView in code and feeds it a media source and a pro
 * flag. bind copies both values onto the view, and the diffing bind copies only those that differ
 * from the previous model. handlePostBind then passes them, with the theme's primary text color,
 * to the DownloadGuidelineView. The media source is required: setMediaSource records it in a
 * BitSet, and addTo throws if it was never set. equals and hashCode cover both values, so a change
 * to either makes the model differ.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import util.ContextUtils;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.DownloadGuidelineView;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

public final class DownloadGuideItemViewModel extends EpoxyModel implements GeneratedModel<DownloadGuideItemView> {

    /**
     * Only bit 0 is used here: setMediaSource sets it on success and addTo checks it.
     */
    public final BitSet mediaSourceSet = new BitSet(2);
    public MediaSource mediaSource;
    public boolean pro = false;

    @Override
    public final int getDefaultLayout() {
        // No layout resource exists because buildView constructs the view, so asking for a layout
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {

        View view = new DownloadGuideItemView(parent.getContext());
        // Full width, height fits content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePostBind(DownloadGuideItemView downloadGuideItemView, int position) {

        // Throws if the model's state differs from what was recorded when it was added, which
        // catches writes made during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        DownloadGuidelineView guideView = downloadGuideItemView.binding.guideView;

        // Reads back what bind stored and throws if no media source reached the view.
        MediaSource mediaSource = downloadGuideItemView.getMediaSource();
        boolean pro = downloadGuideItemView.pro;
        Context context = downloadGuideItemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The color comes from a theme attribute of the view's context, so it follows the current
        // theme on every bind.
        int primaryTextColor = ContextUtils.getColorFromAttr(context, R.attr.uiTextColorPrimary);
        guideView.populateGuidelines(mediaSource, pro, primaryTextColor);
    }

    @Override
    public final void bind(Object attr1) {
        DownloadGuideItemView downloadGuideItemView = (DownloadGuideItemView) attr1;

        MediaSource mediaSource = this.mediaSource;
        downloadGuideItemView.setMediaSource(mediaSource);

        boolean pro = this.pro;
        downloadGuideItemView.setPro(pro);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // This check runs after the model is added, so a model without a media source fails here
        // with IllegalStateException.
        if (!mediaSourceSet.get(0)) {
            throw new IllegalStateException("A value is required for setMediaSource");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the item fills a full row in a grid.
        return totalSpanCount;
    }

    @Override
    public final String toString() {
        return "DownloadGuideItemViewModel_{mediaSource_MediaSource=" + mediaSource + ", pro_Boolean=" + pro + "}" + super.toString();
    }

    @Override
    public final void unbind(Object attr1) {
    }

    @Override
    public final void bind(Object attr2, EpoxyModel epoxyModel) {
        DownloadGuideItemView downloadGuideItemView = (DownloadGuideItemView) attr2;

        // With no previous model of this type to compare against, both values are pushed
        // unconditionally.
        if (!(epoxyModel instanceof DownloadGuideItemViewModel)) {

            MediaSource mediaSource = this.mediaSource;
            downloadGuideItemView.setMediaSource(mediaSource);

            boolean pro = this.pro;
            downloadGuideItemView.setPro(pro);
            return;
        }

        DownloadGuideItemViewModel that = (DownloadGuideItemViewModel) epoxyModel;

        MediaSource mediaSource = this.mediaSource;
        // Null-safe comparison. For example, if the previous source is equal and pro goes from
        // false to true, only setPro(true) runs.
        if (mediaSource != null ? !mediaSource.equals(that.mediaSource) : that.mediaSource != null) {
            downloadGuideItemView.setMediaSource(mediaSource);
        }

        boolean pro = this.pro;
        if (pro != that.pro) {
            downloadGuideItemView.setPro(pro);
        }
    }
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, DownloadGuideItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final DownloadGuideItemViewModel withDefaultId() {
        // Every model built this way gets the same string id, guide_item.
        id("guide_item");
        return this;
    }

    public final DownloadGuideItemViewModel setMediaSource(MediaSource mediaSource) {
        // Null is rejected before the required bit is set, so after a failed call the addTo check
        // still fails.
        if (mediaSource == null) {
            throw new IllegalArgumentException("mediaSource cannot be null");
        }
        mediaSourceSet.set(0);
        onMutation();
        this.mediaSource = mediaSource;
        return this;
    }

    /**
     * pro is optional and defaults to false, so no bit records whether it was set.
     */
    public final DownloadGuideItemViewModel setPro(boolean pro) {
        onMutation();
        this.pro = pro;
        return this;
    }

    @Override
    public final DownloadGuideItemViewModel id(long id) {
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
        if (!(obj instanceof DownloadGuideItemViewModel)) {
            return false;
        }
        // The base class comparison must pass before the two values are compared.
        if (!super.equals(obj)) {
            return false;
        }
        DownloadGuideItemViewModel that = (DownloadGuideItemViewModel) obj;
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource != null ? !mediaSource.equals(that.mediaSource) : that.mediaSource != null) {
            return false;
        }
        return pro == that.pro;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The four zero terms only multiply by 31. For example, a base hash of 0, no source and
        // pro true give 1.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (mediaSource != null ? mediaSource.hashCode() : 0);
        result = 31 * result + (pro ? 1 : 0);
        return result;
    }
}
