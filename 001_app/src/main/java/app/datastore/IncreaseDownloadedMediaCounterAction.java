/*
 * Increments the integer downloaded-media counter in a MutablePreferences by one. It is written as
 * a suspend lambda of arity two. invoke passes the receiver to create, which returns a new
 * instance holding it in state. invoke then calls invokeSuspend on that instance with Unit, so
 * each call works on its own object.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$increaseDownloadedMediaCounter$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class IncreaseDownloadedMediaCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public IncreaseDownloadedMediaCounterAction(Continuation<? super IncreaseDownloadedMediaCounterAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure; invoke always passes Unit, so through
        // invoke this never throws.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.state;
        Preferences.Key<Integer> key = SnaptikDataStore.downloadedMediaCounterKey;
        Integer count = mutablePreferences.get(key);
        // An absent key reads as null and is treated as 0, so the first increment stores 1, and a
        // stored 7 becomes 8. At Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
        mutablePreferences.set(key, new Integer((count != null ? count.intValue() : 0) + 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        IncreaseDownloadedMediaCounterAction increaseDownloadedMediaCounterAction = (IncreaseDownloadedMediaCounterAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        increaseDownloadedMediaCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        IncreaseDownloadedMediaCounterAction increaseDownloadedMediaCounterAction = new IncreaseDownloadedMediaCounterAction((Continuation) completion);
        increaseDownloadedMediaCounterAction.state = value;
        return (Continuation<Unit>) (Continuation) increaseDownloadedMediaCounterAction;
    }
}
