/*
 * Drives a ProgressView from a ValueAnimator: each frame copies the animated value into the view's
 * public fraction and redraws it.
 */
package views;

import android.animation.ValueAnimator;

import com.video.downloader.snapx.ui.customview.ProgressView;

/**
 * Moves the ProgressView bar to the animator's current fraction and redraws it.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressView progressView;

    public ProgressUpdateListener(ProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type throws ClassCastException.
        progressView.fraction = ((Float) animation.getAnimatedValue()).floatValue();
        progressView.invalidate();
    }
}
