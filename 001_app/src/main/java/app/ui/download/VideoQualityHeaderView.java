/*
 * Inflates the quality header layout into this ConstraintLayout and checks that its download and
 * quality views exist, throwing during construction if not; it keeps no reference to them.
 */
package app.ui.download;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.snaptik5.videodownloader.nologo.R;

public final class VideoQualityHeaderView extends ConstraintLayout {
    public VideoQualityHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.video_quality_header_item_view, this);
        // Fails fast if the inflated layout lacks one of the expected views
        int missingId = R.id.download;
        // missingId moves to the next id before each lookup, so the message names the first view
        // that is absent.
        if (ViewBindings.findChildViewById(this, R.id.download) != null) {
            missingId = R.id.quality;
            if (ViewBindings.findChildViewById(this, R.id.quality) != null) {
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
