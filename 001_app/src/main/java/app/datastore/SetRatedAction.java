/*
 * Records whether the app has been rated by writing the captured boolean under the is_rated key of
 * a MutablePreferences. invoke builds a fresh instance through create, runs invokeSuspend on it
 * straight away with Unit and returns Unit.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setRated$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetRatedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fixed when the lambda is constructed; every copy made by create writes this same value.
    public final boolean isRated;
    public Object state;

    public SetRatedAction(boolean isRated, Continuation<? super SetRatedAction> continuation) {
        super(2, (Continuation) continuation);
        this.isRated = isRated;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.isRatedKey, this.isRated);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The receiver is cast to MutablePreferences here, so a wrong type fails before any
        // instance is created.
        SetRatedAction setRatedAction = (SetRatedAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setRatedAction.invokeSuspend(unit);
        return unit;
    }

    // Copies isRated and stores the receiver in state.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetRatedAction setRatedAction = new SetRatedAction(this.isRated, (Continuation) completion);
        setRatedAction.state = value;
        return (Continuation<Unit>) (Continuation) setRatedAction;
    }
}
