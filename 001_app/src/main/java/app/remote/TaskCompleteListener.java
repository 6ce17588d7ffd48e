/*
 * Bridges a Google Play services Task to a suspended coroutine: on completion it logs any
 * exception and then resumes the continuation with Unit, so a failed task resumes the caller just
 * as a successful one does.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import logging.ErrorLogger;

public final class TaskCompleteListener<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Unit> callback;

    public TaskCompleteListener(CancellableContinuationImpl<Unit> continuation) {
        this.callback = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        Exception exception = task.getException();
        if (exception != null) {
            ErrorLogger.INSTANCE.log(exception);
        }
        this.callback.resumeWith(Unit.INSTANCE);
    }
}
