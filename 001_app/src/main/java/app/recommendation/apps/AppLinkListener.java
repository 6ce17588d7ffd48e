/*
 * Callback that the fragment gives the recommended-apps controller: an app click opens that app's
 * URL through BrowserUtils, using the fragment's current context.
 */
package app.recommendation.apps;

import android.content.Context;

import app.common.BrowserUtils;

import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsEpoxyController;

import kotlin.jvm.internal.Intrinsics;

public final class AppLinkListener implements RecommendationAppsEpoxyController.Callbacks {

    public final RecommendationAppsFragment fragment;

    public AppLinkListener(RecommendationAppsFragment recommendationAppsFragment) {
        this.fragment = recommendationAppsFragment;
    }


    /**
     * Ignores the click when getContext() gives no context; a null URL is passed on as an empty string.
     */
    @Override
    public final void onAppClick(RecommendationApp app) {
        Intrinsics.checkNotNullParameter(app, "app");

        // This is BaseHiltFragment's getContext() override, which gives null when the fragment has
        // no base context and the context fix is not disabled.
        Context context = fragment.getContext();
        if (context != null) {

            String url = app.getUrl();
            BrowserUtils.openUrl(context, url == null ? "" : url);

        }
    }

}
