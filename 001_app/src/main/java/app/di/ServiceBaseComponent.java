package app.di;

import app.cyvodex.CyvoDexDialogInjector;
import component.GeneratedComponentMarker;
import dialogs.DialogFragmentInjector;
import download.DownloadFragmentInjector;
import app.home.HomeFragmentCallback;
import iap.IapDialogInjector;
import app.recommendation.apps.ComponentInjector;
import app.menu.actions.RatingDialogInjector;
import mission.FragmentInjector;
import recommendation.RecommendationFragmentInjector;
import viewmodel.ViewModelFactories;

/**
 * Collects the fragment and dialog injector interfaces and the fragment view model entry point
 * into one type. It declares no members of its own.
 */
public abstract class ServiceBaseComponent implements FragmentInjector, DialogFragmentInjector, CyvoDexDialogInjector, IapDialogInjector, DownloadFragmentInjector, HomeFragmentCallback, RatingDialogInjector, ComponentInjector, RecommendationFragmentInjector, ViewModelFactories.FragmentEntryPoint, GeneratedComponentMarker {
}
