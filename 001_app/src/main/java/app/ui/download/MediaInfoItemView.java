/*
 * Shows one media item's details. The constructor inflates the row layout and gathers its six
 * children into a binding, and plain fields hold the title, author, duration, icon URL, media
 * source and downloaded flag. The setters only store values. updateViews turns the stored state
 * into the display: it loads the icon with Glide behind a lazily built spinner placeholder, falls
 * back to a no-title string, prefixes the author with '@' and shows the downloaded mark.
 * MediaInfoItemViewModel sets the fields during bind and then calls updateViews, so the setters
 * alone change nothing on screen.
 */
package app.ui.download;

import android.content.Context;
import android.graphics.Color;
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

public final class MediaInfoItemView extends ConstraintLayout {
    public String authorName;
    public final MediaInfoItemViewBinding binding;
    /**
     * Builds the spinner on the first getValue and reuses it afterwards, so one drawable serves
     * every icon load for this view.
     */
    public final kotlin.Lazy circularProgressDrawableLazy;
    public String duration;
    public boolean downloaded;
    public String mediaIconUrl;
    public String mediaTitle;
    public MediaSource mediaSource;

    // Lazily builds the placeholder spinner shown while the icon loads
    public static final class CircularProgressDrawableFactory extends Lambda<CircularProgressDrawable> implements Function0<CircularProgressDrawable> {
        public final Context context;

        /**
         * super(0) declares zero parameters, matching Function0.
         */
        public CircularProgressDrawableFactory(Context context) {
            super(0);
            this.context = context;
        }

        /**
         * Sizes are given in dp and converted for this context, giving a 2 dp stroke and a 10 dp
         * radius; start() begins the animation at once, so the spinner is already turning when
         * first used as a placeholder.
         */
        @Override
        public final CircularProgressDrawable invoke() {
            CircularProgressDrawable drawable = new CircularProgressDrawable(this.context);
            Context context = this.context;
            float strokeWidth = ContextUtils.dpToPx(context, 2);
            drawable.setStrokeWidth(strokeWidth);
            drawable.setCenterRadius(ContextUtils.dpToPx(context, 10));
            int color = ContextCompat.getColor(context, R.color.white);
            drawable.setColorSchemeColors(color);
            drawable.start();
            return drawable;
        }
    }

    public MediaInfoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as the root attaches the layout's views here, so the lookups below
        // find them as children of this view.
        LayoutInflater.from(context).inflate(R.layout.media_info_item_view, this);
        // As in the download row, missingId tracks the child being looked up so the exception names the
        // first missing ID.
        int missingId = R.id.author_name;
        TextView authorName = ViewBindings.findChildViewById(this, R.id.author_name);
        if (authorName != null) {
            missingId = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(this, R.id.duration);
            if (duration != null) {
                missingId = R.id.mark_downloaded_icon;
                ImageView markDownloadedIcon = ViewBindings.findChildViewById(this, R.id.mark_downloaded_icon);
                if (markDownloadedIcon != null) {
                    missingId = R.id.media_source;
                    MediaSourceView mediaSourceView = ViewBindings.findChildViewById(this, R.id.media_source);
                    if (mediaSourceView != null) {
                        missingId = R.id.title;
                        TextView title = ViewBindings.findChildViewById(this, R.id.title);
                        if (title != null) {
                            missingId = R.id.video_icon;
                            ShapeableImageView videoIcon = ViewBindings.findChildViewById(this, R.id.video_icon);
                            if (videoIcon != null) {
                                this.binding = new MediaInfoItemViewBinding(this, authorName, duration, markDownloadedIcon, mediaSourceView, title, videoIcon);
                                // Set only on the success path; the spinner itself is not built
                                // until the first icon load asks for it.
                                this.circularProgressDrawableLazy = kotlin.LazyKt.lazy(new CircularProgressDrawableFactory(context));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The first call runs CircularProgressDrawableFactory; later calls return the same drawable.
     */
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

    public final void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setMediaIconUrl(String mediaIconUrl) {
        this.mediaIconUrl = mediaIconUrl;
    }

    public final void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public final void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    /**
     * Reads every field and rewrites the whole row; call it after the setters, as the model's
     * handlePostBind does.
     */
    public final void updateViews() {
        MediaSource mediaSource = this.mediaSource;
        // A null source skips the call, so the MediaSourceView keeps whatever it showed before.
        if (mediaSource != null) {
            this.binding.mediaSource.setMediaSource(mediaSource);
        }
        // A fully transparent error drawable, so nothing visible is drawn in its slot.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.video.downloader.snapx.glide.GlideApp.with(getContext()).load(this.mediaIconUrl).placeholder(getCircularProgressDrawable()).error(new ColorDrawable(Color.TRANSPARENT));
        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        // Fades the loaded image in over 300 ms; centerCrop fills the icon's bounds and crops the
        // overflow.
        transitionOptions.crossFade(300);
        request.transition(transitionOptions).centerCrop().into(this.binding.videoIcon);
        TextView titleView = this.binding.title;
        String title = this.mediaTitle;
        String shownTitle = null;
        // Null and empty titles both fall back to cw_no_title: '' becomes null and then the
        // no-title text, while 'Clip' is shown as it is.
        if (title != null) {
            if (title.length() == 0) {
                title = null;
            }
            if (title == null) {
                title = getResources().getString(R.string.cw_no_title);
            }
            shownTitle = title;
        } else {
            shownTitle = getResources().getString(R.string.cw_no_title);
        }
        titleView.setText(shownTitle);
        TextView authorNameView = this.binding.authorName;
        String authorName = this.authorName;
        // Example: 'jane' becomes '@jane'; a null name passes null to setOptionalText.
        ViewUtils.setOptionalText(authorNameView, authorName != null ? "@".concat(authorName) : null);
        TextView durationView = this.binding.duration;
        String duration = this.duration;
        // Example: a duration of '0:45' shows as the cw_duration label, then ': ', then '0:45'; a
        // null duration passes null to setOptionalText.
        ViewUtils.setOptionalText(durationView, duration != null ? getResources().getString(R.string.cw_duration) + ": " + duration : null);
        View markDownloadedIcon = this.binding.markDownloadedIcon;
        // GONE unless downloaded, so the mark takes no space for items not yet saved.
        markDownloadedIcon.setVisibility(!this.downloaded ? View.GONE : View.VISIBLE);
    }
}
