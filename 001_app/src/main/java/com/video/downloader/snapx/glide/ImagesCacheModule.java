package com.video.downloader.snapx.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import i5.l_2;

import k5.e_2;

public final class ImagesCacheModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Disk cache named "thumbnails", capped at 750 * 1024 * 1024 = 786,432,000 bytes (750
        // MiB).
        builder.i = new e_2(context, "thumbnails", 750 * 1024 * 1024L);

        // Cached bitmaps are encoded as JPEG.
        RequestOptions options2 = (RequestOptions) new RequestOptions()
                    .f(l_2.c)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .k();
        builder.m = new com.bumptech.glide.e_2(options2);

        builder.l = 3;
    }
}
