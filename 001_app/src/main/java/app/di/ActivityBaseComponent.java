package app.di;

import browse.BrowseActivityInjector;
import component.GeneratedComponentMarker;
import host.HostActivityInjector;
import app.menu.actions.MenuActivityInjector;
import preview.PreviewActivityInjector;
import viewer.ViewerActivityInjector;
import viewmodel.ViewModelFactories;

/**
 * Gathers the activity injectors and the activity view model entry point into one type, so a
 * single component serves all of them. It declares no members.
 */
public abstract class ActivityBaseComponent implements HostActivityInjector, MenuActivityInjector, ViewerActivityInjector, PreviewActivityInjector, BrowseActivityInjector, ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentMarker {
}
