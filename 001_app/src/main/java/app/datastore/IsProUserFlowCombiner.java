/*
 * Merges three boolean flags into one with logical OR. It is the four-argument suspend function
 * handed to a flow combine: three values plus a continuation. invoke unboxes the values into a new
 * instance's fields and evaluates invokeSuspend on it at once, so no state is shared between
 * emissions.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$isProUserFlow$1", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class IsProUserFlowCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;

    public IsProUserFlowCombiner(Continuation<? super IsProUserFlowCombiner> continuation) {
        super(4, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // True if any flag is set: false, true, false gives true, and only three false values give
        // false.
        return Boolean.valueOf(this.firstFlag || this.secondFlag || this.thirdFlag);
    }

    @Override
    public final Boolean invoke(Object first, Object second, Object third, Object completion) {
        // Each argument must be a non-null Boolean; otherwise the cast or the unboxing throws
        // before any instance is made.
        boolean booleanValue = ((Boolean) first).booleanValue();
        boolean booleanValue2 = ((Boolean) second).booleanValue();
        boolean booleanValue3 = ((Boolean) third).booleanValue();
        IsProUserFlowCombiner isProUserFlowCombiner = new IsProUserFlowCombiner((Continuation) completion);
        isProUserFlowCombiner.firstFlag = booleanValue;
        isProUserFlowCombiner.secondFlag = booleanValue2;
        isProUserFlowCombiner.thirdFlag = booleanValue3;
        return (Boolean) isProUserFlowCombiner.invokeSuspend(Unit.INSTANCE);
    }
}
