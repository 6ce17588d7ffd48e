/*
 * A ConstraintLayout that inflates the downloaded-actions layout and binds four child buttons:
 * play, share, download-other and redownload. The constructor looks the children up one at a time
 * and throws, naming the first missing id, if any is absent. The visibility flags and click
 * listeners are plain fields whose setters touch no child view. DownloadedActionItemViewModel
 * writes them in bind and applies them to the children in handlePostBind.
 */
package app.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.player.DownloadedActionItemBinding;

import com.snaptik5.videodownloader.nologo.R;

public final class DownloadedActionItemView extends androidx.constraintlayout.widget.ConstraintLayout {

    public final DownloadedActionItemBinding binding;

    /**
     * These flags are only stored here; the model's handlePostBind maps true to VISIBLE and false
     * to GONE.
     */
    public boolean reDownloadButtonVisible;
    public boolean downloadOtherVideoButtonVisible;

    /**
     * Each listener may be null, and the model's unbind sets all four back to null.
     */
    public View.OnClickListener playButtonClickListener;
    public View.OnClickListener shareButtonClickListener;
    public View.OnClickListener downloadOtherVideoClickListener;
    public View.OnClickListener redownloadClickListener;

    public DownloadedActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.downloaded_action_item_view, this);

        // Id of the view being looked up, reported if it is missing.
        int missingViewId = R.id.download_other_video_button;
        TextView downloadOtherVideoButton = ViewBindings.findChildViewById(this, R.id.download_other_video_button);
        if (downloadOtherVideoButton != null) {

            // Each step first moves missingViewId to the next id, so a failed lookup is reported
            // under its own id.
            missingViewId = R.id.play_button;
            AppCompatTextView playButton = ViewBindings.findChildViewById(this, R.id.play_button);
            if (playButton != null) {

                missingViewId = R.id.redownload;
                TextView redownload = ViewBindings.findChildViewById(this, R.id.redownload);
                if (redownload != null) {

                    missingViewId = R.id.share_button;
                    AppCompatTextView shareButton = ViewBindings.findChildViewById(this, R.id.share_button);
                    if (shareButton != null) {

                        // Reached only when all four lookups succeed, and this is binding's only
                        // assignment.
                        binding = new DownloadedActionItemBinding(
                                this, downloadOtherVideoButton, playButton, redownload, shareButton);

                        // Returning here skips the throw below.
                        return;
                    }
                }
            }
        }

        // Reached when any lookup returned null. For example, a missing redownload view leaves
        // missingViewId at R.id.redownload.
        String missingId = getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The getters return whatever bind last stored, including null.
     */
    public final View.OnClickListener getDownloadOtherVideoClickListener() {
        return downloadOtherVideoClickListener;
    }

    public final View.OnClickListener getPlayButtonClickListener() {
        return playButtonClickListener;
    }

    public final View.OnClickListener getRedownloadClickListener() {
        return redownloadClickListener;
    }

    public final View.OnClickListener getShareButtonClickListener() {
        return shareButtonClickListener;
    }

    /**
     * Like the other setters, this only stores the value and does not refresh any child view.
     */
    public final void setDownloadOtherVideoButtonVisible(boolean downloadOtherVideoButtonVisible) {
        this.downloadOtherVideoButtonVisible = downloadOtherVideoButtonVisible;
    }

    public final void setDownloadOtherVideoClickListener(View.OnClickListener downloadOtherVideoClickListener) {
        this.downloadOtherVideoClickListener = downloadOtherVideoClickListener;
    }

    public final void setPlayButtonClickListener(View.OnClickListener playButtonClickListener) {
        this.playButtonClickListener = playButtonClickListener;
    }

    public final void setReDownloadButtonVisible(boolean reDownloadButtonVisible) {
        this.reDownloadButtonVisible = reDownloadButtonVisible;
    }

    public final void setRedownloadClickListener(View.OnClickListener redownloadClickListener) {
        this.redownloadClickListener = redownloadClickListener;
    }

    public final void setShareButtonClickListener(View.OnClickListener shareButtonClickListener) {
        this.shareButtonClickListener = shareButtonClickListener;
    }
}
