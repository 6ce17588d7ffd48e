/*
 * Sets the integer downloaded-media counter in a MutablePreferences back to zero. It is a suspend
 * lambda of arity two whose invoke creates a fresh instance holding the preferences and runs it at
 * once.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$resetDownloadedMediaCounter$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class ResetDownloadedMediaCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The MutablePreferences receiver, assigned in create; invokeSuspend needs it non-null and of
    // that type, or the cast or the set call fails.
    public Object state;

    public ResetDownloadedMediaCounterAction(Continuation<? super ResetDownloadedMediaCounterAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.downloadedMediaCounterKey, new Integer(0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // create runs before invokeSuspend so the new instance has its state set; the instance
        // this is called on keeps a null state.
        ResetDownloadedMediaCounterAction resetDownloadedMediaCounterAction = (ResetDownloadedMediaCounterAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        resetDownloadedMediaCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ResetDownloadedMediaCounterAction resetDownloadedMediaCounterAction = new ResetDownloadedMediaCounterAction((Continuation) completion);
        resetDownloadedMediaCounterAction.state = value;
        return (Continuation<Unit>) (Continuation) resetDownloadedMediaCounterAction;
    }
}
