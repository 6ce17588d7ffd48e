/*
 * Describes one recommended-video row for an Epoxy list and draws it onto a
 * RecommendationVideoItemView. addTo rejects the model unless a video was assigned. bind copies
 * the video and click listener into the view's fields: all of them, or only those that differ when
 * Epoxy supplies the previous model. handlePostBind then reads those view fields to set the title
 * and author text, load the avatar and thumbnail with Glide, and attach the row listener. equals,
 * hashCode and the diff look at the same state under the same listener rule.
 */
package app.ui.download;

import utils.GlideRequestHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.bumptech.glide.RequestBuilder;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

import kotlin.jvm.internal.Intrinsics;

import com.video.downloader.snapx.glide.GlideRequest;

import com.video.downloader.snapx.glide.GlideApp;

import java.util.BitSet;

public final class RecommendationVideoItemModel extends EpoxyModel implements GeneratedModel<RecommendationVideoItemView> {
    // Bit 0 records whether the required video has been assigned
    public final BitSet setFields = new BitSet(2);
    /**
     * Only whether the listener is null counts in equals, hashCode and the diff in bind. Replacing
     * one non-null listener with another is not treated as a change.
     */
    public View.OnClickListener clickListener = null;
    public RecommendationVideo video;

    @Override
	public final void addTo(EpoxyController epoxyController) {
        // The base addTo and debug validation run first, so the missing-video check fires only
        // after the model has been handed to the controller.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFields.get(0)) {
            throw new IllegalStateException("A value is required for setVideo");
        }
    }

    /**
     * Reads the video and listener from the view's own fields, which the bind methods set earlier, not
     * from this model.
     */
    @Override
	public final void handlePostBind(RecommendationVideoItemView recommendationVideoItemView, int position) {
        // Throws if the model's state differs from the state recorded when it was added, which
        // catches edits made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TextView textView = recommendationVideoItemView.binding.titleView;
        String videoTitle = recommendationVideoItemView.getVideo().getName();
        // Both text fields fall back to an empty string when the video has no value.
        if (videoTitle == null) {
            videoTitle = "";
        }
        textView.setText(videoTitle);
        TextView authorView = recommendationVideoItemView.binding.authorView;
        String authorName = recommendationVideoItemView.getVideo().getAuthorName();
        if (authorName == null) {
            authorName = "";
        }
        authorView.setText(authorName);
        // The avatar loads straight from Glide with center crop. The thumbnail below first goes
        // through GlideRequestHelper.applyOptions with the view's context, then gets its center
        // crop.
        GlideApp.with(recommendationVideoItemView.getContext()).load(recommendationVideoItemView.getVideo().getAvatar()).centerCrop().into(recommendationVideoItemView.binding.avatarView);
        GlideRequest<Drawable> load = GlideApp.with(recommendationVideoItemView.getContext()).load(recommendationVideoItemView.getVideo().getThumbnail());
        // These Kotlin checks throw NullPointerException at this point if Glide's load result or
        // the view context is null.
        Intrinsics.checkNotNullExpressionValue(load, "with(context)\n            .load(video.thumbnail)");
        Context context = recommendationVideoItemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ((RequestBuilder) GlideRequestHelper.applyOptions(load, context).centerCrop()).into(recommendationVideoItemView.binding.thumbnailView);
        // The whole row takes the click listener, not a child view; a null listener clears any
        // earlier one.
        recommendationVideoItemView.setOnClickListener(recommendationVideoItemView.clickListener);
    }

    @Override
	public final void bind(Object obj, EpoxyModel epoxyModel) {
        RecommendationVideoItemView recommendationVideoItemView = (RecommendationVideoItemView) obj;
        // With no previous model of this class there is nothing to compare against, and the view
        // may still hold another model's values, so both fields are written.
        if (!(epoxyModel instanceof RecommendationVideoItemModel)) {
            recommendationVideoItemView.setVideo(this.video);
            recommendationVideoItemView.setClickListener(this.clickListener);
            return;
        }
        RecommendationVideoItemModel previousModel = (RecommendationVideoItemModel) epoxyModel;
        RecommendationVideo recommendationVideo = this.video;
        // Null-safe comparison: a previous null with a current video triggers the write, and both
        // null skips it.
        if (recommendationVideo != null ? !recommendationVideo.equals(previousModel.video) : previousModel.video != null) {
            recommendationVideoItemView.setVideo(this.video);
        }
        View.OnClickListener listener = this.clickListener;
        if ((listener == null) != (previousModel.clickListener == null)) {
            recommendationVideoItemView.setClickListener(listener);
        }
    }

    @Override
	public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        RecommendationVideoItemView recommendationVideoItemView = new RecommendationVideoItemView(context, null);
        // Width and height both wrap the content.
        recommendationVideoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return recommendationVideoItemView;
    }

    @Override
	public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecommendationVideoItemModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, so rows with different ids
        // are unequal even when their video is the same.
        if (!super.equals(obj)) {
            return false;
        }
        RecommendationVideoItemModel recommendationVideoItemViewModel = (RecommendationVideoItemModel) obj;
        RecommendationVideo recommendationVideo = this.video;
        if (recommendationVideo == null ? recommendationVideoItemViewModel.video != null : !recommendationVideo.equals(recommendationVideoItemViewModel.video)) {
            return false;
        }
        // Same nullness-only listener rule as in bind, so equals and the diff agree.
        return (this.clickListener == null) == (recommendationVideoItemViewModel.clickListener == null);
    }

    @Override
	public final void bind(Object obj) {
        RecommendationVideoItemView recommendationVideoItemView = (RecommendationVideoItemView) obj;
        recommendationVideoItemView.setVideo(this.video);
        recommendationVideoItemView.setClickListener(this.clickListener);
    }

    /**
     * Returning 0 keeps the view type from being derived from the layout, since getDefaultLayout
     * throws for this model.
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
        // Spans every column; for example, a grid with 3 spans gives 3, so the row fills the
        // width.
        return totalSpanCount;
    }

    @Override
	public final int hashCode() {
        int hashCode = super.hashCode();
        RecommendationVideo recommendationVideo = this.video;
        // Worked example: a base hash of 1, a video hash of 2 and a non-null listener give 1·31^4
        // = 923521, then 923521·31 + 2 = 28629153, then 28629153·31 + 1 = 887503744. Larger values
        // wrap as int arithmetic does.
        return (((((((((((hashCode * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (recommendationVideo != null ? recommendationVideo.hashCode() : 0)) * 31) + (this.clickListener == null ? 0 : 1);
    }

    @Override
	public final RecommendationVideoItemModel id(long id) {
        // Returns the concrete type so id can be chained with other calls on this model.
        super.id(id);
        return this;
    }

    @Override
	public final String toString() {
        // Output looks like RecommendationVideoItemViewModel_{video_RecommendationVideo=…,
        // clickListener_OnClickListener=null} followed by the base model's string.
        StringBuilder builder = new StringBuilder("RecommendationVideoItemViewModel_{video_RecommendationVideo=");
        builder.append(this.video);
        builder.append(", clickListener_OnClickListener=");
        builder.append(this.clickListener);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * Clears only the view's listener field so a recycled view doesn't hold this handler; the
     * row's own OnClickListener stays as handlePostBind left it.
     */
    @Override
	public final void unbind(Object obj) {
        ((RecommendationVideoItemView) obj).setClickListener(null);
    }

    @Override
	public final void handlePreBind(EpoxyViewHolder holder, RecommendationVideoItemView view, int position) {
        // Compares against the state recorded at add time, so a change made between adding and
        // binding fails here, before bind runs.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
