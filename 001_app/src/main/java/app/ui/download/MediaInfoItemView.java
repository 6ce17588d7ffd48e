package app.ui.download;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;
import com.video.downloader.snapx.ui.customview.MediaSourceView;

import databinding.MediaInfoItemViewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.ContextUtils;
import util.ViewUtils;

/**
 * Shows title, author, duration, source, icon and a downloaded mark for one media item. Setters
 * only store values, and updateViews pushes them to the children.
 */
public final class MediaInfoItemView extends ConstraintLayout {
    public String authorName;
    public final MediaInfoItemViewBinding binding;
    public final kotlin.Lazy circularProgressDrawableLazy;
    public String duration;
    public boolean downloaded;
    public String mediaIconUrl;
    public String mediaTitle;
    public MediaSource mediaSource;

    // Lazily builds the placeholder spinner shown while the icon loads
    public static final class CircularProgressDrawableFactory extends Lambda<CircularProgressDrawable> implements Function0<CircularProgressDrawable> {
        public final Context $context;

        public CircularProgressDrawableFactory(Context context) {
            super(0);
            this.$context = context;
        }

        @Override
        public final CircularProgressDrawable invoke() {
            CircularProgressDrawable drawable = new CircularProgressDrawable(this.$context);
            Context context = this.$context;
            // The 2 dp stroke and 10 dp radius are converted to pixels for the current screen
            // density.
            float strokeWidth = ContextUtils.dpToPx(context, 2);
            drawable.setStrokeWidth(strokeWidth);
            drawable.setCenterRadius(ContextUtils.dpToPx(context, 10));
            int color = ContextCompat.getColor(context, R.color.white);
            drawable.setColorSchemeColors(color);
            // Started here so the spinner is already animating when the image request shows it.
            drawable.start();
            return drawable;
        }
    }

    public MediaInfoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.media_info_item_view, this);
        // As in the download row, i tracks the child being looked up so the exception names the
        // first missing ID.
        int i = R.id.author_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.author_name);
        if (textView != null) {
            i = R.id.duration;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.duration);
            if (textView2 != null) {
                i = R.id.mark_downloaded_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.mark_downloaded_icon);
                if (imageView != null) {
                    i = R.id.media_source;
                    MediaSourceView mediaSourceView = (MediaSourceView) ViewBindings.findChildViewById(this, R.id.media_source);
                    if (mediaSourceView != null) {
                        i = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(this, R.id.title);
                        if (textView3 != null) {
                            i = R.id.video_icon;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(this, R.id.video_icon);
                            if (shapeableImageView != null) {
                                this.binding = new MediaInfoItemViewBinding(this, textView, textView2, imageView, mediaSourceView, textView3, shapeableImageView);
                                this.circularProgressDrawableLazy = kotlin.LazyKt.lazy(new CircularProgressDrawableFactory(context));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private final CircularProgressDrawable getCircularProgressDrawable() {
        return (CircularProgressDrawable) this.circularProgressDrawableLazy.getValue();
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final String getMediaIconUrl() {
        return this.mediaIconUrl;
    }

    public final MediaSource getMediaSource() {
        return this.mediaSource;
    }

    public final String getMediaTitle() {
        return this.mediaTitle;
    }

    public final void setAuthorName(String str) {
        this.authorName = str;
    }

    public final void setDownloaded(boolean z) {
        this.downloaded = z;
    }

    public final void setDuration(String str) {
        this.duration = str;
    }

    public final void setMediaIconUrl(String str) {
        this.mediaIconUrl = str;
    }

    public final void setMediaSource(MediaSource mediaSource2) {
        this.mediaSource = mediaSource2;
    }

    public final void setMediaTitle(String str) {
        this.mediaTitle = str;
    }

    /**
     * Rebuilds every child from the stored fields. Setter changes stay invisible until this runs.
     */
    public final void updateViews() {
        MediaSource mediaSource2 = this.mediaSource;
        // A null source leaves the current source view as it was rather than clearing it.
        if (mediaSource2 != null) {
            this.binding.mediaSource.setMediaSource(mediaSource2);
        }
        // ColorDrawable(0) is a fully transparent colour, so nothing visible is drawn in its slot.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.video.downloader.snapx.glide.GlideApp.with(getContext()).load(this.mediaIconUrl).placeholder(getCircularProgressDrawable()).error(new ColorDrawable(0));
        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        transitionOptions.crossFade(300);
        request.transition(transitionOptions).centerCrop().into(this.binding.videoIcon);
        TextView textView = this.binding.title;
        String str = this.mediaTitle;
        String str2 = null;
        if (str != null) {
            // An empty title is treated like a missing one: both "" and null show cw_no_title.
            if (((str.length() > 0 ? 1 : 0) ^ 1) != 0) {
                str = null;
            }
            if (str == null) {
                str = getResources().getString(R.string.cw_no_title);
            }
            str2 = str;
        } else {
            str2 = getResources().getString(R.string.cw_no_title);
        }
        textView.setText(str2);
        TextView textView2 = this.binding.authorName;
        String str3 = this.authorName;
        // The author gets an "@" prefix, so "jane" becomes "@jane". A null author passes null
        // through to setOptionalText.
        ViewUtils.setOptionalText(textView2, str3 != null ? "@".concat(str3) : null);
        TextView textView3 = this.binding.duration;
        String str4 = this.duration;
        // The duration is labelled with the cw_duration string, e.g. "<label>: 03:15". A null
        // duration passes null through.
        ViewUtils.setOptionalText(textView3, str4 != null ? getResources().getString(R.string.cw_duration) + ": " + str4 : null);
        View markDownloadedIcon = this.binding.markDownloadedIcon;
        // GONE (8) unless downloaded, so the mark takes no space for items not yet saved.
        markDownloadedIcon.setVisibility(!this.downloaded ? 8 : 0);
    }
}
