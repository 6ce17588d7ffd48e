/*
 * Marks, under the already_shared_app_in_mission key of a MutablePreferences, that the app has
 * been shared. It takes no flag: invoke makes a fresh instance through create with the preferences
 * as state and runs invokeSuspend on it right away.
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

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setSharedAppInMission$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetSharedAppInMissionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The MutablePreferences receiver, set by create; invokeSuspend fails on a null state.
    public Object state;

    public SetSharedAppInMissionAction(Continuation<? super SetSharedAppInMissionAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.state;
        Preferences.Key<Boolean> key = SnaptikDataStore.alreadySharedAppInMissionKey;
        Boolean bool = Boolean.TRUE;
        // Always writes true, so this lambda can set the flag but never clear it; calling it again
        // leaves the stored value unchanged.
        mutablePreferences.set(key, bool);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Each invoke works on a new instance, so repeated calls do not reuse an earlier receiver.
        SetSharedAppInMissionAction setSharedAppInMissionAction = (SetSharedAppInMissionAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setSharedAppInMissionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetSharedAppInMissionAction setSharedAppInMissionAction = new SetSharedAppInMissionAction((Continuation) completion);
        setSharedAppInMissionAction.state = value;
        return (Continuation<Unit>) (Continuation) setSharedAppInMissionAction;
    }
}
