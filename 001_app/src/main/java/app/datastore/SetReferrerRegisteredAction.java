/*
 * Writes a captured boolean under the is_referrer_registered key of a MutablePreferences. invoke
 * casts the receiver and passes it to create, which returns a new instance carrying the flag with
 * the preferences in state. invoke then runs invokeSuspend on that instance at once and returns
 * Unit.
 */
package app.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

@DebugMetadata(c = "com.video.downloader.snapx.data.local.datastore.SnaptikDataStore$setReferrerRegistered$2", f = "SnaptikDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetReferrerRegisteredAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value written, fixed at construction; true and false are both stored as given.
    public final boolean referrerRegistered;
    public Object state;

    public SetReferrerRegisteredAction(boolean referrerRegistered, Continuation<? super SetReferrerRegisteredAction> continuation) {
        super(2, (Continuation) continuation);
        this.referrerRegistered = referrerRegistered;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.state).set(SnaptikDataStore.isReferrerRegisteredKey, this.referrerRegistered);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // The cast throws a ClassCastException if the receiver is not a MutablePreferences, before
        // any new instance exists.
        SetReferrerRegisteredAction setReferrerRegisteredAction = (SetReferrerRegisteredAction) (Continuation) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        setReferrerRegisteredAction.invokeSuspend(unit);
        return unit;
    }

    // Copies referrerRegistered and stores the receiver in state for invokeSuspend.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetReferrerRegisteredAction setReferrerRegisteredAction = new SetReferrerRegisteredAction(this.referrerRegistered, (Continuation) completion);
        setReferrerRegisteredAction.state = value;
        return (Continuation<Unit>) (Continuation) setReferrerRegisteredAction;
    }
}
