/*
 * Writes a captured boolean under the is_purchased preference key of a MutablePreferences. It uses
 * the same create-then-invokeSuspend pattern as the other edit lambdas. invoke copies the flag
 * into a new instance, attaches the preferences as state and runs it at once.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setProUser$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetProUserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied into each instance create makes, so the value given at construction is the one
    // written.
    public final boolean $isPro;
    public Object state;

    public SetProUserAction(boolean isPro, Continuation<? super SetProUserAction> continuation) {
        super(2, (Continuation) continuation);
        this.$isPro = isPro;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.isPurchasedKey, this.$isPro);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SetProUserAction setProUserAction = (SetProUserAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setProUserAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetProUserAction setProUserAction = new SetProUserAction(this.$isPro, (Continuation) completion);
        setProUserAction.state = value;
        return (Continuation<Unit>) (Continuation) setProUserAction;
    }
}
