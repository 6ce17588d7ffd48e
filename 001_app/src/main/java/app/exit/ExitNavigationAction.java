package app.exit;

import com.video.downloader.snapx.ui.exit.ExitActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once the thank-you slide has ended: closes the exit screen together with every activity of
 * the app below it in the task, so the app is left.
 */
public final class ExitNavigationAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ExitActivity activity;

    public ExitNavigationAction(ExitActivity activity, Continuation<? super ExitNavigationAction> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        activity.finishAffinity();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ExitNavigationAction(activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // The body has no suspension point, so one invokeSuspend call does all the work.
        return ((ExitNavigationAction) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
