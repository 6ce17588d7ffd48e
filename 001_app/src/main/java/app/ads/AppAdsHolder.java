/*
 * Pairs an OpenAppAdsController with a Context; the controller is checked for null at
 * construction, while the context is stored without a check.
 */
package app.ads;

import android.content.Context;

import com.video.downloader.snapx.ads.OpenAppAdsController;

import kotlin.jvm.internal.Intrinsics;

public final class AppAdsHolder {
    public final Context context;
    public final OpenAppAdsController controller;

    public AppAdsHolder(OpenAppAdsController openAppAdsController, Context context) {
        Intrinsics.checkNotNullParameter(openAppAdsController, "openAppAdsController");
        this.controller = openAppAdsController;
        this.context = context;
    }
}
