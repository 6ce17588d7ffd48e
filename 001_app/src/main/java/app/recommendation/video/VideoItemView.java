/*
 * Row view for one recommended video. The constructor inflates video_item_view into this layout,
 * checks that the icon, install and title children exist, and sets a ripple background. The video
 * and click listener are stored in fields that VideoItemViewModel fills during bind, and that
 * model later reads them to draw the row and attach the listener.
 */
package app.recommendation.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

import player.VideoItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class VideoItemView extends ConstraintLayout {
    public final VideoItemViewBinding binding;
    /**
     * Stored only; VideoItemViewModel.handlePostBind is what installs it as the view's click
     * listener.
     */
    public View.OnClickListener clickListener;
    public RecommendationVideo video;

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final RecommendationVideo getVideo() {
        RecommendationVideo recommendationVideo = this.video;
        if (recommendationVideo != null) {
            return recommendationVideo;
        }
        // Reading the video before setVideo throws UninitializedPropertyAccessException; the
        // return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("video");
        return null;
    }

    public final void setVideo(RecommendationVideo recommendationVideo) {
        this.video = recommendationVideo;
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root and attach left at its default, the inflated children are added
        // directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.video_item_view, this);
        // Tracks which child view is missing if a lookup fails
        int missingId = R.id.icon;
        ShapeableImageView icon = ViewBindings.findChildViewById(this, R.id.icon);
        if (icon != null) {
            // Each lookup first moves missingId to the next id, so if the icon is found but
            // install is not, the message names install.
            missingId = R.id.install;
            TextView install = ViewBindings.findChildViewById(this, R.id.install);
            if (install != null) {
                missingId = R.id.title;
                TextView title = ViewBindings.findChildViewById(this, R.id.title);
                if (title != null) {
                    this.binding = new VideoItemViewBinding(this, icon, install, title);
                    setBackgroundResource(R.drawable.ripple_rounded_background);
                    return;
                }
            }
        }
        // Only reached when a child is missing; the message carries the resolved resource name of
        // that id.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
