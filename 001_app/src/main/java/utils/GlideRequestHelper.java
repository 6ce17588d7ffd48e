package utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.snaptik5.videodownloader.nologo.R;

import util.ContextUtils;

/**
 * The app's common options for a network image: a white spinner while it loads, nothing drawn if it
 * fails, and a 300 ms cross-fade when it arrives.
 */
public final class GlideRequestHelper {
    private GlideRequestHelper() {
    }

    public static RequestBuilder<Drawable> applyOptions(RequestBuilder<Drawable> request, Context context) {
        CircularProgressDrawable spinner = new CircularProgressDrawable(context);
        spinner.setStrokeWidth(ContextUtils.dpToPx(context, 2));
        spinner.setCenterRadius(ContextUtils.dpToPx(context, 10));
        spinner.setColorSchemeColors(ContextCompat.getColor(context, R.color.white));
        spinner.start();
        return request.placeholder(spinner)
                .error(new ColorDrawable(0))
                .transition(DrawableTransitionOptions.withCrossFade(300));
    }
}
