package app.datastore;

import android.content.Context;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import delegate.DataStoreFileProducer;
import delegate.DataStoreHolder;
import delegate.DefaultMigrations;
import flow.CombinedFlow;
import flow.Flow;
import functions.Function1;
import json.Gson;
import jvm.DelegateReference;
import jvm.Intrinsics;
import jvm.ReflectionSupport;
import app.preferences.PreferenceDataStore;
import preferences.Preferences;
import preferences.PreferencesStorage;
import reflect.KProperty;
import runtime.BuildersKt;
import runtime.CollectionUtils;
import runtime.CoroutineScopeKt;
import runtime.DefaultCorruptionHandler;
import runtime.Jobs;
import scopes.ContextScope;
import store.DataMigration;
import store.DataStoreImpl;
import store.DataStoreInitializer;

import java.util.List;

/**
 * Owns the preference keys and builds one preferences store per instance, lazily, through the
 * holder. Reads in isProUser block the calling thread.
 */
public final class SnaptikDataStore {

    public static final Preferences.Key<Boolean> alreadySharedAppInMissionKey;
    public static final Preferences.Key<String> accumulatePointCounterKey;
    public final Context context;
    public static final Preferences.Key<Integer> downloadedMediaCounterKey;
    public static final Preferences.Key<Boolean> isInAMissionPlanKey;
    public static final Preferences.Key<Boolean> isPurchasedKey;
    public final Gson gson;
    public static final Preferences.Key<Boolean> isRatedKey;
    public static final Preferences.Key<Boolean> isReachMaxPointKey;
    public static final Preferences.Key<Boolean> isReferrerRegisteredKey;
    public static final Preferences.Key<Long> currentPointsKey;
    public static final Preferences.Key<Integer> openAppCounterKey;
    public final DataStoreHolder dataStoreHolder;
    public static final KProperty<Object>[] delegates;

    static {
        // Holds one property reference. getDataStore passes delegates[0] to the holder's null
        // checks, so this array must stay non-empty.
        KProperty<Object>[] properties = new KProperty[1];
        DelegateReference propertyRef = new DelegateReference();
        ReflectionSupport.factory.getClass();
        properties[0] = propertyRef;
        delegates = properties;
        // These names are the stored identifiers. Renaming one leaves its old value unread under
        // the old name.
        openAppCounterKey = new Preferences.Key<>("open_app_counter");
        isPurchasedKey = new Preferences.Key<>("is_purchased");
        isReferrerRegisteredKey = new Preferences.Key<>("is_referrer_registered");
        alreadySharedAppInMissionKey = new Preferences.Key<>("already_shared_app_in_mission");
        isInAMissionPlanKey = new Preferences.Key<>("is_in_a_mission_plan");
        isRatedKey = new Preferences.Key<>("is_rated");
        downloadedMediaCounterKey = new Preferences.Key<>("downloaded_media_counter");
        currentPointsKey = new Preferences.Key<>("current_points");
        isReachMaxPointKey = new Preferences.Key<>("is_reach_max_point");
        accumulatePointCounterKey = new Preferences.Key<>("accumulate_point_counter");
    }

    public SnaptikDataStore(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.gson = gson;
        DefaultMigrations defaultMigrations = DefaultMigrations.INSTANCE;
        // The store's work runs on IO under a SupervisorJob, so one failing child does not cancel
        // the scope's other children.
        ContextScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.IO.plus(Jobs.SupervisorJob()));
        this.dataStoreHolder = new DataStoreHolder(defaultMigrations, scope);
    }

    // Builds the preferences store on first use, guarded by the holder's lock.
    public final PreferenceDataStore getDataStore() {
        Context context = this.context;
        DataStoreHolder dataStoreHolder = this.dataStoreHolder;
        KProperty<Object> property = delegates[0];

        dataStoreHolder.getClass();
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Fast path taken once the store exists, without taking the lock.
        PreferenceDataStore dataStore = dataStoreHolder.dataStore;
        if (dataStore != null) {
            return dataStore;
        }
        // The check is repeated under the lock so that, when threads race past the first check,
        // only one builds the store and the rest reuse it.
        synchronized (dataStoreHolder.lock) {
            if (dataStoreHolder.dataStore == null) {
                // Migrations and the file producer receive the application context, not the
                // caller's.
                Context applicationContext = context.getApplicationContext();
                Function1<Context, List<DataMigration<Preferences>>> produceMigrations = dataStoreHolder.produceMigrations;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                List<DataMigration<Preferences>> migrations = produceMigrations.invoke(applicationContext);
                CoroutineScope coroutineScope = dataStoreHolder.scope;
                DataStoreFileProducer producePath = new DataStoreFileProducer(applicationContext, dataStoreHolder);
                Intrinsics.checkNotNullParameter(migrations, "migrations");
                Intrinsics.checkNotNullParameter(coroutineScope, "scope");
                PreferencesStorage preferencesStorage = new PreferencesStorage(producePath);
                DefaultCorruptionHandler handler = new DefaultCorruptionHandler();
                // A single initializer runs the produced migrations before the first read. Corrupt
                // data goes to the default handler.
                DataStoreImpl storeImpl = new DataStoreImpl<>(
                    preferencesStorage,
                    CollectionUtils.listOf(new DataStoreInitializer(migrations, null)),
                    handler,
                    coroutineScope
                );
                dataStoreHolder.dataStore = new PreferenceDataStore(storeImpl);
            }
            dataStore = dataStoreHolder.dataStore;
            Intrinsics.checkNotNull(dataStore);
        }
        return dataStore;
    }

    /**
     * True if any of purchased, mission plan or max-point is set. Each read is a separate
     * runBlocking call; once one flag is true, the later reads are skipped.
     */
    public final boolean isProUser() {
        return ((Boolean)BuildersKt.runBlocking(new IsPurchasedRead(this, null))).booleanValue()
            || ((Boolean)BuildersKt.runBlocking(new IsInAMissionPlanRead(this, null))).booleanValue()
            || ((Boolean)BuildersKt.runBlocking(new IsReachMaxPointRead(this, null))).booleanValue();
    }

    /**
     * Streaming form of isProUser. It emits again whenever any of the three flags changes, and the
     * flows must stay in the combiner's argument order.
     */
    public final CombinedFlow isProUserFlow() {
        BooleanValueFlowOther isPurchasedFlow = new BooleanValueFlowOther(getDataStore().getData());
        BooleanValueFlow isInAMissionPlanFlow = new BooleanValueFlow(getDataStore().getData());
        BooleanValueFlowThird isReachMaxPointFlow = new BooleanValueFlowThird(getDataStore().getData());

        IsProUserFlowCombiner combiner = new IsProUserFlowCombiner(null);
        Flow<?>[] flows = {isPurchasedFlow, isInAMissionPlanFlow, isReachMaxPointFlow};
        return new CombinedFlow(flows, combiner);
    }
}
