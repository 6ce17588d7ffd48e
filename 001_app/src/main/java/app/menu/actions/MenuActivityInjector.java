package app.menu.actions;

import com.video.downloader.snapx.ui.menu.MenuActivity;

/**
 * Implemented by the object InjectableComponentActivity.generatedComponent() returns. ActivityInjectionListener
 * casts to this type.
 */
public interface MenuActivityInjector {
    void inject(MenuActivity activity);
}
