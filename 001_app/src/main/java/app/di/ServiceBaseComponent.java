package app.di;

import app.cyvodex.ClaimPointDialogInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import download.DownloadFragmentInjector;
import app.home.HomeFragmentInjector;
import iap.IapDialogInjector;
import app.recommendation.apps.ComponentInjector;
import app.menu.actions.RatingDialogInjector;

/**
 * Collects the fragment and dialog injector interfaces and the fragment view model entry point
 * into one type. It declares no members of its own.
 */
public abstract class ServiceBaseComponent implements app.mission.FragmentInjector, app.dialogs.FragmentInjector, ClaimPointDialogInjector, IapDialogInjector, DownloadFragmentInjector, HomeFragmentInjector, RatingDialogInjector, ComponentInjector, app.recommendation.video.FragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
