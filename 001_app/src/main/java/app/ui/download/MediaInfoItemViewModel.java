/*
 * Epoxy model for the media info row. Chained setters store the title, author, duration, icon URL,
 * media source and downloaded flag, each calling onMutation first. buildView creates a
 * MediaInfoItemView in code, and bind or its diffing form copies the fields onto the view.
 * handlePostBind then calls the view's updateViews so the row is redrawn from its whole state.
 * equals and hashCode cover all six fields plus the base model state.
 */
package app.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.video.downloader.snapx.domain.model.MediaSource;

/**
 * Epoxy model for the media info row. Unlike the download row it has no required fields, so addTo adds
 * it without any check.
 */
public final class MediaInfoItemViewModel extends EpoxyModel implements GeneratedModel<MediaInfoItemView> {
    public String authorName;
    public String duration;
    public boolean downloaded;
    public String mediaIconUrl;
    public String mediaTitle;
    public MediaSource mediaSource;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Runs after bind, so updateViews sees the values just copied; it redraws everything,
     * including a new Glide load of the icon, even when the diffing bind wrote no field.
     */
    @Override
    public void handlePostBind(MediaInfoItemView mediaInfoItemView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        mediaInfoItemView.updateViews();
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // The null AttributeSet means no XML attributes reach the view.
        Context context = viewGroup.getContext();
        MediaInfoItemView mediaInfoItemView = new MediaInfoItemView(context, null);
        // Full width, height fits content.
        mediaInfoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mediaInfoItemView;
    }

    /**
     * The setters accept null; updateViews turns a null title into the no-title text and passes a
     * null author or duration to setOptionalText.
     */
    public MediaInfoItemViewModel authorName(String authorName) {
        onMutation();
        this.authorName = authorName;
        return this;
    }

    public MediaInfoItemViewModel downloaded(boolean downloaded) {
        onMutation();
        this.downloaded = downloaded;
        return this;
    }

    public MediaInfoItemViewModel duration(String duration) {
        onMutation();
        this.duration = duration;
        return this;
    }

    /**
     * Throws because the view is made in buildView; getViewType returns 0, so the view-type lookup
     * never reaches this.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Full span, so the row fills a whole line in a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public MediaInfoItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * All models that use this share one id, hashed from the fixed string.
     */
    public MediaInfoItemViewModel withDefaultId() {
        id("media_info_item_view");
        return this;
    }

    public MediaInfoItemViewModel mediaIconUrl(String mediaIconUrl) {
        onMutation();
        this.mediaIconUrl = mediaIconUrl;
        return this;
    }

    public MediaInfoItemViewModel mediaSource(MediaSource mediaSource) {
        onMutation();
        this.mediaSource = mediaSource;
        return this;
    }

    public MediaInfoItemViewModel mediaTitle(String mediaTitle) {
        onMutation();
        this.mediaTitle = mediaTitle;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MediaInfoItemView view, int position) {
        // Fails if the model no longer matches the state it had when added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(Object obj) {
        // no listeners to release
    }

    /**
     * Copies every field with no comparison; used by bind and by the diffing bind when the
     * previous model is of another type.
     */
    public final void applyProperties(MediaInfoItemView mediaInfoItemView) {
        mediaInfoItemView.setDuration(this.duration);
        mediaInfoItemView.setMediaTitle(this.mediaTitle);
        mediaInfoItemView.setMediaSource(this.mediaSource);
        mediaInfoItemView.setDownloaded(this.downloaded);
        mediaInfoItemView.setMediaIconUrl(this.mediaIconUrl);
        mediaInfoItemView.setAuthorName(this.authorName);
    }

    @Override
    public void bind(Object obj) {
        applyProperties((MediaInfoItemView) obj);
    }

    /**
     * Writes only the fields that differ from the previous model; strings and the source use
     * null-safe equals, so null to null writes nothing and null to a value writes the value.
     */
    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        MediaInfoItemView mediaInfoItemView = (MediaInfoItemView) obj;
        if (!(epoxyModel instanceof MediaInfoItemViewModel)) {
            applyProperties(mediaInfoItemView);
            return;
        }
        MediaInfoItemViewModel mediaInfoItemViewModel = (MediaInfoItemViewModel) epoxyModel;
        String duration = this.duration;
        if (duration == null ? mediaInfoItemViewModel.duration != null : !duration.equals(mediaInfoItemViewModel.duration)) {
            mediaInfoItemView.setDuration(this.duration);
        }
        String mediaTitle = this.mediaTitle;
        if (mediaTitle == null ? mediaInfoItemViewModel.mediaTitle != null : !mediaTitle.equals(mediaInfoItemViewModel.mediaTitle)) {
            mediaInfoItemView.setMediaTitle(this.mediaTitle);
        }
        MediaSource mediaSource = this.mediaSource;
        if (mediaSource == null ? mediaInfoItemViewModel.mediaSource != null : !mediaSource.equals(mediaInfoItemViewModel.mediaSource)) {
            mediaInfoItemView.setMediaSource(this.mediaSource);
        }
        boolean downloaded = this.downloaded;
        if (downloaded != mediaInfoItemViewModel.downloaded) {
            mediaInfoItemView.setDownloaded(downloaded);
        }
        String mediaIconUrl = this.mediaIconUrl;
        if (mediaIconUrl == null ? mediaInfoItemViewModel.mediaIconUrl != null : !mediaIconUrl.equals(mediaInfoItemViewModel.mediaIconUrl)) {
            mediaInfoItemView.setMediaIconUrl(this.mediaIconUrl);
        }
        String authorName = this.authorName;
        String previousAuthorName = mediaInfoItemViewModel.authorName;
        if (authorName == null ? previousAuthorName != null : !authorName.equals(previousAuthorName)) {
            mediaInfoItemView.setAuthorName(this.authorName);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MediaInfoItemViewModel_{mediaIconUrl_String=");
        builder.append(this.mediaIconUrl);
        builder.append(", mediaTitle_String=");
        builder.append(this.mediaTitle);
        builder.append(", authorName_String=");
        builder.append(this.authorName);
        builder.append(", duration_String=");
        builder.append(this.duration);
        builder.append(", downloaded_Boolean=");
        builder.append(this.downloaded);
        builder.append(", mediaSource_MediaSource=");
        builder.append(this.mediaSource);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    /**
     * The field order here differs from bind and toString but covers the same six fields, and the
     * final check returns the media source comparison directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaInfoItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MediaInfoItemViewModel mediaInfoItemViewModel = (MediaInfoItemViewModel) obj;
        String mediaIconUrl = this.mediaIconUrl;
        if (mediaIconUrl == null ? mediaInfoItemViewModel.mediaIconUrl != null : !mediaIconUrl.equals(mediaInfoItemViewModel.mediaIconUrl)) {
            return false;
        }
        String mediaTitle = this.mediaTitle;
        if (mediaTitle == null ? mediaInfoItemViewModel.mediaTitle != null : !mediaTitle.equals(mediaInfoItemViewModel.mediaTitle)) {
            return false;
        }
        String authorName = this.authorName;
        if (authorName == null ? mediaInfoItemViewModel.authorName != null : !authorName.equals(mediaInfoItemViewModel.authorName)) {
            return false;
        }
        String duration = this.duration;
        if (duration == null ? mediaInfoItemViewModel.duration != null : !duration.equals(mediaInfoItemViewModel.duration)) {
            return false;
        }
        if (this.downloaded != mediaInfoItemViewModel.downloaded) {
            return false;
        }
        MediaSource mediaSource = this.mediaSource;
        MediaSource otherMediaSource = mediaInfoItemViewModel.mediaSource;
        // Null-safe: equal when both are null, or when this source equals the other.
        if (mediaSource != null) {
            return mediaSource.equals(otherMediaSource);
        }
        return otherMediaSource == null;
    }

    /**
     * Starts from super.hashCode, folds in four zero terms, then each field in the order equals
     * checks them; null fields add 0 and downloaded adds 1 or 0. For example, with every field
     * null and downloaded false the result is super.hashCode times 31 to the tenth power, with int
     * overflow wrapping.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String mediaIconUrl = this.mediaIconUrl;
        int withIconUrl = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (mediaIconUrl != null ? mediaIconUrl.hashCode() : 0)) * 31;
        String mediaTitle = this.mediaTitle;
        int withTitle = (withIconUrl + (mediaTitle != null ? mediaTitle.hashCode() : 0)) * 31;
        String authorName = this.authorName;
        int withAuthor = (withTitle + (authorName != null ? authorName.hashCode() : 0)) * 31;
        String duration = this.duration;
        int withDuration = ((withAuthor + (duration != null ? duration.hashCode() : 0)) * 31 + (this.downloaded ? 1 : 0)) * 31;
        MediaSource mediaSource = this.mediaSource;
        return withDuration + (mediaSource != null ? mediaSource.hashCode() : 0);
    }
}
