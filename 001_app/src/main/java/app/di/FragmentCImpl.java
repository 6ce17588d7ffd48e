/*
 * Serves the fragments and dialogs of one activity. Each inject method fills one fragment type's
 * fields, mostly by calling get() on the application component's providers. The view model factory
 * is taken from the activity component rather than built here. Dialog and fragment types that
 * share a provider, such as the rewarded and native ads providers, are given the instance that
 * provider returns.
 */
package app.di;

import app.cyvodex.ClaimPointDialogFragment;
import app.dialogs.ExitAppDialogFragment;
import app.iap.coroutines.IapDialogFragment;
import app.menu.actions.RatingDialogFragment;
import app.mission.MissionDialogFragment;
import app.recommendation.apps.RecommendationAppsFragment;
import app.recommendation.video.RecommendationVideosFragment;
import app.review.InAppReviewController;

import com.video.downloader.snapx.ui.download.DownloadedMediasEpoxyController;
import com.video.downloader.snapx.ui.download.DownloadedVideosFragment;
import com.video.downloader.snapx.ui.home.HomeEpoxyController;
import com.video.downloader.snapx.ui.home.HomeFragment;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsEpoxyController;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosEpoxyController;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * The component of one fragment: sets the fragments' and dialogs' injected members and gives their
 * view models the Hilt factory. Epoxy controllers are made new for each fragment.
 */
public final class FragmentCImpl extends FragmentBaseComponent implements FragmentComponent {
    public final ApplicationComponent component;
    public final ActivityRetainedCImpl retainedComponent;
    public final ActivityCImpl activityComponent;

    public FragmentCImpl(ApplicationComponent component, ActivityRetainedCImpl retainedComponent, ActivityCImpl activityComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates so that fragment view models use their activity's key map and builder. Each
        // call makes a new factory.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
        // The controller is given the application context from the app module, not the fragment's
        // context.
        fragment.epoxyController = new HomeEpoxyController(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
        // HomeFragment gets both native ads providers. The exit-app provider is also the one
        // ExitAppDialogFragment is injected with.
        fragment.nativeAdsController = component.homeAppNativeAdsController.get();
        fragment.interstitialAdsController = component.interstitialAdManager.get();
        fragment.rewardedAdsController = component.rewardedAdManager.get();
        fragment.remoteConfig = component.remoteConfig.get();
        fragment.copiedUrlController = component.copiedUrlController.get();
        fragment.exitAppNativeAdsController = component.exitAppNativeAdsController.get();
    }

    @Override
    public void injectDownloadedVideosFragment(DownloadedVideosFragment fragment) {
        // This controller takes no context, unlike HomeEpoxyController.
        fragment.epoxyController = new DownloadedMediasEpoxyController();
        fragment.nativeAdsController = component.homeAppNativeAdsController.get();
    }

    @Override
    public void inject(ExitAppDialogFragment dialog) {
        dialog.nativeAdsController = component.exitAppNativeAdsController.get();
    }

    @Override
    public void inject(ClaimPointDialogFragment fragment) {
        // The rewarded ad provider is shared with HomeFragment, whose AdPreloadCollector preloads
        // the check-points rewarded ad types.
        fragment.rewardedAdsController = component.rewardedAdManager.get();
    }

    @Override
    public void inject(RatingDialogFragment fragment) {
        fragment.reviewPrefs = component.appPreferences.get();
        fragment.remoteConfig = component.remoteConfig.get();
        fragment.inAppReviewController = component.inAppReviewController.get();
    }

    @Override
    public void inject(RecommendationAppsFragment fragment) {
        // Gets a new controller on every injection and no other injected fields.
        fragment.epoxyController = new RecommendationAppsEpoxyController();
    }

    @Override
    public void injectFragment(RecommendationVideosFragment fragment) {
        fragment.epoxyController = new RecommendationVideosEpoxyController();
    }

    // Neither dialog has injected members.
    @Override
    public void inject(MissionDialogFragment fragment) {
    }

    @Override
    public void inject(IapDialogFragment fragment) {
    }
}
