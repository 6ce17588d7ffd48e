/*
 * Wires the player's dependency graph. The constructor builds every factory and provider from the
 * app, player, utility and platform modules plus a JSON parser, and each one receives only
 * providers assigned before it. Interface methods such as executor, clock, loadControl and
 * trackSelector resolve a provider with a() and cast the result. build and the
 * get...SubcomponentFactory methods pass this component to new child objects, and the static
 * access methods hand out single fields to code that holds a component. Every field is final, so
 * the whole graph is fixed once the constructor returns.
 */
package app.player;

import app.inject.ClockBindings;
import app.inject.CommonBindings;
import app.inject.DeviceBindings;
import app.inject.ExecutorBindings;
import app.inject.FormatBindings;
import app.inject.JsonParserUtil;
import app.inject.MediaBindings;
import app.inject.RenderBindings;
import app.inject.SharedBindings;
import app.inject.StorageBindings;
import app.media.ThreadFactories;
import app.tracks.PlayerTrackSelector;
import app.tracks.TrackSelectorFactory;
import app.tracks.TrackSessionFactory;
import app.util.TimeSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class PlayerComponent extends AppComponent {
    /**
     * Self-reference passed to ComponentBuilder and to the subcomponent factories so they can
     * reach this component's providers.
     */
    public final PlayerComponent component = this;
    public final AppModule appModule;
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider settingsProvider;
    /**
     * appContextFactory and appResourcesFactory are stored as plain factories, not wrapped with
     * ScopedProvider.of. Many of the factories built in the constructor take them directly.
     */
    public final AppContextFactory appContextFactory;
    public final AppResourcesFactory appResourcesFactory;
    public final Provider parsedSettingsProvider;
    public final Provider threadFactoryProvider;
    public final Provider scheduledExecutorProvider;
    public final Provider loadControlProvider;
    public final Provider executorProvider;
    public final Provider sharedStateProvider;
    public final Provider timeSourceProvider;
    public final Provider databaseProvider;
    public final Provider cacheProvider;
    public final Provider moduleCacheProvider;
    public final Provider mainExecutorProvider;
    public final Provider serviceProvider;
    public final Provider playbackEnvironmentProvider;
    public final Provider playbackServiceProvider;
    public final Provider loadServiceProvider;
    public final Provider loadListenerProvider;
    public final Provider playerActionLoggerProvider;
    public final Provider playerProvider;
    public final Provider utilityProvider;
    public final Provider mainThreadBindingProvider;
    public final Provider resourceInfoProvider;
    public final Provider contextBindingProvider;
    public final Provider contextServiceProvider;
    public final Provider playerLoggingProvider;
    public final Provider resourceInfoHelperProvider;
    public final Provider clockCacheHelperProvider;
    public final Provider sessionProvider;
    /**
     * Wraps this component with InstanceProvider.of so that TrackSessionFactory and
     * ComponentReferenceFactory can take it like any other provider.
     */
    public final InstanceProvider componentInstance;
    public final Provider moduleComponentProvider;
    public final PlayerModuleFactory playerModuleFactory;
    public final Provider contextThreadProvider;
    public final Provider configLoggerProvider;
    public final Provider environmentThreadProvider;
    public final Provider controllerProvider;
    public final Provider controllerHandleProvider;
    public final Provider trackSessionProvider;
    public final Provider trackSelectorProvider;
    public final Provider threadConfigProvider;
    public final Provider clockProvider;
    public final Provider storeProvider;
    /**
     * storeReader and storeWriter are both built over the same storeProvider.
     */
    public final StoreReaderFactory storeReader;
    public final Provider timedTaskProvider;
    public final StoreWriterFactory storeWriter;
    public final Provider preferencesProvider;
    public final Provider timedContextProvider;
    public final Provider deviceProvider;
    public final Provider timedStateProvider;
    public final Provider timeBindingProvider;
    public final ContextInfoFactory contextInfoFactory;
    public final Provider stateProvider;
    public final PlayerModuleOptionsFactory playerOptionsFactory;
    public final Provider cacheReaderProvider;
    public final ComponentReferenceFactory componentReference;
    public final ContextLoggerFactory contextLogger;
    public final Provider statusProvider;
    public final PlayerModuleSettingsFactory playerSettingsFactory;
    public final Provider jsonLoggerProvider;
    public final PlayerModuleFlagsFactory playerFlagsFactory;
    public final ScheduledTimeFactory scheduledTime;
    public final Provider mediaProvider;
    public final Provider formatProvider;
    public final Provider contextModuleProvider;
    public final Provider renderProvider;
    public final Provider contextStoreProvider;

    /**
     * Assignments read earlier fields through this. Java rejects reading a blank final field
     * before it is definitely assigned, so moving a line above one it depends on stops
     * compilation; the order shown is the dependency order. Locals such as environmentFactory,
     * parserFactory and mainThreadFactory are shared by several bindings but are not kept as
     * fields.
     */
    public PlayerComponent(AppModule appModule, PlayerModule playerModule, JsonParserUtil jsonParser, UtilityModule utilityModule, PlatformModule platformModule) {
        this.appModule = appModule;
        // This binding only feeds ConfigFactory two lines below and is not stored.
        PlayerModuleBindingFactory playerModuleBinding = new PlayerModuleBindingFactory(0, playerModule);
        this.contextProvider = ScopedProvider.of(new ModuleBindingFactory(5, appModule));
        // configProvider is the only binding built with SingleProvider.of. Every other wrapped
        // binding here uses ScopedProvider.of, apart from the InstanceProvider.of wrapper for this
        // component.
        this.configProvider = SingleProvider.of(new ConfigFactory(playerModuleBinding, this.contextProvider, 0));
        // mainThreadFactory comes from the static PlatformModule.MAIN_THREAD, not from the
        // platformModule argument. That argument is used only by TimeSourceFactory.
        MainThreadFactory mainThreadFactory = PlatformModule.MAIN_THREAD;
        this.settingsProvider = ScopedProvider.of(new SettingsFactory(this.configProvider));
        this.appContextFactory = new AppContextFactory(appModule);
        this.appResourcesFactory = new AppResourcesFactory(appModule);
        EnvironmentFactory environmentFactory = new EnvironmentFactory(this.appContextFactory, this.appResourcesFactory);
        ParserFactory parserFactory = JsonParserUtil.DEFAULT_PARSER_FACTORY;
        // Parsed settings combine the settings provider with the default JSON parser factory and
        // the environment, and they feed loadControlProvider below.
        this.parsedSettingsProvider = ScopedProvider.of(new ParsedSettingsFactory(this.settingsProvider, parserFactory, environmentFactory, 2));
        ParserEnvironmentFactory parserEnvironmentFactory = new ParserEnvironmentFactory(parserFactory, environmentFactory, 1);
        this.threadFactoryProvider = ScopedProvider.of(ThreadFactories.PLAYER_THREADS);
        // The scheduled executor is built over the player thread factory provider. Load control,
        // the player, track sessions, scheduledTime and the extension resolver factory all share
        // it.
        this.scheduledExecutorProvider = ScopedProvider.of(new ExecutorFactory(4, this.threadFactoryProvider));
        this.loadControlProvider = ScopedProvider.of(new LoadControlFactory(this.parsedSettingsProvider, parserEnvironmentFactory, this.scheduledExecutorProvider, 3));
        this.executorProvider = ScopedProvider.of(ExecutorBindings.BACKGROUND);
        this.sharedStateProvider = ScopedProvider.of(SharedBindings.DEFAULT);
        this.timeSourceProvider = ScopedProvider.of(new TimeSourceFactory(2, platformModule));
        CacheDirFactory cacheDirFactory = new CacheDirFactory(this.appContextFactory);
        this.databaseProvider = ScopedProvider.of(StorageBindings.DATABASE);
        this.cacheProvider = ScopedProvider.of(new CacheFactory(cacheDirFactory, this.databaseProvider, 0));
        this.moduleCacheProvider = ScopedProvider.of(new ModuleCacheFactory(appModule, this.cacheProvider, 0));
        // A second ExecutorFactory, built over the main thread factory instead of the player
        // threads, supplies mainExecutorProvider for the session binding.
        this.mainExecutorProvider = ScopedProvider.of(new ExecutorFactory(2, mainThreadFactory));
        ModuleConfigFactory moduleConfigFactory = new ModuleConfigFactory(appModule);
        this.serviceProvider = ScopedProvider.of(new ModuleServiceFactory(3, appModule));
        this.playbackEnvironmentProvider = ScopedProvider.of(new PlaybackEnvironmentFactory(mainThreadFactory, this.configProvider, environmentFactory, parserFactory, 1));
        this.playbackServiceProvider = ScopedProvider.of(new PairedServiceFactory(this.serviceProvider, this.playbackEnvironmentProvider, 4));
        this.loadServiceProvider = ScopedProvider.of(new LoadServiceFactory(this.serviceProvider, this.loadControlProvider));
        this.loadListenerProvider = ScopedProvider.of(new ListenerFactory(this.loadServiceProvider, mainThreadFactory, 0));
        // PlayerFactory's listener set has no individual providers and one collection provider,
        // the load listener. That listener depends on the load service and through it on
        // loadControlProvider.
        List individualProviders = Collections.emptyList();
        List collectionProviders = new ArrayList<>(1);
        collectionProviders.add(this.loadListenerProvider);
        ProviderSet listenerSet = new ProviderSet(individualProviders, collectionProviders);
        ListenerSetFactory listenerSetFactory = new ListenerSetFactory(listenerSet);
        this.playerActionLoggerProvider = ScopedProvider.of(new ActionLoggerFactory(this.appContextFactory, this.appResourcesFactory, this.databaseProvider));
        // playerProvider takes the background executor, cache, scheduled executor, playback
        // service, listener set and action logger, so each of these is assigned above it.
        this.playerProvider = ScopedProvider.of(new PlayerFactory(this.executorProvider, this.appContextFactory, moduleConfigFactory, this.cacheProvider, this.scheduledExecutorProvider, this.playbackServiceProvider, this.appResourcesFactory, listenerSetFactory, this.playerActionLoggerProvider));
        this.utilityProvider = ScopedProvider.of(new UtilityBindingFactory(0, utilityModule));
        this.mainThreadBindingProvider = ScopedProvider.of(new MainThreadBindingFactory(1, mainThreadFactory));
        this.resourceInfoProvider = ScopedProvider.of(new BindingPairFactory(this.appContextFactory, this.appResourcesFactory, 3));
        this.contextBindingProvider = ScopedProvider.of(new ContextBindingFactory(this.appContextFactory, 2));
        this.contextServiceProvider = ScopedProvider.of(new ContextServiceFactory(this.appContextFactory, 1));
        this.playerLoggingProvider = ScopedProvider.of(new PlayerLoggingFactory(this.playerProvider, this.databaseProvider));
        this.resourceInfoHelperProvider = ScopedProvider.of(new ResourceInfoFactory(this.appContextFactory, this.resourceInfoProvider));
        // The cache helper depends on playerLoggingProvider, which depends on playerProvider, so
        // it must come after the player binding. clockCacheHelper() resolves it.
        this.clockCacheHelperProvider = ScopedProvider.of(new CacheHelperFactory(this.resourceInfoProvider, this.contextBindingProvider, this.contextServiceProvider, this.appContextFactory, this.appResourcesFactory, this.playerLoggingProvider, this.resourceInfoHelperProvider, 0));
        ModuleStateFactory moduleStateFactory = new ModuleStateFactory(appModule);
        // sessionProvider takes the most inputs of any binding here: twelve, spanning caches,
        // executors, the player, the utility module and the cache helper.
        this.sessionProvider = ScopedProvider.of(new SessionFactory(this.appContextFactory, this.appResourcesFactory, this.cacheProvider, this.moduleCacheProvider, this.mainExecutorProvider, this.playerProvider, this.utilityProvider, this.mainThreadBindingProvider, this.clockCacheHelperProvider, moduleStateFactory, this.playerActionLoggerProvider, cacheDirFactory));
        // componentInstance is assigned ahead of trackSessionProvider and componentReference, the
        // two bindings that take it.
        this.componentInstance = InstanceProvider.of(this);
        this.moduleComponentProvider = ScopedProvider.of(new ModuleComponentFactory(3, appModule));
        this.playerModuleFactory = new PlayerModuleFactory(0, playerModule);
        this.contextThreadProvider = ScopedProvider.of(new PairedServiceFactory(this.appContextFactory, mainThreadFactory, 6));
        this.configLoggerProvider = ScopedProvider.of(new ConfigLoggerFactory(this.appContextFactory, this.configProvider, this.playerActionLoggerProvider));
        this.environmentThreadProvider = ScopedProvider.of(new ThreadedBindingFactory(this.playbackEnvironmentProvider, mainThreadFactory, 1));
        // The controller gathers the module component, player module factory, context and
        // environment thread bindings, config logger and load control. controllerHandleProvider
        // then pairs it with the main thread factory.
        this.controllerProvider = ScopedProvider.of(new ControllerFactory(this.appContextFactory, this.executorProvider, this.moduleComponentProvider, this.appResourcesFactory, this.playerModuleFactory, this.contextThreadProvider, this.configLoggerProvider, this.environmentThreadProvider, this.loadControlProvider));
        this.controllerHandleProvider = ScopedProvider.of(new BindingPairFactory(this.controllerProvider, mainThreadFactory, 0));
        this.trackSessionProvider = ScopedProvider.of(new TrackSessionFactory(this.componentInstance, this.appContextFactory, this.moduleComponentProvider, this.controllerHandleProvider, this.scheduledExecutorProvider, this.playbackEnvironmentProvider, this.configLoggerProvider, this.appResourcesFactory));
        // The track selector is built from the playback environment binding alone.
        this.trackSelectorProvider = ScopedProvider.of(new TrackSelectorFactory(this.playbackEnvironmentProvider, 0));
        this.threadConfigProvider = ScopedProvider.of(new ThreadConfigFactory(this.appContextFactory, this.contextThreadProvider, this.configProvider, this.environmentThreadProvider, this.loadControlProvider, 1));
        this.clockProvider = ScopedProvider.of(ClockBindings.SYSTEM);
        this.storeProvider = ScopedProvider.of(new ModuleStoreFactory(2, appModule));
        this.storeReader = new StoreReaderFactory(this.storeProvider);
        // The timed task, timed context, timed state, time binding and scheduledTime entries all
        // share timeSourceProvider.
        this.timedTaskProvider = ScopedProvider.of(new TimedTaskFactory(this.timeSourceProvider, 1));
        this.storeWriter = new StoreWriterFactory(this.storeProvider);
        this.preferencesProvider = ScopedProvider.of(StorageBindings.PREFERENCES);
        ContextTimeFactory contextTimeFactory = new ContextTimeFactory(this.appContextFactory);
        this.timedContextProvider = ScopedProvider.of(new TimedContextFactory(contextTimeFactory, this.timeSourceProvider, 2));
        this.deviceProvider = ScopedProvider.of(DeviceBindings.DEFAULT);
        ContextStateFactory contextStateFactory = new ContextStateFactory(this.appContextFactory);
        this.timedStateProvider = ScopedProvider.of(new ThreadedBindingFactory(contextStateFactory, this.timeSourceProvider, 4));
        this.timeBindingProvider = ScopedProvider.of(new TimeSourceBindingFactory(this.timeSourceProvider, 1));
        this.contextInfoFactory = new ContextInfoFactory(this.appContextFactory);
        this.stateProvider = ScopedProvider.of(CommonBindings.STATE);
        this.playerOptionsFactory = new PlayerModuleOptionsFactory(0, playerModule);
        this.cacheReaderProvider = ScopedProvider.of(new CacheReaderFactory(this.cacheProvider));
        this.componentReference = new ComponentReferenceFactory(this.componentInstance);
        this.contextLogger = new ContextLoggerFactory(this.appContextFactory, this.playerActionLoggerProvider);
        this.statusProvider = ScopedProvider.of(CommonBindings.STATUS);
        this.playerSettingsFactory = new PlayerModuleSettingsFactory(0, playerModule);
        // The jsonParser constructor argument is used only by this JSON logger binding.
        this.jsonLoggerProvider = ScopedProvider.of(new JsonLoggerFactory(jsonParser, this.appContextFactory, this.appResourcesFactory, this.playerActionLoggerProvider));
        this.playerFlagsFactory = new PlayerModuleFlagsFactory(0, playerModule);
        this.scheduledTime = new ScheduledTimeFactory(this.scheduledExecutorProvider, this.timeSourceProvider);
        this.mediaProvider = ScopedProvider.of(MediaBindings.DEFAULT);
        this.formatProvider = ScopedProvider.of(FormatBindings.DEFAULT);
        this.contextModuleProvider = ScopedProvider.of(new ContextModuleFactory(0, this.appContextFactory));
        this.renderProvider = ScopedProvider.of(RenderBindings.DEFAULT);
        this.contextStoreProvider = ScopedProvider.of(new ContextStoreFactory(this.appContextFactory, 2));
    }

    /**
     * Each static accessor returns one field as stored and resolves nothing; callers call a() on a
     * returned provider themselves.
     */
    public static AppContextFactory accessAppContextFactory(PlayerComponent component) {
        return component.appContextFactory;
    }

    public static Provider accessPlayerActionLoggerProvider(PlayerComponent component) {
        return component.playerActionLoggerProvider;
    }

    public static AppResourcesFactory accessAppResourcesFactory(PlayerComponent component) {
        return component.appResourcesFactory;
    }

    public static Provider accessControllerHandleProvider(PlayerComponent component) {
        return component.controllerHandleProvider;
    }

    public static ScheduledTimeFactory accessScheduledTime(PlayerComponent component) {
        return component.scheduledTime;
    }

    public static StoreWriterFactory accessStoreWriter(PlayerComponent component) {
        return component.storeWriter;
    }

    public static Provider accessServiceProvider(PlayerComponent component) {
        return component.serviceProvider;
    }

    public static Provider accessMainExecutorProvider(PlayerComponent component) {
        return component.mainExecutorProvider;
    }

    public static ContextInfoFactory accessContextInfoFactory(PlayerComponent component) {
        return component.contextInfoFactory;
    }

    public static ContextLoggerFactory accessContextLogger(PlayerComponent component) {
        return component.contextLogger;
    }

    public static Provider accessCacheReaderProvider(PlayerComponent component) {
        return component.cacheReaderProvider;
    }

    public static ComponentReferenceFactory accessComponentReference(PlayerComponent component) {
        return component.componentReference;
    }

    public static Provider accessPreferencesProvider(PlayerComponent component) {
        return component.preferencesProvider;
    }

    public static PlayerModuleOptionsFactory accessPlayerOptionsFactory(PlayerComponent component) {
        return component.playerOptionsFactory;
    }

    public static InstanceProvider accessComponentInstance(PlayerComponent component) {
        return component.componentInstance;
    }

    public static Provider accessUtilityProvider(PlayerComponent component) {
        return component.utilityProvider;
    }

    public static Provider accessStateProvider(PlayerComponent component) {
        return component.stateProvider;
    }

    public static Provider accessEnvironmentThreadProvider(PlayerComponent component) {
        return component.environmentThreadProvider;
    }

    public static Provider accessClockProvider(PlayerComponent component) {
        return component.clockProvider;
    }

    public static Provider accessTimedContextProvider(PlayerComponent component) {
        return component.timedContextProvider;
    }

    public static Provider accessStatusProvider(PlayerComponent component) {
        return component.statusProvider;
    }

    public static Provider accessClockCacheHelperProvider(PlayerComponent component) {
        return component.clockCacheHelperProvider;
    }

    public static Provider accessScheduledExecutorProvider(PlayerComponent component) {
        return component.scheduledExecutorProvider;
    }

    public static Provider accessStoreProvider(PlayerComponent component) {
        return component.storeProvider;
    }

    public static PlayerModuleFactory accessPlayerModuleFactory(PlayerComponent component) {
        return component.playerModuleFactory;
    }

    public static Provider accessContextThreadProvider(PlayerComponent component) {
        return component.contextThreadProvider;
    }

    public static Provider accessLoadControlProvider(PlayerComponent component) {
        return component.loadControlProvider;
    }

    public static Provider accessModuleComponentProvider(PlayerComponent component) {
        return component.moduleComponentProvider;
    }

    public static Provider accessPlayerProvider(PlayerComponent component) {
        return component.playerProvider;
    }

    public static Provider accessTimedStateProvider(PlayerComponent component) {
        return component.timedStateProvider;
    }

    public static Provider accessExecutorProvider(PlayerComponent component) {
        return component.executorProvider;
    }

    public static Provider accessMainThreadBindingProvider(PlayerComponent component) {
        return component.mainThreadBindingProvider;
    }

    public static Provider accessCacheProvider(PlayerComponent component) {
        return component.cacheProvider;
    }

    public static Provider accessConfigLoggerProvider(PlayerComponent component) {
        return component.configLoggerProvider;
    }

    public static Provider accessTimeSourceProvider(PlayerComponent component) {
        return component.timeSourceProvider;
    }

    public static Provider accessDatabaseProvider(PlayerComponent component) {
        return component.databaseProvider;
    }

    public static Provider accessTimeBindingProvider(PlayerComponent component) {
        return component.timeBindingProvider;
    }

    /**
     * Each resolving method calls a() on its provider and casts the result. A binding that yields
     * a different type fails here with ClassCastException, not during construction.
     */
    @Override
    public final Executor executor() {
        return (Executor)this.executorProvider.a();
    }

    /**
     * Each call returns a new builder tied to this component, so a clock or renderer set on one
     * builder does not carry over to another.
     */
    @Override
    public final ComponentBuilder build() {
        return new ComponentBuilder(this.component);
    }

    @Override
    public final PlayerClock clock() {
        return (PlayerClock)this.clockProvider.a();
    }

    @Override
    public final ClockCacheHelper clockCacheHelper() {
        return (ClockCacheHelper)this.clockCacheHelperProvider.a();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return (ScheduledExecutorService)this.scheduledExecutorProvider.a();
    }

    @Override
    public final AdEventsSubcomponentFactory getAdEventsSubcomponentFactory() {
        // These subcomponent factories receive the whole component rather than already-resolved
        // values.
        return new AdEventsSubcomponentFactory(this.component);
    }

    @Override
    public final PackageFilesSubcomponentFactory getArFilesSubcomponentFactory() {
        return new PackageFilesSubcomponentFactory(this.component);
    }

    @Override
    public final AssetResolverSubcomponentFactory getAssetResolverSubcomponentFactory() {
        return new AssetResolverSubcomponentFactory(this.component);
    }

    @Override
    public final DataSubcomponentFactory getDataSubcomponentFactory() {
        return new DataSubcomponentFactory(this.component);
    }

    @Override
    public final EventSubcomponentFactory getEventSubcomponentFactory() {
        return new EventSubcomponentFactory(this.component);
    }

    public final ExporterSubcomponentFactory getExporterSubcomponentFactory() {
        return new ExporterSubcomponentFactory(this.component);
    }

    /**
     * Unlike the other subcomponent factories, this one resolves the scheduled executor and the
     * time source at call time and receives those instances instead of the component.
     */
    @Override
    public final ExtensionResolverSubcomponentFactory getExtensionResolverSubcomponentFactory() {
        ScheduledExecutorService service = (ScheduledExecutorService)this.scheduledExecutorProvider.a();
        TimeSource timeSource = (TimeSource)this.timeSourceProvider.a();
        return new ExtensionResolverSubcomponentFactory(service, timeSource);
    }

    @Override
    public final ThumbnailExtractorSubcomponentFactory getThumbnailExtractorSubcomponentFactory(ThumbnailRequest request) {
        // Each call builds a new factory bound to the given thumbnail request.
        return new ThumbnailExtractorSubcomponentFactory(this.component, request);
    }

    @Override
    public final ThumbnailSubcomponentFactory getThumbnailSubcomponentFactory() {
        return new ThumbnailSubcomponentFactory(this.component);
    }

    @Override
    public final PlayerTrackSelector trackSelector() {
        return (PlayerTrackSelector)this.trackSelectorProvider.a();
    }

    @Override
    public final PlayerLoadControl loadControl() {
        // loadControl, playerActionLogger and controllerHandle resolve provider objects that are
        // also passed into other bindings in the constructor, so callers and those bindings draw
        // from the same providers.
        return (PlayerLoadControl)this.loadControlProvider.a();
    }

    @Override
    public final PlayerActionLogger playerActionLogger() {
        return (PlayerActionLogger)this.playerActionLoggerProvider.a();
    }

    @Override
    public final ControllerHandle controllerHandle() {
        return (ControllerHandle)this.controllerHandleProvider.a();
    }

    public final SessionSubcomponentFactory getSessionSubcomponentFactory() {
        return new SessionSubcomponentFactory(this.component);
    }
}
