/*
 * Stores a ViewAdsAccumulateCounter as a JSON string under the accumulate-point-counter preference
 * key. The lambda captures the owning store, for its Gson instance, and the counter. create copies
 * both into a new instance with the MutablePreferences as state. invoke runs invokeSuspend on that
 * copy right away.
 */
package app.datastore;

import kotlin.Unit;
import com.video.downloader.snapx.domain.model.ViewAdsAccumulateCounter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setAccumulatePointCounter$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetAccumulatePointCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Held by reference, not copied. It is serialized only when invokeSuspend runs, so changes
    // made to the object before then end up in the stored JSON.
    public final ViewAdsAccumulateCounter accumulateCounter;
    public Object state;
    public final SnaptikDataStore dataStore;

    public SetAccumulatePointCounterAction(SnaptikDataStore dataStore, ViewAdsAccumulateCounter accumulateCounter, Continuation<? super SetAccumulatePointCounterAction> continuation) {
        super(2, (Continuation) continuation);
        this.dataStore = dataStore;
        this.accumulateCounter = accumulateCounter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.state;
        Preferences.Key<String> key = SnaptikDataStore.accumulatePointCounterKey;
        // Uses the store's gson field, the same instance the store hands to its accumulate-counter
        // flow, so writing and reading share one Gson configuration. Gson turns a null counter
        // into the text null rather than returning null.
        String json = this.dataStore.gson.toJson(this.accumulateCounter);
        // Throws a NullPointerException if toJson returned null, before anything is written to the
        // preferences.
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(accumulateCounter)");
        mutablePreferences.set(key, json);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The receiver is cast to MutablePreferences before create, so a wrong type fails before a
        // copy is built.
        SetAccumulatePointCounterAction setAccumulatePointCounterAction = (SetAccumulatePointCounterAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setAccumulatePointCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetAccumulatePointCounterAction setAccumulatePointCounterAction = new SetAccumulatePointCounterAction(this.dataStore, this.accumulateCounter, (Continuation) completion);
        setAccumulatePointCounterAction.state = value;
        return (Continuation<Unit>) (Continuation) setAccumulatePointCounterAction;
    }
}
