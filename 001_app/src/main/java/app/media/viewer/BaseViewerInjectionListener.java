/*
 * Runs member injection for the viewer activity once its context is available. It casts the
 * component to MediaViewerActivityInjector and the host to MediaViewerActivity, so a host of any
 * other class throws ClassCastException.
 */
package app.media.viewer;

import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BaseViewerInjectionListener implements OnContextAvailableListener {
   public final BaseViewerActivity host;

   public BaseViewerInjectionListener(BaseViewerActivity host) {
      this.host = host;
   }

   @Override
   public final void onContextAvailable(Context context) {
      BaseViewerActivity activity = this.host;
      // Injects the activity only once.
      if (!activity.injected) {
         activity.injected = true;
         ((MediaViewerActivityInjector) activity.generatedComponent()).injectMediaViewerActivity((MediaViewerActivity) activity);
      }
   }
}
