package app.menu.actions;

import com.video.downloader.snapx.ui.menu.MenuActivity;
import c.b_2;

/**
 * Applies dependency injection when activity context is available.
 */
public final class ActivityInjectionListener implements b_2 {

    public final InjectableComponentActivity host;

    /**
     * The flag is set before inject runs, so each host is injected at most once, even if inject
     * throws.
     */
    @Override
    public final void a() {
        InjectableComponentActivity activity = host;
        if (!activity.injected) {
            activity.injected = true;
            ((MenuActivityInjector) activity.c()).inject((MenuActivity) activity);
        }
    }

    public ActivityInjectionListener(InjectableComponentActivity host) {
        this.host = host;
    }
}
