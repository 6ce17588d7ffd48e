/*
 * Adds a fixed number of points to the long stored under the current-points preference key. It is
 * a suspend lambda whose receiver is a MutablePreferences. invoke gets a fresh copy from create,
 * which carries the points amount and puts the preferences in state. It then runs invokeSuspend on
 * that copy with Unit.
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

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$increaseCurrentPoint$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class IncreaseCurrentPointAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the MutablePreferences receiver and is assigned only in create; an instance built
    // straight from the constructor has null here, and invokeSuspend would then throw a
    // NullPointerException at the get call.
    public Object state;
    public final long points;

    public IncreaseCurrentPointAction(long points, Continuation<? super IncreaseCurrentPointAction> continuation) {
        super(2, (Continuation) continuation);
        this.points = points;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.state;
        Preferences.Key<Long> key = SnaptikDataStore.currentPointsKey;
        Long current = (Long) mutablePreferences.get(key);
        // A missing key counts as zero. With nothing stored and points 25, the key becomes 25;
        // with 40 stored it becomes 65. The sum is plain long arithmetic, so it wraps on overflow,
        // and a negative amount lowers the total.
        mutablePreferences.set(key, new Long((current != null ? current.longValue() : 0L) + this.points));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        IncreaseCurrentPointAction increaseCurrentPointAction = (IncreaseCurrentPointAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        increaseCurrentPointAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        IncreaseCurrentPointAction increaseCurrentPointAction = new IncreaseCurrentPointAction(this.points, (Continuation) completion);
        increaseCurrentPointAction.state = value;
        return (Continuation<Unit>) (Continuation) increaseCurrentPointAction;
    }
}
