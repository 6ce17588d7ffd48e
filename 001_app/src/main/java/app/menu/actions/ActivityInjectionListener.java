/*
 * Runs member injection on a MenuActivity once its context becomes available, using the component
 * that InjectableComponentActivity creates lazily.
 */
package app.menu.actions;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Applies dependency injection when activity context is available.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {

    public final InjectableComponentActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        InjectableComponentActivity activity = host;
        // The injected flag limits injection to one run per activity instance; the casts throw
        // ClassCastException unless host is a MenuActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((MenuActivityInjector) activity.generatedComponent()).inject((MenuActivity) activity);
        }
    }

    public ActivityInjectionListener(InjectableComponentActivity host) {
        this.host = host;
    }
}
