/*
 * Supplies factories for ten view models. getHiltViewModelMap exposes ten SwitchingProviders keyed
 * by view-model class name, and each provider's get switches on its numeric id to construct a new
 * view model. Services such as the API client, database, preferences, remote config and ad
 * controllers are read from the application component's providers. Repositories, use cases,
 * schedulers, parsers and local stores are built fresh inside each get, partly through the two
 * provide methods.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import app.datastore.SnaptikDataStore;

import android.content.Context;

import com.video.downloader.snapx.ads.HomeAppNativeAdsController;
import com.video.downloader.snapx.ads.OpenAppAdsController;
import com.video.downloader.snapx.data.local.room.SnaptikRoomDatabase;
import com.video.downloader.snapx.mission.MissionViewModel;
import com.video.downloader.snapx.ui.MainViewModel;
import com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel;
import com.video.downloader.snapx.ui.dialog.iap.IapViewModel;
import com.video.downloader.snapx.ui.download.DownloadedVideosViewModel;
import com.video.downloader.snapx.ui.home.HomeViewModel;
import com.video.downloader.snapx.ui.menu.MenuViewModel;
import com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsViewModel;
import com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosViewModel;
import com.video.downloader.snapx.ui.splash.SplashScreenViewModel;

import usecase.GetDownloadedMediasUseCase;
import usecase.DeleteAllMediasUseCase;
import usecase.DeleteMediaUseCase;
import ne.SaveDownloadedMediaUseCase;
import ne.MediaInfoRepository;
import ne.DownloadVideosUseCase;
import usecase.GetPackagesUseCase;
import usecase.RecommendationUseCase;
import ne.DownloadVideoWithAudioUseCase;
import ne.LocalStore;
import ne.MediaFetcher;
import usecase.GetUpdateAppInfoUseCase;
import usecase.VideoRecommendationUseCase;

import aa.UrlParser;

import app.data.RemoteConfigRepository;
import app.data.ReferrerRepository;
import app.data.BillingModule;
import app.remote.RemoteConfig;
import app.migration.MigrateFromFlutterDbToRoomDb;
import app.home.DownloadToastTracker;
import app.mission.ReferrerInstallRegister;
import app.ads.AppAdsHolder;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.analytics.VerifyAdWorkedTracker;
import app.common.ThreadScheduler;

import dao.VideoDao;
import app.api.AppApiService;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
  /**
   * Application component whose providers supply every shared service used below; the same
   * reference is handed to each SwitchingProvider.
   */
  public final ApplicationComponent singletonImpl;

  /**
   * Each of the ten provider fields is assigned once in initialize and read by
   * getHiltViewModelMap. They stay null until initialize has run, and the switchId given to each
   * one decides what it builds.
   */
  public SwitchingProvider claimPointViewModelFactory;

  public SwitchingProvider downloadedVideosViewModelFactory;

  public SwitchingProvider homeViewModelFactory;

  public SwitchingProvider iapViewModelFactory;

  public SwitchingProvider mainViewModelFactory;

  public SwitchingProvider menuViewModelFactory;

  public SwitchingProvider missionViewModelFactory;

  public SwitchingProvider recommendationAppsViewModelFactory;

  public SwitchingProvider recommendationVideosViewModelFactory;

  public SwitchingProvider splashScreenViewModelFactory;

  public ViewModelComponentImpl(ApplicationComponent singletonImpl,
      ActivityRetainedCImpl retainedComponent) {
    this.singletonImpl = singletonImpl;

    // This must run after singletonImpl is assigned, because every SwitchingProvider captures
    // singletonImpl when it is built and would otherwise hold null. The activity-retained component is
    // passed in but never stored or read.
    initialize(retainedComponent);

  }

  /**
   * Ids 0 to 9 here must match the case labels in SwitchingProvider.get. For example,
   * homeViewModelFactory gets id 2, so its get reaches case 2 and returns a HomeViewModel. An id
   * with no matching case throws AssertionError on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityRetainedCImpl retainedComponent) {
    this.claimPointViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 0);
    this.downloadedVideosViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 1);
    this.homeViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 2);
    this.iapViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 3);
    this.mainViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 4);
    this.menuViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 5);
    this.missionViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 6);
    this.recommendationAppsViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 7);
    this.recommendationVideosViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 8);
    this.splashScreenViewModelFactory = new SwitchingProvider<>(singletonImpl, this, 9);
  }

  /**
   * Builds a new map on each call. The keys are fully qualified class-name strings, and
   * LazyClassKeyMap resolves a lookup by Class through the class's name, so a key string that
   * differs from a view model's real name leaves it with no factory.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The size 10 must equal the number of put calls below.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(10);
    // Each value is the provider itself, not a view model, so nothing is constructed until get is
    // called on it.
    builder.put("com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel", claimPointViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.download.DownloadedVideosViewModel", downloadedVideosViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.home.HomeViewModel", homeViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.dialog.iap.IapViewModel", iapViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.MainViewModel", mainViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.menu.MenuViewModel", menuViewModelFactory);
    builder.put("com.video.downloader.snapx.mission.MissionViewModel", missionViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsViewModel", recommendationAppsViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosViewModel", recommendationVideosViewModelFactory);
    builder.put("com.video.downloader.snapx.ui.splash.SplashScreenViewModel", splashScreenViewModelFactory);
    return LazyClassKeyMap.of(builder.build());
  }

  // No view model here takes assisted arguments.
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * A new repository is built on every call and none is cached, so each use case in get receives
   * its own. The service, database and config still come from the application component's providers.
   */
  public final RemoteConfigRepository provideRemoteConfigRepository() {
    AppApiService appApiService = singletonImpl.appApiService.get();
    SnaptikRoomDatabase database = singletonImpl.database.get();
    // checkNotNullParameter fails at once if the database provider yields null. The explicit check
    // then turns a null getMediaDao result into a NullPointerException, so the repository never
    // receives a null DAO.
    Intrinsics.checkNotNullParameter(database, "db");
    VideoDao videoDao = database.getMediaDao();
    if (videoDao == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    RemoteConfig remoteConfig = singletonImpl.remoteConfig.get();
    return new RemoteConfigRepository(appApiService, videoDao, remoteConfig);
  }

  /**
   * As with the remote config repository, every call makes a new ReferrerRepository with its own
   * ThreadScheduler; switch cases 4, 6 and 9 each obtain one here.
   */
  public final ReferrerRepository provideReferrerRepository() {
    return new ReferrerRepository(singletonImpl.referrerService.get(), new ThreadScheduler());
  }

  // Creates the view model selected by switchId.
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * This is always the same object as viewModelImpl.singletonImpl, because initialize passes the
     * component's own field, so get reads through both references interchangeably.
     */
    public final ApplicationComponent singletonImpl;

    public final ViewModelComponentImpl viewModelImpl;

    /**
     * Set to a value from 0 to 9 by initialize; it picks the case in get.
     */
    public final int switchId;

    public SwitchingProvider(ApplicationComponent singletonImpl, ViewModelComponentImpl viewModelImpl,
        int switchId) {
      this.singletonImpl = singletonImpl;
      this.viewModelImpl = viewModelImpl;
      this.switchId = switchId;
    }

    /**
     * Nothing is cached: each call constructs a new view model, together with new use cases,
     * repositories and schedulers beneath it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (switchId) {
        case 0: // com.video.downloader.snapx.ui.dialog.checkpoint.ClaimPointViewModel
        return (T) new ClaimPointViewModel(new com.video.downloader.snapx.ui.dialog.checkpoint.AppContainer(viewModelImpl.singletonImpl.remoteConfig.get(), viewModelImpl.singletonImpl.appPreferences.get()), singletonImpl.ntpClock.get());

        // The three use cases need only the DAO, yet each provideRemoteConfigRepository call also
        // fetches the API service, database and remote config, so this case reads the database
        // provider three times.
        case 1: // com.video.downloader.snapx.ui.download.DownloadedVideosViewModel
        return (T) new DownloadedVideosViewModel(new GetDownloadedMediasUseCase(viewModelImpl.provideRemoteConfigRepository().videoDao), new DeleteMediaUseCase(viewModelImpl.provideRemoteConfigRepository().videoDao), new DeleteAllMediasUseCase(viewModelImpl.provideRemoteConfigRepository().videoDao), singletonImpl.remoteConfig.get());

        // For HomeViewModel, provideRemoteConfigRepository runs four times: twice directly for the
        // save and fetch use cases, and once inside each recommendation use case.
        case 2: // com.video.downloader.snapx.ui.home.HomeViewModel
        // Every use case here gets its own repository and scheduler. LocalStore is also built
        // more than once from the same context.
        return (T) new HomeViewModel(new UrlParser(), new MediaInfoRepository(singletonImpl.appApiService.get()), new DownloadVideosUseCase(new LocalStore(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.singletonImpl.appModule))), new DownloadVideoWithAudioUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.singletonImpl.appModule)), new SaveDownloadedMediaUseCase(viewModelImpl.provideRemoteConfigRepository().videoDao), new MediaFetcher(viewModelImpl.provideRemoteConfigRepository().videoDao), new LocalStore(ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.singletonImpl.appModule)), new RecommendationUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()), new VideoRecommendationUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()), singletonImpl.appPreferences.get(), singletonImpl.remoteConfig.get());

        // GetPackagesUseCase gets its own scheduler and repository, while the referrer client,
        // preferences and remote config come from application providers.
        case 3: // com.video.downloader.snapx.ui.dialog.iap.IapViewModel
        return (T) new IapViewModel(singletonImpl.referrerClient.get(), new GetPackagesUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()), singletonImpl.appPreferences.get(), singletonImpl.remoteConfig.get());

        // The ReferrerInstallRegister built here receives a fresh referrer repository, preferences
        // and the application context, so this graph reaches both provide methods.
        case 4: // com.video.downloader.snapx.ui.MainViewModel
        return (T) new MainViewModel(new GetUpdateAppInfoUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()), singletonImpl.appPreferences.get(), new ReferrerInstallRegister(viewModelImpl.provideReferrerRepository(), viewModelImpl.singletonImpl.appPreferences.get(), ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.singletonImpl.appModule)));

        // The update-info use case has the same shape as in case 4 but is a separate instance with
        // its own repository.
        case 5: // com.video.downloader.snapx.ui.menu.MenuViewModel
        return (T) new MenuViewModel(new GetUpdateAppInfoUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()), singletonImpl.appPreferences.get());

        case 6: // com.video.downloader.snapx.mission.MissionViewModel
        return (T) new MissionViewModel(singletonImpl.appPreferences.get(), viewModelImpl.provideReferrerRepository());

        // Cases 7 and 8 each wrap one recommendation use case around a fresh scheduler and
        // repository, the same construction case 2 repeats inside HomeViewModel.
        case 7: // com.video.downloader.snapx.ui.recommendation.app.RecommendationAppsViewModel
        return (T) new RecommendationAppsViewModel(new RecommendationUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()));

        case 8: // com.video.downloader.snapx.ui.recommendation.video.RecommendationVideosViewModel
        return (T) new RecommendationVideosViewModel(new VideoRecommendationUseCase(new ThreadScheduler(), viewModelImpl.provideRemoteConfigRepository()));

        case 9: { // com.video.downloader.snapx.ui.splash.SplashScreenViewModel
        // The DAO check below repeats the one in provideRemoteConfigRepository, so a null DAO fails
        // before the view model is built.
        ReferrerRepository referrerRepository = viewModelImpl.provideReferrerRepository();
        OpenAppAdsController openAppAdsController = singletonImpl.openAppAdsController.get();
        SnaptikDataStore dataStore = singletonImpl.appPreferences.get();
        RemoteConfig remoteConfig = singletonImpl.remoteConfig.get();
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(viewModelImpl.singletonImpl.appModule);
        // The migration step below receives this new scheduler, the application context and the
        // checked DAO.
        ThreadScheduler scheduler = new ThreadScheduler();
        SnaptikRoomDatabase database = viewModelImpl.singletonImpl.database.get();
        Intrinsics.checkNotNullParameter(database, "db");
        VideoDao videoDao = database.getMediaDao();
        if (videoDao == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // Eleven arguments; the six after the migration step are ad and tracking objects read from
        // application providers.
        return (T) new SplashScreenViewModel(referrerRepository, openAppAdsController, dataStore, remoteConfig, new MigrateFromFlutterDbToRoomDb(context, scheduler, videoDao), singletonImpl.rewardedAdManager.get(), singletonImpl.interstitialAdManager.get(), singletonImpl.homeAppNativeAdsController.get(), singletonImpl.verifyAdWorkedTracker.get(), singletonImpl.appAdsHolder.get(), singletonImpl.downloadToastTracker.get());
        }

        // Reached only for an id outside 0 to 9; initialize creates no such provider, so this
        // marks a mismatch between the ids and the cases.
        default: throw new AssertionError(switchId);
      }
    }
  }
}
