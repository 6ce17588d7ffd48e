/*
 * Abstract fragment-level component type that joins nine dialog and fragment injector interfaces
 * with Hilt's fragment view-model factory entry point. Implementing all of them lets one component
 * type inject each listed screen, marked as a generated component.
 */
package app.di;

import app.cyvodex.ClaimPointDialogInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import download.DownloadFragmentInjector;
import app.home.HomeFragmentInjector;
import iap.IapDialogInjector;
import app.recommendation.apps.RecommendationAppsFragmentInjector;
import app.menu.actions.RatingDialogInjector;

public abstract class FragmentBaseComponent implements app.mission.MissionDialogInjector, app.dialogs.ExitAppDialogInjector, ClaimPointDialogInjector, IapDialogInjector, DownloadFragmentInjector, HomeFragmentInjector, RatingDialogInjector, RecommendationAppsFragmentInjector, app.recommendation.video.RecommendationVideosFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
