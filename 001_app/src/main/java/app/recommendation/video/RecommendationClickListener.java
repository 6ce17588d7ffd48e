package app.recommendation.video;

import android.view.View;

import com.video.downloader.snapx.domain.model.RecommendationVideo;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosEpoxyController;

/**
 * Keeps the video this row was built for, so a click forwards that video and the clicked view to
 * onItemClick.
 */
public final class RecommendationClickListener implements View.OnClickListener {
    public final RecommendationVideosEpoxyController controller;
    public final RecommendationVideo video;

    public RecommendationClickListener(RecommendationVideosEpoxyController controller, RecommendationVideo video) {
        this.controller = controller;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        RecommendationVideosEpoxyController.onItemClick(this.controller, this.video, view);
    }
}
