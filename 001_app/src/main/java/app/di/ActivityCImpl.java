/*
 * Serves one activity. It fills the injected fields of three activity types from the application
 * component's providers and hands out fragment component builders that point back to this
 * component. It also supplies the view model factory, which pairs the class-name key map with a
 * builder over only the application and retained components. Because that builder is not given
 * this component or the activity, view models are not built from this activity.
 */
package app.di;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import com.video.downloader.snapx.ui.MainActivity;
import com.video.downloader.snapx.ui.menu.MenuActivity;
import com.video.downloader.snapx.ui.viewer.MediaViewerActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * The component of one activity: sets the activities' injected members, builds their fragments'
 * components, and gives their view models the Hilt factory with the view model keys.
 */
public final class ActivityCImpl extends ActivityBaseComponent implements ActivityComponent {
    public final ApplicationComponent component;
    public final ActivityRetainedCImpl retainedComponent;
    public final Activity activity;

    public ActivityCImpl(ApplicationComponent component, ActivityRetainedCImpl retainedComponent, Activity activity) {
        this.component = component;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    /** The view models the Hilt factory builds, by class name (the @HiltViewModel classes). */
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The map is rebuilt on every call. Its keys are class names rather than Class objects, so
        // a view model class missing from this list is not among those the Hilt factory builds.
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(10)
                .put("com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel", true)
                .put("com.video.downloader.snapx.ui.download.DownloadedVideosViewModel", true)
                .put("com.video.downloader.snapx.ui.home.HomeViewModel", true)
                .put("com.video.downloader.snapx.ui.dialog.iap.IapViewModel", true)
                .put("com.video.downloader.snapx.ui.MainViewModel", true)
                .put("com.video.downloader.snapx.ui.menu.MenuViewModel", true)
                .put("com.video.downloader.snapx.mission.MissionViewModel", true)
                .put("com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsViewModel", true)
                .put("com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosViewModel", true)
                .put("com.video.downloader.snapx.ui.splash.SplashScreenViewModel", true)
                .build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory and view model builder are made on each call. FragmentCImpl delegates
        // here, so fragments of this activity use the same keys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                getViewModelKeys(), new ViewModelCBuilder(component, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes this instance so that each fragment component can send its view model factory
        // requests back to this activity component.
        return new FragmentCBuilder(component, retainedComponent, this);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // Every get() runs when injection runs, so these fields stay unset until the activity has
        // been injected.
        activity.interstitialAdManager = component.interstitialAdManager.get();
        activity.billingClientLifecycle = component.billingClientLifecycle.get();
        activity.copiedUrlController = component.copiedUrlController.get();
    }

    @Override
    public void inject(MenuActivity activity) {
        activity.billingClientLifecycle = component.billingClientLifecycle.get();
        // The native ads here come from the home app provider, the same one HomeFragment and
        // DownloadedVideosFragment are given.
        activity.nativeAdsController = component.homeAppNativeAdsController.get();
        activity.copiedUrlController = component.copiedUrlController.get();
    }

    @Override
    public void injectMediaViewerActivity(MediaViewerActivity activity) {
        // This is the same interstitial provider MainActivity uses, stored under a different field
        // name.
        activity.interstitialAdsController = component.interstitialAdManager.get();
        activity.copiedUrlController = component.copiedUrlController.get();
    }
}
