package app.mission;

import android.os.RemoteException;

import kotlinx.coroutines.CancellableContinuation;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.ResultKt;

/**
 * Bridges the referrer client's callbacks to a suspended coroutine. Each outcome resumes it at
 * most once and then closes the connection.
 */
public final class InstallReferrerStateHandler implements InstallReferrerStateListener {
    public final CancellableContinuation<ReferrerDetails> completer;

    public final InstallReferrerClient client;

    public InstallReferrerStateHandler(CancellableContinuation<ReferrerDetails> coroutine, InstallReferrerClient installReferrerClient) {
        this.completer = coroutine;
        this.client = installReferrerClient;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // isActive keeps a disconnect after cancellation, or after an earlier resume, from
        // resuming the coroutine a second time.
        if (this.completer.isActive()) {
            this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is disconnected")));
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // 0 is success; 1 and 2 fail with a message. Any other code resumes nothing but still
        // closes the client.
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode == 2 && this.completer.isActive()) {
                    this.completer.resumeWith(ResultKt.createFailure(new Exception("Feature is not supported")));
                }
            } else if (this.completer.isActive()) {
                this.completer.resumeWith(ResultKt.createFailure(new Exception("Service is Unavailable")));
            }
            this.client.endConnection();
            return;
        }
        if (this.completer.isActive()) {
            CancellableContinuation<ReferrerDetails> continuation = this.completer;
            InstallReferrerClient referrerClient = this.client;
            ReferrerDetails referrerDetails;
            try {
                referrerDetails = referrerClient.getInstallReferrer();
            } catch (RemoteException e) {
                // The RemoteException is rethrown unchecked out of the callback. On this path the
                // coroutine is not resumed and the closing steps below are skipped.
                throw InstallReferrerStateHandler.<RuntimeException>sneakyThrow(e);
            }
            continuation.resumeWith(referrerDetails);
        }
        this.client.endConnection();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked exception passes without a
        // throws clause. The cast is erased and checks nothing at runtime.
        throw (T) thrown;
    }
}
