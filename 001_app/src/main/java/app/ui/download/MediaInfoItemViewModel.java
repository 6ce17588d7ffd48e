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
 * Epoxy model for the media info row. Unlike the download row it has no required fields, so c adds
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

    @Override
    public void handlePostBind(MediaInfoItemView obj, int i) {
        MediaInfoItemView mediaInfoItemView = (MediaInfoItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Every bind redraws all children, including a new icon request, whether or not any field
        // changed.
        mediaInfoItemView.updateViews();
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        MediaInfoItemView mediaInfoItemView = new MediaInfoItemView(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mediaInfoItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return mediaInfoItemView;
    }

    public MediaInfoItemViewModel authorName(String str) {
        onMutation();
        this.authorName = str;
        return this;
    }

    public MediaInfoItemViewModel downloaded(boolean z) {
        onMutation();
        this.downloaded = z;
        return this;
    }

    public MediaInfoItemViewModel duration(String str) {
        onMutation();
        this.duration = str;
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Views come from buildView in code, so there is no layout resource ID.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument unchanged, so the row spans the full width it is given.
        return i;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public MediaInfoItemViewModel id(long j) {
        super.id(j);
        return this;
    }

    public MediaInfoItemViewModel layout() {
        id("media_info_item_view");
        return this;
    }

    public MediaInfoItemViewModel mediaIconUrl(String str) {
        onMutation();
        this.mediaIconUrl = str;
        return this;
    }

    public MediaInfoItemViewModel mediaSource(MediaSource mediaSource2) {
        onMutation();
        this.mediaSource = mediaSource2;
        return this;
    }

    public MediaInfoItemViewModel mediaTitle(String str) {
        onMutation();
        this.mediaTitle = str;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MediaInfoItemView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void unbind(Object obj) {
        // no listeners to release
    }

    /**
     * Copies all six fields with no comparison. It only stores them; updateViews in the bind step
     * shows them.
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

    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        MediaInfoItemView mediaInfoItemView = (MediaInfoItemView) obj;
        // A previous model of another type gives nothing to diff against, so all fields are
        // applied.
        if (!(epoxyModel instanceof MediaInfoItemViewModel)) {
            applyProperties(mediaInfoItemView);
            return;
        }
        MediaInfoItemViewModel mediaInfoItemViewModel = (MediaInfoItemViewModel) epoxyModel;
        String str = this.duration;
        // Each field is set again only when it differs by value. Null counts as equal only to
        // null.
        if ((str == null ? mediaInfoItemViewModel.duration != null : !str.equals(mediaInfoItemViewModel.duration)) != false) {
            mediaInfoItemView.setDuration(this.duration);
        }
        String str2 = this.mediaTitle;
        if ((str2 == null ? mediaInfoItemViewModel.mediaTitle != null : !str2.equals(mediaInfoItemViewModel.mediaTitle)) != false) {
            mediaInfoItemView.setMediaTitle(this.mediaTitle);
        }
        MediaSource mediaSource2 = this.mediaSource;
        if ((mediaSource2 == null ? mediaInfoItemViewModel.mediaSource != null : !mediaSource2.equals(mediaInfoItemViewModel.mediaSource)) != false) {
            mediaInfoItemView.setMediaSource(this.mediaSource);
        }
        boolean z = this.downloaded;
        if (z != mediaInfoItemViewModel.downloaded) {
            mediaInfoItemView.setDownloaded(z);
        }
        String str3 = this.mediaIconUrl;
        if ((str3 == null ? mediaInfoItemViewModel.mediaIconUrl != null : !str3.equals(mediaInfoItemViewModel.mediaIconUrl)) != false) {
            mediaInfoItemView.setMediaIconUrl(this.mediaIconUrl);
        }
        String str4 = this.authorName;
        String str5 = mediaInfoItemViewModel.authorName;
        if ((str4 == null ? str5 != null : !str4.equals(str5)) != false) {
            mediaInfoItemView.setAuthorName(this.authorName);
        }
    }

    @Override
    public String toString() {
        StringBuilder c = new StringBuilder("MediaInfoItemViewModel_{mediaIconUrl_String=");
        c.append(this.mediaIconUrl);
        c.append(", mediaTitle_String=");
        c.append(this.mediaTitle);
        c.append(", authorName_String=");
        c.append(this.authorName);
        c.append(", duration_String=");
        c.append(this.duration);
        c.append(", downloaded_Boolean=");
        c.append(this.downloaded);
        c.append(", mediaSource_MediaSource=");
        c.append(this.mediaSource);
        c.append("}");
        c.append(super.toString());
        return c.toString();
    }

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
        String str = this.mediaIconUrl;
        if (str == null ? mediaInfoItemViewModel.mediaIconUrl != null : !str.equals(mediaInfoItemViewModel.mediaIconUrl)) {
            return false;
        }
        String str2 = this.mediaTitle;
        if (str2 == null ? mediaInfoItemViewModel.mediaTitle != null : !str2.equals(mediaInfoItemViewModel.mediaTitle)) {
            return false;
        }
        String str3 = this.authorName;
        if (str3 == null ? mediaInfoItemViewModel.authorName != null : !str3.equals(mediaInfoItemViewModel.authorName)) {
            return false;
        }
        String str4 = this.duration;
        if (str4 == null ? mediaInfoItemViewModel.duration != null : !str4.equals(mediaInfoItemViewModel.duration)) {
            return false;
        }
        if (this.downloaded != mediaInfoItemViewModel.downloaded) {
            return false;
        }
        MediaSource mediaSource2 = this.mediaSource;
        MediaSource mediaSource3 = mediaInfoItemViewModel.mediaSource;
        // mediaSource is compared last and its result is returned directly. Null matches only
        // null.
        if (mediaSource2 != null) {
            return mediaSource2.equals(mediaSource3);
        }
        return mediaSource3 == null;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        String str = this.mediaIconUrl;
        // The four zero terms are fixed. The hash depends only on super.hashCode and the six
        // fields.
        int hashCode2 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.mediaTitle;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.authorName;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.duration;
        int hashCode5 = ((hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31 + (this.downloaded ? 1 : 0)) * 31;
        MediaSource mediaSource2 = this.mediaSource;
        return hashCode5 + (mediaSource2 != null ? mediaSource2.hashCode() : 0);
    }
}
