/*
 * Every click is dropped; RecommendationVideosFragment installs this on its Epoxy controller
 * before attaching the controller to the list.
 */
package app.recommendation.video;

import com.video.downloader.snapx.domain.model.RecommendationVideo;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosEpoxyController;

public final class NoOpVideoCallbacks implements RecommendationVideosEpoxyController.Callbacks {
    @Override
    public final void onVideoClick(RecommendationVideo recommendationVideo) {
        // Video clicks are ignored on this screen.
    }
}
