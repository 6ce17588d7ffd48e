package app.media.viewer;

import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

/**
 * BaseViewerActivity's component is cast to this to inject the viewer's fields.
 */
public interface MediaViewerActivityInjector {
    void injectMediaViewerActivity(MediaViewerActivity mediaViewerActivity);
}
