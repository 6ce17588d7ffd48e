/*
 * Configures the app-wide Glide instance once at startup. Image data goes to a disk cache in the
 * app's internal cache directory, and every request defaults to caching original data, JPEG
 * encoding and no animations.
 */
package com.video.downloader.snapx.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

@GlideModule
public final class ImagesCacheModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 750 * 1024 * 1024 bytes sets a 750 MB ceiling for the "thumbnails" directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "thumbnails", 750 * 1024 * 1024L));

        RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .dontAnimate();
        builder.setDefaultRequestOptions(options);

        builder.setLogLevel(Log.DEBUG);
    }
}
