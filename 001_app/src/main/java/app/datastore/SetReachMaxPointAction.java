/*
 * Writes the captured boolean into a MutablePreferences under the is_reach_max_point key. Like the
 * other edit lambdas here, invoke asks create for a new instance that carries the flag and holds
 * the preferences in state. It then calls invokeSuspend on that instance directly, so the call
 * finishes without suspending.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setReachMaxPoint$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetReachMaxPointAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The flag to store, copied unchanged into every instance create returns.
    public final boolean $reachMaxPoint;
    public Object state;

    public SetReachMaxPointAction(boolean reachMaxPoint, Continuation<? super SetReachMaxPointAction> continuation) {
        super(2, (Continuation) continuation);
        this.$reachMaxPoint = reachMaxPoint;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.isReachMaxPointKey, this.$reachMaxPoint);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // create must run first so the new instance has a non-null state for invokeSuspend to cast
        // and write into.
        SetReachMaxPointAction setReachMaxPointAction = (SetReachMaxPointAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setReachMaxPointAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetReachMaxPointAction setReachMaxPointAction = new SetReachMaxPointAction(this.$reachMaxPoint, (Continuation) completion);
        setReachMaxPointAction.state = value;
        return (Continuation<Unit>) (Continuation) setReachMaxPointAction;
    }
}
