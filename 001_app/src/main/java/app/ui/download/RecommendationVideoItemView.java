package app.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

import databinding.RecommendationVideoItemViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One recommended-video card in the home carousel: thumbnail, title, author avatar and name. The
 * setters only store the props; RecommendationVideoItemModel's post-bind step fills the views.
 */
public final class RecommendationVideoItemView extends ConstraintLayout {
    public final RecommendationVideoItemViewBinding binding;
    public RecommendationVideo video;
    public View.OnClickListener clickListener;

    public RecommendationVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = RecommendationVideoItemViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Throws instead of returning null when no video was ever set on this view.
     */
    public final RecommendationVideo getVideo() {
        RecommendationVideo video = this.video;
        if (video != null) {
            return video;
        }
        Intrinsics.throwUninitializedPropertyAccessException("video");
        throw null;
    }

    public final void setVideo(RecommendationVideo video) {
        Intrinsics.checkNotNullParameter(video, "<set-?>");
        this.video = video;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
