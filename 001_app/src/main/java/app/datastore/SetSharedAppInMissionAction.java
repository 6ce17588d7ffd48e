package app.datastore;

import base.Unit;
import continuations.Continuation;
import functions.Function2;
import lambdas.DebugMetadata;
import lambdas.SuspendLambda;
import preferences.MutablePreferences;
import preferences.Preferences;
import runtime.ResultKt;

/**
 * Edit that always writes true under already_shared_app_in_mission. Repeated calls leave the same
 * value, and this class never clears it.
 */
@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setSharedAppInMission$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetSharedAppInMissionAction extends SuspendLambda implements Function2 {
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
        mutablePreferences.set(key, bool);
        return Unit.INSTANCE;
    }

    // Runs a fresh copy bound to the receiver synchronously; the body never suspends.
    @Override
    public final Object invoke(Object receiver, Object completion) {
        SetSharedAppInMissionAction setSharedAppInMissionAction = (SetSharedAppInMissionAction) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setSharedAppInMissionAction.invokeSuspend(unit);
        return unit;
    }

    // Takes no captured values; it only stores the receiver in state for invokeSuspend.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetSharedAppInMissionAction setSharedAppInMissionAction = new SetSharedAppInMissionAction((Continuation) completion);
        setSharedAppInMissionAction.state = value;
        return (Continuation<Unit>) (Continuation) setSharedAppInMissionAction;
    }
}
