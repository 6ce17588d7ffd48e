/*
 * Row view for one video quality. The constructor inflates its layout, finds the download-button
 * and quality TextViews and wraps them in a binding, failing at once if either is absent. Its two
 * mutable fields are written by VideoQualityItemModel's bind methods and read back in
 * handlePostBind.
 */
package app.ui.download;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.VideoQualityItem;

import app.player.VideoQualityItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VideoQualityItemView extends ConstraintLayout {
    public final VideoQualityItemBinding binding;
    public View.OnClickListener downloadButtonClickListener;
    public VideoQualityItem videoQualityItem;

    public VideoQualityItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.video_quality_item_view, this);
        // missingId moves to the next id before each lookup, so the exception names the first view
        // that was not found.
        int missingId = R.id.download_button;
        TextView downloadButtonView = ViewBindings.findChildViewById(this, R.id.download_button);
        if (downloadButtonView != null) {
            missingId = R.id.quality;
            TextView qualityView = ViewBindings.findChildViewById(this, R.id.quality);
            if (qualityView != null) {
                this.binding = new VideoQualityItemBinding(this, downloadButtonView, qualityView);
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getDownloadButtonClickListener() {
        return this.downloadButtonClickListener;
    }

    public final VideoQualityItem getVideoQualityItem() {
        // The item has no default value. Reading it before setVideoQualityItem throws
        // UninitializedPropertyAccessException, and the throw null after that call is never
        // reached.
        VideoQualityItem videoQualityItem = this.videoQualityItem;
        if (videoQualityItem != null) {
            return videoQualityItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoQualityItem");
        throw null;
    }

    public final void setDownloadButtonClickListener(View.OnClickListener onClickListener) {
        // Accepts null; the model's unbind passes null here to drop the listener.
        this.downloadButtonClickListener = onClickListener;
    }

    public final void setVideoQualityItem(VideoQualityItem videoQualityItem) {
        // Rejects null with a NullPointerException, which keeps the getter's result non-null once
        // the item is set.
        Intrinsics.checkNotNullParameter(videoQualityItem, "<set-?>");
        this.videoQualityItem = videoQualityItem;
    }
}
