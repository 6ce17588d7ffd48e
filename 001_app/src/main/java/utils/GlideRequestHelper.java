package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.ui.download.MediaInfoItemView;

/**
 * The app's common options for a network image: a white spinner while it loads, nothing drawn if it
 * fails, and a 300 ms cross-fade when it arrives.
 */
public final class GlideRequestHelper {
    private GlideRequestHelper() {
    }

    public static RequestBuilder<Drawable> applyOptions(RequestBuilder<Drawable> request, Context context) {
        // The same white spinner the media card shows while its icon loads.
        CircularProgressDrawable spinner = new MediaInfoItemView.CircularProgressDrawableFactory(context).invoke();
        return request.placeholder(spinner)
                .error(new ColorDrawable(Color.TRANSPARENT))
                .transition(DrawableTransitionOptions.withCrossFade(300));
    }
}
