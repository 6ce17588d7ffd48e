/*
 * Epoxy model that builds VideoItemView rows in code instead of from a layout resource. setVideo,
 * which is required, and setClickListener record their values after Epoxy's mutation check. bind
 * copies those values onto the view, and handlePostBind then fills in the title and thumbnail and
 * installs the listener. equals, hashCode and the diffing bind compare the video by value but the
 * listener only by whether it is null, so Epoxy treats two rows with different non-null listeners
 * as unchanged.
 */
package app.recommendation.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

import com.video.downloader.snapx.glide.GlideApp;

import java.util.BitSet;

import com.video.downloader.snapx.glide.GlideRequest;

import utils.GlideRequestHelper;

public final class VideoItemViewModel extends EpoxyModel<VideoItemView> implements GeneratedModel<VideoItemView> {
    public View.OnClickListener clickListener;
    /**
     * Bit 0 records that setVideo was called; addTo checks it.
     */
    public final BitSet requiredFields = new BitSet(2);
    public RecommendationVideo video;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, VideoItemView videoItemView, int position) {
        // Throws if the model was changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs after the model is added, so a model without a video fails as soon as the
        // controller builds it.
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setVideo");
        }
    }

    @Override
    public void handlePostBind(VideoItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TextView title = view.binding.title;
        String name = view.getVideo().getName();
        // A null name shows an empty title instead of a stale one.
        title.setText(name == null ? "" : name);
        GlideRequest<Drawable> request = GlideApp.with(view.getContext()).load(view.getVideo().getThumbnail());
        Context context = view.getContext();
        // The thumbnail request gets GlideRequestHelper's options, then a center crop, and loads
        // into the icon.
        GlideRequestHelper.applyOptions(request, context).centerCrop().into(view.binding.icon);
        // Runs after bind, so the listener stored on the view is the one installed, and a null
        // listener clears it.
        view.setOnClickListener(view.getClickListener());
    }

    @Override
    public void bind(VideoItemView view) {
        view.setVideo(this.video);
        view.setClickListener(this.clickListener);
    }

    @Override
    public void unbind(VideoItemView videoItemView) {
        // Only the view's stored field is cleared; the listener already installed on the view
        // stays until the next handlePostBind.
        videoItemView.setClickListener(null);
    }

    @Override
    public void bind(VideoItemView view, EpoxyModel<?> epoxyModel) {
        // If the previous model is another type, both fields are copied as in a full bind.
        if (!(epoxyModel instanceof VideoItemViewModel)) {
            view.setVideo(this.video);
            view.setClickListener(this.clickListener);
        } else {
            VideoItemViewModel that = (VideoItemViewModel) epoxyModel;
            RecommendationVideo recommendationVideo = this.video;
            if ((recommendationVideo != null ? !recommendationVideo.equals(that.video) : that.video != null)) {
                view.setVideo(this.video);
            }
            View.OnClickListener onClickListener = this.clickListener;
            // Listeners are compared by null-ness alone, so replacing listener A with a non-null
            // listener B leaves A stored on the view.
            if ((onClickListener == null) != (that.clickListener == null)) {
                view.setClickListener(onClickListener);
            }
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // The view is built without XML attributes, which is why getDefaultLayout refuses to
        // answer.
        VideoItemView videoItemView = new VideoItemView(context, null);
        // The row takes the full width, and its height fits
        // the content.
        videoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return videoItemView;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0, the key RecyclerView uses to pool and reuse these
        // rows.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every column: with a total span count of 3 it returns 3.
        return totalSpanCount;
    }

    @Override
    public VideoItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "VideoItemViewModel_{video_RecommendationVideo=" + this.video + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        VideoItemViewModel videoItemViewModel = (VideoItemViewModel) obj;
        RecommendationVideo recommendationVideo = this.video;
        // Videos are compared with equals, and two null videos count as equal.
        if (recommendationVideo == null ? videoItemViewModel.video != null : !recommendationVideo.equals(videoItemViewModel.video)) {
            return false;
        }
        if ((this.clickListener == null) == (videoItemViewModel.clickListener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The zero terms add nothing, so this is super.hashCode()*31^6 + videoHash*31 with int
        // wrap-around; for example, super 1 and video 2 give 887503681 + 62, plus 1 below when a
        // listener is set.
        int result = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.video != null ? this.video.hashCode() : 0)) * 31;
        if (this.clickListener != null) {
            return result + 1;
        }
        return result + 0;
    }

    public VideoItemViewModel setVideo(RecommendationVideo recommendationVideo) {
        // The required bit is set even when the video passed in is null.
        this.requiredFields.set(0);
        onMutation();
        this.video = recommendationVideo;
        return this;
    }

    /**
     * Takes a RecommendationClickListener, so the rows it builds forward clicks through that
     * class.
     */
    public VideoItemViewModel setClickListener(RecommendationClickListener recommendationClickListener) {
        onMutation();
        this.clickListener = recommendationClickListener;
        return this;
    }
}
