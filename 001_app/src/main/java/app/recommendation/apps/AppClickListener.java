/*
 * Click handler tied to one controller and one recommended app; each click passes both, plus the
 * clicked view, to the controller's static onItemClick, and the listener keeps no other state.
 */
package app.recommendation.apps;

import android.view.View;

import com.video.downloader.snapx.domain.model.RecommendationApp;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsEpoxyController;

public final class AppClickListener implements View.OnClickListener {

    public final RecommendationAppsEpoxyController controller;
    public final RecommendationApp app;

    public AppClickListener(RecommendationAppsEpoxyController controller, RecommendationApp app) {
        this.controller = controller;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        RecommendationAppsEpoxyController.onItemClick(controller, app, v);
    }
}
