/*
 * Holds the typed preference keys and the one preferences DataStore behind them, and exposes
 * stored values as flows or as direct boolean reads. The constructor sets up the DataStore
 * delegate with no migrations and an IO scope. getDataStore resolves it through the delegate and
 * wraps it, and each flow or read starts from that wrapper's data. The edit lambdas in this
 * package use the static keys and, for JSON, the gson field, so keys and their value types must
 * stay in step with them.
 */
package app.datastore;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import app.preferences.PreferenceDataStore;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter;

import java.util.List;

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
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStoreHolder;
    // The preferences file (datastore/snaptik_preferences.preferences_pb in the app's files).
    public static final String PREFERENCES_NAME = "snaptik_preferences";
    /**
     * Holds one property reference named dataStore; getDataStore passes it to the delegate's
     * getValue as the property being read.
     */
    public static final KProperty<Object>[] delegates;

    static {
        KProperty<Object>[] properties = new KProperty[1];
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(SnaptikDataStore.class, "dataStore", "getDataStore()Lapp/preferences/PreferenceDataStore;", 0);
        properties[0] = propertyRef;
        delegates = properties;
        // Key names are the identifiers stored on disk. Renaming one leaves older values under the
        // old name, where nothing here reads them. Each name must keep the value type its field
        // declares, such as a long for current_points and an int for the counters.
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
        // Only gson is checked, and a null gson throws here; context is stored unchecked and is
        // first used in getDataStore.
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.gson = gson;
        // No migrations: the lambda ignores its context and returns an empty list.
        Function1<Context, List<DataMigration<Preferences>>> defaultMigrations = ctx -> CollectionsKt.emptyList();
        // The IO dispatcher keeps file work off the calling thread, and SupervisorJob keeps one
        // failing child from cancelling the whole scope.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        // The null argument means no corruption handler, so an unreadable file surfaces as an
        // exception from reads instead of being replaced.
        this.dataStoreHolder = PreferenceDataStoreDelegateKt.preferencesDataStore(PREFERENCES_NAME, null, defaultMigrations, scope);
    }

    // Builds the preferences store on first use, guarded by the holder's lock.
    public final PreferenceDataStore getDataStore() {
        Context context = this.context;
        KProperty<Object> property = delegates[0];
        // A new wrapper is made on every call, around the DataStore the delegate returns for this
        // context and the single property reference.
        return new PreferenceDataStore(dataStoreHolder.getValue(context, property));
    }

    public final boolean isProUser() {
        // The || operator stops at the first true: if the first read returns true, the other two
        // reads never run.
        return SnaptikDataStoreEditsKt.readBlocking(new IsPurchasedRead(this))
            || SnaptikDataStoreEditsKt.readBlocking(new IsInAMissionPlanRead(this))
            || SnaptikDataStoreEditsKt.readBlocking(new IsReachMaxPointRead(this));
    }

    public final Flow<Boolean> isProUserFlow() {
        // Each flow starts from its own getDataStore call. combine emits only after all three have
        // produced a value, then again whenever any of them changes, passing the latest three
        // values to the combiner.
        BooleanValueFlowOther isPurchasedFlow = new BooleanValueFlowOther(getDataStore().getData());
        BooleanValueFlow isInAMissionPlanFlow = new BooleanValueFlow(getDataStore().getData());
        BooleanValueFlowThird isReachMaxPointFlow = new BooleanValueFlowThird(getDataStore().getData());

        // The null continuation serves only this template; the combiner's invoke builds a new
        // instance with combine's continuation for each emission.
        IsProUserFlowCombiner combiner = new IsProUserFlowCombiner(null);
        return FlowKt.combine(isPurchasedFlow, isInAMissionPlanFlow, isReachMaxPointFlow, combiner);
    }

    public final Flow<Integer> getOpenAppCount() {
        // Built fresh on each call over the store's data flow, so collectors do not share one flow
        // object.
        return new OpenAppCounterFlow(getDataStore().getData());
    }

    public final Flow<Integer> getDownloadCount() {
        return new DownloadedMediaCounterFlow(getDataStore().getData());
    }

    public final Flow<ViewAdsAccumulateCounter> getViewAdsAccumulateCounterFlow() {
        // Passes the same gson that SetAccumulatePointCounterAction uses to write the JSON, so the
        // reading side gets that same Gson configuration.
        return new ViewAdsAccumulateCounterFlow(getDataStore().getData(), gson);
    }

    // Blocks the calling thread, as isProUser does.
    public final boolean isAppRated() {
        return SnaptikDataStoreEditsKt.readBlocking(new IsRatedRead(this));
    }
}
