package app.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DownloadActionsItemViewBinding;

/**
 * Actions under a media card that is ready to download: a download button for the default
 * quality (shown when there is no quality list), an audio button for pro users and a "download
 * other video" button for normal users. The setters only store the props;
 * DownloadActionsEpoxyModel's post-bind step applies them.
 */
public final class DownloadActionsItemView extends ConstraintLayout {
    public final DownloadActionsItemViewBinding binding;

    public boolean videoQualityItemsEmpty;
    public boolean normalUser;
    public boolean proUser;

    public View.OnClickListener downloadClickListener;
    public View.OnClickListener downloadOtherVideoClickListener;
    public View.OnClickListener audioDefaultQualityClickListener;

    public DownloadActionsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = DownloadActionsItemViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public final void setVideoQualityItemsEmpty(boolean videoQualityItemsEmpty) {
        this.videoQualityItemsEmpty = videoQualityItemsEmpty;
    }

    public final void setNormalUser(boolean normalUser) {
        this.normalUser = normalUser;
    }

    public final void setProUser(boolean proUser) {
        this.proUser = proUser;
    }

    public final void setDownloadClickListener(View.OnClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    public final void setDownloadOtherVideoClickListener(View.OnClickListener downloadOtherVideoClickListener) {
        this.downloadOtherVideoClickListener = downloadOtherVideoClickListener;
    }

    public final void setAudioDefaultQualityClickListener(View.OnClickListener audioDefaultQualityClickListener) {
        this.audioDefaultQualityClickListener = audioDefaultQualityClickListener;
    }
}
