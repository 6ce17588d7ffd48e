/*
 * Writes a captured boolean into a MutablePreferences under the is_in_a_mission_plan key. The flag
 * is fixed at construction and carried into the new instance made by create, which also stores the
 * preferences in state. invoke then runs invokeSuspend on that instance right away.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setInAMissionPlan$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetInAMissionPlanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value to store. Both true and false are written, so this lambda can clear the flag as
    // well as set it.
    public final boolean $inAMissionPlan;
    public Object state;

    public SetInAMissionPlanAction(boolean inAMissionPlan, Continuation<? super SetInAMissionPlanAction> continuation) {
        super(2, (Continuation) continuation);
        this.$inAMissionPlan = inAMissionPlan;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.isInAMissionPlanKey, this.$inAMissionPlan);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Each call builds its own instance through create, so this lambda can be invoked more
        // than once without instances sharing a receiver.
        SetInAMissionPlanAction setInAMissionPlanAction = (SetInAMissionPlanAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setInAMissionPlanAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetInAMissionPlanAction setInAMissionPlanAction = new SetInAMissionPlanAction(this.$inAMissionPlan, (Continuation) completion);
        setInAMissionPlanAction.state = value;
        return (Continuation<Unit>) (Continuation) setInAMissionPlanAction;
    }
}
