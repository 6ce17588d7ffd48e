/*
 * Abstract component type that gathers the main, menu and media viewer activity injectors with
 * Hilt's activity view-model factory and fragment-component-builder entry points, marked as a
 * generated component.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import host.MainActivityInjector;
import app.menu.actions.MenuActivityInjector;
import app.media.viewer.MediaViewerActivityInjector;

public abstract class ActivityBaseComponent implements MainActivityInjector, MenuActivityInjector, MediaViewerActivityInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
