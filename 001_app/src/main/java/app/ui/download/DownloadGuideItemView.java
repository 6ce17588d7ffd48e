/*
 * A FrameLayout that inflates the guide layout into itself and holds a media source and a pro flag
 * for its DownloadGuidelineView child. The constructor requires the guideView child and wraps it
 * in binding. The setters only store values, and DownloadGuideItemViewModel reads them back in
 * handlePostBind to fill the guide view. setMediaSource must run before getMediaSource.
 */
package app.ui.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.DownloadGuideItemBinding;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.DownloadGuidelineView;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadGuideItemView extends FrameLayout {

    public final DownloadGuideItemBinding binding;

    public MediaSource mediaSource;
    public boolean pro;

    public DownloadGuideItemView(Context context) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as the root attaches the layout's views directly to this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.download_guide_item_view, this);

        DownloadGuidelineView guideView = ViewBindings.findChildViewById(this, R.id.guideView);
        if (guideView == null) {
            // Fails at construction if the layout lacks guideView, naming that id's resource in
            // the message.
            String missingId = getResources().getResourceName(R.id.guideView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.binding = new DownloadGuideItemBinding(this, guideView);
    }

    public final MediaSource getMediaSource() {
        MediaSource mediaSource = this.mediaSource;
        // The field is unset until setMediaSource runs, so reading it earlier throws an
        // uninitialized-property exception.
        if (mediaSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSource");
            throw null;
        }
        return mediaSource;
    }

    public final void setMediaSource(MediaSource mediaSource) {
        Intrinsics.checkNotNullParameter(mediaSource, "<set-?>");
        this.mediaSource = mediaSource;
    }

    public final void setPro(boolean pro) {
        this.pro = pro;
    }
}
