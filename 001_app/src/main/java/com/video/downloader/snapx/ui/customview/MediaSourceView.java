/*
 * Shows one media source as an icon with a label. The constructor inflates the layout into this
 * view, binds both children and sets the background. setMediaSource later swaps the icon drawable
 * and the text to match the given source. The binding must exist before setMediaSource is called,
 * which the constructor guarantees by throwing if either child is missing.
 */
package com.video.downloader.snapx.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.MediaSource;

import databinding.MediaSourceViewBinding;

public final class MediaSourceView extends ConstraintLayout {

    /**
     * This is set only when both the icon and the text children are found, so it is never null
     * after construction.
     */
    public final MediaSourceViewBinding binding;

    public MediaSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views directly under this layout,
        // which is why the lookups below search this.
        layoutInflater.inflate(R.layout.media_source_view, this);
        // missingId tracks the id being checked, so the exception names the first view missing from the
        // layout.
        int missingId = R.id.icon;
        ImageView imageView = ViewBindings.findChildViewById(this, R.id.icon);
        if (imageView != null) {
            missingId = R.id.text;
            TextView textView = ViewBindings.findChildViewById(this, R.id.text);
            if (textView != null) {
                this.binding = new MediaSourceViewBinding(this, imageView, textView);
                setBackgroundResource(R.drawable.mediasource_view_background);
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null source throws NullPointerException from the switch. The default branch returns
     * without touching the text, so textView and textRes are read only after one of the four cases
     * sets them.
     */
    public final void setMediaSource(MediaSource mediaSource) {
        TextView textView;
        int textRes;
        switch (mediaSource) {
            case TIKTOK:
                binding.icon.setImageResource(R.drawable.ic_tiktok);
                textView = binding.text;
                textRes = R.string.tiktok;
                break;
            case INSTAGRAM:
                binding.icon.setImageResource(R.drawable.ic_instagram);
                textView = binding.text;
                textRes = R.string.instagram;
                break;
            case FACEBOOK:
                binding.icon.setImageResource(R.drawable.ic_facebook);
                textView = binding.text;
                textRes = R.string.facebook;
                break;
            case TWITTER:
                binding.icon.setImageResource(R.drawable.ic_twitter);
                textView = binding.text;
                textRes = R.string.twitter;
                break;
            default:
                return;
        }
        textView.setText(textRes);
    }
}
