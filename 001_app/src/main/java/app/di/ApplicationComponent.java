package app.di;

import aa.f0_2;
import aa.f1_2;
import aa.h0_2;
import aa.i0_2;
import aa.n0_2;
import aa.p0_2;
import aa.w;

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
import app.home.MissionTracker;
import app.data.BillingModule;
import app.convert.MediaItemListConverter;
import app.convert.MediaSourceConverter;
import app.convert.StringListConverter;
import app.convert.VideoQualityListConverter;
import app.common.ThreadScheduler;
import app.dialog.ExitDialogPresenter;
import app.network.HttpLogger;
import app.api.AppApiService;
import app.api.ReferrerService;
import app.startup.KronosClockInitializer;
import app.startup.RemoteConfigInitializer;
import network.auth.HeaderInterceptor;
import network.auth.TokenInterceptor;

import json.b_2;
import json.i_2;
import json.u_2;

import lh.c0_2;
import lh.y;

import n1.x_2;

public final class ApplicationComponent extends BaseApplicationComponent {
    public final ApplicationComponent self = this;
    public final of.a_2 appModule;

    public rf.a_2<i_2> gson;
    public rf.a_2<RemoteConfig> jsonSerializer;
    public rf.a_2<SnaptikDataStore> appPreferences;
    public rf.a_2<ExitDialogPresenter> adsSettings;
    public rf.a_2<OpenAppAdsController> openAppAdsController;
    public rf.a_2<AppAdsHolder> appAdsController;
    public rf.a_2<qd.c_2> ntpClock;
    public rf.a_2<BillingClientLifecycle> billingClientLifecycle;
    public rf.a_2<MissionTracker> analyticsTracker;
    public rf.a_2<InterstitialAdManager> mediaAdsController;
    public rf.a_2<CopiedUrlController> copiedUrlController;
    public rf.a_2<RewardedAdManager> nativeAdsController;
    public rf.a_2<HomeAppNativeAdsController> homeAppNativeAdsController;
    public rf.a_2<HttpLogger> httpLogger;
    public rf.a_2<d6.a_2> chuckerInterceptor;
    public rf.a_2<wg.u_2> okHttpClient;
    public rf.a_2<mh.a_2> gsonConverterFactory;
    public rf.a_2<c0_2> retrofit;
    public rf.a_2<AppApiService> appApiService;
    public rf.a_2<MediaItemListConverter> mediaItemsConverters;
    public rf.a_2<MediaSourceConverter> mediaSourceConverters;
    public rf.a_2<VideoQualityListConverter> videoQualityItemsConverters;
    public rf.a_2<StringListConverter> mediaPathsConverters;
    public rf.a_2<SnaptikRoomDatabase> database;
    public rf.a_2<BillingModule> referrerClient;
    public rf.a_2<ReferrerService> referrerService;

    /**
     * Each number below must match the case in SwitchingProvider.get that returns this field's
     * type. For example, 1 builds the i_2 read through gson, and 14 builds the c0_2 read through
     * retrofit. Renumbering one side without the other hands a field the wrong type, which only
     * fails at the cast. All 26 ids, 0 to 25, are assigned before the constructor returns.
     */
    public ApplicationComponent(of.a_2 appModule) {
        this.appModule = appModule;
        this.gson = x_2.a(this, 1);
        this.jsonSerializer = x_2.a(this, 0);
        this.appPreferences = x_2.a(this, 4);
        this.adsSettings = x_2.a(this, 5);
        this.openAppAdsController = x_2.a(this, 3);
        this.appAdsController = x_2.a(this, 2);
        this.ntpClock = x_2.a(this, 6);
        this.billingClientLifecycle = x_2.a(this, 7);
        this.analyticsTracker = x_2.a(this, 9);
        this.mediaAdsController = x_2.a(this, 8);
        this.copiedUrlController = x_2.a(this, 10);
        this.nativeAdsController = x_2.a(this, 11);
        this.homeAppNativeAdsController = x_2.a(this, 12);
        this.httpLogger = x_2.a(this, 16);
        this.chuckerInterceptor = x_2.a(this, 17);
        this.okHttpClient = x_2.a(this, 15);
        this.gsonConverterFactory = x_2.a(this, 18);
        this.retrofit = x_2.a(this, 14);
        this.appApiService = x_2.a(this, 13);
        this.mediaItemsConverters = x_2.a(this, 20);
        this.mediaSourceConverters = x_2.a(this, 21);
        this.videoQualityItemsConverters = x_2.a(this, 22);
        this.mediaPathsConverters = x_2.a(this, 23);
        this.database = x_2.a(this, 19);
        this.referrerClient = x_2.a(this, 24);
        this.referrerService = x_2.a(this, 25);
    }

    @Override
    public final void injectApplication(SnaptikApplication application) {
        // Each get() here reads the component's providers, so every field they touch must already
        // be assigned by the constructor.
        application.remoteConfigInitializer = new RemoteConfigInitializer(this.jsonSerializer.get());
        application.prDownloaderInitializer = new h0_2();
        application.adsInitializer = this.appAdsController.get();
        application.epoxyInitializer = new i0_2();
        application.snaptikLoggerInitializer = new n0_2();
        application.kronosClockInitializer = new KronosClockInitializer(this.ntpClock.get());
        application.strictModeInitializer = new p0_2();
    }

    @Override
    public final pb.i0_2 getAnalyticsConfig() {
        int i10 = pb.u_2.C;
        return pb.i0_2.J;
    }

    @Override
    public final CarouselEpoxyModel createSubcomponentBuilder() {
        // Passes this same component, so the subcomponent resolves from the same providers.
        return new CarouselEpoxyModel(this.self);
    }

    /**
     * Builds one binding per id. Bindings that depend on others read them through the component's
     * fields, not by building them directly.
     */
    public static final class SwitchingProvider<T> implements rf.a_2<T> {
        public final ApplicationComponent component;
        public final int id;

        public SwitchingProvider(ApplicationComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        // Builds the binding selected by id; dependencies come from the component's providers.
        @Override
        public final T get() {
            switch (this.id) {
                case 0: {
                    i_2 gson = this.component.gson.get();
                    return (T) new RemoteConfig(gson);
                }
                case 1: {
                    kd.f_2 namingPolicy = kd.f_2.F;
                    u_2 serializationPolicy = u_2.DEFAULT;
                    b_2 fieldNamingStrategy = b_2.IDENTITY;
                    // The custom type-adapter lists are empty, so allFactories ends up empty.
                    // Capacity is 0 + 0 + 3 = 3.
                    HashMap map = new HashMap();
                    ArrayList factories = new ArrayList();
                    ArrayList hierarchyFactories = new ArrayList();
                    int factoriesSize = factories.size();
                    int capacity = hierarchyFactories.size() + factoriesSize + 3;
                    ArrayList allFactories = new ArrayList(capacity);
                    allFactories.addAll(factories);
                    // The registered factories are reversed first, then the reversed hierarchy
                    // factories are appended. That is the order in which later-added adapters take
                    // precedence.
                    Collections.reverse(allFactories);
                    ArrayList reversedHierarchy = new ArrayList(hierarchyFactories);
                    Collections.reverse(reversedHierarchy);
                    allFactories.addAll(reversedHierarchy);
                    return (T) new i_2(
                        namingPolicy,
                        fieldNamingStrategy,
                        map,
                        true,
                        serializationPolicy,
                        factories,
                        hierarchyFactories,
                        allFactories
                    );
                }
                case 2: {
                    OpenAppAdsController controller = this.component.openAppAdsController.get();
                    Context context = of.b_2.a(this.component.appModule);
                    return (T) new AppAdsHolder(controller, context);
                }
                case 3: {
                    Context context = of.b_2.a(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.jsonSerializer.get();
                    // Both RemoteConfig arguments come from the same provider.
                    RemoteConfig remoteConfig2 = this.component.jsonSerializer.get();
                    ExitDialogPresenter presenter = this.component.adsSettings.get();
                    return (T) new OpenAppAdsController(context, dataStore, remoteConfig, remoteConfig2, presenter);
                }
                case 4: {
                	return (T) new SnaptikDataStore(of.b_2.a(this.component.appModule), this.component.gson.get());
                }
                case 5: {
                    return (T) new ExitDialogPresenter();
                }
                case 6: {
                	Context context = of.b_2.a(this.component.appModule);
                	// Hosts, timeout, min and max wait, and the sync interval all come from
                	// qd.b_2. Change them there, not here.
                	List<String> ntpHosts = qd.b_2.a;
                	long timeoutMs = qd.b_2.d;
                	long minWaitMs = qd.b_2.c;
                	long maxWaitMs = qd.b_2.b;
                	long syncIntervalMs = qd.b_2.e;

                	fg.j_2.f(ntpHosts, "ntpHosts");
                	f0_2 localClock = new f0_2();
                	// Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by
                	// this app.
                	SharedPreferences sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0);
                	fg.j_2.e(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                	rd.b_2 storage = new rd.b_2(sharedPreferences);
                	// Throws IllegalArgumentException if the local clock is itself a qd.c_2. The
                	// local clock must be a plain clock.
                	if ((Object) localClock instanceof qd.c_2) {
                		throw new IllegalArgumentException("Local clock should implement Clock instead of KronosClock");
                	}
                	w timeSource = new w();
                	f1_2 monotonicSource = new f1_2();
                	sd.d_2 sourceSync = new sd.d_2(localClock, timeSource, monotonicSource);
                	sd.f_2 syncStorage = new sd.f_2(storage, localClock);
                	// The null argument and the host list are passed through unchanged. Sync
                	// timing comes only from the qd.b_2 values read above.
                	sd.h_2 kronos = new sd.h_2(sourceSync, localClock, syncStorage, null, ntpHosts, timeoutMs, minWaitMs, maxWaitMs, syncIntervalMs);
                	return (T) new rd.a_2(kronos, localClock);
                }
                case 7: {
                    Context context = of.b_2.a(this.component.appModule);
                    RemoteConfig remoteConfig = this.component.jsonSerializer.get();
                    ThreadScheduler scheduler = new ThreadScheduler();
                    return (T) new BillingClientLifecycle(context, remoteConfig, scheduler);
                }
                case 8: {
                    Context context = of.b_2.a(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.jsonSerializer.get();
                    ExitDialogPresenter presenter = this.component.adsSettings.get();
                    MissionTracker missionTracker = this.component.analyticsTracker.get();
                    return (T) new InterstitialAdManager(context, dataStore, remoteConfig, presenter, missionTracker);
                }
                case 9: {
                    return (T) new MissionTracker();
                }
                case 10: {
                    Context context = of.b_2.a(this.component.appModule);
                    return (T) new CopiedUrlController(context);
                }
                case 11: {
                    Context context = of.b_2.a(this.component.appModule);
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    RemoteConfig remoteConfig = this.component.jsonSerializer.get();
                    ExitDialogPresenter presenter = this.component.adsSettings.get();
                    MissionTracker missionTracker = this.component.analyticsTracker.get();
                    return (T) new RewardedAdManager(context, dataStore, remoteConfig, presenter, missionTracker);
                }
                case 12: {
                    Context context = of.b_2.a(this.component.appModule);
                    RemoteConfig remoteConfig = this.component.jsonSerializer.get();
                    SnaptikDataStore dataStore = this.component.appPreferences.get();
                    ExitDialogPresenter presenter = this.component.adsSettings.get();
                    return (T) new HomeAppNativeAdsController(context, remoteConfig, dataStore, presenter);
                }
                case 13: {
                	c0_2 retrofit = this.component.retrofit.get();
                	fg.j_2.f(retrofit, "retrofit");
                	// Shares the same c0_2 instance, client and base URL with case 25.
                	Object service = retrofit.b(AppApiService.class);
                	fg.j_2.e(service, "retrofit.create(AppApiService::class.java)");
                	return (T) service;
                }
                case 14: {
                    Context context = of.b_2.a(this.component.appModule);
                    wg.u_2 client = this.component.okHttpClient.get();
                    mh.a_2 converterFactory = this.component.gsonConverterFactory.get();
                    fg.j_2.f(client, "okHttpClient");
                    fg.j_2.f(converterFactory, "gsonConverterFactory");
                    y platform = y.c;
                    ArrayList converterFactories = new ArrayList();
                    ArrayList callAdapterFactories = new ArrayList();
                    // The base URL comes from a string resource, so it can vary per build
                    // configuration without code changes.
                    String string = context.getString(R.string.video_info_endpoint);
                    Objects.requireNonNull(string, "baseUrl == null");
                    wg.q_2.l.getClass();
                    wg.q_2.a_2 urlBuilder = new wg.q_2.a_2();
                    urlBuilder.c(null, string);
                    wg.q_2 baseUrl = urlBuilder.a();
                    List<String> pathSegments = baseUrl.g;
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        String s = "baseUrl must end in /: " + baseUrl;
                        throw new IllegalArgumentException(s);
                    }
                    converterFactories.add(converterFactory);
                    Executor executor = platform.a();
                    ArrayList adapterFactories = new ArrayList(callAdapterFactories);
                    lh.i_2 callExecutorAdapter = new lh.i_2(executor);
                    // When platform.a is set, the call-adapter list holds two factories, otherwise
                    // only the executor-backed one. Any factories added to callAdapterFactories
                    // come before them.
                    adapterFactories.addAll(platform.a ? Arrays.asList(new lh.c_2.a_2[]{lh.e_2.a, callExecutorAdapter}) : Collections.singletonList(callExecutorAdapter));
                    // Capacity is 1 (lh.a_2) + 1 (the Gson factory) + 1 if platform.a. That makes
                    // 3 with the flag and 2 without.
                    int capacity = converterFactories.size() + 1 + (platform.a ? 1 : 0);
                    ArrayList allConverterFactories = new ArrayList(capacity);
                    // Retrofit asks converter factories in list order. lh.a_2 goes first, so it is
                    // consulted before the Gson factory, and the platform extra is consulted last.
                    allConverterFactories.add(new lh.a_2());
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(platform.a ? Collections.singletonList(lh.u_2.a) : Collections.emptyList());
                    // The lists are wrapped as unmodifiable, so the factory order cannot change
                    // after construction.
                    List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
                    List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
                    return (T) new c0_2(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, executor);
                }
                case 15: {
                	HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                	ApplicationComponent appComponent = this.component;
                	// The token interceptor uses the NTP-backed clock from case 6, not the device
                	// clock.
                	qd.c_2 clock = appComponent.ntpClock.get();
                	HttpLogger logger = appComponent.httpLogger.get();
                	TokenInterceptor tokenInterceptor = new TokenInterceptor(clock, logger);
                	d6.a_2 chuckerInterceptor = this.component.chuckerInterceptor.get();
                	fg.j_2.f(chuckerInterceptor, "chuckerInterceptor");
                	ih.b_2 retryInterceptor = new ih.b_2(0);
                	retryInterceptor.b = 1;
                	wg.u_2.a_2 builder = new wg.u_2.a_2();
                	// OkHttp runs application interceptors in the order they are added. Headers
                	// are set first, then the token. The Chucker interceptor, added last, sees the
                	// request as the earlier interceptors leave it.
                	builder.c.add(headerInterceptor);
                	builder.c.add(tokenInterceptor);
                	builder.c.add(retryInterceptor);
                	builder.c.add(chuckerInterceptor);
                	TimeUnit unit = TimeUnit.MILLISECONDS;
                	fg.j_2.f(unit, "unit");
                	// Three timeouts are set by the same call with the same unit, so they always
                	// match.
                	builder.r = xg.c_2.b(unit);
                	builder.s = xg.c_2.b(unit);
                	builder.t = xg.c_2.b(unit);
                	return (T) new wg.u_2(builder);
                }
                case 16: {
                	return (T) new HttpLogger();
                }
                case 17: {
                    Context context = of.b_2.a(this.component.appModule);
                    return (T) new d6.a_2(context);
                }
                case 18: {
                	i_2 gson = this.component.gson.get();
                	fg.j_2.f(gson, "gson");
                	return (T) new mh.a_2(gson);
                }
                case 19: {
                	Context context = of.b_2.a(this.component.appModule);
                	MediaItemListConverter mediaItemsConverter = this.component.mediaItemsConverters.get();
                	MediaSourceConverter mediaSourceConverter = this.component.mediaSourceConverters.get();
                	VideoQualityListConverter videoQualityConverter = this.component.videoQualityItemsConverters.get();
                	StringListConverter mediaPathsConverter = this.component.mediaPathsConverters.get();
                	fg.j_2.f(mediaItemsConverter, "mediaItemsConverters");
                	fg.j_2.f(mediaSourceConverter, "mediaSourceConverters");
                	fg.j_2.f(videoQualityConverter, "videoQualityItemsConverters");
                	fg.j_2.f(mediaPathsConverter, "mediaPathsConverters");
                	// Room builder for "snaptik.db". Every type converter the entities use must be
                	// registered here, or building the database fails.
                	f3.q_2.a_2 builder = new f3.q_2.a_2(context, SnaptikRoomDatabase.class, "snaptik.db");
                	builder.b(mediaItemsConverter);
                	builder.b(mediaSourceConverter);
                	builder.b(videoQualityConverter);
                	builder.b(mediaPathsConverter);
                	builder.j = false;
                	builder.k = true;
                	// builder.i is set only when a debugger is attached at the moment this binding
                	// is built.
                	if (Debug.isDebuggerConnected()) {
                		builder.i = true;
                	}
                	// The database is built the first time this case runs, not when the component
                	// is constructed.
                	return (T) builder.c();
                }
                case 20: {
                	i_2 gson = this.component.gson.get();
                	return (T) new MediaItemListConverter(gson);
                }
                case 21: {
                	return (T) new MediaSourceConverter();
                }
                case 22: {
                	i_2 gson = this.component.gson.get();
                	return (T) new VideoQualityListConverter(gson);
                }
                case 23: {
                	i_2 gson = this.component.gson.get();
                	return (T) new StringListConverter(gson);
                }
                case 24: {
                	BillingClientLifecycle lifecycle = this.component.billingClientLifecycle.get();
                	// Wraps the BillingClientLifecycle from case 7 instead of creating a second
                	// one.
                	return (T) new BillingModule(lifecycle);
                }
                case 25: {
                	c0_2 retrofit = this.component.retrofit.get();
                	fg.j_2.f(retrofit, "retrofit");
                	Object service = retrofit.b(ReferrerService.class);
                	// Uses the same retrofit instance as case 13, so both services share headers,
                	// token, timeouts and base URL.
                	fg.j_2.e(service, "retrofit.create(ReferrerService::class.java)");
                	return (T) service;
                }
                default:
                    int id = this.id;
                    // Ids outside 0 to 25 never map to a binding. The bad id is carried in the
                    // error.
                    throw new AssertionError(id);
            }
        }
    }
}
