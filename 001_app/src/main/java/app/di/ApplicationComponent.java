/*
 * Builds and holds one application-wide object graph, where each binding is a lazily created,
 * cached singleton reached through a Provider field, and hands the startup initializers their
 * dependencies in injectApplication. Every field wraps a SwitchingProvider whose numeric id
 * selects one construction branch, and the DoubleCheck wrapper makes the first get() build the
 * object and every later get() return that same instance. A branch gets its dependencies by
 * calling get() on the component's other provider fields, so asking for one binding first builds
 * everything under it. For example, the Retrofit binding builds the OkHttp client, the NTP clock,
 * the key provider, the Chucker interceptor, Gson and its converter factory. Each branch that
 * needs an application Context takes it from the ApplicationContextModule passed to the
 * constructor, and child components reach the same singletons through the builder from
 * retainedComponentBuilder.
 */
package app.di;

import startup.PrDownloaderInitializer;
import startup.EpoxyInitializer;
import startup.SnaptikLoggerInitializer;
import startup.StrictModeInitializer;

import app.datastore.SnaptikDataStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.SnaptikApplication;
import com.video.downloader.snapx.ads.HomeAppNativeAdsController;
import com.video.downloader.snapx.ads.OpenAppAdsController;
import com.video.downloader.snapx.common.CopiedUrlController;
import com.video.downloader.snapx.data.local.room.SnaptikRoomDatabase;
import com.video.downloader.snapx.iap.BillingClientLifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.remote.RemoteConfig;
import app.ads.AppAdsHolder;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.home.DownloadToastTracker;
import app.data.BillingModule;
import app.convert.MediaItemListConverter;
import app.convert.MediaSourceConverter;
import app.convert.StringListConverter;
import app.convert.VideoQualityListConverter;
import app.common.ThreadScheduler;
import app.analytics.VerifyAdWorkedTracker;
import security.SecretKeyProvider;
import app.review.InAppReviewController;
import com.video.downloader.snapx.ads.ExitAppNativeAdsController;
import app.api.AppApiService;
import app.api.ReferrerService;
import app.startup.KronosClockInitializer;
import app.startup.RemoteConfigInitializer;
import network.auth.HeaderInterceptor;
import network.auth.TokenInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.KronosClock;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;



/**
 * Singletons are cached per component instance, so a second instance of this class would build its
 * own Gson, database, HTTP client and ad managers rather than share them.
 */
public final class ApplicationComponent extends ApplicationBaseComponent {
    // Connect, read and write timeout of the API client.
    public static final long TIMEOUT_MILLIS = 30_000L;

    /**
     * Same object as this; it is passed to child component builders so they read this component's
     * cached providers.
     */
    public final ApplicationComponent self = this;
    /**
     * Source of the application Context for every branch that needs one; it is read on each get()
     * that builds such a binding.
     */
    public final ApplicationContextModule appModule;

    /**
     * One shared Gson feeds RemoteConfig, the data store, the Retrofit converter factory and three
     * of the four Room type converters, so all of them use the same configuration.
     */
    public Provider<Gson> gson;
    public Provider<RemoteConfig> remoteConfig;
    public Provider<SnaptikDataStore> appPreferences;
    public Provider<VerifyAdWorkedTracker> verifyAdWorkedTracker;
    public Provider<OpenAppAdsController> openAppAdsController;
    public Provider<AppAdsHolder> appAdsHolder;
    public Provider<KronosClock> ntpClock;
    public Provider<BillingClientLifecycle> billingClientLifecycle;
    public Provider<DownloadToastTracker> downloadToastTracker;
    public Provider<InterstitialAdManager> interstitialAdManager;
    public Provider<CopiedUrlController> copiedUrlController;
    public Provider<RewardedAdManager> rewardedAdManager;
    public Provider<HomeAppNativeAdsController> homeAppNativeAdsController;
    public Provider<SecretKeyProvider> secretKeyProvider;
    public Provider<ChuckerInterceptor> chuckerInterceptor;
    /**
     * Reading this provider the first time also builds the NTP clock, the secret key provider and
     * the Chucker interceptor if they do not exist yet.
     */
    public Provider<OkHttpClient> okHttpClient;
    public Provider<GsonConverterFactory> gsonConverterFactory;
    public Provider<Retrofit> retrofit;
    public Provider<AppApiService> appApiService;
    public Provider<MediaItemListConverter> mediaItemsConverters;
    public Provider<MediaSourceConverter> mediaSourceConverters;
    public Provider<VideoQualityListConverter> videoQualityItemsConverters;
    public Provider<StringListConverter> mediaPathsConverters;
    /**
     * The Room database is opened on first get(), after its four type converters have been built
     * through their own providers.
     */
    public Provider<SnaptikRoomDatabase> database;
    /**
     * Holds a BillingModule built in case 24 from the single cached BillingClientLifecycle.
     */
    public Provider<BillingModule> referrerClient;
    public Provider<ReferrerService> referrerService;
    public Provider<ExitAppNativeAdsController> exitAppNativeAdsController;
    public Provider<InAppReviewController> inAppReviewController;

    /**
     * Each number below must match the case in SwitchingProvider.get that returns this field's
     * type. For example, 1 builds the Gson read through gson, and 14 builds the Retrofit read through
     * retrofit. Renumbering one side without the other hands a field the wrong type, which only
     * fails at the cast. All 28 ids, 0 to 27, are assigned before the constructor returns.
     */
    public ApplicationComponent(ApplicationContextModule appModule) {
        // Assignment order here does not decide build order, because SwitchingProvider reads the
        // component's fields only when get() runs, and no get() is called inside this constructor.
        this.appModule = appModule;
        // DoubleCheck.provider runs the wrapped SwitchingProvider.get once, under a lock, and
        // caches the result. Gson with id 1 is therefore one instance for the whole component.
        this.gson = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.remoteConfig = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.appPreferences = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.verifyAdWorkedTracker = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.openAppAdsController = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.appAdsHolder = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.ntpClock = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.billingClientLifecycle = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.downloadToastTracker = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        this.interstitialAdManager = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        this.copiedUrlController = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        this.rewardedAdManager = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        this.homeAppNativeAdsController = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        this.secretKeyProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        this.chuckerInterceptor = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        this.gsonConverterFactory = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        this.appApiService = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        this.mediaItemsConverters = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        this.mediaSourceConverters = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        this.videoQualityItemsConverters = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        this.mediaPathsConverters = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        this.database = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        this.referrerClient = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        this.referrerService = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        this.exitAppNativeAdsController = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        this.inAppReviewController = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
    }

    @Override
    public final void injectApplication(SnaptikApplication application) {
        // Calling get() here forces RemoteConfig, and through it Gson, to be built while the
        // application is being injected rather than on first use elsewhere.
        application.remoteConfigInitializer = new RemoteConfigInitializer(this.remoteConfig.get());
        // Initializers that have no dependencies are created fresh on every call, unlike the ones
        // read through cached providers.
        application.prDownloaderInitializer = new PrDownloaderInitializer();
        // This get() builds the whole ads chain at injection time: OpenAppAdsController, the data
        // store, RemoteConfig, Gson and VerifyAdWorkedTracker.
        application.adsInitializer = this.appAdsHolder.get();
        application.epoxyInitializer = new EpoxyInitializer();
        application.snaptikLoggerInitializer = new SnaptikLoggerInitializer();
        // The clock given to this initializer is the same cached instance that TokenInterceptor
        // later receives inside the OkHttp client.
        application.kronosClockInitializer = new KronosClockInitializer(this.ntpClock.get());
        application.strictModeInitializer = new StrictModeInitializer();
    }

    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns no flag values, so Hilt's FragmentGetContextFix keeps its default behaviour.
        return ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The activity-retained component gets this component so it can read the
        // application-scoped providers instead of building its own copies.
        return new ActivityRetainedCBuilder(this.self);
    }

    /**
     * One Provider class serves all 28 bindings. The id chosen at construction fixes which branch
     * of get() this instance runs for its whole life.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ApplicationComponent component;
        public final int id;

        public SwitchingProvider(ApplicationComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        // Builds the binding selected by id; dependencies come from the component's providers.
        @Override
        public final T get() {
            // Each case reads its dependencies through the component's provider fields rather than
            // constructing them, so shared objects such as RemoteConfig and the trackers stay
            // single instances. The (T) casts are unchecked.
            switch (this.id) {
                case 0: {
                    // RemoteConfig depends only on Gson, so the first get() on remoteConfig also
                    // builds gson (id 1).
                    Gson gson = this.component.gson.get();
                    return (T) new RemoteConfig(gson);
                }
                case 1: {
                    return (T) new Gson();
                }
                case 2: {
                    // Reading openAppAdsController here builds case 3 and everything it needs
                    // before the holder exists.
                    OpenAppAdsController controller = this.component.openAppAdsController.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return (T) new AppAdsHolder(controller, context);
                }
                case 3: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    // Both RemoteConfig arguments are the same object, because remoteConfig is
                    // wrapped in DoubleCheck and returns its cached instance.
                    RemoteConfig remoteConfig2 = this.component.remoteConfig.get();
                    VerifyAdWorkedTracker tracker = this.component.verifyAdWorkedTracker.get();
                    return (T) new OpenAppAdsController(context, dataStore, remoteConfig, remoteConfig2, tracker);
                }
                case 4: {
                	// The data store needs Gson as well, so the first read of appPreferences also
                	// builds gson if it is not already built.
                	return (T) new SnaptikDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule), this.component.gson.get());
                }
                case 5: {
                    return (T) new VerifyAdWorkedTracker();
                }
                case 6: {
                	Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                	// Hosts, timeout, min and max wait, and the sync interval are Kronos's defaults
                	// (DefaultParam).
                	return (T) AndroidClockFactory.createKronosClock(context);
                }
                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    // A new ThreadScheduler is made only inside this branch; because the result is
                    // cached, the billing lifecycle keeps that one scheduler.
                    ThreadScheduler scheduler = new ThreadScheduler();
                    return (T) new BillingClientLifecycle(context, remoteConfig, scheduler);
                }
                case 8: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    VerifyAdWorkedTracker tracker = this.component.verifyAdWorkedTracker.get();
                    // The interstitial manager and the rewarded manager in case 11 receive the
                    // same DownloadToastTracker and VerifyAdWorkedTracker instances, so any state
                    // kept in those trackers is seen by both.
                    DownloadToastTracker downloadToastTracker = this.component.downloadToastTracker.get();
                    return (T) new InterstitialAdManager(context, dataStore, remoteConfig, tracker, downloadToastTracker);
                }
                case 9: {
                    return (T) new DownloadToastTracker();
                }
                case 10: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    return (T) new CopiedUrlController(context);
                }
                case 11: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    VerifyAdWorkedTracker tracker = this.component.verifyAdWorkedTracker.get();
                    DownloadToastTracker downloadToastTracker = this.component.downloadToastTracker.get();
                    return (T) new RewardedAdManager(context, dataStore, remoteConfig, tracker, downloadToastTracker);
                }
                case 12: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    VerifyAdWorkedTracker tracker = this.component.verifyAdWorkedTracker.get();
                    return (T) new HomeAppNativeAdsController(context, remoteConfig, dataStore, tracker);
                }
                case 13: {
                	// The first read of retrofit builds case 14 and, through it, the whole OkHttp
                	// chain of case 15.
                	Retrofit retrofit = this.component.retrofit.get();
                	// Throws before create() is reached if the Retrofit provider produced null.
                	Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                	// Shares the same Retrofit instance, client and base URL with case 25.
                	Object service = retrofit.create(AppApiService.class);
                	Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(AppApiService::class.java)");
                	return (T) service;
                }
                case 14: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    OkHttpClient client = this.component.okHttpClient.get();
                    GsonConverterFactory converterFactory = this.component.gsonConverterFactory.get();
                    Intrinsics.checkNotNullParameter(client, "okHttpClient");
                    Intrinsics.checkNotNullParameter(converterFactory, "gsonConverterFactory");
                    // The base URL comes from a string resource. Retrofit's baseUrl throws
                    // IllegalArgumentException if the string is not a valid HTTP(S) URL or its
                    // path does not end with a slash.
                    String string = context.getString(R.string.video_info_endpoint);
                    return (T) new Retrofit.Builder().client(client).baseUrl(string).addConverterFactory(converterFactory).build();
                }
                case 15: {
                	HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                	KronosClock clock = this.component.ntpClock.get();
                	SecretKeyProvider secretKeyProvider = this.component.secretKeyProvider.get();
                	// TokenInterceptor receives the cached NTP clock and key provider, so it
                	// shares them with every other user of those providers.
                	TokenInterceptor tokenInterceptor = new TokenInterceptor(clock, secretKeyProvider);
                	ChuckerInterceptor chuckerInterceptor = this.component.chuckerInterceptor.get();
                	Intrinsics.checkNotNullParameter(chuckerInterceptor, "chuckerInterceptor");
                	HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                	// Level NONE makes the logging interceptor pass calls through without logging
                	// anything.
                	loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                	OkHttpClient.Builder builder = new OkHttpClient.Builder();
                	// Application interceptors run in the order they are added. A request
                	// therefore passes the header, token, logging and Chucker interceptors in that
                	// order, and Chucker sees it after any changes the first two made.
                	builder.addInterceptor(headerInterceptor);
                	builder.addInterceptor(tokenInterceptor);
                	builder.addInterceptor(loggingInterceptor);
                	builder.addInterceptor(chuckerInterceptor);
                	TimeUnit unit = TimeUnit.MILLISECONDS;
                	Intrinsics.checkNotNullParameter(unit, "unit");
                	// The three timeouts are set alike, so they always match.
                	builder.connectTimeout(TIMEOUT_MILLIS, unit);
                	builder.readTimeout(TIMEOUT_MILLIS, unit);
                	builder.writeTimeout(TIMEOUT_MILLIS, unit);
                	return (T) builder.build();
                }
                case 16: {
                	return (T) new SecretKeyProvider();
                }
                case 17: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    // The Chucker interceptor is built with the application Context, not an
                    // Activity, so the cached instance does not hold any screen.
                    return (T) new ChuckerInterceptor(context);
                }
                case 18: {
                	Gson gson = this.component.gson.get();
                	Intrinsics.checkNotNullParameter(gson, "gson");
                	// Retrofit uses one converter factory backed by the shared Gson, so JSON is
                	// parsed the same way as in RemoteConfig and the data store.
                	return (T) GsonConverterFactory.create(gson);
                }
                case 19: {
                	Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                	MediaItemListConverter mediaItemsConverter = this.component.mediaItemsConverters.get();
                	MediaSourceConverter mediaSourceConverter = this.component.mediaSourceConverters.get();
                	VideoQualityListConverter videoQualityConverter = this.component.videoQualityItemsConverters.get();
                	StringListConverter mediaPathsConverter = this.component.mediaPathsConverters.get();
                	Intrinsics.checkNotNullParameter(mediaItemsConverter, "mediaItemsConverters");
                	Intrinsics.checkNotNullParameter(mediaSourceConverter, "mediaSourceConverters");
                	Intrinsics.checkNotNullParameter(videoQualityConverter, "videoQualityItemsConverters");
                	Intrinsics.checkNotNullParameter(mediaPathsConverter, "mediaPathsConverters");
                	// The file name is fixed. Changing it would open a new, empty database instead
                	// of the existing one.
                	RoomDatabase.Builder<SnaptikRoomDatabase> builder = Room.databaseBuilder(context, SnaptikRoomDatabase.class, "snaptik.db");
                	// The converter instances come from their own cached providers; the builder is
                	// handed ready-made objects rather than left to instantiate them.
                	builder.addTypeConverter(mediaItemsConverter);
                	builder.addTypeConverter(mediaSourceConverter);
                	builder.addTypeConverter(videoQualityConverter);
                	builder.addTypeConverter(mediaPathsConverter);
                	// When the schema version changes and no migration is registered, Room drops
                	// and recreates the tables, losing stored rows instead of failing to open.
                	builder.fallbackToDestructiveMigration();
                	// Main-thread queries are allowed only when a debugger is attached at the moment this binding
                	// is built.
                	if (Debug.isDebuggerConnected()) {
                		// Without this call, Room throws IllegalStateException for a query run on
                		// the main thread.
                		builder.allowMainThreadQueries();
                	}
                	return (T) builder.build();
                }
                case 20: {
                	Gson gson = this.component.gson.get();
                	// The media item and video quality converters, and the string list converter,
                	// all serialise through the same Gson.
                	return (T) new MediaItemListConverter(gson);
                }
                case 21: {
                	// This is the only one of the four Room converters that is built without Gson.
                	return (T) new MediaSourceConverter();
                }
                case 22: {
                	Gson gson = this.component.gson.get();
                	return (T) new VideoQualityListConverter(gson);
                }
                case 23: {
                	Gson gson = this.component.gson.get();
                	return (T) new StringListConverter(gson);
                }
                case 24: {
                	// Uses the cached BillingClientLifecycle, so this module works on the same
                	// lifecycle object as any other reader of billingClientLifecycle.
                	BillingClientLifecycle lifecycle = this.component.billingClientLifecycle.get();
                	return (T) new BillingModule(lifecycle);
                }
                case 25: {
                	// Both Retrofit services share the OkHttp client, its interceptors, and the
                	// base URL set in case 14.
                	Retrofit retrofit = this.component.retrofit.get();
                	Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                	Object service = retrofit.create(ReferrerService.class);
                	// Throws if create() returned null, so a null service is never cached by
                	// DoubleCheck.
                	Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ReferrerService::class.java)");
                	return (T) service;
                }
                case 26: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    RemoteConfig remoteConfig = this.component.remoteConfig.get();
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    VerifyAdWorkedTracker tracker = this.component.verifyAdWorkedTracker.get();
                    // The exit-screen native ads controller receives the same RemoteConfig, data
                    // store and tracker instances as the home-screen controller in case 12.
                    return (T) new ExitAppNativeAdsController(context, remoteConfig, dataStore, tracker);
                }
                case 27: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    // The review controller shares the single cached data store with the ad
                    // managers.
                    return (T) new InAppReviewController(context, this.component.appPreferences.get());
                }
                default:
                    // Ids outside 0 to 27 never map to a binding. The bad id is carried in the
                    // error.
                    throw new AssertionError(this.id);
            }
        }
    }
}
